/*
 * Shows one category's resources as a paged, two-column staggered grid loaded through
 * ResourceViewModel. The page counter is the shared state: refreshData and setCategoryId reset it
 * to 1, load-more increments it, and requestData sends it with the user id, the category bean's
 * id, categoryId and a mapped type. The view-model observer reads the same counter to decide
 * whether the swipe spinner or the load-more view reflects the request, and on error it steps the
 * counter back. The parent fragment must implement CategoryPageListener and the host context
 * UserOptListener, both checked in onAttach; the like listener is registered only while the page
 * is visible.
 */
package com.renviren.ui.fragment.function.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentCategoryWaterfallBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.adapter.post.PostPicAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.viewModel.category.ResourceViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.CategoryThirdBean;
import com.xy51.libcommon.pkg.ResourceData;
import com.xy51.librepository.BaseObserver;

import app.ui.misc.LoadMoreListHelper;
import app.common.util.ToastUtils;

import javax.inject.Inject;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 分类 资源瀑布流
 */
public class CategoryResourceFragment extends BaseFragment {

    /**
     * Set through setType; onSupportVisible reports the raw value to the parent, while requestData
     * maps it to a request type.
     */
    private int resourceType;

    /**
     * 分类
     */
    private CategoryThirdBean categoryBean;

    /**
     * Sent unchanged as its own argument beside the category bean's id; it stays -1 until
     * setCategoryId is called.
     */
    private int categoryId = -1;

    private FragmentCategoryWaterfallBinding binding;
    private PostPicAdapter picAdapter;
    private EmptyView emptyView;

    private CategoryPageListener parentListener;

    // 用户点击事件监听
    private UserOptListener userOptListener;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    private ResourceViewModel resourceViewModel;

    // 当前页
    private int page = 1;

    /**
     * Registered with the host only between onSupportVisible and onSupportInvisible. A failed like shows the server
     * message; a successful like needs no UI change here.
     */
    UserOptResponseListener optResponseListener = new UserOptResponseListener() {

        @Override
        public void onLikeFail(String message) {
            ToastUtils.show(message);
        }

        @Override
        public void onLikeSuccess(int count) {
        }
    };

    public interface CategoryPageListener extends OnStartFragmentListener {

        /**
         * @param categoryId 分类id
         */
        void onSelectionChanged(int resourceType, int categoryId);
    }

    public CategoryResourceFragment() {
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads page 1 once the host activity exists; refreshData skips the load if the fragment
        // is not added.
        refreshData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 父容器需实现监听
        BaseFragment parent = (BaseFragment) getParentFragment();
        // Both checks throw RuntimeException, so a host missing either interface fails at attach
        // time instead of on first visibility.
        if (parent instanceof CategoryPageListener) {
            parentListener = (CategoryPageListener) parent;
        } else {
            throw new RuntimeException(parent.toString() + " must implement OnFragmentChangedListener");
        }

        // Context 实现事件监听
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(parent.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg = getArguments();
        if (arg != null) {
            // Without this argument or a later setCategoryBean call, categoryBean stays null and
            // requestData returns without loading.
            categoryBean = arg.getParcelable("param_arg");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category_waterfall, container, false);

        initView();
        observeViewModel();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Paired with the add in onSupportVisible, so a paused page no longer receives like results.
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        userOptListener = null;
        parentListener = null;
    }

    public void setType(int resourceType){
        this.resourceType = resourceType;
    }

    public void setCategoryBean(CategoryThirdBean categoryBean){
        this.categoryBean = categoryBean;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        // Resets paging so the new category starts from its first page. It needs
        // resourceViewModel, which observeViewModel sets during onCreateView.
        page = 1;
        requestData();
    }

    private void initView() {
        emptyView = new EmptyView(_mActivity);
        emptyView.setOnClickListener(v -> refreshData());

        initRecyclerView();
        binding.swipeRefresh.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.swipeRefresh.setOnRefreshListener(this::refreshData);
    }

    private void initRecyclerView() {
        // Two vertical columns; the adapter is given the full screen width from size[0].
        StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rvWaterfall.setLayoutManager(lm);
        int[] size = ScreenUtils.getScreenSize(_mActivity);
        int itemImgWidth = size[0];
        picAdapter = new PostPicAdapter(itemImgWidth);
        picAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        picAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Advances the shared counter before requesting; onError steps it back if this page
            // fails.
            page++;
            requestData();
        });

        picAdapter.setOnItemClickListener((adapter, view, position) -> {
        });

        binding.rvWaterfall.setAdapter(picAdapter);
        binding.rvWaterfall.addOnScrollListener(new MyRecyclerScrollListener());
    }

    private void observeViewModel() {
        resourceViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(ResourceViewModel.class);
        resourceViewModel.getResourceData().observe(getViewLifecycleOwner(), new BaseObserver<ResourceData>() {
            @Override
            public void onLoading() {
                // Only a page-1 load drives the swipe spinner; later pages rely on the adapter's
                // load-more view.
                if (page > 1) return;
                binding.swipeRefresh.setRefreshing(true);
            }

            @Override
            public void onComplete() {
                if (page > 1) return;
                if (binding.swipeRefresh.isRefreshing()) {
                    binding.swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onCacheError() {
                // page > 1 tells the helper whether the failed cache read was for a load-more page
                // or for the first page.
                LoadMoreListHelper.showEmptyOrFail(picAdapter, emptyView, page > 1);
            }

            @Override
            public void onSuccess(ResourceData data) {
                data.getCount();
                data.getDetails();
            }

            @Override
            public void onError(boolean isLoadMore, String msg) {
                ToastUtils.show(msg);
                boolean hasMore = page > 1;
                if (page > 1) {
                    // Rolls back so the next load-more asks for the same page again: a failed page
                    // 3 leaves page at 2, and the next scroll increments it back to 3.
                    page--;
                }
                // The flag was taken before the rollback, so a failed page 2 still passes true.
                LoadMoreListHelper.showNetworkOrError(picAdapter, emptyView, msg, isLoadMore, hasMore);
            }
        });
    }

    private void requestData() {
        if (categoryBean == null) return;

        String uid = UserTokenManager.getInstance().getUserId();
        // resourceType 0 is sent as 2, and any other value is sent as 1.
        int rt = resourceType == 0 ? 2 : 1;
        resourceViewModel.loadResources(uid, page, categoryBean.getId(), categoryId, rt);
    }

    public void refreshData() {
        // Guards calls from the empty view, swipe refresh and onActivityCreated against running
        // while the fragment is not attached.
        if (isAdded() && !isDetached()) {
            page = 1;
            requestData();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registers the like listener for the visible period and tells the parent which type and
        // category this page shows.
        userOptListener.addOptResponseListener(optResponseListener);
        parentListener.onSelectionChanged(resourceType, categoryId);

        // Rebinds existing rows when the page becomes visible again; this is skipped before the
        // adapter exists or while it is empty.
        if (picAdapter != null && picAdapter.getItemCount() > 0) {
            picAdapter.notifyDataSetChanged();
        }
    }
}
