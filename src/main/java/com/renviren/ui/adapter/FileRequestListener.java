/*
 * Handles the download of a preview page's original image, which is started only after the
 * thumbnail download has failed. When the file arrives, it hands the file to ImagePreviewAdapter
 * for display, using the views held by the wrapped ThumbnailRequestListener. On failure it only
 * hides the spinner.
 */
package com.renviren.ui.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class FileRequestListener implements RequestListener<File> {
    /**
     * Supplies the adapter, tiling view, GIF view and progress bar, so this class keeps no view
     * references of its own.
     */
    public final ThumbnailRequestListener thumbnailListener;

    public FileRequestListener(ThumbnailRequestListener thumbnailListener) {
        this.thumbnailListener = thumbnailListener;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        // Returning true marks the failure as handled; the progress bar is hidden so it does not
        // keep spinning.
        thumbnailListener.progressBar.setVisibility(View.GONE);
        return true;
    }

    @Override
    public boolean onResourceReady(File originFile, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        // Returning true below stops Glide from also passing the file to the FileTarget, since
        // display is done here.
        ImagePreviewAdapter.loadAdapterFile(thumbnailListener.adapter, originFile, 
                thumbnailListener.close, thumbnailListener.photoView, thumbnailListener.progressBar);
        return true;
    }
}
