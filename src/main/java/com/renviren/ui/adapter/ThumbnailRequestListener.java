/*
 * Listens to the thumbnail download that ImagePreviewAdapter.instantiateItem starts when the
 * original image is not in Glide's cache. If the thumbnail file arrives, it is shown through
 * ImagePreviewAdapter.loadAdapterFile. If it fails, a download of the url held here starts, with a
 * FileRequestListener that reuses this object's views. The fields are public so
 * FileRequestListener can read them.
 */
package com.renviren.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import cc.shinichi.library.view.helper.SubsamplingScaleImageViewDragClose;
import cc.shinichi.library.view.photoview.PhotoView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import cc.shinichi.library.glide.FileTarget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ThumbnailRequestListener implements RequestListener<File> {
    public final ImagePreviewAdapter adapter;
    /**
     * The original-image url, fetched only after the thumbnail fails.
     */
    public final String url;
    public final SubsamplingScaleImageViewDragClose close;
    public final PhotoView photoView;
    public final ProgressBar progressBar;

    public ThumbnailRequestListener(ImagePreviewAdapter adapter, String url,
                                   SubsamplingScaleImageViewDragClose close,
                                   PhotoView photoView, ProgressBar progressBar) {
        this.adapter = adapter;
        this.url = url;
        this.close = close;
        this.photoView = photoView;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        // Uses the adapter's activity as the Glide context; FileRequestListener displays the file
        // and returns true, so the FileTarget is not given it.
        Glide.with(ImagePreviewAdapter.getActivity(adapter))
                .downloadOnly()
                .load(url)
                .addListener(new FileRequestListener(this))
                .into(new FileTarget() {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }
                });
        // Returning true marks the thumbnail failure as handled, so Glide does not pass it on to
        // the target.
        return true;
    }

    @Override
    public boolean onResourceReady(File originFile, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        ImagePreviewAdapter.loadAdapterFile(adapter, originFile, close, photoView, progressBar);
        return true;
    }
}
