/*
 * Hosts an image detail page, rendered from a local HTML asset inside an X5WebView, and connects
 * it to native features. The fragment reads a resource id from its arguments and loads the page
 * with that id and the logged-in user id. It exposes a JsBridge under the name "Android" so the
 * page can call back for login, album selection, comments, downloads, wallpapers, titles and
 * navigation. Native code calls page functions through evaluateJavascript, mostly only once
 * loadProgress has reached 100. View models and an ImagePresenter are created after the view
 * exists, and the web view and presenter are torn down in onDestroyView and onDetach.
 */
package com.renviren.ui.function.cartoon;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renviren.R;
import com.renviren.databinding.FragmentWebImageDetailBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.base.BaseActivity;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.album.AlbumDetailFragment;
import com.renviren.ui.function.imageAlbum.SelectAlbumFragment;
import com.renviren.ui.function.person.PersonCardNewFragment;
import com.renviren.widget.X5WebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;
import com.xy51.librepository.viewModel.comment.CommentViewModel;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.common.base.callback.ResourceObserverCallback;
import com.renviren.ui.listener.UserOptListener;
import internal.app.ui.function.callback.DownloadCallback;
import internal.app.ui.function.comment.presenter.ImagePresenter;
import app.media.MediaUtils2;
import app.ui.misc.WallpaperUtils;

import common.lib.data.user.UserManager;

import app.common.util.ToastUtils;

import java.lang.ref.WeakReference;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 漫画图页面
 */
public class CartoonImageDetailFragment extends BaseFragment implements ResourceObserverCallback, ImagePresenter.ViewCallback {

    /**
     * Bundle key under which newInstance stores the resource id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Id of the shown resource; it stays -1 when no arguments were given, in which case
     * initWebView loads no page.
     */
    public int resourceId = -1;

    public FragmentWebImageDetailBinding binding;

    /**
     * web视图
     */
    public X5WebView webView;

    /**
     * 加载进度
     */
    public int loadProgress;

    /**
     * ViewModel工厂
     */
    public ViewModelProvider.Factory viewModelFactory;

    public UserViewModel userViewModel;

    public CommentViewModel commentViewModel;

    /**
     * Presenter that shows the comment dialog and reports its dismissal back through onDismiss; it
     * is built in initPresenter and released in onDetach.
     */
    public ImagePresenter loader;
    /**
     * Host activity, cast in onAttach and cleared in onDetach.
     */
    public UserOptListener userOptListener;

    public CartoonImageDetailFragment() {
        // Required empty public constructor
    }

    /**
     * 数据初始化
     */
    public final void initWebView() {
        // 启用硬件加速
        X5WebView.enableHardware(_mActivity);

        // The title bar starts with an empty, invisible title and white icons over the page; the
        // scroll listener below swaps these once the page scrolls down.
        binding.layoutTitle.tvTitle.setVisibility(View.INVISIBLE);
        binding.layoutTitle.tvTitle.setText("");
        binding.layoutTitle.ivBack.setImageResource(R.mipmap.icon_back_white);
        binding.layoutTitle.ivBack.setOnClickListener(view -> pop());
        binding.layoutTitle.ivShare.setImageResource(R.mipmap.icon_share_white);
        // The share icon does not share directly: it asks the page for the current image URL and
        // downloads that image.
        binding.layoutTitle.ivShare.setOnClickListener(view -> requestImageDownload());


        // 创建视图
        webView = new X5WebView(_mActivity, progress -> {
            // Stored so the request methods can refuse to call page functions before the page has
            // fully loaded (progress 100).
            loadProgress = progress;
        });

        // 添加桥
        webView.addJavascriptInterface(new JsBridge(this), "Android");

        // 监听滑动处理
        webView.setScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Example: scrolling from 400 to 501 flips the flag to true, which turns the bar
            // white, shows the title and switches to the gray back icon. Further scrolling past
            // 500 changes nothing because of the early return below, so the views are touched only
            // when the 500 line is crossed.
            boolean isScrolledPastHeader = scrollY > 500;
            if(this.isScrolledPastHeader == isScrolledPastHeader) {
                return;
            }
            this.isScrolledPastHeader = isScrolledPastHeader;

            int bkColor = isScrolledPastHeader ? Color.WHITE : Color.TRANSPARENT;
            binding.layoutTitle.titleBar.setBackgroundColor(bkColor);

            int visibility = isScrolledPastHeader ? View.VISIBLE : View.INVISIBLE;
            binding.layoutTitle.tvTitle.setVisibility(visibility);

            int res = isScrolledPastHeader ? R.mipmap.icon_back_gray : R.mipmap.icon_back_white;
            binding.layoutTitle.ivBack.setImageResource(res);
        });

        // 添加到布局中
        binding.flContainer.addView(webView);

        // Example: resourceId 42 with user 7 loads
        // index.html#/imagedetails?resourceId=42&userId=7. A user id of 0 or below omits the
        // userId parameter, and a negative resourceId loads nothing.
        if(0 <= resourceId) {
            String targetUrl = "file:///android_asset/meetacgh5/index.html#/imagedetails?resourceId="+resourceId;
            long userId = UserManager.getInstance().getUserId();
            if(0 < userId) {
                targetUrl += "&userId=" + userId;
            }

            // 加载地址
            webView.loadUrl(targetUrl);
        }
    }

    /**
     * Last header state applied to the title bar; each scroll event is compared against it so the
     * bar is redrawn only when the state changes.
     */
    public boolean isScrolledPastHeader = false;

    /**
     * 返回上一页
     */
    public final void goBack() {
        pop();
    }

    /**
     * Content id remembered between selectAlbumToAdd and the album-picker result handled in
     * onFragmentResult; -1 means no request is pending.
     */
    public int pendingTargetId = -1;
    public final void selectAlbumToAdd(int targetId) {
        // A user id of 0 or less is treated as not logged in, so the login screen opens instead of
        // the picker.
        if(0 >= getCurrentUserId()) {
            LoginActivity.startForResult(_mActivity);
            return;
        }

        pendingTargetId = targetId;
        // 9527 is the request code that onFragmentResult matches to read the chosen album.
        startForResult(SelectAlbumFragment.newInstance(),9527);
    }

    /**
     * Sends the chosen album id and the pending content id to userViewModel; the outcome arrives
     * through the getAlbumDeleteResult observer set up in initViewModels.
     */
    public final void addToSelectedAlbum(ImageAlbumBean album) {
        if(0 > pendingTargetId) {
            return;
        }

        String targetId = String.valueOf(pendingTargetId);
        int albumId = album.getId();
        userViewModel.deleteAlbums(albumId, targetId);
    }

    /**
     * 跳转登录页面
     */
    public final void requireLogin() {
        LoginActivity.startForResult(_mActivity);
    }

    /**
     * 申请分享
     */
    public final void requestShare(int type) {
        if(null == webView) {
            return;
        }

        // Page functions may not exist until loading finishes, so calls made before progress 100
        // are dropped rather than queued.
        if(100 > loadProgress) {
            return;
        }

        // Example: type 2 builds javascript:getImagedetailsShare('2'), so the page receives the
        // type as a string.
        String script = "javascript:getImagedetailsShare('" + type + "')";
        webView.evaluateJavascript(script, null);
    }

    /**
     * 申请图片详情
     */
    public final void requestImageDetails() {
        if(null == webView) {
            return;
        }

        if(100 > loadProgress) {
            return;
        }

        // The request is also skipped for logged-out users (user id 0 or below).
        if(0 >= UserManager.getInstance().getUserId()) {
            return;
        }

        String script = "javascript:getImagedetailsData()";
        webView.evaluateJavascript(script, null);
    }

    /**
     * 申请评论
     */
    public final void requestComment(int type) {
        if(null == webView) {
            return;
        }

        if(100 > loadProgress) {
            return;
        }

        // Called from onDismiss with the count the presenter reports, so the page can refresh its
        // comment section.
        String script = "javascript:getImagedetailsComent('" + type + "')";
        webView.evaluateJavascript(script, null);
    }

    /**
     * Asks the page whether it has a preview to close, and pops the fragment only when the page
     * answers true. Without a web view it pops immediately.
     */
    public final void tryClosePreview() {
        if(null == webView) {
            goBack();
            return;
        }

        String script = "javascript:closePI()";
        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // evaluateJavascript hands back the script result as a string. Boolean.valueOf
                // yields true only for "true", ignoring case, so null or any other answer keeps
                // the fragment open.
                Boolean isClose = Boolean.valueOf(value);
                if(isClose) {
                    goBack();
                }
            }
        });
    }

    /**
     * 申请下载-点击事件
     */
    public final void requestImageDownload() {
        if(null == webView) {
            return;
        }

        if(100 > loadProgress) {
            return;
        }

        String script = "javascript:getImagedetailsIMG()";
        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // The page result is the string "null" when the function returns nothing, and the
                // download also needs a positive resourceId.
                if(0 >= resourceId || TextUtils.isEmpty(value) || "null".equals(value)) {
                    return;
                }
                String imageUrl = value;
                // A JavaScript string comes back JSON-quoted; for example, "a.jpg" with its quotes
                // becomes a.jpg once the leading and trailing quotes are dropped.
                if(imageUrl.startsWith("\"")) {
                    imageUrl = imageUrl.substring(1);
                    if(value.endsWith("\"")) {
                        imageUrl = imageUrl.substring(0, imageUrl.length() - 1);
                    }
                }
                downloadImage(resourceId, imageUrl);
            }
        });
    }

    /**
     * 检查存储权限
     */
    public final boolean checkStoragePermission() {
        // Returns true only when write-storage permission is already granted. Otherwise it either
        // shows a message about the earlier refusal or requests the permission with request code
        // 19, and returns false so the caller skips its action.
        if(PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {  // 没有授权
            if (ActivityCompat.shouldShowRequestPermissionRationale(_mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {  // 用户曾拒绝授权
                showMessage("您拒绝了存储权限，功能异常！");
            } else { // 申请授权
                ActivityCompat.requestPermissions(_mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 19);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Callback for setWallpaper: once the image is saved to the gallery, it posts to the UI thread
     * and applies the saved path as wallpaper through the host activity.
     */
    public MediaUtils2.ResultCallback installListener = new MediaUtils2.ResultCallback() {
        @Override
        public void onSuccess(String path) {
            CartoonImageDetailFragment.this.runOnUiThread(() -> {
                WallpaperUtils.apply(hostActivity(CartoonImageDetailFragment.this), path, "com.renviren.upgrade");
            });
        }

        @Override
        public void onFailure(String error) {

        }
    };
    /**
     * 设置壁纸
     */
    public final void setWallpaper(String title) {
        if(checkStoragePermission()) {
            MediaUtils2.saveImageToGallery(_mActivity, title, installListener);
        }
    }

    /**
     * Callback for setLockScreen; it works like installListener but calls the two-argument
     * WallpaperUtils.apply with the saved path.
     */
    public MediaUtils2.ResultCallback lockScreenListener = new MediaUtils2.ResultCallback() {
        @Override
        public void onSuccess(String path) {
            CartoonImageDetailFragment.this.runOnUiThread(() -> {
                WallpaperUtils.apply(hostActivityForBridge(CartoonImageDetailFragment.this), path);
            });
        }

        @Override
        public void onFailure(String error) {

        }
    };
    /**
     * 设置锁屏壁纸
     * @param title
     */
    public final void setLockScreen(String title) {
        // Gated on API 24 (Android 7.0): older systems get a message and nothing is saved.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { // 检查系统版本7.0
            showMessage("您的系统版本过低,暂不支持");
            return;
        } else {
            if(checkStoragePermission()) {
                runOnUiThread(() -> MediaUtils2.saveImageToGallery(_mActivity, title, lockScreenListener));
            }
        }
    }

    public final void releaseWebView() {
        // Destroys the web view before removing it from the container. Setting webView to null
        // afterwards makes the request methods return early.
        webView.destroy();
        binding.flContainer.removeAllViews();
        webView = null;
    }

    /**
     * Stores the id in the fragment arguments, which are kept when the fragment is recreated and
     * read back in onCreate.
     */
    public static CartoonImageDetailFragment newInstance(int id) {
        CartoonImageDetailFragment fragment = new CartoonImageDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Waits 100 ms on the container's queue, which also runs the work on the UI thread. It then
     * points the presenter at imageId and opens the comment dialog, skipping both when isInvalid
     * reports true.
     */
    public final void addImageToAlbum(int imageId) {
        binding.flContainer.postDelayed(() -> {
            if(isInvalid()) {
                return;
            }
            loader.setResourceId(imageId);
            loader.showCommentDialog();
        }, 100);
    }

    @Override
    public void onDismiss(int count) {
        requestComment(count);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; request code 9529 asks the page for the image
        // details again.
        if(Activity.RESULT_OK != resultCode) {
            return;
        }

        if(9529 == requestCode) {
            requestImageDetails();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if(Activity.RESULT_OK != resultCode) {
            return;
        }

        // 9527 is the album picker started by selectAlbumToAdd; the chosen album comes back under
        // "result_param_album".
        if(9527 == requestCode) {
            ImageAlbumBean albumBean = data.getParcelable("result_param_album");
            if(null == albumBean) {
                return;
            }
            addToSelectedAlbum(albumBean);

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement UserOptListener; any other host fails immediately here.
        if (!(context instanceof UserOptListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
        userOptListener = (UserOptListener) context;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Before the page finishes loading, back behaves normally. Afterwards back is always
        // consumed, and the page decides through tryClosePreview whether the fragment pops.
        if(100 > loadProgress) {
            return super.onBackPressedSupport();
        }

        tryClosePreview();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to -1, the value that loads no page.
            resourceId = getArguments().getInt(ARG_PARAM1, -1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_image_detail, container, false);
        // Needs binding to exist, so it must run after the inflate above.
        initWebView();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Released before super so the container and binding are still available.
        releaseWebView();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The loader is null if onViewCreated never ran, hence the check.
        if(null != loader) {
            loader.release();
            loader = null;
        }
        userOptListener = null;
    }

    @Override
    public void onEnterLogin() {
        LoginActivity.startActivity(_mActivity);
    }

    @Override
    public void onEnterPersonCard(long userId) {
        start(PersonCardNewFragment.newInstance(userId));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initPresenter hands commentViewModel to the presenter, so the view models
        // must exist first.
        initViewModels();
        initPresenter();
    }

    /**
     * Callers in this class treat values of 0 or below as logged out.
     */
    public final long getCurrentUserId() {
        return UserManager.getInstance().getUserId();
    }

    /**
     * 初始化ViewModel
     */
    public final void initViewModels() {
        // Both view models are registered as lifecycle observers of the fragment, so they receive
        // its lifecycle events.
        commentViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(CommentViewModel.class);
        getLifecycle().addObserver(commentViewModel);

        userViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(UserViewModel.class);
        getLifecycle().addObserver(userViewModel);

        // Reports the album request started in addToSelectedAlbum. It shows a loading message
        // first, an error message when no data came back, a success message when the result status
        // is 1, and the server message for any other status.
        userViewModel.getAlbumDeleteResult().observe(this, new BaseObserver<Object>() {

            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> booleanResource) {
                if(null == booleanResource) {
                    return;
                }

                Status status = booleanResource.getStatus();
                if(Status.LOADING == status) {
                    showLoadingMessage(CartoonImageDetailFragment.this, booleanResource.getMessage());
                    return;
                }
                BaseResult<Object> result = booleanResource.getData();
                if(null == result) {
                    showErrorMessage(CartoonImageDetailFragment.this, booleanResource.getMessage());
                    return;
                }
                if(1 == result.getStatus()) {
                    showJoinSuccess(CartoonImageDetailFragment.this, "加入成功");
                } else {
                    showJoinFailure(CartoonImageDetailFragment.this, result.getMessage());
                }
            }
        });
    }

    /**
     * 初始化loader
     */
    public final void initPresenter() {
        // Configures the presenter (context, view model, callback) before init and only then
        // stores it in loader; the host activity must be a BaseActivity for the cast to succeed.
        ImagePresenter presenter = new ImagePresenter();
        presenter.setContext(_mActivity);
        presenter.setViewModel(commentViewModel, (BaseActivity)_mActivity);
        presenter.setCallback(this);
        presenter.init();
        loader = presenter;

        presenter.setResourceId(resourceId);
    }

    /**
     * 下载
     *
     * @param imageUrl
     */
    public final void downloadImage(int id, String imageUrl) {
        // Runs loadImage on the UI thread; DownloadCallback receives the fragment and the id so it
        // can report the result.
        runOnUiThread(() -> loadImage(imageUrl, id, new DownloadCallback(CartoonImageDetailFragment.this, id)));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 与JS交互
    ///////////////////////////////////////////////////////////////////////////
    public static class JsBridge {

        /**
         * Held weakly so the web view, which holds the bridge, does not keep the fragment alive;
         * every bridge method returns early once the reference is cleared.
         */
        public WeakReference<CartoonImageDetailFragment> fragmentRef;

        public JsBridge(CartoonImageDetailFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * 提供给JS调用拿到并返回当前用户ID
         */
        @JavascriptInterface
        public long getAndroidUserId() {
            CartoonImageDetailFragment fragment = fragmentRef.get();
            if(null == fragment) {
                // Returning 0 tells the page there is no logged-in user, the same as a logged-out
                // id.
                return 0;
            }

            return currentUserIdFromJs(fragment);
        }

        /**
         * 当JS点击跳转到登录时，通知Android
         */
        @JavascriptInterface
        public void skipAndroidLogin() {
            CartoonImageDetailFragment fragment = fragmentRef.get();
            if(null == fragment) {
                return;
            }

            requireLoginFromJs(fragment);
        }

        /**
         * 当JS请求评论，通知Android
         * @param type
         */
        @JavascriptInterface
        public void showAndroidComment(int type) {
            CartoonImageDetailFragment fragment = fragmentRef.get();
            if(null == fragment) {
                return;
            }

            // The id sent by the page's comment request goes to addImageToAlbum, which passes it
            // to the presenter before opening the comment dialog.
            addToAlbumFromJs(fragment, type);
        }

        /**
         * 当JS点击分享，通知Android
         * @param type 类型
         * @param imageUrl 图片地址
         */
        @JavascriptInterface
        public void skipAndroidShareImage(int type, String imageUrl) {
            CartoonImageDetailFragment fragment = fragmentRef.get();
            if(null == fragment) {
                return;
            }

            shareImageFromJs(fragment, type, imageUrl);
        }

        /**
         * 当JS下载，通知Android
         * @param title
         */
        @JavascriptInterface
        public void showAndroidDownloadImage(String title) {
            CartoonImageDetailFragment fragment = fragmentRef.get();
            if(null == fragment) {
                return;
            }

            // Shows the page's text as a toast and does nothing else.
            showJsMessage(fragment, title);
        }

        /**
         * 当JS加到相册，通知Android
         * @param contentId
         */
        @JavascriptInterface
        public void skipAndroidSelectAlbumToAdd(int contentId) {
            CartoonImageDetailFragment fragment = fragmentRef.get();
            if(null == fragment) {
                return;
            }

            selectAlbumFromJs(fragment, contentId);
        }

        /**
         * 当JS设置壁纸，通知Android
         * @param title
         */
        @JavascriptInterface
        public void showAndroidSetWallpaper(String title) {
            CartoonImageDetailFragment fragment = fragmentRef.get();
            if(null == fragment) {
                return;
            }

            setWallpaperFromJs(fragment, title);
        }

        /**
         * 漫画页面进入漫画帖
         * @param imageId
         */
        @JavascriptInterface
        public void skipAndroidCartoonDetail(int imageId) {
            CartoonImageDetailFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }

            openCartoonDetailFromJs(fragment, imageId);
        }

        /**
         * 当JS设置锁屏，通知Android
         * @param title
         */
        @JavascriptInterface
        public void showAndroidSetLockScreen(String title) {
            CartoonImageDetailFragment fragment = fragmentRef.get();
            if(null == fragment) {
                return;
            }

            lockScreenFromJs(fragment, title);
        }

        /**
         * 当JS设置标题，通知Android
         * @param title
         */
        @JavascriptInterface
        public void showAndroidTitle(String title) {
            CartoonImageDetailFragment fragment = fragmentRef.get();
            if(null == fragment) {
                return;
            }

            setTitleFromJs(fragment, title);
        }

        @JavascriptInterface
        public void skipAndroidAlbumDetail(int albumId) {
            CartoonImageDetailFragment fragment = fragmentRef.get();
            if(null == fragment) {
                return;
            }

            openAlbumDetailFromJs(fragment, albumId);
        }
    }

    /**
     * Static forwarders used by JsBridge, so the bridge only resolves its weak reference and
     * delegates to the fragment.
     */
    public static void lockScreenFromJs(CartoonImageDetailFragment fragment, String title) {
        fragment.setLockScreen(title);
    }

    public static void shareImageFromJs(CartoonImageDetailFragment fragment, int type, String imageUrl) {
        fragment.downloadImage(type, imageUrl);
    }

    public static long currentUserIdFromJs(CartoonImageDetailFragment fragment) {
        return fragment.getCurrentUserId();
    }

    public static void showJsMessage(CartoonImageDetailFragment fragment, String title) {
        fragment.showToast(title);
    }

    public static void openAlbumDetailFromJs(CartoonImageDetailFragment fragment, int albumId) {
        fragment.openAlbumDetail(albumId);
    }

    public final void openAlbumDetail(int albumId) {
        start(AlbumDetailFragment.newInstance(albumId));
    }

    public static void openCartoonDetailFromJs(CartoonImageDetailFragment fragment, int imageId) {
        fragment.openCartoonDetail(imageId);
    }

    public final void openCartoonDetail(int contentId) {
        start(CartoonFragment.newInstance(contentId));
    }

    public static void requestShareFromJs(CartoonImageDetailFragment fragment, int type) {
        fragment.requestShare(type);
    }

    public static void setWallpaperFromJs(CartoonImageDetailFragment fragment, String title) {
        fragment.setWallpaper(title);
    }

    public static void requireLoginFromJs(CartoonImageDetailFragment fragment) {
        fragment.requireLogin();
    }

    public static void setTitleFromJs(CartoonImageDetailFragment fragment, String title) {
        fragment.setTitle(title);
    }

    public static void addToAlbumFromJs(CartoonImageDetailFragment fragment, int type) {
        fragment.addImageToAlbum(type);
    }

    public static void selectAlbumFromJs(CartoonImageDetailFragment fragment, int contentId) {
        fragment.selectAlbumToAdd(contentId);
    }

    /**
     * All five message helpers here route to showMessage; they differ only in name.
     */
    public static void showJoinFailure(CartoonImageDetailFragment fragment, String message) {
        fragment.showMessage(message);
    }

    public static void showJoinSuccess(CartoonImageDetailFragment fragment, String message) {
        fragment.showMessage(message);
    }

    public static void showInfoMessage(CartoonImageDetailFragment fragment, String message) {
        fragment.showMessage(message);
    }

    public static void showLoadingMessage(CartoonImageDetailFragment fragment, String message) {
        fragment.showMessage(message);
    }

    public static void showErrorMessage(CartoonImageDetailFragment fragment, String message) {
        fragment.showMessage(message);
    }

    /**
     * Shows the toast with the application context rather than the activity.
     */
    public final void showToast(String message) {
        ToastUtils.show(_mActivity.getApplicationContext(), message);
    }

    /**
     * Posts to the title view's queue so the text is set on the UI thread, even when called from
     * the bridge.
     */
    public final void setTitle(String title) {
        binding.layoutTitle.tvTitle.post(() -> {
            binding.layoutTitle.tvTitle.setText(title);
        });
    }

    public static UserOptListener userOptListenerOf(CartoonImageDetailFragment fragment) {
        return fragment.userOptListener;
    }

    /**
     * Both accessors return the same host activity; the wallpaper listeners use them inside their
     * UI-thread runnables.
     */
    public static SupportActivity hostActivity(CartoonImageDetailFragment fragment) {
        return fragment._mActivity;
    }

    public static SupportActivity hostActivityForBridge(CartoonImageDetailFragment fragment) {
        return fragment._mActivity;
    }
}
