package app.ui.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ui.util.glide.ImageLoader;

/** Image compression for uploads, and the loaders some lists call under this name (see ImageLoader). */
public final class ImageUtils {
    private ImageUtils() {
    }

    public static void loadResId(ImageView imageView, int resId) {
        ImageLoader.loadResId(imageView, resId);
    }

    public static void loadUrlOrLocalPlain(ImageView imageView, String path) {
        ImageLoader.loadUrlOrLocalPlain(imageView, path);
    }

    public static void loadObjectAuto(ImageView imageView, Object item) {
        ImageLoader.loadObjectAuto(imageView, item);
    }

    public static void loadIfNotEmpty(ImageView imageView, String url) {
        ImageLoader.loadIfNotEmpty(imageView, url);
    }

    public static void loadImage(ImageView imageView, Object item, int roundSize) {
        ImageLoader.loadObject(imageView, item, roundSize);
    }

    public static void loadAvatar(ImageView imageView, String url, boolean canTransition) {
        ImageLoader.loadAvatar(imageView, url);
    }

    public static com.bumptech.glide.request.RequestOptions defaultOptions() {
        return ImageLoader.defaultOptions();
    }

    /** The image scaled down to fit width x height, saved as JPEG; the original path when it fits or fails. */
    public static String compress(String path, int width, int height) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        if (o.outWidth <= 0 || width <= 0 || height <= 0 || (o.outWidth <= width && o.outHeight <= height)) return path;
        Bitmap b = decode(path, Math.max(o.outWidth / width, o.outHeight / height));
        if (b == null) return path;
        float scale = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
        if (scale < 1f) {
            b = Bitmap.createScaledBitmap(b, Math.max(1, (int) (b.getWidth() * scale)), Math.max(1, (int) (b.getHeight() * scale)), true);
        }
        File f = write(b, 90);
        return f == null ? path : f.getAbsolutePath();
    }

    /** The image as a JPEG of at most maxBytes (lowering the quality, then the size); the original file when it fits. */
    public static File compressToFile(String path, int maxBytes) {
        File src = new File(path);
        if (src.length() <= maxBytes) return src;
        Bitmap b = decode(path, 1);
        if (b == null) return src;
        for (int quality = 90; ; quality -= 10) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= maxBytes || (quality <= 30 && b.getWidth() <= 320)) {
                File f = write(out.toByteArray());
                return f == null ? src : f;
            }
            if (quality <= 30) {
                b = Bitmap.createScaledBitmap(b, Math.max(1, b.getWidth() / 2), Math.max(1, b.getHeight() / 2), true);
                quality = 100;
            }
        }
    }

    private static Bitmap decode(String path, int sample) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = Math.max(1, Integer.highestOneBit(Math.max(1, sample)));
        return BitmapFactory.decodeFile(path, o);
    }

    private static File write(Bitmap b, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return write(out.toByteArray());
    }

    private static File write(byte[] data) {
        try {
            File f = File.createTempFile("img_", ".jpg");
            try (FileOutputStream fos = new FileOutputStream(f)) {
                fos.write(data);
            }
            return f;
        } catch (IOException e) {
            return null;
        }
    }
}
