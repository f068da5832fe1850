/*
 * Builds one long picture from the image paths passed in the arguments, then lets the user
 * preview, share or save it. onCreateView runs initToolbar first, which reads imagePaths and shows
 * loading. It then runs initShareListeners, which registers the LongPictureCreate callbacks and
 * starts a Glide bitmap load. When that bitmap arrives, it goes to the creator along with
 * imagePaths and create() runs. The creator's callbacks hide loading and store the result in
 * imagePath, which the preview, share and save handlers all read.
 */
package com.renviren.ui.creation;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cc.shinichi.library.ImagePreview;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.renviren.R;
import com.renviren.databinding.FragmentComicPostShareBinding;
import com.renviren.ui.MainFragment;
import com.renviren.ui.base.BaseFragment;
import com.xy51.libcommon.di.LiveDataBus;
import com.xy51.libcommon.moduler.picture.LongPictureCreate;

import extra.media.kit.tools.storage.ImageSaver;
import extra.media.kit.tools.toast.ToastHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import shared.app.net.config.UrlConfig;
import app.http.HttpUtils;
import shared.app.util.ShareUtils;
import app.ui.util.glide.ImageLoader;
import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;
import common.lib.data.user.UserManager;
import shared.log.core.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ComicPostShareFragment extends BaseFragment implements ResourceObserverCallback, PlatformActionListener {
    public FragmentComicPostShareBinding binding;
    public LongPictureCreate longPictureCreator;
    /**
     * Path of the generated long picture. It stays null until LongPictureCreate reports success,
     * so a tap on preview, share or save before then passes null.
     */
    public String imagePath;
    /**
     * Replaced by the argument list in initToolbar, which runs before initShareListeners and so
     * before setData reads it.
     */
    public List<String> imagePaths = new ArrayList<>();

    public static ComicPostShareFragment newInstance(List<String> paths) {
        ComicPostShareFragment fragment = new ComicPostShareFragment();
        Bundle args = new Bundle();
        // The list is stored under the Bundle class's own name, and initToolbar reads it back with
        // the same key, so both sides must change together. The cast requires callers to pass an
        // ArrayList.
        args.putStringArrayList(args.getClass().getName(),(ArrayList<String>) paths);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comic_post_share, container, false);
        // Order matters: initToolbar fills imagePaths and shows loading before initShareListeners
        // starts the build that uses the list and later hides loading.
        initToolbar();
        initShareListeners();
        return binding.getRoot();
    }

    public final void initShareListeners(){
        longPictureCreator = new LongPictureCreate(hostActivity);
        longPictureCreator.setListener(new LongPictureCreate.OnCreateListener() {
            @Override
            public void onSuccess(final String filePath) {
                // The result touches views, so it is applied through runOnUiThread.
                hostActivity.runOnUiThread(()->{
                    hideLoading();
                    imagePath = filePath;
                    ImageLoader.load(binding.ivPicture,filePath);
                });
            }
            @Override
            public void onFailure() {
                hostActivity.runOnUiThread(()->{
                    hideLoading();
                    ToastUtils.show("图片路径异常！本地图片可能丢失！");
                });
            }
        });
        // The long picture is built only after this bitmap loads. The bitmap becomes the creator's
        // bottom bitmap, then setData and create run in that order.
        Glide.with(this).asBitmap()
                .load("https://assets.example/qr.png")
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        longPictureCreator.setbuttomBitmap(resource);
                        longPictureCreator.setData(imagePaths);
                        longPictureCreator.create();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        // Opens the current imagePath in ImagePreview when the picture is tapped.
        binding.ivPicture.setOnClickListener(v -> {
            ImagePreview preview = ImagePreview.A();
            preview.a(hostActivity);
            preview.d(0);
            preview.b(imagePath);
            preview.z();
        });
        // Each share button passes the same imagePath with a different platform name constant. It
        // also passes this fragment as the listener, so onComplete can report the share.
        binding.btnWechat.setOnClickListener(v -> {
            ShareUtils.share(true,imagePath, Wechat.NAME,ComicPostShareFragment.this);
        });
        binding.btnMoments.setOnClickListener(v -> {
            ShareUtils.share(true,imagePath, WechatMoments.NAME,ComicPostShareFragment.this);
        });
        binding.btnQq.setOnClickListener(v -> {
            ShareUtils.share(true,imagePath, QQ.NAME,ComicPostShareFragment.this);
        });
        binding.btnQzone.setOnClickListener(v -> {
            ShareUtils.share(true,imagePath, QZone.NAME,ComicPostShareFragment.this);
        });

        binding.btnSave.setOnClickListener(v -> {
            saveImage();
        });
    }


    public final void initToolbar(){
        binding.titleBar.tvTitle.setText("发布");
        binding.titleBar.btnBack.setOnClickListener(
                v -> {
                    // Toolbar back posts 0 to both tab channels and then pops to CreationFragment.
                    // The system back key in onBackPressedSupport pops to MainFragment instead and
                    // posts nothing.
                    LiveDataBus.getInstance().with("change_main_tab").postValue(0);
                    LiveDataBus.getInstance().with("change_home_tab").postValue(0);
                    popToFragment( CreationFragment.class,true);
                });
        Bundle bundle = getArguments();
        // With no arguments, imagePaths stays the empty list and loading is not shown. If the
        // bundle lacks the key, getStringArrayList returns null and imagePaths becomes null.
        if(bundle!=null){
            imagePaths = bundle.getStringArrayList(bundle.getClass().getName());
            showLoading();
        }else{
            ToastUtils.show("图片路径异常！本地图片可能丢失！");
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        reportUserBehavior();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    ///上报用户行为的方法
    public final void reportUserBehavior(){
        // Sends type 2 with the current user id to the userBehavior endpoint. The outcome is only
        // logged, and on a response the body is never read, so the response is closed to release
        // the connection.
        String url = UrlConfig.getBaseUrl()+"yfkj/user/userBehavior";
        Map<String,Object> params = new HashMap<>();
        params.put("type",2);
        params.put("userId",UserManager.getInstance().getUserId());
        HttpUtils.request(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.debug("startTimer:: onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtils.debug("startTimer:: onResponse");
                response.close();

            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks the back press as handled.
        popToFragment(MainFragment.class,false);
        return true;
    }

    /**
     * 保存图片到相册
     */
    public final void saveImage(){
        // Without the storage permission, a previous denial shows a toast; otherwise the
        // permission is requested with request code 1. Neither branch saves, and this method does
        // not retry the save after the request.
        if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ToastHelper.getInstance().show(hostActivity,"您拒绝了存储权限，下载失败！");
            } else {
                ActivityCompat.requestPermissions(hostActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }else{
            // Saves the generated long picture, not the source images.
            ImageSaver.save(hostActivity.getApplicationContext(),imagePath);
        }
    }
}
