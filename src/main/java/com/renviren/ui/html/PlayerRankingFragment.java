/*
 * Shows a web page whose address arrives in the fragment argument "arg_param". onCreate turns on
 * hardware acceleration for the host window and reads that address into url. onCreateView inflates
 * the layout, routes the back icon through BackClickListener, then configures the web view and
 * loads the page. url must therefore be set in onCreate before onCreateView runs, or nothing is
 * loaded. Back presses first step through the page history, and onDestroyView tears the web view
 * down.
 */
package com.renviren.ui.html;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.FragmentPlayerRankingBinding;
import com.renviren.ui.base.BaseFragment;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.common.util.ToastUtils;

import me.yokeyword.fragmentation.SupportActivity;

@Deprecated()
public class PlayerRankingFragment extends BaseFragment {

    /**
     * Set in onCreateView and used again by the back handling and onDestroyView, so those run only
     * while a view exists.
     */
    public FragmentPlayerRankingBinding binding;
    /**
     * Page address from the arguments; stays null when no arguments were given, which makes
     * initWebView skip loading.
     */
    public String url;

    // Lets the back-click listener reach the host activity.
    public static SupportActivity getHostActivity(PlayerRankingFragment fragment) {
        return fragment._mActivity;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Page history is used before leaving the screen: after one link is followed, the first
        // back press returns to the earlier page and the second falls through to super.
        if (binding.webView != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The flag is set on the host window before the view is inflated; a failure here is
            // only logged and does not stop the fragment from starting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                _mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception ex) { ToastUtils.logError(ex); }
        if (getArguments() != null) {
            // Missing key yields null, which initWebView treats the same as an empty address.
            url = getArguments().getString("arg_param", null);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_player_ranking, container, false);
        bindEvents();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Loading is stopped and the view is detached from its parent before destroy(), so a
        // destroyed view is never left in the hierarchy; unbind follows super so the binding
        // outlives the base teardown.
        binding.webView.stopLoading();
        ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
        binding.webView.destroy();
        super.onDestroyView();
        binding.unbind();
    }

    public final void bindEvents() {
        binding.ivBack.setOnClickListener(new BackClickListener(this));
        initWebView();
    }

    public final void initWebView() {
        // An absent or empty address returns before any client or setting is applied, leaving a
        // blank, unconfigured web view.
        if (url == null || TextUtils.isEmpty(url)) {
            return;
        }
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String pageUrl) {
                super.onPageFinished(webView, pageUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the web view follow every link itself, keeping navigation
                // inside this screen.
                return false;
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            // Holds the callback from the latest onShowCustomView until onHideCustomView runs it;
            // clearing it afterwards makes a second hide do nothing.
            public IX5WebChromeClient.CustomViewCallback customViewCallback;

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsAlert(null, url, message, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsConfirm(webView, url, message, jsResult);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                customViewCallback = callback;
            }

            @Override
            public void onHideCustomView() {
                if (null != customViewCallback) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
            }

        });
        binding.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            }
        });
        // The settings enable scripts, DOM storage, app cache with no size cap, zoom controls and
        // a wide viewport, and are applied before loadUrl.
        WebSettings setting = binding.webView.getSettings();
        setting.setAllowFileAccess(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setUseWideViewPort(true);
        setting.setSupportMultipleWindows(false);
        setting.setAppCacheEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptEnabled(true);
        setting.setGeolocationEnabled(true);
        setting.setAppCacheMaxSize(Long.MAX_VALUE);
        setting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Measures only how long the loadUrl call itself takes, in milliseconds, and logs it under
        // "time-cost".
        long s = System.currentTimeMillis();
        binding.webView.loadUrl(url);
        long e = System.currentTimeMillis();
        ToastUtils.log("time-cost", "cost time: " + (e - s));
        // Cookies are synced once, right after the load request is issued.
        CookieSyncManager.createInstance(_mActivity);
        CookieSyncManager.getInstance().sync();
    }

}
