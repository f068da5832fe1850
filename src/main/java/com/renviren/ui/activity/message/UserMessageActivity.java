package com.renviren.ui.activity.message;

import android.content.Intent;
import android.os.Bundle;

import cn.jpush.im.android.api.JMessageClient;

import com.renviren.ui.base.BaseUserOptActivity;

import me.leolin.shortcutbadger.ShortcutBadger;
import me.yokeyword.fragmentation.ISupportFragment;

public class UserMessageActivity extends BaseUserOptActivity  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A null intent gives "", but a present intent without the extra gives null.
        String targetId = null == intent ? "" : intent.getStringExtra("targetId");
        loadRootFragment(android.R.id.content, UserMessageFragment.newInstance(targetId));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume sets the launcher badge to the current total of unread messages.
        ShortcutBadger.applyCount(getApplicationContext(), JMessageClient.getAllUnReadMsgCount());
    }

    /**
     * A re-delivered intent updates the target id of the top UserMessageFragment instead of adding
     * a new one. Any other top fragment ignores it.
     */
    public final void handleNewIntent(Intent intent) {
        if (null == intent) {
            return;
        }
        String targetId = intent.getStringExtra("targetId");
        ISupportFragment fragment = getTopFragment();
        if (null != fragment && fragment instanceof UserMessageFragment) {
            UserMessageFragment msgFragment = (UserMessageFragment) fragment;
            msgFragment.setTargetId(targetId);
        }
    }
}
