/*
 * Shows an image's detail page as a bundled HTML page inside an X5WebView and links that page to
 * native features: the comment sheet, album picking, wallpaper and lock-screen setting, sharing,
 * login and moves to other fragments. Page-to-native calls arrive through the nested JsBridge,
 * which forwards to static helpers that call instance methods. Native-to-page calls go through
 * evaluateJavascript. The load percentage stored by setProgress holds most of those calls back
 * until it reaches 100. Order matters: onCreate reads the id, onCreateView builds and loads the
 * web view, onViewCreated creates the view models and then the comment controller, and
 * onDestroyView and onDetach release them.
 */
package com.renviren.ui.fragment.function.cartoon;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renviren.R;
import com.renviren.databinding.FragmentWebImageDetailBinding;
import com.renviren.ui.base.BaseActivity;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.album.AlbumDetailFragment;
import com.renviren.ui.fragment.function.imageAlbum.SelectAlbumFragment;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.comment.CommentViewModel;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.X5WebView;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.media.MediaUtils2;
import app.ui.misc.WallpaperUtils;
import app.ui.comment.sheet.CommentSheetController;
import app.ui.comment.sheet.DetailCallback;
import app.ui.cartoon.inject.CartoonImageDetailWebViewListener;
import app.ui.cartoon.inject.CartoonShareListener;
import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;

import java.lang.ref.WeakReference;

import me.yokeyword.fragmentation.SupportActivity;

public class CartoonImageDetailFragment extends BaseFragment implements ResourceObserverCallback, DetailCallback {

    /**
     * Bundle key for the resource id; newInstance writes it and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Stays -1 when no arguments were given; initWebView then loads no page, and
     * fetchImageAndShare skips any value of 0 or below.
     */
    public int resourceId = -1;

    /**
     * Factory handed to ViewModelProviders.of when initViewModel creates both view models.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public UserOptListener userOptListener;

    public FragmentWebImageDetailBinding binding;

    /**
     * Null before initWebView and after releaseWebView, which is why the methods that call into
     * the page check it first.
     */
    public X5WebView webView;
    /**
     * Page load percentage set through setProgress; below 100, back handling and the page calls
     * treat the page as not ready.
     */
    public int progress;
    public CommentViewModel commentViewModel;
    public UserViewModel userViewModel;

    /**
     * Created in initPresenter once commentViewModel exists; released and cleared in onDetach.
     */
    public CommentSheetController presenter;

    /**
     * Resource id kept by selectAlbumToAdd while the album picker is open; addToAlbum ignores a
     * picked album while this is still negative.
     */
    public int pendingCartoonId = -1;
    /**
     * Last title bar state set by the scroll listener, so colours and icons change only when the
     * 500 threshold is crossed.
     */
    public boolean titleBarOpaque;

    public CartoonImageDetailFragment() {
    }

    /**
     * The id travels in the arguments bundle, so it is available again in onCreate when the
     * fragment is recreated.
     */
    public static CartoonImageDetailFragment newInstance(int resourceId) {
        CartoonImageDetailFragment fragment = new CartoonImageDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, resourceId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 保存图片并设置锁屏
     */
    public MediaUtils2.ResultCallback lockScreenCallback = new MediaUtils2.ResultCallback() {
        // Failures from saving are ignored and show no message.
        @Override
        public void onFailure(String errorMsg) {

        }

        // resultMsg from the save is passed on to WallpaperUtils.apply with the host activity; the
        // call is wrapped in post.
        @Override
        public void onSuccess(String resultMsg) {
            post(() -> {
                WallpaperUtils.apply(getActivityForDialog(CartoonImageDetailFragment.this), resultMsg);
            });
        }
    };

    /**
     * 保存图片并设置壁纸
     */
    public MediaUtils2.ResultCallback wallpaperCallback = new MediaUtils2.ResultCallback() {
        @Override
        public void onFailure(String errorMsg) {

        }

        // Same flow as the lock-screen callback, but WallpaperUtils.apply gets an extra third
        // string argument here.
        @Override
        public void onSuccess(String resultMsg) {
            post(() -> {
                WallpaperUtils.apply(getHostActivity(CartoonImageDetailFragment.this),
                        resultMsg,
                        "com.renviren.module.upgrade");
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, resourceId keeps -1 and no page is loaded later.
        if (bundle == null) {
            return;
        }
        resourceId = bundle.getInt(ARG_PARAM1, -1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initWebView, which reads its title views and container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_image_detail, container, false);
        initWebView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view models are created first because initPresenter binds commentViewModel into the
        // controller.
        initViewModel();
        initPresenter();
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed while binding is still set, since releaseWebView clears its
        // container.
        releaseWebView();
        super.onDestroyView();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement UserOptListener makes attaching fail with a
        // RuntimeException.
        if (context instanceof UserOptListener) {
            this.userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
        this.userOptListener = null;
    }

    @Override
    public boolean onBackPressedSupport() {
        // While the page is still loading, default back handling applies; once loaded, the page
        // decides through requestClose and the event is always consumed.
        if (progress < 100) {
            return super.onBackPressedSupport();
        }
        requestClose();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with code 9529 refreshes the page data.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (9529 == requestCode) {
            refreshDetailData();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // 9527 is the code selectAlbumToAdd passes to startForResult; the picked album comes back
        // under "result_param_album", and nothing is added if it is missing.
        if (9527 == requestCode) {
            ImageAlbumBean album = data.getParcelable("result_param_album");
            if (null == album) {
                return;
            }
            addToAlbum(album);
        }
    }

    @Override
    public void onStateChanged(int newState) {
    }

    /**
     * The controller's selection is forwarded to the page through showComments.
     */
    @Override
    public void onSelected(int targetId) {
        showComments(targetId);
    }

    public final void closeDetail() {
        pop();
    }

    /**
     * With no web view it closes at once. Otherwise it calls the page's closePI and closes only
     * when the result parses as true: Boolean.valueOf gives true for "true" in any case, and false
     * for "false", "null" or anything else.
     */
    public final void requestClose() {
        if (null == webView) {
            closeDetail();
            return;
        }
        webView.evaluateJavascript("javascript:closePI()", value -> {
            Boolean fold = Boolean.valueOf(value);
            if (fold) {
                closeDetail();
            }
        });
    }

    /**
     * The host activity is cast to BaseActivity, so any other host throws here. Init, binding,
     * callback and self come before setTargetAndReload, which loads comments for this resource.
     */
    public final void initPresenter() {
        CommentSheetController controller = new CommentSheetController();
        controller.init(_mActivity);
        controller.bindViewModel(commentViewModel, (BaseActivity) _mActivity);
        controller.setCallback(this);
        controller.self();
        this.presenter = controller;

        controller.setTargetAndReload(resourceId);
    }

    /**
     * Runs from onCreateView, so the binding exists but the view models do not yet.
     */
    public final void initWebView() {
        X5WebView.enableHardware(_mActivity);

        TextView tvTitle = binding.layoutTitle.tvTitle;
        tvTitle.setVisibility(View.INVISIBLE);
        tvTitle.setText("");

        ImageView ivBack = binding.layoutTitle.ivBack;
        ivBack.setImageResource(R.mipmap.icon_back_white);
        ivBack.setOnClickListener(v -> pop());

        ImageView ivShare = binding.layoutTitle.ivShare;
        ivShare.setImageResource(R.mipmap.icon_share_white);
        ivShare.setOnClickListener(v -> fetchImageAndShare());

        X5WebView webView = new X5WebView(_mActivity, new CartoonImageDetailWebViewListener(this));
        webView.addJavascriptInterface(new JsBridge(this), "Android");
        webView.setScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Example: scrollY 501 gives a white bar, a visible title and a gray back icon;
            // scrolling back to 500 restores the transparent bar, hidden title and white icon. The
            // early return skips repeat updates on each scroll event within the same state.
            boolean newOpaque = scrollY > 500;
            if (titleBarOpaque == newOpaque) {
                return;
            }

            titleBarOpaque = newOpaque;
            int bars = titleBarOpaque ? Color.WHITE : Color.TRANSPARENT;
            binding.layoutTitle.viewBackground.setBackgroundColor(bars);

            int titleVisibility = titleBarOpaque ? View.VISIBLE : View.INVISIBLE;
            binding.layoutTitle.tvTitle.setVisibility(titleVisibility);

            // newOpaque equals titleBarOpaque at this point, so either one picks the icon.
            int icon = newOpaque ? R.mipmap.icon_back_gray : R.mipmap.icon_back_white;
            binding.layoutTitle.ivBack.setImageResource(icon);
        });
        binding.flContainer.addView(webView);
        this.webView = webView;

        // A negative id leaves an empty web view in place with no page loaded.
        if (resourceId <0) {
            return;
        }

        // The user id is appended only when positive. For example, resourceId 42 and userId 7 give
        // "...imagedetails?resourceId=42&userId=7".
        String url = "file:///android_asset/meetacgh5/index.html#/imagedetails?resourceId=" + resourceId;
        long userId = getUserId2();
        if (userId > 0) {
            url += "&userId=" + userId;
        }
        webView.loadUrl(url);
    }

    public final void initViewModel() {
        commentViewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        // Observed with the view lifecycle owner so the observer ends with the view. LOADING and
        // missing data show the result message, a body status of 1 shows a success toast, and any
        // other status shows the server message.
        userViewModel.albumOperationResult.observe(
                getViewLifecycleOwner(),
                new BaseObserver<Object>(){

                    @Override
                    public void onChanged(@Nullable Resource<BaseResult<Object>> result) {
                        if (null == result) {
                            return;
                        }
                        Status status = result.getStatus();
                        if (Status.LOADING == status) {
                            showLoadingMessage(CartoonImageDetailFragment.this, result.getMessage());
                            return;
                        }
                        BaseResult<Object> data = result.getData();
                        if (null == data) {
                            showNoDataMessage(CartoonImageDetailFragment.this, result.getMessage());
                            return;
                        }
                        int ret = data.getStatus();
                        if (1 == ret) {
                            showNotice(CartoonImageDetailFragment.this, "加入成功");
                            return;
                        }
                        String msg = data.getMessage();
                        showFailureMessage(CartoonImageDetailFragment.this, msg);
                    }
                }
        );
    }

    /**
     * 刷新详情数据
     */
    public final void refreshDetailData() {
        // Needs a web view, a fully loaded page and a user id above 0; the page's
        // getImagedetailsData is called with no result callback.
        if (null == webView) {
            return;
        }
        if (progress < 100) {
            return;
        }
        long userId = getUserId2();
        if (userId <= 0) {
            return;
        }

        webView.evaluateJavascript("javascript:getImagedetailsData()", null);
    }

    /**
     * The field is cleared after destroy and removal so the null checks elsewhere see the view as
     * gone.
     */
    public final void releaseWebView() {
        webView.destroy();
        binding.flContainer.removeAllViews();
        webView = null;
    }

    /**
     *
     * @return 是否已获得存储权限
     */
    public final boolean checkStoragePermission() {
        // Returns true only when already granted. If a rationale should be shown, it shows a toast
        // and returns false; otherwise it requests the permission with code 0x13 and also returns
        // false, so the caller's action is dropped and must be started again after the grant.
        int result = ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (PackageManager.PERMISSION_GRANTED != result) {
            boolean explanation = ActivityCompat.shouldShowRequestPermissionRationale(
                    _mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
            if (explanation) {
                showToast("您拒绝了存储权限，功能异常！");
                return false;
            }

            ActivityCompat.requestPermissions(
                    _mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x13);
            return false;
        }

        return true;
    }


    /* ************************************ 自定义 ********************************************* */
    public static class JsBridge {

        /**
         * A weak reference, so the bridge held by the web view does not keep the fragment alive;
         * each method returns early once it is cleared.
         */
        public WeakReference<CartoonImageDetailFragment> fragmentRef;

        public JsBridge(CartoonImageDetailFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        //skipAndroidCartoonDetail
        @JavascriptInterface
        public void skipAndroidCartoonDetail(int id) {
            CartoonImageDetailFragment that = this.fragmentRef.get();
            if (null == that) {
                return;
            }
            // JavascriptInterface methods run on a WebView background thread, not the main thread.
            openCartoonDetailFromJs(that, id);
        }

        //skipAndroidAlbumDetail
        @JavascriptInterface
        public void skipAndroidAlbumDetail(int id) {
            CartoonImageDetailFragment that = this.fragmentRef.get();
            if (null == that) {
                return;
            }
            openAlbumDetailFromJs(that, id);
        }

        //skipAndroidLogin
        @JavascriptInterface
        public void skipAndroidLogin() {
            CartoonImageDetailFragment that = this.fragmentRef.get();
            if (null == that) {
                return;
            }
            openLoginFromJs(that);
        }

        //skipAndroidSelectAlbumToAdd
        @JavascriptInterface
        public void skipAndroidSelectAlbumToAdd(int resourceId) {
            CartoonImageDetailFragment that = this.fragmentRef.get();
            if (null == that) {
                return;
            }
            selectAlbumToAddFromJs(that, resourceId);
        }

        //showAndroidSetWallpaper
        @JavascriptInterface
        public void showAndroidSetWallpaper(String url) {
            CartoonImageDetailFragment that = this.fragmentRef.get();
            if (null == that) {
                return;
            }
            setWallpaper(that, url);
        }

        //showAndroidDownloadImage
        @JavascriptInterface
        public void showAndroidDownloadImage(String message) {
            CartoonImageDetailFragment that = this.fragmentRef.get();
            if (null == that) {
                return;
            }
            // Only shows the page's message as a toast; no download happens on this side.
            downloadImage(that, message);
        }

        //skipAndroidShareImage
        @JavascriptInterface
        public void skipAndroidShareImage(int resourceId, String url) {
            CartoonImageDetailFragment that = this.fragmentRef.get();
            if (null == that) {
                return;
            }
            shareImageFromJs(that, resourceId, url);
        }

        //showAndroidSetLockScreen
        @JavascriptInterface
        public void showAndroidSetLockScreen(String url) {
            CartoonImageDetailFragment that = this.fragmentRef.get();
            if (null == that) {
                return;
            }
            requestLockScreen(that, url);
        }

        //showAndroidComment
        @JavascriptInterface
        public void showAndroidComment(int id) {
            CartoonImageDetailFragment that = this.fragmentRef.get();
            if (null == that) {
                return;
            }
            openCommentsFromJs(that, id);
        }

        //getAndroidUserId
        @JavascriptInterface
        public long getAndroidUserId() {
            CartoonImageDetailFragment that = this.fragmentRef.get();
            if (null == that) {
                return 0;
            }
            return getUserId4(that);
        }

        //showAndroidTitle
        @JavascriptInterface
        public void showAndroidTitle(String title) {
            CartoonImageDetailFragment that = this.fragmentRef.get();
            if (null == that) {
                return;
            }
            setTitleFromJs(that, title);
        }
    }

    public static void selectAlbumToAddFromJs(CartoonImageDetailFragment fragment, int cartoonId) {
        fragment.selectAlbumToAdd(cartoonId);
    }

    /**
     * Returns the same _mActivity as getActivityForDialog.
     */
    public static SupportActivity getHostActivity(CartoonImageDetailFragment fragment) {
        return fragment._mActivity;
    }

    public static void shareDetailFromJs(CartoonImageDetailFragment fragment, int resourceId) {
        fragment.notifyShareDetail(resourceId);
    }

    public static void setTitleFromJs(CartoonImageDetailFragment fragment, String title) {
        fragment.setTitle(title);
    }

    public static void openAlbumDetailFromJs(CartoonImageDetailFragment fragment, int albumId) {
        fragment.openAlbumDetail(albumId);
    }

    public static void openCartoonDetailFromJs(CartoonImageDetailFragment fragment, int cartoonId) {
        fragment.openCartoonDetail(cartoonId);
    }

    public static SupportActivity getActivityForDialog(CartoonImageDetailFragment fragment) {
        return fragment._mActivity;
    }

    public static UserOptListener getUserOptListener(CartoonImageDetailFragment fragment) {
        return fragment.userOptListener;
    }

    public static long getUserId4(CartoonImageDetailFragment fragment) {
        return fragment.getUserId2();
    }

    public static void showHint(CartoonImageDetailFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showFailureMessage(CartoonImageDetailFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void requestLockScreen(CartoonImageDetailFragment fragment, String url) {
        fragment.setLockScreenImage(url);
    }

    public static void setWallpaper(CartoonImageDetailFragment fragment, String url) {
        fragment.setWallpaperImage(url);
    }

    /**
     * Despite the name, this only shows a toast with the given message.
     */
    public static void downloadImage(CartoonImageDetailFragment fragment, String message) {
        fragment.showToast4(message);
    }

    public static void openCommentsFromJs(CartoonImageDetailFragment fragment, int resourceId) {
        fragment.openCommentsDelayed(resourceId);
    }

    public static void shareImageFromJs(CartoonImageDetailFragment fragment, int resourceId, String url) {
        fragment.shareImage(resourceId, url);
    }

    public static void showNoDataMessage(CartoonImageDetailFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showNotice(CartoonImageDetailFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void showLoadingMessage(CartoonImageDetailFragment fragment, String message) {
        fragment.showToast(message);
    }

    public static void openLoginFromJs(CartoonImageDetailFragment fragment) {
        fragment.openLoginForResult();
    }

    public final void openLoginForResult() {
        LoginActivity.startForResult(_mActivity);
    }

    public final void openAlbumDetail(int albumId) {
        this.start(AlbumDetailFragment.newInstance(albumId));
    }

    /**
     * @param id 分享图片
     * @param url 图片地址
     */
    public final void shareImage(int id, String url) {
        // Posted because it is reached from bridge calls that arrive off the main thread.
        post(() -> {
            this.share(url, id, new CartoonShareListener(this, id));
        });
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }


    /**
     * 通过JS获取分享图片地址，并分享
     */
    public final void fetchImageAndShare() {
        // Does nothing until the page is fully loaded.
        if (null == webView) {
            return;
        }
        if (progress < 100) {
            return;
        }
        // evaluateJavascript returns the result JSON-encoded, so a string arrives wrapped in
        // quotes and a null value arrives as "null". For example, "\"a.jpg\"" becomes a.jpg before
        // sharing.
        webView.evaluateJavascript("javascript:getImagedetailsIMG()", url -> {
            // Checked inside the callback, so a page with no valid id never shares.
            if (resourceId <= 0) {
                return;
            }
            if (TextUtils.isEmpty(url) || "null".equals(url)) {
                return;
            }
            if (url.startsWith("\"")) {
                String newUrl = url.substring(1);
                if (url.endsWith("\"")) {
                    newUrl = newUrl.substring(0, newUrl.length() -1);
                }
                url = newUrl;
            }
            shareImage(resourceId, url);
        });
    }

    /**
     * @param url 保存图片并设置壁纸
     */
    public final void setWallpaperImage(String url) {
        // Without storage permission nothing is saved; see checkStoragePermission for what happens
        // on denial.
        if (!checkStoragePermission()) {
            return;
        }
        MediaUtils2.saveImageToGallery(_mActivity, url, wallpaperCallback);
    }

    /**
     * @param id 通知画廊观察者打开评论框
     */
    public final void showComments(int id) {
        if (null == webView) {
            return;
        }
        if (progress < 100) {
            return;
        }
        // The id is inserted as a quoted JavaScript string, so 12 becomes
        // getImagedetailsComent('12').
        webView.evaluateJavascript("javascript:getImagedetailsComent('"+ id +"')", null);
    }

    public final void notifyShareDetail(int id) {
        if (null == webView) {
            return;
        }
        if (progress < 100) {
            return;
        }
        // Same readiness checks and quoted-id form as showComments, calling getImagedetailsShare
        // instead.
        webView.evaluateJavascript("javascript:getImagedetailsShare('"+ id +"')", null);
    }

    public final void openCartoonDetail(int id) {
        this.start(CartoonFragment.newInstance(id));
    }

    public final void openCommentsDelayed(int id) {
        // Runs after 100 ms and stops if the fragment is no longer attached; otherwise it points
        // the controller at the id and opens the sheet.
        binding.flContainer.postDelayed(() -> {
            if (isNotAttached()) {
                return;
            }
            presenter.setTargetAndReload(id);
            presenter.showSheet();
        }, 100L);
    }

    @Override
    public void onReset() {
        // Callback from the comment controller that opens the login screen.
        LoginActivity.startActivity(_mActivity);
    }

    @Override
    public void onTimeUpdated(long userId) {
        // Opens the person card for the user id passed in by the controller.
        PersonCardFragment fragment = PersonCardFragment.newInstance(userId);
        this.start(fragment);
    }

    public final void setLockScreenImage(String url) {
        // Needs Android 7.0 (API level N) or newer; older versions only get a toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            showToast("您的系统版本过低,暂不支持");
            return;
        }
        if (!checkStoragePermission()) {
            return;
        }
        // The save is posted, and lockScreenCallback applies the image once it is stored.
        post(() -> MediaUtils2.saveImageToGallery(_mActivity, url, lockScreenCallback));
    }

    public final void selectAlbumToAdd(int cartoonId) {
        // Returns without opening the picker when ensureLoggedIn returns true; otherwise it
        // remembers the id and opens SelectAlbumFragment with code 9527.
        boolean loggedIn = ensureLoggedIn();
		if (loggedIn) {
            return;
        }
        this.pendingCartoonId = cartoonId;
        SelectAlbumFragment fragment = SelectAlbumFragment.newInstance();
        startForResult(fragment, 9527);
    }

    public final void addToAlbum(ImageAlbumBean album) {
        if (this.pendingCartoonId < 0) {
            return;
        }
        // A single id is sent as a string. For example, pendingCartoonId 42 into album 3 calls
        // addAlbumItems(3, "42"). The pending id is not reset afterwards.
        String ids = String.valueOf(this.pendingCartoonId);
        int albumId = album.getId();
        userViewModel.addAlbumItems(albumId, ids);
    }

    public final void setTitle(String title) {
        // Posted to the title view because bridge calls arrive off the main thread.
        binding.layoutTitle.tvTitle.post(() -> binding.layoutTitle.tvTitle.setText(title));
    }

    public final void showToast4(String message) {
        // Uses the application context for the toast instead of the activity.
        ToastUtils.show(_mActivity.getApplicationContext(), message);
    }
}
