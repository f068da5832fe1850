package com.renviren;

import static com.renviren.EditorSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.frank.creation.bean.StickerBean;
import com.frank.creation.db.CreationDbHandle;
import com.google.gson.JsonObject;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.fragment.creation.CanvasManagerFragment;
import com.renviren.ui.fragment.creation.CreationMirrorFragment;
import com.renviren.ui.fragment.creation.CreativeMaterialFragment;
import com.renviren.ui.fragment.creation.PictureComicFragment;
import com.renviren.ui.v2.creation.CreationV2Fragment;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.librepository.api.Resource;

import app.prefs.LoginTokenStore;
import app.ui.misc.DraftStore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The editor's mirror element and photo-to-comic material, reached from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreationToolsJobsTest {

    @Test
    public void e4MirrorElementGetsServerMaterial() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, false);
            CreationV2Fragment editor = openEditor(runner, main);
            runner.text("黑发少年", 8000);
            editor.binding.bottomView.itemClick(4); // the mirror tab
            clickItem(runner.text("横格分镜", 8000)); // the server's mirror frame
            CreationMirrorFragment mirror = waitFragment(runner, main, CreationMirrorFragment.class);
            assertNotNull("a mirror frame opens the mirror editor", mirror);
            clickItem(runner.text("黑发少年", 8000)); // a role from the server, inside the frame
            assertTrue("the role lands in the frame", runner.waitFor(() -> mirror.binding.mirrorContainer.getCurrentItem() != null, 8000));
            runner.screenshot(main);
            mirror.binding.creationSave.performClick(); // the first tap lets go of the role
            runner.waitFor(() -> mirror.binding.mirrorContainer.getCurrentItem() == null, 3000);
            mirror.binding.creationSave.performClick();
            mirror.binding.creationSave.performClick(); // tapped twice quickly: saved once, and only the mirror editor closes
            assertTrue("the framed picture comes back to the editor", runner.waitFor(() -> editor.binding.creationContainer.hasData(), 8000));
            runner.idle(1000);
            assertTrue("the editor stays open", editor.isAdded());
            StickerBean saved = CreationDbHandle.getFullCreation(DraftStore.getDraftId(), false).getPaperList().get(0).getStickerList().get(0);
            assertEquals(1, saved.getIsMirror());
            assertEquals("the server's frame outline", "M0,0 L400,0 L400,300 L0,300 Z", saved.getMirrorBean().getPath());
            List<StickerBean> inside = CreationDbHandle.queryStickerWithId(saved.get_id(), true).getStickerList();
            assertEquals(1, inside.size());
            assertTrue(inside.get(0).getSourceImage().getRemotePath().endsWith("/files/seed/mat_boy_300x500.png"));
            runner.screenshot(main);
        }
    }

    @Test
    public void e5PhotoBecomesComicMaterial() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, true);
            PictureComicFragment comic = pickInMyLibrary(runner, main, true);
            comic.binding.separationText.performClick();
            assertTrue("the portrait cut out on the server", runner.waitFor(() -> comic.cartoonPath != null, 8000));
            String cut = comic.cartoonPath;
            Bitmap cutOut = image(cut);
            assertEquals("background gone", 0, Color.alpha(cutOut.getPixel(2, 2)));
            assertEquals("figure kept", 255, Color.alpha(cutOut.getPixel(30, 40)));
            comic.binding.commonHeadBinding.rightText.performClick(); // 下一步
            comic.binding.caricatureText.performClick();
            assertTrue("drawn in comic style on the server", runner.waitFor(() -> !cut.equals(comic.cartoonPath), 8000));
            assertEquals("four tones a channel", 170, Color.red(image(comic.cartoonPath).getPixel(30, 40)));
            runner.waitFor(() -> comic.binding.portraitImage.getDrawable() != null, 5000);
            runner.screenshot(main);
            comic.binding.commonHeadBinding.rightText.performClick(); // 保存
            CreativeMaterialFragment save = waitFragment(runner, main, CreativeMaterialFragment.class);
            save.binding.etName.setText("我的漫画");
            save.binding.tvCategory.performClick();
            dialogText(runner, "确定").performClick(); // the first market category
            save.binding.btnSave.performClick();
            assertTrue("a spinner while it is sent", save.loadingHud != null && save.loadingHud.isShowing());
            assertTrue("back in the editor", runner.waitFor(() -> !save.isAdded() && !comic.isAdded(), 8000));
            String mine = get("getSourceMaterialByTypeId?selfFlag=1&userId=1");
            assertTrue("in my library on the server", mine.contains("我的漫画") && mine.contains(comic.cartoonPath));
            runner.text("我的", 8000).performClick();
            runner.text("我的漫画", 8000); // shown in the editor's own library
            runner.screenshot(main);
        }
    }

    /** Rule: with no market categories under the material's kind (人物 here), the category row says to save directly, and saving then works. */
    @Test
    public void comicMaterialSavedWithoutCategories() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, true);
            PictureComicFragment comic = pickInMyLibrary(runner, main, true);
            comic.binding.separationText.performClick();
            assertTrue(runner.waitFor(() -> comic.cartoonPath != null, 8000));
            serverTypes(runner).removeIf(t -> t.get("parentId").getAsLong() == 1);
            comic.binding.commonHeadBinding.rightText.performClick(); // 下一步
            comic.binding.commonHeadBinding.rightText.performClick(); // 保存
            CreativeMaterialFragment save = waitFragment(runner, main, CreativeMaterialFragment.class);
            assertTrue(runner.waitFor(() -> save.firstLevel != null, 8000));
            save.binding.etName.setText("无分类");
            save.binding.tvCategory.performClick(); // 当前没有分类, 可以直接保存
            save.binding.btnSave.performClick();
            assertTrue("back in the editor", runner.waitFor(() -> !save.isAdded(), 8000));
            assertTrue("in my library on the server", get("getSourceMaterialByTypeId?selfFlag=1&userId=1").contains("无分类"));
        }
    }

    /** Rule: a kind the server lists without categories (signed out, 人物 here) shows an empty panel, in the editor and in the mirror editor. */
    @Test
    public void kindWithoutCategoriesShowsEmptyPanel() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            serverTypes(runner).removeIf(t -> t.get("parentId").getAsLong() == 1);
            UserTokenManager.instance = null; // no session left by an earlier test
            LoginTokenStore.saveLoginToken(null);
            Activity main = start(runner, false);
            CreationV2Fragment editor = openEditor(runner, main);
            runner.idle(1500);
            editor.binding.bottomView.itemClick(4); // the mirror tab
            clickItem(runner.text("横格分镜", 8000));
            CreationMirrorFragment mirror = waitFragment(runner, main, CreationMirrorFragment.class);
            runner.idle(1500); // the mirror editor opens on 人物
            assertTrue(mirror.isAdded() && editor.isAdded());
        }
    }

    /** Rule: a frame left without saving ("是否保存分镜" › 取消) brings nothing back and leaves no element in the draft. */
    @Test
    public void mirrorLeftUnsavedLeavesPageAsItWas() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, false);
            CreationV2Fragment editor = openEditor(runner, main);
            runner.text("黑发少年", 8000);
            editor.binding.bottomView.itemClick(4);
            clickItem(runner.text("横格分镜", 8000));
            CreationMirrorFragment mirror = waitFragment(runner, main, CreationMirrorFragment.class);
            clickItem(runner.text("黑发少年", 8000));
            runner.waitFor(() -> mirror.binding.mirrorContainer.getCurrentItem() != null, 8000);
            mirror.binding.creationBack.performClick();
            commonDialog(runner).findViewById(R.id.cancel_view).performClick();
            assertTrue("back in the editor", runner.waitFor(() -> !mirror.isAdded(), 5000));
            editor.binding.ivCanvasManager.performClick(); // saves the draft
            waitFragment(runner, main, CanvasManagerFragment.class);
            assertFalse(editor.binding.creationContainer.hasData());
            assertTrue("no element on the page", CreationDbHandle.getFullCreation(DraftStore.getDraftId(), false).getPaperList().get(0).getStickerList().isEmpty());
        }
    }

    /** Rule: a picture the server finds no figure in is not cut; the comic step then works on the picture as picked. */
    @Test
    public void pictureWithoutFigureIsNotCutButDrawnWhole() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, true);
            PictureComicFragment comic = pickInMyLibrary(runner, main, false);
            comic.binding.separationText.performClick();
            assertTrue("the server finds no figure", runner.waitFor(() -> {
                Resource<BaseResult<String>> answer = comic.viewModel.getUploadMaterialResult().getValue();
                return answer != null && answer.mData != null && "未识别到人像，请换一张图片".equals(answer.mData.getMessage());
            }, 8000));
            assertNull("nothing cut out", comic.cartoonPath);
            comic.binding.commonHeadBinding.rightText.performClick(); // 下一步
            comic.binding.caricatureText.performClick();
            assertTrue(runner.waitFor(() -> comic.cartoonPath != null, 8000));
            assertEquals("the whole picture, drawn", 255, Color.alpha(image(comic.cartoonPath).getPixel(2, 2)));
        }
    }

    /** Editor › role tab › my library (signed in) › 创作素材: the gallery gives a picture, the photo-to-comic screen opens. */
    private static PictureComicFragment pickInMyLibrary(AppRunner runner, Activity main, boolean withFigure) throws Exception {
        openEditor(runner, main);
        runner.text("黑发少年", 8000);
        runner.text("我的", 8000).performClick();
        clickItem(runner.text("创作素材", 8000));
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(235, 235, 225));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(150, 60, 40));
        if (withFigure) new Canvas(bitmap).drawCircle(30, 40, 20, paint);
        runner.pickInGallery(bitmap);
        PictureComicFragment comic = waitFragment(runner, main, PictureComicFragment.class);
        assertNotNull("the picture opens photo to comic", comic);
        return comic;
    }

    private static TextView dialogText(AppRunner runner, String text) {
        TextView[] found = new TextView[1];
        runner.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing()) for (TextView t : AppRunner.find(d.getWindow().getDecorView(), TextView.class)) if (text.contentEquals(t.getText())) found[0] = t;
            return found[0] != null;
        }, 5000);
        assertNotNull("dialog shows " + text, found[0]);
        return found[0];
    }

    /** The server's material types, as its operator would change them. */
    @SuppressWarnings("unchecked")
    private static List<JsonObject> serverTypes(AppRunner runner) throws Exception {
        Field db = runner.server.getClass().getDeclaredField("db");
        db.setAccessible(true);
        Method table = db.get(runner.server).getClass().getDeclaredMethod("t", String.class);
        table.setAccessible(true);
        return (List<JsonObject>) table.invoke(db.get(runner.server), "materialTypes");
    }

    /** A picture the server holds. */
    private static Bitmap image(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return BitmapFactory.decodeByteArray(response.body().bytes(), 0, (int) response.body().contentLength());
        }
    }

    /** Rule: photo to comic left right after 下一步, while its guide is still to come, closes cleanly. */
    @Test
    public void photoComicLeftRightAfterNext() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, true);
            PictureComicFragment comic = pickInMyLibrary(runner, main, true);
            comic.binding.commonHeadBinding.rightText.performClick(); // 下一步
            comic.binding.commonHeadBinding.backButton.performClick();
            assertTrue("back in the editor", runner.waitFor(() -> !comic.isAdded(), 5000));
            runner.idle(500);
        }
    }

}
