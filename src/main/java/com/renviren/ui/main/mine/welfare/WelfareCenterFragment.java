/*
 * Hosts the welfare sign-in H5 page in a web view and exposes a JavaScript bridge named "Android".
 * Through it, the page can request login, reward video ads, the creation screen or the home tab.
 * Setup runs in onCreateView: the binding, then the web view and page load, then the listeners.
 * Later methods rely on those fields until releaseBinding clears them. Page calls are posted to
 * the main thread, and results go back by evaluating page functions. The file also holds the
 * link-routing helper used by both welfare pages.
 */
package com.renviren.ui.main.mine.welfare;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.ad.RewardVideoAdHelper;
import com.renviren.databinding.FragmentX5webviewBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.creation.CreationFragment;
import com.renviren.ui.creation.CreationGuideFragment;
import com.renviren.widget.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import app.common.base.event.bus.LiveDataBus;

import shared.app.ui.main.mine.welfare.WelfareRewardCallback;
import shared.app.util.RoleHelper;
import common.lib.data.user.UserManager;
import com.xy51.libcommon.moduler.aspect.ClickThrottle;
import app.common.base.callback.ResourceObserverCallback;

import java.lang.ref.WeakReference;

public class WelfareCenterFragment extends BaseFragment implements ResourceObserverCallback, View.OnClickListener, X5WebView.WebViewListener {

    public FragmentX5webviewBinding binding;
    public X5WebView webView;
    /**
     * True while the header has a solid background; it starts true so the first
     * styleTransparentHeader call gets past its guard.
     */
    public boolean headerColored = true;

    /**
     * Set when login opens and cleared by reloadH5; onSupportVisible uses it to refresh the page
     * after login.
     */
    public boolean needReload = false;
    /**
     * Set on the first hide and never cleared in this class.
     */
    public boolean wasPaused = false;

    public static WelfareCenterFragment newInstance() {
        return new WelfareCenterFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_x5webview, container, false);
        initWebView();
        bindListeners();
        return binding.getRoot();
    }

    public final void initWebView() {
        webView = new X5WebView(activity, this);
        webView.addJavascriptInterface(new WelfareCenterJsBridge(this), "Android");
        binding.mainWebLayout.addView(webView);
        // Guests load the sign-in URL with an empty userId; for user id 42 it ends in userId=42.
        String url = (isGuest()) ?
                "https://h5.example/app/#/userSignIn?userId=" :
                "https://h5.example/app/#/userSignIn?userId=" + UserManager.getInstance().getUserId();
        webView.loadUrl(url);
        binding.head.titleTv.setText(getResources().getString(R.string.txt_welfare_center));
        binding.head.headTvRight.setText("规则");
        binding.head.rightTv.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.setup(R.color.colorPrimary);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseBinding();
    }

    public final void styleTransparentHeader() {
        // Returns unless the header is colored or the loader is still visible. Repeated progress
        // calls past 80 therefore restyle once per load, plus once after each scroll that colored
        // the header.
        if (!headerColored && (binding == null || binding.loadingView.getVisibility() != View.VISIBLE)) return;
        setHeaderColored(false);
        setStatusBarDarkFont(false);
        binding.head.headTvRight.setTextColor(Color.WHITE);
        binding.head.titleTv.setTextColor(Color.WHITE);
        binding.head.headIvBack.setColorFilter(Color.WHITE);
        if (binding != null && binding.loadingView != null) binding.loadingView.setVisibility(View.GONE);
    }

    public final void setHeaderColored(boolean newColored) {
        if (newColored == headerColored) return;
        headerColored = newColored;
        binding.head.headFl.setBackgroundColor(headerColored ? Color.parseColor("#5B1EAC") : Color.TRANSPARENT);
    }

    public final void bindListeners() {
        binding.head.headTvRight.setOnClickListener(this);
        binding.head.headIvBack.setOnClickListener(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                styleTransparentHeader();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // All navigation goes through loadOrOpenOutside; returning true keeps the view
                // from loading the link on its own.
                loadOrOpenOutside(webView, s, "h5.example");
                return true;
            }
        });
        // Past y 200 the header turns colored; at 200 or less it is transparent.
        webView.setScrollChangeListener((nowX, nowY, oldX, oldY) -> setHeaderColored(nowY > 200));
    }

    /**
     * Loads a link to the given host in the bridged view; a link to any other site opens outside
     * the app, so the page's bridge is never handed to it. Shared by the welfare pages.
     */
    static void loadOrOpenOutside(WebView webView, String url, String host) {
        Uri uri = Uri.parse(url);
        // Exact host match only: a subdomain, or a URL whose getHost is null, fails equals and
        // goes outside.
        if (host.equals(uri.getHost())) {
            webView.loadUrl(url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the start work from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                webView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    public final void startLoginForResult() {
        // Bridge calls arrive on a background thread, so the login start is posted to the main
        // thread.
        runOnMainThread(() -> {
            LoginActivity.startForResult(activity);
            needReload = true;
        });
    }

    public final void openCreationPage() {
        runOnMainThread(() -> {
            // The flag picks either the creation screen or its guide, both with -1L and false;
            // either one replaces this page.
            if (RoleHelper.isCreationGuideShown()) {
                startWithPop(CreationFragment.newInstance(-1L, false));
            } else {
                startWithPop(CreationGuideFragment.newInstance(-1L, false));
            }
        });
    }

    public final void goToHomeTab() {
        runOnMainThread(() -> {
            // Posts tab index 0 on the bus, then pops this page.
            LiveDataBus.get().with("change_main_tab").postValue(0);
            pop();
        });
    }

    public final void openSignInPage() {
        // Not posted to the main thread; its only caller is onClick, which already runs there.
        if (webView == null) return;
        webView.evaluateJavascript("javascript:openH5UserSignIn()", null);
    }

    public final void reloadH5() {
        runOnMainThread(() -> {
            needReload = false;
            if (webView == null) return;
            webView.evaluateJavascript("javascript:refreshH5()", null);
        });
    }

    public final void releaseWebView() {
        if (webView == null) return;
        webView.destroy();
        ((ViewGroup) webView.getParent()).removeView(webView);
        // Nulled after destroy and removal so later null checks skip the dead view.
        webView = null;
    }

    /**
     * adType comes from the bridge: 1 from skipAndroidLookRewardVideoAd and 3 from
     * skipAndroidLookSignRewardVideoAd.
     */
    public final void showRewardAd2(int adType) {
        runOnMainThread(() ->
            RewardVideoAdHelper.getInstance().showRewardAd(activity, adType, new WelfareRewardCallback(this)));
    }

    public final void reportVideoProfit() {
        runOnMainThread(() -> {
            if (webView == null) return;
            // Both the type and the uuid come from the ad helper, not from adType; if the helper
            // reports type 3, the call is H5GetUserVodeoProfit('3','<uuid>').
            String url = "javascript:H5GetUserVodeoProfit('"
                    + RewardVideoAdHelper.getInstance().getCurrentType()
                    + "','" + RewardVideoAdHelper.getInstance().getUuid() + "')";
            webView.evaluateJavascript(url, null);
        });
    }

    /**
     * Used by the back press and the header back icon; it consumes the action only when the page
     * has history.
     */
    public final boolean goBackInWebView() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public final void releaseBinding() {
        releaseWebView();
        // Binding is set to null whether or not unbind ran, so repeated calls, such as from
        // onDetach, do nothing further.
        if (binding != null) binding.unbind();
        binding = null;
    }


    /** Methods exposed to the H5 page as the "Android" object. */
    public static class WelfareCenterJsBridge {
        /**
         * Held weakly so the bridge does not keep a released fragment alive; each call returns
         * quietly once the fragment has been collected.
         */
        public WeakReference<WelfareCenterFragment> fragmentRef;

        public WelfareCenterJsBridge(WelfareCenterFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }


        @JavascriptInterface
        public long getAndroidUserId() {
            // Answers from UserManager directly, so it works even after the fragment is gone.
            return UserManager.getInstance().getUserId();
        }

        @JavascriptInterface
        public void showAndroidToShare() {
            WelfareCenterFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.goToHomeTab();
        }

        @JavascriptInterface
        public void showAndroidToCreation() {
            WelfareCenterFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openCreationPage();
        }

        @JavascriptInterface
        public void skipAndroidLookRewardVideoAd() {
            WelfareCenterFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.showRewardAd2(1);
        }

        @JavascriptInterface
        public void skipAndroidLogin() {
            WelfareCenterFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.startLoginForResult();
        }

        @JavascriptInterface
        public void skipAndroidLookSignRewardVideoAd() {
            WelfareCenterFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.showRewardAd2(3);
        }
    }


    @Override
    public void onProgressChanged(int progress) {
        // Progress 81 restyles and 80 does not, so the loader can go before the page fully
        // finishes.
        if (progress > 80) styleTransparentHeader();
    }

    @Override
    public boolean onBackPressedSupport() {
        if (goBackInWebView()) return true;
        return super.onBackPressedSupport();
    }

    @ClickThrottle(300)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_iv_back:
                // The back icon walks web history first and pops the fragment only when there is
                // none.
                if (goBackInWebView()) return;
                pop();
                break;
            case R.id.head_tv_right:
                // The right header text asks the page to open its sign-in view rather than a
                // native screen.
                openSignInPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // After any earlier hide, each return reapplies the light status bar font that suits the
        // transparent header.
        if (wasPaused) setStatusBarDarkFont(false);
        if (needReload) reloadH5();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        wasPaused = true;
    }
}
