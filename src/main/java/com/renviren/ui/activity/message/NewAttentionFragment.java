package com.renviren.ui.activity.message;

import android.app.Activity;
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

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentNewsAttentionBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.comic.ComicDetailFragment;
import com.renviren.ui.fragment.function.topic.CommentDetailFragment;
import com.renviren.ui.fragment.main.mine.AttentionFragment;
import com.renviren.ui.v2.post.PostV2ImageDetailsFragment;
import com.renviren.ui.v2.post.PostV2VideoDetailsFragment;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.pkg.UserInfoByPost;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;
import app.ui.misc.PostDetailFragmentFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Describe  消息Fragment
 */
public class NewAttentionFragment extends BaseFragment implements ResourceObserverCallback {


    public FragmentNewsAttentionBinding binding;

    public NewAttentionAdapter adapter;
    public EmptyView emptyView;
    public PostingBean postingBean;


    public String targetId;

    //会话
    public Conversation conversation;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public UserViewModel userViewModel;

    /**
     * The target id is stored under the Bundle class name as its key. onCreate reads it back with
     * the same key, so both places must change together.
     */
    public static NewAttentionFragment newInstance(String targetId){
        Bundle args = new Bundle();
        args.putString(args.getClass().getName(),targetId);
        NewAttentionFragment fragment = new NewAttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments targetId stays null. The title and hint are then "", and
        // initConversation receives null.
        if (null == arguments) {
            return;
        }
        targetId = arguments.getString(arguments.getClass().getName());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initRecyclerView runs here because it creates the adapter and emptyView, which
        // onViewCreated uses next.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news_attention, container, false);
        initRecyclerView();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: updateEmptyView loads the first page, initItemClick needs the adapter,
        // and observeUser needs the view lifecycle owner.
        updateEmptyView();
        initItemClick();
        observeUser();
    }

    /**
     * Update the View
     */
    public final void updateEmptyView() {
        emptyView.showExpect(getEmptyHint(targetId));
        binding.titleBar.titleText.setText(getTitle(targetId));
        initConversation(targetId);
    }

    /**
     * Item Click事件
     */
    public final void initItemClick() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Message message = (Message) adapter.getItem(position);
            Map<String, String> extraMap = message.getContent().getStringExtras();
            // Taps on messages without extras are ignored.
            if (extraMap.size() < 1) {
                return;
            }
            // 内容类型 1: 帖子 3: 评论 4:关注
            String contentType = extraMap.get("contentType");
            String pushUserId = extraMap.get("pushUserId");
            String pushType = extraMap.get("pushType");
            String contentId = extraMap.get("contentId");
            String parentCommentId = extraMap.get("parentCommentId");
            String commenyId = extraMap.get("commenyId");
            String postingType = extraMap.get("postingType");
            String resourceId = extraMap.get("resourceId");
            String resourceType = extraMap.get("resourceType");
            String createWorkId = extraMap.get("createWorkId");
            String createType = extraMap.get("createType");

            // Each tap replaces postingBean, and the user observer always works on the latest one.
            // Missing numeric extras become 0, while non-numeric ones throw NumberFormatException.
            postingBean = new PostingBean();
            postingBean.setContentId(Integer.parseInt(null != contentId ? contentId : "0"));
            postingBean.setUserId(Long.parseLong(null == pushUserId ? "0" : pushUserId));
            // The id starts as contentId. For contentType 3 it is overwritten with resourceId.
            postingBean.setId(Integer.parseInt(null == contentId ? "0" : contentId));
            postingBean.setPostingType(Integer.parseInt(null != postingType ? postingType : "0"));
            postingBean.setCommentCommentId(Integer.parseInt(null == commenyId ? "0" : commenyId));
            postingBean.setParentCommentId(Integer.parseInt(null == parentCommentId ? "0" : parentCommentId));
            postingBean.setPushType(Integer.parseInt(null == pushType ? "0" : pushType));



            //contentType : 1 帖子
            if ("1".equals(contentType)) {
                openPostingDetail(postingBean);
            }
            //contentType：3，则解析resourceType
            if ("3".equals(contentType)) {
                int resourceIdInt = Integer.parseInt(null == resourceId ? "0" : resourceId);
                postingBean.setId(resourceIdInt);

                //resourceType ：1 帖子
                if ("1".equals(resourceType)) {
                    openPostingDetail(postingBean);
                }
                //  resourceType:2 ， 综合资源
                if ("2".equals(resourceType)) {
                    _mActivity.start(ComicDetailFragment.newInstance(postingBean, resourceIdInt));
                }

                // resourceType: 3 ，直接进入评论详情
                if ("3".equals(resourceType)) {
                    _mActivity.start(CommentDetailFragment.newInstanceWithPosting(postingBean, resourceIdInt));
                }
            }

            // postingType：3 投稿，进入作品详情
            if ("3".equals(postingType)) {
                // A missing createWorkId shows a toast and returns, which also skips the
                // contentType 4 check below.
                if (null == createWorkId) {
                    ToastUtils.show("作品已删除或者未通过审核！");
                    return;
                }
                boolean isVideo = "2".equals(createType);
                // Video works start as SINGLETASK, and all other works start as STANDARD.
                _mActivity.start(PostDetailFragmentFactory.createCreationDetails(this, Integer.parseInt(createWorkId), isVideo),
                        isVideo ? ISupportFragment.SINGLETASK : ISupportFragment.STANDARD);
            }

            //4：重定向关注界面
            if ("4".equals(contentType)) {
                _mActivity.start(AttentionFragment.newInstance(1));
            }

        });
    }

    /**
     * Init a RecyclerView
     */
    public final void initRecyclerView() {
        // Both the title bar back button and the back press go through exitChat.
        binding.titleBar.backButton.setOnClickListener(v ->  exitChat());
        emptyView = new EmptyView(_mActivity);
        // Tapping the empty view reloads the first page.
        emptyView.setOnClickListener(v -> loadMessages());

        binding.newsList.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new NewAttentionAdapter();
        binding.refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.refreshLayout.setOnRefreshListener(this::loadMessages);
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.setEmptyView(emptyView);
        binding.newsList.setAdapter(adapter);
    }

    /**
     * Observe user information, then open the posting detail
     */
    public final void observeUser() {
        // viewModelFactory has to be injected before onViewCreated runs.
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        // The observer is bound to the view lifecycle. On success, the poster's id, nickname and
        // portrait fill postingBean before the detail opens. On a cache error, the detail opens
        // with the data already set.
        userViewModel.userInfoByPost.observe(getViewLifecycleOwner(), new BaseObserver<UserInfoByPost>() {
            @Override
            public void onSuccess(UserInfoByPost userInfoByPost) {
                hideLoadingLater();
                postingBean .setUserId(userInfoByPost.getId());
                postingBean .setNickName(userInfoByPost.getNickname());
                postingBean .setPortraitUrl(userInfoByPost.getPortraitUrl());
                openPostingDetail(postingBean );
            }

            @Override
            public void onCacheError() {
                hideLoadingLater();
                openPostingDetail(postingBean);
            }

            @Override
            public void onError(boolean netWordError, String message) {
                hideLoadingLater();
                NewAttentionFragment.this.showToast(message);
            }
        });
    }

    /**
     * Load messages
     */
    public final void loadMessages() {
        // Every path here ends the refresh indicator and replaces the whole list.
        if (null == conversation) {
            adapter.setList(new ArrayList<>());
            binding.refreshLayout.setRefreshing(false);
            return;
        }
        // The first page holds the 18 newest messages, starting at offset 0.
        List<Message> msgs = conversation.getMessagesFromNewest(0, 18);
        if (null == msgs || msgs.isEmpty()) {
            adapter.setList(new ArrayList<>());
            binding.refreshLayout.setRefreshing(false);
            return;
        }
        adapter.setList(msgs);
        binding.refreshLayout.setRefreshing(false);
    }

    /**
     * 退出聊天界面
     */

    public final void exitChat() {
        // When ensureLoggedIn returns false, the unread count is reset and the conversation is
        // exited before closing.
        if (!ensureLoggedIn()) {
            if (null != conversation) conversation.resetUnreadCount();
            JMessageClient.exitConversation();
        }
        Activity activity = this._mActivity;
        // Inside NewAttentionActivity the whole activity finishes. Under any other host only this
        // fragment is popped.
        if (activity instanceof NewAttentionActivity) {
            activity.finish();
        } else {
            pop();
        }
    }

    public final void loadMore() {
        if (null == conversation) {
            adapter.getLoadMoreModule().loadMoreEnd(false);
            return;
        }
        // The offset is the number of rows already shown, so pages follow on. For example, with 36
        // rows loaded the call asks for messages 36 to 53. An empty result ends loading more.
        List<Message> msgs = conversation.getMessagesFromNewest(adapter.getData().size(), 18);
        if (null == msgs || msgs.isEmpty()) {
            adapter.getLoadMoreModule().loadMoreEnd(false);
            return;
        }
        adapter.addData(msgs);
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * Create conversation message
     *
     * @param targetId #targetId
     */
    public final void initConversation(String targetId) {
        // Reuses the existing single conversation for targetId, or creates one, and then loads the
        // first page.
        conversation = JMessageClient.getSingleConversation(targetId, "YOUR_JMESSAGE_APP_KEY");
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(targetId, "YOUR_JMESSAGE_APP_KEY");
        }
        loadMessages();
    }

    /**
     * Maps the category to the title. An unknown or null category gives "".
     */
    public final String getTitle(String targetId){
        if ("like".equals(targetId)){
            return "赞我的";
        }
        if ("admin".equals(targetId)){
            return "系统小助手";
        }
        if ("follow".equals(targetId)){
            return "关注我的";
        }
        if ("comment".equals(targetId)){
            return "评论我的";
        }
        return "";
    }

    public final String getEmptyHint(String targetId){
        if ("like".equals(targetId)){
           return "还没有人赞你哦~~";
        }
        if ("admin".equals(targetId)){
            return "暂无系统消息哦~";
        }
        if ("follow".equals(targetId)){
            return"还没有人关注你哦~~";
        }
        if ("comment".equals(targetId)){
            return "还没有人评论你哦~~";
        }
        return "";
    }

    public final void openPostingDetail(PostingBean postingBean) {
        // postingType 1: image post, 2: video post
        if (1 == postingBean.getPostingType()) {
            _mActivity.start(PostV2ImageDetailsFragment.createWithBean(postingBean,true));
        }
        if (2 == postingBean.getPostingType()) {
            _mActivity.start(PostV2VideoDetailsFragment.newInstanceWithBean(postingBean,true));
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        exitChat();
        return true;
    }


}
