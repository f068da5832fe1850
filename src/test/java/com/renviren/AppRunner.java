package com.renviren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * The host's part of a run: the server replacement on 127.0.0.1, the app's activities created as
 * Android would create them (started ones on top, results back to the caller on finish), and a
 * screenshot of each screen reached.
 */
public class AppRunner implements AutoCloseable {
    public final StubServer server;
    public final List<Activity> stack = new ArrayList<>();
    /** Every activity opened, in order, also those that closed again within the same tick. */
    public final List<Activity> opened = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private int shots;
    private ShadowActivity.PermissionsRequest answered;

    public AppRunner() throws Exception {
        server = StubServer.start("127.0.0.1", 7041, 7045, Files.createTempDirectory("stub-server").toFile());
        // A device's storage has room (Robolectric's StatFs reports none); downloads check it before writing.
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 262144, 262144, 262144);
        // Android creates the content providers the manifest declares as the app's process starts
        // (libraries take their context there); Robolectric only at a first query of their authority.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        for (android.content.pm.ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS).providers)
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class));
        // The push library's dispatch binds its own services, which talk to a push server that
        // isn't here. Robolectric would call each connection back with no service name (which the
        // library reads) and call it again on every unbind, so those services don't bind, as on a
        // device where they can't start.
        shadowOf(app).declareComponentUnbindable(new android.content.ComponentName(app, "com.taobao.accs.ChannelService"));
        shadowOf(app).declareComponentUnbindable(new android.content.ComponentName(app, "com.umeng.message.UmengIntentService"));
    }

    @Override
    public void close() {
        server.stop();
    }

    /** Lets this much device time pass, tick by tick, so the device clock moves the same on any machine; background work (network, database) posts its results meanwhile. */
    public void idle(long millis) {
        for (long passed = 0; passed < millis; passed += 20) step();
    }

    /** Runs the looper until the condition holds; false when it did not within the time. */
    public boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) return true;
            sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** One tick of the device: the clock moves on as it would, due work runs, the user answers what is asked. */
    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        follow();
        sleep(20);
    }

    public <T extends Activity> T launch(Class<T> launcher) {
        T activity = Robolectric.buildActivity(launcher).setup().get();
        push(activity, -1);
        return activity;
    }

    /** The app from its launcher icon: consent given on first launch, then the main tabs. */
    public Activity startApp() {
        launch(com.renviren.ui.activity.splash.FirstActivity.class);
        if (!waitFor(() -> top() instanceof com.renviren.ui.activity.AgreementDialogActivity, 5000)) throw new AssertionError("no consent asked");
        top().findViewById(R.id.btn_agree).performClick();
        if (!waitFor(() -> top() instanceof com.renviren.ui.MainActivity, 20000)) throw new AssertionError("main screen not reached");
        idle(1000);
        return top();
    }

    /** The shown text view under the top screen whose text is exactly this, once it shows. */
    public android.widget.TextView text(String text, long millis) {
        List<android.widget.TextView> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            for (android.widget.TextView view : find(top().getWindow().getDecorView(), android.widget.TextView.class))
                if (text.contentEquals(view.getText())) found.add(view);
            return !found.isEmpty();
        }, millis);
        if (found.isEmpty()) throw new AssertionError("not shown: " + text);
        return found.get(0);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Starts what the top activity asked for, and hands finished activities' results back. */
    private void follow() {
        Activity top = top();
        if (top == null) return;
        ShadowActivity shadow = shadowOf(top);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        if (asked != null && asked != answered) {
            // The user allows what the permission dialog asks.
            answered = asked;
            shadowOf(top.getApplication()).grantPermissions(asked.requestedPermissions);
            top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        if (started != null && started.intent.getComponent() != null) {
            try {
                Class<? extends Activity> cls = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
                push(Robolectric.buildActivity(cls, started.intent).setup().get(), started.requestCode);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity finished = stack.get(i);
            if (!finished.isFinishing()) continue;
            stack.remove(i);
            int requestCode = requestCodes.remove(i);
            if (i == stack.size() && i > 0 && requestCode >= 0) {
                Activity below = stack.get(i - 1);
                ShadowActivity done = shadowOf(finished);
                shadowOf(below).receiveResult(new Intent(below, finished.getClass()), done.getResultCode(), done.getResultIntent());
            }
        }
    }

    private void push(Activity activity, int requestCode) {
        stack.add(activity);
        opened.add(activity);
        requestCodes.add(requestCode);
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(activity);
    }

    /** Saves what the activity shows under target/screenshots. */
    public File screenshot(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("shotDir", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            return null;
        }
        return out;
    }

    /** The gallery the app opened hands back these pictures, chosen by the user (PNG files on the device). */
    public void pickInGallery(Bitmap... pictures) throws Exception {
        Activity host = top();
        if (!waitFor(() -> top().getClass().getName().startsWith("com.luck"), 3000)) throw new AssertionError("gallery not opened");
        Activity picker = top();
        List<com.luck.picture.lib.entity.LocalMedia> chosen = new ArrayList<>();
        for (int n = 0; n < pictures.length; n++) {
            File file = new File(host.getCacheDir(), "picked" + n + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                pictures[n].compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(file.getPath());
            media.setMimeType("image/png");
            media.setChooseModel(com.luck.picture.lib.config.PictureMimeType.ofImage());
            media.setRealPath(file.getPath());
            media.setCutPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setWidth(pictures[n].getWidth());
            media.setHeight(pictures[n].getHeight());
            media.setSize(file.length());
            chosen.add(media);
        }
        picker.finish();
        waitFor(() -> top() != picker, 3000);
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(chosen);
    }

    /** The views of a type under a root, in drawing order. */
    public static <V extends View> List<V> find(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(find(group.getChildAt(i), type));
        }
        return found;
    }

    /** Whether a shown dialog holds a spinner (a loading HUD or progress dialog). */
    public static boolean spinnerShows() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing() && !find(d.getWindow().getDecorView(), android.widget.ProgressBar.class).isEmpty()) return true;
        return false;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
