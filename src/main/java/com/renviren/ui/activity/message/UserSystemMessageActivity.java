package com.renviren.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.ActivityUserSystemMessageBinding;
import com.renviren.ui.base.BaseActivity;
import com.renviren.widget.EmptyView;

import app.ui.misc.ScreenUtils2;
import lib.statusbar.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class UserSystemMessageActivity extends BaseActivity {

    public ActivityUserSystemMessageBinding binding;
    public UserSystemMessageAdapter adapter;

    public long groupId = -1;//群组ID
    public String singleId = "";//用户name
    public String title = "";//title

    public Conversation conversation;//会话

    public boolean hasMore = true;//是否有更多消息
    public EmptyView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_system_message);

        groupId = getIntent().getLongExtra("groupId", -1);
        singleId = getIntent().getStringExtra("singleId");
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(R.string.txt_my_message_system);
        }

        initView();
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            binding.unbind();
        }
        JMessageClient.exitConversation();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (conversation != null) {
            conversation.resetUnreadCount();
        }
    }

    public static void startMessageDetailsActivity(Context context, long groupId) {
        UserSystemMessageActivity.startMessageDetailsActivity(context, groupId, "", "");
    }

    public static void startMessageDetailsActivity(Context context, long groupId, String singleId, String title) {
        Intent intent = new Intent(context, UserSystemMessageActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("singleId", singleId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public final void loadConversation() {
        if (groupId < 0) {
            if (TextUtils.isEmpty(singleId)) {
                adapter.setList(new ArrayList<>());
                return;
            }
            conversation = JMessageClient.getSingleConversation(singleId, "YOUR_JMESSAGE_APP_KEY");
            if (conversation == null) {
                conversation = Conversation.createSingleConversation(singleId, "YOUR_JMESSAGE_APP_KEY");
            }
        } else {
            conversation = JMessageClient.getGroupConversation(groupId);
        }

        refresh();
    }

    public final void initView() {
        StatusBarHelper.setTranslucent(this);
        binding.titleBar.titleText.setText(title);
        binding.titleBar.backButton.setOnClickListener(v -> {
            finish();
        });

        setupViews();
    }

    public final void setupViews() {
        emptyView = new EmptyView(this);
        emptyView.setBackgroundColor(Color.WHITE);
        emptyView.showExpect("还没有消息哦~");
        emptyView.setOnClickListener(view -> refresh());

        binding.rootLayout.setBackgroundColor(Color.TRANSPARENT);
        binding.refreshLayout.setBackgroundColor(getResources().getColor(R.color.gray_F2F7FA));
        binding.refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.refreshLayout.setOnRefreshListener(this::refresh);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.dynamicList.setLayoutManager(layoutManager);
        adapter = new UserSystemMessageAdapter();
        adapter.setEmptyView(emptyView);
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMessages(adapter.getData().size()));

        binding.dynamicList.setAdapter(adapter);

        loadConversation();
    }

    public final void refresh() {
        loadMessages(0);
        binding.refreshLayout.setRefreshing(false);
    }

    public final void loadMessages(int offset) {
        if (conversation == null) {
            return;
        }

        if (!hasMore && offset > 0) {
            return;
        }

        if (groupId < 0 && TextUtils.isEmpty(singleId)) {
            return;
        }

        int maxNum = offset == 0 ? Math.max(conversation.getUnReadMsgCnt(), 20) : 20;
        List<Message> messages = conversation.getMessagesFromNewest(offset, maxNum);
        if (messages == null || messages.isEmpty()) {
            hasMore = false;
            if (offset > 0) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.setList(new ArrayList<>());
            }
            return;
        }

        binding.dynamicList.setPadding(0, 0, 0, ScreenUtils2.dpToPx(18.0F));

        hasMore = true;
        if (offset > 0) {
            adapter.addData(messages);
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            adapter.setList(messages);
        }
    }
}
