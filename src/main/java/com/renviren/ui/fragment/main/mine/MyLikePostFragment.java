/*
 * Shows the liked posts returned by UserViewModel as a paged vertical list, with pull-to-refresh
 * and load-more. onAttach takes the host activity as a UserOptListener, which handles like and
 * follow actions. onCreateView inflates the binding and builds the adapter and its click routing.
 * onActivityCreated then wires the LiveData observer and loads page 1. The shared fields page and
 * count drive paging: page is the number of the last request, and count is the server total that
 * stops load-more. Clicks open video, picture or creation detail screens, an image preview, a
 * person card or a topic.
 */
package com.renviren.ui.fragment.main.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentMyLikePostBinding;
import com.renviren.ui.adapter.post.DynamicAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.post.PostImageDetailFragment;
import com.renviren.ui.fragment.function.post.PostVideoDetailFragment;
import com.renviren.ui.fragment.function.topic.TopicFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.Event;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.pkg.UserLikePostBean;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import lib.statusbar.util.StatusBarHelper;
import app.media.MediaUtils2;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PostDetailFragmentFactory;
import app.ui.click.callback.PostingActionListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyLikePostFragment extends BaseFragment implements ResourceObserverCallback, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {


    /**
     * Host activity cast in onAttach and cleared in onDetach; likes and response-listener
     * registration go through it, so it must be non-null between those two callbacks.
     */
    private UserOptListener userOptListener ;

    private FragmentMyLikePostBinding binding ;
    private DynamicAdapter adapter ;
    private EmptyView emptyView ;
    public UserViewModel viewModel ;
    /**
     * One-based number of the last requested page; any value above 1 makes the list helpers append
     * or report a load-more failure rather than replace the list or show the empty view.
     */
    private int page ;
    /**
     * Total reported by the latest successful response; load-more stops once the adapter holds at
     * least this many items.
     */
    private int count ;
    /**
     * Registered with the host in onResume and removed in onPause, so follow and login callbacks
     * reach this fragment only while it is resumed.
     */
    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onLikeSuccess(int position) {

        }

        @Override
        public void onLikeFail(String msg) {

        }

        @Override
        public void onFollowSuccess(int position) {
            // Broadcasts on the event_attention_changed channel so that other observers of that
            // channel can refresh their follow state.
            LiveDataBus.getInstance().channel("event_attention_changed").postValue(new Event("event_attention_changed"));

        }

        @Override
        public void onFollowFail(String msg) {
            ToastUtils.show(msg);
        }

        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }
    };

    @Inject
    public ViewModelProvider.Factory viewModelFactory ;

    public static MyLikePostFragment newInstance() {
        return new MyLikePostFragment();
    }

    private void initAdapter() {
        emptyView = new EmptyView(getContext()) ;
        StatusBarHelper.init(_mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.postList.setLayoutManager(linearLayoutManager);
        adapter = new DynamicAdapter(true, new DynamicAdapter.OnPostActionListener() {
            @Override
            public void onLikeChanged(PostingBean postingBean, boolean isLiked) {
                // This path reports a like by post id, while PostingActionListener.onLike below
                // reports it by list position.
                userOptListener.likeOrNot(postingBean.getId(), isLiked);
            }

            @Override
            public void onPostClick(PostingBean item) {
                if(item == null) return ;
                BaseFragment targetFragment = null ;
                boolean isMusicPost = false ;
                // The post kind picks the detail screen: video, picture or creation. Any other
                // kind leaves targetFragment null, and the click is ignored.
                if(item.isVideo()){
                    targetFragment = PostVideoDetailFragment.newInstance(item) ;
                }else if(item.isPicture()){
                    targetFragment = PostImageDetailFragment.newInstance(item) ;
                }else if(item.isCreation()){
                    CreateWorkListBean mCreationBean = item.getYfkjRenvirenCreateWork();
                    // A creation post without its work bean has no id for the details screen, so
                    // the click is dropped.
                    if (mCreationBean == null) return;
                    isMusicPost = mCreationBean.isMusicCreation();
                    targetFragment = PostDetailFragmentFactory.createCreationDetails(MyLikePostFragment.this, mCreationBean.getId(), isMusicPost);
                }
                if(targetFragment == null) return ;
                // 音乐创作的详情页以请求码 2 打开
                if (isMusicPost && item.isCreation()) {
                    startForResult(targetFragment, 2);
                } else {
                    start(targetFragment);
                }
            }
        });
        adapter.setClickListener(new PostingActionListener() {
            @Override
            public void onPostingItemClick(PostingBean posting, int position) {
                if(posting == null) return ;
                // A preview opens only when the post has resources. Each one becomes an ImageInfo
                // with the narrow graph as thumbnail and the original graph as full image. For
                // example, with three images and position 1, the viewer gets all three and the
                // index 1.
                List<PostResBean> postImages = posting.getList();
                if (postImages!=null && !postImages.isEmpty()) {
                    List<ImageInfo> images = new ArrayList<>();
                    for (PostResBean imageBean : postImages) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setThumbnailUrl(imageBean.getNarrowGraphPath());
                        imageInfo.setOriginUrl(imageBean.getOriginalGraphPath());
                        images.add(imageInfo);
                    }
                    MediaUtils2.previewImages(_mActivity, images, position);
                }
            }

            @Override
            public void onLike(int position, boolean isLiked) {
                userOptListener.likePostingOrNot(position, isLiked);
            }

            @Override
            public void onPostingClick(PostingBean posting) {
                sharePosting(posting);
            }

            @Override
            public void onPostingIdClick(long id) {
                start(PersonCardFragment.newInstance(id));
            }

            @Override
            public void onPostingDelete(int postId) {
                start(TopicFragment.newInstance(postId));
            }
        });
        binding.postList.setAdapter(adapter);
    }

    private void initItemClick(){
        adapter.setOnItemClickListener((adapter, view, position) -> showToast("待添加"));
    }

    private void initViewModel() {
        // Must run after onCreateView, because the observer and the load-more setup below use
        // binding and adapter; viewModelFactory must already be injected.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed and
        // avoids touching a stale binding.
        viewModel.getLikedPosts().observe(getViewLifecycleOwner(), new BaseHttpObserver<UserLikePostBean>(){
            @Override
            public void onLoading() {
                binding.refreshLayout.setRefreshing(true);
            }

            @Override
            public void onComplete() {
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onCacheError() {
                // page > 1 lets the helper choose between marking load-more as failed and showing
                // the empty view for a first page.
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
            }

            @Override
            public void onSuccess(UserLikePostBean resultData) {
                // count is stored before the emptiness check so the load-more guard always
                // compares against the newest total.
                count = resultData.getCount();
                List<PostingBean> rawList = resultData.getPostingsList();
                //对adapter更新，
                if((rawList.size() == 1 && rawList.get(0) == null)  ||  rawList.size() == 0){
                    LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
                }else{
                    // On page 1 the helper replaces the list; on later pages it appends, and it
                    // also receives the total.
                    LoadMoreListHelper.updateListData(adapter, emptyView, rawList, page > 1, resultData.getCount());
                }

            }

            @Override
            public void onError(boolean networkError, String msg) {
                //更新列表的加载状态
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, networkError, page > 1);

                // Rolls page back so the next load-more asks for the same page again. For example,
                // a failed page 3 leaves page at 2, and the next scroll requests 3. Page 1 is
                // never decremented.
                if (page > 1)
                    page--;
            }
        }) ;
        // Pull-to-refresh calls reloadPage, which only resets page to 1; the spinner comes from
        // onLoading when the request starts.
        binding.refreshLayout.setOnRefreshListener(this::reloadPage);
        //这里使用了BaseQuickAdapter默认的LoadMoreView作为底部加载更多的视图
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // This lambda is the listener the adapter's load-more module actually calls.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // For example, with count 25 and 25 items shown nothing is requested; with 20 shown,
            // page goes from 1 to 2 and page 2 is loaded.
            if (adapter != null && adapter.getData() != null && adapter.getData().size() >= count){
                return;
            }
            page ++;
            viewModel.loadLikedPosts(getUserId2(), page, 1);
        });
    }

    private void loadFirstPage(){
        // Resetting to 1 makes the next success replace the list. Load-more is disabled so
        // scrolling to the bottom cannot bump page while the first page is in flight.
        page = 1 ;
        viewModel.loadLikedPosts(getUserId2(), page, 1);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.refreshLayout.setRefreshing(true);
    }

    private void reloadPage(){
        page = 1 ;
        viewModel.loadLikedPosts(getUserId2(), page, 1);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViewModel must come first, because loadFirstPage calls the view model and the
        // load-more module it configures.
        initViewModel();
        loadFirstPage();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement UserOptListener; attaching to any other host throws
        // immediately.
        if (!(context instanceof UserOptListener)) {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
        userOptListener = (UserOptListener) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_like_post, container, false);
        initAdapter();
        initItemClick();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding a detached activity.
        userOptListener = null ;
    }

    @Override
    public void onLoadMore() {
        // Same total-count guard as the load-more lambda: no page is requested once every item
        // reported by count is in the adapter.
        if (adapter != null && adapter.getData().size() >= count){
            return;
        }
        page ++;
        viewModel.loadLikedPosts(getUserId2(), page, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so the host stops delivering responses to a
        // paused fragment.
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onRefresh() {
        // Unlike the swipe handler, this path also disables load-more and forces the spinner.
        loadFirstPage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int grantResult : grantResults) {
            if (grantResult != 0) {
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume; onPause removes it, so at most one registration is active at
        // a time.
        userOptListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }


}
