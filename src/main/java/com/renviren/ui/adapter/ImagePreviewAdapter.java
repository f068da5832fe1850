package com.renviren.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewActivity;
import cc.shinichi.library.view.helper.FingerDragHelper;
import cc.shinichi.library.view.helper.SubsamplingScaleImageViewDragClose;
import cc.shinichi.library.view.photoview.PhotoView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.renviren.R;

import g.a.a.a.b;
import g.a.a.b.e.a;

import i.f.a.c_2;
import i.f.a.f_2;
import i.f.a.p.d_2;
import i.f.a.p.e_2;
import i.f.a.p.i.j_2;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pager adapter for the full-screen preview. Each page holds a tiling scale view for still images
 * and a PhotoView for GIFs, and only one of the two is visible at a time.
 */
public class ImagePreviewAdapter extends PagerAdapter {

    /**
     * Both maps are keyed by origin URL, so pages sharing an origin URL share one entry. They are
     * null after releaseViews, which is why destroyItem checks them.
     */
    public HashMap<String, SubsamplingScaleImageViewDragClose> scaleImageViews = new HashMap<>();
    public HashMap<String, PhotoView> photoViews = new HashMap<>();
    public List<ImageInfo> imageInfos;
    public AppCompatActivity activity;
    public String currentThumbnailUrl = "";

    public ImagePreviewAdapter(AppCompatActivity activity, @NonNull List<ImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
        this.activity = activity;
    }

    /**
     * Static bridge that lets the Glide listeners reach loadFileByType.
     */
    public static void loadAdapterFile(ImagePreviewAdapter adapter, File file, SubsamplingScaleImageViewDragClose scaleImageView,
                                       ImageView gifView, ProgressBar progressBar) {
        adapter.loadFileByType(file, scaleImageView, gifView, progressBar);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return imageInfos == null ? 0 : imageInfos.size();
    }

    /**
     * 确保刷新
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of reusing it, so
        // list changes always show.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        String originUrl = imageInfos.get(position).getOriginUrl();
        // Each release step has its own try, so a failure in one still lets the later steps run.
        try {
            SubsamplingScaleImageViewDragClose scaleImageView = null;
            if (scaleImageViews != null) {
                scaleImageView = scaleImageViews.get(originUrl);
                if (scaleImageView != null) {
                    scaleImageView.l();
                    scaleImageView.destroyDrawingCache();
                    scaleImageView.k();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            PhotoView photoView = null;
            if (photoViews != null) {
                photoView = photoViews.get(originUrl);
                if (photoView != null) {
                    photoView.destroyDrawingCache();
                    photoView.setImageBitmap(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            b.a(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @SuppressLint("CheckResult")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (activity == null) {
            // With no activity nothing can be inflated, so the container itself stands in as the
            // page object.
            return container;
        }

        View view = View.inflate(activity, R.layout.sh_item_photoview, null);
        ProgressBar progressBar = view.findViewById(R.id.progress_view);
        FingerDragHelper fingerDragHelper = view.findViewById(R.id.fingerDragHelper);
        SubsamplingScaleImageViewDragClose scaleImageView = view.findViewById(R.id.photo_view);
        PhotoView photoView = view.findViewById(R.id.gif_view);

        ImageInfo imageInfo = imageInfos.get(position);
        String originUrl = imageInfo.getOriginUrl();
        String thumbnailUrl = imageInfo.getThumbnailUrl();

        // Defaults come from the shared ImagePreview settings. Once the file is known,
        // applyScaleSettings overrides them for the scale view.
        scaleImageView.setMinimumScaleType(1);
        scaleImageView.setDoubleTapZoomStyle(2);
        scaleImageView.setDoubleTapZoomDuration(ImagePreview.z().q());
        scaleImageView.setMinScale(ImagePreview.z().n());
        scaleImageView.setMaxScale(ImagePreview.z().l());
        scaleImageView.setDoubleTapZoomScale(ImagePreview.z().m());
        photoView.setZoomTransitionDuration(ImagePreview.z().q());
        photoView.setMinimumScale(ImagePreview.z().n());
        photoView.setMaximumScale(ImagePreview.z().l());
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // A tap may close the preview first and then still reaches the configured click listener
        // with this page's position.
        scaleImageView.setOnClickListener(v -> {
            if (ImagePreview.z().r()) {
                activity.finish();
            }
            if (ImagePreview.z().a() != null) {
                ImagePreview.z().a().a(activity, v, position);
            }
        });
        photoView.setOnClickListener(v -> {
            if (ImagePreview.z().r()) {
                activity.finish();
            }
            if (ImagePreview.z().a() != null) {
                ImagePreview.z().a().a(activity, v, position);
            }
        });
        // A long press counts as consumed only when a listener is set and returns true.
        scaleImageView.setOnLongClickListener(v -> ImagePreview.z().b() != null && ImagePreview.z().b().a(activity, v, position));
        photoView.setOnLongClickListener(v -> ImagePreview.z().b() != null && ImagePreview.z().b().a(activity, v, position));

        if (ImagePreview.z().s()) {
            fingerDragHelper.setOnAlphaChangeListener((event, deltaY) -> {
                // the further the drag, the smaller and more transparent the preview
                float alpha = 1.0F - Math.abs(deltaY) / a.a(activity.getApplicationContext());
                if (activity instanceof ImagePreviewActivity) {
                    ImagePreviewActivity imagePreviewActivity = (ImagePreviewActivity) activity;
                    imagePreviewActivity.setAlpha(alpha);
                }
                // The same alpha also sets the scale, so a drag that gives 0.75 shrinks the
                // visible view to 75%. Nothing clamps it, so a drag longer than the divisor gives
                // a negative value.
                if (photoView.getVisibility() == View.VISIBLE) {
                    photoView.setScaleY(alpha);
                    photoView.setScaleX(alpha);
                }
                if (scaleImageView.getVisibility() == View.VISIBLE) {
                    scaleImageView.setScaleY(alpha);
                    scaleImageView.setScaleX(alpha);
                }
            });
        }

        // Keeps one entry per origin URL. The most recently instantiated page's views win.
        photoViews.remove(originUrl);
        photoViews.put(originUrl, photoView);
        scaleImageViews.remove(originUrl);
        scaleImageViews.put(originUrl, scaleImageView);

        ImagePreview.z().k();
        // With neighbouring pages preloaded, this holds the last instantiated page's thumbnail,
        // which is not always the visible one.
        currentThumbnailUrl = thumbnailUrl;
        // The progress bar stays visible until one of the load paths hides it.
        progressBar.setVisibility(View.VISIBLE);

        // A cached original is shown directly. Otherwise the thumbnail is fetched, and
        // ThumbnailRequestListener falls back to the original URL if that fetch fails.
        File file = b.a(activity, originUrl);
        if (file != null && file.exists()) {
            loadFileByType(file, scaleImageView, photoView, progressBar);
        } else {
            c_2.a(activity).d().a(thumbnailUrl).a(new ThumbnailRequestListener(this, originUrl, scaleImageView, photoView, progressBar)).a(new g.a.a.a.a() {
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                }
            });
        }
        // The page must be in the container before it is returned, and isViewFromObject matches it
        // by identity.
        container.addView(view);
        return view;
    }

    /**
     * Static accessor used by ThumbnailRequestListener.
     */
    public static AppCompatActivity getActivity(ImagePreviewAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Release scaleImageViews and photoViews resources.
     */
    public void releaseViews() {
        try {
            if (scaleImageViews != null && scaleImageViews.size() > 0) {
                for (Map.Entry<String, SubsamplingScaleImageViewDragClose> object : scaleImageViews.entrySet()) {
                    if (object != null && object.getValue() != null) {
                        object.getValue()
                                .destroyDrawingCache();
                        object.getValue()
                                .k();
                    }
                }
                scaleImageViews.clear();
                // Non-empty maps end up null, so a second call does nothing. Maps that were
                // already empty are left in place.
                scaleImageViews = null;
            }

            if (photoViews != null && photoViews.size() > 0) {
                for (Map.Entry<String, PhotoView> object : photoViews.entrySet()) {
                    if (object != null && object.getValue() != null) {
                        object.getValue()
                                .destroyDrawingCache();
                        object.getValue()
                                .setImageBitmap(null);
                    }
                }
                photoViews.clear();
                photoViews = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载本地图片
     */
    public final void loadLocalImage(String path, SubsamplingScaleImageViewDragClose scaleImageView, ImageView gifView, ProgressBar progressBar) {

        // Still images go to the tiling view, and the GIF view is hidden so only one shows.
        gifView.setVisibility(View.GONE);
        scaleImageView.setVisibility(View.VISIBLE);

        applyScaleSettings(path, scaleImageView);

        scaleImageView.setOrientation(-1);

        g.a.a.c.d.a imageSource = g.a.a.c.d.a.a(Uri.fromFile(new File(path)));
        if (g.a.a.b.c.b.e(path)) {
            imageSource.j();
        }

        scaleImageView.setImage(imageSource);

        // Only onReady hides the progress bar. The error callbacks leave it as it is.
        scaleImageView.setOnImageEventListener(new SubsamplingScaleImageViewDragClose.h_2() {
            @Override
            public void onReady() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onImageLoaded() {

            }

            @Override
            public void onPreviewLoadError(Exception e) {

            }

            @Override
            public void onImageLoadError(Exception e) {

            }

            @Override
            public void onTileLoadError(Exception e) {

            }

            @Override
            public void onPreviewReleased() {

            }
        });
    }

    /**
     * 根据文件类型刷新视图
     *
     * @param file        图片缓存文件
     * @param gifView     图片控件
     * @param progressBar 进度视图
     */
    public final void loadFileByType(File file, SubsamplingScaleImageViewDragClose scaleImageView,
                                     ImageView gifView, ProgressBar progressBar) {
        String filePath = file.getAbsolutePath();
        // Files that pass the f check are loaded by Glide into the GIF view. Everything else goes
        // to the tiling view.
        if (g.a.a.b.c.b.f(filePath)) {
            loadGifWithGlide(filePath, scaleImageView, gifView, progressBar);
        } else {
            loadLocalImage(filePath, scaleImageView, gifView, progressBar);
        }
    }

    public final void applyScaleSettings(String path, SubsamplingScaleImageViewDragClose scaleImageView) {
        // The first check wins. Wide is tested before tall, and wide differs from the default only
        // in its double-tap scale.
        if (g.a.a.b.c.b.f(activity, path)) {
            scaleImageView.setMinimumScaleType(4);
            scaleImageView.setMinScale(g.a.a.b.c.b.b(activity, path));
            scaleImageView.setMaxScale(g.a.a.b.c.b.a(activity, path));
            scaleImageView.setDoubleTapZoomScale(g.a.a.b.c.b.a(activity, path));
        } else {
            boolean isWideImage = g.a.a.b.c.b.h(activity, path);
            boolean isTallImage = g.a.a.b.c.b.g(activity, path);
            if (isWideImage) {
                scaleImageView.setMinimumScaleType(1);
                scaleImageView.setMinScale(ImagePreview.z().n());
                scaleImageView.setMaxScale(ImagePreview.z().l());
                scaleImageView.setDoubleTapZoomScale(g.a.a.b.c.b.e(activity, path));
            } else if (isTallImage) {
                scaleImageView.setMinimumScaleType(3);
                scaleImageView.setMinScale(g.a.a.b.c.b.d(activity, path));
                scaleImageView.setMaxScale(g.a.a.b.c.b.c(activity, path));
                scaleImageView.setDoubleTapZoomScale(g.a.a.b.c.b.c(activity, path));
            } else {
                scaleImageView.setMinimumScaleType(1);
                scaleImageView.setMinScale(ImagePreview.z().n());
                scaleImageView.setMaxScale(ImagePreview.z().l());
                scaleImageView.setDoubleTapZoomScale(ImagePreview.z().m());
            }
        }
    }

    public final void loadGifWithGlide(String path, SubsamplingScaleImageViewDragClose scaleImageView,
                                       ImageView gifView, ProgressBar progressBar) {
        // Swap views before the load starts so the GIF target is visible when frames arrive.
        gifView.setVisibility(View.VISIBLE);
        scaleImageView.setVisibility(View.GONE);
        ((f_2) c_2.a(activity)
                .c()
                .a(i.f.a.l.k.j_2.e))
                .a(path)
                .a(new e_2()
                        .a(ImagePreview.z().f()))
                .b(new d_2<GifDrawable>() {
                    @Override
                    public boolean a(@Nullable GlideException e, Object model, j_2<GifDrawable> target, boolean isFirstResource) {
                        // On GIF failure, switch back to the tiling view and show the image
                        // configured by ImagePreview.z().f(). Returning false leaves Glide's own
                        // failure handling on the target.
                        gifView.setVisibility(View.GONE);
                        scaleImageView.setVisibility(View.VISIBLE);
                        scaleImageView.setImage(g.a.a.c.d.a.a(ImagePreview.z().f()));
                        return false;
                    }

                    @Override
                    public boolean a(GifDrawable resource, Object model, j_2<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only a successful GIF load hides the progress bar.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .a(gifView);
    }
}
