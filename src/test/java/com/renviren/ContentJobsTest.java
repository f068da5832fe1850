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
            runner.text("主编力荐", 8000);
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
            runner.text("樱花树下的青春日常。", 8000);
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
            runner.text("樱花树下的青春日常。", 8000);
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
            assertTrue("sync asked for", runBookMarkService());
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

    /** J1: the consent's permissions link opens the in-app web page; the page's script calls reach the screen through the bridge. */
    @Test
    public void webPageWithBridge() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            runner.launch(com.renviren.ui.activity.splash.FirstActivity.class);
            assertTrue(runner.waitFor(() -> runner.top() instanceof com.renviren.ui.activity.AgreementDialogActivity, 5000));
            TextView permission = runner.top().findViewById(R.id.tv_permission);
            android.text.Spanned text = (android.text.Spanned) permission.getText();
            text.getSpans(0, text.length(), com.renviren.ui.activity.AgreementLinkSpan.class)[0].onClick(permission);
            assertTrue(runner.waitFor(() -> runner.top() instanceof com.renviren.ui.activity.h5.H5CommonActivity, 5000));
            runner.idle(500);
            android.webkit.WebView web = AppRunner.find(runner.top().getWindow().getDecorView(), android.webkit.WebView.class).get(0);
            assertTrue(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl().endsWith("eula.html#/AllPermissions"));
            com.renviren.ui.activity.h5.H5CommonFragment.JsBridge bridge =
                    (com.renviren.ui.activity.h5.H5CommonFragment.JsBridge) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("Android");
            bridge.changeTitleTxt("全部权限及说明");
            bridge.changeTitleColor("#FF0000", "#FFFFFF", "#000000");
            assertEquals(android.graphics.Color.RED, runner.text("全部权限及说明", 3000).getCurrentTextColor());
            runner.screenshot(runner.top());
        }
    }

    /** G1: creation plate › the comic section's more › a comic series shows its detail, episodes and comments from the server. */
    @Test
    public void comicSeriesDetail() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            LoginTokenStore.saveLoginToken("seed-token-user1");
            runner.startApp();
            click(runner.text("创作", 8000));
            runner.idle(2000);
            androidx.recyclerview.widget.RecyclerView list = null;
            for (androidx.recyclerview.widget.RecyclerView r : AppRunner.find(runner.top().getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class))
                if (r.getAdapter() instanceof com.renviren.ui.adapter.home.HomeRecommendNewAdapter) list = r;
            int last = list.getAdapter().getItemCount() - 1;
            list.scrollToPosition(last);
            runner.idle(500);
            click(list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.tv_more));
            runner.text("动态漫画", 5000);
            clickItem(runner.text("星之旅人 动画版", 5000));
            runner.text("Episode 3 of 3", 5000);
            runner.text("1条", 5000);
            for (androidx.recyclerview.widget.RecyclerView r : AppRunner.find(runner.top().getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class))
                if (r.getAdapter() instanceof com.renviren.ui.adapter.comment.CommentAdapter) r.scrollToPosition(r.getAdapter().getItemCount() - 1);
            runner.text("第一集就很好看", 5000);
            runner.screenshot(runner.top());
        }
    }

    /** Rule: a book already on the shelf asks before it is taken off; confirming removes it on the server. */
    @Test
    public void shelfRemoveAsksThenRemoves() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openNovelPlate(runner);
            clickItem(runner.text("星之旅人", 8000));
            runner.text("已加入书架", 8000);
            click(runner.text("书架", 5000));
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(post("novel/getUserShelf?userId=1").contains("星之旅人"));
            dialog.findViewById(R.id.message_view).performClick();
            runner.text("加入书架", 8000);
            assertTrue(!post("novel/getUserShelf?userId=1").contains("星之旅人"));
        }
    }

    /** Rule: the reader stops at the book's edges: no page before the first, no chapter after the last. */
    @Test
    public void readerStopsAtBookEdges() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openNovelPlate(runner);
            clickItem(runner.text("校园物语", 8000));
            runner.text("樱花树下的青春日常。", 8000);
            click(runner.text("开始阅读", 8000));
            assertTrue(runner.waitFor(() -> runner.top() instanceof ReadActivity, 5000));
            ReadActivity reader = (ReadActivity) runner.top();
            PageView page = reader.findViewById(R.id.G);
            PageLoader loader = page.getPageLoader(2);
            assertTrue(runner.waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH, 8000));
            tap(page, 0.1f);
            runner.idle(300);
            assertEquals(0, loader.getChapterPos());
            assertEquals(0, loader.getPagePos());
            for (int i = 1; i <= 4; i++) {
                int chapter = Math.min(i, 3);
                reader.findViewById(R.id.q).performClick();
                assertTrue("chapter " + chapter, runner.waitFor(() -> loader.getChapterPos() == chapter && loader.getPageStatus() == PageLoader.STATUS_FINISH, 8000));
            }
        }
    }

    /** Rule: syncing keeps the newer of the local and the server's reading record for a book. */
    @Test
    public void readRecordMergeKeepsNewer() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            LoginTokenStore.saveLoginToken("seed-token-user1");
            runner.startApp();
            assertTrue(runner.waitFor(() -> com.renviren.module.login.UserTokenManager.getInstance().getUser() != null, 5000));
            // older than the server's record of book 1 (chapter 2 at 1735603200000): replaced
            app.readrecord.dao.ReadRecordUtil.replace(record(1, 4, 3, 1000L));
            syncNow();
            assertEquals(1, app.readrecord.dao.ReadRecordUtil.findByBookIdAndUserId(1, 1).getChapterIndex());
            // newer than the server's: kept
            app.readrecord.dao.ReadRecordUtil.replace(record(1, 4, 3, 1835603200000L));
            syncNow();
            assertEquals(3, app.readrecord.dao.ReadRecordUtil.findByBookIdAndUserId(1, 1).getChapterIndex());
        }
    }

    private static com.xy51.libcommon.bean.book.ReadRecord record(int bookId, int chapterId, int index, long time) {
        com.xy51.libcommon.bean.book.ReadRecord r = new com.xy51.libcommon.bean.book.ReadRecord();
        r.setBookId(bookId);
        r.setChapterId(chapterId);
        r.setChapterIndex(index);
        r.setChangeTime(time);
        r.setUserId(1);
        r.setStatus(1);
        return r;
    }

    /** H5: the video album from a banner of type 3 (the program's banner router): plays, and a posted comment shows. */
    @Test
    public void videoAlbumComment() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            LoginTokenStore.saveLoginToken("seed-token-user1");
            openRouted(runner, 3, 1);
            runner.text("第3集 碎片", 8000);
            click(runner.text("评论 1", 5000));
            runner.text("第一集就很好看", 5000);
            click(runner.top().findViewById(R.id.tv_input));
            android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((TextView) input.findViewById(R.id.edit_comment)).setText("期待第三集");
            input.findViewById(R.id.tv_comment_send).performClick();
            runner.text("期待第三集", 8000);
            assertTrue(post("comment/getComment?type=2&resourceId=1&userId=1").contains("期待第三集"));
        }
    }

    /** H1, H2: a cartoon's picture set from a banner of type 5; a picture opens its detail. */
    @Test
    public void cartoonImagesAndDetail() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            LoginTokenStore.saveLoginToken("seed-token-user1");
            openRouted(runner, 5, 1);
            runner.text("国风热血冒险", 8000);
            androidx.recyclerview.widget.RecyclerView images = runner.top().findViewById(R.id.rv_image);
            assertTrue(runner.waitFor(() -> images.getAdapter().getItemCount() >= 3, 5000));
            images.findViewHolderForAdapterPosition(0).itemView.performClick();
            runner.idle(1000);
            android.webkit.WebView web = AppRunner.find(runner.top().getWindow().getDecorView(), android.webkit.WebView.class).get(0);
            assertTrue(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl().endsWith("#/imagedetails?resourceId=1&userId=1"));
            Object bridge = org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("Android");
            bridge.getClass().getMethod("skipAndroidSelectAlbumToAdd", int.class).invoke(bridge, 2);
            clickItem(runner.text("我的收藏", 5000));
            assertTrue(runner.waitFor(() -> {
                try {
                    return post("picCollection/getUserPicCollection?userId=1").contains("\"resourceCount\":3");
                } catch (Exception e) {
                    return false;
                }
            }, 5000));
        }
    }

    /** H4: a paid picture album from a banner of type 6; buying goes to the pay stand-in, which answers unpaid. */
    @Test
    public void paidAlbumStaysUnpaid() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            LoginTokenStore.saveLoginToken("seed-token-user1");
            openRouted(runner, 6, 1);
            runner.idle(1000);
            android.webkit.WebView web = AppRunner.find(runner.top().getWindow().getDecorView(), android.webkit.WebView.class).get(0);
            assertTrue(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl().endsWith("#/graphic?albumId=1&userId=1"));
            com.renviren.ui.fragment.function.album.AlbumDetailFragment.JsBridge bridge =
                    (com.renviren.ui.fragment.function.album.AlbumDetailFragment.JsBridge) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("Android");
            bridge.toAliPay(1);
            assertTrue(runner.waitFor(() -> "javascript:getResults('false')".equals(org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript()), 8000));
            assertTrue(post("order/getOrderStatus?albumId=1").contains("\"orderStatus\":0"));
        }
    }

    /** J2: an official account's article page from a banner of type 2. */
    @Test
    public void articleWebPage() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openRouted(runner, 2, 1);
            assertTrue("the server's article link loads", runner.waitFor(() -> {
                java.util.List<android.webkit.WebView> webs = AppRunner.find(runner.top().getWindow().getDecorView(), android.webkit.WebView.class);
                return !webs.isEmpty() && "https://renviren.example/articles/1".equals(org.robolectric.Shadows.shadowOf(webs.get(0)).getLastLoadedUrl());
            }, 8000));
            runner.screenshot(runner.top());
        }
    }

    /** Opens what the program's banner router (FragmentFactory) gives for a banner type and id, on the main screen. */
    private static void openRouted(AppRunner runner, int type, int id) {
        android.app.Activity main = runner.startApp();
        com.renviren.ui.MainFragment home = ((me.yokeyword.fragmentation.SupportActivity) main).findFragment(com.renviren.ui.MainFragment.class);
        home.startFragment(app.ui.misc.FragmentFactory.createFragment(type, id));
    }

    private static void syncNow() {
        org.robolectric.Robolectric.buildIntentService(BookMarkService.class).create().get().onHandleIntent(null);
    }

    /** Runs the sync service the app asked to start, as the system would. */
    private static boolean runBookMarkService() {
        boolean started = false;
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent intent;
        while ((intent = org.robolectric.Shadows.shadowOf(app).getNextStartedService()) != null) {
            if (!BookMarkService.class.getName().equals(intent.getComponent().getClassName())) continue;
            org.robolectric.Robolectric.buildIntentService(BookMarkService.class, intent).create().get().onHandleIntent(intent);
            started = true;
        }
        return started;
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
