package app.ui.misc;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Sets an image file as the wallpaper: through the system's crop-and-set screen when there is one,
 * else directly (WallpaperUtil).
 */
public final class WallpaperUtils {
    private WallpaperUtils() {
    }

    public static boolean setWallpaper(Context context, String filePath, String authority) {
        if (context == null || filePath == null || !new File(filePath).exists()) return false;
        try {
            Uri uri = FileProvider.getUriForFile(context, authority, new File(filePath));
            Intent intent = WallpaperManager.getInstance(context).getCropAndSetWallpaperIntent(uri)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            // no crop screen for this image or no provider path: set it directly
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            return bitmap != null && WallpaperUtil.setWallpaper(context, bitmap);
        }
    }

    public static boolean open(Context context, String filePath, String authority) {
        return setWallpaper(context, filePath, authority);
    }

    public static boolean apply(Context context, String filePath, String authority) {
        return setWallpaper(context, filePath, authority);
    }

    public static boolean apply(Context context, String filePath) {
        return open(context, filePath);
    }

    /** Sets the image file as the lock screen wallpaper. */
    public static boolean open(Context context, String filePath) {
        Bitmap bitmap = filePath == null ? null : BitmapFactory.decodeFile(filePath);
        if (context == null || bitmap == null) return false;
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            return true;
        } catch (java.io.IOException | RuntimeException e) {
            return false;
        }
    }
}
