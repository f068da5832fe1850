package com.renviren;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.ui.v2.creation.CreationV2Fragment;
import com.renviren.ui.v2.creation.music.ExoPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.LoginTokenStore;
import app.ui.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A user's steps into the creation editor, shared by the creation, editor-tool and music job tests. */
final class EditorSteps {
    private EditorSteps() {
    }

    /** The app with its music service bindable, as Android binds a local service. */
    static Activity start(AppRunner runner) {
        return start(runner, false);
    }

    /** loggedIn: a user who signed in on an earlier run (the server's seeded session of user 1). */
    static Activity start(AppRunner runner, boolean loggedIn) {
        if (loggedIn) LoginTokenStore.saveLoginToken("seed-token-user1");
        ExoPlayerService service = Robolectric.buildService(ExoPlayerService.class).create().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ExoPlayerService.class), service.onBind(null));
        return runner.startApp();
    }

    static CreationV2Fragment openEditor(AppRunner runner, Activity main) {
        main.findViewById(R.id.iv_center).performClick();
        CreationV2Fragment editor = waitFragment(runner, main, CreationV2Fragment.class);
        assertNotNull("publish button opens the editor", editor);
        return editor;
    }

    /** The server's answer to a request of user 1, asked over HTTP as the app would. */
    static String get(String path) {
        Request request = new Request.Builder().url("http://127.0.0.1:7041/" + path).header("token", "seed-token-user1").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The app's confirm dialog, once it shows. */
    static Dialog commonDialog(AppRunner runner) {
        Dialog[] shown = new Dialog[1];
        runner.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CommonDialog && d.isShowing()) shown[0] = d;
            return shown[0] != null;
        }, 8000);
        assertNotNull("dialog shown", shown[0]);
        return shown[0];
    }

    /** The newest shown fragment of a type, once it is there. */
    static <T extends Fragment> T waitFragment(AppRunner runner, Activity main, Class<T> type) {
        List<T> found = new ArrayList<>();
        runner.waitFor(() -> {
            found.clear();
            collect(((FragmentActivity) main).getSupportFragmentManager(), type, found);
            return !found.isEmpty() && found.get(found.size() - 1).getView() != null;
        }, 8000);
        runner.idle(300);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    static <T extends Fragment> List<T> collectAll(Activity main, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(((FragmentActivity) main).getSupportFragmentManager(), type, out);
        return out;
    }

    private static <T extends Fragment> void collect(FragmentManager fm, Class<T> type, List<T> out) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) out.add(type.cast(f));
            collect(f.getChildFragmentManager(), type, out);
        }
    }

    /** Taps the list row that holds this view. */
    static void clickItem(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
    }
}
