/*
 * Shows one web page, whose address arrives in the arg_param argument, in a WebView with a back
 * button. onCreate turns on hardware acceleration for the host window and reads the address.
 * onCreateView inflates the layout and runs initView, which wires the back button to ClickListener
 * and then configures and loads the WebView. Back presses first step back through the page history
 * and leave the screen only when there is none, and onDestroyView tears the WebView down before
 * the binding is released.
 */
package com.renviren.ui.fragment.html;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.FragmentPlayerRankingBinding;
import com.renviren.ui.base.BaseFragment;

import app.common.util.ToastUtils;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 单页面 webView 栏位
 */
@Deprecated
public class PlayerRankingFragment extends BaseFragment {

    public FragmentPlayerRankingBinding binding;
    /**
     * Null when there are no arguments or no arg_param; initWebView then loads nothing.
     */
    public String url;

    /**
     * 供 {@link ClickListener} 取得宿主 Activity
     */
    public static SupportActivity getSupportActivity(PlayerRankingFragment fragment) {
        // ClickListener reaches the host activity through this, to forward the back press to it.
        return fragment._mActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // The flag applies to the whole host window, not just this fragment; a failure is
                // only shown through ToastUtils and creation goes on.
                _mActivity.getWindow().setFlags(
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            ToastUtils.error(e);
        }

        if (getArguments() != null) {
            url = getArguments().getString("arg_param", null);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_player_ranking, container, false);

        initView();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Loading is stopped and the WebView is taken out of its parent before destroy, because a
        // WebView should be destroyed only after it has left the view tree; unbind comes last,
        // after the base class has finished with the view.
        binding.webView.stopLoading();
        ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
        binding.webView.destroy();
        super.onDestroyView();
        binding.unbind();
    }

    public final void initView() {
        binding.ivBack.setOnClickListener(new ClickListener(this));

        /////////////// webView

        initWebView();
    }

    public final void initWebView() {
        // With a null or empty address the WebView keeps its default settings and shows nothing,
        // but the back button still works.
        if (url == null || TextUtils.isEmpty(url)) return;

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false keeps every link inside this WebView instead of handing it to
                // another app.
                return false;
            }
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsAlert(null, url, message, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsConfirm(webView, url, message, jsResult);
            }
        });
        // Download requests reach an empty handler, so a download link starts nothing.
        binding.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            }
        });

        WebSettings settings = binding.webView.getSettings();
        settings.setAllowFileAccess(true);                  //是否允许WebView使用File协议
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);                      //支持缩放，默认为true，是下面那个的前提
        settings.setBuiltInZoomControls(true);              //设置内置的缩放控件
        settings.setUseWideViewPort(true);                  //调整到适合webView大小

        settings.setSupportMultipleWindows(false);          //多窗口
        settings.setAppCacheEnabled(true);                  //是否使用缓存
        settings.setDomStorageEnabled(true);                //DOM Storage

        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);               //开启定位
        settings.setAppCacheMaxSize(Long.MAX_VALUE);        //应用可以有缓存

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        long start = System.currentTimeMillis();
        binding.webView.loadUrl(url);
        // loadUrl returns before the page has loaded, so this figure covers only the call itself.
        long useTime = System.currentTimeMillis() - start;//加载耗时
        ToastUtils.debug("time-cost", "cost time: " + useTime);

        // createInstance has to come before getInstance, which otherwise throws; sync then writes
        // the current cookies to storage.
        CookieSyncManager.createInstance(_mActivity);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public boolean onBackPressedSupport() {

        // Returning true consumes the press: after following two links, two presses go back page
        // by page and a third leaves through the base class.
        if (binding.webView != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

}
