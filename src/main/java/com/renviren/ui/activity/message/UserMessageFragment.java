package com.renviren.ui.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupBasicInfo;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renviren.R;
import com.renviren.databinding.ActivityUserMessageBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.ConversationBean;
import com.renviren.ui.login.LoginActivity;

import app.common.base.callback.ResourceObserverCallback;

import java.util.ArrayList;
import java.util.List;

public class UserMessageFragment extends BaseFragment implements ResourceObserverCallback {

    public ActivityUserMessageBinding binding;
    public UserMessageAdapter adapter;

    public String targetId;
    public String defaultMessage = "没有收到新的消息";

    public List<Conversation> conversations = null;//会话列表

    public boolean skipReload = true;

    public static UserMessageFragment newInstance(String targetID) {
        UserMessageFragment fragment = new UserMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) return;
        this.targetId = bundle.getString("targetId", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = ActivityUserMessageBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        addDefaultConversations();
        setItemClickListener();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!skipReload) {
            loadConversations();
        }
        if (skipReload) {
            skipReload = false;
        }
    }

    public final void addDefaultConversations() {
        conversations = new ArrayList<>();
        conversations.add(new ConversationBean(getResourceString(R.string.txt_my_message_system), defaultMessage,
                R.mipmap.ic_user_msg_system, ConversationType.group));
        conversations.add(new ConversationBean(getResourceString(R.string.txt_my_message_attention), defaultMessage,
                R.mipmap.ic_user_msg_attention, ConversationType.single));
        conversations.add(new ConversationBean(getResourceString(R.string.txt_my_message_like), defaultMessage,
                R.mipmap.ic_user_msg_like, ConversationType.single));
        conversations.add(new ConversationBean(getResourceString(R.string.txt_my_message_comment), defaultMessage,
                R.mipmap.ic_user_msg_comment, ConversationType.single));
        loadConversations();
    }

    public final void setItemClickListener() {
        adapter.setOnItemClickListener(this::onItemClick);
    }

    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(UserTokenManager.getInstance().needUser()) {
            LoginActivity.startForResult(_mActivity);
            return;
        }

        if (adapter.getData() == null
                || adapter.getData().size() <= position) {
            return;
        }
        Object item = adapter.getData().get(position);
        if (item == null) {
            return;
        }
        Conversation conversation = (Conversation) item;

        String targetId = "";
        if (conversation.getType() == ConversationType.group) {
            long groupID = -1;
            if (conversation.getTargetInfo() instanceof GroupInfo) {
                GroupBasicInfo basicInfo = ((GroupInfo) conversation.getTargetInfo());
                if (basicInfo != null) {
                    groupID = basicInfo.getGroupID();
                }
            }
            UserSystemMessageActivity.startMessageDetailsActivity(_mActivity, groupID, "", conversation.getTitle());
        } else {
            targetId = conversation.getTargetId();
            if (TextUtils.isEmpty(targetId) && conversation.getTargetInfo() instanceof UserInfo) {
                UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
                if (userInfo != null) {
                    targetId = userInfo.getUserName();
                }
            }
            if (TextUtils.isEmpty(targetId)) {
                targetId = toTargetId(conversation.getTitle());
            }

            if (isInteractionType(targetId)) {
                start(NewAttentionFragment.newInstance(targetId));
            } else {
                UserSystemMessageActivity.startMessageDetailsActivity(_mActivity, -1, targetId, conversation.getTitle());
            }
        }
    }

    public final String toTargetId(String title) {
        String targetId = "";
        switch (title) {
            case "赞我的":
            case "like":
                targetId = "like";
                break;
            case "系统小助手":
            case "admin":
                targetId = "admin";
                break;
            case "关注我的":
            case "follow":
                targetId = "follow";
                break;
            case "评论我的":
            case "comment":
                targetId = "comment";
                break;
        }
        return targetId;
    }

    public final String toDisplayTitle(String title) {
        switch (title) {
            case "like":
                title = "赞我的";
                break;
            case "admin":
                title = "系统小助手";
                break;
            case "follow":
                title = "关注我的";
                break;
            case "comment":
                title = "评论我的";
                break;
        }
        return title;
    }

    public final void initViews() {
        binding.titleBar.backButton.setOnClickListener(v -> {
            if (_mActivity instanceof UserMessageActivity) {
                _mActivity.finish();
            } else {
                pop();
            }
        });
        binding.titleBar.titleText.setText("我的消息");
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        binding.messageList.setLayoutManager(layoutManager);
        adapter = new UserMessageAdapter();
        binding.messageList.setAdapter(adapter);
    }

    public final void loadConversations() {
        List<Conversation> jpushConversations = JMessageClient.getConversationList();
        if (jpushConversations != null && !jpushConversations.isEmpty()) {
            mergeConversations(jpushConversations);
        }
        adapter.setList(conversations);
        openTargetConversation();
    }

    public final void mergeConversations(List<Conversation> list) {
        String title;
        int size = list.size();
        Conversation conversation;
        for (int i = 0; i < size; i++) {
            conversation = list.get(i);
            if (conversation != null) {
                title = toDisplayTitle(conversation.getTitle());
                if (getResourceString(R.string.txt_my_message_like).equals(title)) {
                    conversations.set(2, conversation);
                } else if (getResourceString(R.string.txt_my_message_system).equals(title)) {
                    if ("admin".equals(conversation.getTargetId())) {
                        if (!conversations.contains(conversation)) {
                            conversations.add(conversation);
                        }
                    } else {
                        conversations.set(0, conversation);
                    }
                } else if (getResourceString(R.string.txt_my_message_attention).equals(title)) {
                    conversations.set(1, conversation);
                } else if (getResourceString(R.string.txt_my_message_comment).equals(title)) {
                    conversations.set(3, conversation);
                } else {
                    if (!conversations.contains(conversation)) {
                        conversations.add(conversation);
                    }
                }
            }
        }
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
        openTargetConversation();
    }

    public final boolean isInteractionType(String targetID) {
        return "like".equals(targetID)
                || "follow".equals(targetID)
                || "comment".equals(targetID);
    }

    public final String getResourceString(int resId) {
        return getResources().getString(resId);
    }

    public final void openTargetConversation() {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }

        for (int i = 0; i < conversations.size(); i++) {
            Conversation conversation = conversations.get(i);
            if (!TextUtils.isEmpty(targetId)) {
                if(conversation != null && targetId.equals(conversation.getTargetId())) {
                    onItemClick(adapter, null, i);
                    targetId = "";
                }
            }
        }
    }
}
