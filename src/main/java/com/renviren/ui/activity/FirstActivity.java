/*
 * Splash screen that decides whether to show a splash ad before opening the main screen. onCreate
 * starts a background task that asks the server for the advertiser status. Its result comes back
 * through a weak reference and either loads a splash ad or goes straight to the main screen. Ad
 * load errors, timeouts, skips and countdown ends all lead to skipToMain, which uses the shared
 * handler and the mainStarted flag so the main screen is started at most once. Coming back to the
 * activity after it was stopped also goes to the main screen, and onDestroy cancels the task and
 * drops the handler.
 */
package com.renviren.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.MainThread;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renviren.R;
import com.renviren.databinding.FragmentFlashBinding;
import com.renviren.ad.TTAdManagerHolder;
import com.renviren.ui.MainActivity;
import com.renviren.ui.base.BaseActivity;
import com.xy51.libcommon.base.BaseResult;

import com.apkfuns.logutils.LogUtils;
import com.jaeger.library.StatusBarUtil;
import app.http.HttpUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;

public class FirstActivity extends BaseActivity {

    /**
     * Created in onCreate and set to null in onDestroy; skipToMain and the ad-load callback treat
     * null as the activity being gone.
     */
    public Handler handler;
    public AdvertiserStatusTask advertiserTask;
    public FragmentFlashBinding splashBinding;

    public final void initSdk() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * 显示开屏广告
     */
    public final void loadSplashAd2() {
        TTAdManager manager = TTAdManagerHolder.get();
        // Without an ad manager there is nothing to load, so the main screen opens directly.
        if (manager == null) {
            skipToMain();
            return;
        }
        // The request asks for a 1080 by 1920 image with deep-link support and passes 3000 as the
        // load timeout; when that timeout passes, onTimeout goes to the main screen.
        TTAdNative mTTAdNative = manager.createAdNative(this);
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887313614")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                skipSplash(FirstActivity.this);
            }

            @MainThread
            @Override
            public void onTimeout() {
                skipSplash(FirstActivity.this);
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null handler means onDestroy has already run, so the ad is not shown;
                // skipSplash then only logs an error, because skipToMain also sees the null
                // handler.
                if (ad == null || handler == null) {
                    skipSplash(FirstActivity.this);
                    return;
                }
                // Showing the ad is posted through the handler, so it runs as a later message on
                // the activity's looper rather than inside the SDK callback.
                handler.post(() -> showSplashAdOn(FirstActivity.this,ad));
            }
        }, 3000);
    }

    /**
     * Puts the ad's view into the splash container and sends its skip and countdown-end events to
     * skipToMain; a null ad goes straight to the main screen.
     */
    public final void showSplashAd(TTSplashAd ad) {
        if (ad == null) {
            skipToMain();
            return;
        }
        //获取SplashView
        View view = ad.getSplashView();
        //把SplashView 添加到ViewGroup中
        if (isAlive()) {
            // The container is emptied first so that it holds only this ad's view.
            splashBinding.splashContainer.removeAllViews();
            splashBinding.splashContainer.addView(view);
        } else {
            skipToMain();
        }

        //设置SplashView的交互监听器
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.d("开屏广告点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.d("开屏广告展示");
            }

            @Override
            public void onAdSkip() {
                LogUtils.d("开屏广告跳过");
                skipSplash(FirstActivity.this);
            }

            @Override
            public void onAdTimeOver() {
                LogUtils.d("开屏广告倒计时结束");
                skipSplash(FirstActivity.this);
            }
        });
        // The download listener is attached only when getInteractionType returns 4; for any other
        // value the method ends after setting the interaction listener.
        if (ad.getInteractionType() != 4) {
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {
            // Lets the downloading message log only on the first onDownloadActive call for this
            // listener.
            public boolean hasShow = false;

            @Override
            public void onIdle() {
                LogUtils.d("onIdle...");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!hasShow) {
                    LogUtils.d("下载中...");
                    hasShow = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.d("下载暂停...");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
               LogUtils.d("下载失败...");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtils.d("下载完成...");

            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtils.d("安装完成...");
            }
        });
    }

    /**
     * 跳过开屏
     */
    public final void skipToMain() {
        // Once onDestroy has cleared the handler, calls here only log an error and return.
        if (handler == null) {
            LogUtils.e("skipToMain error !!!!");
            return;
        }
        if (mainStarted) {
            return;
        }
        // The flag is set before posting, so a second call that arrives before the posted task
        // runs is still ignored.
        mainStarted = true;
        handler.post(() -> {
            startActivity(new Intent(FirstActivity.this, MainActivity.class));
            // finish removes the splash screen after MainActivity is started.
            finish();
        });
    }


    /**
     * Set in onStop and never cleared, so every onResume after the first stop sends the user to
     * the main screen.
     */
    public boolean stopped;

    /**
     * Set once the main screen has been requested, so later calls to skipToMain do nothing.
     */
    private boolean mainStarted;

    /**
     * 全面屏处理
     */
    public final void setFullScreen() {
        /**
         * 设置全面屏显示
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, the layout extends under a transparent status bar, and
            // LAYOUT_STABLE keeps the reported insets stable as the bars change.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }

    /**
     * Runs the advertiser-status request off the main thread and holds the activity only through a
     * WeakReference, so the task does not keep a finished activity alive.
     */
    public static class AdvertiserStatusTask extends AsyncTask<Void,Integer,Boolean> {
        public WeakReference<FirstActivity> activityRef;

        public AdvertiserStatusTask(FirstActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            String result = HttpUtils.postWithHeaders(common.app.net.api.ApiConfig.getBaseUrl() + "app/advertisement/getAdvertiserStatus", new HashMap<>(), new HashMap<>());
            Type type = new TypeToken<BaseResult<Integer>>() {}.getType();
            BaseResult<Integer> baseResult = new Gson().fromJson(result,type);
            // A null parse result or null data gives false, which also skips the ad.
            if (baseResult == null) {
                return false;
            }
            Integer integer = baseResult.getData();
            if (integer == null) {
                return false;
            }
            // Only a data value of exactly 1 enables the splash ad; 0, 2 or any other number means
            // no ad.
            return 1 == integer;
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (activityRef == null) {
                return;
            }
            FirstActivity activity = activityRef.get();
            // A cleared reference means the activity was collected, so the result is dropped.
            if (activity == null) {
                return;
            }
            onAdvertiserStatusResult(activity,aBoolean);
        }
    }

    /**
     * 广告商的状态
     */
    public final void startAdvertiserCheck() {
        advertiserTask = new AdvertiserStatusTask(this);
        advertiserTask.execute();
    }

    public final void cancelAdvertiserCheck() {
        // Only a task still in the RUNNING state is cancelled, and cancel(true) also interrupts
        // its worker thread.
        if (advertiserTask != null && advertiserTask.getStatus() == AsyncTask.Status.RUNNING) {
            advertiserTask.cancel(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        setFullScreen();
        super.onCreate(savedInstanceState);
        this.initSdk();
        splashBinding = DataBindingUtil.setContentView(this,R.layout.fragment_flash);
        // The handler must exist before startAdvertiserCheck, since every path from the task
        // result ends in a handler post.
        handler = new Handler();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        startAdvertiserCheck();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAdvertiserCheck();
        // Queued posts, such as a pending showSplashAd or main-screen start, are removed before
        // the handler is set to null.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (splashBinding != null) {
            splashBinding.splashContainer.removeAllViews();
            splashBinding.unbind();
            splashBinding = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // stopped is true only after onStop, so the first onResume after onCreate does not skip.
        if (stopped)  {
            skipToMain();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * Static forwarders that let the anonymous listeners and the nested task call into the
     * activity.
     */
    public static void skipSplash(FirstActivity activity) {
        activity.skipToMain();
    }

    public static Handler getHandler(FirstActivity activity) {
        return activity.handler;
    }

    public static void showSplashAdOn(FirstActivity activity,TTSplashAd ad) {
        activity.showSplashAd(ad);
    }

    public static void onAdvertiserStatusResult(FirstActivity activity,boolean advertiser) {
        activity.handleAdvertiserStatus(advertiser);
    }

    public final void handleAdvertiserStatus(boolean advertiser) {
        // true loads the splash ad; false, which also covers failed or unparseable responses,
        // opens the main screen.
        if (advertiser) {
            loadSplashAd2();
        } else {
            skipToMain();
        }
    }
}
