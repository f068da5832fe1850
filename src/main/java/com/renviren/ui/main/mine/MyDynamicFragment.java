/*
 * Shows the signed-in user's own postings in a paged list that supports pull-to-refresh, delete,
 * like and forward actions, and opens detail screens from items. onCreateView builds the views and
 * the adapter. onActivityCreated then sets up the view models, requests page 1, attaches click and
 * scroll listeners and subscribes to the "key_update_dynamic" bus channel. Every load goes through
 * userViewModel.loadPostings, and one observer on getPostingResult fills the adapter: it replaces
 * the list on page 1 and appends on later pages. A successful delete posts on the same bus
 * channel, which reloads page 1. The host activity must implement UserOptListener, and its
 * responses reach optResponseListener only between onResume and onPause.
 */
package com.renviren.ui.main.mine;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentMyDynamicBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.post.DynamicAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.creation.ComicReadFragment;
import com.renviren.ui.function.person.PersonCardNewFragment;
import com.renviren.ui.function.post.PostImageDetailFragment;
import com.renviren.ui.function.post.PostVideoDetailFragment;
import com.renviren.ui.function.topic.TopicFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.Event;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.libcommon.pkg.PostingByUserBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.publish.PublishViewModel;
import com.xy51.librepository.viewModel.user.UserViewModel;

import core.app.main.list.helper.DynamicListHelper;
import core.app.main.opt.OptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import core.app.main.post.listener.PostingItemListener;
import core.app.util.ImageDownloader;
import app.ui.misc.LoadMoreListHelper;
import app.common.util.ToastUtils;
import common.lib.data.user.UserManager;
import app.common.base.callback.ResourceObserverCallback;
import core.framework.ui.fragment.DynamicUpdateEvent;
import lib.statusbar.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的动态
 */
public class MyDynamicFragment extends BaseFragment implements
        ResourceObserverCallback, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    // data binding
    public FragmentMyDynamicBinding binding;

    // 发布列表适配器
    public DynamicAdapter adapter;

    // 滚动监听
    public MyRecyclerScrollListener scrollListener;

    // view model
    public UserViewModel userViewModel;
    public PublishViewModel publishViewModel;
    public EmptyView emptyView;

    // 发布的总数量
    public int postCount;

    // 当前页数
    public int page;

    /**
     * Injected before use; initViewModels builds both view models from it.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Host activity, cast in onAttach and cleared in onDetach; list like actions go to it, and it
     * holds optResponseListener while the fragment is resumed.
     */
    public UserOptListener optListener;

    public static MyDynamicFragment newInstance() {
        return new MyDynamicFragment();
    }

    /**
     * Any value posted on "key_update_dynamic", including the null posted after a delete, reloads
     * page 1, and the event's content is ignored; because the fragment is the lifecycle owner,
     * delivery stops once it is destroyed.
     */
    public final void registerDynamicUpdateObserver() {
        LiveDataBus.get()
                .with("key_update_dynamic", DynamicUpdateEvent.class)
                .observe(this, event -> reloadFirstPage());
    }

    /**
     * Restarts paging from page 1 and shows the refresh spinner; it uses userViewModel and
     * adapter, so it can only run after initViews and initViewModels have built them.
     */
    public final void reloadFirstPage() {
        page = 1;

        // 查询个人动态
        long selfId = UserManager.getInstance().getUserId();
        // The current user's id fills both id arguments.
        userViewModel.loadPostings(selfId, selfId, page);

        // 禁用上拉加载更多
        adapter.getLoadMoreModule().setEnableLoadMore(false);

        // 显示刷新中
        binding.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must come before reloadFirstPage, which calls userViewModel; the adapter it also uses
        // was built earlier in onCreateView.
        initViewModels();

        reloadFirstPage();

        setupListeners();

        registerDynamicUpdateObserver();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // A host that does not implement UserOptListener fails here with a RuntimeException
            // rather than later at the first like or follow action.
            optListener = (UserOptListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate view
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_dynamic, container, false);

        initViews();

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Releases the host reference and the scroll listener, then unbinds the layout binding and
        // drops the adapter.
        optListener = null;

        if (scrollListener != null) {
            scrollListener.release();
        }
        binding.recyclerView.clearOnScrollListeners();
        scrollListener = null;

        binding.unbind();

        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public void onLoadMore() {
        // Any page above 1 makes onSuccess append the items instead of replacing the list.
        page += 1;

        long selfId = UserManager.getInstance().getUserId();
        userViewModel.loadPostings(selfId,selfId, page);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with onResume, so this fragment handles operation responses only while it is
        // resumed.
        optListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onRefresh() {
        reloadFirstPage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result other than 0 (PackageManager.PERMISSION_GRANTED) counts as a denial, and one
        // denial is enough for the toast; an empty result array shows nothing.
        boolean allGranted = true;
        for (int result : grantResults) {
            if (result != 0) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            showToast(getString(R.string.permission_failed));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        optListener.addOptResponseListener(optResponseListener);
    }

    /**
     * Handles outcomes of requests made through optListener: a required login opens the login
     * screen, a follow change is rebroadcast as an Event on the "event_attention_changed" channel
     * for its observers, and messages are toasted; plain response messages and codes are ignored.
     */
    public OptResponseListener optResponseListener =
            new OptResponseListener() {
                @Override
                public void onLoginRequired() {
                    // 跳转到登录页面
                    LoginActivity.startForResult(hostActivity);
                }

                @Override
                public void onAttentionChanged(int id) {
                    LiveDataBus.get()
                            .with("event_attention_changed")
                            .postValue(new Event("event_attention_changed"));
                }

                @Override
                public void onToast(String msg) {
                    ToastUtils.show(msg);
                }

                @Override
                public void onResponseMessage(String msg) {

                }

                @Override
                public void onResponseCode(int code) {

                }
            };

    public final void initViews() {
        binding.titleBar.tvTitle.setText("发布动态");
        emptyView = new EmptyView(getContext());
        StatusBarHelper.setTransparent(hostActivity);
        // Pads the toolbar by the status bar height, so the title bar stays below the transparent
        // status bar set on the line above.
        StatusBarHelper.addStatusBarPadding(getActivity(), binding.titleBar.toolbar);
        binding.titleBar.ivBack.setOnClickListener(v -> goBack());

        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new DynamicAdapter(false,
                new DynamicAdapter.OnPostingClickListener() {
                    @Override
                    public void onLikeClick(PostingBean postingBean, boolean isLike) {
                        optListener.likeOrNot(postingBean.getId(), isLike);
                    }

                    @Override
                    public void onItemClick(PostingBean postingBean) {
                        // Opens the detail screen that matches the posting type: video, picture,
                        // or a creation read by its linked work's id. A creation with no work, or
                        // a posting of none of these types, leaves targetFragment null, and
                        // nothing opens.
                        if (postingBean == null) return;
                        BaseFragment targetFragment = null;
                        if (postingBean.isVideo()) {
                            targetFragment = PostVideoDetailFragment.newInstanceFromPosting(postingBean);
                        } else if (postingBean.isPicture()) {
                            targetFragment = PostImageDetailFragment.newInstanceFromPosting(postingBean);
                        } else if (postingBean.isCreation()) {
                            CreateWorkListBean createWork = postingBean.getYfkjRenvirenCreateWork();
                            if (createWork == null) return;
                            targetFragment = ComicReadFragment.newInstance(createWork.getId());
                        }
                        if (targetFragment == null) return;
                        startFragment(targetFragment);
                    }
                });

        adapter.setPostingItemListener(new PostingItemListener() {
            @Override
            public void onImageClick(PostingBean postingBean, int pos) {
                // Builds a preview list from every resource of the posting, using the narrow-graph
                // path as thumbnail and the original path as full image; pos picks the image shown
                // first. A null or empty list does nothing.
                if (postingBean == null) return;
                List<PostResBean> postResBeans = postingBean.getList();
                if (postResBeans == null || postResBeans.isEmpty()) return;
                List<ImageInfo> imageInfoList = new ArrayList<>();
                for (PostResBean bean : postResBeans) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(bean.getNarrowGraphPath());
                    imageInfo.setOriginUrl(bean.getOriginalGraphPath());
                    imageInfoList.add(imageInfo);
                }
                ImageDownloader.preview(hostActivity, imageInfoList, pos);
            }

            @Override
            public void onForwardClick(PostingBean postingBean) {
                forwardPosting(postingBean);
            }

            @Override
            public void onPostingLikeClick(int postingId, boolean isLike) {
                optListener.likePostingOrNot(postingId, isLike);
            }

            @Override
            public void onUserClick(long userId) {
                startFragment(PersonCardNewFragment.newInstance(userId));
            }

            @Override
            public void onTopicClick(int tagId) {
                startFragment(TopicFragment.newInstance(tagId));
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    public final void setupListeners() {
        // 响应子元素点击事件
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View chilidView, int pos) {
                // pos indexes the adapter's current data. Only the iv_delete child reacts: it
                // sends the posting id, as a string, to publishViewModel, and the delete observer
                // in initViewModels handles the result.
                List<PostingBean> data = adapter.getData();
                PostingBean postingBean = data.get(pos);
                if (postingBean == null) return;

                if (chilidView.getId() == R.id.iv_delete) {
                    publishViewModel.delete("" + postingBean.getId());
                }
            }
        });

        // Kept in a field so onDetach can release it.
        scrollListener = new MyRecyclerScrollListener();
        binding.recyclerView.addOnScrollListener(scrollListener);
    }

    public final void initViewModels() {
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        // Registered as a lifecycle observer so the view model receives this fragment's lifecycle
        // events.
        getLifecycle().addObserver(userViewModel);
        userViewModel.getPostingResult()
                .observe(this, new BaseObserver<PostingByUserBean>() {
                    @Override
                    public void onFinish() {
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onLoading() {
                        if (!binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, false);
                    }

                    @Override
                    public void onError(boolean empty, String message) {
                        // Steps back so the failed page is requested again: if loading page 3
                        // fails, page returns to 2 and the next onLoadMore asks for 3. Page 1
                        // stays 1.
                        if (page > 1) {
                            page -= 1;
                        }
                        LoadMoreListHelper.showNetworkOrError(adapter,
                                emptyView, message, empty, false);
                    }

                    @Override
                    public void onSuccess(PostingByUserBean data) {
                        postCount = data.getCount();

                        List<PostingBean> items = data.getPostingsList();
                        // page > 1 marks an append, and page 1 replaces the list; the server's
                        // total count is passed along with the items.
                        LoadMoreListHelper.updateListData(adapter,
                                emptyView, items, page > 1, data.getCount());

                        DynamicListHelper.onDataLoaded(adapter);
                    }
                });
        // Pull-to-refresh takes the same path as onRefresh and restarts from page 1.
        binding.refreshLayout.setOnRefreshListener(this::reloadFirstPage);

        adapter.getLoadMoreModule()
                .setLoadMoreView(new SimpleLoadMoreView());
        // The fragment itself listens for load-more, so reaching the list end calls onLoadMore.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);

        publishViewModel = ViewModelProviders.of(this, viewModelFactory).get(PublishViewModel.class);
        getLifecycle().addObserver(publishViewModel);
        publishViewModel.getDeleteResult()
                .observe(this, new BaseObserver() {

                    @Override
                    public void onError(boolean empty, String message) {
                        dismissMessage();
                    }

                    @Override
                    public void onLoading() {
                        showMessage("删除中...");
                    }

                    @Override
                    public void onEmpty() {
                        dismissMessage();

                        LiveDataBus.get()
                                .with("key_update_dynamic")
                                .postValue(null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onEmpty();
                    }
                });
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

    }

    @Override
    public boolean shouldLazyLoad() {
        // Enables the base fragment's lazy loading, and onLazyLoad above adds nothing to the base
        // behaviour.
        return true;
    }

    @Override
    public void nudgeList() {
        super.nudgeList();

        if (binding.recyclerView != null) {
            // A one-pixel smooth scroll makes the RecyclerView dispatch scroll callbacks to its
            // listeners, scrollListener among them.
            binding.recyclerView.smoothScrollBy(0, 1);
        }
    }
}
