/*
 * Sets a bitmap as the system wallpaper through WallpaperManager and reports success as a boolean.
 */
package app.ui.misc;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import app.common.util.ToastUtils;

import java.io.IOException;

public class WallpaperUtil {
    public static boolean setWallpaper(Context context, Bitmap image) {
        try {
            WallpaperManager wm = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
            if (wm != null) {
                wm.setBitmap(image);
                return true;
            }

        } catch (IOException e) {
            // An IOException is shown as a toast; it and a missing service both return false.
            ToastUtils.show(e.toString());
        }
        return false;
    }
}
