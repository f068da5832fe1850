package app.ui.misc;

import android.content.Context;
import android.os.Environment;

import com.renviren.RenvirenApp;

import java.io.File;

/** The app's working folders (recordings, finished creations) and deleting files in them. */
public final class FileUtils {
    private FileUtils() {
    }

    /** A folder of that name in the app's files area, made when missing. */
    public static File getRecordDir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        File dir = new File(base, name);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static String getDir(Context context, String name) {
        return getRecordDir(context, name).getAbsolutePath();
    }

    /** Where finished creations are saved: the app's pictures folder. */
    public static String getCreationPathInPublic() {
        Context app = RenvirenApp.getApp();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(app.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) for (File c : children) deleteFile(c);
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }
}
