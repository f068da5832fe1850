package com.renviren.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.renviren.R;
import com.renviren.databinding.ActivityShowBigPictureBinding;
import com.renviren.ui.base.BaseActivity;

import app.ui.glide.GlideApp;
import app.media.MediaUtils2;
import lib.statusbar.util.StatusBarHelper;

/**
 * Full-screen viewer for a single picture URL. It opens with the zoom-in animation and closes with
 * the zoom-out one.
 */
public class ShowBigPictureActivity extends BaseActivity {

    public static final String EXTRA_URL_PICTURE = "extra_url_picture";

    public ActivityShowBigPictureBinding binding;
    public String pictureUrl;

    /**
     * The zoom-in animation is set right after startActivity so that it applies to this opening
     * transition.
     */
    public static void launch (Activity activity , String url) {
        Intent intent = new Intent(activity, ShowBigPictureActivity.class);
        intent.putExtra(EXTRA_URL_PICTURE , url);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zoomin, 0);
    }

    public final void loadBigPicture() {
        GlideApp.with(this)
                .asBitmap()
                .load(pictureUrl)
                .into(new BitmapImageViewTarget(binding.pictureImage) {
                    @Override
                    public void setResource(Bitmap resource) {
                        // A null bitmap leaves the image, its scale type and the frame color
                        // unchanged.
                        if (resource == null) {
                            return;
                        }
                        super.setResource(resource);

                        // A square picture (width equal to height) takes the landscape branch.
                        int bitmapWidth = resource.getWidth();
                        int bitmapHeight = resource.getHeight();
                        int imageWidth = binding.pictureImage.getWidth();

                        // Landscape pictures are fitted and get a matching background color
                        if (bitmapWidth >= bitmapHeight ) {
                            binding.pictureImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            int colr = MediaUtils2.extractColor(resource);
                            binding.pictureFrame.setBackgroundColor(colr);
                        } else {
                            // Portrait pictures fill the view by cropping, and the frame
                            // background keeps its layout color.
                            binding.pictureImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }
                });
    }

    public final void setupWindow() {
        StatusBarHelper.setTranslucent(this, 0, null);
        StatusBarHelper.setStatusBarMode(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0 ,R.anim.zoomout);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before loadBigPicture and the click listener touch its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_big_picture);
        setupWindow();

        pictureUrl = getIntent().getStringExtra(EXTRA_URL_PICTURE);
        loadBigPicture();

        // Tapping anywhere on the frame closes the viewer.
        binding.pictureFrame.setOnClickListener(new ClickHandler(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }
}
