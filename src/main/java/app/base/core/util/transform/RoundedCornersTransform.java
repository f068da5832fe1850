package app.base.core.util.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners by a radius in dp; with a maximum width (px), a wider image is first scaled
 * down to it.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private final int maxWidth;
    private final int radiusPx;

    public RoundedCornersTransform(int radiusDp) {
        this(0, radiusDp);
    }

    public RoundedCornersTransform(int maxWidth, int radiusDp) {
        this.maxWidth = maxWidth;
        this.radiusPx = Math.round(radiusDp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap b = toTransform;
        if (maxWidth > 0 && b.getWidth() > maxWidth) {
            int h = Math.max(1, Math.round(b.getHeight() * (maxWidth / (float) b.getWidth())));
            b = TransformationUtils.fitCenter(pool, b, maxWidth, h);
        }
        return radiusPx <= 0 ? b : TransformationUtils.roundedCorners(pool, b, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radiusPx == radiusPx
                && ((RoundedCornersTransform) o).maxWidth == maxWidth;
    }

    @Override
    public int hashCode() {
        return (getClass().getName().hashCode() * 31 + radiusPx) * 31 + maxWidth;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + radiusPx + "/" + maxWidth).getBytes(Charset.forName("UTF-8")));
    }
}
