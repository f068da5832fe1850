/* Stand-in for BigImageViewPager (cc.shinichi.library) SubsamplingScaleImageViewDragClose, written from the app's callers: decodes the picture (down-sampled to the screen) and shows it zoomable; long pictures fit the width from the top. */
package cc.shinichi.library.view.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;

import java.io.InputStream;

import cc.shinichi.library.view.photoview.PhotoView;
import cc.shinichi.library.view.subsampling.ImageSource;

public class SubsamplingScaleImageViewDragClose extends PhotoView {
    public static final int ORIENTATION_USE_EXIF = -1;
    public static final int SCALE_TYPE_CENTER_INSIDE = 1, SCALE_TYPE_CENTER_CROP = 2, SCALE_TYPE_START = 4;

    public interface OnImageEventListener {
        void onReady();

        void onImageLoaded();

        void onPreviewLoadError(Exception e);

        void onImageLoadError(Exception e);

        void onTileLoadError(Exception e);

        void onPreviewReleased();
    }

    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE, orientation = ORIENTATION_USE_EXIF;
    private float doubleTapZoomScale = 1f;
    private OnImageEventListener listener;
    private Bitmap bitmap;

    public SubsamplingScaleImageViewDragClose(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setMinimumScaleType(int scaleType) {
        minimumScaleType = scaleType;
        setScaleType(scaleType == SCALE_TYPE_CENTER_CROP ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }

    @Override
    protected boolean fitWidthFromTop() { return minimumScaleType == SCALE_TYPE_START; }

    @Override
    protected float doubleTapFactor() {
        android.graphics.drawable.Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || getWidth() <= 0) return 2f;
        float fit = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        if (fitWidthFromTop()) fit = getWidth() / (float) d.getIntrinsicWidth();
        return Math.max(1.5f, Math.min(8f, doubleTapZoomScale / fit));
    }

    /** The big-image view's own scale limits and double-tap style; this view keeps PhotoView's. */
    public void setMinScale(float minScale) { }

    public void setMaxScale(float maxScale) { }

    public void setDoubleTapZoomScale(float doubleTapZoomScale) { this.doubleTapZoomScale = doubleTapZoomScale; }

    public void setDoubleTapZoomStyle(int doubleTapZoomStyle) { }

    public void setDoubleTapZoomDuration(int durationMs) { setZoomTransitionDuration(durationMs); }

    public void setOrientation(int orientation) { this.orientation = orientation; }

    public void setOnImageEventListener(OnImageEventListener listener) { this.listener = listener; }

    public final void setImage(ImageSource source) {
        Bitmap old = bitmap;
        try {
            bitmap = source.getUri() != null ? decode(source.getUri()) : BitmapFactory.decodeResource(getResources(), source.getResource());
            if (bitmap == null) throw new IllegalArgumentException("cannot decode " + (source.getUri() != null ? source.getUri() : source.getResource()));
            Bitmap turned = rotate(bitmap, source.getUri());
            if (turned != bitmap) { bitmap.recycle(); bitmap = turned; }
            setImageBitmap(bitmap);
            if (old != null && old != bitmap) old.recycle();
            if (listener != null) { listener.onReady(); listener.onImageLoaded(); }
        } catch (Exception e) {
            if (listener != null) listener.onImageLoadError(e);
        }
    }

    private Bitmap decode(Uri uri) throws Exception {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) { BitmapFactory.decodeStream(in, null, o); }
        int limit = Math.max(2048, Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) * 2);
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > limit * (fitWidthFromTop() ? 4 : 1)) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) { return BitmapFactory.decodeStream(in, null, o); }
    }

    private Bitmap rotate(Bitmap b, Uri uri) {
        int degrees = orientation;
        if (degrees == ORIENTATION_USE_EXIF) {
            degrees = 0;
            if (uri != null && "file".equals(uri.getScheme())) {
                try {
                    int o = new android.media.ExifInterface(uri.getPath()).getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, 1);
                    degrees = o == 6 ? 90 : o == 3 ? 180 : o == 8 ? 270 : 0;
                } catch (Exception ignored) { }
            }
        }
        if (degrees == 0) return b;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
    }

    public void resetScaleAndCenter() { setMinimumScaleType(minimumScaleType); }

    public void recycle() {
        setImageDrawable(null);
        if (bitmap != null) { bitmap.recycle(); bitmap = null; }
        if (listener != null) listener.onPreviewReleased();
    }
}
