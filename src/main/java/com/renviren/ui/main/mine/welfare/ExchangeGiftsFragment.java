/*
 * Hosts the gift exchange H5 page in a web view and lets that page drive native screens through a
 * JavaScript bridge registered as "Android". onCreateView inflates the binding, builds and loads
 * the web view, then wires clicks, page callbacks and scrolling, and later methods assume that
 * order. Bridge calls move to the main thread before they touch views or navigate. Results such as
 * a picked address or a finished login go back into the page by evaluating page functions.
 * releaseBinding tears down the web view and binding, after which the null checks turn page calls
 * into no-ops.
 */
package com.renviren.ui.main.mine.welfare;

import android.app.Activity;
import android.graphics.Color;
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
import com.renviren.ui.MainFragment;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.main.mine.address.AddressManagerFragment;
import com.renviren.widget.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import app.common.base.event.bus.LiveDataBus;

import shared.app.ui.main.mine.welfare.ExchangeRewardCallback;
import common.lib.data.user.UserManager;
import com.xy51.libcommon.moduler.aspect.ClickThrottle;
import app.common.base.callback.ResourceObserverCallback;

import java.lang.ref.WeakReference;

public class ExchangeGiftsFragment extends BaseFragment implements ResourceObserverCallback, View.OnClickListener, X5WebView.WebViewListener {

    public FragmentX5webviewBinding binding;
    public X5WebView webView;
    /**
     * True while the header has its solid background; it starts true, so the first
     * styleTransparentHeader call gets past the guard.
     */
    public boolean headerColored = true;

    /**
     * Set when login is launched and cleared by reloadH5; onSupportVisible checks it so the page
     * refreshes after returning from login.
     */
    public boolean needReload = false;
    /**
     * Set the first time the fragment goes invisible and never cleared in this class, so every
     * later return to view reapplies the light status bar font.
     */
    public boolean wasPaused = false;

    public static ExchangeGiftsFragment newInstance() {
        return new ExchangeGiftsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initWebView adds the web view to it, and the web view must
        // exist before bindListeners attaches its client and scroll listener.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_x5webview, container, false);
        initWebView();
        bindListeners();
        return binding.getRoot();
    }

    public final void initWebView() {
        webView = new X5WebView(activity, this);
        // Registered before loadUrl so the page's first scripts can already reach the bridge.
        webView.addJavascriptInterface(new ExchangeGiftsJsBridge(this), "Android");
        binding.mainWebLayout.addView(webView);
        // Guests get the URL with an empty userId; a signed-in user with id 42 gets the same URL
        // ending in userId=42.
        String url = (isGuest()) ?
                "https://h5.example/app/#/GoldActivity?userId=" :
                "https://h5.example/app/#/GoldActivity?userId=" + UserManager.getInstance().getUserId();
        webView.loadUrl(url);
        binding.head.titleTv.setText(getResources().getString(R.string.txt_gifts_center));
        binding.head.rightTv.setVisibility(View.GONE);
        binding.head.headTvRight.setText("明细");
        // The loader stays visible until styleTransparentHeader hides it, either when the page
        // finishes or once progress passes 80.
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.setup(R.color.colorPrimary);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseBinding();
    }

    public final void styleTransparentHeader() {
        // Proceeds while the header is colored or the loader is still shown. At progress 85 on
        // first load, headerColored is true, so it turns the header transparent and hides the
        // loader; a call at 90 then finds both false and returns. If a scroll past 200 has colored
        // the header, the next call makes it transparent again.
        if (!headerColored && (binding == null || binding.loadingView.getVisibility() != View.VISIBLE)) return;
        setHeaderColored(false);
        setStatusBarDarkFont(false);
        binding.head.headTvRight.setTextColor(Color.WHITE);
        binding.head.titleTv.setTextColor(Color.WHITE);
        binding.head.headIvBack.setColorFilter(Color.WHITE);
        if (binding != null && binding.loadingView != null) binding.loadingView.setVisibility(View.GONE);
    }

    public final void setHeaderColored(boolean newColored) {
        // Skipping unchanged values keeps each scroll event from repainting the header.
        if (newColored == headerColored) return;
        headerColored = newColored;
        binding.head.headFl.setBackgroundColor(headerColored ? Color.parseColor("#3A85FF") : Color.TRANSPARENT);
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
                // Returning true stops the view from loading the link itself; the helper loads
                // links on the page's own host and sends other links to an outside app.
                WelfareCenterFragment.loadOrOpenOutside(webView, s, "h5.example");
                return true;
            }
        });
        // At y 201 the header turns colored; at 200 or less it turns transparent again.
        webView.setScrollChangeListener((nowX, nowY, oldX, oldY) -> setHeaderColored(nowY > 200));
    }

    public final void startLoginForResult() {
        // Bridge methods arrive on a background thread, so navigation and view work are posted to
        // the main thread.
        runOnMainThread(() -> {
            LoginActivity.startForResult(activity);
            needReload = true;
        });
    }

    public final void openMainTab() {
        runOnMainThread(() -> {
            releaseBinding();
            LiveDataBus.get().with("change_main_tab").postValue(1);
            popTo(MainFragment.class, false);
        });
    }

    public final void openWelfareCenter() {
        runOnMainThread(() -> {
            releaseBinding();
            startWithPop(WelfareCenterFragment.newInstance());
        });
    }

    public final void openBargainFreeCenter() {
        runOnMainThread(() -> start(BargainFreeCenterFragment.newInstance()));
    }

    public final void openGoldPage() {
        // Checked before posting and again inside the task, because releaseWebView may null the
        // view before the posted task runs.
        if (webView == null) return;
        runOnMainThread(() -> {
            if (webView == null) return;
            webView.evaluateJavascript("javascript:openH5GoldActivity()", null);
        });
    }

    public final void reloadH5() {
        runOnMainThread(() -> {
            // Cleared even when the view is gone, so later visibilities do not retry the refresh.
            needReload = false;
            if (webView == null) return;
            webView.evaluateJavascript("javascript:refreshH5()", null);
        });
    }

    public final void releaseWebView() {
        if (webView == null) return;
        webView.destroy();
        ((ViewGroup) webView.getParent()).removeView(webView);
        // Nulled after destroy and removal so the null checks in other methods skip the dead view.
        webView = null;
    }

    public final void sendAddressId(int id) {
        runOnMainThread(() -> {
            if (webView == null) return;
            // The id is passed as a quoted string: id 57 gives H5GetAddressId('57').
            String url = "javascript:H5GetAddressId('" + id + "')";
            webView.evaluateJavascript(url, null);
        });
    }

    public final void openAddressManager() {
        // Request code 102 is the code onFragmentResult matches to hand the picked address to the
        // page.
        runOnMainThread(() -> startForResult(AddressManagerFragment.newInstance(), 102));
    }

    public final void openBargainHelp(int id) {
        runOnMainThread(() -> start(BargainHelpFragment.newInstance(id, true)));
    }

    public final void showRewardVideoAd() {
        runOnMainThread(() ->
            RewardVideoAdHelper.getInstance().showRewardAd(activity, 2, new ExchangeRewardCallback(this)));
    }

    public final void reportVideoProfit() {
        runOnMainThread(() -> {
            if (webView == null) return;
            // Reports the same type 2 used for the ad, plus the ad helper's current uuid, as
            // H5GetUserVodeoProfit('2','<uuid>').
            String url = "javascript:H5GetUserVodeoProfit('2','"
                    + RewardVideoAdHelper.getInstance().getUuid() + "')";
            webView.evaluateJavascript(url, null);
        });
    }

    /**
     * Shared by the back press and the header back icon; it consumes the action only when the page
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
        // Each step checks for null, so a second call, as from openMainTab and then onDetach, does
        // nothing further.
        releaseWebView();
        if (binding == null) return;
        binding.unbind();
        binding = null;
    }

    @Override
    public boolean onBackPressedSupport() {
        if (goBackInWebView()) return true;
        return super.onBackPressedSupport();
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // Progress 81 triggers the restyle and 80 does not; this lets the loader go before the
        // page has fully finished.
        if (newProgress > 80) styleTransparentHeader();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) return;
        // 102: address picked in AddressManagerFragment
        if (requestCode == 102) {
            // A missing key yields -1, and any negative id is dropped before it reaches the page.
            int addressId = data.getInt("addressId", -1);
            if (addressId < 0) return;
            sendAddressId(addressId);
        }
    }

    /** Methods exposed to the H5 page as the "Android" object. */
    public static class ExchangeGiftsJsBridge {
        /**
         * Held weakly so the page's bridge does not keep a released fragment alive; each call
         * returns quietly once the fragment has been collected.
         */
        public WeakReference<ExchangeGiftsFragment> fragmentRef;

        public ExchangeGiftsJsBridge(ExchangeGiftsFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }


        @JavascriptInterface
        public long getAndroidUserId() {
            // Reads the id straight from UserManager, so it answers even when the fragment is
            // gone.
            return UserManager.getInstance().getUserId();
        }

        @JavascriptInterface
        public void skipAndroidLogin() {
            ExchangeGiftsFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.startLoginForResult();
        }

        @JavascriptInterface
        public void showAndroidTopic() {
            ExchangeGiftsFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openMainTab();
        }

        @JavascriptInterface
        public void goWelfareCenter() {
            ExchangeGiftsFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openWelfareCenter();
        }

        @JavascriptInterface
        public void goBargainFreeCenter() {
            ExchangeGiftsFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openBargainFreeCenter();
        }

        @JavascriptInterface
        public void goBargainHelp(int bargainInfoId) {
            ExchangeGiftsFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openBargainHelp(bargainInfoId);
        }

        @JavascriptInterface
        public void goSelectAddress() {
            ExchangeGiftsFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openAddressManager();
        }

        @JavascriptInterface
        public void skipAndroidLookRewardVideoAd() {
            ExchangeGiftsFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.showRewardVideoAd();
        }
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
                // The right header text asks the page to switch to its gold view rather than
                // opening a native screen.
                openGoldPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Once the page has been hidden at least once, each return reapplies the light status bar
        // font that matches the transparent header.
        if (wasPaused) setStatusBarDarkFont(false);
        if (needReload) reloadH5();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        wasPaused = true;
    }
}
