/*
 * Runs the launch screen: it restores the cached login, then either starts the splash flow
 * directly or first shows an agreement screen for a result. The splash flow asks for the
 * phone-state permission, loads a splash config through a lifecycle-observing SplashAdModel, and
 * schedules a 5-second fallback. Depending on the config, it shows a cached cover with a skip
 * countdown, loads another ad view, or continues at once. Two flags, one for data and one for
 * permission, must both be set before navigateWhenReady opens MainActivity with the stored config.
 * Any path can reach onConfigLoaded, and only the first non-null config is kept.
 */
package com.renviren.ui.activity.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.renviren.RenvirenApp;
import com.renviren.R;
import com.renviren.databinding.FragmentFlashBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.MainActivity;
import com.renviren.ui.activity.AgreementDialogActivity;
import com.renviren.ui.base.BaseActivity;
import com.renviren.ui.bean.splash.SplashConfigBean;
import com.xy51.libcommon.bean.AdBean;

import app.permission.callback.PermissionCallback;
import app.ui.misc.PermissionUtils;
import app.ui.misc.DraftStore;

import java.util.List;

public class FirstActivity extends BaseActivity {

    /**
     * Filled from DraftStore.getLaunchTime in checkLaunchState and passed to showSplashCover.
     */
    public long startTime = -1;
    public SplashAdModel splashAdModel;
    /**
     * Both flags must be true before navigation, whichever side finishes first. onDestroy resets
     * them.
     */
    public volatile boolean dataReady = false;
    public volatile boolean permissionReady = false;
    public FragmentFlashBinding binding;
    public SplashConfigBean splashConfig;

    /**
     * 初始化生命周期观察者
     */
    private void initLifecycleObserve() {
        splashAdModel = new SplashAdModel();
        // 添加生命周期观察者
        getLifecycle().addObserver(splashAdModel);
        // 观察配置返回结果
        splashAdModel.splashConfigLiveData.observe(this, config -> {
            // A null config continues without an ad. Otherwise the config is stored before showAd
            // uses it, so later calls to onConfigLoaded keep this object.
            if (config == null) {
                onConfigLoaded(null);
            } else {
                splashConfig = config;
                showAd(config);
            }
        });
        //观察广告返回结果
        splashAdModel.splashAdLiveData.observe(this, ad -> {
            // If there is no ad view, or the activity is no longer alive, the flow continues with
            // whatever config is stored.
            if (ad == null) {
                onConfigLoaded(splashConfig);
            } else {
                View view = ad.getSplashView();
                if (isAlive()) {
                    binding.rootFrame.removeAllViews();
                    binding.rootFrame.addView(view);
                } else {
                    onConfigLoaded(splashConfig);
                }
            }
        });
    }

    //处理广告配置
    public final void onConfigLoaded(SplashConfigBean config) {
        // Only the first non-null config is kept. If one is already stored, a later
        // onConfigLoaded(null) from the timeout still passes the stored config to MainActivity.
        if (splashConfig == null) splashConfig = config;
        dataReady = true;
        navigateWhenReady();
    }

    /**
     * 超时后不再等待配置，直接继续
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 0 is the 5000 ms fallback sent by startSplashFlow. showAd removes it once a
            // non-null config arrives.
            switch (msg.what) {
                case 0:
                    onConfigLoaded(null);
                    break;
            }
        }
    };

    /**
     * 检查状态：是否第一次启动程序
     */
    public final void checkLaunchState() {
        startTime = DraftStore.getLaunchTime();
        // When isFirstLaunch returns true, the agreement screen is skipped and the splash flow
        // starts directly.
        if (DraftStore.isFirstLaunch()) {
            startSplashFlow();
        } else {
            showAgreementDialog();
        }
    }

    /**
     * 配置和权限都就绪后进入主页
     */
    public final void navigateWhenReady() {
        if (dataReady && permissionReady) {
            // Runs only once both flags are set; the config extra is added only if one was stored.
            post(() -> {
                Intent intent = new Intent(FirstActivity.this, MainActivity.class);
                if (splashConfig != null) {
                    intent.putExtra("param_config", splashConfig);
                }
                startActivity(intent);
                finish();
            });
        }
    }

    /**
     * 开始 配置+广告 流程
     */
    public final void startSplashFlow() {
        requestPhonePermission();
        // If no config arrives within 5000 ms, the flow continues without one.
        handler.sendEmptyMessageDelayed(0, 5000);
        initLifecycleObserve();
        splashAdModel.loadSplashConfig();
    }

    /**
     * 获取用户Token信息
     */
    public final void initUserSession() {
        UserTokenManager.getInstance().loginFromCacheToken();
    }

    /**
     * 设置全屏，沉浸到状态栏区域
     */
    public final void setImmersiveWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }

    public final void loadSplashAd() {
        splashAdModel.loadSplashAd2(this);
    }

    /**
     * 申请权限
     */
    public final void requestPhonePermission() {
        String[] permissions = new String[]{
                android.Manifest.permission.READ_PHONE_STATE,
        };
        // If the permission is already granted, only the flag is set. The config side calls
        // navigateWhenReady when it finishes.
        boolean hasPermission = PermissionUtils.hasPermissions(this, permissions);
        if (hasPermission) {
            permissionReady = true;
            return;
        }
        PermissionUtils.requestPermission(this, android.Manifest.permission.READ_PHONE_STATE, new PermissionCallback() {
            @Override
            public void onGranted(List<String> grantPermissions, boolean all) {
                permissionReady = true;
                navigateWhenReady();
            }

            @Override
            public void onDenied(List<String> deniedPermission, boolean never) {
                // A denial still counts as ready, so refusing the permission never blocks launch.
                showToast("获取权限失败，可能导致部分功能无法使用");
                permissionReady = true;
                navigateWhenReady();
            }
        });
    }

    /**
     * 展示隐私协议弹窗
     */
    public final void showAgreementDialog() {
        Intent intent = new Intent(this, AgreementDialogActivity.class);
        startActivityForResult(intent, 912);
        overridePendingTransition(R.anim.enter_ios_anim, R.anim.exit_ios_anim);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 912:
                // If no result data comes back, the launch check runs again, which shows the
                // agreement screen again unless isFirstLaunch now returns true.
                if (data == null) {
                    checkLaunchState();
                } else {
                    boolean isAgree = data.getBooleanExtra("isAgree", false);
                    // Not agreeing finishes the activity and kills the process.
                    if (!isAgree) {
                        //退出程序
                        finish();
                        Process.killProcess(Process.myPid());
                    } else {
                        startSplashFlow();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window background and system-bar flags are applied before super.onCreate and before
        // the content view is set.
        getWindow().setBackgroundDrawable(null);
        setImmersiveWindow();
        super.onCreate(savedInstanceState);
        // When this activity is started inside an existing task rather than as its root, it closes
        // immediately, before any layout or session setup.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_flash);
        initUserSession();
        checkLaunchState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        dataReady = false;
        permissionReady = false;
        if (binding != null) {
            binding.rootFrame.removeAllViews();
            binding.unbind();
            binding = null;
        }
    }


    /**
     * Returns true when there is no config or model, or when showSplashCover returns true. A true
     * result makes the countdown step skip straight to navigation; a false one makes splashFrame
     * visible.
     */
    public boolean readSaveImage(SplashConfigBean config) {
        boolean saveImageShow = true;
        if (config != null && splashAdModel != null) {
            saveImageShow = splashAdModel.showSplashCover(binding.splashImage, binding.countDownText, config, startTime);
            if (!saveImageShow) binding.splashFrame.setVisibility(View.VISIBLE);
        }
        return saveImageShow;
    }

    public void saveNetImage(String url) {
        RenvirenApp.getApp().saveSplashNetImage(url);
    }

    /**
     * 显示广告
     *
     * @param splashConfig 广告配置
     */
    public final void showAd(SplashConfigBean splashConfig) {
        if (splashConfig == null) return;
        handler.removeMessages(0);
        // Without an advertisement object, advertiserStatus 1 loads an ad view through
        // splashAdModel, and any other value continues immediately.
        if (splashConfig.getAdvertisement() == null) {
            if (splashConfig.getAdvertiserStatus() == 1) {
                loadSplashAd();
            } else {
                onConfigLoaded(splashConfig);
            }
            return;
        }
        final boolean notCover = readSaveImage(splashConfig);
        // The countdown step runs 500 ms later, and any exception from it falls back to continuing
        // with the config.
        binding.splashImage.postDelayed(() -> {
            try {
                showAdWithCountdown(splashConfig, notCover);
            } catch (Exception e) {
                e.printStackTrace();
                onConfigLoaded(splashConfig);
            }
        }, 500);
    }

    public final void proceedWithConfig(SplashConfigBean config) {
        onConfigLoaded(config);
    }

    /**
     * Seconds shown on the skip label. Each timer tick lowers it, clamped at 0.
     */
    public int countdown = 4;

    public final void showAdWithCountdown(final SplashConfigBean config, boolean notCover) throws Exception {
        if (config == null) return;
        AdBean ad = config.getAdvertisement();
        if (ad != null) {
            String coverUrl = ad.getCoverResource();
            // The cover URL is handed to the app to save before deciding whether to count down.
            saveNetImage(coverUrl);
        }
        if (notCover) {
            proceedWithConfig(splashConfig);
            return;
        }
        // The timer runs for 4300 ms with 1000 ms ticks and continues in onFinish.
        long countDownTime = 4300;
        binding.countDownText.setText(countdown + "s 跳过");
        CountDownTimer countDownTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (binding == null) return;
                countdown--;
                countdown = Math.max(0, countdown);
                binding.countDownText.setText(countdown + "s 跳过");
            }

            @Override
            public void onFinish() {
                // The label is capped at 1 on finish. For example, a countdown still at 2 shows
                // "1s", and one already at 0 stays 0.
                countdown = Math.min(1, countdown);
                if (binding == null) return;
                binding.countDownText.setText(countdown + "s 跳过");
                onConfigLoaded(config);
            }
        };
        countDownTimer.start();
        try {
            binding.countDownText.setOnClickListener(v -> {
                // Skipping cancels the timer so that onFinish does not call onConfigLoaded a
                // second time.
                countDownTimer.cancel();
                onConfigLoaded(config);
            });
            binding.splashImage.setOnClickListener(v -> {
                countDownTimer.cancel();
                // setClickAd marks the config object. On the showAd path this is the same object
                // stored in splashConfig, so the mark reaches MainActivity in "param_config".
                config.setClickAd(1);
                proceedWithConfig(config);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
