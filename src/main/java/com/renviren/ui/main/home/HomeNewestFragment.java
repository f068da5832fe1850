/*
 * Shows a paged list of recommended posts for the current user, loaded through PostViewModel.
 * Pull-to-refresh, tapping the empty view, post-update bus events and the first lazy display all
 * reset page to 1 and request again; the adapter's load-more callback increments page and requests
 * the next page. One observer on the recommend result reads the shared page field to choose
 * between replacing and appending, and it steps page back when a load-more fails. Clicks open
 * screens through the parent fragment's OnStartFragmentListener, and likes go through the host
 * activity's UserOptListener, whose responses are handled only while the fragment is visible.
 */
package com.renviren.ui.main.home;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentHomeRecBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.post.TopicPostAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.creation.ComicReadFragment;
import com.renviren.ui.function.person.PersonCardNewFragment;
import com.renviren.ui.function.post.PostImageDetailFragment;
import com.renviren.ui.function.post.PostVideoDetailFragment;
import com.renviren.ui.function.topic.TopicFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.libcommon.pkg.RecommendData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.post.PostViewModel;

import core.app.module.adapter.listener.OnPostItemListener;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import core.app.module.listener.OptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import core.app.module.post.helper.PostListHelper;
import core.app.util.ImageDownloader;
import core.app.util.ListStateHelper;
import app.common.base.callback.ResourceObserverCallback;
import core.common.base.callback.UpdateEvent;
import common.lib.data.user.UserManager;
import app.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 首页推荐页面
 */
public class HomeNewestFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * 当前页数
     */
    public int page = 1;
    /**
     * Inflated in onCreateView and unbound in onDetach, so view access is valid only between those
     * callbacks.
     */
    public FragmentHomeRecBinding binding;
    /**
     * Created in initViews and set to null in onDetach after its header views are removed.
     */
    public TopicPostAdapter adapter;

    public MyRecyclerScrollListener scrollListener;
    /**
     * Taken from the parent fragment in onAttach; every detail screen opened from this list goes
     * through it.
     */
    public OnStartFragmentListener parentListener;
    /**
     * Taken from the host context in onAttach; like actions are delegated to it.
     */
    public UserOptListener userOptListener;
    public OnContentFullListener contentFullListener;

    /**
     * Assigned in initViewModel during onViewCreated, so loadPostings and refreshPostings rely on
     * that having run.
     */
    public PostViewModel viewModel;

    public EmptyView emptyView;

    /**
     * Must be injected before initViewModel runs, because it is passed straight to
     * ViewModelProviders.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public HomeNewestFragment() {

    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PostViewModel.class);
        // The view model follows the fragment lifecycle, while the result observer below is bound
        // to the view lifecycle and is dropped when the view is destroyed.
        getLifecycle().addObserver(viewModel);
        viewModel.getRecommendResult().observe(getViewLifecycleOwner(), new BaseObserver<RecommendData>() {
            @Override
            public void onSuccess(RecommendData recommendData) {
                // page > 1 marks the data as an appended page, and page 1 marks it as a fresh
                // list; the reported count is passed along with the list.
                int number = recommendData.getPostingsListCount();
                ListStateHelper.setListData(adapter, emptyView, recommendData.getPostingsList(), page > 1,
                        number);
                PostListHelper.onDataLoaded(adapter);
            }

            @Override
            public void onError(boolean isAuthError, String hint) {
                // The load-more flag is captured before the rollback. If page 3 fails, page
                // returns to 2 and the flag stays true, so the next load-more asks for page 3
                // again.
                boolean isLoadMore = page > 1;
                if (page > 1) {
                    page--;
                }
                ListStateHelper.showError(adapter, emptyView, hint, isAuthError, isLoadMore);
            }

            @Override
            public void onShowLoading() {
                // Skips the call when a pull gesture has already started the refresh indicator.
                if (!binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onHideLoading() {
                binding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onNoNet() {
                ListStateHelper.showNoNet(adapter, emptyView, page > 1);
            }
        });
    }

    public final void loadPostings() {
        long userId = UserManager.getInstance().getUserId();
        // Uses page as it stands without resetting it; this is the load-more path, after the
        // listener has incremented page.
        viewModel.requestRecommend(userId, page, 2, 0);
    }


    /**
     * 列表滚动1像素
     */
    public final void scrollToTop() {
        // Moves the list smoothly by one pixel rather than jumping; onVisible calls it each time
        // the page is shown.
        binding.recyclerView.smoothScrollBy(0, 1);
    }


    /**
     * 刷新帖子数据
     */
    public final void refreshPostings() {
        // Page is reset before the request so that the success handler sees page 1 and replaces
        // the list instead of appending.
        page = 1;
        long userId = UserManager.getInstance().getUserId();
        viewModel.requestRecommend(userId, page, 2, 0);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment must implement both OnStartFragmentListener and
        // OnContentFullListener, or attaching throws a RuntimeException.
        Fragment parent = getParentFragment();
        if (parent instanceof OnStartFragmentListener) {
            parentListener = (OnStartFragmentListener) parent;
        } else {
            throw new RuntimeException(parent.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        if (parent instanceof OnContentFullListener) {
            contentFullListener = (OnContentFullListener) parent;
        } else {
            throw new RuntimeException(parent.toString()
                    + " must implement OnContentFullListener");
        }

        // The host context must separately implement UserOptListener.
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_rec, container, false);
        initViews();

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Listener references are cleared so the detached fragment no longer points at its parent
        // or activity.
        parentListener = null;
        userOptListener = null;
        contentFullListener = null;
        if (adapter != null) {
            adapter.removeAllHeaderView();
            adapter = null;
        }
        if (scrollListener != null) {
            scrollListener.release();
        }
        // Scroll listeners are removed from the RecyclerView before the reference is nulled and
        // the binding is unbound on the next lines.
        binding.recyclerView.clearOnScrollListeners();

        scrollListener = null;

        emptyView = null;
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers need getViewLifecycleOwner, which exists only once the view has been
        // created.
        initViewModel();
        // 监听动态发布以后的回调刷新
        observeUpdates();
    }


    /**
     * 监听帖子更新
     */
    public final void observeUpdates() {
        // 监听动态发布以后的回调刷新
        LiveDataBus.get().with("key_update_dynamic", UpdateEvent.class).observeEvent(getViewLifecycleOwner(), dynamicUpdate -> {
            // Every update event reloads from page 1 and discards any appended pages.
            refreshPostings();
        });
    }

    /**
     * 初始化下拉刷新
     */
    public final void initRefresh() {
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        // A pull gesture runs the same reset-to-page-1 path as the other refresh triggers.
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshPostings);
    }

    /**
     * 初始化view控件
     */
    public final void initViews() {
        initRefresh();

        //空白状态布局
        emptyView = new EmptyView(supportActivity);
        // Tapping the empty or error view retries from page 1.
        emptyView.setOnClickListener(v -> refreshPostings());

        //初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(supportActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new TopicPostAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Page is incremented before the request; onError decrements it again if this load
            // fails.
            page++;
            loadPostings();
        });


        adapter.setOnPostItemListener(new OnPostItemListener() {
            @Override
            public void onUserClick(long userId) {
                parentListener.startFragment(PersonCardNewFragment.newInstance(userId));
            }

            @Override
            public void onTopicClick(int topicId) {
                parentListener.startFragment(TopicFragment.newInstance(topicId));
            }

            @Override
            public void onMediaClick(PostingBean data, int position) {
                // A null post is ignored; video posts open the video detail screen, and other
                // posts open the image previewer.
                if (data == null) {
                    return;
                }
                if (data.isVideo()) {
                    //跳转视频详情页
                    final PostVideoDetailFragment fragment = PostVideoDetailFragment.newInstance(
                            data);

                    parentListener.startFragment(fragment);
                } else {
                    List<PostResBean> resources = data.getList();
                    // A post with no resources shows nothing.
                    if (resources == null || resources.isEmpty()) {
                        return;
                    }
                    // One ImageInfo is built per resource, with the narrow path as the thumbnail
                    // and the original path as the full image; position is passed to preview
                    // unchanged.
                    List<ImageInfo> imgInfos = new ArrayList<>();
                    for (PostResBean resBean : resources) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setThumbnailUrl(resBean.getNarrowGraphPath());
                        imageInfo.setOriginUrl(resBean.getOriginalGraphPath());

                        imgInfos.add(imageInfo);
                    }
                    //查看大图
                    ImageDownloader.preview(supportActivity, imgInfos, position);
                }
            }

            @Override
            public void onLikeClick(int position, boolean isLiked) {
                userOptListener.likePostingOrNot(position, isLiked);
            }

            @Override
            public void onMoreClick(PostingBean bean) {
                showPostingOptions(bean);
            }
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {

            // Guards against positions beyond the current data, for example a click that arrives
            // after the list has been replaced.
            if (adapter.getData().size() == 0 || adapter.getData().size() <= position) {
                return;
            }

            PostingBean postingBean = adapter.getData().get(position);
            if (postingBean == null) return;
            // Posts flagged as not clickable only show a toast.
            if (!postingBean.isCanClick()) {
                showToast("亲,还不能查看哦!");
                return;
            }

            // The type checks run in order, video then picture then creation, so a post that
            // matches more than one type opens as the first match. A creation post also needs a
            // non-null create-work object and opens the reader by post id. A post matching no type
            // opens nothing.
            BaseFragment fragment = null;
            if(postingBean.isVideo()){
                fragment =PostVideoDetailFragment.newInstance(postingBean);
            }else if(postingBean.isPicture()){
                fragment =  PostImageDetailFragment.newInstance(postingBean);
            }else if(postingBean.isCreation()){
                if(postingBean.getYfkjRenvirenCreateWork() ==null) return;

                fragment = ComicReadFragment.newInstance(postingBean.getId());
            }
            if(fragment ==null) return;

            parentListener.startFragment(fragment);
        });

        binding.recyclerView.setAdapter(adapter);
        //设置滚动监听
        scrollListener = new MyRecyclerScrollListener();
        binding.recyclerView.addOnScrollListener(scrollListener);
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load happens when the fragment is first shown lazily, not at view creation.
        refreshPostings();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Unregistered while hidden, so like responses no longer reach this fragment's adapter.
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        contentFullListener.onContentFull(false, false);
        // Registered on every show, paired with the removal in onInvisible.
        userOptListener.addOptResponseListener(optResponseListener);
        scrollToTop();
    }

    /**
     * Receives the results of like actions delegated to userOptListener.
     */
    public OptResponseListener optResponseListener = new OptResponseListener() {
        @Override
        public void onNeedLogin() {
            //跳转到登录界面
            LoginActivity.startForResult(supportActivity);
        }

        @Override
        public void onShowMessage(String msg) {
            ToastUtils.show(msg);
        }

        @Override
        public void onOptSuccess(int position) {
            // Redraws only the affected row, using the position originally passed to
            // likePostingOrNot.
            adapter.refreshItem(position);
        }

    };
}
