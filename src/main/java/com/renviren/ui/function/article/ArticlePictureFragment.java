/*
 * Shows an article's pictures in a two-column staggered grid fed by ArticlePictureViewModel, with
 * pull-to-refresh and load-more. refresh sets the page to 1, and load-more increments it, before
 * requestData sends the user token, the article id and the page to the view model. The observer
 * built in initViewModel handles each result state. It uses the shared page counter to tell a
 * first load (page 1, which drives the refresh spinner) from a load-more (page above 1, which
 * LoadMoreListHelper handles). While the fragment is visible, responseListener is registered with
 * the host activity's UserOptListener, and it is removed again when the fragment is hidden.
 */
package com.renviren.ui.function.article;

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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentArticlePictureBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.post.PostPicAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.WeChatBean;
import com.xy51.libcommon.pkg.ArticlePictureData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.article.ArticlePictureViewModel;

import common.lib.data.user.UserManager;
import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import app.ui.misc.LoadMoreListHelper;

import me.jessyan.autosize.utils.ScreenUtils;

import javax.inject.Inject;

@Deprecated
public class ArticlePictureFragment extends BaseFragment implements ResourceObserverCallback {
    /**
     * Must be injected before onCreateView, because initViewModel passes it to ViewModelProviders.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public FragmentArticlePictureBinding binding;

    public UserOptListener userOptListener;


    public ArticlePictureViewModel viewModel;

    /**
     * One-based page counter shared by the request code and every observer callback; a value above
     * 1 means the current request is a load-more.
     */
    public int page = 1;

    public PostPicAdapter adapter;

    public EmptyView emptyView;

    /**
     * Read from "param1" in onCreate; while it is null, requestData sends nothing.
     */
    public WeChatBean article;


    public ArticlePictureFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            article = getArguments().getParcelable("param1");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article_picture, container, false);
        // The adapter and empty view must exist before the observer is attached, because its
        // callbacks pass both to LoadMoreListHelper.
        initEmptyAndRefresh();
        initViewModel();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs once the activity exists and always asks for page 1.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    public final void initEmptyAndRefresh() {
        emptyView = new EmptyView(_mActivity);
        emptyView.setOnClickListener(view -> refresh());

        initAdapter();

        binding.srlRefresh.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.srlRefresh.setOnRefreshListener(this::refresh);
    }

    public final void initAdapter() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rvWaterfall.setLayoutManager(layoutManager);
        binding.rvWaterfall.setNestedScrollingEnabled(false);
        // The first element of the screen size array goes to the adapter, which builds its cells
        // from that width.
        int[] screenWH = ScreenUtils.getScreenSize(_mActivity);
        adapter = new PostPicAdapter(screenWH[0]);
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The counter is incremented before the request, so a load-more after page 1 asks for
            // page 2.
            page++;
            requestData();
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
        });

        binding.rvWaterfall.setAdapter(adapter);
        binding.rvWaterfall.addOnScrollListener(new MyRecyclerScrollListener());

    }


    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ArticlePictureViewModel.class);
        // The view model is added as an observer of the fragment's lifecycle, and its result is
        // observed against the view lifecycle, so result delivery is tied to the current view.
        getLifecycle().addObserver(viewModel);
        viewModel.getResult().observe(getViewLifecycleOwner(), new BaseObserver<ArticlePictureData>() {

            @Override
            public void onSuccess(ArticlePictureData data) {
                data.getCount();
                data.getDetails();

            }

            @Override
            public void onFailure(boolean dataNull, String error) {
                ToastUtils.show(error);
                boolean isLoadMore = page > 1;
                // On a failed load-more the page steps back so the next attempt asks for the same
                // page. It never goes below 1. The flag was taken before that, so a failure on
                // page 2 is still passed as true.
                if (page > 1) {
                    page--;
                }
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, error, dataNull, isLoadMore);
            }

            @Override
            public void onFinish() {

                // Only a first-page load stops the pull spinner; a load-more returns early and
                // leaves the spinner alone.
                if (page > 1) {
                    return;
                }
                binding.srlRefresh.setRefreshing(false);
            }

            @Override
            public void onLoading() {
                // The spinner is started only for page 1, and only when it is not already running,
                // as it is after a pull gesture.
                if (page > 1) {
                    return;
                }
                if (binding.srlRefresh.isRefreshing()) {
                    return;
                }
                binding.srlRefresh.setRefreshing(true);

            }

            @Override
            public void onEmpty() {
                // The second argument is true for a load-more, for example false on page 1 and
                // true on page 3.
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);

            }
        });
    }


    public final void requestData() {
        if (article == null) return;
        // The request uses the article's id and the current user's token, together with the
        // current page.
        int articleId = article.getId();
        String token = UserManager.getInstance().getToken();
        viewModel.requestPictures(token, articleId, page);
    }

    public final void refresh() {
        // Resetting first means a refresh after paging to page 4 asks for page 1 again.
        page = 1;
        requestData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment drops its reference to the activity's listener.
        userOptListener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement OnStartFragmentListener and the host context must
        // implement UserOptListener; otherwise attaching fails with a RuntimeException, and the
        // parent is checked first.
        Fragment parent = (BaseFragment) getParentFragment();
        if (parent instanceof OnStartFragmentListener) {
            OnStartFragmentListener startFragmentListener = (OnStartFragmentListener) parent;
        } else {
            throw new RuntimeException(parent.toString()
                    + " must implement OnStartFragmentListener");
        }
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Pairs with the registration in onVisible, so responses reach this fragment only while it
        // is visible.
        userOptListener.removeOptResponseListener(responseListener);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        userOptListener.addOptResponseListener(responseListener);

        // Rows are redrawn when the fragment becomes visible again, and only when the adapter
        // already holds items.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reacts to user actions from the activity: a failed like shows the message as a toast, and a
     * login request opens the login screen.
     */
    public UserOptResponseListener responseListener = new UserOptResponseListener() {
        @Override
        public void onLikeFail(String data) {
            ToastUtils.show(data);
        }

        @Override
        public void onNeedLogin() {
            //needLogin
            LoginActivity.startActivity(_mActivity);
        }

        @Override
        public void onLikeSuccess(int position) {
        }
    };


}
