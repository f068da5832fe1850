/*
 * Hosts the app's main screen: a bottom bar with four content tabs plus a publish entry, where
 * each tab is a child fragment shown or hidden in one container. A splash configuration passed in
 * the arguments chooses the first tab and the bar's icons. onCreate reads that configuration
 * before onCreateView binds the bar, and onActivityCreated then loads the child fragments and
 * listens on the "change_main_tab" bus channel. After lazy init, an upgrade query runs; its result
 * either hands off to the update flow or falls through to fetching an advertisement, which is
 * shown in a dialog once per id. Back presses need two taps within two seconds to finish the
 * activity.
 */
package com.renviren.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.service.DownloadService;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renviren.RenvirenApp;
import com.renviren.R;
import com.renviren.databinding.FragmentMainBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.splash.SplashConfigBean;
import com.renviren.ui.fragment.main.home.HomeCreationFragment;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnMainListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.v2.creation.CreationV2Fragment;
import com.renviren.ui.v2.main.HomeCircleFragment;
import com.renviren.ui.v2.main.HomeFragment;
import com.renviren.ui.v2.main.MineV2Fragment;
import com.renviren.util.net.APIRequestHelper;
import com.renviren.viewModel.upgrade.UpgradeViewModel;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.AdBean;
import com.xy51.libcommon.bean.VersionUpgrade;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.common.util.DeviceUtils;
import app.base.core.util.PreferenceHelper;
import app.common.util.ToastUtils;
import app.ui.misc.ConstraintBuilder;
import app.ui.misc.DraftStore;
import app.ui.misc.PostDetailFragmentFactory;
import app.inject.AdResultTypeToken;
import app.ui.dialog.BlankDialog;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.WelfareDialog;
import app.mine.inject.welfare.BargainClipboardHelper;
import app.update.notification.UpdateManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.ExtraTransaction;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MainFragment extends BaseFragment implements ResourceObserverCallback, OnContentFullListener, OnStartFragmentListener, OnButtonClickListener {


    /**
     * Bundle key under which newInstance stores the splash config and readArguments reads it back.
     */
    private static final String PARAM_CONFIG_KEY = "param_config";

    /**
     * Zero-based index of the tab shown at start, derived in readArguments and passed to
     * loadMultipleRootFragment and the delayed bar check.
     */
    public int initialTab;
    public SplashConfigBean splashConfig;
    public AdBean advertisement;
    public BlankDialog dialog;
    public OnMainListener onMainListener;
    public FragmentMainBinding binding;
    /**
     * Last bulge state seen by onViewChanged, starting false, so repeated calls with an unchanged
     * state are ignored.
     */
    public boolean lastViewState;
    /**
     * Child fragments in tab order; switchTab indexes it directly with bar indices 0 to 3, so this
     * order must match the bottom bar's order.
     */
    public BaseFragment[] fragments;
    /**
     * Result of the clipboard check; fetchAdvertisement shows a cached advertisement only while
     * this is true.
     */
    public boolean adReady = true;

    public ViewModelProvider.Factory viewModelFactory;
    public UpgradeViewModel upgradeViewModel;

    public HomeFragment homeFragment;
    public HomeCreationFragment homeCreationFragment;
    public HomeCircleFragment homeCircleFragment;
    public MineV2Fragment mineFragment;

    //记录两次按下back 按钮的时间
    public long lastBackPressTime = 0;

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean shouldAdjustKeyboard() {
        return false;
    }

    /**
     * Puts the config into the fragment's arguments, which the framework restores when it
     * re-creates the fragment.
     */
    public static MainFragment newInstance(final SplashConfigBean config) {

        final Bundle args = new Bundle();
        args.putParcelable(PARAM_CONFIG_KEY, config);

        final MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupFragments();

        observeTabChange();
    }

    /**
     * 在这里建立与主界面tab的通信
     */
    public final void observeTabChange() {
        // Observed with this fragment as lifecycle owner; negative indices are ignored, and any
        // other index switches away from the tab the bar had checked before.
        LiveDataBus.get().with("change_main_tab", Integer.class).observe(this, index -> {
            if (index < 0) return;
            onChangeTab(index, binding.bottomBar.getOldCheckIndex());
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement OnMainListener, because setupTabBar calls it during
        // onCreateView; any other host fails at attach time.
        if (context instanceof OnMainListener) {
            onMainListener = (OnMainListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnMainListener");
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Example: a press at t=0 records the time and shows a hint; a second press at t=1500 ms
        // is under 2000 ms and finishes the activity, while one at t=2500 ms just restarts the
        // window. Returns true in every case, so the press is not passed on.
        if (System.currentTimeMillis() - lastBackPressTime < 2 * 1000) {
            _mActivity.finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            showToast(R.string.press_again_exit);
        }

        return true;
    }

    /**
     * 监听更新弹框，按钮点击事件
     */
    @Override
    public void onButtonClick(int which) {
        // Which 0 records the confirm event and starts the download service, 1 records the cancel
        // event, and any other value is ignored.
        switch (which) {
            case 0:
                StatisticUtils.onEvent(_mActivity, "UPGRADE_OK");
                DownloadService.start(_mActivity);
                break;
            case 1:
                StatisticUtils.onEvent(_mActivity, "UPGRADE_CANCEL");
                break;
        }
    }

    @Override
    public void onChangeTab(final int index, final int oldIndex) {
        switchTab(index, oldIndex);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because tab switching, constraint changes and the
        // clipboard check all read it later.
        binding = FragmentMainBinding.inflate(inflater);

        // Needs readArguments to have run in onCreate, so that splashConfig and initialTab are
        // already set.
        setupTabBar();

        return binding.getRoot();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener so the detached fragment no longer references its activity.
        releaseDialog();

        onMainListener = null;
    }

    @Override
    public void onViewChanged(final boolean visible, final boolean bulgeShown) {
        // Only the bulge flag decides the layout; the visible argument is not used.
        if (lastViewState == bulgeShown) {
            return;
        }
        lastViewState = bulgeShown;

        // 调整容器底部的约束
        if (bulgeShown) {
            // With the bulge shown, the container's bottom is reconnected with target 0; when
            // hidden, it is connected to the top of the bottom bar, so the content ends above the
            // bar.
            final ConstraintBuilder.Connector connector = new ConstraintBuilder(binding.mainLayout).getConnector();
            connector.connectBottomToBottom(binding.bulgeContainer.getId(), 0);
            connector.apply();
        } else {
            final ConstraintBuilder.Connector connector = new ConstraintBuilder(binding.mainLayout).getConnector();
            connector.connectBottomToTop(binding.bulgeContainer.getId(), binding.bottomBar.getId());
            connector.apply();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Posted, so the clipboard check and the upgrade query run on a later pass of the main
        // loop rather than inside the lazy-init callback.
        post(this::initAfterStart);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Creates upgradeViewModel, which uploadChannelInfo uses, so this must happen before the
        // posted lazy init runs.
        observeUpgrade();
    }

    //初始化
    public final void initAfterStart() {
        updateAdState();

        //上报渠道码
        uploadChannelInfo();
    }

    /**
     * 上报渠道信息
     */
    public final void uploadChannelInfo() {
        final int versionCode = DeviceUtils.getVersionCode();
        final String channelCode = RenvirenApp.getApp().getAppChannel();

        // The result does not come back here; it arrives through the observer set up in
        // observeUpgrade.
        upgradeViewModel.queryUpgrade(versionCode, 1035, channelCode);
    }


    /**
     * 创建各个 fragment
     */
    public final void setupFragments() {
        // Skips rebuilding when the child fragments are already present, so the same set is not
        // loaded into the container twice.
        if (findChildFragment(homeFragment.getClass()) != null && fragments != null) {
            return;
        }

        fragments = new BaseFragment[]{
                homeFragment,
                homeCreationFragment,
                homeCircleFragment,
                mineFragment,
        };

        // initialTab chooses which of the four fragments is visible first; the others are added
        // hidden.
        loadMultipleRootFragment(binding.bulgeContainer.getId(), initialTab, fragments);
    }

    @Override
    public void startFragment(BaseFragment fragment) {
        start(fragment);
    }

    @Override
    public void startFragmentForResult(BaseFragment fragment, int requestCode) {
        startForResult(fragment, requestCode);
    }

    @Override
    public void startFragment(BaseFragment fragment, int mode) {
        start(fragment, mode);
    }

    /**
     * 进入创作空间
     */
    public void onPublishClick() {

        StatisticUtils.onEvent(_mActivity, "V2_PUBLISH_CREATION");

        // A draft id of 0 means there is no saved draft, so creation opens fresh with id -1.
        long draftId = DraftStore.getDraftId();
        if (0 == draftId) {
            openCreation(-1, false);
        } else {

            // By the callbacks, the negative button resumes the draft and the positive button
            // starts a fresh creation; both return true so the dialog closes.
            CommonDialog.showCommonDialog(_mActivity, "是否继续创作？", "检测到您有上次未保存的记录",
                    "取消", "确定", new CommonDialog.Callback() {
                        @Override
                        public boolean shouldDismissOnNegative() {
                            openCreation(draftId, true);
                            return true;
                        }

                        @Override
                        public boolean shouldDismissOnPositive() {
                            openCreation(-1, false);

                            return true;
                        }
                    });
        }
    }

    /**
     * 进入新的 Fragment
     *
     * @param creationId 草稿id
     * @param isDraft    是否是草稿
     */
    public final void openCreation(long creationId, boolean isDraft) {
        // The animations set on this transaction apply to the creation screen started through it.
        ExtraTransaction transaction = extraTransaction();

        transaction.setCustomAnimations(R.anim.v_fragment_enter,
                R.anim.v_fragment_pop_exit,
                R.anim.v_fragment_pop_enter,
                R.anim.v_fragment_exit);

        transaction.start(CreationV2Fragment.newInstance(creationId, isDraft));
    }

    /**
     * 读取 arguments 里携带的参数
     */
    public final void readArguments() {
        final Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        splashConfig = arguments.getParcelable(PARAM_CONFIG_KEY);
        if (splashConfig == null) {
            return;
        }

        // Page types in the config start at one, so subtracting one gives the tab index, clamped
        // at 0. Example: type 3 gives tab 2, and type 0 or 1 gives tab 0.
        initialTab = Math.max(splashConfig.getFirstPageType() - 1, 0);
    }

    /**
     * 检测剪切板
     */
    public final void updateAdState() {
        // Before the view exists the check is posted on the fragment, and afterwards on the bottom
        // bar; either way it runs later on the main thread and its result becomes adReady.
        if (null == binding) {
            post(() -> {
                adReady = BargainClipboardHelper.checkClipboardForBargain(_mActivity, this);

            });
        } else {

            binding.bottomBar.post(() -> {
                adReady = BargainClipboardHelper.checkClipboardForBargain(_mActivity, this);

            });
        }
    }

    /**
     * Lets callers outside this class override the flag that gates the cached advertisement.
     */
    public void setAdReady(boolean adReady) {
        this.adReady = adReady;
    }

    /**
     * 处理启动页广告的点击
     */
    public void handleClickAd() {
        // Runs the ad click only when the splash screen recorded one, then clears the flag with 0
        // so a later call does nothing.
        if (null != splashConfig) {
            if (splashConfig.isClickAd()) {
                AdBean bean = splashConfig.getAdvertisement();
                if (null == bean) return;

                onAdClick(bean);
                splashConfig.setClickAd(0);
            }
        }
    }

    /**
     * 处理广告逻辑
     */
    public final void onAdClick(AdBean advertisement) {

        if (null == advertisement) return;

        // The detail page to open is chosen from the ad's point type, and the point id and web url
        // are passed along with it.
        PostDetailFragmentFactory.startByContentType(null, this, advertisement.getPointId(), advertisement.getPointType(), advertisement.getH5Url());
    }

    /**
     * 配置这个 tab 条
     */
    public final void setupTabBar() {
        // Tells the host that the main view is being built before the bar is filled.
        onMainListener.onMainView();

        if (null == splashConfig) {
            // Without a config, the bar is bound to an empty list.
            binding.bottomBar.bindData(new ArrayList<>());
        } else {
            binding.bottomBar.bindData(splashConfig.getIcons());
        }

        // The initial tab is checked only after a 2000 ms delay, not straight after the data is
        // bound.
        binding.bottomBar.postDelayed(() -> binding.bottomBar.setCheckedIndex(initialTab), 2000);

        // Index 4 is the publish entry: it opens the creation flow and leaves the shown tab in
        // place, while indices 0 to 3 record an event and switch tabs.
        binding.bottomBar.setOnTabSelectedListener((index, oldIndex) -> {
            switch (index) {
                case 0:
                    StatisticUtils.onEvent(_mActivity, "V2_MAIN_TAB_HOME");
                    break;
                case 1:
                    StatisticUtils.onEvent(_mActivity, "V2_HOME_TAB_CREATION");
                    break;
                case 2:
                    StatisticUtils.onEvent(_mActivity, "V2_MAIN_TAB_CIRCLE");
                    break;
                case 3:
                    StatisticUtils.onEvent(_mActivity, "V2_MAIN_TAB_MINE");
                    break;
                case 4:
                    StatisticUtils.onEvent(_mActivity, "V2_MAIN_TAB_PUBLISH");
                    break;
            }

            if (index == 4) {
                onPublishClick();
            } else {
                onChangeTab(index, oldIndex);
            }
        });
    }

    /**
     * 切换页面
     */
    public final void switchTab(final int index, final int oldIndex) {
        // The bar is updated first, even for index 4, although no fragment changes in that case.
        binding.bottomBar.setCheckedIndex(index);

        if (4 != index) {

            BaseFragment targetFragment = fragments[index];
            // Reselecting the current tab reloads it through onLazyLoad instead of running a
            // transaction.
            if (index == oldIndex) {
                targetFragment.onLazyLoad();
                return;
            }

            extraTransaction()
                    .setCustomAnimations(R.anim.v_fragment_enter,
                            R.anim.v_fragment_pop_exit,
                            R.anim.v_fragment_pop_enter,
                            R.anim.v_fragment_exit);
            // Shows the target and hides the old tab, keeping both in the container. Example:
            // going from index 0 to 2 shows the circle tab and hides home.
            showHideFragment(targetFragment, fragments[oldIndex]);
        }
    }

    /**
     * 显示广告，观察升级结果
     */
    public final void observeUpgrade() {
        // The view model is scoped to this fragment, and its observer is bound to the view's
        // lifecycle.
        upgradeViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(UpgradeViewModel.class);

        upgradeViewModel.getUpgradeResult()
                .observe(getViewLifecycleOwner(), new BaseObserver<VersionUpgrade>(){

                    @Override
                    public void onError(boolean shouldToast, String message) {
                        // An ad fetch still happens after an error, so a failed upgrade query does
                        // not block the advertisement.
                        fetchAdvertisement();//检测广告

                        if (shouldToast) {
                            ToastUtils.show(message);
                        }
                    }

                    @Override
                    public void onSuccess(final VersionUpgrade version) {
                        post(() -> {
                            if (null == version) {

                                return;
                            }

                            // When checkUpgrade hands off to the update flow, no ad is fetched and
                            // only the dialog event is recorded; a null version skips both paths.
                            boolean upgrade = checkUpgrade(version);
                            if (!upgrade) {
                                fetchAdvertisement();//检测广告
                                return;
                            }

                            StatisticUtils.onEvent(_mActivity, "UPGRADE_SHOW_DIALOG");

                        });
                    }
                });
    }


    //广告 相关
    public final void fetchAdvertisement() {
        //检测缓存
        if (null != advertisement && adReady) {

            // A cached ad with no cover is dropped without making a network call; the cached path
            // needs both a cached ad and adReady, otherwise the request below runs.
            if (TextUtils.isEmpty(advertisement.getCoverResource())) {

                return;
            }

            showAdDialog(advertisement);

            return;
        } else {
            //异步获取 后面显示
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("type", 2);

                final String url = common.app.net.api.ApiConfig.getBaseUrl() + "api/advertisement/getResourceByClassification";

                APIRequestHelper.getInstance().doFormPostAsync(url, params, new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {


                        if (null == response.body())
                            return;

                        String json = response.body().string();

                        // onResponse runs on the HTTP client's thread, so parseAdJson posts the
                        // parsing and the dialog back to the main thread.
                        parseAdJson(json);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                });
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    public final void showAdDialog(AdBean data) {

        if (null == _mActivity) return;

        // Each ad id is shown once: the last shown id is stored under "id_key" with -1 as the
        // default, so the same id is skipped on later fetches.
        if (PreferenceHelper.getInstance().getInt("id_key", -1) != data.getId() && !TextUtils.isEmpty(data.getCoverResource())) {
            WelfareDialog dialog = new WelfareDialog(_mActivity);
            dialog.loadImage(data.getCoverResource());
            dialog.show();
            dialog.getImageView().setOnClickListener(view -> {
                onAdClick(data);
                dialog.dismiss();
            });
            DraftStore.setAdShown(false);

            // The id is saved after showing, so only a new id replaces it and gets shown.
            PreferenceHelper.getInstance().put("id_key", data.getId());
        }
    }

    public final void parseAdJson(String json) {
        post(()->{
            try {
                if (TextUtils.isEmpty(json)) return;

                // The type token gives Gson the full generic BaseResult<AdBean> type, which a
                // plain class literal would not carry.
                final Type adResultTypeToken = new AdResultTypeToken(this).getType();

                BaseResult<AdBean> result = new Gson().fromJson(json, adResultTypeToken);

                if(null == result) return;
                if (null == result.getData()) {
                    return;
                }

                final AdBean data = result.getData();

                if(TextUtils.isEmpty(data.getCoverResource())) return;

                showAdDialog(data);

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 检测版本更新
     */
    public final boolean checkUpgrade(VersionUpgrade data) {

        // Returns true when the update manager has taken over, which makes the observer skip the
        // advertisement.
        return UpdateManager.checkAndStart(_mActivity, data, "com.renviren.module.upgrade", this);
    }

    public final void releaseDialog() {
        // Dismisses a showing dialog or cancels one that is not showing, and clears the field
        // either way so the dialog is not released twice.
        if (null == dialog) return;

        if (dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        } else {
            dialog.cancel();
            dialog = null;
        }
    }
}
