package com.renviren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.LoginTokenStore;

import com.renviren.service.BookMarkService;
import com.renviren.ui.activity.ReadActivity;
import com.renviren.widget.reader.PageLoader;
import com.renviren.widget.reader.PageView;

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

    /** F4: the reader opens the novel's first chapter from the server, pages on by a tap and moves to the next chapter. */
    @Test
    public void readerPagesAndChangesChapter() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openNovelPlate(runner);
            clickItem(runner.text("校园物语", 8000));
            click(runner.text("开始阅读", 8000));
            assertTrue(runner.waitFor(() -> runner.top() instanceof ReadActivity, 5000));
            ReadActivity reader = (ReadActivity) runner.top();
            PageView page = reader.findViewById(R.id.G);
            PageLoader loader = page.getPageLoader(2);
            assertTrue("chapter 1 laid out", runner.waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH, 8000));
            assertEquals(0, loader.getChapterPos());
            tap(page, 0.9f);
            runner.idle(300);
            assertTrue("paged on", loader.getPagePos() == 1 || loader.getChapterPos() == 1);
            int chapter = loader.getChapterPos();
            tap(page, 0.5f);
            assertEquals("a tap in the middle shows the menu", View.VISIBLE, reader.findViewById(R.id.F).getVisibility());
            click(reader.findViewById(R.id.q));
            assertTrue("next chapter from the server", runner.waitFor(() -> loader.getChapterPos() == chapter + 1 && loader.getPageStatus() == PageLoader.STATUS_FINISH, 8000));
            runner.screenshot(reader);
        }
    }

    /** F5: Mine › bookshelf shows the novels the server keeps on the user's shelf, and the reading history. */
    @Test
    public void bookshelfShowsShelfAndHistory() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            LoginTokenStore.saveLoginToken("seed-token-user1");
            runner.startApp().findViewById(R.id.bulge_fourth).performClick();
            runner.idle(1500);
            clickItem(runner.text(runner.top().getString(R.string.txt_my_bookshelf), 8000));
            runner.text("星之旅人", 8000);
            click(runner.text("阅读记录", 5000));
            runner.text("点我发现更多书籍", 5000);
        }
    }

    /** F6: leaving the reader saves the place; the sync service sends it to the server and brings the server's records into the history. */
    @Test
    public void readingRecordsSyncWithServer() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openNovelPlate(runner);
            clickItem(runner.text("校园物语", 8000));
            click(runner.text("开始阅读", 8000));
            assertTrue(runner.waitFor(() -> runner.top() instanceof ReadActivity, 5000));
            ReadActivity reader = (ReadActivity) runner.top();
            PageLoader loader = ((PageView) reader.findViewById(R.id.G)).getPageLoader(2);
            assertTrue(runner.waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH, 8000));
            tap(reader.findViewById(R.id.G), 0.9f);
            assertTrue(runner.waitFor(() -> loader.getChapterPos() == 1 && loader.getPageStatus() == PageLoader.STATUS_FINISH, 8000));
            click(reader.findViewById(R.id.m));
            assertTrue(runner.waitFor(() -> !(runner.top() instanceof ReadActivity), 5000));
            // the system pauses a finished screen
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(reader);
            runBookMarkService();
            assertTrue(post("novel/getUserBookRecord").contains("\"bookId\":2,\"chapterId\":6,\"idx\":1"));
            runner.top().onBackPressed();
            runner.idle(500);
            runner.top().findViewById(R.id.bulge_fourth).performClick();
            runner.idle(1000);
            clickItem(runner.text(runner.top().getString(R.string.txt_my_bookshelf), 8000));
            click(runner.text("阅读记录", 5000));
            runner.text("星之旅人", 5000);
            runner.text("校园物语", 5000);
            runner.screenshot(runner.top());
        }
    }

    /** Runs the sync service the app asked to start, as the system would. */
    private static void runBookMarkService() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent intent;
        while ((intent = org.robolectric.Shadows.shadowOf(app).getNextStartedService()) != null) {
            if (!BookMarkService.class.getName().equals(intent.getComponent().getClassName())) continue;
            org.robolectric.Robolectric.buildIntentService(BookMarkService.class, intent).create().get().onHandleIntent(intent);
        }
    }

    /** A tap on the page at a fraction of its width. */
    private static void tap(View view, float x) {
        long t = android.os.SystemClock.uptimeMillis();
        float px = view.getWidth() * x, py = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, px, py, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, px, py, 0));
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
