package com.renviren;

import static com.renviren.EditorSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renviren.ui.dialog.CommentBottomSheetDialog;
import com.renviren.ui.dialog.InputTextMsgDialog;
import com.renviren.ui.v2.creation.CreationV2Fragment;
import com.renviren.ui.v2.creation.LocalMusicFragment;
import com.renviren.ui.v2.creation.UploadActivity;
import com.renviren.ui.v2.creation.details.CreationPlayDetailsFragment;
import com.renviren.ui.v2.creation.music.ExoAudioManager;
import com.renviren.ui.v2.creation.music.record.AudioRecordLayout;

import app.media.player.PlayerState;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Local music import, dub upload and the music work's detail page, reached from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MusicJobsTest {

    @Test
    public void e7LocalMusicImportedFromSystemPicker() throws Exception {
        File listed = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "春天的歌.mp3");
        writeAudio(listed);
        MediaStoreAudio.rows = new Object[][]{{listed.getPath(), "春天的歌", 30000L}};
        Robolectric.setupContentProvider(MediaStoreAudio.class, "media");
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, true);
            AudioRecordLayout panel = openRecordPanel(runner, main);
            panel.serverIcon.performClick();
            LocalMusicFragment local = waitFragment(runner, main, LocalMusicFragment.class);
            assertNotNull("the panel's music button opens local music", local);
            runner.text("春天的歌", 5000); // the device's short audio, from its media store
            runner.screenshot(main);
            local.getView().findViewById(R.id.button).performClick();
            ShadowActivity.IntentForResult asked = Shadows.shadowOf(main).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.intent.getAction());
            assertEquals("audio/*", asked.intent.getType());
            // the user picks an audio file in the system picker
            File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "海边.mp3");
            writeAudio(picked);
            Shadows.shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            assertTrue("the picked audio goes to the upload page", runner.waitFor(() -> runner.opened.stream().anyMatch(a -> a instanceof UploadActivity), 5000));
            assertTrue("back in the editor once published", runner.waitFor(() -> runner.top() == main
                    && collectAll(main, LocalMusicFragment.class).isEmpty(), 15000));
            List<JsonObject> dubs = myDubs();
            assertEquals(1, dubs.size());
            assertEquals("海边", dubs.get(0).get("name").getAsString());
        }
    }

    @Test
    public void e8RecordedClipUploadsAsDub() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, true);
            AudioRecordLayout panel = openRecordPanel(runner, main);
            panel.recordView.performClick(); // start recording
            assertTrue("recording", runner.waitFor(() -> panel.recording, 5000));
            writeAudio(new File(panel.recordPath)); // what the microphone records
            assertTrue("a second recorded", runner.waitFor(() -> panel.recordTime >= 1, 5000));
            panel.recordView.performClick(); // finish
            assertTrue("the clip goes to the upload page", runner.waitFor(() -> runner.opened.stream().anyMatch(a -> a instanceof UploadActivity), 10000));
            assertTrue("the upload page closes once published", runner.waitFor(() -> runner.top() == main, 15000));
            List<JsonObject> dubs = myDubs();
            assertEquals("the dub is in my library on the server", 1, dubs.size());
            assertEquals("with the recorded clip", 2058, download(dubs.get(0).get("url").getAsString()).length);
        }
    }

    @Test
    public void e9MusicWorkPlaysAndTakesLikeFollowComment() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, true);
            View root = openMusicWork(runner, main);
            TextView likes = root.findViewById(R.id.tv_like_count);
            assertTrue("likes from the server", runner.waitFor(() -> "1".contentEquals(likes.getText()), 8000));
            assertEquals("comments from the server", "1", ((TextView) root.findViewById(R.id.tv_comment_count)).getText().toString());
            ExoAudioManager audio = ExoAudioManager.getInstance();
            assertTrue("plays the work's background music", runner.waitFor(() -> audio.bgMusicUrl != null
                    && audio.bgMusicUrl.endsWith("/files/seed/mat_rain.mp3") && audio.getState() == PlayerState.STATE_PLAY, 8000));
            assertTrue("loaded", runner.waitFor(() -> root.findViewById(R.id.ll_progress).getVisibility() == View.GONE, 5000));
            runner.screenshot(main);
            root.findViewById(R.id.ll_like).performClick();
            assertTrue("the like counted", runner.waitFor(() -> "2".contentEquals(likes.getText()), 5000));
            assertEquals(1, api("postings/getPostingDetailsFirstPage?postingId=9&userId=1").get("userLikeFlag").getAsInt());
            // the work's own page data (what a re-opened page shows) counts the like given on its post
            assertEquals(2, api("renviren/createWork/getCreateWorkResourceWithLikeNum?createWorkId=4&currentUserId=1").getAsJsonObject("createWorkInfo").get("likeNum").getAsInt());
            root.findViewById(R.id.iv_follow).performClick();
            assertTrue("followed", runner.waitFor(() -> root.findViewById(R.id.iv_follow).getVisibility() == View.GONE, 5000));
            assertEquals(1, api("user/getUserInfoAndIsFollow?userId=3&currentUserId=1").get("followFlag").getAsInt());
            root.findViewById(R.id.ll_comment).performClick();
            runner.waitFor(() -> shownDialog(CommentBottomSheetDialog.class) != null, 5000);
            View sheet = shownDialog(CommentBottomSheetDialog.class).getWindow().getDecorView();
            assertTrue("the server's comment", runner.waitFor(() -> shows(sheet, "配乐好有感觉"), 5000));
            sheet.findViewById(R.id.layout_comment_edit).performClick();
            runner.waitFor(() -> shownDialog(InputTextMsgDialog.class) != null, 5000);
            View input = shownDialog(InputTextMsgDialog.class).getWindow().getDecorView();
            ((TextView) input.findViewById(R.id.edit_comment)).setText("下雨天听刚好");
            input.findViewById(R.id.tv_comment_send).performClick();
            assertTrue("comment listed", runner.waitFor(() -> shows(sheet, "下雨天听刚好"), 5000));
            assertEquals(2, api("comment/getComment?type=1&resourceId=9&userId=1").get("commentCount").getAsInt());
            shownDialog(CommentBottomSheetDialog.class).dismiss();
            cn.sharesdk.onekeyshare.OnekeyShare.platformReached = true; // the share platform answers: shared
            root.findViewById(R.id.iv_share).performClick();
            assertTrue("points for sharing", runner.waitFor(() -> shares(runner) == 1, 5000));
        } finally {
            cn.sharesdk.onekeyshare.OnekeyShare.platformReached = false;
        }
    }

    /** Rule: a tap on the playing work pauses it and its music; the next tap resumes both. */
    @Test
    public void tapPausesAndResumesPlayback() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, true);
            View root = openMusicWork(runner, main);
            ExoAudioManager audio = ExoAudioManager.getInstance();
            assertTrue(runner.waitFor(() -> audio.getState() == PlayerState.STATE_PLAY, 8000));
            root.findViewById(R.id.creation_play_image_view).performClick();
            assertEquals(PlayerState.STATE_PAUSE, audio.getState());
            assertEquals(View.VISIBLE, root.findViewById(R.id.iv_play).getVisibility());
            root.findViewById(R.id.creation_play_image_view).performClick();
            assertEquals(PlayerState.STATE_PLAY, audio.getState());
            assertEquals(View.GONE, root.findViewById(R.id.iv_play).getVisibility());
        }
    }

    /** Rule: local music search keeps names holding the typed text (case counts); clearing it shows all again. */
    @Test
    public void localMusicSearchFilters() throws Exception {
        MediaStoreAudio.rows = new Object[][]{{"/sdcard/Music/a.mp3", "Rain Song", 20000L}, {"/sdcard/Music/b.mp3", "春天的歌", 30000L}};
        Robolectric.setupContentProvider(MediaStoreAudio.class, "media");
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, true);
            openRecordPanel(runner, main).serverIcon.performClick();
            LocalMusicFragment local = waitFragment(runner, main, LocalMusicFragment.class);
            runner.text("春天的歌", 5000);
            TextView search = local.getView().findViewById(R.id.edit_text);
            search.setText("rain");
            runner.idle(300);
            assertFalse(shows(local.getView(), "Rain Song"));
            search.setText("Rain");
            assertTrue(runner.waitFor(() -> shows(local.getView(), "Rain Song") && !shows(local.getView(), "春天的歌"), 3000));
            search.setText("");
            assertTrue(runner.waitFor(() -> shows(local.getView(), "Rain Song") && shows(local.getView(), "春天的歌"), 3000));
        }
    }

    /** Creation tab › the editors' picks › the music work: its play page. */
    private static View openMusicWork(AppRunner runner, Activity main) {
        main.findViewById(R.id.bulge_second).performClick();
        clickItem(scrollTo(runner, runner.text("樱花物语", 8000), "雨夜配乐"));
        CreationPlayDetailsFragment detail = waitFragment(runner, main, CreationPlayDetailsFragment.class);
        assertNotNull("a music work opens its play page", detail);
        return detail.getView();
    }

    /** The device's media store: the audio rows it holds (path, title, duration in ms). */
    public static class MediaStoreAudio extends ContentProvider {
        static Object[][] rows = new Object[0][];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Dialog shownDialog(Class<? extends Dialog> type) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) found = d;
        return found;
    }

    private static boolean shows(View root, String text) {
        for (TextView t : AppRunner.find(root, TextView.class)) if (text.contentEquals(t.getText())) return true;
        return false;
    }

    /** The server's record of user 1's shares (user behaviour type 2). */
    @SuppressWarnings("unchecked")
    private static long shares(AppRunner runner) {
        try {
            Field f = runner.server.getClass().getDeclaredField("db");
            f.setAccessible(true);
            Object db = f.get(runner.server);
            Method t = db.getClass().getDeclaredMethod("t", String.class);
            t.setAccessible(true);
            return ((List<JsonObject>) t.invoke(db, "events")).stream()
                    .filter(e -> "2".equals(e.get("type").getAsString()) && e.get("userId").getAsLong() == 1).count();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject api(String path) throws Exception {
        return JsonParser.parseString(get(path)).getAsJsonObject().getAsJsonObject("data");
    }

    /** My library's dubs (resourceType 3) on the server. */
    private static List<JsonObject> myDubs() throws Exception {
        List<JsonObject> out = new ArrayList<>();
        JsonObject data = api("getSourceMaterialByTypeId?selfFlag=1&userId=1");
        for (JsonElement e : data.getAsJsonArray("materialList")) if (e.getAsJsonObject().get("resourceType").getAsInt() == 3) out.add(e.getAsJsonObject());
        return out;
    }

    /** Editor › music tab › record dub: the recording panel. */
    private static AudioRecordLayout openRecordPanel(AppRunner runner, Activity main) {
        CreationV2Fragment editor = openEditor(runner, main);
        runner.text("黑发少年", 8000);
        editor.binding.bottomView.itemClick(5); // the music tab
        runner.idle(1000);
        editor.binding.materialLayout.binding.recordDubText.performClick();
        AudioRecordLayout panel = editor.binding.recordView;
        assertTrue("the record panel shows", runner.waitFor(() -> panel.getVisibility() == View.VISIBLE, 5000));
        return panel;
    }

    private static void writeAudio(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
            out.write(new byte[2048]);
        }
    }

    private static byte[] download(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** Scrolls the outer list that holds a shown view, row by row, until the text shows. */
    private static TextView scrollTo(AppRunner runner, View inList, String text) {
        RecyclerView outer = null;
        for (View v = inList; v.getParent() instanceof View; v = (View) v.getParent()) if (v instanceof RecyclerView) outer = (RecyclerView) v;
        for (int pos = 0; pos < outer.getAdapter().getItemCount(); pos++) {
            outer.scrollToPosition(pos);
            runner.idle(200);
            for (TextView t : AppRunner.find(outer, TextView.class)) if (text.contentEquals(t.getText())) return t;
        }
        throw new AssertionError("not in the list: " + text);
    }

    /** Rule: cancelling a recording deletes only its own file; an earlier finished clip stays. */
    @Test
    public void cancelledRecordingKeepsEarlierClip() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, true);
            AudioRecordLayout panel = openRecordPanel(runner, main);
            panel.recordView.performClick(); // start recording
            assertTrue("recording", runner.waitFor(() -> panel.recording, 5000));
            File first = new File(panel.recordPath);
            writeAudio(first);
            assertTrue("a second recorded", runner.waitFor(() -> panel.recordTime >= 1, 5000));
            panel.recordView.performClick(); // finish
            assertTrue("the upload page closes once published", runner.waitFor(() -> runner.top() == main, 15000));
            CreationV2Fragment editor = waitFragment(runner, main, CreationV2Fragment.class);
            editor.binding.materialLayout.binding.recordDubText.performClick();
            assertTrue("the record panel shows again", runner.waitFor(() -> panel.getVisibility() == View.VISIBLE, 5000));
            panel.recordView.performClick(); // a second recording
            assertTrue("recording", runner.waitFor(() -> panel.recording, 5000));
            File second = new File(panel.recordPath);
            writeAudio(second);
            editor.binding.ivBack.performClick(); // back hides the panel and cancels the recording
            assertTrue("the panel hides", runner.waitFor(() -> panel.getVisibility() == View.GONE, 5000));
            assertFalse("the cancelled recording is deleted", second.exists());
            assertTrue("the earlier clip stays", first.exists());
        }
    }

}
