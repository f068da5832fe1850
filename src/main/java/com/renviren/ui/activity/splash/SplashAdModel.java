/*
 * Drives the splash screen's two data sources. An AsyncTask fetches the splash config from the API
 * and delivers it on splashConfigLiveData, while the ad SDK's splash request delivers a TTSplashAd
 * on splashAdLiveData, or null when there is no ad or it has ended. As a lifecycle observer, the
 * model cancels a running config fetch on ON_DESTROY. showSplashCover compares the config's change
 * time with a stored time to choose between a remote cover, a locally stored image, or nothing.
 */
package com.renviren.ui.activity.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.renviren.RenvirenApp;
import com.renviren.ad.TTAdManagerHolder;
import com.renviren.ui.bean.splash.SplashConfigBean;
import com.renviren.util.net.APIRequestHelper;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.AdBean;
import com.xy51.libcommon.moduler.livedatabus.BusMutableLiveData;

import app.common.util.ToastUtils;
import com.bumptech.glide.request.target.CustomTarget;
import app.ui.misc.DraftStore;
import app.ui.util.glide.ImageLoader;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

import me.jessyan.autosize.utils.LogUtils;

public class SplashAdModel implements LifecycleObserver {


    /**
     * Receives the parsed config from SplashConfigTask, or null when the fetch or parse fails;
     * onDestroy sets this field to null.
     */
    public BusMutableLiveData<SplashConfigBean> splashConfigLiveData = new BusMutableLiveData<>();
    /**
     * Carries a loaded ad, or null to mean no ad: a failed, timed-out or empty load, a skip, or
     * the end of the countdown.
     */
    public BusMutableLiveData<TTSplashAd> splashAdLiveData = new BusMutableLiveData<>();

    /**
     * Holds the last task started by loadSplashConfig; each call replaces it, so cancelConfigLoad
     * only reaches the newest one.
     */
    public SplashConfigTask configTask;

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a fetch that is
        // still running will not deliver its result after destroy.
        cancelConfigLoad();
        splashConfigLiveData = null;
    }

    public void loadSplashConfig() {
        // The task gets the live data when it is created and holds it only weakly.
        configTask = new SplashConfigTask(splashConfigLiveData);
        configTask.execute();
    }

    public final void postSplashAd(TTSplashAd splashAd) {
        if (splashAdLiveData != null) {
            // postValue lets callers publish from any thread; if several values are posted before
            // the main thread runs, observers see only the last one.
            splashAdLiveData.postValue(splashAd);
        }
    }

    public void loadSplashAd2(Context context) {
        TTAdNative ttAdNative;
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // When the holder returns no manager, null is posted at once, so the splash screen does
        // not wait on a request that was never made.
        if (ttAdManager == null) {
            postSplashAd(null);
            return;
        }

        // 创建TTAdNative对象，用于调用广告请求接口
        ttAdNative = ttAdManager.createAdNative(context);

        // 新建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887313614")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //requesting a Splash ad with a timeout of 5000 ms
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                // Errors, timeouts and an empty load all end in a null post, which observers read
                // as no ad.
                postSplashAd(null);
            }

            @MainThread
            @Override
            public void onTimeout() {
                postSplashAd(null);
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (ttSplashAd == null) {
                    postSplashAd(null);
                    return;
                }
                // A non-null ad goes through handleSplashAd, which publishes it and attaches the
                // interaction listeners.
                handleSplashAd(ttSplashAd);
            }

        }, 5000);
    }

    public void cancelConfigLoad() {
        // Only a task in RUNNING state is cancelled; one that is still PENDING or already FINISHED
        // is left as it is.
        if (configTask != null && configTask.getStatus() == AsyncTask.Status.RUNNING) {
            configTask.cancel(true);
        }
    }

    public final void handleSplashAd(TTSplashAd ttSplashAd) {
        if (ttSplashAd == null) {
            postSplashAd(null);
            return;
        }
        // The ad is published first; the listener below later posts null when the user skips or
        // the countdown ends, which tells observers the splash is over.
        postSplashAd(ttSplashAd);
        //设置SplashAd的交互监听器
        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // Clicks and impressions only raise toasts and change no state.
                ToastUtils.show("开屏广告点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                ToastUtils.show("开屏广告展示");
            }

            @Override
            public void onAdSkip() {
                ToastUtils.show("开屏广告跳过");
                postSplashAd(null);
            }

            @Override
            public void onAdTimeOver() {
                ToastUtils.show("开屏广告倒计时结束");
                postSplashAd(null);
            }
        });
        // interaction type 4: the ad downloads an app
        if (ttSplashAd.getInteractionType() == 4) {
            ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                // Download progress fires repeatedly, so this flag limits the downloading toast to
                // the first active callback for this ad.
                public boolean active = false;

                @Override
                public void onIdle() {
                    ToastUtils.show("onIdle...");
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!active) {
                        active = true;
                        ToastUtils.show("下载中...");
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    ToastUtils.show("下载暂停...");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    ToastUtils.show("下载失败...");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    ToastUtils.show("下载完成...");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    ToastUtils.show("安装完成...");
                }
            });
        }
    }

    // Returns true when there is no splash cover to show.
    public boolean showSplashCover(ImageView imageView, TextView textView, SplashConfigBean config, long localTimeStamp) {
        // Worked cases: a stored -1 with config 100 saves 100 and returns true; a stored 90 with
        // config 100 and a cover saves 100, loads the cover and returns false; a stored 100 with
        // config 100 falls through to the locally saved image.
        long timeStamp = config.getAdvertisementChangeTimeStr();
        // A negative stored time means none has been recorded yet, so the current time is saved
        // and no cover is shown on this launch.
        if (localTimeStamp < 0) {
            DraftStore.saveAdChangeTime(timeStamp);
            return true;
        }

        if (timeStamp != localTimeStamp) {
            AdBean adBean = config.getAdvertisement();
            // When the ad or its cover is missing, the stored time is not updated, so the next
            // launch compares against the old time again.
            if (adBean == null) {
                return true;
            }
            String coverResource = adBean.getCoverResource();
            if (TextUtils.isEmpty(coverResource)) {
                return true;
            }
            DraftStore.saveAdChangeTime(timeStamp);

            // The cover is loaded as a Bitmap into a custom target, and the text view becomes
            // visible only once the bitmap arrives; the method returns false before that happens.
            com.bumptech.glide.Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(coverResource)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            imageView.setImageBitmap(resource);
                            textView.setVisibility(View.VISIBLE);
                        }

                        // The image view is not reset when Glide clears this load.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

            return false;
        }

        // With an unchanged time, the image the app stored earlier is shown; an empty path, or a
        // path that cannot become a Uri, means there is no cover.
        String localPath = RenvirenApp.getApp().readSplashImage();
        LogUtils.d("path: " + localPath);
        if (TextUtils.isEmpty(localPath)) {
            return true;
        }

        Context context = imageView.getContext();
        Uri uri = ImageLoader.toUri(context, localPath);
        if (uri == null) {
            return true;
        }

        com.bumptech.glide.Glide.with(imageView.getContext())
                .load(uri)
                .into(imageView);

        // Unlike the remote branch, the text view is shown right away, before Glide finishes
        // loading.
        textView.setVisibility(View.VISIBLE);

        return false;
    }

    /**
     * The class is static, so it holds no implicit reference to the model; it reaches the live
     * data only through a weak reference, and if that reference has been cleared the result is
     * dropped.
     */
    public static class SplashConfigTask extends AsyncTask<Void, Integer, SplashConfigBean> {

        public WeakReference<BusMutableLiveData> liveDataRef;

        public SplashConfigTask(BusMutableLiveData liveData) {
            this.liveDataRef = new WeakReference<>(liveData);
        }

        @Override
        public SplashConfigBean doInBackground(Void... args) {
            SplashConfigBean result;
            try {
                // The API call returns the response body as a string synchronously, which is why
                // it runs here on the worker thread.
                String resultJson = APIRequestHelper.getInstance().splashConfig();
                // The TypeToken keeps the generic BaseResult<SplashConfigBean> type that erasure
                // would otherwise lose, so Gson builds the nested data bean.
                Type dataType = new TypeToken<BaseResult<SplashConfigBean>>() {}.getType();
                BaseResult<SplashConfigBean> baseBean = (new Gson()).fromJson(resultJson, dataType);
                // A null parse result, a missing data field and malformed JSON all yield null;
                // other exceptions are not caught here.
                if (baseBean == null) {
                    return null;
                }
                result = baseBean.getData();
                if (result == null) {
                    return null;
                }
                return result;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(SplashConfigBean result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so setValue can be used; null results are
            // passed on too, so observers also learn of a failure.
            if (liveDataRef != null && liveDataRef.get() != null) {
                liveDataRef.get().setValue(result);
            }
        }
    }

}
