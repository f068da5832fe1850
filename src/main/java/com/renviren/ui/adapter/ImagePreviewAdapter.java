/*
 * Pages through a list of ImageInfo for a full-screen image preview, building each page from a
 * layout with a tiling scale view, a PhotoView for GIFs, a drag helper and a progress bar.
 * instantiateItem sets zoom and click behaviour from the ImagePreview singleton and records both
 * image views under the page's original url. It then loads the cached original file at once, or
 * starts a thumbnail download whose listeners call back into loadFileByType. loadFileByType uses a
 * mime check to choose between the GIF path and the tiling path, and destroyItem and releaseViews
 * free the views recorded in the two maps.
 */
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

import cc.shinichi.library.glide.ImageLoader;
import cc.shinichi.library.tool.ui.PhoneUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImagePreviewAdapter extends PagerAdapter {

    /**
     * Keyed by the ImageInfo original url; destroyItem looks views up by that same key. Two items
     * with the same original url share one entry, so only the view built last is tracked and
     * released.
     */
    public HashMap<String, SubsamplingScaleImageViewDragClose> scaleImageViews = new HashMap<>();
    /**
     * Same keying as scaleImageViews, holding each page's GIF view.
     */
    public HashMap<String, PhotoView> photoViews = new HashMap<>();
    public List<ImageInfo> imageInfos;
    public AppCompatActivity activity;
    /**
     * Overwritten by every instantiateItem call, so it holds the thumbnail url of the page built
     * last.
     */
    public String currentThumbnailUrl = "";

    public ImagePreviewAdapter(AppCompatActivity activity, @NonNull List<ImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
        this.activity = activity;
    }

    /**
     * Static entry point that lets the download listeners reach loadFileByType through an adapter
     * reference.
     */
    public static void loadAdapterFile(ImagePreviewAdapter adapter, File file, SubsamplingScaleImageViewDragClose scaleImageView,
                                       ImageView gifView, ProgressBar progressBar) {
        adapter.loadFileByType(file, scaleImageView, gifView, progressBar);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page's key object is the inflated root view itself, because instantiateItem returns
        // the view it added.
        return view == o;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return imageInfos == null ? 0 : imageInfos.size();
    }

    /**
     * 确保刷新
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone on notifyDataSetChanged,
        // so pages are rebuilt from the current list.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The original url is the key under which instantiateItem stored this page's views.
        String originUrl = imageInfos.get(position).getOriginUrl();
        // Each release step has its own try, so a failure in one still lets the others and the
        // final removeView run.
        try {
            SubsamplingScaleImageViewDragClose scaleImageView = null;
            if (scaleImageViews != null) {
                scaleImageView = scaleImageViews.get(originUrl);
                if (scaleImageView != null) {
                    scaleImageView.resetScaleAndCenter();
                    scaleImageView.destroyDrawingCache();
                    scaleImageView.recycle();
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
                    // Clearing the bitmap drops the page's reference to the decoded image.
                    photoView.setImageBitmap(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ImageLoader.clearMemory(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removal comes last and outside the try blocks, so the page leaves the container even if
        // releasing its views threw.
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @SuppressLint("CheckResult")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With no activity nothing can be inflated, so the container itself is returned as the
        // page object.
        if (activity == null) {
            return container;
        }

        // Inflated without a parent; the addView at the end attaches it.
        View view = View.inflate(activity, R.layout.sh_item_photoview, null);
        ProgressBar progressBar = view.findViewById(R.id.progress_view);
        FingerDragHelper fingerDragHelper = view.findViewById(R.id.fingerDragHelper);
        SubsamplingScaleImageViewDragClose scaleImageView = view.findViewById(R.id.photo_view);
        PhotoView photoView = view.findViewById(R.id.gif_view);

        ImageInfo imageInfo = imageInfos.get(position);
        String originUrl = imageInfo.getOriginUrl();
        String thumbnailUrl = imageInfo.getThumbnailUrl();

        // These are the ImagePreview defaults; for non-GIF files, loadLocalImage later replaces
        // the tiling view's scales through applyScaleSettings once the real file is known.
        scaleImageView.setMinimumScaleType(SubsamplingScaleImageViewDragClose.SCALE_TYPE_CENTER_INSIDE);
        scaleImageView.setDoubleTapZoomStyle(2);
        scaleImageView.setDoubleTapZoomDuration(ImagePreview.getInstance().getZoomTransitionDuration());
        scaleImageView.setMinScale(ImagePreview.getInstance().getMinScale());
        scaleImageView.setMaxScale(ImagePreview.getInstance().getMaxScale());
        scaleImageView.setDoubleTapZoomScale(ImagePreview.getInstance().getMediumScale());
        photoView.setZoomTransitionDuration(ImagePreview.getInstance().getZoomTransitionDuration());
        photoView.setMinimumScale(ImagePreview.getInstance().getMinScale());
        photoView.setMaximumScale(ImagePreview.getInstance().getMaxScale());
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // The two checks are independent, so a single click can both close the preview and reach
        // the big-image listener.
        scaleImageView.setOnClickListener(v -> {
            if (ImagePreview.getInstance().isEnableClickClose()) {
                activity.finish();
            }
            if (ImagePreview.getInstance().getBigImageClickListener() != null) {
                ImagePreview.getInstance().getBigImageClickListener().onClick(activity, v, position);
            }
        });
        // Same handling as the tiling view, so click behaviour does not depend on which view is
        // visible.
        photoView.setOnClickListener(v -> {
            if (ImagePreview.getInstance().isEnableClickClose()) {
                activity.finish();
            }
            if (ImagePreview.getInstance().getBigImageClickListener() != null) {
                ImagePreview.getInstance().getBigImageClickListener().onClick(activity, v, position);
            }
        });
        // A long click counts as consumed only if a listener is set and returns true; otherwise
        // the view reports it as unhandled.
        scaleImageView.setOnLongClickListener(v -> ImagePreview.getInstance().getBigImageLongClickListener() != null && ImagePreview.getInstance().getBigImageLongClickListener().onLongClick(activity, v, position));
        photoView.setOnLongClickListener(v -> ImagePreview.getInstance().getBigImageLongClickListener() != null && ImagePreview.getInstance().getBigImageLongClickListener().onLongClick(activity, v, position));

        if (ImagePreview.getInstance().isEnableDragClose()) {
            fingerDragHelper.setOnAlphaChangeListener((event, deltaY) -> {
                // the further the drag, the smaller and more transparent the preview
                float alpha = 1.0F - Math.abs(deltaY) / PhoneUtil.getPhoneHei(activity.getApplicationContext());
                if (activity instanceof ImagePreviewActivity) {
                    ImagePreviewActivity imagePreviewActivity = (ImagePreviewActivity) activity;
                    imagePreviewActivity.setAlpha(alpha);
                }
                // Only the visible view is scaled, using the same alpha on both axes so the image
                // shrinks evenly.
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

        // Re-registers this page's views under its original url, replacing views left from an
        // earlier build of the same url.
        photoViews.remove(originUrl);
        photoViews.put(originUrl, photoView);
        scaleImageViews.remove(originUrl);
        scaleImageViews.put(originUrl, scaleImageView);

        ImagePreview.getInstance().getLoadStrategy();
        currentThumbnailUrl = thumbnailUrl;
        // The spinner is hidden on one of three paths: onReady in loadLocalImage, GIF ready in
        // loadGifWithGlide, or FileRequestListener when the original download fails.
        progressBar.setVisibility(View.VISIBLE);

        // A cached original skips the thumbnail. Otherwise the thumbnail is downloaded and shown
        // if it succeeds, and ThumbnailRequestListener fetches the original url only when the
        // thumbnail fails.
        File file = ImageLoader.getGlideCacheFile(activity, originUrl);
        if (file != null && file.exists()) {
            loadFileByType(file, scaleImageView, photoView, progressBar);
        } else {
            // The listener does all display work and returns true, so the FileTarget serves only
            // as the download target.
            Glide.with(activity).downloadOnly().load(thumbnailUrl).addListener(new ThumbnailRequestListener(this, originUrl, scaleImageView, photoView, progressBar)).into(new cc.shinichi.library.glide.FileTarget() {
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                }
            });
        }
        container.addView(view);
        return view;
    }

    /**
     * Static accessor that ThumbnailRequestListener uses to get a Glide context.
     */
    public static AppCompatActivity getActivity(ImagePreviewAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Release scaleImageViews and photoViews resources.
     */
    public void releaseViews() {
        // After this runs, both maps are null, and destroyItem checks for that and skips the
        // per-view release.
        try {
            // An empty map is left in place rather than set to null.
            if (scaleImageViews != null && scaleImageViews.size() > 0) {
                for (Map.Entry<String, SubsamplingScaleImageViewDragClose> object : scaleImageViews.entrySet()) {
                    if (object != null && object.getValue() != null) {
                        object.getValue()
                                .destroyDrawingCache();
                        object.getValue()
                                .recycle();
                    }
                }
                scaleImageViews.clear();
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

        // Every non-GIF file is shown in the tiling view, so the GIF view is hidden first.
        gifView.setVisibility(View.GONE);
        scaleImageView.setVisibility(View.VISIBLE);

        // Replaces the default scales set in instantiateItem with ones based on this file's
        // proportions.
        applyScaleSettings(path, scaleImageView);

        // Rotation follows the file's EXIF orientation tag.
        scaleImageView.setOrientation(SubsamplingScaleImageViewDragClose.ORIENTATION_USE_EXIF);

        cc.shinichi.library.view.subsampling.ImageSource imageSource = cc.shinichi.library.view.subsampling.ImageSource.uri(Uri.fromFile(new File(path)));
        if (cc.shinichi.library.tool.image.ImageUtil.isBmpImageWithMime(path)) {
            imageSource.tilingDisabled();
        }

        scaleImageView.setImage(imageSource);

        // Only onReady acts, by hiding the progress bar; the other callbacks do nothing.
        scaleImageView.setOnImageEventListener(new SubsamplingScaleImageViewDragClose.OnImageEventListener() {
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
        // Files that pass the GIF check are loaded by Glide into the GIF view. Everything else goes
        // to the tiling view.
        if (cc.shinichi.library.tool.image.ImageUtil.isGifImageWithMime(filePath)) {
            loadGifWithGlide(filePath, scaleImageView, gifView, progressBar);
        } else {
            loadLocalImage(filePath, scaleImageView, gifView, progressBar);
        }
    }

    /**
     * Checks run in order: long image, then wide, then the isSmallImage case, then the
     * ImagePreview defaults. Only the first match applies, so an image that is both long and wide
     * gets the long-image settings.
     */
    public final void applyScaleSettings(String path, SubsamplingScaleImageViewDragClose scaleImageView) {
        if (cc.shinichi.library.tool.image.ImageUtil.isLongImage(activity, path)) {
            // Long images start at SCALE_TYPE_START with the library's long-image min and max
            // scales, and double tap goes straight to the max.
            scaleImageView.setMinimumScaleType(SubsamplingScaleImageViewDragClose.SCALE_TYPE_START);
            scaleImageView.setMinScale(cc.shinichi.library.tool.image.ImageUtil.getLongImageMinScale(activity, path));
            scaleImageView.setMaxScale(cc.shinichi.library.tool.image.ImageUtil.getLongImageMaxScale(activity, path));
            scaleImageView.setDoubleTapZoomScale(cc.shinichi.library.tool.image.ImageUtil.getLongImageMaxScale(activity, path));
        } else {
            boolean isWideImage = cc.shinichi.library.tool.image.ImageUtil.isWideImage(activity, path);
            boolean isTallImage = cc.shinichi.library.tool.image.ImageUtil.isSmallImage(activity, path);
            // Wide images keep the global min and max scales and change only the double-tap
            // target.
            if (isWideImage) {
                scaleImageView.setMinimumScaleType(SubsamplingScaleImageViewDragClose.SCALE_TYPE_CENTER_INSIDE);
                scaleImageView.setMinScale(ImagePreview.getInstance().getMinScale());
                scaleImageView.setMaxScale(ImagePreview.getInstance().getMaxScale());
                scaleImageView.setDoubleTapZoomScale(cc.shinichi.library.tool.image.ImageUtil.getWideImageDoubleScale(activity, path));
            } else if (isTallImage) {
                scaleImageView.setMinimumScaleType(3);
                scaleImageView.setMinScale(cc.shinichi.library.tool.image.ImageUtil.getSmallImageMinScale(activity, path));
                scaleImageView.setMaxScale(cc.shinichi.library.tool.image.ImageUtil.getSmallImageMaxScale(activity, path));
                scaleImageView.setDoubleTapZoomScale(cc.shinichi.library.tool.image.ImageUtil.getSmallImageMaxScale(activity, path));
            } else {
                // Same values as the defaults in instantiateItem.
                scaleImageView.setMinimumScaleType(SubsamplingScaleImageViewDragClose.SCALE_TYPE_CENTER_INSIDE);
                scaleImageView.setMinScale(ImagePreview.getInstance().getMinScale());
                scaleImageView.setMaxScale(ImagePreview.getInstance().getMaxScale());
                scaleImageView.setDoubleTapZoomScale(ImagePreview.getInstance().getMediumScale());
            }
        }
    }

    public final void loadGifWithGlide(String path, SubsamplingScaleImageViewDragClose scaleImageView,
                                       ImageView gifView, ProgressBar progressBar) {
        // Glide animates the GIF in the ImageView, so the tiling view is hidden.
        gifView.setVisibility(View.VISIBLE);
        scaleImageView.setVisibility(View.GONE);
        ((RequestBuilder) Glide.with(activity)
                .asGif()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC))
                .load(path)
                .apply(new RequestOptions()
                        .error(ImagePreview.getInstance().getErrorPlaceHolder()))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // On GIF failure, switch back to the tiling view and show the image
                        // configured by ImagePreview.getInstance().getErrorPlaceHolder(). Returning false leaves Glide's own
                        // failure handling on the target.
                        gifView.setVisibility(View.GONE);
                        scaleImageView.setVisibility(View.VISIBLE);
                        scaleImageView.setImage(cc.shinichi.library.view.subsampling.ImageSource.resource(ImagePreview.getInstance().getErrorPlaceHolder()));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide still set the GifDrawable on gifView; this
                        // callback only hides the spinner.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(gifView);
    }
}
