package app.media;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.renviren.RenvirenApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import app.common.util.ToastUtils;
import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

/**
 * Images and videos on the device: preview, download (to the app's pictures folder, or into the
 * gallery), sizes, a video's first frame, and a bitmap's colour.
 */
public final class MediaUtils2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MediaUtils2() {
    }

    public interface ResultCallback {
        /** path: the file the image is now in. */
        void onSuccess(String path);

        void onFailure(String urlPath);
    }

    /** Opens the big-image viewer on the list at position. */
    public static void previewImages(Context context, List<ImageInfo> images, int position) {
        if (context == null || images == null || images.isEmpty()) return;
        ImagePreview.getInstance().setContext(context).setImageInfoList(images)
                .setIndex(Math.max(0, Math.min(position, images.size() - 1))).start();
    }

    public static void showImagePreview(Context context, List<ImageInfo> images, int position) {
        previewImages(context, images, position);
    }

    /** The bitmap's average colour, for the empty space around it. */
    public static int extractColor(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) return 0xFF000000;
        return Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0) | 0xFF000000;
    }

    public static int getPaletteColor(Bitmap bitmap) {
        return extractColor(bitmap);
    }

    /** The app's own pictures folder (made when missing). */
    public static String getPicturesDirectory() {
        Context app = RenvirenApp.getApp();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(app.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getDirectory() {
        return getPicturesDirectory();
    }

    /** A new file path in the pictures folder for an image the app renders (e.g. a share card). */
    public static String getSavePath(Context context) {
        return new File(getPicturesDirectory(), "IMG_" + System.currentTimeMillis() + ".png").getAbsolutePath();
    }

    /** Lets the gallery see a file just written. */
    public static void notifyGallery(Context context, String path) {
        if (context != null && path != null) MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /** Saves the image into the gallery; the user is told the outcome. */
    public static void save(Context context, String url) {
        saveImageToGallery(context, url, new ResultCallback() {
            @Override
            public void onSuccess(String path) {
                ToastUtils.show("已保存到相册");
            }

            @Override
            public void onFailure(String urlPath) {
                ToastUtils.show("保存失败");
            }
        });
    }

    /** {width, height} of an image file; {0, 0} when it can't be read. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return new int[]{Math.max(0, o.outWidth), Math.max(0, o.outHeight)};
    }

    public static void download(Context context, String url, ResultCallback callback) {
        downloadImage(context, url, getPicturesDirectory(), callback);
    }

    public static void downloadImage(Context context, String url, ResultCallback callback) {
        download(context, url, callback);
    }

    /**
     * Fetches the image (a url or a file path) into target: a file path when it ends in an image
     * extension, else a folder. The callback runs on the main thread.
     */
    public static void downloadImage(Context context, String url, String target, ResultCallback callback) {
        fetch(context, url, target, false, callback);
    }

    /** As download, and the copy is also put into the gallery's Pictures. */
    public static void saveImageToGallery(Context context, String url, ResultCallback callback) {
        fetch(context, url, getPicturesDirectory(), true, callback);
    }

    private static void fetch(Context context, String url, String target, boolean gallery, ResultCallback callback) {
        if (context == null || url == null || url.isEmpty()) {
            if (callback != null) callback.onFailure(url);
            return;
        }
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            String saved = null;
            try {
                File source = Glide.with(app).asFile().load(url).submit().get();
                File out = target.matches("(?i).*\\.(jpe?g|png|gif|webp)$") ? new File(target)
                        : new File(target, "IMG_" + System.currentTimeMillis() + ext(url));
                if (out.getParentFile() != null) out.getParentFile().mkdirs();
                try (InputStream in = new FileInputStream(source); OutputStream os = new FileOutputStream(out)) {
                    copy(in, os);
                }
                if (gallery) addToGallery(app, out);
                saved = out.getAbsolutePath();
            } catch (Exception ignored) {
                // reported as a failure below
            }
            final String path = saved;
            MAIN.post(() -> {
                if (callback == null) return;
                if (path != null) callback.onSuccess(path);
                else callback.onFailure(url);
            });
        }, "save-image").start();
    }

    private static String ext(String url) {
        String u = url.toLowerCase();
        return u.contains(".png") ? ".png" : u.contains(".gif") ? ".gif" : u.contains(".webp") ? ".webp" : ".jpg";
    }

    private static void addToGallery(Context context, File file) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        String name = file.getName().toLowerCase();
        values.put(MediaStore.Images.Media.MIME_TYPE, name.endsWith(".png") ? "image/png"
                : name.endsWith(".gif") ? "image/gif" : name.endsWith(".webp") ? "image/webp" : "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        } else {
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        }
        android.net.Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;
        try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out != null) copy(in, out);
        }
    }

    /** The video's first frame saved as a JPEG in the cache; null when it can't be read. */
    public static String saveBitmapToCache(Context context, String videoPath) {
        Bitmap frame = frame(videoPath);
        if (frame == null) return null;
        File out = new File(context.getCacheDir(), "frame_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** As saveBitmapToCache; with withSize, "path,,width,,height". */
    public static String saveBitmapToCacheWithSize(Context context, String videoPath, boolean withSize) {
        String path = saveBitmapToCache(context, videoPath);
        if (path == null || !withSize) return path;
        int[] size = getImageSize(path);
        return path + ",," + size[0] + ",," + size[1];
    }

    private static Bitmap frame(String videoPath) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(videoPath);
            return r.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    }
}
