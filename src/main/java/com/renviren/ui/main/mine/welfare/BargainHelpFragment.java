/*
 * Shows a bargain page from the h5system.renviren.com host in an X5 web view and links it to
 * native screens. The page calls BargainJsBridge, registered as "Android", which parses string ids
 * and forwards them to private fragment methods that run their work through a(...). Several of
 * those methods answer back into the page with evaluateJavascript (address id, video profit, share
 * result, refresh). The web view and binding are built in onCreateView and cleared in
 * releaseBinding, and every page call checks webView for null first. onCreate must read the
 * arguments before onCreateView builds the URL from them.
 */
package com.renviren.ui.main.mine.welfare;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.app.data.tab.MainTabManager;
import com.app.share.ShareUtils;
import com.app.ui.main.mine.welfare.BargainRewardAdListener;
import com.xy51.libcommon.moduler.click.SingleClick;
import app.common.base.callback.ResourceObserverCallback;
import common.lib.data.user.UserManager;
import com.renviren.R;
import com.renviren.ad.RewardVideoAdHelper;
import com.renviren.databinding.FragmentX5webviewBinding;
import com.renviren.ui.MainFragment;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.creation.CreationFragment;
import com.renviren.ui.main.mine.address.AddressManagerFragment;
import com.renviren.widget.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import app.common.util.ToastUtils;
import app.common.base.event.bus.LiveDataBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import me.yokeyword.fragmentation.ISupportFragment;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BargainHelpFragment extends BaseFragment
        implements ResourceObserverCallback, View.OnClickListener, X5WebView.WebViewListener, PlatformActionListener {

    /**
     * For newInstance(12, true) the page URL later ends in "cutGood?bargainId=12"; with isSelf
     * false it ends in "cutGood?shareId=12".
     */
    public static BargainHelpFragment newInstance(int id, boolean isSelf) {
        BargainHelpFragment fragment = new BargainHelpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putBoolean("self", isSelf);

        fragment.setArguments(bundle);
        return fragment;
    }

    private FragmentX5webviewBinding binding;
    private X5WebView webView;
    /**
     * Starts true, so the first hideOverlay call always gets past its early return and hides the
     * header background.
     */
    private boolean barVisible = true;
    /**
     * Used as a bargain id when isSelf is true and as a share id otherwise; stays 0 when the
     * fragment has no arguments, or -1 when arguments lack "id".
     */
    private int targetId;
    /**
     * Holds the id passed to the last shareBargain call so onComplete can report it;
     * requestShareResult resets it to -1.
     */
    private int shareId;
    private boolean isSelf;
    /**
     * Set in g() and read in j(); it is never cleared again, so after the first g() every j() also
     * calls d(false).
     */
    private boolean paused = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their defaults: targetId 0 and isSelf false, so the
        // page opens with "shareId=0".
        if (getArguments() == null) return;
        targetId = getArguments().getInt("id", -1);
        isSelf = getArguments().getBoolean("self", false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_x5webview, container, false);
        // setupWebView must run before setupListeners, because setupListeners attaches its client
        // and scroll listener to the webView field it creates.
        setupWebView();
        setupListeners();
        return binding.getRoot();
    }

    //资源回收
    private void releaseBinding(){
        // The web view is destroyed first, even when binding is already null.
        destroyWebView();
        if (binding == null) return;
        binding.unbind();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseBinding();
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_iv_back:
                // Steps back in the page's own history first; n() runs only when there is no
                // earlier page.
                if (!goBackIfPossible()) n();
                break;
            case R.id.head_tv_right:
                showCutRules();
                break;
        }
    }

    private void startLoginForResult() {
        a(()-> LoginActivity.startForResult(b_3));
    }

    private void openAddressManager() {
        a(()-> a(AddressManagerFragment.newInstance(), 104));
    }

    private void setupListeners() {
        binding.head.headIvBack.setOnClickListener(this);
        binding.head.headTvRight.setOnClickListener(this);
        // The client hides the loading overlay once a page finishes and sends every link the page
        // follows to WelfareCenterFragment.loadOrOpenOutside with the host name; returning true
        // stops the web view from loading the link on its own.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                hideOverlay();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WelfareCenterFragment.loadOrOpenOutside(view, url, "h5system.renviren.com");
                return true;
            }
        });
        // The header turns coloured once the page scrolls past 200 pixels: scrollY 250 passes
        // true, scrollY 150 passes false.
        webView.setScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> setBarVisible(scrollY > 200));
    }

    private void showCutRules() {
        // Asks the page to show its own rules view; this runs when the right header text is
        // tapped.
        a(()-> {
            if (webView == null) return;
            webView.evaluateJavascript("javascript:openH5CutRules()", null);
        });
    }

    private void refreshPage() {
        // Called from j() every time, so the page reloads its data whenever j() runs.
        a(()-> {
            if (webView == null) return;
            webView.evaluateJavascript("javascript:H5RefreshPage()", null);
        });
    }

    private void setupWebView() {
        webView = new X5WebView(b_3, this);
        replaceJsBridge();
        binding.webContainer.addView(webView);
        // The query key depends on isSelf: targetId is sent as bargainId for the user's own
        // bargain and as shareId otherwise.
        String url = "http://h5system.renviren.com/#/cutGood?" + (isSelf ? "bargainId=" : "shareId=") + targetId;
        webView.loadUrl(url);
        binding.head.headTvTitle.setVisibility(View.GONE);
        binding.head.headIvRight.setVisibility(View.GONE);
        binding.head.headTvRight.setVisibility(View.VISIBLE);
        binding.head.headTvRight.setText("规则");
        binding.head.headIvBack.setColorFilter(Color.WHITE);
        // The loading view stays up until hideOverlay runs, either from onPageFinished or when
        // progress goes past 80.
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.setup(R.color.colorPrimary);
    }

    private void replaceJsBridge() {
        // "Android" is the name the page's script uses to reach the bridge, as in
        // Android.goShareWX(id).
        webView.addJavascriptInterface(new BargainJsBridge(this), "Android");
    }

    private void setBarVisible(boolean visible) {
        // Repeated scroll events with the same state return here, so the colours are set only when
        // the state flips.
        if (visible == barVisible) return;
        barVisible = visible;
        // Colour 0 is fully transparent, so the header shows the page under it while the bar is
        // hidden.
        binding.head.headLayout.setBackgroundColor(visible ? Color.parseColor("#E9B9FF") : 0);
        binding.head.headTvRight.setTextColor(visible ? Color.WHITE : Color.parseColor("#1B1261"));
    }

    private void hideOverlay() {
        // Returns early only when the bar is already hidden and the loading view is not showing,
        // so calls from onProgressChanged and onPageFinished after the first one do nothing.
        if (!barVisible && (binding == null || binding.loadingView.getVisibility() != View.VISIBLE)) return;
        setBarVisible(false);
        d(false);
        if (binding == null) return;
        if (binding.loadingView == null) return;
        binding.loadingView.setVisibility(View.GONE);
    }

    private void destroyWebView() {
        if (webView == null) return;
        webView.destroy();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView = null;
    }

    private boolean goBackIfPossible() {
       if (webView != null && webView.canGoBack()) {
           webView.goBack();
           return true;
       }
       return false;
    }

    private void sendAddressId(int addressId) {
        a(()-> {
            if (webView == null) return;
            // The id is sent to the page as a quoted string: address 7 becomes
            // H5GetAddressId('7').
            webView.evaluateJavascript("javascript:H5GetAddressId('"+ addressId +"')", null);
        });
    }

    private void openBargainHelp(int id) {
        // A new instance is made with isSelf true, so the id given by the page is loaded as a
        // bargainId.
        a(()-> b((ISupportFragment) newInstance(id, true)));
    }

    private void openBargainFreeCenter() {
        a(()-> b(BargainFreeCenterFragment.newInstance()));
    }

    //跳转到制图界面
    private void openCreation(int categoryId) {
        a(()-> a(CreationFragment.newInstanceWithType(categoryId)));
    }

    //回到主页tab
    private void returnToMain(int tabIndex) {
        a(()-> {
            // The tab index is stored in MainTabManager and a change is posted under
            // "change_main_tab"; the web view and binding are released before
            // a(MainFragment.class, false) runs.
            MainTabManager.getInstance().setCurrentTab(tabIndex);
            LiveDataBus.get().with("change_main_tab").postValue(0);
            releaseBinding();
            a(MainFragment.class, false);
        });
    }

    private void showRewardVideo(int type) {
        a(()-> {
            // The value from the page is stored as the bargain id on the ad helper;
            // BargainRewardAdListener receives this fragment so it can reach back into it.
            RewardVideoAdHelper.getInstance().setBargainId(type);
            RewardVideoAdHelper.getInstance().showRewardAd(b_3, 4, new BargainRewardAdListener(this));
        });
    }

    /**
     * Public, unlike the other page callbacks, so it can be called from outside the fragment; it
     * sends the page the fixed value 4 and the helper's uuid as two quoted strings.
     */
    public void sendVideoProfit() {
        a(()-> {
            if (webView == null) return;
            webView.evaluateJavascript("javascript:H5GetUserVodeoProfit('" + 4 + "','" + RewardVideoAdHelper.getInstance().getUuid() + "')", null);
        });
    }

    private void requestShareResult() {
        // The id is reset before the page is asked for its share result, so a later onComplete
        // without a new share reports -1.
        shareId = -1;
        a(()-> {
            if (webView == null) return;
            webView.evaluateJavascript("javascript:H5GetShareRes()", null);
        });
    }

    private void shareBargain(String platform, int target) {
        a(()-> {
            // shareId is set before sharing starts so onComplete can report it; target 37 shares
            // ".../CutGood.html?shareId=37".
            shareId = target;
            ShareUtils.shareUrl("http://h5system.renviren.com/share/CutGood.html?shareId=" + target, platform, this);
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // The back key first steps back in the page's history and only falls through to the
        // default handling when the web view has nothing to go back to.
        if (goBackIfPossible()) return true;
        return super.onBackPressedSupport();
    }

    @Override
    public void g() {
        super.g();
        paused = true;
    }

    @Override
    public void j() {
        super.j();
        if (paused) d(false);
        refreshPage();
    }

    @Override
    public void a(int requestCode, int resultCode, Bundle data) {
        super.a(requestCode, resultCode, data);
        // Only a result code of -1 with data passes; 104 is the request code given in
        // openAddressManager.
        if (resultCode != -1 || data == null) return;
        switch (requestCode) {
            case 104:
                int addressId = data.getInt("addressId", -1);
                // A missing "addressId" reads as -1 and is dropped, so the page is only sent real
                // ids.
                if (addressId < 0) return;
                sendAddressId(addressId);
                break;
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // The overlay is hidden once loading passes 80, for example at 85, without waiting for
        // onPageFinished.
        if (newProgress > 80) hideOverlay();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        d("分享成功");
        // Both outcomes of the request lead to requestShareResult, so the page is asked for its
        // share result whether or not the report succeeded.
        a(8, shareId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                requestShareResult();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                requestShareResult();
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Error and cancel only show a message; shareId keeps its value until the next share or
        // result request.
        d("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        d("分享取消");
    }


    public static class BargainJsBridge {

        /**
         * The bridge holds the fragment through a WeakReference, so the web view's reference to
         * the bridge does not keep the fragment reachable; each method drops the call once the
         * fragment is gone.
         */
        private WeakReference<BargainHelpFragment> fragmentRef;

        public BargainJsBridge(BargainHelpFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @JavascriptInterface
        public long getAndroidUserId(){
            return UserManager.getInstance().getUserId();
        }


        //跳转到微信好友分享
        @JavascriptInterface
        public void goShareWX(String id) {
            ToastUtils.show("bargainId:: " + id);
            // Empty ids return before parsing; a non-numeric id such as "abc" throws
            // NumberFormatException, which is printed and nothing is shared.
            if (TextUtils.isEmpty(id)) return;
            try {
                int target = Integer.parseInt(id);
                BargainHelpFragment fragment = fragmentRef.get();
                if (fragment == null) return;
                fragment.shareBargain(Wechat.NAME, target);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        //跳转到QQ分享
        @JavascriptInterface
        public void goShareQQ(String id) {
            ToastUtils.show("bargainId:: " + id);
            // Same parsing and checks as goShareWX, but shares to QQ.NAME.
            if (TextUtils.isEmpty(id)) return;
            try {
                int target = Integer.parseInt(id);
                BargainHelpFragment fragment = fragmentRef.get();
                if (fragment == null) return;
                fragment.shareBargain(QQ.NAME, target);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        //跳转到登录界面
        @JavascriptInterface
        public void skipAndroidLogin() {
            BargainHelpFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.startLoginForResult();
        }

        //跳转到砍价助力界面
        @JavascriptInterface
        public void goBargainHelp(String id) {
            ToastUtils.show("bargainId:: " + id);
            // An id of "15" opens a new BargainHelpFragment for bargainId 15; empty or non-numeric
            // ids open nothing.
            if (TextUtils.isEmpty(id)) return;
            try {
                int bargainId = Integer.parseInt(id);
                BargainHelpFragment fragment = fragmentRef.get();
                if (fragment == null) return;
                fragment.openBargainHelp(bargainId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        //跳转到免费送界面
        @JavascriptInterface
        public void goBargainFreeCenter() {
            BargainHelpFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openBargainFreeCenter();
        }

        //观看广告
        @JavascriptInterface
        public void skipAndroidLookRewardVideoAd(String id) {
            // Parses the value the page sends before passing it on to showRewardVideo; empty or
            // non-numeric values are dropped.
            if (TextUtils.isEmpty(id)) return;
            try {
                int type = Integer.parseInt(id);
                BargainHelpFragment fragment = fragmentRef.get();
                if (fragment == null) return;
                fragment.showRewardVideo(type);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        //根据id跳转到制图
        @JavascriptInterface
        public void goAndroidToCreation(String id) {
            ToastUtils.show("bargainId:: " + id);
            if (TextUtils.isEmpty(id)) return;
            try {
                // The parsed value is used as the category id for
                // CreationFragment.newInstanceWithType.
                int categoryId = Integer.parseInt(id);
                BargainHelpFragment fragment = fragmentRef.get();
                if (fragment == null) return;
                fragment.openCreation(categoryId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        //跳转到APP主页
        @JavascriptInterface
        public void goAndroidToHome(String index){
            BargainHelpFragment fragment = fragmentRef.get();
            int tab;
            try {
                // Parsing comes before the null and empty checks, so a non-numeric or empty index
                // ends in the catch block and returnToMain is not called.
                tab = Integer.parseInt(index);
                if (fragment == null) return;
                if (TextUtils.isEmpty(index)) return;
                fragment.returnToMain(tab);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        //跳转到选择地址界面
        @JavascriptInterface
        public void goSelectAddress(){
            BargainHelpFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openAddressManager();
        }
    }
}
