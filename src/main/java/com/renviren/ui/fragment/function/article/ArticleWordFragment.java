/*
 * Renders a text article by loading its link URL in a WebView. onCreate turns on hardware
 * acceleration for the host window and reads the article from the fragment arguments. onCreateView
 * then configures the WebView's clients and settings and loads the URL, or leaves the page blank
 * when there is no article or the URL is empty. Back presses step through the WebView history
 * before falling back to default handling, and onDestroyView stops, detaches and destroys the
 * WebView.
 */
package com.renviren.ui.fragment.function.article;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.renviren.databinding.FragmentArticleWordBinding;
import com.renviren.ui.base.BaseFragment;
import com.xy51.libcommon.bean.WeChatBean;

import app.common.util.ToastUtils;

/**
 * Description: 文字为主内容，用WebView 渲染
 */
@Deprecated
public class ArticleWordFragment extends BaseFragment {

    public FragmentArticleWordBinding binding;
    public WeChatBean article;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Setting the window flag is wrapped in a try so that a failure is only toasted
                // and creation continues.
                _mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            ToastUtils.show(e);
        }

        if (getArguments() != null) {
            // The article has to be read here, before onCreateView calls setupWebView, which does
            // nothing when it is null.
            article = getArguments().getParcelable("param1");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article_word, container, false);

        setupWebView();

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    public final void setupWebView() {
        if (article == null) {
            return;
        }
        String contentUrl = article.getLinkUrl();
        // An empty or null link leaves the WebView unconfigured and blank.
        if (TextUtils.isEmpty(contentUrl)) {
            return;
        }
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false makes the WebView load every navigated link itself instead of
                // handing it to another app.
                return false;
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
                return super.onJsConfirm(webView, url, message, result);
            }
        });
        // Download links are routed to this listener instead of the default handling.
        binding.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            }
        });

        WebSettings settings = binding.webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        // The page's viewport meta tag is honored, so mobile pages size themselves to the screen
        // width.
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // Scripts and DOM storage are enabled for article pages that depend on them.
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        // The application cache size is not capped.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // The URL is loaded first, then CookieSyncManager is created and told to sync cookies.
        binding.webView.loadUrl(contentUrl);
        CookieSyncManager.createInstance(_mActivity);
        CookieSyncManager.getInstance().sync();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Loading is stopped and the WebView is removed from its parent before destroy is called,
        // then the binding is released.
        binding.webView.stopLoading();
        if (binding.webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
        }
        binding.webView.destroy();
        binding.unbind();
    }


    @Override
    public boolean onBackPressedSupport() {
        // While the WebView has history, back goes to the previous page and returns true so the
        // press is consumed.
        if (binding.webView != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }
}
