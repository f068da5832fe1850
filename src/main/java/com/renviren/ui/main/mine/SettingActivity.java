/*
 * Shows a settings screen with three rows (feedback, clear cache, about) and a logout button.
 * initView fills the list and wires the clicks. refreshCacheSize writes the current cache size
 * into row 1 and hides the logout button, and updateLogoutButton shows it again for non-guest
 * users, so the two must run in that order. Confirming the logout dialog hides the button, clears
 * the stored user and posts null on the "key_updata_dynamic" bus channel.
 */
package com.renviren.ui.main.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.google.common.collect.Lists;
import com.renviren.R;
import com.renviren.databinding.ActivitySettingBinding;
import com.renviren.manager.UserManager;
import com.renviren.ui.base.BaseActivity;
import com.xy51.libcommon.bean.PersonalItem;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.libcommon.moduler.adapter.RecyclerViewHolder;
import com.xy51.libcommon.moduler.adapter.SimpleRecyclerAdapter;
import com.xy51.libcommon.moduler.aop.SingleClick;
import shared.base.common.util.CacheUtil;
import lib.statusbar.util.StatusBarHelper;
import com.xy51.libcommon.util.ToastUtil;

import java.util.List;

public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding binding;
    /**
     * Rows in display order: onItemClicked's positions 0, 1 and 2 index into this list, and index
     * 1 is the cache row that refreshCacheSize and the clear action replace.
     */
    private List<PersonalItem> items;
    private SimpleRecyclerAdapter<PersonalItem> adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        StatusBarHelper.apply(this);
        StatusBarHelper.apply(this, binding.titleBar.statusBarView);
        binding.titleBar.titleText.setText("设置");
        binding.titleBar.backButton.setOnClickListener(this::onBackClicked);
        initView();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void initView() {
        binding.refreshLayout.e(true);
        binding.refreshLayout.c(false);
        binding.refreshLayout.b(false);
        /*
         * collect item data*/
        items = Lists.newArrayList(
                new PersonalItem(0, "问题反馈", ""),
                new PersonalItem(0, "清理缓存", ""),
                new PersonalItem(0, "关于我们", "")
        );

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row binds two PersonalItem getters into the left label and the number view of
        // item_mine_setting_layout.
        adapter = new SimpleRecyclerAdapter<PersonalItem>(items, R.layout.item_mine_setting_layout) {
            @Override
            protected void bindItem(RecyclerViewHolder holder, PersonalItem mm,int pos) {
                holder.setText(R.id.itemPerRcyLeftTv, (CharSequence) mm.getRcyLeftTv());
                holder.setText(R.id.itemNumber, (CharSequence) mm.getRcyRightTvNum());
            }
        };

        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClicked);

        // refreshCacheSize sets the logout button to GONE, so updateLogoutButton must come after
        // it to show the button for a non-guest user; for a guest it stays hidden.
        refreshCacheSize();

        updateLogoutButton();

        binding.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick(interval = 300)
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
    }

    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                //openFeedbackActivity
                FeedbackAPI.openFeedbackActivity();
                break;
            case 1:
                //onClear cache
                try {
                    // The size is read before clearing so the toast can report how much was
                    // removed; a result equal to the literal "0.00k" counts as nothing to clear
                    // and only shows the total_cache_size message.
                    String totalCacheSize = CacheUtil.getTotalCacheSize(this);
                    if ("0.00k".equals(totalCacheSize)) {
                        ToastUtil.show(getString(R.string.total_cache_size));
                    } else {
                        // The row is reset to "0" and re-bound before the files are removed; any
                        // exception from reading or clearing is caught and printed, and the screen
                        // stays open.
                        items.set(1, new PersonalItem(0, "清理缓存", "0"));
                        adapter.setData(items);
                        updateLogoutButton();
                        CacheUtil.clearAllCache(this);
                        ToastUtil.show("您已清理 " + totalCacheSize + " 缓存！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case 3:
                showLogoutDialog();
                break;
        }
    }

    /**
     * Only ever makes the button visible; hiding it is left to refreshCacheSize.
     */
    private void updateLogoutButton() {
        if (!UserManager.getInstance().isGuest()) {
            binding.logoutButton.setVisibility(View.VISIBLE);
        }
    }

    private void refreshCacheSize() {
        try {
            String totalCacheSize = CacheUtil.getTotalCacheSize(this);
            items.set(1, new PersonalItem(0, "清理缓存", totalCacheSize));
            adapter.setData(items);
            // If getTotalCacheSize throws, this line is skipped and the button keeps its current
            // visibility.
            binding.logoutButton.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    final void showLogoutDialog() {
        // global dialog style settings
        com.kongzue.dialog.b.a_2.d = 2;
        com.kongzue.dialog.b.a_2.b = false;

        com.kongzue.dialog.b.b.show(this, "提示", "您确定要退出登录吗?", "确定", this::onLogoutConfirmed)
                .a(new com.kongzue.dialog.util.c().a(true).b(Color.rgb(253, 130, 255)).a(10));
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        // Hides the logout button through refreshCacheSize, sets the user to id 0 with no data,
        // then posts null on "key_updata_dynamic" to notify that channel's observers.
        refreshCacheSize();
        UserManager.getInstance().setUser(0L, null);
        LiveDataBus.get().with("key_updata_dynamic").setValue(null);
    }
}
