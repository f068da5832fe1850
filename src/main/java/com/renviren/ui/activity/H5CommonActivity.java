/*
 * Screen that shows a web page in a WebView whose address comes from the "url" intent extra.
 * goToAgreementActivity starts it, and onCreate inflates the layout, after which initView builds
 * the WebView, shows a loading view and configures the page. The page title is copied into the
 * shared header, and the loading view is hidden when a page finishes. onDestroy detaches, clears
 * and destroys the WebView.
 */
package com.renviren.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.ActivityAgreementBinding;
import com.renviren.ui.base.BaseActivity;

import com.jaeger.library.StatusBarUtil;

public class H5CommonActivity  extends BaseActivity {
    public WebView webView;
    public ActivityAgreementBinding binding;

    public static void goToAgreementActivity(Context context,String h5Url) {
        Intent intent = new Intent(context, H5CommonActivity.class);
        intent.putExtra("url",h5Url);
        // A context that is not a BaseActivity gets FLAG_ACTIVITY_NEW_TASK, which Android requires
        // when an activity is started from outside an activity context.
        if (!(context instanceof BaseActivity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_agreement);
        StatusBarUtil.setTranslucentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
        initView();
    }

    public final void initView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The WebView is created in code and added to webContainer at full size, which lets
        // onDestroy detach and destroy it on its own.
        webView = new WebView(this);
        binding.webContainer.addView(webView,params);
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.setup(R.color.colorPrimary);
        setupWebView();
    }

    public final void setupWebView() {
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        // 设置WebView可以使用JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true); // 支持缩放
        // Cached copies are used even when expired, and the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // 是否允许访问文件
        webSettings.setAllowFileAccess(false);
        // 是否允许通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding != null && binding.loadingView != null) {
                    binding.loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView, and returning true marks the navigation
                // as handled, so no other app is asked to open it.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports replaces the header title.
                binding.commonHeadLayout.titleText.setText(title);
            }
        }); // 获取网页标题
        binding.commonHeadLayout.backButton.setOnClickListener(v -> finish());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The teardown is wrapped so that any failure, such as the WebView having no parent, is
        // printed instead of escaping onDestroy.
        try {
            binding.loadingView.setVisibility(View.GONE);
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.clearCache(true); // If you want to empty the cached data
            webView.clearHistory(); // If you want to clean up the history
            // destroy comes last, after the view has been detached and its cache and history
            // cleared.
            webView.destroy();
            binding.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
