/*
 * Shows the settings screen: a fixed list of five rows (cache size, about, privacy policy, user
 * agreement and upgrade check) plus a logout button. onCreate fills the binding, builds the list
 * and adapter, and sets up the upgrade view model. Only then does it attach the click handlers,
 * since they need both the adapter and the view model. Row clicks are matched by position. The
 * upgrade check shows a loading state, queries the view model and lets UpdateManager decide
 * whether to start an upgrade, with this activity receiving its button callbacks. Logout is
 * reached through LogoutClickListener and a confirmation dialog.
 */
package com.renviren.ui.fragment.main.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jpush.im.android.api.JMessageClient;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.service.DownloadService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.RenvirenApp;
import com.renviren.R;
import com.renviren.databinding.ActivitySettingBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.activity.h5.H5CommonActivity;
import com.renviren.ui.base.BaseActivity;
import com.renviren.viewModel.upgrade.UpgradeViewModel;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.PersonalItem;
import com.xy51.libcommon.bean.VersionUpgrade;
import com.xy51.librepository.BaseObserver;

import com.google.common.collect.Lists;

import java.util.List;

import javax.inject.Inject;

import app.readtime.ReadTimeManager;
import app.ui.dialog.CommonDialog;
import app.update.notification.UpdateManager;
import app.common.base.event.bus.LiveDataBus;
import app.common.util.DeviceUtils;
import shared.base.common.util.CacheUtil;
import lib.statusbar.util.StatusBarHelper;

public class SettingActivity extends BaseActivity implements OnButtonClickListener {

    public ActivitySettingBinding binding;
    public BaseQuickAdapter<PersonalItem, BaseViewHolder> adapter;
    /**
     * Backing list for the adapter; index 0 is the cache row that clearCache and refreshCacheSize
     * replace.
     */
    public List<PersonalItem> items;
    public UpgradeViewModel viewModel;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        initView();
        observeUpgrade();
        bindListeners();
    }

    public final void initView() {
        StatusBarHelper.setTranslucent(this);
        StatusBarHelper.fitTitleBar(this, binding.titleBar.statusBarView);
        binding.titleBar.titleText.setText("设置");
        binding.titleBar.backButton.setOnClickListener(view -> finish());

        // a static page in an over-scroll container: no refresh, no load-more

        binding.refreshLayout.setEnabled(false);

        // Row order is tied to the switch in bindListeners, so moving a row here needs the
        // matching case moved there.
        items = Lists.newArrayList(new PersonalItem(0, "清理缓存", ""),
                new PersonalItem(0, "关于我们", ""),
                new PersonalItem(0, "隐私政策", ""),
                new PersonalItem(0, "用户协议", ""),
                new PersonalItem(0, "检查更新", ""));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<PersonalItem, BaseViewHolder>(R.layout.item_mine_setting_layout, items) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, PersonalItem item) {
                holder.setText(R.id.itemPerRcyLeftTv, item.getRcyLeftTv());
                holder.setText(R.id.itemNumber, item.getRcyRightTvNum());
            }
        };
        binding.recyclerView.setAdapter(adapter);

        refreshCacheSize();
        // Runs after refreshCacheSize, which hides the button when the size is read, so this line
        // decides its visibility: gone when isUserRequired is true.
        binding.button.setVisibility(isUserRequired() ? View.GONE : View.VISIBLE);
    }

    public final void bindListeners() {
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            switch (position) {
                case 0:
                    clearCache();
                    break;
                case 1:
                    openAboutPage();
                    break;
                case 2:
                    openWebPage("http://h5system.app.example/app/eula.html#/PrivacyPolicy");
                    break;
                case 3:
                    openWebPage("http://h5system.app.example/app/eula.html#/UserAgreement");
                    break;
                case 4:
                    checkForUpgrade();
                    break;
            }
        });
        View.OnClickListener listener = new LogoutClickListener(this);
        binding.button.setOnClickListener(listener);
    }

    public final void observeUpgrade() {
        // Scoped to the activity, and the observer stays bound for the activity's lifetime;
        // checkForUpgrade needs this view model, so it must not run before this.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UpgradeViewModel.class);
        viewModel.getUpgradeResult().observe(this, new BaseObserver<VersionUpgrade>() {
            @Override
            public void onComplete() {
                loadingHide();
            }

            @Override
            public void onError(boolean isCacheData, String error) {
                showToast(error);
            }

            @Override
            public void onSuccess(VersionUpgrade data) {
                // A null result ends quietly, without the up-to-date toast.
                if (data == null) {
                    return;
                }
                // A false result from startUpgrade is reported as already being the latest
                // version.
                if (!startUpgrade(data)) {
                    showToast("已经是最新版本");
                }
            }
        });
    }

    public final void checkForUpgrade() {
        // The loading state is cleared by the observer's onComplete. The query sends the installed
        // version code, the fixed 1035 and the app channel.
        loadingShow();
        int versionCode = DeviceUtils.getVersionCode();
        String channel = RenvirenApp.getApp().getAppChannel();
        viewModel.queryUpgrade(versionCode, 1035, channel);
    }

    public final boolean startUpgrade(VersionUpgrade upgrade) {
        return UpdateManager.checkAndStart(this, upgrade, "com.renviren.module.upgrade", this);
    }

    @Override
    public void onButtonClick(int id) {
        // This handles ids 0 and 1: 0 logs UPGRADE_OK and starts the download service, and 1 only
        // logs UPGRADE_CANCEL; other ids are ignored.
        if (id == 0) {
            StatisticUtils.onEvent(this, "UPGRADE_OK");
            DownloadService.start(this);
        } else if (id == 1) {
            StatisticUtils.onEvent(this, "UPGRADE_CANCEL");
        }
    }

    public final void openAboutPage() {
        openWebPage("http://h5system.app.example/app/eula.html#/About");
    }

    public final void openWebPage(String url) {
        H5CommonActivity.goToAgreementActivity(this, url);
    }

    public final void clearCache() {
        try {
            String tempTotalCacheSize = CacheUtil.getTotalCacheSize(this);
            // The check is an exact match on the formatted size string: "0.00k" counts as empty,
            // while any other text, such as "1.25M", is cleared and shown in the toast.
            if (tempTotalCacheSize.equals("0.00k")) {
                showToast(getString(R.string.total_cache_size));
            } else {
                // The row is reset to 0.00k before clearAllCache runs, so if clearing throws, the
                // row still reads 0.00k and the exception is only printed.
                items.set(0, new PersonalItem(0, "清理缓存", "0.00k"));
                adapter.setList(items);
                CacheUtil.clearAllCache(this);
                showToast("您已清理 " + tempTotalCacheSize + " 缓存！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshCacheSize() {
        try {
            String tempTotalCacheSize = CacheUtil.getTotalCacheSize(this);
            items.set(0, new PersonalItem(0, "清理缓存", tempTotalCacheSize));
            adapter.setList(items);
            binding.button.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void logout() {
        // Nothing changes unless the user answers. The sign-out steps sit in the negative
        // callback, and both callbacks dismiss the dialog by returning true.
        CommonDialog.showCommonDialog(this, "您确定要退出登录吗?", new CommonDialog.Callback() {
            @Override
            public boolean shouldDismissOnNegative() {
                // 用户退出登录
                refreshCacheSize();
                UserTokenManager.getInstance().updateToken(null);
                JMessageClient.logout();
                ReadTimeManager.getInstance().setRewardReady(false);
                // setValue delivers to observers at once and must be called on the main thread,
                // while postValue hands -1 to the main thread to deliver later.
                LiveDataBus.get().with("key_update_dynamic").setValue(null);
                LiveDataBus.get().with("change_main_tab").postValue(-1);
                return true;
            }

            @Override
            public boolean shouldDismissOnPositive() {
                return true;
            }
        });
    }

    /**
     * Static bridge that LogoutClickListener uses to reach logout.
     */
    public static void logoutUser(SettingActivity activity) {
        activity.logout();
    }

}
