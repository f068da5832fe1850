/*
 * Hosts a web page in an X5WebView and links it to native screens through a JsBridge that scripts
 * see as Android. The page can ask for login, the user id, the bargain-help and bargain-center
 * screens, or an address. The address is picked in AddressManagerFragment under request code 103,
 * and its id is pushed back into the page with evaluateJavascript. The header starts opaque with a
 * loading view, turns transparent when the page finishes or passes 80 percent progress, and then
 * follows scrolling. Each time the fragment becomes visible, the page's own refresh function is
 * called.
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
import com.renviren.databinding.FragmentX5webviewBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.main.mine.address.AddressManagerFragment;
import com.renviren.widget.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.xy51.libcommon.moduler.click.SingleClick;
import app.common.base.callback.ResourceObserverCallback;
import common.lib.data.user.UserManager;

import java.lang.ref.WeakReference;

/**
 * 内嵌HTML 页面，h5 界面
 */
public class BargainFreeCenterFragment extends BaseFragment implements ResourceObserverCallback, View.OnClickListener, X5WebView.WebViewListener {
    public FragmentX5webviewBinding binding;
    public X5WebView webView;
    /**
     * Tracks the current header style; it starts true, so the first setTitleOpaque(false) call
     * really applies the transparent style.
     */
    public boolean titleOpaque = true;
    /**
     * Set once the fragment has been hidden, so that onSupportVisible reapplies the status bar
     * mode only on later returns and not on the first show.
     */
    public boolean wasPaused = false;

    public final void initListeners() {
        binding.head.headIvBack.setOnClickListener(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideTitleOverlay();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is passed to WelfareCenterFragment.loadOrOpenOutside; returning
                // true stops the web view from loading the URL itself.
                WelfareCenterFragment.loadOrOpenOutside(view, url, "h5system.example");
                return true;
            }
        });

        webView.setScrollChangeListener((oldX, oldY, scrollX, scrollY) -> {
            // Uses the previous vertical offset: scrolling from 250 to 260 makes the header
            // opaque, and scrolling from 150 to 140 makes it transparent.
            setTitleOpaque(oldY > 200);
        });
    }

    /**
     * 设置透明度
     */
    public final void setTitleOpaque(boolean opaque) {
        // Repeated scroll events with the same state cause no view updates.
        if (opaque == titleOpaque) {
            return;
        }

        titleOpaque = opaque;
        binding.head.headLayout.setBackgroundColor(opaque ? Color.parseColor("#E9B9FF") : Color.TRANSPARENT);
        binding.head.headTvTitle.setVisibility(opaque ? View.VISIBLE : View.GONE);
    }

    public final void requireLogin() {
        // Called from JsBridge; the login screen is opened inside post and not directly in the
        // bridge call, as with the other bridge-driven methods below.
        post(() -> LoginActivity.startForResult(activity));
    }

    public final void selectAddress() {
        // Request code 103 is matched in onFragmentResult, which forwards the chosen address id to
        // the page.
        post(() -> startForResult(AddressManagerFragment.newInstance(), 103));
    }

    public final void initWebView() {
        // The web view is built in code and placed in webContainer, and destroyWebView later
        // removes it from that parent.
        webView = new X5WebView(activity, this);
        webView.addJavascriptInterface(new JsBridge(this), "Android");
        binding.webContainer.addView(webView);

        webView.loadUrl("https://h5system.example/#/CutRecord");

        binding.head.headTvTitle.setText(getResources().getString(R.string.txt_bargain_free));
        binding.head.headIvRight.setVisibility(View.GONE);
        binding.head.headTvRight.setVisibility(View.GONE);
        binding.head.headIvBack.setColorFilter(Color.WHITE);
        binding.head.headTvTitle.setTextColor(Color.WHITE);

        // The loading view stays visible until hideTitleOverlay hides it, when the page finishes
        // or progress passes 80.
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.setup(R.color.colorPrimary);
    }

    /**
     * 隐藏标题层
     */
    public final void hideTitleOverlay() {
        // Returns early only when the header is already transparent and either binding is gone or
        // the loading view is no longer visible, so later finish and progress events do nothing.
        if (!titleOpaque && (binding == null || binding.loadingView.getVisibility() != View.VISIBLE)) {
            return;
        }

        setTitleOpaque(false);
        setStatusBarDarkMode(false);
        if (binding != null && binding.loadingView != null) {
            // 隐藏 webView loading 效果
            binding.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 销毁webView
     */
    public final void destroyWebView() {
        if (webView == null) return;

        // After destroying, it detaches the view from its parent and clears the field, so posted
        // tasks that run later see null and stop.
        webView.destroy();

        ViewGroup parent = (ViewGroup) webView.getParent();
        parent.removeView(webView);

        webView = null;
    }

    /**
     * 尝试回退
     *
     * @return true 消费事件
     */
    public final boolean tryGoBack() {
        // Goes back inside the page history first; only when there is none do back actions leave
        // this screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        if (tryGoBack()) {
            return true;
        }

        return super.onBackPressedSupport();
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // Progress above 80, for example 85, already reveals the page before onPageFinished fires.
        if (newProgress > 80) {
            hideTitleOverlay();
        }
    }

    @Override
    @SingleClick(300)
    public void onClick(View view) {
        // Back-arrow handling matches onBackPressedSupport: page history first, then pop.
        if (view.getId() == R.id.head_iv_back) {
            // 点击按钮
            if (tryGoBack()) {
                return;
            }

            pop();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_x5webview, container, false);

        // initListeners must follow initWebView, because it attaches clients to the web view
        // instance that initWebView creates.
        initWebView();
        initListeners();

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // releaseViews tears down the web view before it unbinds, because destroyWebView does not
        // use binding.
        releaseViews();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Only OK results with a bundle are handled; the address screen sends exactly this with
        // the addressId key.
        if (resultCode != Activity.RESULT_OK || data == null) return;

        if (requestCode == 103) {
            final int addressId = data.getInt("addressId", -1);
            // Ids below 0 are not sent, including the -1 default when the key is missing.
            if (addressId < 0) return;

            sendAddressId(addressId);
        }
    }

    /**
     * 刷新WebView
     */
    public final void refreshWebView() {
        post(() -> {
            if (webView == null) return;
            // Calls the page's H5RefreshPage function; the result callback is null because nothing
            // is read back.
            webView.evaluateJavascript("javascript:H5RefreshPage()", null);
        });
    }

    public final void releaseViews() {
        destroyWebView();

        if (binding == null) return;

        binding.unbind();
        binding = null;
    }

    public final void sendAddressId(int addressId) {
        post(() -> {
            if (webView == null) return;
            // The id is passed as a quoted string, so 42 becomes H5GetAddressId('42').
            webView.evaluateJavascript("javascript:H5GetAddressId('" + addressId + "')", null);
        });
    }

    public final void startBargainHelp(int actorId) {
        post(() -> start(BargainHelpFragment.newInstance(actorId, true)));
    }

    public final void startBargainFreeCenter() {
        // Starts a new instance of this fragment and pops the current one, so two copies do not
        // stack.
        post(() -> startWithPop(BargainFreeCenterFragment.newInstance()));
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        wasPaused = true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (wasPaused) {
            // wasPaused is not cleared here, so every later return reapplies the light status bar
            // mode.
            setStatusBarDarkMode(false);
        }

        // The page is refreshed on every visibility, including the first one.
        refreshWebView();
    }

    public static BargainFreeCenterFragment newInstance() {
        return new BargainFreeCenterFragment();
    }

    public static class JsBridge {
        /**
         * Held weakly so the page's bridge does not keep a closed fragment alive; each bridge
         * method returns quietly once the fragment has been collected.
         */
        public WeakReference<BargainFreeCenterFragment> fragmentRef;

        public JsBridge(BargainFreeCenterFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * 拉起登录
         */
        @JavascriptInterface
        public void skipAndroidLogin() {
            final BargainFreeCenterFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            fragment.requireLogin();
        }

        /**
         * 获取当前的 userId
         *
         * @return 当前 userId
         */
        @JavascriptInterface
        public long getAndroidUserId() {
            // Reads UserManager directly and does not go through the fragment, so this call still
            // answers after the fragment reference is cleared.
            return UserManager.getInstance().getUserId();
        }

        /**
         * 砍价帮忙
         */
        @JavascriptInterface
        public void goBargainHelp(int actorId) {
            final BargainFreeCenterFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            fragment.startBargainHelp(actorId);
        }

        /**
         * 选择收获地址
         */
        @JavascriptInterface
        public void goSelectAddress() {
            final BargainFreeCenterFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            fragment.selectAddress();
        }

        /**
         * 进入砍价免费中心
         */
        @JavascriptInterface
        public void goBargainFreeCenter() {
            final BargainFreeCenterFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            fragment.startBargainFreeCenter();
        }
    }
}
