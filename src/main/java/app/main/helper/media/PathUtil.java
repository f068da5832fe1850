package app.main.helper.media;

import android.content.Context;

import com.renviren.RenvirenApp;

import java.io.File;

/** Where the creation editor saves its images. */
public final class PathUtil {
    private PathUtil() {
    }

    /** A new file path in the app's pictures folder (the folder is made when missing). */
    public static String newImagePath() {
        Context app = RenvirenApp.getApp();
        File dir = app.getExternalFilesDir("creation");
        if (dir == null) dir = new File(app.getFilesDir(), "creation");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".png").getAbsolutePath();
    }
}
