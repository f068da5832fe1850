/*
 * Shows one category's resources as a paged, two-column staggered grid, filtered by a work type
 * and a sub-category. The category comes from the fragment arguments or from setCategory. refresh
 * and setSubCategoryId reset page to 1 before calling loadData, and the load-more callback
 * increments page first; loadData then sends the request through the view model. A single LiveData
 * observer drives the swipe-refresh spinner and the empty and error states, using page > 1 to tell
 * a first-page load from a later page. The parent fragment must implement OnFilterChangeListener
 * and the host context must implement UserOptListener, or attaching throws.
 */
package com.renviren.ui.function.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentCategoryWaterfallBinding;
import com.renviren.ui.adapter.post.PostPicAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.CategoryThirdBean;
import com.xy51.libcommon.pkg.ResourceData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.viewModel.category.ResourceViewModel;

import app.ui.misc.LoadMoreListHelper;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import common.lib.data.user.UserManager;
import app.common.util.ToastUtils;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 素材列表的Fragment
 */
public class CategoryResourceFragment extends BaseFragment {

    public FragmentCategoryWaterfallBinding binding;
    public ViewModelProvider.Factory viewModelFactory;
    public ResourceViewModel viewModel;
    public UserOptListener optListener;
    public OnFilterChangeListener listener;
    public PostPicAdapter adapter;
    public CategoryThirdBean category;

    public int type;//作品类型。为0时请求传2，否则传1
    /**
     * Starts at -1 and is sent to requestResources unchanged until setSubCategoryId replaces it.
     */
    public int subCategoryId = -1;
    /**
     * One-based page number sent with each request; the observer callbacks also read it to decide
     * whether a result belongs to the first page or to a load-more.
     */
    public int page = 1;
    public EmptyView emptyView;

    /**
     * The parent fragment implements this, and onFragmentShow reports the current type and
     * sub-category to it each time this fragment becomes visible.
     */
    public interface OnFilterChangeListener extends OnStartFragmentListener {
        /**
         * 回调当前的类型和二级分类
         * @param type 作品类型
         * @param subCategoryId 二级分类编号
         */
        void onFilterChanged(int type, int subCategoryId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        // Both listeners are required, and a missing one aborts attachment with a
        // RuntimeException.
        if (parentFragment instanceof OnFilterChangeListener) {
            listener = (OnFilterChangeListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnFragmentChangedListener");
        }
        if (context instanceof UserOptListener) {
            optListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If there are no arguments, category stays null until setCategory is called, and
            // loadData returns without making a request.
            category = args.getParcelable("param_arg");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category_waterfall, container, false);
        // initView runs first because it creates the adapter and empty view that the observer
        // callbacks hand to LoadMoreListHelper.
        initView();
        initViewModel();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onFragmentShow and onFragmentHide dereference these fields, so those calls are only
        // valid while the fragment is attached.
        optListener = null;
        listener = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first request is made here, after onCreateView has created the view model that
        // loadData uses.
        refresh();
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // The listener is registered on show and removed on hide, so like failures produce a toast
        // only while this list is visible.
        optListener.addOptResponseListener(optResponseListener);
        listener.onFilterChanged(type, subCategoryId);
        // Redraws items that are already loaded when the fragment is shown again.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        optListener.removeOptResponseListener(optResponseListener);
    }

    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onLikeFail(String msg) {
            ToastUtils.show(msg);
        }

        @Override
        public void onLikeSuccess(int targetId) {

        }
    };

    public final void initRecyclerView() {
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rvWaterfall.setLayoutManager(layoutManager);
        //图片的宽度
        int[] screenSize = ScreenUtils.getScreenSize(context);
        // The first element of the screen size array is passed to the adapter as the picture
        // width.
        int picWidth = screenSize[0];
        adapter = new PostPicAdapter(picWidth);
        //设置加载更多动画
        BaseLoadMoreView loadMoreView = new SimpleLoadMoreView();
        adapter.getLoadMoreModule().setLoadMoreView(loadMoreView);
        //设置加载更多监听
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is advanced before the request, and onError steps it back if that page
            // fails, so the next load-more retries the same page.
            page++;
            loadData();
        });
        //item点击
        adapter.setOnItemClickListener((adapter, view, position) -> {
        });
        binding.rvWaterfall.setAdapter(adapter);
        //滚动监听
        binding.rvWaterfall.addOnScrollListener(new MyRecyclerScrollListener());
    }

    public final void initView() {
        emptyView = new EmptyView(context);
        // Tapping the empty view reloads from page 1.
        emptyView.setOnClickListener(v -> {
            refresh();
        });
        initRecyclerView();
        binding.swipeRefresh.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.swipeRefresh.setOnRefreshListener(this::refresh);
    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ResourceViewModel.class);
        // The view model is scoped to this fragment and receives its lifecycle events.
        getLifecycle().addObserver(viewModel);
        LiveData<Resource<ResourceData>> resourceData = viewModel.getResourceData();
        // The observer is bound to the view lifecycle, so it is removed when the view and binding
        // are destroyed.
        resourceData.observe(getViewLifecycleOwner(), new BaseObserver<ResourceData>() {
            @Override
            public void onLoading() {
                // Only first-page loads drive the swipe spinner; later pages show the adapter's
                // load-more view instead.
                if (page > 1) return;
                if (!binding.swipeRefresh.isRefreshing()) {
                    binding.swipeRefresh.setRefreshing(true);
                }
            }

            @Override
            public void onLoadFinished() {
                if (page > 1) return;
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onEmpty() {
                // page > 1 tells the helper whether the empty result came from a load-more or from
                // the initial list.
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
            }

            @Override
            public void onSuccess(ResourceData data) {
                data.getCount();
                data.getDetails();
            }

            @Override
            public void onError(boolean fatalError, String msg) {
                ToastUtils.show(msg);
                boolean isLoadMore = page > 1;
                // The flag is taken before the rollback, so a failed page 2 is still reported as
                // a later page.
                if (page > 1) {
                    page--;
                }
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, fatalError, isLoadMore);
            }
        });
    }

    public final void loadData() {
        if (category == null) return;
        String userId = UserManager.getInstance().getUserId();
        // This local variable holds the request code and hides the field of the same name for the
        // rest of the method.
        int type = this.type != 0 ? 1 : 2;
        viewModel.requestResources(userId, page, category.getId(), subCategoryId, type);
    }

    public void refresh() {
        // Stops refreshes from the empty view, swipe gesture or lifecycle when the fragment is not
        // attached to its host.
        if (!isAdded() || isDetached()) return;
        page = 1;
        loadData();
    }

    public void setType(int type) {
        // This does not reload; the new type is used by the next loadData from a refresh, a
        // sub-category change or a load-more.
        this.type = type;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
        // Resets to the first page so that the new sub-category's results start over, then
        // requests them right away.
        page = 1;
        loadData();
    }

    public void setCategory(CategoryThirdBean category) {
        // This does not reload; the new category is used on the next request.
        this.category = category;
    }
}
