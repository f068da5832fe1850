/*
 * Shows the gift-exchange web page in an X5WebView and connects it to native screens. Page scripts
 * call ExchangeJsBridge, which reaches this fragment through a weak reference and forwards to
 * methods that post navigation, login, reward-ad or address-picker work. Results go back to the
 * page as evaluateJavascript calls: the reward, the chosen address id, or a refresh. openLogin
 * sets loginPending and onSupportVisible consumes it; scroll and page-load callbacks share
 * headerColored and the spinner's visibility. onCreateView must inflate the binding before
 * setupWebView, and bindListeners needs the web view that setupWebView creates.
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

import com.renviren.RenvirenApp;
import com.renviren.R;
import com.renviren.databinding.FragmentX5webviewBinding;
import com.renviren.ad.RewardVideoAdHelper;
import com.renviren.ui.MainFragment;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.main.mine.address.AddressManagerFragment;
import com.renviren.ui.login.LoginActivity;
import com.renviren.widget.X5WebView;
import com.xy51.libcommon.moduler.click.SingleClick;

import app.mine.inject.welfare.ExchangeGiftsRewardListener;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import lib.statusbar.util.StatusBarHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @Description 礼品兑换中心 WebView Fragment
 */
public class ExchangeGiftsFragment extends BaseFragment implements ResourceObserverCallback, View.OnClickListener, X5WebView.WebViewListener {

    /**
     * Created in setupWebView and set to null by destroyWebView, so every posted JavaScript call
     * checks it again when it runs.
     */
    public X5WebView webView;
    public FragmentX5webviewBinding binding;

    public static ExchangeGiftsFragment newInstance() {
        return new ExchangeGiftsFragment();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Prepares the reward-video helper before the page can ask showRewardAd to play an ad.
        RewardVideoAdHelper.getInstance().initGDTAd();//初始化广点通激励视频广告
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is assigned first because both setupWebView and bindListeners use it.
        // bindListeners also uses the webView that setupWebView creates, so the two calls cannot
        // swap.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_x5webview, container, false);
        //初始化WebView
        setupWebView();
        //设置监听
        bindListeners();
        return binding.getRoot();
    }

    /**
     * 设置监听
     */
    public final void bindListeners() {
        binding.includeCommonHeadLayout.headTvRight.setOnClickListener(this);//右上角明细
        binding.includeCommonHeadLayout.headIvBack.setOnClickListener(this);//返回
        // The header gets its color only past a scroll offset of 200. An offset of 250 passes true
        // and 150 passes false; setHeaderBackground ignores a value equal to the current state.
        webView.setScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> setHeaderBackground(scrollY > 200));
    }

    /**
     * 初始化WebView
     */
    public final void setupWebView() {
        // Passing this as the listener sends onPageFinished and onProgressChanged back to this
        // fragment.
        webView = new X5WebView(_mActivity, this);
        // Page scripts reach the bridge methods under the name Android.
        webView.addJavascriptInterface(new ExchangeJsBridge(this), "Android");
        webView.ownHost = "h5.app.example";
        binding.flContainer.addView(webView);
        // When isUserRequired() returns false, the URL carries getUserId2(); otherwise the userId
        // parameter is left empty.
        webView.loadUrl(!isUserRequired() ?
            "https://h5.app.example/app/#/GoldActivity?userId=" + getUserId2() : "https://h5.app.example/app/#/GoldActivity?userId=");
        binding.includeCommonHeadLayout.headTvTitle.setText(getResources().getString(R.string.txt_gifts_center));
        binding.includeCommonHeadLayout.headIvRight.setVisibility(View.GONE);
        binding.includeCommonHeadLayout.headTvRight.setText("明细");
        // The spinner stays visible until onPageReady hides it, and onPageReady's guard reads this
        // visibility.
        binding.progressView.setVisibility(View.VISIBLE);
    }

    /**
     * 验证广点通激励视频是否观看完成
     */
    public final void verifyAdVideoComplete() {
        // Started through runRequestAdVideoCheck. The server's answer decides whether the page is
        // told about a reward.
        RewardVideoAdHelper.getInstance().lookAdVideoComplete(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response != null) {
                        if (response.body() != null) {
                            // An empty body ends the check without a reward.
                            String result = response.body().string();
                            if (TextUtils.isEmpty(result)) return;//获取验证结果是否发放积分
                            JSONObject jb = new JSONObject(result);
                            // getBoolean throws if the key is missing or is not a boolean. The
                            // catch below handles that, so no reward is sent.
                            boolean isValid = jb.getBoolean("isValid");//isValid 为true则用户观看视频满足要求，可以发放积分；否则不发放
                            if (isValid) {
                                sendVideoProfitToH5();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //region H5监听事件

    /**
     * 原生调用H5页面,获取激励视频广告奖励
     */
    public final void sendVideoProfitToH5() {
        // OkHttp callbacks arrive off the main thread, so the script call is handed to post. The
        // null check runs at that later time, in case release has already cleared the web view.
        post(() -> {
            if (webView == null) return;
            // The literal 2 matches the type that showRewardAd passes to the helper. With a uuid
            // of abc, the script is H5GetUserVodeoProfit('2','abc').
            webView.evaluateJavascript("javascript:H5GetUserVodeoProfit('" + //传递广告类型给H5
                "2" + "','" + RewardVideoAdHelper.getInstance().getUuid() + "')", null);
        });
    }
    /**
     * 原生调用H5刷新当前页面
     */
    public final void refreshWebPage() {
        post(() -> {
            // The flag is cleared before the null check, so a pending login is used up even when
            // the web view is already gone.
            loginPending = false; //设置为 false，恢复默认
            if (webView == null) return;
            webView.evaluateJavascript("javascript:refreshH5()", null);
        });
    }


    /**
     * openLogin sets this flag. The next onSupportVisible consumes it through refreshWebPage.
     */
    public boolean loginPending = false;//H5中未登录处理，默认为false;true为跳转登录页面
    /**
     * Each method returns quietly once the fragment has been collected. The navigation methods
     * forward to fragment methods that post their work.
     */
    public static class ExchangeJsBridge {

        /**
         * The reference is weak, so the web view's bridge does not keep the fragment reachable.
         */
        public WeakReference<ExchangeGiftsFragment> fragmentRef;
        public ExchangeJsBridge(ExchangeGiftsFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * H5返回首页回调,跳转主界面
         */
        @JavascriptInterface
        public void showAndroidTopic() {
            final ExchangeGiftsFragment fragment = this.fragmentRef.get();
            if (fragment == null) return;
            fragment.openMainTab();
        }

        /**
         * H5返回任务中心回调,跳转任务中心
         */
        @JavascriptInterface
        public void goWelfareCenter() {
            final ExchangeGiftsFragment fragment = this.fragmentRef.get();
            if (fragment == null) return;
            fragment.openWelfareCenter();
        }

        /**
         * H5跳转砍价免费中心
         */
        @JavascriptInterface
        public void goBargainFreeCenter() {
            final ExchangeGiftsFragment fragment = this.fragmentRef.get();
            if (fragment == null) return;
            fragment.openBargainFreeCenter();
        }

        /**
         * H5跳转砍价助力页面
         */
        @JavascriptInterface
        public void goBargainHelp(int orderId) {
            final ExchangeGiftsFragment fragment = this.fragmentRef.get();
            if (fragment == null) return;
            // The order id the page supplies goes unchanged to openBargainHelp.
            startBargainHelp(fragment, orderId);
        }

        /**
         * H5页面跳转原生登录页面
         */
        @JavascriptInterface
        public void skipAndroidLogin() {
            final ExchangeGiftsFragment fragment = this.fragmentRef.get();
            if (fragment == null) return;
            runLogin(fragment);
        }

        /**
         * H5跳转原生激励视频广告页面
         */
        @JavascriptInterface
        public void skipAndroidLookRewardVideoAd() {
            final ExchangeGiftsFragment fragment = this.fragmentRef.get();
            if (fragment == null) return;
            runShowRewardAd(fragment);
        }

        /**
         * H5跳转原生选择地址
         */
        @JavascriptInterface
        public void goSelectAddress() {
            final ExchangeGiftsFragment fragment = this.fragmentRef.get();
            if (fragment == null) return;
            runOpenAddressSelect(fragment);
        }

        /**
         * H5获取原生userId
         */
        @JavascriptInterface
        public long getAndroidUserId() {
            final ExchangeGiftsFragment fragment = this.fragmentRef.get();
            // Returns -1 when the fragment is gone; otherwise returns the fragment's getUserId2().
            if (fragment == null) return -1;
            return getUserIdOf(fragment);
        }
    }
    //endregion

    /**
     * 页面加载完成
     */
    public final void onPageReady() {
        // headerColored starts true, so the first call runs the body and leaves it false. Later
        // onProgressChanged and onPageFinished calls return early unless scrolling has colored the
        // header again, or the spinner still shows after a small scroll cleared the header.
        if (!headerColored && (binding == null || binding.progressView.getVisibility() != View.VISIBLE)) return;
        // 设置页面加载完成后默认状态（透明头部）
        setHeaderBackground(false);
        // Hides the keyboard each time the load body runs.
        toggleKeyboard(false);
        // The header text and icons turn white to match the transparent header set just above.
        binding.includeCommonHeadLayout.headTvRight.setTextColor(Color.WHITE);//右上角明细
        binding.includeCommonHeadLayout.headTvTitle.setTextColor(Color.WHITE);//标题
        binding.includeCommonHeadLayout.headIvBack.setColorFilter(Color.WHITE);//返回箭头
        if (binding != null && binding.progressView != null)
            binding.progressView.setVisibility(View.GONE);
        RenvirenApp.getApp().initTTAd();//初始化穿山甲广告
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Both onPageFinished and onProgressChanged route here, and the guard in onPageReady keeps
        // repeat calls from redoing the work.
        onPageReady();
    }

    // 标志当前背景状态
    public boolean headerColored = true;
    /**
     * 控制头部背景透明/蓝色切换
     */
    public final void setHeaderBackground(boolean hasContent) {
        // Repeated scroll events with the same result return here. Scrolling from 300 to 400
        // passes true twice, but only the first call changes the background.
        if (hasContent == headerColored) return;
        this.headerColored = hasContent;
        // 设置 Header View 的背景颜色
        binding.includeCommonHeadLayout.headBar.setBackgroundColor(hasContent ? Color.parseColor("#3A85FF") : Color.TRANSPARENT);
    }

    /**
     * 打开奖励视频广告
     */
    public final void showRewardAd() {
        // Plays ad type 2. The listener is given this fragment.
        post(() -> RewardVideoAdHelper.getInstance().showRewardAd(_mActivity, 2, new ExchangeGiftsRewardListener(this)));
    }

    /**
     * 返回
     */
    @Override
    public boolean onBackPressedSupport() {
        // Goes back in the web history first and falls back to the default back handling only when
        // none is left.
        if (handleWebBack())
            return true;
        return super.onBackPressedSupport();
    }

    /**
     * 处理WebView返回逻辑
     */
    public final boolean handleWebBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }


    /**
     * Tears down the web view before unbinding. A second call does nothing, because both steps
     * return early once their field is null.
     */
    public final void release() {
        destroyWebView();
        if (binding == null) return;
        binding.unbind();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // openMainTab and openWelfareCenter may already have called release, and in that case this
        // call does nothing.
        release();
    }

    public final void destroyWebView() {
        if (webView == null) return;
        // The view is destroyed, removed from its parent container, and then set to null so later
        // null checks see that it is gone.
        webView.destroy();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView = null;
    }

    /**
     * 跳转地址选择
     */
    public final void openAddressSelect() {
        // Request code 102 must match the check in onFragmentResult.
        post(() -> startForResult(AddressManagerFragment.newInstance(), 102));
    }

    /**
     * 地址选择成功,传递给H5
     */
    public final void notifyAddressSelected(int addressId) {
        post(() -> {
            if (webView == null) return;
            // An addressId of 17 produces H5GetAddressId('17').
            webView.evaluateJavascript("javascript:H5GetAddressId('" + addressId + "')", null);
        });
    }

    /**
     * 跳转砍价助力页面
     */
    public final void openBargainHelp(int id) {
        post(() -> start(BargainHelpFragment.createWithArgs(id, true)));
    }

    /**
     * 跳转砍价免费中心
     */
    public final void openBargainFreeCenter() {
        post(() -> start(BargainFreeCenterFragment.newInstance()));
    }

    /**
     * 跳转登陆页面
     */
    public final void openLogin() {
        post(() -> {
            LoginActivity.startForResult(_mActivity);
            // The flag is set after login starts, so onSupportVisible refreshes the page when the user
            // comes back.
            loginPending = true;
        });
    }

    /**
     * 点击事件：返回、右上角明细
     */
    @Override
    @SingleClick(300)//防抖
    public void onClick(View view) {
        // The back icon first steps back in the web history and pops the fragment only when the
        // page has no history left.
        int id = view.getId();
        if (id == R.id.head_iv_back) {
            if (handleWebBack()) return;
            pop();
        } else if (id == R.id.head_tv_right) {
            openGoldDetail();
        }
    }

    /**
     * 跳转会员兑换明细
     */
    public final void openGoldDetail() {
        // The web view is checked both before posting and inside the task, because release can run
        // in between.
        if (webView == null) return;
        post(() -> {
            if (webView == null) return;
            webView.evaluateJavascript("javascript:openH5GoldActivity()", null);
        });
    }


    /**
     * 跳转主TAB页面
     */
    public final void openMainTab() {
        post(() -> {
            // The web view is released before the tab change and popTo run.
            release();
            //切换MainFragment的tab
            LiveDataBus.get().with("change_main_tab").postValue(1);
            popTo(MainFragment.class, false);
        });
    }

    /**
     * 跳转会员中心页面
     */
    public final void openWelfareCenter() {
        post(() -> {
            release();
            // startWithPop replaces this fragment with the welfare center.
            startWithPop(WelfareCenterFragment.newInstance());
        });
    }

    //region WebViewCallBack
    @Override
    public void onProgressChanged(int newProgress) //H5页面加载完成
    {
        // Every progress value from 81 to 100 calls onPageReady, and its guard keeps the body from
        // repeating.
        if (newProgress > 80)
            onPageReady();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only a RESULT_OK result that carries data is handled.
        if (resultCode ==
            Activity.RESULT_OK && data != null) {
            if (requestCode == 102) {
                // A missing addressId reads as -1 and is ignored. A result of 17 reaches the page
                // as 17.
                int selectAddressId = data.getInt("addressId", -1);
                if (selectAddressId < 0)
                    return;
                notifyAddressSelected(selectAddressId);
            }
        }
    }

    /**
     * Set in onSupportInvisible and read by onSupportVisible.
     */
    public boolean paused = false;

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Nothing in this class resets the flag, so after the first hide every onSupportVisible hides the
        // keyboard.
        paused = true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The status bar is made transparent every time the fragment becomes visible.
        StatusBarHelper.setTransparent(_mActivity);
        if (paused) {
            toggleKeyboard(false);
        }
        // When the user returns from login with loginPending set, the page is refreshed, and
        // refreshWebPage clears the flag.
        if (loginPending)
            refreshWebPage(); //刷新页面以获取登陆状态和用户积分信息

    }

    /**
     * These static forwarders let code that holds an instance reach the instance methods. Each one
     * only calls the matching method.
     */
    public static long getUserIdOf(ExchangeGiftsFragment fragment) {
        return fragment.getUserId2();
    }

    public static void runShowRewardAd(ExchangeGiftsFragment fragment) {
        fragment.showRewardAd();
    }

    public static void runOpenMainTab(ExchangeGiftsFragment fragment) {
        fragment.openMainTab();
    }

    public static void runOpenWelfareCenter(ExchangeGiftsFragment fragment) {
        fragment.openWelfareCenter();
    }

    public static void runOpenBargainFreeCenter(ExchangeGiftsFragment fragment) {
        fragment.openBargainFreeCenter();
    }

    public static void runLogin(ExchangeGiftsFragment fragment) {
        fragment.openLogin();
    }

    public static void startBargainHelp(ExchangeGiftsFragment fragment, int id) {
        fragment.openBargainHelp(id);
    }

    public static void runOpenAddressSelect(ExchangeGiftsFragment fragment) {
        fragment.openAddressSelect();
    }

    public static void runSendVideoProfit(ExchangeGiftsFragment fragment) {
        fragment.sendVideoProfitToH5();
    }

    /**
     * Starts the server check, whose valid result leads to sendVideoProfitToH5.
     */
    public static void runRequestAdVideoCheck(ExchangeGiftsFragment fragment) {
        fragment.verifyAdVideoComplete();
    }
    //endregion
}
