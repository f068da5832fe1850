/*
 * Glide bitmap transformation that redraws the loaded bitmap onto a same-sized ARGB_8888 bitmap
 * through a rounded-rectangle path, so only the corners chosen by cornerType are rounded. The
 * radius is converted from dp to pixels once, in the constructor. transform goes to
 * transformBitmap, which prepares the canvas and shader paint and then goes to clipRoundedCorners.
 * That method maps cornerType to an eight-value radii array for drawRoundRect. equals, hashCode
 * and updateDiskCacheKey all depend on radiusPx and cornerType, so Glide caches each radius and
 * corner combination separately.
 */
package com.renviren.util.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.renviren.RenvirenApp;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 切圆角
 **/
public class GlideRoundedCornersTransform extends BitmapTransformation {

    /**
     * Radius in pixels after dp conversion, used both for drawing and for cache identity.
     */
    public float radiusPx; // 圆角半径

    /**
     * A null value makes the switch in clipRoundedCorners throw a NullPointerException, although
     * hashCode and the disk key tolerate it.
     */
    public CornerType cornerType;

    /**
     * <br/>
     * ALL:全切圆角<br/>
     * 单切：TOP_LEFT、TOP_RIGHT、BOTTOM_LEFT、BOTTOM_RIGHT<br/>
     * 多切：TOP、BOTTOM、LEFT、RIGHT、TOP_LEFT_BOTTOM_RIGHT、TOP_RIGHT_BOTTOM_LEFT、
     * TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT、TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT<br/>
     */
    public enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP, BOTTOM, LEFT, RIGHT,
        TOP_LEFT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_LEFT,
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }

    /**
     * Pixel density is taken from RenvirenApp.getApp(), so the app must be initialised before this
     * is constructed.
     */
    public GlideRoundedCornersTransform(float radiusDp, CornerType cornerType) {
        this.radiusPx = AutoSizeUtils.dp2px(RenvirenApp.getApp(), radiusDp);
        this.cornerType = cornerType;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap inBitmap, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result always keeps the input bitmap's size.
        return transformBitmap(pool, inBitmap);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundedCornersTransform) {
            GlideRoundedCornersTransform other = (GlideRoundedCornersTransform) o;
            // Float.compare matches the floatToIntBits use in hashCode, so equal instances always
            // hash alike.
            return Float.compare(radiusPx, other.radiusPx) == 0 && cornerType == other.cornerType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 648690634;
        result = 31 * result + Float.floatToIntBits(radiusPx);
        result = 31 * result + (cornerType == null ? 0 : cornerType.ordinal());
        return result;
    }

    public final Bitmap transformBitmap(BitmapPool pool, Bitmap inBitmap) {
        if (inBitmap == null)
            return null;
        final int width = inBitmap.getWidth();
        final int height = inBitmap.getHeight();

        // Reuses a pooled bitmap of exactly the input size when one is available, otherwise
        // allocates a new one.
        Bitmap outBitmap = pool.get(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (outBitmap == null) {
            outBitmap = Bitmap.createBitmap(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        // The shader maps input pixels one to one onto the output because both bitmaps have the
        // same size and no matrix is set.
        BitmapShader shader = new BitmapShader(inBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        Path path = new Path();


        clipRoundedCorners(canvas, paint, path, width, height);
        return outBitmap;
    }

    public final void clipRoundedCorners(Canvas canvas, Paint paint, Path path,
                                         int width, int height) {
        // Radii come in x,y pairs clockwise from the top left, so TOP fills the first four slots
        // and leaves the bottom corners square.
        switch (cornerType) {
            case ALL:
                drawRoundRect(new float[]{radiusPx, radiusPx,
                        radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT:
                drawRoundRect(new float[]{radiusPx, radiusPx,
                        0, 0, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                drawRoundRect(new float[]{0, 0,
                        radiusPx, radiusPx, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM_RIGHT:
                drawRoundRect(new float[]{0, 0,
                        0, 0, radiusPx, radiusPx, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM_LEFT:
                drawRoundRect(new float[]{0, 0,
                        0, 0, 0, 0, radiusPx, radiusPx}, canvas, paint, path, width, height);
                break;
            case TOP:
                drawRoundRect(new float[]{radiusPx, radiusPx,
                        radiusPx, radiusPx, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM:
                drawRoundRect(new float[]{0, 0,
                        0, 0, radiusPx, radiusPx, radiusPx, radiusPx}, canvas, paint, path, width, height);
                break;
            case LEFT:
                drawRoundRect(new float[]{radiusPx, radiusPx,
                        0, 0, 0, 0, radiusPx, radiusPx}, canvas, paint, path, width, height);
                break;
            case RIGHT:
                drawRoundRect(new float[]{0, 0,
                        radiusPx, radiusPx, radiusPx, radiusPx, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                drawRoundRect(new float[]{radiusPx, radiusPx,
                        0, 0, radiusPx, radiusPx, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                drawRoundRect(new float[]{0, 0,
                        radiusPx, radiusPx, 0, 0, radiusPx, radiusPx}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                drawRoundRect(new float[]{radiusPx, radiusPx,
                        radiusPx, radiusPx, radiusPx, radiusPx, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                drawRoundRect(new float[]{0, 0,
                        radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx}, canvas, paint, path, width, height);
                break;
            default:
                // Reached only if a constant is added to CornerType without a matching case.
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    public final void drawRoundRect(float[] radii, Canvas canvas, Paint paint, Path path, int width, int height) {
        /*
         * radii: [TL-X, TL-Y, TR-X, TR-Y, BR-X, BR-Y, BL-X, BL-Y],
         * the radii for the corners of the round rectangle.
         */
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        // Each transformBitmap call passes a fresh Path, so it holds only this one rectangle.
        canvas.drawPath(path, paint);
    }

    /**
     * Changing this string makes Glide treat previously disk-cached results as different entries.
     */
    public static final byte[] cacheKeyBytes = ("com.renvirenGlideRoundedCornersTransform."
            + 1).getBytes(Key.CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes);
        // Writes the radius as four bytes in ByteBuffer's default big-endian order.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radiusPx).array());
        // String.valueOf turns a null cornerType into "null", so the key can still be built.
        messageDigest.update(String.valueOf(cornerType).getBytes(Key.CHARSET));
    }

}
