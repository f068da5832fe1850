package com.renviren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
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

/** Circles, posts, comments and topics, from the start as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CirclePostJobsTest {

    /** The circle tab lists the server's hot circles; following one makes the user a member. */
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

    /** Circle square: the server's plates as tabs, a plate's circles under it. */
    @Test
    public void circleCategories() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            circleTab(runner);
            tap(runner.text("更多", 5000));
            runner.text("圈子广场", 5000);
            tap(runner.text("生活", 5000));
            runner.idle(1500);
            runner.text("日常分享", 5000);
            runner.screenshot(runner.top());
        }
    }

    /** Circle detail shows the circle, its posts and members; a report reaches the server. */
    @Test
    public void circleDetailReport() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            // a post of text alone, as the publish page allows: listed like the others
            api("postings/releasePostingsNew?subjects=1&textContent=只写几句话的帖子");
            circleTab(runner);
            tap(runner.text("二次元画师", 5000));
            runner.text("等3个小伙伴已加入", 5000);
            runner.text("只写几句话的帖子", 5000);
            list(runner, com.renviren.ui.v2.adapter.circle.CirclePostAdapter.class).scrollToPosition(1);
            runner.text("公园里的速写三张", 5000);
            tap(runner.top().findViewById(R.id.more_view));
            runner.idle(500);
            tap(dialog().findViewById(R.id.first_option_view));
            assertTrue("report dialog", runner.waitFor(() -> dialog() instanceof app.ui.dialog.ReportDialog && dialog().isShowing(), 5000));
            View report = dialog().getWindow().getDecorView();
            tap(AppRunner.find(report, TextView.class).stream().filter(t -> "垃圾广告".contentEquals(t.getText())).findFirst().get());
            runner.idle(300);
            tap(report.findViewById(R.id.commit_text));
            assertTrue("report reached the server", runner.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
            tap(runner.top().findViewById(R.id.layout_member));
            runner.text("Luna", 5000);
        }
    }

    /** Following a circle from its detail reloads it: each member's portrait shows once. */
    @Test
    public void circleDetailFollowMembers() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            circleTab(runner);
            RecyclerView list = AppRunner.find(runner.top().getWindow().getDecorView(), RecyclerView.class).get(0);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            tap(runner.text("游戏同好", 5000));
            runner.text("等1个小伙伴已加入", 5000);
            tap(shown(runner, R.id.btn_follow));
            runner.text("等2个小伙伴已加入", 5000);
            assertEquals(2, ((ViewGroup) shown(runner, R.id.img_list_member)).getChildCount());
        }
    }

    /** Create a circle with a cover from the gallery; the server holds it and the success page shows it. */
    @Test
    public void createCircle() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            circleTab(runner);
            tap(runner.top().findViewById(R.id.ll_circle_build));
            assertTrue("create page", runner.waitFor(() -> runner.top().findViewById(R.id.fl_camera) != null, 5000));
            Activity host = runner.top();
            tap(host.findViewById(R.id.fl_camera));
            pickImages(runner, 1);
            ((TextView) host.findViewById(R.id.et_title)).setText("水彩小组");
            ((TextView) host.findViewById(R.id.et_brief)).setText("一起画水彩");
            tap(host.findViewById(R.id.tv_create));
            assertTrue("success page", runner.waitFor(() -> shows(runner, R.id.tv_circle_title, "水彩小组"), 8000));
            assertEquals(1, api("subject/getSubject?userId=1").get("count").getAsInt() - 4);
        }
    }

    /** Mine › more circles: the circles the user follows, often visits and is recommended. */
    @Test
    public void myCircles() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = startLoggedIn(runner);
            tap(main.findViewById(R.id.bulge_fourth));
            runner.idle(1000);
            tap(runner.top().findViewById(R.id.tv_more_circle));
            runner.text("我的圈子", 5000);
            runner.text("我关注的", 5000);
            runner.text("日常分享", 5000);
        }
    }

    /** A picture post published from a circle: two pictures uploaded, the circle chosen, the post on the server; then a video post with its title. */
    @Test
    public void publishPicturePost() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            circleTab(runner);
            tap(runner.text("二次元画师", 5000));
            runner.text("等3个小伙伴已加入", 5000);
            tap(runner.top().findViewById(R.id.btn_publish));
            runner.idle(500);
            tap(dialog().findViewById(R.id.picture_option));
            assertTrue(runner.waitFor(() -> shows(runner, R.id.head_tv_title, "发布图文"), 5000));
            tap(((ViewGroup) runner.top().findViewById(R.id.recyclerView)).getChildAt(0));
            pickImages(runner, 2);
            runner.idle(2000);
            ((TextView) runner.top().findViewById(R.id.edit_content)).setText("今天的水彩练习");
            tap(runner.top().findViewById(R.id.head_tv_right));
            assertTrue(ShadowToast.getTextOfLatestToast(), runner.waitFor(() -> shows(runner, R.id.head_tv_title, "选择圈子"), 5000));
            tap(runner.text("发布", 3000));
            assertTrue("post on the server", runner.waitFor(() -> api("postings/getPostingByUser?userId=1&currentUserId=1").toString().contains("今天的水彩练习"), 5000));
            JsonObject mine = api("postings/getPostingByUser?userId=1&currentUserId=1");
            JsonObject newest = mine.getAsJsonArray("postingsList").get(0).getAsJsonObject();
            assertEquals("今天的水彩练习", newest.get("textContent").getAsString());
            assertEquals(2, newest.getAsJsonArray("list").size());
            assertEquals(1, newest.getAsJsonArray("subjectList").get(0).getAsJsonObject().get("id").getAsInt());
            // a video post: the clip goes up through the upload SDK, the title typed on the page with the post
            assertTrue("back on the main screen", runner.waitFor(() -> runner.top() instanceof com.renviren.ui.MainActivity, 5000));
            tap(runner.top().findViewById(R.id.bulge_third));
            tap(runner.text("二次元画师", 5000));
            tap(runner.top().findViewById(R.id.btn_publish));
            runner.idle(500);
            tap(dialog().findViewById(R.id.comic_option));
            assertTrue(runner.waitFor(() -> shows(runner, R.id.head_tv_title, "发布视频"), 5000));
            tap(((ViewGroup) runner.top().findViewById(R.id.recyclerView)).getChildAt(0));
            pickVideo(runner);
            ((TextView) shown(runner, R.id.edit_title)).setText("五杀集锦");
            assertTrue("uploaded", runner.waitFor(() -> shows(runner, R.id.txt_post_progress, "上传完成"), 5000));
            tap(runner.top().findViewById(R.id.head_tv_right));
            assertTrue(ShadowToast.getTextOfLatestToast(), runner.waitFor(() -> shows(runner, R.id.head_tv_title, "选择圈子"), 5000));
            tap(runner.text("发布", 3000));
            assertTrue("video post on the server", runner.waitFor(() -> api("postings/getPostingByUser?userId=1&currentUserId=1").toString().contains("五杀集锦"), 5000));
            JsonObject video = api("postings/getPostingByUser?userId=1&currentUserId=1").getAsJsonArray("postingsList").get(0).getAsJsonObject();
            assertEquals(2, video.get("type").getAsInt());
            assertTrue(video.getAsJsonArray("list").get(0).getAsJsonObject().get("originalGraphPath").getAsString().endsWith(".mp4"));
        }
    }

    /** Picture post detail: the post and its comments; like and follow the author reach the server. */
    @Test
    public void pictureDetailLikeFollow() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            for (int n = 1; n <= 4; n++) api("comment/releaseComment?type=3&parentCommentId=4&content=第" + n + "条回复");
            circleTab(runner);
            tap(runner.text("动漫讨论", 5000));
            tap(runner.text("这季度的新番你们追了哪些？", 5000));
            runner.text("在追葬送的芙莉莲", 5000);
            assertTrue("the author's name", runner.waitFor(() -> shows(runner, R.id.item_tv_username, "阿明"), 5000));
            // user 1 likes this post and follows its author: both taps undo that
            assertEquals(1, api("postings/getPostingDetailsFirstPage?postingId=2&userId=1").get("userLikeFlag").getAsInt());
            tap(shown(runner, R.id.ll_like));
            assertTrue("unliked", runner.waitFor(() -> api("postings/getPostingDetailsFirstPage?postingId=2&userId=1").get("userLikeFlag").getAsInt() == 0, 5000));
            tap(runner.text("已关注", 3000));
            runner.text("关注", 3000);
            assertTrue("unfollowed", runner.waitFor(() -> api("postings/getPostingDetailsFirstPage?postingId=2&userId=1").get("followFlag").getAsInt() == 0, 5000));
            // the comment shows 3 of its 4 replies; the line under them opens the whole thread
            tap(runner.text("查看全部4条回复 >", 5000));
            Class<?> thread = com.renviren.ui.adapter.comment.CommentDetailAdapter.class;
            assertTrue("the thread", runner.waitFor(() -> list(runner, thread) != null && list(runner, thread).getAdapter().getItemCount() == 5, 5000));
            list(runner, thread).scrollToPosition(1); // below the comment itself
            runner.text("第1条回复", 5000);
        }
    }

    /** A comment written under a post reaches the server and shows in the thread; an empty one is refused. */
    @Test
    public void commentOnPost() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            circleTab(runner);
            tap(runner.text("动漫讨论", 5000));
            tap(runner.text("这季度的新番你们追了哪些？", 5000));
            runner.text("在追葬送的芙莉莲", 5000);
            tap(shown(runner, R.id.tv_comment));
            runner.idle(500);
            View input = dialog().getWindow().getDecorView();
            tap(input.findViewById(R.id.tv_comment_send));
            runner.idle(1000);
            assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
            assertEquals(1, api("comment/getComment?type=1&resourceId=2&userId=1").get("commentCount").getAsInt());
            ((TextView) input.findViewById(R.id.edit_comment)).setText("我也在追");
            tap(input.findViewById(R.id.tv_comment_send));
            assertTrue("comment listed", runner.waitFor(() -> shows(runner, R.id.tv_comment_content, "我也在追"), 5000));
            assertEquals(2, api("comment/getComment?type=1&resourceId=2&userId=1").get("commentCount").getAsInt());
        }
    }

    /** A video post from a circle's feed plays in the detail; like, follow and a comment reach the server. */
    @Test
    public void videoDetailLikeFollowComment() throws Exception {
        java.util.List<org.robolectric.shadows.util.DataSource> played = new java.util.concurrent.CopyOnWriteArrayList<>();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0);
        });
        try (AppRunner runner = new AppRunner()) {
            openVideoPost(runner);
            assertTrue("plays the clip", runner.waitFor(() -> played.contains(org.robolectric.shadows.util.DataSource.toDataSource(
                    runner.server.baseUrl() + "files/seed/post3_clip.mp4")), 5000));
            tap(shown(runner, R.id.ll_like));
            assertTrue("liked", runner.waitFor(() -> api("postings/getPostingDetailsFirstPage?postingId=3&userId=1").get("userLikeFlag").getAsInt() == 1, 5000));
            tap(shown(runner, R.id.item_tv_follow));
            assertTrue("followed", runner.waitFor(() -> api("postings/getPostingDetailsFirstPage?postingId=3&userId=1").get("followFlag").getAsInt() == 1, 5000));
            ((TextView) shown(runner, R.id.et_comment)).setText("好厉害");
            tap(shown(runner, R.id.tv_comment_send));
            assertTrue("comment listed", runner.waitFor(() -> shows(runner, R.id.tv_comment_content, "好厉害"), 5000));
            assertEquals(2, api("comment/getComment?type=1&resourceId=3&userId=1").get("commentCount").getAsInt());
        }
    }

    /** Sharing the post from its detail goes through the share panel; the test lets the share platform answer. */
    @Test
    public void sharePostFromDetail() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            openVideoPost(runner);
            ShadowToast.reset();
            cn.sharesdk.onekeyshare.OnekeyShare.platformReached = true;
            tap(shown(runner, R.id.iv_share));
            assertTrue("shared", runner.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            cn.sharesdk.onekeyshare.OnekeyShare.platformReached = false;
        }
    }

    /** Circle tab › 游戏同好 › the video post: its detail with the server's comment. */
    private static void openVideoPost(AppRunner runner) {
        circleTab(runner);
        RecyclerView list = AppRunner.find(runner.top().getWindow().getDecorView(), RecyclerView.class).get(0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        tap(runner.text("游戏同好", 5000));
        tap(runner.text("昨晚的五杀，录下来了", 5000));
        runner.text("这波操作太秀了", 5000);
        // the post's own details (like count) have come from the server too
        assertTrue("post details loaded", runner.waitFor(() -> ((TextView) shown(runner, R.id.tv_like_num)).length() > 0, 5000));
        assertTrue("the author's name", runner.waitFor(() -> shows(runner, R.id.item_tv_username, "Luna"), 5000));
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

    /** The gallery: the picker the app opened hands back pictures the user chose (PNG files on the device). */
    private static void pickImages(AppRunner runner, int count) throws Exception {
        Bitmap[] pictures = new Bitmap[count];
        for (int n = 0; n < count; n++) {
            pictures[n] = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            pictures[n].eraseColor(Color.rgb(40 * n, 120, 200));
        }
        runner.pickInGallery(pictures);
        runner.idle(500);
    }

    /** The gallery hands back a 6 s clip (a file on the device whose first frame the system can read). */
    private static void pickVideo(AppRunner runner) throws Exception {
        Activity host = runner.top();
        assertTrue("gallery", runner.waitFor(() -> runner.top().getClass().getName().startsWith("com.luck"), 3000));
        Activity picker = runner.top();
        java.io.File clip = new java.io.File(host.getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[4096]);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(clip.getPath());
        media.setRealPath(clip.getPath());
        media.setMimeType("video/mp4");
        media.setChooseModel(com.luck.picture.lib.config.PictureMimeType.ofVideo());
        media.setDuration(6000);
        media.setSize(clip.length());
        picker.finish();
        runner.waitFor(() -> runner.top() != picker, 3000);
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(java.util.Collections.singletonList(media));
        runner.idle(500);
    }

    /** The shown view with this id on the top screen (hidden fragments below it hold the same ids). */
    private static View shown(AppRunner runner, int id) {
        for (View v : AppRunner.find(runner.top().getWindow().getDecorView(), View.class)) if (v.getId() == id) return v;
        throw new AssertionError("not shown: " + runner.top().getResources().getResourceEntryName(id));
    }

    /** The shown list on the top screen whose adapter is of this type, or null. */
    private static RecyclerView list(AppRunner runner, Class<?> adapter) {
        return AppRunner.find(runner.top().getWindow().getDecorView(), RecyclerView.class).stream()
                .filter(r -> adapter.isInstance(r.getAdapter())).findFirst().orElse(null);
    }

    private static boolean shows(AppRunner runner, int id, String text) {
        for (TextView view : AppRunner.find(runner.top().getWindow().getDecorView(), TextView.class))
            if (view.getId() == id && text.contentEquals(view.getText())) return true;
        return false;
    }

    private static android.app.Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The data of the server's answer to a request of user 1, asked over HTTP as the app would. */
    private static JsonObject api(String pathAndQuery) {
        Request request = new Request.Builder().url("http://127.0.0.1:7041/yfkj/" + pathAndQuery).header("token", "seed-token-user1").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(body.toString(), 1, body.get("status").getAsInt());
            JsonElement data = body.get("data");
            return data.isJsonObject() ? data.getAsJsonObject() : body;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** A user's tap on a view: the view itself or the nearest parent that handles clicks (a list item). */
    private static void tap(View view) {
        View v = view;
        while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        (v != null && v.hasOnClickListeners() ? v : view).performClick();
    }
}
