/*
 * A WebView whose settings, URL routing and callbacks are all fixed in the constructor through
 * initWebViewSettings. Page-finished and progress events go to the WebViewListener given at
 * construction, and scroll changes go to an OnScrollChangeListener set later. When ownHost is set,
 * links to any other host are sent to outside apps. destroy detaches the clients and listeners
 * before the platform's own destroy runs.
 */
package com.renviren.widget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.common.util.ToastUtils;

public class X5WebView extends WebView {

    public WebViewListener webViewListener;

    public OnScrollChangeListener mOnScrollChangeListener;

    /** When set, a link to any other host opens outside the app, so the page's bridge never reaches it. */
    public String ownHost;

    public X5WebView(Context context) {
        this(context, (WebViewListener) null);
    }

    /**
     * Sets the hardware-accelerated flag on the activity's window; any failure is logged instead
     * of thrown.
     */
    public static void enableHardware(AppCompatActivity activity) {
        try {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
            ToastUtils.logError(e);
        }
    }

    public X5WebView(Context context, WebViewListener listener) {
        this(context, null, listener);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs, WebViewListener listener) {
        super(context, attrs);
        webViewListener = listener;
        initWebViewSettings();
        // createInstance must come first, since getInstance fails before an instance exists;
        // destroy later stops this sync.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        // 允许js弹出窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        // 允许弹窗
        webSetting.setSupportMultipleWindows(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Pages are always loaded from the network, not from the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDefaultTextEncodingName("UTF-8");

        webSetting.setAllowContentAccess(true);
        // File URLs may not read other file URLs or other origins, while plain file and content
        // access stay on.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // uri.getHost() is null for links without a host, such as mailto:, and null never
                // equals ownHost, so those links open outside too; NEW_TASK is added because the
                // view's context need not be an activity.
                if (ownHost != null && !ownHost.equals(uri.getHost())) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    // True is returned even when no app can open the link, so the page stays put
                    // and nothing loads.
                    return true;
                }
                //操作view为webview
                //url为点击的href值
                //然后在webview中加载跳
                //这样值保存到webview的历史访问记录了，后退就可以访问到
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webViewListener != null) {
                    webViewListener.onPageFinished(view, url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onHideCustomView() {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (webViewListener == null) {
                    return;
                }
                webViewListener.onProgressChanged(newProgress);
            }
        });
        // The listener does nothing, so download requests from pages end here.
        setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
        });
    }

    public interface WebViewListener {
        void onProgressChanged(int newProgress);

        void onPageFinished(WebView view, String url);
    }

    @Override
    public void destroy() {
        // The scroll listener is cleared first so that no callback reaches it during teardown; all
        // steps share one try so that a failure among them still reaches super.destroy().
        mOnScrollChangeListener = null;
        try {
            stopLoading();
            getSettings().setJavaScriptEnabled(false);
            clearHistory();
            clearView();
            removeAllViewsInLayout();
            removeAllViews();
            setDownloadListener(null);
            setWebChromeClient(null);
            setWebViewClient(null);
            CookieSyncManager.getInstance().stopSync();
        } catch (Throwable e) {
            ToastUtils.logError(e);
        }
        super.destroy();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Each change is logged with its new vertical offset t before being forwarded.
        ToastUtils.logDebug("onScrollChanged " + t);
        if (mOnScrollChangeListener == null) return;
        mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Passing null stops scroll callbacks; destroy clears the listener too.
     */
    public void setScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
