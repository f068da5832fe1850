/*
 * Shows a web page whose address arrives as the "url" extra, in a WebView built in code rather
 * than declared in the layout. onCreate binds the layout and styles the status bar. initView
 * inserts the WebView and shows a loading cover, and setupWebView loads the page, hides the cover
 * when loading finishes and copies each page title into the title bar. onDestroy detaches and
 * destroys the WebView.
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

import lib.statusbar.util.StatusBarHelper;

public class AgreementActivity extends BaseActivity {
    public WebView webView;
    public ActivityAgreementBinding binding;

    public static void goToAgreementActivity(Context activity, String url) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra("url", url);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK; here the flag is added for any context that is not a
        // BaseActivity.
        if (!(activity instanceof BaseActivity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);

    }

    public final void setupWebView() {
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The loading cover is hidden each time a page finishes, including later pages
                // reached by links.
                if (binding != null && binding.loadingView != null) {
                    binding.loadingView.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                binding.titleBar.tvTitle.setText(title);
            }
        });

        binding.titleBar.ivBack.setOnClickListener(v -> finish());
    }

    public final void initView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webView = new WebView(this);
        binding.flContainer.addView(webView, params);
        // The cover stays visible, on the primary-colour background, until onPageFinished hides
        // it; setupWebView runs last because it needs both webView and binding in place.
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.setBackgroundResource(R.color.colorPrimary);
        setupWebView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_agreement);
        StatusBarHelper.setTranslucent(this, null);
        StatusBarHelper.setLightMode(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order is: stop loading, detach from the container, then clear and destroy. Any
        // exception is printed and swallowed, so it does not propagate out of onDestroy.
        try {
            binding.loadingView.setVisibility(View.GONE);
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
            binding.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
