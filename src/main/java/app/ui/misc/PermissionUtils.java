package app.ui.misc;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hjq.permissions.OnPermission;

import java.util.ArrayList;
import java.util.List;

import app.permission.callback.PermissionCallback;

/** Checks and requests runtime permissions; the callback forms answer through a headless fragment. */
public final class PermissionUtils {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String AUDIO = Manifest.permission.RECORD_AUDIO;

    public static final String[] STORAGE = {READ, WRITE};
    public static final String[] STORAGE_PERMISSIONS = STORAGE;
    public static final String[] PERMISSION_STORAGE = STORAGE;
    public static final String[] REQUIRED_PERMISSIONS = STORAGE;
    public static final String[] GALLERY_PERMISSIONS = STORAGE;
    public static final String[] ALBUM_PERMISSIONS = STORAGE;
    public static final String[] SHARE_PERMISSIONS = STORAGE;
    public static final String[] PERMISSIONS = {CAMERA, READ, WRITE};
    public static final String[] IMAGE_PERMISSIONS = PERMISSIONS;
    public static final String[] VIDEO_PERMISSIONS = {CAMERA, AUDIO, READ, WRITE};
    public static final String[] PERMISSION_VIDEO = VIDEO_PERMISSIONS;

    private PermissionUtils() {
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null) return false;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean hasPermission(Context context, String... permissions) {
        return hasPermissions(context, permissions);
    }

    public static boolean checkPermission(Context context, String... permissions) {
        return hasPermissions(context, permissions);
    }

    /** The answer comes to the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** The answer comes to the fragment's onRequestPermissionsResult. */
    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermission(Fragment fragment, String[] permissions, int requestCode) {
        requestPermissions(fragment, permissions, requestCode);
    }

    public static void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        request(context, permissions, (granted, denied, never) -> {
            if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) callback.onDenied(denied, never);
        });
    }

    public static void requestPermissions(Context context, String[] permissions, OnPermission callback) {
        request(context, permissions, (granted, denied, never) -> {
            if (!granted.isEmpty()) callback.hasPermission(granted, denied.isEmpty());
            if (!denied.isEmpty()) callback.noPermission(denied, never);
        });
    }

    public static void request(Context context, String[] permissions, PermissionCallback callback) {
        requestPermissions(context, permissions, callback);
    }

    public static void request(Context context, String[] permissions, OnPermission callback) {
        requestPermissions(context, permissions, callback);
    }

    public static void requestPermission(Context context, String permission, PermissionCallback callback) {
        requestPermissions(context, new String[]{permission}, callback);
    }

    public static void requestPermission(Context context, String permission, OnPermission callback) {
        requestPermissions(context, new String[]{permission}, callback);
    }

    interface Result {
        void onResult(List<String> granted, List<String> denied, boolean never);
    }

    private static void request(Context context, String[] permissions, Result result) {
        FragmentActivity activity = activity(context);
        if (hasPermissions(context, permissions) || activity == null) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String p : permissions) {
                if (context != null && ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED) granted.add(p);
                else denied.add(p);
            }
            result.onResult(granted, denied, false);
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment f = new RequestFragment();
        f.permissions = permissions;
        f.result = result;
        fm.beginTransaction().add(f, "permission_request_" + System.nanoTime()).commitAllowingStateLoss();
    }

    private static FragmentActivity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Asks for the permissions once it is added, answers, and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        Result result;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 0x5a5a);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grants) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < perms.length; i++) {
                if (i < grants.length && grants[i] == PackageManager.PERMISSION_GRANTED) granted.add(perms[i]);
                else {
                    denied.add(perms[i]);
                    if (!shouldShowRequestPermissionRationale(perms[i])) never = true;
                }
            }
            if (result != null) result.onResult(granted, denied, never);
            result = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
