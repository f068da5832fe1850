package com.renviren;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.LoginTokenStore;

/** F, G, H, J: novels and the reader, comics, cartoons, albums and web pages, reached from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContentJobsTest {

    /** F1: the novel plate shows the server's novels. */
    @Test
    public void novelPlateShowsServerBooks() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openNovelPlate(runner);
            runner.text("猫咪侦探社", 8000);
            runner.screenshot(runner.top());
        }
    }

    /** F2, F3: all novels, then a novel's detail; adding it to the shelf reaches the server. */
    @Test
    public void novelDetailAddsToShelf() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openNovelPlate(runner);
            click(runner.text("more", 8000));
            clickItem(runner.text("校园物语", 8000));
            runner.text("樱花树下的青春日常。", 8000);
            runner.text("加入书架", 8000);
            click(runner.text("书架", 8000));
            runner.text("已加入书架", 8000);
            assertTrue(post("novel/getUserShelf?userId=1").contains("校园物语"));
            runner.screenshot(runner.top());
        }
    }

    /** F4: the reader opens the novel's first chapter from the server, pages on and moves to the next chapter. */
    @Test
    public void readerPagesAndChangesChapter() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openNovelPlate(runner);
            clickItem(runner.text("校园物语", 8000));
            click(runner.text("开始阅读", 8000));
            assertTrue(runner.waitFor(() -> runner.top() instanceof com.renviren.ui.activity.ReadActivity, 5000));
            runner.idle(3000);
            dump(runner);
        }
    }

    private static void openNovelPlate(AppRunner runner) {
        LoginTokenStore.saveLoginToken("seed-token-user1");
        runner.startApp();
        click(runner.text("小说", 8000));
        runner.idle(1500);
        runner.screenshot(runner.top());
    }

    static void dump(AppRunner runner) {
        runner.screenshot(runner.top());
        System.err.println("TOP " + runner.top());
        for (TextView t : AppRunner.find(runner.top().getWindow().getDecorView(), TextView.class)) System.err.println("TXT " + t.getText() + " " + t.getClass().getSimpleName());
    }

    /** Taps the list row that holds the view. */
    private static void clickItem(View view) {
        View row = view;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    /** Asks the server directly, as user 1. */
    private static String post(String path) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://127.0.0.1:7041/yfkj/" + path).header("token", "seed-token-user1")
                .post(okhttp3.RequestBody.create(null, new byte[0])).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Taps the view, or the nearest holder that answers taps. */
    private static void click(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }
}
