/*
 * Hosts a web page in an X5WebView and lets that page drive native navigation and sharing.
 * onCreateView builds the binding and web view, loads the home page and registers WebAppBridge
 * under the JavaScript name "Android". Bridge calls from the page reach the open and share
 * methods, which push fragments or start sharing. The title bar becomes opaque once the page
 * scrolls past 200 and turns transparent when loading reaches 80 percent. onDetach destroys the
 * shared web view and binding and nulls them, so callbacks that can run later check for null
 * first.
 */
package com.renviren.ui.v2.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.renviren.R;
import com.renviren.databinding.FragmentX5webviewBinding;
import com.renviren.ui.activity.h5.H5CommonFragment;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.main.mine.welfare.ExchangeGiftsFragment;
import com.renviren.ui.fragment.main.mine.welfare.WelfareCenterFragment;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.circle.CircleDetailFragment;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.ui.v2.post.PostV2ImageDetailsFragment;
import com.renviren.ui.v2.post.PostV2VideoDetailsFragment;
import com.renviren.util.ShareUtil;
import com.renviren.widget.X5WebView;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.dialog.ShareDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import me.yokeyword.fragmentation.ISupportFragment;

public class HomeWelfareFragment extends BaseFragment implements ResourceObserverCallback
        , X5WebView.WebViewListener, PlatformActionListener, ShareDialog.ShareCallback {

    public FragmentX5webviewBinding binding;
    public X5WebView webView;
    /**
     * Last state applied by setBarOpaque. Starting at true means a call with true changes nothing
     * until a call with false has repainted the bar.
     */
    public boolean barOpaque = true;
    /**
     * Created on the first sharePicture call and reused for later images.
     */
    public ShareDialog pictureShareHelper;

    public static HomeWelfareFragment newInstance() {
        return new HomeWelfareFragment();
    }

    /**
     * Reloads the home page on the first lazy load. onRefresh ignores the call if the web view has
     * already been released.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        onRefresh();
    }

    /**
     * Always returns true, so this fragment consumes the back press and handleBack chooses between
     * web history and popping.
     */
    @Override
    public boolean onBackPressedSupport() {
        handleBack();
        return true;
    }

    /**
     * Walks back through the page's own history first and pops the fragment only when there is
     * none. The header back button uses the same path.
     */
    public final void handleBack() {
        if (webView == null) {
            pop();
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        pop();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initViews, because initViews reads the header and
        // container from it.
        binding = FragmentX5webviewBinding.inflate(inflater);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Releases the web view and binding here, so later callbacks find them null and return early.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        releaseViews();
    }

    @Override
    public void onSupportVisible() {
        // Each time the fragment becomes visible, the page is asked to reload its data through its
        // refreshH5 function.
        super.onSupportVisible();
        refreshWebPage();
    }

    /**
     * The web view is destroyed before unbinding, while the binding's container that holds it
     * still exists.
     */
    public final void releaseViews() {
        destroyWebView();
        if (binding == null) {
            return;
        }
        binding.unbind();
        binding = null;
    }

    /**
     * Bridge calls arrive on the WebView's JavaScript thread, so the activity start is posted to
     * the main thread.
     */
    public final void openLogin() {
        post(() -> {
            LoginActivity.startForResult(_mActivity);
        });
    }

    public final void initViews() {
        binding.includeCommonHeadLayout.tvRight.setVisibility(View.GONE);
        binding.includeCommonHeadLayout.tvTitle.setVisibility(View.GONE);
        binding.includeCommonHeadLayout.ivMore.setVisibility(View.GONE);
        binding.includeCommonHeadLayout.ivBack.setColorFilter(Color.WHITE);
        // This fragment is passed as the WebViewListener, so load progress reaches
        // onProgressChanged.
        webView = new X5WebView(_mActivity, this);
        // The bridge holds this fragment only weakly, so the page's JavaScript object does not
        // keep the fragment alive.
        webView.addJavascriptInterface(new WebAppBridge(this), "Android");
        webView.ownHost = "h5system.example";
        binding.flContainer.addView(webView);
        onRefresh();
        binding.includeCommonHeadLayout.tvTitle.setText(getResources().getString(R.string.txt_bargain_free));
        binding.includeCommonHeadLayout.viewLine.setVisibility(View.GONE);
        binding.includeCommonHeadLayout.tvRight.setVisibility(View.GONE);
        binding.includeCommonHeadLayout.ivBack.setColorFilter(Color.WHITE);
        binding.includeCommonHeadLayout.tvTitle.setTextColor(Color.WHITE);
        binding.progressView.setVisibility(View.VISIBLE);
        binding.includeCommonHeadLayout.ivBack.setOnClickListener(v -> handleBack());

        // The vertical offset alone decides the bar state. For example, t = 201 makes it opaque
        // and t = 200 makes it transparent.
        webView.setScrollChangeListener((l, t, oldl, oldt) -> {
            setBarOpaque(t > 200);
        });
    }

    public final void refreshWebPage() {
        // evaluateJavascript is posted to the main thread. The null check covers a release that
        // happens before the posted task runs.
        post(() -> {
            if (webView == null) {
                return;
            }
            webView.evaluateJavascript("javascript:refreshH5()", null);
        });
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // Progress below 80 is ignored. At 80 or more the spinner is hidden and the bar is forced
        // transparent, so a bar made opaque by scrolling during load resets here.
        if (newProgress < 80) {
            return;
        }
        if (binding != null) {
            binding.progressView.setVisibility(View.GONE);
            setBarOpaque(false);
        }
    }

    /**
     * Destroys the view, detaches it from its container and clears the field, so later null checks
     * skip it.
     */
    public final void destroyWebView() {
        if (webView == null) return;
        webView.destroy();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView = null;
    }

    public final void openExchangeGifts() {
        showFragment(ExchangeGiftsFragment.newInstance());
    }

    public final void openWelfareCenter() {
        showFragment(WelfareCenterFragment.newInstance());
    }

    /**
     * A non-numeric id such as "abc" throws NumberFormatException, which is logged, and no screen
     * opens.
     */
    public final void openCircleDetail(String id) {
        try {
            showFragment(CircleDetailFragment.newInstance(Integer.parseInt(id)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public final void openPersonCard(String id) {
        try {
            // Person ids are parsed as long, unlike circle and post ids, which are parsed as int.
            showFragment(PersonCardFragment.newInstance(Long.parseLong(id)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public final void openPostDetail(String postType, String id) {
        try {
            int type = Integer.parseInt(postType);
            int postId = Integer.parseInt(id);
            ISupportFragment fragment;
            // Type 1 opens image details. Any other number, for example 2, opens video details.
            if (type == 1) {
                fragment = PostV2ImageDetailsFragment.newInstance(postId);
            } else {
                fragment = PostV2VideoDetailsFragment.newInstanceById(postId);
            }
            showFragment(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sharePicture(String imgUrl) {
        // Empty URLs are dropped. The dialog is created once on the main thread with this fragment
        // as its callback, and later calls only swap the image URL.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        post(() -> {
            if (pictureShareHelper == null) {
                pictureShareHelper = new ShareDialog(_mActivity);
                pictureShareHelper.setListener(this);
            }
            pictureShareHelper.setImageUrl(imgUrl);
        });
    }

    public final void setBarOpaque(boolean opaque) {
        // Returns early when the state is unchanged, so the background is repainted only on
        // transitions. The transparent value has zero alpha.
        if (opaque == barOpaque) {
            return;
        }
        barOpaque = opaque;
        binding.includeCommonHeadLayout.viewTitleBar.setBackgroundColor(opaque ? Color.parseColor("#3A85FF") : 0x00000000);
    }

    public final void shareUrl(String imgUrl, String title, String content, String url) {
        // Only the image URL is checked. The title, content and link are passed through as given,
        // and the result comes back through onComplete, onError or onCancel.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        post(() -> {
            ShareUtil.shareWithImageAndText(title, content, url, imgUrl, this);
        });
    }

    @Override
    public void onShare(String title, String desc) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        shareLink(title, desc);
    }

    public final void shareLink(String title, String desc) {
        // The title is checked here too, because shareLink is public and can be called without
        // going through onShare.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        ShareUtil.shareToPlatform(title, desc, this);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        showToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        showToast("分享取消");
    }

    public void onRefresh() {
        // The null check matters because onLazyLoad can arrive after onDetach has released the web
        // view.
        if (webView == null) {
            return;
        }
        webView.loadUrl("https://h5system.example/app/active.html#/home");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    /**
     * Each bridge method reads the fragment from the weak reference and silently does nothing once
     * it has been collected.
     */
    public static class WebAppBridge {

        public WeakReference<HomeWelfareFragment> fragmentRef;

        public WebAppBridge(HomeWelfareFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @JavascriptInterface
        public void goAndroidLogin() {
            // 去登录
            HomeWelfareFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openLogin();
        }

        @JavascriptInterface
        public void skipAndroidUserSign() {
            HomeWelfareFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openWelfareCenter();
        }

        @JavascriptInterface
        public void skipAndroidGifts() {
            HomeWelfareFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openExchangeGifts();
        }

        @JavascriptInterface
        public void goAndroidCircleDetails(String id) {
            HomeWelfareFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openCircleDetail(id);
        }

        @JavascriptInterface
        public void goAndroidPersonCard(String id) {
            HomeWelfareFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openPersonCard(id);
        }

        @JavascriptInterface
        public void goAndroidTopicDetails(String type, String id) {
            HomeWelfareFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openPostDetail(type, id);
        }

        @JavascriptInterface
        public void goAndroidSharePicture(String url) {
            HomeWelfareFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.sharePicture(url);
        }

        @JavascriptInterface
        public void goAndroidShareUrl(String imgUrl, String title, String content, String url) {
            HomeWelfareFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.shareUrl(imgUrl, title, content, url);
        }

        @JavascriptInterface
        public void goH5(String url) {
            HomeWelfareFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.showFragment(H5CommonFragment.newInstance(url));
        }

        @JavascriptInterface
        public long getAndroidUserId() {
            HomeWelfareFragment fragment = fragmentRef.get();
            // Returns -1 when the fragment is gone, so the page gets a number in every case.
            if (fragment == null) return -1;
            return fragment.getUserId2();
        }

    }

    /**
     * Single entry point used by the open methods and by the bridge's goH5 to push a fragment onto
     * the stack.
     */
    public final void showFragment(ISupportFragment fragment) {
        start(fragment);
    }

}
