/*
 * Shows a paged album list in a six-column grid with a banner header, loading it through a view
 * model and reporting clicks and header state to the parent fragment. On attach the parent is
 * required to implement three listener interfaces, and item, child and banner clicks open detail
 * or category fragments through it. After the activity is created, initView builds the adapter and
 * scroll listener, then observeViewModel subscribes to the album list. onShow attaches that scroll
 * listener and refreshes an empty list. The page field is shared by refresh, the observer
 * callbacks and DataController.
 */
package com.renviren.ui.main.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentHomeAlbumBinding;
import com.renviren.ui.adapter.home.HomeAlbumListAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.AlbumListItemTitleBean;
import com.renviren.ui.function.album.AlbumDetailFragment;
import com.renviren.ui.function.album.AlbumVideoDetailFragment;
import com.renviren.ui.function.category.CategoryAlbumFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.main.home.controller.DataController;
import com.renviren.ui.main.home.controller.PagerController;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.home.AlbumBannerItemBean;
import com.xy51.libcommon.bean.home.AlbumItemInfoBean;
import com.xy51.libcommon.bean.home.AlbumVideoBean;
import com.xy51.libcommon.bean.home.HomeAlbumListEntity;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.home.HomeFourViewModel;

import app.common.base.callback.ResourceObserverCallback;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnExceedListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import app.ui.misc.ScreenUtils2;

import java.util.List;

public class AlbumFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, ResourceObserverCallback, OnLoadMoreListener {
    public ViewModelProvider.Factory viewModelFactory;
    public FragmentHomeAlbumBinding binding;
    public HomeAlbumListAdapter adapter;
    public HomeFourViewModel viewModel;
    /**
     * Current page number, starting at 1; onRefresh resets it, and empty or error results step it
     * back when it is above 1.
     */
    public int page = 1;
    public EmptyView emptyView;
    public OnStartFragmentListener startListener;
    public MyRecyclerScrollListener scrollListener;
    /**
     * Stays true until onShow adds scrollListener, so repeated shows add it only once; onDetach
     * sets it back to true along with dropping the listener.
     */
    public boolean needsScrollListener = true;
    public OnExceedListener exceedListener;
    public OnContentFullListener contentFullListener;
    /**
     * Last hidden state sent to exceedListener; updateHeaderState reports only changes unless
     * forced.
     */
    public boolean headerFull;
    /**
     * Pixel distance the header must move before it counts as hidden; it stays 0 until the post in
     * initView runs.
     */
    public float headerHeight;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_album, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseFragment parent = (BaseFragment)getParentFragment();
        // Throws a RuntimeException naming the parent if it lacks any of the three interfaces,
        // because later code calls them through these fields.
        if (!(parent instanceof OnStartFragmentListener)) {
            throw new RuntimeException(parent.toString()
                    + " must implement OnStartFragmentListener");
        }
        startListener = (OnStartFragmentListener) parent;

        if (!(parent instanceof OnExceedListener)) {
            throw new RuntimeException(parent.toString()
                    + " must implement OnExceedListener");
        }
        exceedListener = (OnExceedListener) parent;

        if (!(parent instanceof OnContentFullListener)) {
            throw new RuntimeException(parent.toString()
                    + " must implement OnContentFullListener");
        }
        contentFullListener = (OnContentFullListener) parent;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Listeners are dropped on detach; the item click handler checks startListener for null
        // before using it.
        startListener = null;
        exceedListener = null;
        contentFullListener = null;
        if (binding.swipeRefreshLayout.isRefreshing())
            binding.swipeRefreshLayout.setRefreshing(false);
        needsScrollListener = true;
        scrollListener = null;
        // Clears state kept in the shared PagerController instance, which also builds this list's
        // header views.
        PagerController.getInstance().clearBlurImgbeans(true);
        if (binding != null)
            binding.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Tells the parent onContentFull(true, false) every time this page is shown.
        contentFullListener.onContentFull(true, false);
        if (needsScrollListener) {
            binding.recyclerView.addOnScrollListener(scrollListener);
            needsScrollListener = false;
        }
        // Loads page 1 only when nothing is loaded yet, so returning to a filled list keeps its
        // content and position.
        if (adapter == null || adapter.getData().isEmpty())
            onRefresh();
        // Forced, so the parent gets the current header state even if it has not changed since the
        // last report.
        updateHeaderState(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        observeViewModel();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Each load-more request ends load more at once, so no further page is requested from
        // here.
        adapter.getLoadMoreModule().loadMoreEnd(false);
    }

    //判断头部是否隐藏了
    public final boolean isHeaderHidden() {
        if (adapter == null)
            return false;
        LinearLayout headerLayout = adapter.getHeaderLayout();
        // Hidden only when the header has children and its offset passes headerHeight; with
        // headerHeight 300px, y = -320 is hidden and y = -280 is not.
        return headerLayout != null && headerLayout.getChildCount() != 0
                && Math.abs(headerLayout.getY()) > headerHeight;
    }

    public final void initView() {
        emptyView = new EmptyView(context);
        setupList();
        setupItemClickListeners();
        initPlaceholderHeader();
        // Indicator height plus status height plus 30dp in pixels. It runs after layout, so until
        // then any nonzero offset of a non-empty header counts as hidden.
        post(() -> headerHeight = getResources().getDimension(R.dimen.magic_indicator_height)
                        + getResources().getDimension(R.dimen.status_height) + ScreenUtils2.dpToPx(30.0F));
    }



    public final void setupList() {
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new HomeAlbumListAdapter();

        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);

        // Six spans, because the sizes below are 6, 2 and 3, and each divides six evenly: rows
        // hold one, three or two items.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 6);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // 6 列网格: 类型 1 占整行, 类型 3 占三分之一, 其余占一半
            @Override public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type == 1)
                    return 6;
                else if (type == 3)
                    return 2;
                else
                    return 3;
            }
        });
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        // Created here but added to the RecyclerView in onShow; every scroll re-checks the header
        // without forcing a report.
        scrollListener = new MyRecyclerScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                updateHeaderState(false);
            }
        };
    }

    public final void setupItemClickListeners() {
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            if (adapter == null)
                return;
            MultiItemEntity item = adapter.getItem(position);
            if (item == null)
                return;
            if (startListener == null)
                return;
            // Album items open album detail and video items open video detail, both by the item's
            // id; any other item type does nothing.
            if (item instanceof AlbumItemInfoBean) {
                int albumId = ((AlbumItemInfoBean) item).getId();
                startListener.startFragment(AlbumDetailFragment.newInstance(albumId));
            }
            else if (item instanceof AlbumVideoBean) {
                int albumId = ((AlbumVideoBean)item).getId();
                startListener.startFragment(AlbumVideoDetailFragment.newInstance(albumId));
            }

        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A child view without a tag reloads page 1; tagged children carry an
            // AlbumListItemTitleBean whose id is the category id.
            if (view.getTag() == null) {
                onRefresh();
                return;
            }
            AlbumListItemTitleBean bean = (AlbumListItemTitleBean) view.getTag();
            int categoryId = bean.getId();
            // Type 1 uses the one-argument CategoryAlbumFragment.newInstance; every other type
            // passes 1 as the second argument.
            if (bean.getType() == 1) {
                startListener.startFragment(CategoryAlbumFragment.newInstance(categoryId));
            }
            else {
                startListener.startFragment(CategoryAlbumFragment.newInstance(categoryId, 1));
            }
        });
    }

    public final void initPlaceholderHeader() {
        // Adds a placeholder header to the adapter before any data arrives.
        PagerController.getInstance().initPlaceholderHeadView(context, adapter);
    }

    public final void updateHeaderState(boolean isForce) {
        boolean state = isHeaderHidden();
        // Example: headerFull is false and the header scrolls past headerHeight, so state is true
        // and onExceed(true) is sent; further scrolls while still hidden send nothing.
        if (isForce || state != headerFull) {
            headerFull = state;
            exceedListener.onExceed(state);
        }
    }

    public final void observeViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(HomeFourViewModel.class);
        // The view model also follows this fragment's lifecycle as an observer.
        getLifecycle().addObserver(viewModel);
        // Observed with the view lifecycle owner, so callbacks stop when the view is destroyed.
        viewModel.getAlbumList().observe(getViewLifecycleOwner(), new BaseObserver<HomeAlbumListEntity>() {
            @Override public void onFinish() {
                hideLoading();
                binding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override public void onLoading() {
                showLoading();
            }

            @Override public void onEmpty() {
                // DataController shows the empty state for the current page; stepping page back
                // then lets the next request ask for the same page again, while page 1 stays 1.
                DataController.onDataEmpty(adapter, page, emptyView);
                if (page > 1)
                    page--;
            }

            @Override public void onError(boolean isRe, String msg) {
                // Same step back as onEmpty; the error flag and message go to DataController,
                // which updates emptyView.
                DataController.onDataError(adapter, page, emptyView, isRe, msg);
                if (page > 1)
                    page--;
            }

            @Override public void onSuccess(HomeAlbumListEntity bean) {
                // List content is placed first, then the banner built from the same response.
                sortAlbumList(bean);
                initBanner(bean.getAlbumBannerList());
            }
        });
    }

    public final void loadData() {
        viewModel.loadAlbumList(page);
    }

    public final void initBanner(List<AlbumBannerItemBean> list) {
        PagerController.getInstance().initPagerInfiniteCycleViewPager(context,
                adapter, list, getLayoutInflater(), (itemView, imgBean, position) -> {
            // Banner type 3 opens video detail and any other type opens album detail, both using
            // the banner's type_id.
            if (imgBean.getType() == 3) {
                startListener.startFragment(AlbumVideoDetailFragment.newInstance(imgBean.getType_id()));
            } else {
                int albumId = imgBean.getType_id();
                startListener.startFragment(AlbumDetailFragment.newInstance(albumId));
            }
        });
    }

    //排列专辑顺序
    public final void sortAlbumList(HomeAlbumListEntity bean) {
        // Ordering and placing the response in the adapter is left to DataController, which also
        // receives the page and emptyView.
        DataController.albumListDataSort(adapter, bean, page, emptyView);
    }

}
