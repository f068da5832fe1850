/*
 * Singleton that holds the uri chosen for a live wallpaper. setWallpaper stores the uri, then
 * opens the live-wallpaper picker through GIfWallPaperService. getVideoPath turns the stored uri
 * into a string for playback.
 */
package app.wallpaper;

import android.content.Context;
import android.net.Uri;

import com.renviren.wallpaper.GIfWallPaperService;

public class WallpaperConfig {

    public String label;

    public Uri uri;

    public static WallpaperConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setWallpaper(Context context, Uri uri) {
        // The uri is stored before the picker opens, so it is already set when the picker is
        // shown.
        this.uri = uri;
        GIfWallPaperService wallPaperService = new GIfWallPaperService();
        wallPaperService.openLiveWallpaperPicker(context);
    }

    public String getLabel() {
        return label;
    }

    public Uri getUri() {
        return uri;
    }

    /** The stored uri as a MediaPlayer source: a file path, or else the URL itself. */
    public String getVideoPath() {
        if (uri == null) return null;
        return uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    public static class InstanceHolder {
        public static final WallpaperConfig INSTANCE = new WallpaperConfig();

        public static WallpaperConfig getInstance() {
            return INSTANCE;
        }
    }

}
