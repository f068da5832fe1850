package com.renviren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

    /** The novel plate shows the server's novels. */
    @Test
    public void novelPlateShowsServerBooks() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openNovelPlate(runner);
            runner.text("主编力荐", 8000);
            runner.text("猫咪侦探社", 8000);
            runner.screenshot(runner.top());
        }
    }

    /** All novels, then a novel's detail; adding it to the shelf reaches the server. */
    @Test
    public void novelDetailAddsToShelf() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openNovelPlate(runner);
            // the new books' own "more" (the creation plate next door has one too)
            assertTrue(runner.waitFor(() -> runner.top().findViewById(R.id.new_title) != null, 8000));
            android.widget.TextView more = runner.top().findViewById(R.id.new_title).findViewById(R.id.tv_more);
            assertEquals("更多", more.getText().toString());
            click(more);
            clickItem(runner.text("校园物语", 8000));
            runner.text("樱花树下的青春日常。", 8000);
            runner.text("加入书架", 8000);
            click(runner.text("书架", 8000));
            runner.text("已加入书架", 8000);
            assertTrue(post("novel/getUserShelf?userId=1").contains("校园物语"));
            // the catalogue lists each of the 4 chapters once
            click(page(runner, com.renviren.ui.fragment.function.novel.NovelDetailFragment.class).findViewById(R.id.catalog_view));
            runner.idle(1500);
            android.app.Dialog catalog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertEquals("共4章", ((TextView) catalog.findViewById(R.id.tv_chapter_total)).getText().toString());
            assertEquals(4, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) catalog.findViewById(R.id.rv_catalog)).getAdapter()).getData().size());
            // 倒序 lists the last chapter first
            click(catalog.findViewById(R.id.fl_order));
            runner.idle(1000);
            assertEquals("倒序", ((TextView) catalog.findViewById(R.id.tv_order)).getText().toString());
            androidx.recyclerview.widget.RecyclerView rows = catalog.findViewById(R.id.rv_catalog);
            assertEquals("第4章", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
            runner.screenshot(runner.top());
        }
    }

    /** The reader opens the novel's first chapter from the server, pages on by a tap and moves to the next chapter. */
    @Test
    public void readerPagesAndChangesChapter() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openNovelPlate(runner);
            clickItem(runner.text("校园物语", 8000));
            runner.text("樱花树下的青春日常。", 8000);
            click(runner.text("开始阅读", 8000));
            assertTrue(runner.waitFor(() -> runner.top() instanceof ReadActivity, 5000));
            ReadActivity reader = (ReadActivity) runner.top();
            PageView page = reader.findViewById(R.id.page_view);
            PageLoader loader = page.getPageLoader(2);
            assertTrue("chapter 1 laid out", runner.waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH, 8000));
            assertEquals(0, loader.getChapterPos());
            // a chapter the server doesn't have fails with the server's word
            reader.bookViewModel.loadChapterInfo(2, 99).test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).assertErrorMessage("章节不存在");
            tap(page, 0.9f);
            runner.idle(300);
            assertTrue("paged on", loader.getPagePos() == 1 || loader.getChapterPos() == 1);
            int chapter = loader.getChapterPos();
            tap(page, 0.5f);
            assertEquals("a tap in the middle shows the menu", View.VISIBLE, reader.findViewById(R.id.layout_bottom_menu).getVisibility());
            click(reader.findViewById(R.id.iv_next_chapter));
            assertTrue("next chapter from the server", runner.waitFor(() -> loader.getChapterPos() == chapter + 1 && loader.getPageStatus() == PageLoader.STATUS_FINISH, 8000));
            runner.screenshot(reader);
        }
    }

    /** Mine › bookshelf shows the novels the server keeps on the user's shelf, and the reading history. */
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

    /** Leaving the reader saves the place; the sync service sends it to the server and brings the server's records into the history. */
    @Test
    public void readingRecordsSyncWithServer() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openNovelPlate(runner);
            clickItem(runner.text("校园物语", 8000));
            runner.text("樱花树下的青春日常。", 8000);
            click(runner.text("开始阅读", 8000));
            assertTrue(runner.waitFor(() -> runner.top() instanceof ReadActivity, 5000));
            ReadActivity reader = (ReadActivity) runner.top();
            PageLoader loader = ((PageView) reader.findViewById(R.id.page_view)).getPageLoader(2);
            assertTrue(runner.waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH, 8000));
            tap(reader.findViewById(R.id.page_view), 0.9f);
            assertTrue(runner.waitFor(() -> loader.getChapterPos() == 1 && loader.getPageStatus() == PageLoader.STATUS_FINISH, 8000));
            click(reader.findViewById(R.id.iv_back));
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

    /** The consent's permissions link opens the in-app web page; the page's script calls reach the screen through the bridge, and a page of another site that it opens gets no bridge. */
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
            assertEquals("the installed version", "1.1.0", bridge.getVersionName());
            runner.screenshot(runner.top());
            // A page of another site, opened through the bridge, shows without the bridge.
            bridge.goH5("https://news.example/today");
            android.webkit.WebView[] other = new android.webkit.WebView[1];
            assertTrue("the other page shows", runner.waitFor(() -> {
                for (android.webkit.WebView shown : AppRunner.find(runner.top().getWindow().getDecorView(), android.webkit.WebView.class))
                    if ("https://news.example/today".equals(org.robolectric.Shadows.shadowOf(shown).getLastLoadedUrl())) other[0] = shown;
                return other[0] != null;
            }, 5000));
            assertNull(org.robolectric.Shadows.shadowOf(other[0]).getJavascriptInterface("Android"));
        }
    }

    /** Creation plate › the comic section's more › a comic series shows its detail, episodes and comments from the server. */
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
            runner.text("更新至3话/共3话", 5000);
            runner.text("1条", 5000);
            for (androidx.recyclerview.widget.RecyclerView r : AppRunner.find(runner.top().getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class))
                if (r.getAdapter() instanceof com.renviren.ui.adapter.comment.CommentAdapter) {
                    // The comic header holds the title, 简介, the episode row and the episodes only.
                    View header = ((com.renviren.ui.adapter.comment.CommentAdapter) r.getAdapter()).getHeaderLayout().getChildAt(0);
                    for (int id : new int[] {R.id.iv_close, R.id.iv_empty, R.id.rl_empty, R.id.share, R.id.tv_btn, R.id.tv_comment_num, R.id.tv_empty_tips, R.id.tv_brief_content})
                        assertNull(header.findViewById(id));
                    assertEquals("星之旅人 动画版", ((TextView) header.findViewById(R.id.tv_title)).getText().toString());
                    assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) header.findViewById(R.id.rv_episode)).getAdapter().getItemCount());
                    // Under it the comment header: just the count, no 关闭.
                    View countHeader = ((com.renviren.ui.adapter.comment.CommentAdapter) r.getAdapter()).getHeaderLayout().getChildAt(1);
                    assertEquals("1条", ((TextView) countHeader.findViewById(R.id.tv_comment_num)).getText().toString());
                    assertNull(countHeader.findViewById(R.id.iv_close));
                    runner.screenshot(runner.top());
                    // 简介 opens the brief: title, episodes, brief and its close only.
                    click(header.findViewById(R.id.tv_brief));
                    android.app.Dialog brief = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                    assertEquals("同名小说改编动画", ((TextView) brief.findViewById(R.id.tv_brief_content)).getText().toString());
                    for (int id : new int[] {R.id.iv_empty, R.id.rl_empty, R.id.share, R.id.tv_brief, R.id.tv_btn, R.id.tv_comment_num, R.id.tv_empty_tips, R.id.tv_episode_all, R.id.rv_episode})
                        assertNull(brief.findViewById(id));
                    brief.findViewById(R.id.iv_close).performClick();
                    assertTrue(!brief.isShowing());
                    r.scrollToPosition(r.getAdapter().getItemCount() - 1);
                }
            // The comment row shows the comment's text, and none of the empty view's parts.
            View row = runner.text("第一集就很好看", 5000);
            while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
            assertTrue("第一集就很好看".contentEquals(((TextView) row.findViewById(R.id.tv_content)).getText())
                    && row.findViewById(R.id.iv_empty) == null && row.findViewById(R.id.rl_empty) == null);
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
            PageView page = reader.findViewById(R.id.page_view);
            PageLoader loader = page.getPageLoader(2);
            assertTrue(runner.waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH, 8000));
            tap(page, 0.1f);
            runner.idle(300);
            assertEquals(0, loader.getChapterPos());
            assertEquals(0, loader.getPagePos());
            for (int i = 1; i <= 4; i++) {
                int chapter = Math.min(i, 3);
                reader.findViewById(R.id.iv_next_chapter).performClick();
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

    /** The video album from a banner of type 3 (the program's banner router): plays, and a posted comment shows, with a spinner only while it is sent. */
    @Test
    public void videoAlbumComment() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            LoginTokenStore.saveLoginToken("seed-token-user1");
            openRouted(runner, 3, 1);
            runner.text("第3集 碎片", 8000);
            click(runner.text("评论 1", 5000));
            runner.text("第一集就很好看", 5000);
            com.renviren.ui.fragment.function.album.AlbumVideoDetailCommentFragment comments =
                    fragment(runner, com.renviren.ui.fragment.function.album.AlbumVideoDetailCommentFragment.class);
            click(runner.top().findViewById(R.id.tv_input));
            android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((TextView) input.findViewById(R.id.edit_comment)).setText("期待第三集");
            input.findViewById(R.id.tv_comment_send).performClick();
            assertTrue("a spinner while it is sent", comments.loadingHud != null && comments.loadingHud.isShowing());
            runner.text("期待第三集", 8000);
            assertTrue(post("comment/getComment?type=2&resourceId=1&userId=1").contains("期待第三集"));
            runner.idle(1000);
            assertTrue("none once it is listed", !comments.loadingHud.isShowing());
        }
    }

    /** A cartoon's picture set from a banner of type 5; a picture opens its detail. */
    @Test
    public void cartoonImagesAndDetail() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            androidx.recyclerview.widget.RecyclerView images = openCartoonImages(runner);
            images.findViewHolderForAdapterPosition(0).itemView.performClick();
            runner.idle(1000);
            android.webkit.WebView web = AppRunner.find(runner.top().getWindow().getDecorView(), android.webkit.WebView.class).get(0);
            assertTrue(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl().endsWith("#/imagedetails?resourceId=1&userId=1"));
            Object bridge = org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("Android");
            bridge.getClass().getMethod("skipAndroidSelectAlbumToAdd", int.class).invoke(bridge, 2);
            clickItem(runner.text("我的收藏", 5000));
            assertTrue(runner.waitFor(() -> post("picCollection/getUserPicCollection?userId=1").contains("\"resourceCount\":3"), 5000));
        }
    }

    /** A paid picture album from a banner of type 6; buying goes to the pay stand-in, which answers unpaid. */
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
            assertTrue("not among the bought albums", post("album/getMyAlbumList?type=1").contains("\"totalCount\":0"));
            // the page's download of a picture lands in the gallery's folder and says so
            bridge.showAndroidDownload(runner.server.baseUrl() + "files/seed/album_sakura_600x800.png");
            java.io.File folder = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "renviren");
            assertTrue("saved", runner.waitFor(() -> "已保存到相册".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 8000));
            assertEquals("downloaded", 1, folder.list().length);
        }
    }

    /** An official account's article page from a banner of type 2. */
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

    /** The topic page from a banner of type 4 shows the topic and its posts from the server: recommended hottest first, latest newest first. */
    @Test
    public void topicPageShowsPosts() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            LoginTokenStore.saveLoginToken("seed-token-user1");
            openRouted(runner, 4, 1);
            runner.text("二次元画师", 8000);
            runner.text("今天画了一组樱花，欢迎点评～", 8000);
            com.renviren.ui.fragment.function.topic.TopicFragment topic = fragment(runner, com.renviren.ui.fragment.function.topic.TopicFragment.class);
            click(runner.text("最新", 5000));
            assertTrue(runner.waitFor(() -> topic.latestPostFragment.adapter.getData().size() == 3, 5000));
            assertEquals("most liked and commented", 1, topic.recommendPostFragment.adapter.getData().get(0).getId());
            assertEquals("newest", 4, topic.latestPostFragment.adapter.getData().get(0).getId());
            runner.screenshot(runner.top());
        }
    }

    /** A topic's picture post opens the older post detail; like, follow and a comment reach the server. */
    @Test
    public void topicPostDetailLikeFollowComment() throws Exception {
        java.util.List<org.robolectric.shadows.util.DataSource> played = new java.util.concurrent.CopyOnWriteArrayList<>();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0);
        });
        try (AppRunner runner = new AppRunner()) {
            LoginTokenStore.saveLoginToken("seed-token-user1");
            openRouted(runner, 4, 4);
            clickItem(runner.text("主子今天也很可爱", 8000));
            runner.text("动态详情", 5000);
            View follow = runner.text("关注", 8000);
            View page = page(runner, com.renviren.ui.fragment.function.post.PostImageDetailFragment.class);
            click(page.findViewById(R.id.iv_like));
            click(follow);
            runner.text("已关注", 5000);
            click(page.findViewById(R.id.tv_input));
            ((TextView) page.findViewById(R.id.edit_comment)).setText("好可爱的猫");
            page.findViewById(R.id.tv_comment_send).performClick();
            runner.text("好可爱的猫", 8000);
            assertTrue(post("comment/getComment?type=1&resourceId=5&userId=1").contains("好可爱的猫"));
            String detail = post("postings/getPostingDetailsByPostingId?postingId=5&userId=1");
            assertTrue(detail, detail.contains("\"followFlag\":1") && detail.contains("\"userLikeFlag\":0"));
            // a video post of another topic opens the older video detail, which plays it and takes a like
            startRouted(runner, 4, 3);
            clickItem(runner.text("昨晚的五杀，录下来了", 8000));
            View video = page(runner, com.renviren.ui.fragment.function.post.PostVideoDetailFragment.class);
            assertTrue("plays", runner.waitFor(() -> played.contains(org.robolectric.shadows.util.DataSource.toDataSource(
                    "http://127.0.0.1:7041/files/seed/post3_clip.mp4")), 8000));
            click(video.findViewById(R.id.iv_like));
            assertTrue("liked", runner.waitFor(() -> post("postings/getPostingDetailsByPostingId?postingId=3&userId=1").contains("\"userLikeFlag\":1"), 5000));
        }
    }

    /** A long press on a cartoon picture opens its menu: set as wallpaper, download into the gallery, add to an album. */
    @Test
    public void cartoonImageMenu() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            androidx.recyclerview.widget.RecyclerView images = openCartoonImages(runner);
            // the first tap asks for storage, which the user allows
            imageMenu(runner, images, 1).findViewById(R.id.iv_wallpaper).performClick();
            imageMenu(runner, images, 1).findViewById(R.id.iv_wallpaper).performClick();
            org.robolectric.shadows.ShadowWallpaperManager wallpaper = org.robolectric.Shadows.shadowOf(
                    android.app.WallpaperManager.getInstance(runner.top()));
            assertTrue(runner.waitFor(() -> wallpaper.getBitmap(android.app.WallpaperManager.FLAG_SYSTEM) != null, 8000));
            assertEquals("picture 2 (1920x1080)", 1920, wallpaper.getBitmap(android.app.WallpaperManager.FLAG_SYSTEM).getWidth());
            java.io.File pictures = new java.io.File(app.media.MediaUtils2.getPicturesDirectory());
            int before = pictures.list().length;
            imageMenu(runner, images, 0).findViewById(R.id.iv_download).performClick();
            assertTrue(runner.waitFor(() -> "下载完成!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 8000));
            assertEquals(before + 1, pictures.list().length);
            java.util.List<org.robolectric.shadows.ShadowContentResolver.InsertStatement> gallery =
                    org.robolectric.Shadows.shadowOf(runner.top().getContentResolver()).getInsertStatements();
            org.robolectric.shadows.ShadowContentResolver.InsertStatement row = gallery.get(gallery.size() - 1);
            assertEquals("put into the gallery", android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
            assertTrue(new java.io.File(pictures, row.getContentValues().getAsString(android.provider.MediaStore.Images.Media.DISPLAY_NAME)).exists());
            imageMenu(runner, images, 2).findViewById(R.id.iv_paints).performClick();
            clickItem(runner.text("我的收藏", 5000));
            assertTrue(runner.waitFor(() -> "加入成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 8000));
            assertTrue(post("picCollection/getResourceByCollection?id=1").contains("pic_shanhai_3_1080x1920"));
        }
    }

    /** Cartoon page › add to album: two pictures picked, a new album made on the way, and the pictures land in it on the server. */
    @Test
    public void newAlbumWithPictures() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openCartoonImages(runner);
            click(runner.top().findViewById(R.id.iv_add));
            View choose = page(runner, com.renviren.ui.fragment.function.imageAlbum.SelectToAddAlbumFragment.class);
            androidx.recyclerview.widget.RecyclerView options = choose.findViewById(R.id.option_list);
            assertTrue(runner.waitFor(() -> options.getChildCount() >= 3, 8000));
            options.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertTrue(runner.waitFor(() -> options.findViewHolderForAdapterPosition(2) != null, 3000));
            options.findViewHolderForAdapterPosition(2).itemView.performClick();
            click(choose.findViewById(R.id.first_text));
            click(runner.text("新建画集", 5000));
            View build = page(runner, com.renviren.ui.fragment.function.imageAlbum.EditImageAlbumNameFragment.class);
            ((TextView) build.findViewById(R.id.album_name_edit)).setText("山海壁纸");
            build.findViewById(R.id.done_view).performClick();
            clickItem(runner.text("山海壁纸", 8000));
            assertTrue(runner.waitFor(() -> "加入成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 8000));
            com.google.gson.JsonObject album = null;
            for (com.google.gson.JsonElement a : com.google.gson.JsonParser.parseString(post("picCollection/getUserPicCollection?userId=1"))
                    .getAsJsonObject().getAsJsonArray("data"))
                if ("山海壁纸".equals(a.getAsJsonObject().get("name").getAsString())) album = a.getAsJsonObject();
            String pictures = post("picCollection/getResourceByCollection?id=" + album.get("id").getAsInt());
            assertTrue(pictures, pictures.contains("pic_shanhai_1_1080x1920") && pictures.contains("pic_shanhai_3_1080x1920")
                    && !pictures.contains("pic_shanhai_2_"));
        }
    }

    /** The video album plays its free first episode; buying the paid third goes to the pay stand-in, which answers unpaid, and it stays locked. */
    @Test
    public void videoAlbumPaidEpisodeStaysLocked() throws Exception {
        java.util.List<org.robolectric.shadows.util.DataSource> played = new java.util.concurrent.CopyOnWriteArrayList<>();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0);
        });
        try (AppRunner runner = new AppRunner()) {
            LoginTokenStore.saveLoginToken("seed-token-user1");
            openRouted(runner, 3, 1);
            runner.text("第3集 碎片", 8000);
            com.renviren.widget.video.VideoPlayer player = page(runner,
                    com.renviren.ui.fragment.function.album.AlbumVideoDetailFragment.class).findViewById(R.id.player_view);
            assertTrue("episode 1 plays", runner.waitFor(() -> !played.isEmpty(), 8000));
            assertEquals(org.robolectric.shadows.util.DataSource.toDataSource("http://127.0.0.1:7041/files/seed/video1_ep1.mp4"), played.get(played.size() - 1));
            clickItem(runner.text("第3集 碎片", 5000));
            assertEquals("episode 3 asks to pay", View.VISIBLE, player.itemPay.getVisibility());
            click(player.getItemPayUnlock());
            assertTrue(runner.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.ui.dialog.PayDialog, 5000));
            android.app.Dialog pay = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            TextView result = pay.findViewById(R.id.tv_pay_result);
            click(pay.findViewById(R.id.ll_alipay));
            click(pay.findViewById(R.id.tv_pay));
            assertTrue(runner.waitFor(() -> "支付失败!".contentEquals(result.getText()), 8000));
            String order = post("order/getOrderStatus?albumId=1&periodId=3");
            assertTrue("an order made, unpaid: " + order, order.contains("\"orderStatus\":0") && order.contains("\"orderTradeNo\":\"RV"));
            // paying again after the failure reuses the episode's order, and it stays unpaid
            result.setText("");
            click(pay.findViewById(R.id.tv_restart_pay));
            assertTrue(runner.waitFor(() -> "支付失败!".contentEquals(result.getText()), 8000));
            assertEquals(order, post("order/getOrderStatus?albumId=1&periodId=3"));
            String details = post("video/getVideoDetails?videoId=1&userId=1");
            assertTrue(details, details.contains("\"periodName\":\"第3集 碎片\",\"periodNumber\":3,\"contentUrlPath\":\"\",\"freeFlag\":1"));
        }
    }

    /** Rule: adding to an album needs a picked picture and an album name; refused, nothing reaches the server. */
    @Test
    public void addToAlbumNeedsSelectionAndName() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openCartoonImages(runner);
            click(runner.top().findViewById(R.id.iv_add));
            View choose = page(runner, com.renviren.ui.fragment.function.imageAlbum.SelectToAddAlbumFragment.class);
            androidx.recyclerview.widget.RecyclerView options = choose.findViewById(R.id.option_list);
            assertTrue(runner.waitFor(() -> options.getChildCount() >= 3, 8000));
            click(choose.findViewById(R.id.first_text));
            assertEquals("选择列表不能为空!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            options.findViewHolderForAdapterPosition(1).itemView.performClick();
            click(choose.findViewById(R.id.first_text));
            click(runner.text("新建画集", 5000));
            page(runner, com.renviren.ui.fragment.function.imageAlbum.EditImageAlbumNameFragment.class).findViewById(R.id.done_view).performClick();
            assertEquals("画集名称不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            page(runner, com.renviren.ui.fragment.function.imageAlbum.EditImageAlbumNameFragment.class);
            assertEquals(1, com.google.gson.JsonParser.parseString(post("picCollection/getUserPicCollection?userId=1"))
                    .getAsJsonObject().getAsJsonArray("data").size());
        }
    }

    /** Long-presses the picture at the position and returns the menu that opens. */
    private static android.app.Dialog imageMenu(AppRunner runner, androidx.recyclerview.widget.RecyclerView images, int position) {
        runner.idle(1000);
        images.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        assertTrue(runner.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.ui.dialog.SectorMenuLayout
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 3000));
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** The view of the page (fragment) of this type on the top screen, once it shows. */
    private static View page(AppRunner runner, Class<? extends androidx.fragment.app.Fragment> type) {
        if (!runner.waitFor(() -> fragment(runner, type) != null, 5000)) throw new AssertionError("no page " + type.getSimpleName());
        return fragment(runner, type).getView();
    }

    private static <F extends androidx.fragment.app.Fragment> F fragment(AppRunner runner, Class<F> type) {
        java.util.ArrayDeque<androidx.fragment.app.FragmentManager> todo = new java.util.ArrayDeque<>();
        todo.add(((androidx.fragment.app.FragmentActivity) runner.top()).getSupportFragmentManager());
        while (!todo.isEmpty()) {
            for (androidx.fragment.app.Fragment f : todo.poll().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return type.cast(f);
                todo.add(f.getChildFragmentManager());
            }
        }
        return null;
    }

    /** Signed in, the seeded cartoon's page (banner type 5) with its pictures from the server. */
    private static androidx.recyclerview.widget.RecyclerView openCartoonImages(AppRunner runner) {
        LoginTokenStore.saveLoginToken("seed-token-user1");
        openRouted(runner, 5, 1);
        runner.text("国风热血冒险", 8000);
        androidx.recyclerview.widget.RecyclerView images = runner.top().findViewById(R.id.rv_image);
        assertTrue(runner.waitFor(() -> images.getAdapter().getItemCount() >= 3, 5000));
        return images;
    }

    /** Opens what the program's banner router (FragmentFactory) gives for a banner type and id, on the main screen. */
    private static void openRouted(AppRunner runner, int type, int id) {
        runner.startApp();
        startRouted(runner, type, id);
    }

    private static void startRouted(AppRunner runner, int type, int id) {
        com.renviren.ui.MainFragment home = ((me.yokeyword.fragmentation.SupportActivity) runner.top()).findFragment(com.renviren.ui.MainFragment.class);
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
    private static String post(String path) {
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://127.0.0.1:7041/yfkj/" + path).header("token", "seed-token-user1")
                .post(okhttp3.RequestBody.create(null, new byte[0])).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Taps the view, or the nearest holder that answers taps. */
    private static void click(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** A picture's page opens its comments in a sheet, with no spinner once they have loaded; tapping a comment's like reaches the server. */
    @Test
    public void cartoonImageCommentLike() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            androidx.recyclerview.widget.RecyclerView images = openCartoonImages(runner);
            post("comment/releaseComment?type=5&resourceId=1&content=配色好舒服");
            images.findViewHolderForAdapterPosition(0).itemView.performClick();
            runner.idle(1000);
            android.webkit.WebView web = AppRunner.find(runner.top().getWindow().getDecorView(), android.webkit.WebView.class).get(0);
            Object bridge = org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("Android");
            bridge.getClass().getMethod("showAndroidComment", int.class).invoke(bridge, 1);
            View[] comment = new View[1];
            assertTrue("the comment in the sheet", runner.waitFor(() -> {
                android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                if (sheet != null && sheet.isShowing())
                    for (TextView t : AppRunner.find(sheet.getWindow().getDecorView(), TextView.class))
                        if ("配色好舒服".contentEquals(t.getText())) comment[0] = t;
                return comment[0] != null;
            }, 5000));
            runner.idle(500);
            assertEquals("no spinner once the comments have loaded", View.GONE,
                    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.progressView).getVisibility());
            View row = comment[0];
            while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
            row.findViewById(R.id.ll_like).performClick();
            assertTrue("liked on the server", runner.waitFor(() -> post("comment/getComment?type=5&resourceId=1&userId=1").contains("\"likeFlag\":1"), 5000));
        }
    }

    /** A cartoon picture's comment sheet with 25 comments: after the user sends one, loading more lists each comment once. */
    @Test
    public void cartoonCommentsLoadMoreAfterSend() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            for (int n = 1; n <= 25; n++) post("comment/releaseComment?type=5&resourceId=1&content=c" + n);
            openCartoonImages(runner).findViewHolderForAdapterPosition(0).itemView.performClick();
            runner.idle(1000);
            android.webkit.WebView web = AppRunner.find(runner.top().getWindow().getDecorView(), android.webkit.WebView.class).get(0);
            ((com.renviren.ui.fragment.function.cartoon.CartoonImageDetailFragment.JsBridge) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("Android")).showAndroidComment(1);
            runner.idle(1000);
            android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            androidx.recyclerview.widget.RecyclerView rows = sheet.findViewById(R.id.dialog_bottomsheet_rv_lists);
            java.util.List<?> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
            assertTrue(runner.waitFor(() -> shown.size() == 20, 5000));
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            assertTrue(runner.waitFor(() -> shown.size() == 25, 5000));
            click(sheet.findViewById(R.id.layout_comment_edit));
            runner.idle(500);
            android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((TextView) input.findViewById(R.id.edit_comment)).setText("c26");
            click(input.findViewById(R.id.tv_comment_send));
            assertTrue(runner.waitFor(() -> shown.size() == 25 && "c26".equals(((com.xy51.libcommon.bean.CommentBean) shown.get(0)).getContent()), 5000));
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            runner.idle(1500);
            assertEquals(26, shown.stream().map(c -> ((com.xy51.libcommon.bean.CommentBean) c).getId()).distinct().count());
            assertEquals(26, shown.size());
        }
    }

    /** After a later episode, a recommended album plays from its own first episode. */
    @Test
    public void videoAlbumRecommendedStartsAtFirstEpisode() throws Exception {
        java.util.List<org.robolectric.shadows.util.DataSource> played = new java.util.concurrent.CopyOnWriteArrayList<>();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0);
        });
        try (AppRunner runner = new AppRunner()) {
            LoginTokenStore.saveLoginToken("seed-token-user1");
            openRouted(runner, 3, 1);
            clickItem(runner.text("第2集 星之海", 8000));
            assertTrue("episode 2 plays", runner.waitFor(() -> played.contains(org.robolectric.shadows.util.DataSource.toDataSource(
                    "http://127.0.0.1:7041/files/seed/video1_ep2.mp4")), 8000));
            clickItem(runner.text("校园日常", 5000));
            java.util.List<org.robolectric.shadows.util.DataSource> other = java.util.Arrays.asList(
                    org.robolectric.shadows.util.DataSource.toDataSource("http://127.0.0.1:7041/files/seed/video2_ep1.mp4"),
                    org.robolectric.shadows.util.DataSource.toDataSource("http://127.0.0.1:7041/files/seed/video2_ep2.mp4"));
            assertTrue("the other album plays", runner.waitFor(() -> other.contains(played.get(played.size() - 1)), 8000));
            assertEquals(other.get(0), played.get(played.size() - 1));
        }
    }

    /** 换一换 on a novel's detail moves through its related books, here fewer than one page of them. */
    @Test
    public void novelRelatedBooksChange() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openNovelPlate(runner);
            clickItem(runner.text("校园物语", 8000));
            runner.text("樱花树下的青春日常。", 8000);
            com.renviren.ui.fragment.function.novel.NovelDetailFragment detail = fragment(runner, com.renviren.ui.fragment.function.novel.NovelDetailFragment.class);
            assertTrue(runner.waitFor(() -> detail.adapter.getData().size() == 2, 5000));
            click(detail.binding.changeView);
            click(detail.binding.changeView);
            runner.idle(500);
            assertEquals("the two related books stay shown", 2, detail.adapter.getData().size());
        }
    }

    /** The reader's brightness minus button is kept for the next reading, out of the automatic brightness. */
    @Test
    public void readerKeepsLoweredBrightness() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openNovelPlate(runner);
            clickItem(runner.text("校园物语", 8000));
            runner.text("樱花树下的青春日常。", 8000);
            click(runner.text("开始阅读", 8000));
            assertTrue(runner.waitFor(() -> runner.top() instanceof ReadActivity, 5000));
            ReadActivity reader = (ReadActivity) runner.top();
            PageLoader loader = ((PageView) reader.findViewById(R.id.page_view)).getPageLoader(2);
            assertTrue(runner.waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH, 8000));
            tap(reader.findViewById(R.id.page_view), 0.5f);
            click(reader.findViewById(R.id.tv_tab_brightness));
            android.widget.SeekBar bar = reader.findViewById(R.id.sb_brightness);
            int before = bar.getProgress();
            click(reader.findViewById(R.id.iv_brightness_down));
            assertEquals(before - 10, bar.getProgress());
            com.renviren.widget.reader.util.ReadSettingManager settings = com.renviren.widget.reader.util.ReadSettingManager.getInstance();
            assertTrue("no longer automatic", !settings.isBrightnessAuto());
            assertEquals("kept", before - 10, settings.getBrightness());
        }
    }

    /** The reading place synced from the server (book 1, chapter 2 at text position 120) opens on its page, though that chapter's text arrives only after the reader opens. */
    @Test
    public void readerOpensOnSyncedPlace() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openNovelPlate(runner);
            assertTrue(runner.waitFor(() -> com.renviren.module.login.UserTokenManager.getInstance().getUser() != null, 5000));
            syncNow();
            // a large font gives the chapter several pages
            com.renviren.widget.reader.util.ReadSettingManager.getInstance().setTextSize(80);
            clickItem(runner.text("星之旅人", 8000));
            runner.text("少年踏上寻找星星碎片的旅程。", 8000);
            click(runner.text("开始阅读", 8000));
            assertTrue(runner.waitFor(() -> runner.top() instanceof ReadActivity, 5000));
            PageLoader loader = ((PageView) runner.top().findViewById(R.id.page_view)).getPageLoader(1);
            assertTrue(runner.waitFor(() -> loader.getChapterPos() == 1 && loader.getPageStatus() == PageLoader.STATUS_FINISH, 8000));
            runner.idle(300);
            assertTrue("the saved page, not the chapter's first", loader.getPagePos() > 0);
        }
    }

    /** An album's remove-pictures page, rebuilt by a turn of the phone, still lists the album's pictures, and the removal reaches the server. */
    @Test
    public void albumRemovePicturesAfterTurn() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            LoginTokenStore.saveLoginToken("seed-token-user1");
            runner.startApp();
            ((me.yokeyword.fragmentation.SupportActivity) runner.top()).findFragment(com.renviren.ui.MainFragment.class)
                    .startFragment(com.renviren.ui.fragment.function.imageAlbum.ImageAlbumDetailFragment.newInstance(1));
            View detail = page(runner, com.renviren.ui.fragment.function.imageAlbum.ImageAlbumDetailFragment.class);
            androidx.recyclerview.widget.RecyclerView pictures = detail.findViewById(R.id.image_list);
            // the owner's delete button shows once the album's details have come
            assertTrue(runner.waitFor(() -> pictures.getAdapter().getItemCount() >= 2
                    && detail.findViewById(R.id.delete_button).getVisibility() == View.VISIBLE, 8000));
            click(detail.findViewById(R.id.delete_button));
            page(runner, com.renviren.ui.fragment.function.imageAlbum.SelectToDeleteAlbumFragment.class);
            android.app.Activity turned = runner.top();
            turned.recreate();
            android.app.Activity[] rebuilt = new android.app.Activity[1];
            assertTrue("the main screen rebuilt", runner.waitFor(() -> {
                for (android.app.Activity a : androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                        .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED))
                    if (a instanceof com.renviren.ui.MainActivity && a != turned) rebuilt[0] = a;
                return rebuilt[0] != null;
            }, 5000));
            runner.stack.set(runner.stack.size() - 1, rebuilt[0]);
            View choose = page(runner, com.renviren.ui.fragment.function.imageAlbum.SelectToDeleteAlbumFragment.class);
            androidx.recyclerview.widget.RecyclerView options = choose.findViewById(R.id.option_list);
            assertTrue("the album's pictures again", runner.waitFor(() -> options.getChildCount() == 2, 5000));
            options.findViewHolderForAdapterPosition(0).itemView.performClick();
            click(choose.findViewById(R.id.first_text));
            assertTrue(runner.waitFor(() -> !post("picCollection/getResourceByCollection?id=1").contains("pic_band_1_"), 8000));
            assertTrue("the other picture stays", post("picCollection/getResourceByCollection?id=1").contains("pic_shanhai_1_"));
        }
    }
}
