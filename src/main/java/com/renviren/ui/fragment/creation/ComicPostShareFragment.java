/*
 * Builds a share card from a cover image and a QR code, renders it to an image file, and then
 * shares that file to WeChat, Moments, QQ or QZone or saves it to the gallery. Two Glide targets
 * each set a loaded flag, and whichever image arrives second triggers saveShareImage. That call
 * renders the card layout on a background thread and stores the file path in mSavedImagePath.
 * Later clicks reuse that path, or start a render and let runPendingShare do the share or save
 * afterwards. mSaving and mSavedImagePath together stop a new render from starting while one runs
 * or after one has succeeded.
 */
package com.renviren.ui.fragment.creation;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.frank.creation.SaveSettings;
import com.frank.creation.util.BitmapUtil;
import com.renviren.R;
import com.renviren.databinding.FragmentComicPostShareBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.v2.creation.CreationV2Fragment;
import com.renviren.ui.v2.creation.details.CreationPlayDetailsFragment;
import com.renviren.util.ShareUtil;
import com.renviren.util.net.APIRequestHelper;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.media.MediaUtils2;
import app.ui.misc.FileUtils;
import app.media.MediaUtils2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ComicPostShareFragment extends BaseFragment implements ResourceObserverCallback, PlatformActionListener {

    public FragmentComicPostShareBinding mBinding;

    public String mCoverPath;
    public int creationId = -1;
    /**
     * A value of 2 turns the save button into a play button that opens play details for
     * creationId; any other value keeps the save behaviour.
     */
    public int type = 1;
    /**
     * Stays empty until a render returns a path; once it is set, every share and save click uses
     * this file and no new render starts.
     */
    public String mSavedImagePath;           //图片保存路径
    public boolean mIsQrLoaded;
    public boolean mIsCoverLoaded;
    public boolean mSaving;//正在保存图片

    /**
     * The empty platform name makes runPendingShare only hide the loading indicator, so this call
     * just prepares the file in advance.
     */
    public final void saveShareImage() {
        saveBitmapAndShare(false, "");
    }

    /**
     * Removes whatever lies at the save path given to saveBitmapAndShare, so leaving by either
     * back route drops the rendered card.
     */
    public void clearTempCache() {
        FileUtils.deleteFile(MediaUtils2.getSavePath(_mActivity));
    }

    public final void openPlayDetails() {
        start(CreationPlayDetailsFragment.Companion.newInstance(creationId, false), 2);
    }

    /**
     * Returning true tells the caller the back press was handled here after the cleanup and pop.
     */
    @Override
    public boolean onBackPressedSupport() {
        clearTempCache();
        popTo(CreationV2Fragment.class, true);
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_comic_post_share, container, false);

        // Must run before setupListeners, because setupListeners starts loading mCoverPath at once
        // and the save button reads type.
        readArguments();
        setupListeners();

        return mBinding.getRoot();
    }

    public final void setupListeners() {
        // Each share button follows the same rule: if the file exists, share it directly;
        // otherwise render first and share from runPendingShare with this platform's name.
        mBinding.includeShare.btnWechat.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mSavedImagePath)) {
                saveBitmapAndShare(false, Wechat.NAME);
            } else {
                ShareUtil.shareImageFile(true, mSavedImagePath, Wechat.NAME, this);
            }
        });

        mBinding.includeShare.btnMoments.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mSavedImagePath)) {
                saveBitmapAndShare(false, WechatMoments.NAME);
            } else {
                ShareUtil.shareImageFile(true, mSavedImagePath, WechatMoments.NAME, this);
            }
        });

        mBinding.includeShare.btnQq.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mSavedImagePath)) {
                saveBitmapAndShare(false, QQ.NAME);
            } else {
                ShareUtil.shareImageFile(true, mSavedImagePath, QQ.NAME, this);
            }
        });

        mBinding.includeShare.btnQzone.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mSavedImagePath)) {
                saveBitmapAndShare(false, QZone.NAME);
            } else {
                ShareUtil.shareImageFile(true, mSavedImagePath, QZone.NAME, this);
            }
        });

        // In play mode the button opens play details and never saves; in save mode it first checks
        // storage permission.
        mBinding.btnSave.setOnClickListener(v -> {
            if (type == 2) {
                openPlayDetails();
                return;
            }
            checkPermissionAndSave();
        });

        // The share card is saved once both the QR code and the cover are shown
        Glide.with(this).asBitmap().load("https://assets.example/qr.png").into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource == null) return;
                mBinding.ivQrCode.setImageBitmap(resource);
                mIsQrLoaded = true;

                // The second image to arrive starts the render. For example, if the QR code lands
                // first, mIsCoverLoaded is still false and nothing happens; when the cover lands,
                // mIsQrLoaded is true and the render starts. The empty-path check stops a later
                // reload from rendering again.
                if (mIsCoverLoaded && TextUtils.isEmpty(mSavedImagePath)) {
                    saveShareImage();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        Glide.with(this).asBitmap().load(mCoverPath).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource == null) return;
                mBinding.ivCover.setImageBitmap(resource);
                mIsCoverLoaded = true;
                if (mIsQrLoaded && TextUtils.isEmpty(mSavedImagePath)) {
                    saveShareImage();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    public final void readArguments() {
        mBinding.includeTitle.tvTitle.setText("发布");
        mBinding.includeTitle.ivBack.setOnClickListener(v -> {
            clearTempCache();
            popTo(CreationV2Fragment.class, true);
        });

        // Without arguments, the defaults stay in place (type 1, creationId -1, null cover path)
        // and the button label is not updated.
        Bundle args = getArguments();
        if (args == null) {
            showToast("图片路径异常！本地图片可能丢失！");
            return;
        }
        mCoverPath = args.getString("coverPath");
        type = args.getInt("type", 1);
        creationId = args.getInt("creationId", -1);
        mBinding.btnSave.setText(type == 2 ? "播放" : "保存");
    }

    /**
     * With permission and no file yet, this renders with saveOnly true, and runPendingShare calls
     * back into this method; on that second pass the path is set, so it only notifies the gallery.
     * Without permission, it either shows a toast (when a rationale should be shown) or requests
     * permission with request code 1.
     */
    public final void checkPermissionAndSave() {
        String[] needPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(_mActivity, needPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(_mActivity, needPermissions[0])) {
                showToast("您拒绝了存储权限，下载失败!");
            } else {
                ActivityCompat.requestPermissions(_mActivity, needPermissions, 1);
            }
        } else {
            if (TextUtils.isEmpty(mSavedImagePath)) {
                saveBitmapAndShare(true, "");
            } else {
                MediaUtils2.notifyGallery(_mActivity.getApplicationContext(), mSavedImagePath);
            }
        }
    }

    /**
     * Posts a form with type 2 and the user id to the behaviour endpoint without waiting; both
     * callbacks only show a toast.
     */
    public final void reportShareBehavior() {
        Map<String, Object> pamas = new HashMap<>();
        pamas.put("type", 2);
        pamas.put("userId", getUserId2());
        APIRequestHelper.getInstance().doFormPostAsync(common.app.net.api.ApiConfig.getBaseUrl() + "api/user/userBehavior", pamas, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show("startTimer:: onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the response releases its body, since the body is never read.
                response.close();
                ToastUtils.show("startTimer:: onResponse");
            }
        });
    }

    /**
     * The argument keys here must match the ones readArguments reads.
     */
    public static ComicPostShareFragment newInstance(String coverPath, int type, int creationId) {

        Bundle args = new Bundle();
        args.putString("coverPath", coverPath);
        args.putInt("type", type);
        args.putInt("creationId", creationId);
        ComicPostShareFragment fragment = new ComicPostShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCancel(Platform platform, int action) {

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // Only a completed share is reported; cancel and error do nothing.
        reportShareBehavior();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {

    }

    public final void saveBitmapAndShare(boolean saveOnly, String wayName) {
        // If a render is already running or finished, this returns at once, and the share or save
        // passed in is not carried out by this call.
        if (mSaving || !TextUtils.isEmpty(mSavedImagePath)) return;
        mSaving = true;
        // The path is resolved on the calling thread, before the worker starts.
        String path = MediaUtils2.getSavePath(_mActivity);
        showProgressLoading();
        // Render the share card to a file off the main thread
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The share content view is drawn into the file with transparency kept, and the
                // returned path becomes the cached file that all buttons reuse.
                mSavedImagePath = BitmapUtil.saveAsFile(mBinding.layoutShareContent, path, new SaveSettings.Builder()
                        .setTransparencyEnabled(true)
                        .build());
                // mSaving is cleared before the follow-up is posted, so the follow-up can start
                // another render if the returned path was empty.
                mSaving = false;
                runPendingShare(saveOnly, wayName);
            }
        }.start();
    }

    public final void runPendingShare(boolean saveOnly, String wayName) {
        // The follow-up is handed to post rather than run on the worker thread. It hides the
        // loading indicator, then either saves again through the permission check or shares to
        // wayName.
        post(() -> {
            hideLoadingLater();
            if (saveOnly) {
                checkPermissionAndSave();
            } else {
                // An empty wayName comes from saveShareImage, so the render ends without sharing.
                if (TextUtils.isEmpty(wayName)) return;
                ShareUtil.shareImageFile(true, mSavedImagePath, wayName, this);
            }
        });
    }
}
