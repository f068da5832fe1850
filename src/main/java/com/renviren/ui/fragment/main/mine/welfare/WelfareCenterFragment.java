/*
 * Shows the welfare and sign-in web page in an X5WebView and links it to native screens.
 * WelfareJsBridge, reached through a weak reference, forwards page requests to methods that post
 * share, creation, login and reward-ad work. A reward check can then call the page's reward
 * function with the helper's current type. openLogin sets loginPending, and onSupportVisible
 * consumes it through refreshWebPage. Scroll and load callbacks share headerColored. The binding
 * must exist before setupWebView runs, and bindListeners needs the web view; onDestroyView
 * releases both.
 */
package com.renviren.ui.fragment.main.mine.welfare;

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
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.creation.CreationV2Fragment;
import com.renviren.widget.X5WebView;
import com.xy51.libcommon.moduler.click.SingleClick;

import app.mine.inject.welfare.WelfareCenterRewardListener;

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
 * @Description 会员任务中心 WebView Fragment
 */
public class WelfareCenterFragment extends BaseFragment implements ResourceObserverCallback, View.OnClickListener, X5WebView.WebViewListener {

    /**
     * Created in setupWebView and set to null by destroyWebView, so posted JavaScript calls check
     * it again when they run.
     */
    public X5WebView webView;
    public FragmentX5webviewBinding binding;

    public static WelfareCenterFragment newInstance() {
        return new WelfareCenterFragment();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Prepares the reward-video helper before the page can ask for an ad.
        RewardVideoAdHelper.getInstance().initGDTAd();//初始化广点通激励视频广告
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding comes first because setupWebView uses it, and bindListeners needs the
        // webView that setupWebView creates.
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
        binding.includeCommonHeadLayout.headTvRight.setOnClickListener(this);//右上角规则
        binding.includeCommonHeadLayout.headIvBack.setOnClickListener(this);//返回
        // A scroll offset above 200 colors the header and anything at or below 200 clears it. For
        // example, 250 passes true and 150 passes false.
        webView.setScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> setHeaderBackground(scrollY > 200));
    }

    /**
     * 初始化WebView
     */
    public final void setupWebView() {
        webView = new X5WebView(_mActivity, this);
        // Page scripts call the bridge under the name Android, and this fragment receives the load
        // callbacks.
        webView.addJavascriptInterface(new WelfareJsBridge(this), "Android");
        webView.ownHost = "h5.app.example";
        binding.flContainer.addView(webView);
        // When isUserRequired() returns false, the URL includes getUserId2(); otherwise userId is
        // left empty.
        webView.loadUrl(!isUserRequired() ?
            "https://h5.app.example/app/#/userSignIn?userId=" + getUserId2() : "https://h5.app.example/app/#/userSignIn?userId=");
        binding.includeCommonHeadLayout.headTvTitle.setText(getResources().getString(R.string.txt_welfare_center));
        binding.includeCommonHeadLayout.headTvRight.setText("规则");
        binding.includeCommonHeadLayout.headIvRight.setVisibility(View.GONE);
        // The spinner stays until onPageReady hides it, and that method's guard reads this
        // visibility.
        binding.progressView.setVisibility(View.VISIBLE);
    }

    /**
     * 验证广点通激励视频是否观看完成
     */
    public final void verifyAdVideoComplete() {
        // Started through runRequestAdVideoCheck. Only a valid server answer tells the page about
        // a reward.
        RewardVideoAdHelper.getInstance().lookAdVideoComplete(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response != null) {
                        if (response.body() != null) {
                            String result = response.body().string();
                            if (TextUtils.isEmpty(result))
                                return;//获取验证结果是否发放积分
                            JSONObject jb = new JSONObject(result);
                            // A missing or non-boolean key throws, and the catch ends the check
                            // without a reward.
                            boolean isValid = jb.getBoolean("isValid");//isValid 为true则用户观看视频满足要求，可以发放积分；否则不发放
                            if (isValid) {
                                sendVideoProfitToH5();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only logged.
                    e.printStackTrace();
                }
            }
        });
    }

    //region Web交互
    public static class WelfareJsBridge {

        /**
         * A weak reference, so the bridge does not keep the fragment reachable.
         */
        public WeakReference<WelfareCenterFragment> fragmentRef;

        public WelfareJsBridge(WelfareCenterFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * H5跳转分享,切换主页tab并返回
         */
        @JavascriptInterface
        public void showAndroidToShare() {
            final WelfareCenterFragment fragment = this.fragmentRef.get();
            if (fragment == null) return;
            runOpenShare(fragment);
        }

        /**
         * H5跳转原生创作页面
         */
        @JavascriptInterface
        public void showAndroidToCreation() {
            final WelfareCenterFragment fragment = this.fragmentRef.get();
            if (fragment == null) return;
            runOpenCreation(fragment);
        }

        /**
         * H5页面跳转原生登录页面
         */
        @JavascriptInterface
        public void skipAndroidLogin() {
            final WelfareCenterFragment fragment = this.fragmentRef.get();
            if (fragment == null) return;
            runLogin(fragment);
        }

        /**
         * H5跳转原生激励视频任务广告
         */
        @JavascriptInterface
        public void skipAndroidLookRewardVideoAd() {
            final WelfareCenterFragment fragment = this.fragmentRef.get();
            if (fragment == null) return;
            // Passes type 1 to showRewardAd; the sign-in variant below passes 3.
            startRewardAd(fragment, 1);
        }

        /**
         * H5跳转原生激励视频签到广告
         */
        @JavascriptInterface
        public void skipAndroidLookSignRewardVideoAd() {
            final WelfareCenterFragment fragment = this.fragmentRef.get();
            if (fragment == null) return;
            startRewardAd(fragment, 3);
        }

        /**
         * H5获取原生userId
         */
        @JavascriptInterface
        public long getAndroidUserId() {
            final WelfareCenterFragment fragment = this.fragmentRef.get();
            if (fragment == null) return -1;
            // Returns -1 once the fragment has been collected.
            return getUserIdOf(fragment);
        }
    }

    /**
     * 原生调用H5页面,获取激励视频广告奖励
     */
    public final void sendVideoProfitToH5() {
        // The script call is posted because OkHttp callbacks run off the main thread. It sends
        // getCurrentType() from the helper rather than a fixed value; type 3 with uuid abc gives
        // H5GetUserVodeoProfit('3','abc').
        post(() -> {
            if (webView == null) return;
            webView.evaluateJavascript("javascript:H5GetUserVodeoProfit('" + //传递广告类型给H5
                RewardVideoAdHelper.getInstance().getCurrentType() + "','" + RewardVideoAdHelper.getInstance().getUuid() + "')", null);
        });
    }

    //endregion

    /**
     * 打开创作者中心v2
     */
    public final void openCreation() {
        // Replaces this fragment with the creation screen.
        post(() -> startWithPop(CreationV2Fragment.newInstance(-1L, false)));
    }

    /**
     * 切换主页tab并返回
     */
    public final void openShare() {
        post(() -> {
            // Posts 1 on the change_main_tab channel for any observer, then pops. The web view is
            // released later, in onDestroyView.
            LiveDataBus.get().with("change_main_tab").postValue(1);
            pop();
        });
    }

    //region 其他方法
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The status bar is made transparent on every visit.
        StatusBarHelper.setTransparent(_mActivity);
        if (paused) {
            toggleKeyboard(false);
        }
        // A set loginPending means the user went to login, so the page is refreshed to pick up the
        // new state.
        if (loginPending)
            refreshWebPage(); //刷新页面以获取登陆状态和用户积分信息

    }

    @Override
    public void onDestroyView() {
        // Release runs before super.onDestroyView, while the web view's container still exists.
        release();
        super.onDestroyView();
    }

    /**
     * Set by openLogin and cleared by refreshWebPage.
     */
    public boolean loginPending = false;//H5中未登录处理，默认为false;true为跳转登录页面

    /**
     * 跳转登陆页面
     */
    public final void openLogin() {
        post(() -> {
            LoginActivity.startForResult(_mActivity);
            // Set after the login screen starts, so that the next onSupportVisible triggers a
            // refresh.
            loginPending = true;
        });
    }

    /**
     * 原生调用H5刷新当前页面
     */
    public final void refreshWebPage() {
        post(() -> {
            // The flag is cleared even if the web view is already gone.
            loginPending = false; //设置为 false，恢复默认
            if (webView == null) return;
            webView.evaluateJavascript("javascript:refreshH5()", null);
        });
    }

    /**
     * A second call does nothing beyond setting binding to null again, because destroyWebView
     * returns early once webView is null.
     */
    public final void release() {
        destroyWebView();
        if (binding != null) {
            binding.unbind();
        }
        binding = null;
    }

    public final void destroyWebView() {
        if (webView == null) return;
        // The view is destroyed, taken out of its container, and then set to null for later
        // checks.
        webView.destroy();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView = null;
    }

    /**
     * 返回
     */
    @Override
    public boolean onBackPressedSupport() {
        // Goes back in the web history first, and uses the default back handling only when none is
        // left.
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

//region 事件处理
    @Override
    @SingleClick(300)//防抖
    public void onClick(View view) {
        // The back icon steps back in the web history before it pops the fragment; the right-hand
        // text opens the sign-in view.
        int id = view.getId();
        if (id == R.id.head_iv_back) {
            if (handleWebBack()) return;
            pop();
        } else if (id == R.id.head_tv_right) {
            openUserSignIn();
        }
    }

    /**
     * 跳转用户签到页面
     */
    public final void openUserSignIn() {
        // Runs the script directly rather than posting it, because it is only reached from
        // onClick.
        if (webView == null) return;
        webView.evaluateJavascript("javascript:openH5UserSignIn()", null);
    }

    /**
     * 页面加载完成
     */
    public final void onPageReady() {
        // headerColored starts true, so the body runs once on load. Later load callbacks skip it
        // unless scrolling has colored the header again, or the spinner still shows after a small
        // scroll cleared the header.
        if (!headerColored && (binding == null || binding.progressView.getVisibility() != View.VISIBLE)) return;
        // 设置页面加载完成后默认状态（透明头部）
        setHeaderBackground(false);
        // Hides the keyboard and turns the header content white to match the transparent header.
        toggleKeyboard(false);
        binding.includeCommonHeadLayout.headTvRight.setTextColor(Color.WHITE);//右上角规则
        binding.includeCommonHeadLayout.headTvTitle.setTextColor(Color.WHITE);//标题
        binding.includeCommonHeadLayout.headIvBack.setColorFilter(Color.WHITE);//返回箭头
        if (binding != null && binding.progressView != null)
            binding.progressView.setVisibility(View.GONE);
        // Runs each time the load body passes its guard.
        RenvirenApp.getApp().initTTAd();//初始化穿山甲广告
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Both load callbacks share the guarded onPageReady.
        onPageReady();
    }

    @Override
    public void onProgressChanged(int newProgress) //H5页面加载完成
    {
        // Progress values from 81 upward call onPageReady, and its guard stops repeats.
        if (newProgress > 80)
            onPageReady();
    }
    // 标志当前背景状态
    public boolean headerColored = true;

    /**
     * 控制头部背景透明/紫色切换
     */
    public final void setHeaderBackground(boolean hasContent) {
        // Equal states return early, so scrolling from 300 to 400 changes the background only
        // once.
        if (hasContent == headerColored) return;

        this.headerColored = hasContent;
        // 设置 Header View 的背景颜色
        binding.includeCommonHeadLayout.headBar.setBackgroundColor(hasContent ? Color.parseColor("#5B1EAC") : Color.TRANSPARENT);
    }

    /**
     * Set on the first hide; onSupportVisible then hides the keyboard.
     */
    public boolean paused = false;

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        paused = true;
    }

    /**
     * 打开奖励视频广告
     */
    public final void showRewardAd(int type) {
        // The type comes from the bridge, 1 or 3, and goes to the helper together with a listener
        // given this fragment.
        post(() -> RewardVideoAdHelper.getInstance().showRewardAd(_mActivity, type, new WelfareCenterRewardListener(this)));
    }

    //endregion


    public static long getUserIdOf(WelfareCenterFragment fragment) {
        // Used by getAndroidUserId. The run helpers below each call the matching instance method.
        return fragment.getUserId2();
    }

    public static void runOpenShare(WelfareCenterFragment fragment) {
        fragment.openShare();
    }

    public static void runOpenCreation(WelfareCenterFragment fragment) {
        fragment.openCreation();
    }

    public static void runLogin(WelfareCenterFragment fragment) {
        fragment.openLogin();
    }

    public static void startRewardAd(WelfareCenterFragment fragment, int type) {
        fragment.showRewardAd(type);
    }

    public static void runSendVideoProfit(WelfareCenterFragment fragment) {
        fragment.sendVideoProfitToH5();
    }

    public static void runRequestAdVideoCheck(WelfareCenterFragment fragment) {
        // Starts the server check whose valid result calls sendVideoProfitToH5.
        fragment.verifyAdVideoComplete();
    }
//endregion
}
