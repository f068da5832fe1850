/*
 * Shows an article's picture album as a two-column staggered waterfall list with pull-to-refresh
 * and load-more paging. The article arrives as a parcelable argument in onCreate. onCreateView
 * builds the list and subscribes to the view model's picture result, and onActivityCreated asks
 * for the first page. Every request goes through requestData with the shared page counter: refresh
 * resets it to 1, load-more raises it, and the observer callbacks read it to choose between the
 * refresh spinner and the adapter's footer, rolling it back on error. While visible, the fragment
 * registers its opt-response listener with the host activity.
 */
package com.renviren.ui.fragment.function.article;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentArticlePictureBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.adapter.post.PostPicAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.viewModel.article.ArticlePictureViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.WeChatBean;
import com.xy51.libcommon.pkg.ArticlePictureData;
import com.xy51.librepository.BaseObserver;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Description: 图册类型文章
 */
@Deprecated
public class ArticlePictureFragment extends BaseFragment implements ResourceObserverCallback {

    public FragmentArticlePictureBinding binding;
    public UserOptListener userOptListener;
    public ViewModelProvider.Factory viewModelFactory;
    public ArticlePictureViewModel viewModel;
    // 文章详情
    public WeChatBean article;

    /**
     * Shown by LoadMoreListHelper when the first page is empty or fails; tapping it reloads page
     * 1.
     */
    public EmptyView emptyView;
    public PostPicAdapter picAdapter;
    /**
     * One-based index of the last requested page, shared by the request path and the callbacks;
     * any value above 1 means a load-more request.
     */
    public int page = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before setupViews and observeViewModel, since both reach the
        // views through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article_picture, container, false);

        setupViews();
        observeViewModel();

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so observeViewModel has already set viewModel before
        // requestData uses it.
        refresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching requires the parent fragment to implement OnStartFragmentListener and the host
        // activity to implement UserOptListener; otherwise a RuntimeException is thrown here.
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            OnStartFragmentListener listener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }

        if (context instanceof UserOptListener) {
            // The activity is kept so the opt-response listener can be added and removed as
            // visibility changes; onDetach clears it.
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    public final void setupViews() {
        emptyView = new EmptyView(_mActivity);
        emptyView.setOnClickListener(v -> refresh());

        setupRecycler();

        binding.srlRefresh.setColorSchemeResources(R.color.colorRefreshScheme);
        // A pull gesture goes back to page 1 instead of loading the next page.
        binding.srlRefresh.setOnRefreshListener(this::refresh);
    }

    public final void setupRecycler() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        binding.rvWaterfall.setLayoutManager(layoutManager);
        binding.rvWaterfall.setNestedScrollingEnabled(false);

        // Index 0 of the returned array is the screen width in pixels, which the adapter is built
        // with.
        int[] size = ScreenUtils.getScreenSize(_mActivity);
        int screenWidth = size[0];
        picAdapter = new PostPicAdapter(screenWidth);
        picAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // The page is raised before the request; onError lowers it again, so a failed page 3
        // leaves page at 2 and the next load-more asks for page 3 again.
        picAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            requestData();
        });
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        binding.rvWaterfall.setAdapter(picAdapter);

        binding.rvWaterfall.addOnScrollListener(new MyRecyclerScrollListener());
    }

    public final void observeViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ArticlePictureViewModel.class);
        viewModel.getPictureResult().observe(
                getViewLifecycleOwner(),new BaseObserver<ArticlePictureData>() {
                    @Override
                    public void onComplete() {
                        // For load-more pages the swipe spinner is left alone; it only belongs to
                        // page 1.
                        if (page > 1) {
                            return;
                        }
                        binding.srlRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onLoading() {
                        if (page > 1) {
                            return;
                        }
                        // A pull gesture has already started the spinner, so it is not set a
                        // second time.
                        if (binding.srlRefresh.isRefreshing()) {
                            return;
                        }
                        binding.srlRefresh.setRefreshing(true);
                    }

                    @Override
                    public void onCacheError() {
                        // The page > 1 flag tells the helper whether this was a load-more call or
                        // the first page.
                        LoadMoreListHelper.showEmptyOrFail(picAdapter, emptyView, page > 1);
                    }

                    @Override
                    public void onSuccess(@NonNull ArticlePictureData data) {
                        int count = data.getCount();
                        data.getDetails();
                    }

                    @Override
                    public void onError(boolean noDisplayResult, String msg) {
                        ToastUtils.show(msg);
                        // isLoadMore is captured before the decrement; otherwise a failed page 2
                        // would drop to 1 and be reported as a first-page failure.
                        boolean isLoadMore = page > 1;
                        if (page > 1) {
                            page--;
                        }
                        LoadMoreListHelper.showNetworkOrError(picAdapter, emptyView, msg, noDisplayResult, isLoadMore);
                    }
                }
        );
    }

    public final void requestData() {
        // Without an article argument no request is made, so the list stays empty and no loading
        // state appears.
        if (article == null){
            return;
        }
        int typeId = article.getId();
        String userId = UserTokenManager.getInstance().getUserId();
        viewModel.loadPictures(userId,typeId,page);
    }

    public final void refresh() {
        this.page = 1;
        requestData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The article is read from the "param1" argument; requestData depends on it being set.
            article = getArguments().getParcelable("param1");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        userOptListener = null;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Paired with the add in onSupportVisible, so responses are only received while this
        // fragment is shown.
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        userOptListener.addOptResponseListener(optResponseListener);

        // Existing items are rebound when the fragment becomes visible again; nothing happens for
        // a null or empty adapter.
        if (picAdapter != null && picAdapter.getItemCount()> 0){
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives results of user actions from the host activity: a failed like shows its message,
     * and a login requirement opens LoginActivity.
     */
    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onLikeSuccess(int position) {
        }

        @Override
        public void onLikeFail(String msg) {
            ToastUtils.show(msg);
        }

        @Override
        public void onNeedLogin() {
            LoginActivity.startActivity(_mActivity);
        }
    };
}
