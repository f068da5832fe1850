/*
 * Full-screen pager for the image list held by the ImagePreview singleton, with actions to
 * download the current image or use it as home or lock wallpaper. onCreate runs initData (window
 * setup, list and start index), initView (buttons, indicator) and initPager (adapter and page
 * listener) in that order, since the later steps read imageList and position. position and
 * currentUrl track the visible page and feed the indicator and every action. Each action first
 * passes requestPermission for storage, then saves the image or runs setWallpaper, whose result
 * reaches previewCallback; homeScreen, set on click, picks the wallpaper path there.
 */
package com.renviren.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.HackyViewPager;

import com.renviren.R;
import com.renviren.ui.adapter.ImagePreviewAdapter;
import com.renviren.ui.base.BaseActivity;
import com.xy51.libcommon.moduler.click.SingleClick;

import app.ui.misc.WallpaperUtils;
import app.wallpaper.WallpaperConfig;
import app.media.MediaUtils2;
import app.ui.misc.PermissionUtils;
import app.permission.callback.PermissionCallback;
import app.media.MediaUtils2;

import java.io.File;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes choose the action that runs once storage permission is available; any code
     * other than CODE_SET_WALLPAPER saves the image.
     */
    public static final int CODE_DOWNLOAD = 18;
    public static final int CODE_SET_WALLPAPER = 19;

    public static final String TAG = "ImagePreview";

    public HackyViewPager viewPager;
    public TextView indicatorView;

    /**
     * Index of the visible page; updateIndicator shows it one-based.
     */
    public int position = 0;
    /**
     * Original URL or local path of the visible image, read by saveImage and setWallpaper.
     */
    public String currentUrl = "";

    public List<ImageInfo> imageList;
    public ImagePreviewAdapter adapter;

    /**
     * Does nothing if context is null or ImagePreview.getInstance().getImageInfoList() has no images. Otherwise context
     * must be an AppCompatActivity: the cast runs after startActivity.
     */
    public static void activityStart(Context context) {
        if (context == null) {
            return;
        }
        List<ImageInfo> imageList = ImagePreview.getInstance().getImageInfoList();
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, ImagePreviewActivity.class);
        context.startActivity(intent);

        //设置动画
        AppCompatActivity activity = (AppCompatActivity) context;
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        initData();
        initView();
        initPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared ImagePreview state so a later preview starts fresh, then lets the
        // adapter release its page views.
        ImagePreview.getInstance().reset();
        if (adapter != null) {
            adapter.releaseViews();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the same fade pair as activityStart when closing.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public final void initData() {
        // From Lollipop on, content is laid out behind a transparent status bar; on KitKat a
        // translucent status bar is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        imageList = ImagePreview.getInstance().getImageInfoList();
        // Finishes when the singleton holds no images.
        if (imageList == null || imageList.isEmpty()) {
            finish();
            return;
        }

        // The start index is clamped to the last item, e.g. an index of 5 with 3 images becomes 2.
        position = ImagePreview.getInstance().getIndex();
        int indexLast = imageList.size() - 1;
        if (position > indexLast) {
            position = indexLast;
        }
        currentUrl = imageList.get(position).getOriginUrl();
    }

    public final void initView() {
        findViewById(R.id.rootView);
        viewPager = findViewById(R.id.viewPager);
        indicatorView = findViewById(R.id.tv_indicator);
        TextView setWallpaperView = findViewById(R.id.tv_set_wallpaper);
        TextView setLockWallpaperView = findViewById(R.id.tv_set_lock_wallpaper);
        TextView downloadView = findViewById(R.id.tv_download);
        ImageView imgClose = findViewById(R.id.imgClose);
        // Close icon comes from ImagePreview.getInstance().getCloseIconResId().
        imgClose.setImageResource(ImagePreview.getInstance().getCloseIconResId());

        imgClose.setOnClickListener(this);
        downloadView.setOnClickListener(this);
        setLockWallpaperView.setOnClickListener(this);
        setWallpaperView.setOnClickListener(this);
        // Sets the indicator for the start page before the pager is built.
        updateIndicator();
    }

    public final void initPager() {
        adapter = new ImagePreviewAdapter(this, imageList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        viewPager.setOffscreenPageLimit(0);
        // Besides forwarding scroll callbacks, the listener moves position, currentUrl and the
        // indicator to each newly selected page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Each scroll callback is forwarded to ImagePreview.getInstance().getBigImagePageChangeListener() only when it is
                // non-null.
                if (ImagePreview.getInstance().getBigImagePageChangeListener() != null) {
                    ImagePreview.getInstance().getBigImagePageChangeListener().onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (ImagePreview.getInstance().getBigImagePageChangeListener() != null) {
                    ImagePreview.getInstance().getBigImagePageChangeListener().onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (ImagePreview.getInstance().getBigImagePageChangeListener() != null) {
                    ImagePreview.getInstance().getBigImagePageChangeListener().onPageSelected(position);
                }
                // The parameter shadows the field, so the field is written through the outer
                // instance; the clamp then keeps it within the list.
                ImagePreviewActivity.this.position = position;
                int indexLast = imageList.size() - 1;
                if (ImagePreviewActivity.this.position > indexLast) {
                    ImagePreviewActivity.this.position = indexLast;
                }
                currentUrl = imageList.get(position).getOriginUrl();
                updateIndicator();
            }
        });
    }

    public final void updateIndicator() {
        int size = this.imageList == null ? 0 : this.imageList.size();
        // Fills R.string.indicator with the one-based page and the list size, e.g. the first of 4
        // images gives "1" and "4"; a null list gives a size of 0.
        indicatorView.setText(String.format(getString(R.string.indicator), (this.position + 1) + "", size + ""));
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_download) {
            requestPermission(CODE_DOWNLOAD);
        } else if (v.getId() == R.id.tv_set_lock_wallpaper) {
            // homeScreen is set before the permission request because previewCallback reads it
            // only after the asynchronous save finishes.
            homeScreen = false;
            // Lock-screen wallpaper is offered only from Android N on; older systems get a toast
            // and no permission request.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                showToast("您的系统版本过低,暂不支持");
                return;
            }
            requestPermission(CODE_SET_WALLPAPER);
        } else if (v.getId() == R.id.tv_set_wallpaper) {
            homeScreen = true;
            requestPermission(CODE_SET_WALLPAPER);
        } else if (v.getId() == R.id.imgClose) {
            // The close icon exits through the back path, which ends in finish and its fade.
            onBackPressed();
        }
    }

    public final void requestPermission(final int requestCode) {
        // With permission already held the action runs at once; otherwise it runs from onGranted
        // once the user allows it.
        if (PermissionUtils.hasPermission(this, PermissionUtils.STORAGE_PERMISSIONS)) {
            if (requestCode == CODE_SET_WALLPAPER) {
                setWallpaper();
            } else {
                saveImage();
            }
            return;
        }
        PermissionUtils.requestPermissions(this,
                PermissionUtils.STORAGE_PERMISSIONS,
                new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (requestCode == CODE_SET_WALLPAPER) {
                            setWallpaper();
                        } else {
                            saveImage();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean hasAlwaysDeniedPermission) {
                        // The failure message names the blocked action, wallpaper or download,
                        // chosen from the request code.
                        String message = "权限获取失败, " + (requestCode == CODE_SET_WALLPAPER ? "无法设置壁纸" : "无法下载图片");
                        showMessage(message);
                    }
                });
    }

    public final void saveImage() {
        MediaUtils2.save(getApplicationContext(), currentUrl);
    }

    public final void setWallpaper() {
        // Remote images are first saved to the gallery, with previewCallback receiving the
        // outcome; a local path is handed to the callback directly.
        if (currentUrl.startsWith("http")) {
            MediaUtils2.saveImageToGallery(this, currentUrl, previewCallback);
        } else {
            previewCallback.onSuccess(currentUrl);
        }
    }

    /**
     * True for the home screen, false for the lock screen; onClick sets it right before each
     * wallpaper request.
     */
    public boolean homeScreen = true;
    /**
     * onSuccess gets an http URL or a local path. Home screen: .gif goes to WallpaperConfig as a
     * Uri, anything else to WallpaperUtils with the extra string. Lock screen always uses WallpaperUtils
     * without it.
     */
    public MediaUtils2.ResultCallback previewCallback = new MediaUtils2.ResultCallback() {
        @Override
        public void onSuccess(String message) {
            if (homeScreen) {
                if (message.endsWith(".gif")) {
                    Uri uri;
                    if (message.startsWith("http")) {
                        uri = Uri.parse(message);
                    } else {
                        uri = Uri.fromFile(new File(message));
                    }
                    WallpaperConfig.getInstance().setWallpaper(ImagePreviewActivity.this, uri);
                } else {
                    WallpaperUtils.open(ImagePreviewActivity.this, message, "com.renviren.module.upgrade");
                }
            } else {
                WallpaperUtils.open(ImagePreviewActivity.this, message);
            }
        }

        @Override
        public void onFailure(String message) {
            // Any failure to obtain the image is reported to the user as a missing image source.
            showNotFoundMessage("找不到图片源");
        }
    };

    private void showNotFoundMessage(String msg) {
        showToast(msg);
    }

    private void showMessage(String msg) {
        showToast(msg);
    }
}
