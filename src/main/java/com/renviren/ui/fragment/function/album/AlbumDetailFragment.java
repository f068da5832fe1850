/*
 * Hosts a local HTML album page in an X5WebView and bridges it to native features in both
 * directions. The page calls JsBridge methods to pay, open links, images, login, profile cards,
 * the comment input panel and downloads, and the fragment answers through evaluateJavascript calls
 * into page functions. Payment runs from sendPay through UserViewModel.createOrder, and the order
 * observer picks the Ali or WeChat route from the trade type. Each route ends in sendPayResult,
 * which hands the outcome to the page's getResults. The web view is built during onCreateView
 * through initView and setupWebView, and it is destroyed in onDestroyView.
 */
package com.renviren.ui.fragment.function.album;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import cc.shinichi.library.bean.ImageInfo;

import com.google.gson.Gson;
import com.renviren.R;
import com.renviren.databinding.FragmentWebImageDetailBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.X5WebView;
import com.renviren.widget.input.InputPanelView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xy51.libcommon.bean.OrderBean;
import com.xy51.libcommon.bean.OrderBeanWeChat;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;
import app.injection.callback.WxRespHandler;
import app.download.DownloadListener2;
import app.download.FileDownloader;
import app.update.notification.UpdateNotification;
import app.module.util.PayHelper;
import app.media.MediaUtils2;
import com.liulishuo.okdownload.DownloadTask;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AlbumDetailFragment extends BaseFragment implements ResourceObserverCallback {
    /**
     * Album to show, or -1 for none; setupWebView loads the page only when this is zero or more.
     */
    public int albumId = -1;
    public FragmentWebImageDetailBinding binding;
    public X5WebView webView;
    /**
     * Progress dialog that the download listener updates, and cancels when a download finishes or
     * fails.
     */
    public UpdateNotification progressDialog2;
    /**
     * Last scroll state of the title bar, so the bar is restyled only when the scroll offset
     * crosses the threshold, not on every scroll event.
     */
    public boolean isScrolledPast;
    public UserViewModel userViewModel;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * The id is stored under "param1", the same key onCreate reads back.
     */
    public static AlbumDetailFragment newInstance(int albumId) {
        AlbumDetailFragment fragment = new AlbumDetailFragment();
        Bundle args = new Bundle();
        args.putInt("param1", albumId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields -1, so no page is loaded.
            albumId = getArguments().getInt("param1", -1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initView runs, because initView and setupWebView read its
        // views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_image_detail, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // sendPay, which the page triggers, calls createOrder on this field.
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        // The observer is tied to the view lifecycle, so order results stop arriving once the view
        // is destroyed.
        userViewModel.order.observe(getViewLifecycleOwner(), new BaseObserver<OrderBean>() {
            @Override
            public void onSuccess(OrderBean orderBean) {
                // Only trade types 1 and 2 are handled, and any other type sends nothing back to
                // the page. For example, type 2 sets isAliPay and passes the sign as a String to
                // startPayment, while type 1 passes the raw sign object to startWeChatPay.
                switch (orderBean.getOrderTradeType()) {
                    case 1:
                    case 2:
                        boolean isAliPay = 2 == orderBean.getOrderTradeType();
                        if (isAliPay) {
                            startPayment((String) orderBean.getNewPaySign());
                        } else {
                            startWeChatPay(orderBean.getNewPaySign());
                        }
                        break;
                }
            }

            @Override
            public void onError(boolean isCacheData, @NonNull String message) {
                // A failed order is shown to the user and also reported to the page as a failed
                // payment.
                ToastUtils.show(message);
                sendPayResult(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This and onFragmentResult funnel into the same handler, so a result arriving either way
        // is handled identically.
        handlePayResult(requestCode);
    }

    public final void initView() {
        progressDialog2 = new UpdateNotification();
        //输入面板的回调
        binding.ipvInput.setPanelViewListener(new InputPanelView.PanelViewListener() {
            @Override
            public void onInputDone(String text) {
                if (TextUtils.isEmpty(text)) {
                    showToast("评论不能为空");
                    return;
                }
                sendInputText(text);
            }

            @Override
            public void onShowInput(boolean showPanel, int panelHeight) {
                if (!showPanel) {
                    closeInput2();
                }
            }
        });

        // The title starts empty and hidden. The scroll listener switches it between VISIBLE and
        // INVISIBLE, and showAndroidTitle fills in the text.
        binding.layoutTitle.tvTitle.setText("");
        binding.layoutTitle.tvTitle.setVisibility(View.GONE);
        binding.layoutTitle.ivBack.setImageResource(R.mipmap.icon_back_white);
        binding.layoutTitle.ivBack.setOnClickListener(v -> {
            pop();
        });

        // This has to run after inflation, because it adds the web view into flContainer and
        // restyles layoutTitle on scroll.
        setupWebView();

        // The handler holds one global listener, and onDestroyView replaces it with null. Only pay
        // responses are handled: errCode 0 counts as success and any other value as failure.
        WxRespHandler.getInstance().register(new WxRespHandler.Listener() {
            @Override
            public void onResp(BaseResp resp) {
                if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    boolean success = resp.errCode == 0;
                    sendPayResult(success);
                }
            }
        });
    }

    public final void sendPayResult(boolean isSuccess) {
        if (null == webView) {
            return;
        }
        // The boolean is concatenated as text inside quotes, so the page receives the string
        // 'true' or 'false', not a JS boolean. The script's return value is shown as a toast.
        webView.evaluateJavascript("javascript:getResults('" + isSuccess + "')", s -> ToastUtils.show(s));
    }

    public final void startPayment(String data) {
        // Errors and cancels report false and success reports true. onDealing only shows a toast
        // and sends nothing to the page.
        PayHelper.pay(_mActivity, data, new PayHelper.PayCallback() {
            @Override
            public void onError(int errorCode) {
                sendPayResult(false);
            }

            @Override
            public void onCancel() {
                sendPayResult(false);
            }

            @Override
            public void onSuccess() {
                sendPayResult(true);
            }

            @Override
            public void onDealing() {
                ToastUtils.show("onDealing");
            }
        });
    }

    public final void startWeChatPay(Object orderWeChat) {
        Gson gson = new Gson();
        // The sign arrives as an untyped object. Serializing it and parsing it back maps any
        // object whose JSON field names match onto OrderBeanWeChat.
        OrderBeanWeChat order = gson.fromJson(gson.toJson(orderWeChat), OrderBeanWeChat.class);
        PayHelper.WeChatPayBuilder result = new PayHelper.WeChatPayBuilder();
        result.setAppId(order.getAppid());
        result.setPartnerId(order.getPartnerid());
        result.setPrepayId(order.getPrepayid());
        result.setPackageValue(order.getPackageX());
        result.setNonceStr(order.getNoncestr());
        result.setTimeStamp(order.getTimestamp());
        // The app id is set in the builder and passed again to sendPayRequest, together with the
        // sign key.
        result.build().sendPayRequest(_mActivity, order.getAppid(), order.getSignKey());
    }


    public final void setupWebView() {
        X5WebView.enableHardware(_mActivity);
        webView = new X5WebView(_mActivity);
        // JsBridge keeps only a weak reference, so the page's bridge does not keep the fragment
        // alive. Page scripts reach it under the name "Android".
        webView.addJavascriptInterface(new JsBridge(this), "Android");

        webView.setScrollChangeListener((x, y, oldX, oldY) -> {
            // Example: scrolling from y=400 to 520 flips the state to true and restyles the bar
            // once. A further scroll to 600 returns early because the state has not changed.
            boolean scrollPast = y > 500;
            if(isScrolledPast == scrollPast){
                return;
            }
            isScrolledPast = scrollPast;
            binding.layoutTitle.titleBar.setBackgroundColor(isScrolledPast ? 0xFFFFFFFF : 0x00000000);
            binding.layoutTitle.tvTitle.setVisibility(isScrolledPast ? View.VISIBLE : View.INVISIBLE);
            binding.layoutTitle.ivBack.setImageResource(isScrolledPast ? R.mipmap.icon_back_gray : R.mipmap.icon_back_white);
        });
        binding.flContainer.addView(webView);

        if (albumId >= 0) {
            // The album id goes into the hash route, so the user id is appended as another
            // parameter of that route. Example: albumId 7 and userId 42 give
            // index.html#/graphic?albumId=7&userId=42. A user id of 0 or less is left out.
            String uuid = "/graphic?albumId=" + albumId;
            String url = "file:///android_asset/meetacgh5/index.html#" + uuid;
            long userId = getUserId2();
            if (userId > 0) {
                url += "&userId=" + userId;
            }
            webView.loadUrl(url);
        }
    }

    public final void closeInput2() {
        // h5 关闭输入框
        webView.evaluateJavascript("javascript:closeInput()", null);
    }

    public final void sendInputText(String text) {
        // The text is delivered 100 ms later, through the web view's message queue.
        webView.postDelayed(() -> {
            // the text is passed as an escaped JS string literal
            webView.evaluateJavascript("javascript:getInput(" + JSONObject.quote(text) + ")", s -> {
                ToastUtils.show(s);
            });
        }, 100);
    }

    public final void requestGraphicData() {
        // Asks the page to reload its data; handlePayResult calls this after returning from
        // another screen.
        webView.evaluateJavascript("javascript:geGraphicData()", null);
    }

    public final void releaseWebView() {
        // Afterwards webView is null, which sendPayResult checks for.
        webView.destroy();
        binding.flContainer.removeAllViews();
        webView = null;
    }

    @Override
    public void onDestroyView() {
        releaseWebView();
        super.onDestroyView();
        // Registering null drops this fragment's listener, so later pay responses no longer reach
        // it.
        WxRespHandler.getInstance().register(null);
    }

    public final void openLogin() {
        LoginActivity.startActivity(_mActivity);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle bundle) {
        super.onFragmentResult(requestCode, resultCode, bundle);
        handlePayResult(requestCode);
    }

    public final void openBrowser(String url) {
        // Hands the URL to whichever app handles the VIEW action for it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    public final void setTitle(String title) {
        // JavascriptInterface methods run on a background thread, so the title change is posted to
        // the UI thread.
        post(() -> {
            binding.layoutTitle.tvTitle.setText(title);
        });
    }

    public final void openPersonCardById(long userId) {
        PersonCardFragment fragment = PersonCardFragment.newInstance(userId);
        start(fragment);
    }

    public final void openAlbumImageList(int albumId) {
        AlbumImageListFragment fragment = AlbumImageListFragment.newInstance(albumId);
        start(fragment);
    }

    public final void openImageViewer(String url) {
        List<ImageInfo> imageInfos = new ArrayList<>();
        ImageInfo image = new ImageInfo();
        image.setThumbnailUrl(url);
        image.setOriginUrl(url);
        imageInfos.add(image);
        MediaUtils2.previewImages(_mActivity, imageInfos, 0);
    }

    public final void sendPay(int albumId, boolean isAli) {
        post(() -> {
            // When ensureLoggedIn returns true, no order is created.
            if (ensureLoggedIn()) {
                return;
            }
            long userId = getUserId2();
            userViewModel.createOrder(albumId, userId, isAli);
        });
    }

    public final void showInputPanel() {
        // The panel opens 100 ms after the page requests it.
        binding.ipvInput.postDelayed(() -> {
            binding.ipvInput.showPanel();
        }, 100);
    }

    public final void handlePayResult(int requestCode) {
        // Only request code 9529 is handled, and any other code is ignored. Without a positive
        // user id the page is not refreshed either.
        if (9529 != requestCode) {
            return;
        }
        long userId = getUserId2();
        if (userId > 0) {
            requestGraphicData();
        }
    }

    public final void openUrlOnUiThread(String url) {
        post(() -> openBrowser(url));
    }

    public final void startDownload(String downloadUrl) {
        // The file is saved to the DCIM folder. Each callback first closes the dialog and then
        // checks whether the fragment is still attached before showing a toast.
        FileDownloader.getInstance().downloadToDcim(downloadUrl, new DownloadListener2() {
            @Override public void onTaskStart(@NonNull DownloadTask task) {}
            @Override public void onTaskComplete(@NonNull DownloadTask task) {}
            @Override public void onTaskRetry(@NonNull DownloadTask task) {}
            @Override
            public void onTaskConnected(@NonNull DownloadTask task) {
                // FileDownloader reports a finished download here. The dialog is closed before the availability check, so it closes even when the
                // fragment is gone.
                if (progressDialog2 != null) {
                    progressDialog2.cancel();
                }
                if (isNotAttached()) {
                    return;
                }
                showToast(getString(R.string.download_success));

            }

            @Override
            public void onTaskError(@NonNull DownloadTask task,
                                @NonNull Exception e) {
                if (progressDialog2 != null) {
                    progressDialog2.cancel();
                }
                if (isNotAttached()) {
                    return;
                }
                showToast("下载失败：" + e.getMessage());
            }

            @Override
            public void onProgress(@NonNull DownloadTask task, long current, long total) {
                // Both byte counts are narrowed from long to int for the dialog.
                progressDialog2.updateProgress((int) current, (int) total);
            }
        });
    }

    /**
     * Each method reads the fragment from the weak reference and does nothing, or returns 0, once
     * the fragment has been collected. Calls arrive on a background thread; setTitle, sendPay and
     * openUrlOnUiThread post their work to the UI thread.
     */
    public static class JsBridge {
        public WeakReference<AlbumDetailFragment> fragmentRef;

        public JsBridge(AlbumDetailFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @JavascriptInterface
        public void toAliPay(int id) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            // true selects the Ali route when the order's trade type comes back.
            fragment.sendPay(id, true);
        }

        @JavascriptInterface
        public void toWeChatPay(int id) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.sendPay(id, false);
        }

        @JavascriptInterface
        public void skipAndroidOpenUrl(String url) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openUrlOnUiThread(url);
        }

        @JavascriptInterface
        public void skipAndoridImageList(int workId) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openAlbumImageList(workId);
        }

        @JavascriptInterface
        public void skipAndroidImageDetail(String url) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openImageViewer(url);
        }

        @JavascriptInterface
        public void skipAndoridLogin() {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openLogin();
        }

        @JavascriptInterface
        public void showAndroidTitle(String title) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.setTitle(title);
        }

        @JavascriptInterface
        public void showInputView() {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.showInputPanel();
        }

        @JavascriptInterface
        public void showAndroidDownload(String downloadUrl) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.startDownload(downloadUrl);
        }

        @JavascriptInterface
        public long getAndoridUserId() {
            AlbumDetailFragment fragment = fragmentRef.get();
            // When the fragment is gone this returns 0, which setupWebView also treats as having
            // no user to append.
            if (fragment == null) return 0;
            return fragment.getUserId2();
        }

        @JavascriptInterface
        public void skipAndroidPersonCard(long userId) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.openPersonCardById(userId);
        }
    }

}
