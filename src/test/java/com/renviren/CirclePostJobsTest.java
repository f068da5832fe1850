package com.renviren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renviren.module.login.UserTokenManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.LoginTokenStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** C1–C5, D1–D6, I1–I2: circles, posts, comments and topics, from the start as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CirclePostJobsTest {

    /** C1: the circle tab lists the server's hot circles; following one makes the user a member. */
    @Test
    public void circleHomeFollow() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            circleTab(runner);
            runner.text("二次元画师", 5000);
            RecyclerView list = AppRunner.find(runner.top().getWindow().getDecorView(), RecyclerView.class).get(0);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            TextView game = runner.text("游戏同好", 5000);
            View follow = ((View) game.getParent()).findViewById(R.id.tv_attention);
            assertEquals(View.VISIBLE, follow.getVisibility());
            assertEquals(0, api("subject/getSubjectInfo?subjectId=3&userId=1").get("followFlag").getAsInt());
            follow.performClick();
            assertTrue("follow button hides", runner.waitFor(() -> follow.getVisibility() != View.VISIBLE, 5000));
            assertEquals(1, api("subject/getSubjectInfo?subjectId=3&userId=1").get("followFlag").getAsInt());
        }
    }

    /** C2: circle square: the server's plates as tabs, a plate's circles under it. */
    @Test
    public void circleCategories() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            circleTab(runner);
            tap(runner.text("more", 5000));
            runner.text("圈子广场", 5000);
            tap(runner.text("生活", 5000));
            runner.idle(1500);
            runner.text("日常分享", 5000);
            runner.screenshot(runner.top());
        }
    }

    /** C3: circle detail shows the circle, its posts and members; a report reaches the server. */
    @Test
    public void circleDetailReport() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            circleTab(runner);
            tap(runner.text("二次元画师", 5000));
            runner.text("等3个小伙伴已加入", 5000);
            runner.text("公园里的速写三张", 5000);
            tap(runner.top().findViewById(R.id.more_view));
            runner.idle(500);
            tap(dialog().findViewById(R.id.first_option_view));
            runner.idle(500);
            View report = dialog().getWindow().getDecorView();
            System.out.println("DIALOG " + dialog() + " " + AppRunner.find(report, TextView.class).stream().map(t -> t.getText().toString()).collect(java.util.stream.Collectors.toList()));
            tap(AppRunner.find(report, TextView.class).stream().filter(t -> "垃圾广告".contentEquals(t.getText())).findFirst().get());
            runner.idle(300);
            tap(report.findViewById(R.id.commit_text));
            runner.idle(1500);
            assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
            tap(runner.top().findViewById(R.id.layout_member));
            runner.text("Luna", 5000);
        }
    }

    @Test
    public void explore() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = startLoggedIn(runner);
            main.findViewById(R.id.bulge_third).performClick();
            runner.idle(2000);
            dump(runner);
            String[] steps = System.getProperty("steps", "").split(";");
            for (String step : steps) {
                if (step.isEmpty()) continue;
                System.out.println("STEP " + step);
                try {
                    if (step.startsWith("id:")) tap(runner.top().findViewById(runner.top().getResources().getIdentifier(step.substring(3), "id", runner.top().getPackageName())));
                    else if (step.startsWith("back")) runner.top().onBackPressed();
                    else tap(runner.text(step, 4000));
                    runner.idle(2500);
                } catch (Throwable e) {
                    e.printStackTrace(System.out);
                }
                runner.screenshot(runner.top());
                dump(runner);
            }
        }
    }

    /** The app from its start, user 1 signed in on an earlier run (the token the login screen stores). */
    private static Activity startLoggedIn(AppRunner runner) {
        LoginTokenStore.saveLoginToken("seed-token-user1");
        Activity main = runner.startApp();
        runner.waitFor(() -> UserTokenManager.getInstance().getUser() != null, 5000);
        return main;
    }

    private static Activity circleTab(AppRunner runner) {
        Activity main = startLoggedIn(runner);
        tap(main.findViewById(R.id.bulge_third));
        runner.idle(1500);
        return main;
    }

    private static android.app.Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The data of the server's answer to a request, asked over HTTP as the app would. */
    private static JsonObject api(String pathAndQuery) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:7041/yfkj/" + pathAndQuery).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(body.toString(), 1, body.get("status").getAsInt());
            JsonElement data = body.get("data");
            return data.isJsonObject() ? data.getAsJsonObject() : body;
        }
    }

    /** A user's tap on a view: the view itself or the nearest parent that handles clicks (a list item). */
    private static void tap(View view) {
        View v = view;
        while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        (v != null && v.hasOnClickListeners() ? v : view).performClick();
    }

    private static void dump(AppRunner runner) {
        for (TextView t : AppRunner.find(runner.top().getWindow().getDecorView(), TextView.class))
            System.out.println("TEXT " + t.getClass().getSimpleName() + " " + idName(t) + " [" + t.getText() + "]");
    }

    private static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "?";
        }
    }
}
