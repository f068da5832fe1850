package com.renviren.ui.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import i.f.a.p.d_2;
import i.f.a.p.i.j_2;

import java.io.File;

/**
 * Listener for the original-file download that starts after a thumbnail fails. On success it shows
 * the file in the same page views.
 */
public class FileRequestListener implements d_2<File> {
    public final ThumbnailRequestListener thumbnailListener;

    public FileRequestListener(ThumbnailRequestListener thumbnailListener) {
        this.thumbnailListener = thumbnailListener;
    }

    @Override
    public boolean a(@Nullable GlideException e, Object model, j_2<File> target, boolean isFirstResource) {
        // Returning true marks the failure as handled, so nothing else is shown and the progress
        // bar stays visible.
        return true;
    }

    @Override
    public boolean a(File originFile, Object model, j_2<File> target, DataSource dataSource, boolean isFirstResource) {
        ImagePreviewAdapter.loadAdapterFile(thumbnailListener.adapter, originFile, 
                thumbnailListener.close, thumbnailListener.photoView, thumbnailListener.progressBar);
        return true;
    }
}
