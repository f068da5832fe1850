/*
 * Hosts the bargain-record web page in a web view built at runtime and connects its scripts to
 * native navigation. onCreateView creates the web view, registers JsBridge under the name
 * "Android", loads the page and styles the header, then wires the back icon and a scroll listener.
 * Load callbacks and scroll events share titleVisible to switch the header between a transparent
 * and a coloured state. Page scripts reach the fragment through JsBridge's weak reference to open
 * login, a help page, the address manager or another copy of this page. Native results go back by
 * evaluating named page functions, and detaching destroys the web view and unbinds the layout.
 */
package com.renviren.ui.fragment.main.mine.welfare;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.common.base.callback.ResourceObserverCallback;
import com.renviren.R;
import com.renviren.databinding.FragmentX5webviewBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.main.mine.address.AddressManagerFragment;
import com.renviren.ui.login.LoginActivity;
import com.renviren.widget.X5WebView;
import com.xy51.libcommon.moduler.click.SingleClick;

import java.lang.ref.WeakReference;

public class BargainFreeCenterFragment extends BaseFragment implements ResourceObserverCallback, View.OnClickListener,
                                                                       X5WebView.WebViewListener {

    /**
     * Set in onCreateView and cleared to null by releaseResources, so code that can run after
     * detach checks it first.
     */
    public FragmentX5webviewBinding binding;

    /**
     * Created in setupWebView and set to null by destroyWebView; each posted script block tests it
     * for null before use.
     */
    public X5WebView webView;

    /**
     * Whether the header shows its coloured background and title; starting true lets the first
     * hideLoadingState call switch it off.
     */
    public boolean titleVisible = true;

    /**
     * Only ever set to true in this class, so once the fragment has been hidden, every later
     * return to view also hides the keyboard.
     */
    public boolean wasStopped = false;

    public static BargainFreeCenterFragment newInstance() {
        return new BargainFreeCenterFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_x5webview, container, false);
        // setupListeners reads webView, so setupWebView must run first or the scroll listener call
        // would hit a null field.
        setupWebView();
        setupListeners();
        return binding.getRoot();
    }

    public final void setupWebView() {
        // Passing this as the listener is what routes onProgressChanged and onPageFinished back
        // into this fragment.
        webView = new X5WebView(_mActivity, this);
        // Page scripts call the JsBridge methods through the object name "Android".
        webView.addJavascriptInterface(new JsBridge(this), "Android");
        webView.ownHost = "h5.example";
        // The view is added to flContainer here, and destroyWebView later removes it from whatever
        // parent it has.
        binding.flContainer.addView(webView);
        webView.loadUrl("https://h5.example/app/#/CutRecord");
        binding.includeCommonHeadLayout.tvTitle.setText(getResources().getString(R.string.txt_bargain_free));
        binding.includeCommonHeadLayout.ivRight.setVisibility(View.GONE);
        binding.includeCommonHeadLayout.headTvRight.setVisibility(View.GONE);
        binding.includeCommonHeadLayout.headIvBack.setColorFilter(Color.WHITE);
        binding.includeCommonHeadLayout.tvTitle.setTextColor(Color.WHITE);
        // The spinner stays visible until hideLoadingState runs on enough progress or on page
        // finish.
        binding.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Teardown happens at detach: the web view is destroyed first, then the binding is
        // released.
        releaseResources();
    }

    @Override
    public void onProgressChanged(int progress) {
        // A report of 85 hides the loading state, while 80 does not; a page that finishes below
        // the threshold is still handled by onPageFinished.
        if (progress > 80) {
            hideLoadingState();
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        hideLoadingState();
    }

    //隐藏loading，重置标题栏
    public final void hideLoadingState() {
        // titleVisible starts true, so the first progress or finish event hides the header
        // background and the spinner. Later events act again only if scrolling has shown the
        // header meanwhile, or the spinner still shows after a small scroll hid the header.
        if (!titleVisible && (binding == null || binding.progressView.getVisibility() != View.VISIBLE)) return;
        // Makes the header transparent and hides the title, so the page shows through beneath it.
        setTitleVisible(false);
        toggleKeyboard(false);
        if (binding != null && binding.progressView != null) {
            binding.progressView.setVisibility(View.GONE);
        }
    }

    /**
     * 拦截返回键，返回键优先返回H5的上个页面，在页面是第一个时出栈当前页面
     */
    @Override
    public boolean onBackPressedSupport() {
        // Back steps through web history first and falls back to the default fragment handling
        // only on the first page.
        if (goBackInWebView()) return true;
        return super.onBackPressedSupport();
    }

    public final boolean goBackInWebView() {
        // canGoBack is false on the first loaded page, so this returns false and the caller pops
        // the fragment instead.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public final void destroyWebView() {
        // Returns at once after a previous destroy, so repeated teardown does nothing.
        if (webView == null) return;
        webView.destroy();
        ((ViewGroup) webView.getParent()).removeView(webView);
        // Clearing the field makes posted script blocks and goBackInWebView skip the destroyed
        // view.
        webView = null;
    }

    /**
     * 释放资源
     */
    public final void releaseResources() {
        destroyWebView();
        // A binding already released leaves nothing to unbind.
        if (binding == null) return;
        binding.unbind();
        binding = null;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 103 is the request code openAddressManager uses; other results are ignored. A missing
        // addressId defaults to -1 and is dropped, while 0 is still sent.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 103) {
            int addressId = data.getInt("addressId", -1);
            if (addressId >= 0) {
                sendAddressId(addressId);
            }
        }
    }

    public final void sendAddressId(int addressId) {
        // Bridge methods are invoked off the UI thread, so every web view or navigation call is
        // posted through post. The inner null check covers a web view destroyed before the
        // posted block runs.
        post(() -> {
            if (webView == null) return;
            // For addressId 42 this builds javascript:H5GetAddressId('42'), so the page receives
            // the id as a quoted string.
            String callbackMethod = "javascript:H5GetAddressId('" + addressId + "')";
            webView.evaluateJavascript(callbackMethod, null);
        });
    }

    public final void setupListeners() {
        // The back icon goes through onClick, which shares its web-history logic with the hardware
        // back key.
        binding.includeCommonHeadLayout.headIvBack.setOnClickListener(this);
        //WebView滚动时，改变标题栏颜色
        webView.setScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> setTitleVisible(scrollY > 200));
    }

    public final void setTitleVisible(boolean visible) {
        // Scroll events that stay on the same side of the threshold return here and do no view
        // work. For example, scrollY 250 shows the header and scrollY 150 hides it.
        if (visible == titleVisible) return;
        titleVisible = visible;
        binding.includeCommonHeadLayout.layoutHead.setBackgroundColor(
                visible ? Color.parseColor("#E9B9FF") : Color.TRANSPARENT);
        // The title appears only together with the coloured background.
        binding.includeCommonHeadLayout.tvTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        wasStopped = true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The first visible event has wasStopped false, so the keyboard call only follows an
        // earlier hide.
        if (wasStopped) {
            toggleKeyboard(false);
        }
        // Runs on every visible event, including the first one, so the page's H5RefreshPage is
        // called each time the fragment returns.
        refreshPage();
    }

    public final void refreshPage() {
        post(() -> {
            if (webView == null) return;
            webView.evaluateJavascript("javascript:H5RefreshPage()", null);
        });
    }


    @Override
    @SingleClick(300)
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.head_iv_back:
                // Uses the same rule as the hardware back key: web history first, then pop.
                if (goBackInWebView()) return;
                pop();
                break;
            default:
                break;
        }
    }

    public final void openBargainHelp(int bargainId) {
        // Opens the help page with self set to true, so it loads by bargainId rather than shareId.
        post(() -> start(BargainHelpFragment.createWithArgs(bargainId, true)));
    }

    public final void openAddressManager() {
        // The chosen address comes back through onFragmentResult with request code 103.
        post(() -> startForResult(AddressManagerFragment.newInstance(), 103));
    }

    public final void openBargainFreeCenter() {
        // Pushes a fresh copy of this same fragment onto the stack.
        post(() -> start(BargainFreeCenterFragment.newInstance()));
    }

    public final void openLogin() {
        post(() -> LoginActivity.startForResult(_mActivity));
    }

    /**
     * Holds the fragment weakly so that the bridge registered on the web view does not keep it
     * alive; each method silently does nothing once the fragment is gone.
     */
    public static class JsBridge {

        public WeakReference<BargainFreeCenterFragment> fragmentRef;

        public JsBridge(BargainFreeCenterFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @JavascriptInterface
        public void skipAndroidLogin() {
            BargainFreeCenterFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openLogin();
        }

        @JavascriptInterface
        public void goBargainHelp(int id) {
            BargainFreeCenterFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openBargainHelp(id);
        }

        @JavascriptInterface
        public void goSelectAddress() {
            BargainFreeCenterFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openAddressManager();
        }

        @JavascriptInterface
        public void goBargainFreeCenter() {
            BargainFreeCenterFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openBargainFreeCenter();
        }

        @JavascriptInterface
        public long getAndroidUserId() {
            BargainFreeCenterFragment fragment = fragmentRef.get();
            // -1 tells the page that no fragment is left to ask.
            if (fragment == null) return -1;
            return fragment.getUserId2();
        }
    }
}
