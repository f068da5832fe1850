/*
 * Shows the web page for one bargain, chosen by an id and a self flag from the arguments, and
 * exposes a wider script bridge covering login, reward video ads, address choice, navigation,
 * switching the home tab and sharing. createWithArgs stores the id and flag; onCreate reads them
 * before onCreateView, where setupWebView builds the URL from them. When sharing, the bridge calls
 * shareBargain, which records pendingShareId and hands this fragment to ShareUtil as listener.
 * onComplete then reports the share through requestAddIntegral and tells the page via
 * notifyShareResult. Header, back handling and teardown work as in BargainFreeCenterFragment,
 * except that goHomeTab releases resources itself before popping to MainFragment.
 */
package com.renviren.ui.fragment.main.mine.welfare;

import android.app.Activity;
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
import androidx.databinding.DataBindingUtil;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import com.renviren.R;
import com.renviren.databinding.FragmentX5webviewBinding;
import com.renviren.ad.RewardVideoAdHelper;
import app.readtime.ReadTimeManager;
import com.renviren.ui.MainFragment;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.main.mine.address.AddressManagerFragment;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.creation.CreationV2Fragment;
import com.renviren.util.ShareUtil;
import com.renviren.widget.X5WebView;
import app.common.util.ToastUtils;
import app.mine.inject.welfare.BargainHelpRewardListener;
import com.xy51.libcommon.moduler.click.SingleClick;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BargainHelpFragment extends BaseFragment implements ResourceObserverCallback, View.OnClickListener,
                                                                 X5WebView.WebViewListener, PlatformActionListener {

    public FragmentX5webviewBinding binding;

    public X5WebView webView;

    //判断标题是否显示
    public boolean titleVisible = true;

    //页面是否不可见过
    public boolean wasStopped = false;

    //砍价或分享id
    public int targetId;

    /**
     * Written in shareBargain, read by onComplete and reset to -1 by notifyShareResult; it is 0
     * before any share.
     */
    public int pendingShareId;

    //是否是自己
    public boolean isSelf;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) return;
        // createWithArgs(57, true) gives targetId 57 and isSelf true. With no arguments bundle the
        // early return leaves the field defaults 0 and false, while a bundle lacking "id" gives
        // -1.
        targetId = getArguments().getInt("id", -1);
        isSelf = getArguments().getBoolean("self", false);
    }

    public static BargainHelpFragment createWithArgs(int id, boolean isSelf) {
        BargainHelpFragment fragment = new BargainHelpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putBoolean("self", isSelf);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Prepares the reward ad helper when lazy init runs; playRewardAd later uses the same
        // shared instance.
        RewardVideoAdHelper.getInstance().initGDTAd();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_x5webview, container, false);
        setupWebView();
        setupListeners();
        return binding.getRoot();
    }

    public final void setupWebView() {
        webView = new X5WebView(_mActivity, this);
        webView.addJavascriptInterface(new JsBridge(this), "Android");
        webView.ownHost = "h5.example";
        binding.flContainer.addView(webView);
        // isSelf chooses the query key: with targetId 57 the route ends in bargainId=57 for the
        // user's own bargain and in shareId=57 otherwise.
        String url = "https://h5.example/app/#/cutGood?" + (isSelf ? "bargainId=" : "shareId=")
                + targetId;
        webView.loadUrl(url);
        // The title stays hidden for this page; the right text becomes the rules button that
        // onClick handles.
        binding.includeCommonHeadLayout.tvTitle.setVisibility(View.GONE);
        binding.includeCommonHeadLayout.ivRight.setVisibility(View.GONE);
        binding.includeCommonHeadLayout.headTvRight.setVisibility(View.VISIBLE);
        binding.includeCommonHeadLayout.headTvRight.setText("规则");
        binding.includeCommonHeadLayout.headIvBack.setColorFilter(Color.WHITE);
        binding.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public void onProgressChanged(int progress) {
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
        // Skips the work only when the header is already transparent and the spinner is gone. A
        // progress report after the header was hidden at 85 but scrolled back into view runs it
        // again.
        if (!titleVisible && (binding == null || binding.progressView.getVisibility() != View.VISIBLE)) return;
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
        if (goBackInWebView()) return true;
        return super.onBackPressedSupport();
    }

    public final boolean goBackInWebView() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public final void destroyWebView() {
        if (webView == null) return;
        webView.destroy();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView = null;
    }

    /**
     * 释放资源
     */
    public final void releaseResources() {
        destroyWebView();
        if (binding == null) return;
        binding.unbind();
        binding = null;
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 104 is the request code openAddressManager uses here, which keeps this page's
            // address results apart from the free-centre page's 103.
            if (requestCode == 104) {
                int addressId = data.getInt("addressId", -1);
                if (addressId >= 0) {
                    sendAddressId(addressId);
                }
            }
        }
    }

    public final void sendAddressId(int addressId) {
        post(() -> {
            if (webView == null) return;
            String callbackMethod = "javascript:H5GetAddressId('" + addressId + "')";
            webView.evaluateJavascript(callbackMethod, null);
        });
    }

    public final void setupListeners() {
        binding.includeCommonHeadLayout.headIvBack.setOnClickListener(this);
        // The right text also goes through onClick, where it opens the page's rules.
        binding.includeCommonHeadLayout.headTvRight.setOnClickListener(this);
        //WebView滚动时，改变标题栏颜色
        webView.setScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> setTitleVisible(scrollY > 200));
    }

    public final void setTitleVisible(boolean visible) {
        if (visible == titleVisible) return;
        titleVisible = visible;
        binding.includeCommonHeadLayout.layoutHead.setBackgroundColor(
                visible ? Color.parseColor("#E9B9FF") : Color.TRANSPARENT);
        // Unlike the free-centre page, only the right text colour changes here, because tvTitle
        // was hidden in setupWebView.
        binding.includeCommonHeadLayout.headTvRight.setTextColor(visible ? Color.WHITE : Color.parseColor("#1B1261"));
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Only ever set to true, so every return after the first hide also closes the keyboard.
        wasStopped = true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (wasStopped) {
            toggleKeyboard(false);
        }
        // The page's H5RefreshPage runs on every visible event, including the first.
        refreshPage();
    }

    public final void refreshPage() {
        post(() -> {
            if (webView == null) return;
            webView.evaluateJavascript("javascript:H5RefreshPage()", null);
        });
    }

    public final void openCutRules() {
        post(() -> {
            if (webView == null) return;
            // The rules are shown by the page's own openH5CutRules function, not by a native
            // screen.
            String callbackMethod = "javascript:openH5CutRules()";
            webView.evaluateJavascript(callbackMethod, null);
        });
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.head_iv_back:
                if (goBackInWebView()) return;
                pop();
                break;
            case R.id.head_tv_right:
                openCutRules();
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // requestAddIntegral is passed 8 and the stored pendingShareId. Both callback paths end in
        // notifyShareResult, so the page hears about the share whether or not the request
        // succeeds.
        showToast("分享成功");
        requestAddIntegral(8, pendingShareId, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                notifyShareResult();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The response body is closed before notifying, because nothing here reads it.
                response.close();
                notifyShareResult();
            }
        });
    }

    public final void notifyShareResult() {
        // The id is cleared before the page is told, so a later onComplete without a new
        // shareBargain sends -1.
        pendingShareId = -1;
        post(() -> {
            if (webView == null) return;
            String callbackMethod = "javascript:H5GetShareRes()";
            webView.evaluateJavascript(callbackMethod, null);
        });
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Errors and cancels only show a toast; pendingShareId stays set and the page is not
        // notified.
        showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        showToast("分享取消");
    }

    public final void shareBargain(String platformName, int bargainId) {
        post(() -> {
            // Stored before ShareUtil starts, so onComplete reads the id of the latest share
            // request.
            this.pendingShareId = bargainId;
            // The shared link always uses shareId, whatever this fragment's own isSelf flag is.
            String url = "http://h5.example/app/CutGood.html?shareId=" + bargainId;
            ShareUtil.shareRandomLink(url, platformName, this);
        });
    }

    /**
     * 通知H5激励视频收益
     */
    public final void notifyRewardVideoProfit() {
        post(() -> {
            if (webView == null) return;
            // Sends '4' and the ad helper's uuid to H5GetUserVodeoProfit, both as quoted strings.
            String callbackMethod = "javascript:H5GetUserVodeoProfit('4','" + RewardVideoAdHelper.getInstance().getUuid() + "')";
            webView.evaluateJavascript(callbackMethod, null);
        });
    }

    public final void playRewardAd(int bargainId) {
        post(() -> {
            // The bargain id is set on the shared helper before the ad is shown, so the helper
            // holds it while the ad runs.
            RewardVideoAdHelper.getInstance().setBargainId(bargainId);
            // BargainHelpRewardListener receives this fragment, so it can call back into it when
            // the ad reports.
            RewardVideoAdHelper.getInstance().showRewardAd(_mActivity, 4, new BargainHelpRewardListener(this));
        });
    }

    public final void openLogin() {
        post(() -> LoginActivity.startForResult(_mActivity));
    }

    public final void openAddressManager() {
        // Results come back through onFragmentResult with request code 104.
        post(() -> startForResult(AddressManagerFragment.newInstance(), 104));
    }

    public final void openBargainFreeCenter() {
        post(() -> start(BargainFreeCenterFragment.newInstance()));
    }

    public final void openBargainHelp(int bargainId) {
        post(() -> start(BargainHelpFragment.createWithArgs(bargainId, true)));
    }

    public final void openCreation(int uid) {
        // uid comes from goAndroidToCreation after parsing the page's string.
        post(() -> start(CreationV2Fragment.newInstanceForType(uid)));
    }

    public final void goHomeTab(int tabIndex) {
        post(() -> {
            // tabIndex is passed only to startBargainTimer; the tab event below always posts 0.
            ReadTimeManager.getInstance().startBargainTimer(tabIndex);
            LiveDataBus.get().with("change_main_tab").postValue(0);
            // Releasing here destroys the web view and unbinds before popTo. The later onDetach
            // call then finds both fields null and returns early.
            releaseResources();
            popTo(MainFragment.class, false);
        });
    }

    /**
     * String arguments from the page are parsed to int; empty input returns early, and non-numeric
     * input is printed and ignored.
     */
    public static class JsBridge {

        public WeakReference<BargainHelpFragment> fragmentRef;

        public JsBridge(BargainHelpFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @JavascriptInterface
        public void skipAndroidLogin() {
            BargainHelpFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openLogin();
        }

        @JavascriptInterface
        public void skipAndroidLookRewardVideoAd(String bargainId) {
            if (TextUtils.isEmpty(bargainId)) return;
            try {
                // "abc" throws NumberFormatException, which lands in the catch, so no ad is shown.
                int id = Integer.parseInt(bargainId);
                BargainHelpFragment fragment = fragmentRef.get();
                if (fragment == null) return;
                fragment.playRewardAd(id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goSelectAddress() {
            BargainHelpFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openAddressManager();
        }

        @JavascriptInterface
        public void goBargainFreeCenter() {
            BargainHelpFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openBargainFreeCenter();
        }

        @JavascriptInterface
        public void goBargainHelp(String id) {
            ToastUtils.debug("bargainId:: " + id);
            if (TextUtils.isEmpty(id)) return;
            try {
                // "12" opens a help page for bargain 12 with self set to true.
                int bargainId = Integer.parseInt(id);
                BargainHelpFragment fragment = fragmentRef.get();
                if (fragment == null) return;
                fragment.openBargainHelp(bargainId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goAndroidToCreation(String uid) {
            ToastUtils.debug("bargainId:: " + uid);
            if (TextUtils.isEmpty(uid)) return;
            try {
                // The parsed number opens the creation screen through openCreation.
                int creationUid = Integer.parseInt(uid);
                BargainHelpFragment fragment = fragmentRef.get();
                if (fragment == null) return;
                fragment.openCreation(creationUid);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public long getAndroidUserId() {
            BargainHelpFragment fragment = fragmentRef.get();
            if (fragment == null) return -1;
            // Comes from the base class; -1 is returned when the fragment is gone.
            return fragment.getUserId2();
        }

        @JavascriptInterface
        public void goAndroidToHome(String index) {
            BargainHelpFragment fragment = fragmentRef.get();
            try {
                // Parsing happens before the empty check, but a null or empty index also throws
                // NumberFormatException, so the result is the same and nothing happens.
                int id = Integer.parseInt(index);
                if (fragment == null) return;
                if (TextUtils.isEmpty(index)) return;
                fragment.goHomeTab(id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goShareWX(String bargainId) {
            ToastUtils.debug("bargainId:: " + bargainId);
            if (TextUtils.isEmpty(bargainId)) return;
            try {
                int id = Integer.parseInt(bargainId);
                BargainHelpFragment fragment = fragmentRef.get();
                if (fragment == null) return;
                // Passes the WeChat platform name, so ShareUtil sends the link to that platform
                // with this fragment as the result listener.
                fragment.shareBargain(Wechat.NAME, id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goShareQQ(String bargainId) {
            ToastUtils.debug("bargainId:: " + bargainId);
            if (TextUtils.isEmpty(bargainId)) return;
            try {
                int id = Integer.parseInt(bargainId);
                BargainHelpFragment fragment = fragmentRef.get();
                if (fragment == null) return;
                // Same flow as goShareWX, but with the QQ platform name.
                fragment.shareBargain(QQ.NAME, id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
