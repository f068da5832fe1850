/*
 * Wraps the PictureSelector and uCrop libraries in static helpers that open the image gallery, the
 * camera or the video gallery, each with fixed selection, crop and output settings, and pass the
 * chosen LocalMedia to an OnResultCallbackListener. openGalleryWithCrop, openCamera and
 * openVideoGallery take both an Activity and a Fragment, use the Activity when it is given, and
 * silently do nothing when both are null. The short public entry points only fill in fixed
 * arguments for these. cropImage runs uCrop on an existing path or URI with createCropOptions. The
 * class also reads a video's width and height and formats seconds as clock text.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.renviren.RenvirenApp;
import com.renviren.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCrop.Options;

import app.ui.misc.ScreenUtils2;
import app.ui.util.glide.GlideImageEngine;

import java.io.File;

public class MediaPicker {

    /**
     * 单选图片并按3:4比例裁剪
     */
    public static void pickImageWithCrop(Fragment fragment, OnResultCallbackListener<LocalMedia> resultCallback) {
        // Bound to the fragment, with the result going to resultCallback. The user can drag the
        // frame and scale the image, but cannot change the 3:4 ratio because free-style cropping
        // is off, and rotation is disabled.
        PictureSelector.create(fragment)
                //相册或视频或音频 ofAll、ofImage、ofVideo、ofAudio
                .openGallery(PictureMimeType.ofImage())
                //图片加载引擎
                .imageEngine(GlideImageEngine.getInstance())
                //最大选择数
                .maxSelectNum(1)
                //最小选择数
                .minSelectNum(1)
                //显示多少列
                .imageSpanCount(4)
                //单选多选
                .selectionMode(PictureConfig.SINGLE)
                //显示gif图片
                .isGif(true)
                //是否裁剪
                .isEnableCrop(true)
                //是否压缩
                .isCompress(false)
                //设置裁剪比例
                .withAspectRatio(3, 4)
                //是否可拖动裁剪框
                .isDragFrame(true)
                //是否旋转
                .rotateEnabled(false)
                //是否缩放
                .scaleEnabled(true)
                //圆形裁剪
                .circleDimmedLayer(false)
                //是否显示裁剪框
                .showCropFrame(true)
                //是否显示裁剪框网格
                .showCropGrid(true)
                //是否自由放大缩小裁剪框
                .freeStyleCropEnabled(false)
                //拍照图片输出路径
                .setOutputCameraPath(MediaUtils2.getPicturesDirectory())
                //压缩图片输出路径
                .compressSavePath(MediaUtils2.getPicturesDirectory())
                //图片同步或异步压缩
                .synOrAsy(true)
                //隐藏底部相关
                .hideBottomControls(true)
                //预览时是否增强左右滑动体验
                .isPreviewEggs(false)
                //小于该值(kb)的图片不压缩
                .minimumCompressSize(1000)
                .isOpenClickSound(false)
                .forResult(resultCallback);
    }

    public static void captureImage(Fragment fragment, OnResultCallbackListener<LocalMedia> resultCallback) {
        // A null activity makes openCamera use the fragment; if the fragment is also null, nothing
        // opens and resultCallback is never called. false keeps the crop rectangular, with frame
        // and grid shown.
        openCamera(null, fragment, false, resultCallback);
    }

    public static void pickSingleImage(Fragment fragment, OnResultCallbackListener<LocalMedia> resultCallback) {
        // false selects the rectangular crop with frame and grid, not the circular one. The
        // fragment is handed straight to PictureSelector.create without a null check, so callers
        // must pass a non-null fragment.
        openCropGallery(fragment, false, resultCallback);
    }

    /**
     * 打开相册
     */
    public static void pickImage(Activity activity) {
        if (null == activity)
            return;
        // Multi-select of up to 50 images, with cropping off and an 800 kb compress threshold. The
        // 0x0bc value fills the spanCount parameter, which openGalleryWithCrop uses as the request
        // code. No listener is passed.
        openGalleryWithCrop(activity, null, 50, false, false, 800, 0x0bc, null);
    }

    public static void pickImageForFragment(Fragment fragment, OnResultCallbackListener callback) {
        if (null == fragment)
            return;
        // Same settings as pickImage, but bound to the fragment and reporting through callback.
        // The null guard stops the call before openGalleryWithCrop is reached.
        openGalleryWithCrop(null, fragment, 50, false, false, 800, 0x0bc, callback);
    }

    /**
     * 打开视频
     */
    public static void pickVideo(Activity activity) {
        // There is no guard here: with a null activity and a null fragment, openVideoGallery
        // itself returns without opening anything.
        openVideoGallery(PictureMimeType.ofVideo(), activity, null, 1, null);
    }

    public static void pickVideoForFragment(Fragment fragment, OnResultCallbackListener callback) {
        openVideoGallery(PictureMimeType.ofVideo(), null, fragment, 1, callback);
    }

    /**
     * 图片选择
     *
     * @param activity           activity 优先使用activity
     * @param fragment           fragment
     * @param max                最大数量
     * @param isCrop             是否裁剪
     * @param isCircle           是否显示裁剪矩形边框
     * @param minSize            压缩阐值
     * @param spanCount          请求码
     * @param resultCallback     结果回调
     */
    public static void openGalleryWithCrop(Activity activity, Fragment fragment, int max, boolean isCrop,
                                           boolean isCircle, int minSize,
                                           int spanCount, OnResultCallbackListener resultCallback) {
        // The activity wins when both are given. With neither, the method returns and
        // resultCallback is never invoked.
        PictureSelector selector = null;
        if (activity == null) {
            if (fragment == null)
                return;
            selector = PictureSelector.create(fragment);
        } else {
            selector = PictureSelector.create(activity);
        }

        if (selector == null)
            return;

        // The grid is always 4 columns and multi-select is on; spanCount only becomes the request
        // code in forResult. Cropping starts at 1:1, but free-style cropping lets the user resize
        // it. isCircle only toggles the rectangular crop frame.
        selector.openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(max)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isEnableCrop(isCrop)// 是否裁剪
                .isCompress(false)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(isCircle)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩边框网格 圆形裁剪时建议设为false
                .isPreviewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(minSize)// 小于该值(kb)的图片不压缩
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(spanCount, resultCallback); // 可添加回调代替startActivityForResult
    }

    /**
     * Reads the pixel width of the video at a path. Any failure is logged and turned into 0, so
     * callers must treat 0 as unknown: an unreadable source, a missing key (extractMetadata
     * returns null and parseInt throws) or non-numeric text.
     */
    public static int getVideoWidth(String videoUri) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoUri);
            String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);//宽
            return Integer.parseInt(width);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // release runs in finally, so the retriever is freed on success and on failure. An
            // exception from release is only logged and does not change the returned value.
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static int getVideoHeight(String videoUri) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoUri);
            String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//高
            return Integer.parseInt(height);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * @param activity       activity
     * @param fragment       fragment
     * @param isSingle       是否圆形裁剪
     * @param resultCallback result
     */
    public static void openCamera(Activity activity, Fragment fragment, boolean isSingle, OnResultCallbackListener<LocalMedia> resultCallback) {
        PictureSelector selector = null;
        if (activity == null) {
            if (fragment == null)
                return;
            selector = PictureSelector.create(fragment);
        } else {
            selector = PictureSelector.create(activity);
        }

        if (selector == null)
            return;

        // Camera photos always go through the crop screen. isSingle true gives a circular dimmed
        // crop with the frame and grid hidden; false shows both. Photos are written under
        // MediaUtils2.getPicturesDirectory().
        selector.openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(isSingle)// 是否圆形裁剪
                .showCropFrame(isSingle ? false : true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(isSingle ? false : true)// 是否显示裁剪矩边框网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)
                .isEnableCrop(true)
                .setOutputCameraPath(MediaUtils2.getPicturesDirectory())
                .forResult(resultCallback); // 可添加回调代替startActivityForResult

    }

    /**
     * @param type         媒体类型
     * @param activity     Activity
     * @param fragment     fragment
     * @param max          最大数量
     * @param resultResult 结果回调
     */
    public static void openVideoGallery(int type, Activity activity, Fragment fragment, int max, OnResultCallbackListener resultResult) {
        PictureSelector selector = null;
        if (activity == null) {
            if (fragment == null)
                return;
            selector = PictureSelector.create(fragment);
        } else {
            selector = PictureSelector.create(activity);
        }

        if (selector == null)
            return;

        // type goes straight to openGallery, so callers can open other media kinds. Selection is
        // SINGLE whatever max is. videoMaxSecond is 60 * 5 = 300 seconds and recording stops at 60
        // seconds. The request code is fixed at 188 for every caller.
        selector.openGallery(type)
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(max)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .videoMaxSecond(60 * 5)
                .recordVideoSecond(60)//录制视频秒数
                .forResult(188, resultResult); // 可添加回调代替startActivityForResult


    }

    /**
     * crop true gives a circular dimmed crop with the frame and grid hidden; false gives a
     * rectangle with both shown. No aspect ratio is set, and free-style cropping lets the user
     * reshape the frame.
     */
    public static void openCropGallery(Fragment fragment, boolean crop, OnResultCallbackListener<LocalMedia> resultCallback) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .setOutputCameraPath(MediaUtils2.getPicturesDirectory())// 自定义拍照保存路径
                .isEnableCrop(true)// 是否裁剪
                .isCompress(false)
                .isGif(true)
                .compressSavePath(MediaUtils2.getPicturesDirectory())
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(crop ? true : false)// 是否圆形裁剪
                .showCropFrame(crop ? false : true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(crop ? false : true)// 是否显示裁剪矩边框网格 圆形裁剪时建议设为false
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .hideBottomControls(true)
                .minimumCompressSize(1000)// 小于1000kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .isOpenClickSound(false)
                .isPreviewEggs(false)
                .forResult(resultCallback); // 可添加回调代替startActivityForResult
    }

    public static void cropImage(Context context, Fragment fragment, String uri) {
        boolean isHttp = PictureMimeType.isHasHttp(uri);
        // The millisecond timestamp gives each output file a distinct name, so a new crop does not
        // overwrite the last one. Files go to the picker library's disk cache directory.
        File cropFile = new File(PictureFileUtils.getDiskCacheDir(context), "creation_cover_" + System.currentTimeMillis() + ".png");
        // 根据路径类型生成源 Uri
        Uri src;
        // A plain file path is wrapped as a file URI. http and content strings are parsed as they
        // are, since wrapping them in File would treat them as local paths.
        if (!isHttp && !PictureMimeType.isContent(uri)) {
            src = Uri.fromFile(new File(uri));
        } else {
            src = Uri.parse(uri);
        }

        Uri dst = Uri.fromFile(cropFile);

        Options options = createCropOptions();

        // The output is capped at two thirds of the screen width, and the height is kept at 3:4
        // using integer division. For example, a 1001 px screen gives a width of 667 and a height
        // of 667 / 3 * 4 = 888, not 889.
        int cropMaxWidth = (int) ((ScreenUtils2.getScreenWidth() * 2f) / 3f);
        int cropMaxHeight = cropMaxWidth / 3 * 4;

        UCrop uCrop = UCrop.of(src, dst)
                .withAspectRatio(3, 4)
                .withMaxResultSize(cropMaxWidth, cropMaxHeight)
                .withOptions(options);

        // Starting uCrop through the fragment delivers the result to that fragment under
        // UCrop.REQUEST_CROP.
        uCrop.start(context, fragment, UCrop.REQUEST_CROP);
    }

    /**
     * Shared by cropImage: a fixed, non-rotatable 3:4 rectangle with grid, saved as PNG. It needs
     * RenvirenApp.getApp() to be ready, for the status bar color.
     */
    public static UCrop.Options createCropOptions() {
        Options options = new Options();
        options.setCircleDimmedLayer(false);// 是否圆形裁剪
        options.setShowCropFrame(true);// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
        options.setShowCropGrid(true);// 是否显示裁剪矩边框网格 圆形裁剪时建议设为false
        // The format is set to PNG below, and Bitmap.compress ignores the quality value for PNG;
        // the value matters only with a lossy format.
        options.setCompressionQuality(90);
        options.setHideBottomControls(true);// 是否显示uCrop工具栏，默认不显示
        options.setFreeStyleCropEnabled(false);
        options.setDragFrameEnabled(true); // 圆形时裁剪时无效
        options.setScaleEnabled(true);
        options.setRotateEnabled(false);

        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setStatusBarColor(RenvirenApp.getApp().getResources().getColor(R.color.colorPrimary));
        return options;
    }

    /**
     * 格式化时长(秒)
     */
    public static String formatDuration(long duration) {
        // duration is in seconds. Under a minute it gives 00:SS (45 → 00:45), under an hour MM:SS
        // (125 → 02:05), and otherwise HH:MM:SS (3725 → 01:02:05). Hours are not capped at two
        // digits, so 360000 gives 100:00:00.
        String formatted = null;
        //00:00
        if (duration < 60L) {
            formatted = String.format("00:%02d", duration % 60L);
        } else if (duration < 60L * 60L) {
            formatted = String.format("%02d:%02d", duration / 60L, duration % 60L);
        } else {
            formatted = String.format("%02d:%02d:%02d", duration / 3600L, duration % (60 * 60) / 60L, duration % 60L);
        }

        return formatted;
    }
}
