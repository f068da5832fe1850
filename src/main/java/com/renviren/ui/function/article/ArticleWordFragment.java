/*
 * Shows an article's link page in an X5 WebView from the com.tencent.smtt SDK, set up once in
 * onCreateView. The article comes from the "param1" argument in onCreate. Without an article, or
 * with an empty link, the WebView gets no clients or settings and loads nothing. A back press goes
 * back in the page history first. onDestroyView stops, detaches and destroys the WebView before
 * unbinding.
 */
package com.renviren.ui.function.article;

import android.content.Context;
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
import com.renviren.databinding.FragmentArticleWordBinding;
import com.renviren.ui.base.BaseFragment;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xy51.libcommon.bean.WeChatBean;

import app.common.util.ToastUtils;

@Deprecated
public class ArticleWordFragment extends BaseFragment {

    public FragmentArticleWordBinding binding;

    public WeChatBean article;


    public ArticleWordFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true when the page history took the back press; otherwise the base class
        // decides.
        if (binding.webView != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        } else
            return super.onBackPressedSupport();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The hardware acceleration flag is set on the whole activity window, and only from
            // API level 11 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                _mActivity.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
            // Any exception from setting the flag is shown as a toast, and onCreate goes on to
            // read the arguments.
            ToastUtils.show(e);
        }
        if (getArguments() != null) {
            article = getArguments().getParcelable("param1");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article_word, container, false);
        initWebView();
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Loading is stopped and the view is removed from its parent before destroy, so the
        // destroyed WebView is no longer attached to the layout.
        binding.webView.stopLoading();
        if (binding.webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
        }
        binding.webView.destroy();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public final void initWebView() {
        // With a null article or an empty link the method returns before any client is set, so the
        // page stays blank.
        if (article == null) return;
        String link = article.getLinkUrl();
        if (TextUtils.isEmpty(link)) return;

        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView arg0, String arg1) {
                super.onPageFinished(arg0, arg1);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every clicked link itself.
                return false;
            }

        });

        binding.webView.setWebChromeClient(new WebChromeClient() {
            // Holds the callback given in onShowCustomView, so that onHideCustomView can report
            // the hide once and then drop it.
            private IX5WebChromeClient.CustomViewCallback customViewCallback;

            @Override
            public boolean onJsAlert(com.tencent.smtt.sdk.WebView webView, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public boolean onJsConfirm(com.tencent.smtt.sdk.WebView webView, String url, String message, JsResult result) {
                return super.onJsConfirm(webView, url, message, result);
            }

            @Override
            public void onHideCustomView() {
                // After the first hide the callback is cleared, so later hide calls do nothing.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
            }

            @Override
            public void onShowCustomView(
                    View view,
                    IX5WebChromeClient.CustomViewCallback customViewCallback) {
                this.customViewCallback = customViewCallback;
            }
        });
        binding.webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            }
        });
        // JavaScript and DOM storage are turned on and the page is laid out with a wide viewport;
        // these settings are applied before loadUrl.
        final WebSettings settings = binding.webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        binding.webView.loadUrl(link);
        // 同步cookie
        CookieSyncManager.createInstance(_mActivity);
        CookieSyncManager.getInstance().sync();
    }

}
