/*
 * Shows one picture album as a local HTML page inside a WebView. It connects the page to native
 * actions: login, downloads, image preview, comment input, profile and list screens, and Alipay or
 * WeChat payment. Page scripts call JsBridge methods, which forward to private methods on this
 * fragment. The fragment calls back into the page with evaluateJavascript (closeInput, getInput,
 * geGraphicData, getResults). onCreate must read albumId before onCreateView builds the WebView,
 * and userViewModel exists only after onViewCreated. onDestroyView destroys the WebView and clears
 * the user-change listener.
 */
package com.renviren.ui.function.album;

import android.content.Intent;
import android.graphics.Color;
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
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.person.PersonCardNewFragment;
import com.renviren.widget.X5WebView;
import com.renviren.widget.input.InputPanelView;
import com.xy51.libcommon.bean.OrderBean;
import com.xy51.libcommon.bean.OrderBeanWeChat;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.user.UserViewModel;

import lib.app.dialog.DownloadDialog;
import app.download.DownloadListener2;
import lib.app.download.DownloadManager;
import app.media.MediaUtils2;
import app.module.util.PayHelper;
import app.common.util.ToastUtils;
import common.lib.data.user.UserManager;
import app.common.base.callback.ResourceObserverCallback;
import lib.downloader.core.DownloadTask;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

// 图文专辑
public class AlbumDetailFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * -1 means no album was supplied; initWebView loads a page only when the value is zero or
     * more.
     */
    private int albumId = -1;

    /**
     * Inflated in onCreateView; every view access below goes through it, so none of it may run
     * before that.
     */
    private FragmentWebImageDetailBinding binding;
    private UserViewModel userViewModel;

    /**
     * Injected before initViewModel runs and used only there to obtain the UserViewModel.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * The id is stored under "param1", the same key onCreate reads back with a default of -1.
     */
    public static AlbumDetailFragment newInstance(int albumId) {
        AlbumDetailFragment fragment = new AlbumDetailFragment();
        Bundle args = new Bundle();
        args.putInt("param1", albumId);
        fragment.setArguments(args);
        return fragment;
    }

    private X5WebView webView;
    /**
     * Holds which side of the 500-pixel scroll threshold was last applied, so the title bar is
     * restyled only when that side changes.
     */
    private boolean scrolledPastHeader;
    /**
     * Created in initViews; downloadFile's callbacks update and dismiss it.
     */
    private DownloadDialog downloadDialog;

    /**
     * Registered on the WebView under the name "Android", so page scripts call these methods as
     * Android.methodName(...). Each method takes the fragment from a weak reference; if the
     * fragment has been collected it does nothing, or returns 0 for the user id. The weak
     * reference keeps the WebView's hold on the bridge from keeping the fragment reachable.
     */
    private static class JsBridge {
        private WeakReference<AlbumDetailFragment> fragmentRef;

        public JsBridge(AlbumDetailFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @JavascriptInterface
        public long getAndoridUserId() {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return 0L;
            }
            return fragment.getCurrentUserId();
        }

        @JavascriptInterface
        public void showAndroidDownload(String url) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }

            fragment.downloadFile(url);
        }

        @JavascriptInterface
        public void showAndroidTitle(String title) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }

            fragment.applyTitle(title);
        }

        @JavascriptInterface
        public void showInputView() {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }

            fragment.showInputPanel();
        }

        @JavascriptInterface
        public void skipAndoridImageList(int currentReadImageId) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }

            fragment.openImageList(currentReadImageId);
        }

        @JavascriptInterface
        public void skipAndoridLogin() {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }

            fragment.openLogin();
        }

        @JavascriptInterface
        public void skipAndroidImageDetail(String imageUrl) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }

            fragment.openImagePreview(imageUrl);
        }

        @JavascriptInterface
        public void skipAndroidOpenUrl(String url) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }

            fragment.openUrlAfterLoginCheck(url);

        }

        @JavascriptInterface
        public void skipAndroidPersonCard(long userId) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }

            fragment.openPersonCard(userId);
        }

        @JavascriptInterface
        public void toAliPay(int orderId) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }

            fragment.payByAliPay(orderId);
        }

        @JavascriptInterface
        public void toWeChatPay(int orderId) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }

            fragment.payByWeChat(orderId);
        }

    }

    /**
     * Passed to the page through getAndoridUserId; the page receives the same id that initWebView
     * appends to the URL.
     */
    private long getCurrentUserId() {
        return UserManager.getInstance().getUserId();
    }

    /**
     * Keeps the native input panel and the page's input state in step: hiding the panel tells the
     * page to close its input, and a finished non-empty text is sent to the page.
     */
    private void initInputPanel() {
        binding.ipvInput.setPanelViewListener(new InputPanelView.PanelViewListener() {
            @Override
            public void onShowInput(boolean show, int buttonResId) {

                // Only hiding matters here; showing the panel needs no call into the page.
                if (!show) {
                    closeJsInput();
                }
            }

            @Override
            public void onInputDone(String text) {
                if (TextUtils.isEmpty(text)) {
                    showToast("评论不能为空");
                    return;
                }

                sendInputText(text);
            }
        });
    }

    private void closeJsInput() {
        webView.evaluateJavascript("javascript:closeInput()", null);
    }

    /**
     * Login results may come back through this path or through onFragmentResult; both hand the
     * request code to handleLoginResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleLoginResult(requestCode);
    }

    private void initViews() {
        // Created before the WebView exists, so a download started from the page always finds a
        // dialog to update.
        downloadDialog = new DownloadDialog();
        initInputPanel();

        // The title starts empty and GONE; the scroll listener later switches it between VISIBLE
        // and INVISIBLE, and showAndroidTitle fills in its text.
        binding.layoutTitle.tvTitle.setText("");
        binding.layoutTitle.tvTitle.setVisibility(View.GONE);
        binding.layoutTitle.ivBack.setImageResource(R.mipmap.icon_back_white);
        binding.layoutTitle.ivBack.setOnClickListener(
                v -> goBack());

        // 添加webview
        initWebView();
        // Only events of type 5 are handled; their code is turned into a pay result for the page,
        // with code 0 sent as true and any other code as false.
        UserManager.getInstance().setUserChangeListener(event -> {
            if (event.getType() != 5) {
                return;
            }
            sendPayResultToJs(event.code == 0);
        });
    }

    private void initWebView() {
        // The WebView is created in code, not in the layout, so onDestroyView can destroy it and
        // clear the container.
        X5WebView.enableHardware(_mActivity);
        webView = new X5WebView(_mActivity);
        webView.addJavascriptInterface(
                new JsBridge(this),
                "Android");

        webView.setScrollChangeListener(
                (scrollX, scrollY, oldScrollX, oldScrollY) -> {

                    // Example: a scroll from 300 to 600 sets changed to true, giving a white bar,
                    // a visible title and the gray back icon. Scrolling back to 400 restores the
                    // transparent bar, the invisible title and the white icon.
                    boolean changed = scrollY > 500;
                    // Most scroll events do not cross the threshold, and this early return skips
                    // redundant view updates for them.
                    if (scrolledPastHeader == changed) {
                        return;
                    }

                    scrolledPastHeader = changed;
                    binding.layoutTitle.titleBar.setBackgroundColor(
                            changed ? Color.WHITE : Color.TRANSPARENT); // 背景颜色设置
                    binding.layoutTitle.tvTitle.setVisibility(
                            scrolledPastHeader ?
                                    View.VISIBLE : View.INVISIBLE); // 标题设置

                    // 设置图片
                    int imageResId = changed ? R.mipmap.icon_back_gray : R.mipmap.icon_back_white;
                    binding.layoutTitle.ivBack.setImageResource(imageResId);
                });


        binding.flContainer.addView(webView);

        // With albumId 7 and user id 42 the URL ends "graphic?albumId=7&userId=42". With no
        // logged-in user (id 0 or less) the userId parameter is left off.
        if (albumId >= 0) {
            String url = "file:///android_asset/meetacgh5/index.html#/graphic?albumId=" + albumId;
            long userId = UserManager.getInstance().getUserId();
            if (userId > 0) {
                url += "&userId=" + userId;
            }

            webView.loadUrl(url);
        }
    }

    private void requestGraphicData() {
        // Called only after a login that yields a positive user id, so the already loaded page can
        // fetch its data again.
        webView.evaluateJavascript("javascript:geGraphicData()", null);
    }

    @Override
    public void onDestroyView() {
        // 释放webview
        destroyWebView();
        // The WebView is destroyed and detached before the superclass tears the view down, and the
        // field is set to null so sendPayResultToJs ignores late pay results.
        super.onDestroyView();
        // The listener set in initViews refers to this fragment's views, so it is cleared whenever
        // the view goes away.
        UserManager.getInstance().setUserChangeListener(null);
    }

    private void destroyWebView() {
        webView.destroy();
        binding.flContainer.removeAllViews();

        webView = null;
    }

    private void showInputPanel() {
        // Posting on the view runs showPanel on that view's thread 100 ms later, not directly on
        // the caller's thread.
        binding.ipvInput.postDelayed(() -> binding.ipvInput.showPanel(), 100);
    }

    /**
     * 打开登录
     */
    private void openLogin() {
        // The login result comes back through onActivityResult or onFragmentResult and is checked
        // in handleLoginResult.
        LoginActivity.startForResult(_mActivity);
    }

    /**
     * 打开url
     *
     * @param url 链接
     */
    private void openExternalUrl(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The page's string is parsed as-is and handed to whichever app handles ACTION_VIEW for
        // that Uri.
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        startActivity(intent);
    }

    /**
     * 打开预览图片
     *
     * @param current 当前图片链接
     */
    private void openImagePreview(String current) {
        // A one-item list that uses the same URL as thumbnail and original, opened at index 0.
        List<ImageInfo> imgs = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setThumbnailUrl(current);
        imageInfo.setOriginUrl(current);

        imgs.add(imageInfo);
        MediaUtils2.previewImages(_mActivity, imgs, 0);
    }

    private void openUrlAfterLoginCheck(String url) {
        // Despite the method name, no login check is made here; the URL is opened on the UI thread
        // right away.
        runOnUiThread(() -> openExternalUrl(url));
    }

    /**
     * Example: the text He said "hi" becomes getInput("He said \"hi\""). Whatever the page
     * function returns is shown as a toast.
     */
    private void sendInputText(String text) {
        // 以 JSON 字符串形式传入，避免内容中的引号破坏脚本
        webView.postDelayed(() ->
                webView.evaluateJavascript("javascript:getInput(" + JSONObject.quote(text) + ")",
                        s -> ToastUtils.show(s)),

                100);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is created here, after onCreateView, so createOrder and the order
        // observer are ready only once the view exists.
        initViewModel();
    }

    private void initViewModel() {
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(userViewModel);

        // Order results come from createOrder. A trade type of 2 means Alipay and 1 means WeChat;
        // any other type is ignored without telling the page.
        userViewModel.getOrderResult().observe(this, new BaseObserver<OrderBean>() {
            @Override
            public void onSuccess(OrderBean orderBean) {
                int orderTradeType = orderBean.getOrderTradeType();
                if (2 != orderTradeType &&
                        1 != orderTradeType) {
                    return;
                }

                boolean isAliPay = 2 == orderTradeType;
                if (isAliPay) {
                    // For Alipay the sign field is cast to a String signature; for WeChat the same
                    // field is passed on as an object to be converted.
                    String aliPaySignKey = (String) orderBean.getNewPaySign();
                    startAliPay(aliPaySignKey);
                } else {
                    Object newPayInfo = orderBean.getNewPaySign();
                    startWeChatPay(newPayInfo);
                }
            }

            @Override
            public void onError(boolean errorCheckAllDone, String message) {
                ToastUtils.show(message);
                // A failed order is reported to the page as a failed payment.
                sendPayResultToJs(false);
            }
        });
    }

    /**
     * 下载文件
     */
    private void downloadFile(String url) {
        // Progress goes to downloadDialog. Completion and error both dismiss it, then show a toast
        // only if the page is still open, since getString needs an attached fragment. Start, retry
        // and cancel use the listener's default behaviour.
        DownloadManager.getInstance().download(url,
                new DownloadListener2() {
                    @Override
                    public void onStart(@NonNull DownloadTask task) {
                        DownloadListener2.super.onStart(task);
                    }

                    @Override
                    public void onProgress(@NonNull DownloadTask task, long effectiveBlockCount, long totalLength) {
                        // Both counts are narrowed from long to int before reaching the dialog.
                        downloadDialog.setProgress(
                                (int) effectiveBlockCount,
                                (int) totalLength);
                    }

                    @Override
                    public void onCompleted(@NonNull DownloadTask task) {
                        if (null != downloadDialog) {
                            downloadDialog.dismiss();
                        }

                        if (isPageClosed()) {
                            return;
                        }
                        showToast(getString(R.string.download_success));
                    }

                    @Override
                    public void onError(@NonNull DownloadTask task, @NonNull Exception e) {
                        if (null != downloadDialog) {
                            downloadDialog.dismiss();
                        }

                        if (isPageClosed()) {
                            return;
                        }
                        showToast("下载失败：" + e.getMessage());
                    }

                    @Override
                    public void onRetry(@NonNull DownloadTask task) {
                        DownloadListener2.super.onRetry(task);
                    }

                    @Override
                    public void onCancelled(@NonNull DownloadTask task) {
                        DownloadListener2.super.onCancelled(task);
                    }
                });
    }

    /**
     * 设置标题
     *
     * @param text 标题
     */
    private void applyTitle(String text) {
        // Bridge calls are moved to the UI thread before they touch views.
        runOnUiThread(() -> {
            binding.layoutTitle.tvTitle.setText(text);
        });
    }

    /**
     * 打开图片列表
     *
     * @param currentReadImageId 当前读图id
     */
    private void openImageList(int currentReadImageId) {
        // The id the page reports as currently being read is passed to the list screen.
        startFragment(AlbumImageListFragment.newInstance(currentReadImageId));
    }

    /**
     * 展示名片页面
     * @param personId 用户id
     */
    private void openPersonCard(long personId) {
        startFragment(PersonCardNewFragment.newInstance(personId));
    }

    /**
     * Both pay entry points share createOrder, which differs only in the isAliPay flag.
     */
    private void payByAliPay(int resultId) {
        createOrder(resultId, true);
    }

    private void payByWeChat(int resultId) {
        createOrder(resultId, false);
    }

    /**
     * 开始支付
     *
     * @param aliPaySignKey 支付签名
     */
    private void startAliPay(String aliPaySignKey) {
        // Error and cancel both report false to the page, and success reports true; onDealing only
        // shows a toast and reports nothing.
        PayHelper.pay(_mActivity, aliPaySignKey, new PayHelper.PayCallback() {
            @Override
            public void onError(int code) {
                sendPayResultToJs(false);
            }

            @Override
            public void onCancel() {
                sendPayResultToJs(false);
            }

            @Override
            public void onSuccess() {
                sendPayResultToJs(true);
            }

            @Override
            public void onDealing() {
                ToastUtils.show("onDealing");
            }
        });
    }

    /**
     * 开始微信支付
     *
     * @param createOrderResultBean 微信支付订单信息
     */
    private void startWeChatPay(Object createOrderResultBean) {
        // The untyped payload is serialised to JSON and parsed back as OrderBeanWeChat, so its
        // fields can be read with typed getters.
        Gson gson = new Gson();
        OrderBeanWeChat orderBeanWeChat = gson.fromJson(
                gson.toJson(createOrderResultBean),
                OrderBeanWeChat.class);


        PayHelper.WeChatPayRequest request = new PayHelper.WeChatPayRequest();
        request.setAppId(orderBeanWeChat.getAppid());
        request.setPartnerId(orderBeanWeChat.getPartnerid());
        request.setPrepayId(orderBeanWeChat.getPrepayid());
        request.setPackageValue(orderBeanWeChat.getPackageX());
        request.setNonceStr(orderBeanWeChat.getNoncestr());
        request.setTimestamp(orderBeanWeChat.getTimestamp());
        // The app id is set on the request and also passed to send, together with the sign key
        // from the same payload.
        request.build().send(_mActivity, orderBeanWeChat.getAppid(), orderBeanWeChat.getSignKey());
    }

    private void createOrder(int resultId, boolean isAliPay) {
        // The order is created on the UI thread. With no logged-in user the login screen opens
        // instead, and this order is not retried here once login finishes.
        runOnUiThread(() -> {
            if (needLogin()) {
                openLogin();
                return;
            }

            long userId = UserManager.getInstance().getUserId();
            userViewModel.createOrder(resultId, userId, isAliPay);
        });
    }

    /**
     * Can be reached from payment callbacks and the user-change listener after the view is gone;
     * the null check skips those late calls.
     */
    private void sendPayResultToJs(boolean payResult) {
        if (null == webView) {
            return;
        }
        // The boolean is inserted inside single quotes, so the page receives the string 'true' or
        // 'false', not a boolean.
        webView.evaluateJavascript("javascript:getResults('" + payResult + "')",
                s -> ToastUtils.show(s));
    }

    /**
     * Shared by the activity and fragment result paths. Other request codes are ignored, and the
     * page data is requested again only when a user is logged in after returning.
     */
    private void handleLoginResult(int requestCode) {
        if (9529 != requestCode) {
            return;
        }

        long userId = UserManager.getInstance().getUserId();
        if (userId > 0) {
            requestGraphicData();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        handleLoginResult(requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments albumId stays -1 and no page is loaded.
        if (getArguments() != null) {
            albumId = getArguments().getInt("param1", -1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_image_detail,
                container, false);
        // initViews needs binding to be set first and reads albumId, which onCreate has already
        // filled in.
        initViews();

        return binding.getRoot();
    }
}
