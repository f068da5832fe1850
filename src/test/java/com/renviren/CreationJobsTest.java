package com.renviren;

import static com.renviren.EditorSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import android.app.Dialog;

import app.ui.view.dialog.DialogMaterialFollow;

import androidx.recyclerview.widget.RecyclerView;

import com.frank.creation.bean.CreationBean;
import com.frank.creation.bean.PaperBean;
import com.frank.creation.bean.SoundEffectBean;
import com.frank.creation.bean.StickerBean;
import com.frank.creation.db.CreationDbHandle;
import com.renviren.ui.base.adapter.touch.SimpleItemTouchHelperCallback;
import com.renviren.ui.MainFragment;
import com.renviren.ui.fragment.creation.CanvasManagerFragment;
import com.renviren.ui.fragment.creation.ComicPostFragment;
import com.renviren.ui.fragment.creation.ComicPostShareFragment;
import com.renviren.ui.fragment.creation.ComicReadFragment;
import com.renviren.ui.fragment.creation.TextEditorDialogFragment;
import com.xy51.libcommon.moduler.edit.LimitScrollEditText;
import com.renviren.ui.fragment.main.mine.DraftBoxFragment;
import com.renviren.ui.fragment.creation.material.CustomMaterialFragment;
import com.renviren.ui.fragment.creation.material.MaterialEditFragment;
import com.renviren.ui.fragment.creation.material.MaterialSeeFragment;
import com.renviren.ui.v2.creation.CreationV2Fragment;
import com.renviren.ui.v2.creation.SearchMaterialFragment;

import app.ui.misc.DraftStore;

import java.util.List;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The creation plate, the editor, materials, music and dubbing, reached from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreationJobsTest {

    @Test
    public void e1CreationPlateShowsServerWorks() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner);
            main.findViewById(R.id.bulge_second).performClick();
            runner.text("樱花物语", 8000);
            runner.screenshot(main);
            // the 动态漫画 section (the last) holds comic series: one opens its page (no comments yet: the empty hint)
            RecyclerView plate = AppRunner.find(main.getWindow().getDecorView(), RecyclerView.class).stream()
                    .filter(r -> r.getAdapter() instanceof com.renviren.ui.adapter.home.HomeRecommendNewAdapter).findFirst().get();
            plate.scrollToPosition(plate.getAdapter().getItemCount() - 1);
            clickItem(runner.text("校园日常", 8000));
            runner.text(main.getString(R.string.str_episode_and_total, 2, 2), 8000); // its 2 episodes
            RecyclerView comments = AppRunner.find(runner.top().getWindow().getDecorView(), RecyclerView.class).stream()
                    .filter(r -> r.getAdapter() instanceof com.renviren.ui.adapter.comment.CommentAdapter).findFirst().get();
            comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
            runner.text("第一条评论就在等你～～", 8000);
        }
    }

    @Test
    public void e2EditorAddsServerMaterialAndSavesDraft() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner);
            CreationV2Fragment editor = openEditor(runner, main);
            clickItem(runner.text("黑发少年", 8000));
            assertTrue("the server's material lands on the canvas", runner.waitFor(() -> editor.binding.creationContainer.hasData(), 8000));
            app.ui.click2.MaterialTabAdapter tabs = editor.binding.materialLayout.topTabAdapter;
            int tabCount = tabs.getCount();
            tabs.setMaterials(tabs.getMaterials());
            assertTrue("tabs handed back their own list stay", tabCount > 0 && tabs.getCount() == tabCount);
            editor.binding.ivAddPage.performClick();
            runner.idle(500);
            assertEquals(2, editor.binding.creationContainer.getPaperSize());
            editor.binding.ivCanvasManager.performClick();
            assertNotNull("canvas manager opened", waitFragment(runner, main, CanvasManagerFragment.class));
            CreationBean saved = CreationDbHandle.getFullCreation(DraftStore.getDraftId(), false);
            assertEquals("draft saved with both pages", 2, saved.getPaperList().size());
            assertEquals("and the sticker on page one", 1, saved.getPaperList().get(0).getStickerList().size());
            runner.screenshot(main);
        }
    }

    @Test
    public void e3CanvasManagerAddsReordersDeletesPages() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner);
            CreationV2Fragment editor = openEditor(runner, main);
            runner.waitFor(() -> editor.binding.creationContainer.getPaperSize() == 1, 5000);
            editor.binding.ivCanvasManager.performClick();
            CanvasManagerFragment manager = waitFragment(runner, main, CanvasManagerFragment.class);
            long first = manager.creation.getPaperList().get(0).get_id();
            List<String> notices = new java.util.ArrayList<>();
            manager.smallAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notices.add("inserted " + positionStart + "+" + itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notices.add("changed " + positionStart + "+" + itemCount);
                }
            });
            // add: two more pages, each coming to the thumbnails as an inserted row
            manager.binding.btnAdd.performClick();
            manager.binding.btnAdd.performClick();
            runner.idle(300);
            assertEquals(java.util.Arrays.asList("inserted 1+1", "inserted 2+1"), notices);
            assertNotNull("the new thumbnails show", manager.binding.rvCanvasSmall.findViewHolderForAdapterPosition(2));
            long added = manager.adapter.getData().get(2).get_id();
            // reorder: drag the first thumbnail below the second
            RecyclerView small = manager.binding.rvCanvasSmall;
            SimpleItemTouchHelperCallback drag = new SimpleItemTouchHelperCallback(manager.smallAdapter);
            drag.onMove(small, small.findViewHolderForAdapterPosition(0), small.findViewHolderForAdapterPosition(1));
            drag.clearView(small, small.findViewHolderForAdapterPosition(1));
            runner.idle(300);
            assertEquals(first, manager.adapter.getData().get(1).get_id());
            // drag the added page onto the selected second place, then tap the third thumbnail: it is selected
            drag.onMove(small, small.findViewHolderForAdapterPosition(2), small.findViewHolderForAdapterPosition(1));
            drag.clearView(small, small.findViewHolderForAdapterPosition(1));
            runner.idle(300);
            small.findViewHolderForAdapterPosition(2).itemView.performClick();
            assertEquals(2, manager.smallAdapter.getPosition());
            // delete: the added page, confirmed in the dialog
            manager.binding.rvCanvas.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
            commonDialog(runner).findViewById(R.id.message_view).performClick();
            runner.idle(800);
            manager.binding.titleBar.tvRight.performClick();
            assertTrue("back in the editor with the saved pages", runner.waitFor(() -> editor.binding.creationContainer.getPaperSize() == 2, 8000));
            List<PaperBean> pages = CreationDbHandle.getFullCreation(DraftStore.getDraftId(), false).getPaperList();
            assertEquals(2, pages.size());
            assertEquals("the moved page is second", first, pages.get(1).get_id());
            for (PaperBean page : pages) assertTrue("the deleted page is gone", page.get_id() != added);
        }
    }

    @Test
    public void e10PublishWorkReachesServerAndSharePage() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, true);
            CreationV2Fragment editor = openEditor(runner, main);
            clickItem(runner.text("黑发少年", 8000));
            runner.waitFor(() -> editor.binding.creationContainer.hasData(), 8000);
            editor.binding.tvPublish.performClick();
            ComicPostFragment post = waitFragment(runner, main, ComicPostFragment.class);
            assertNotNull("next opens the publish page", post);
            assertTrue("pages prepared", runner.waitFor(() -> post.step == 3, 8000));
            // music of 20 over a last page with a 5-second sound: that page lasts what the music leaves
            PaperBean page = post.creationBean.getPaperList().get(0);
            List<SoundEffectBean> sounds = page.getSoundList();
            page.setSoundList(java.util.Collections.singletonList(new SoundEffectBean(0, null, 0, null, 0, 4, 0)));
            post.creationBean.setBgMusicDuration(20);
            post.adjustPaperDurations();
            assertEquals(20, page.getMaxDuration());
            page.setSoundList(sounds);
            post.creationBean.setBgMusicDuration(0);
            post.adjustPaperDurations();
            post.binding.layoutContent.etName.setText("测试新作");
            post.binding.tvComicPost.performClick();
            assertNotNull("share page after publishing", waitFragment(runner, main, ComicPostShareFragment.class));
            assertTrue(get("renviren/createWork/getCreateWork?userId=1&workStatus=1").contains("测试新作"));
        }
    }

    @Test
    public void e12DraftSavedToServerShowsInDraftBoxAndDeletes() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, true);
            CreationV2Fragment editor = openEditor(runner, main);
            clickItem(runner.text("黑发少年", 8000));
            runner.waitFor(() -> editor.binding.creationContainer.hasData(), 8000);
            editor.binding.tvPublish.performClick();
            ComicPostFragment post = waitFragment(runner, main, ComicPostFragment.class);
            runner.waitFor(() -> post.step == 3, 8000);
            post.binding.layoutContent.etName.setText("测试草稿");
            post.binding.tvComicDraft.performClick();
            commonDialog(runner).findViewById(R.id.message_view).performClick(); // "查看草稿箱"
            assertNotNull(waitFragment(runner, main, DraftBoxFragment.class));
            runner.text("测试草稿", 8000);
            TextView seeded = runner.text("未完成的草稿", 8000);
            View row = seeded;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            row.findViewById(R.id.llDelete).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            runner.idle(1500);
            String drafts = get("renviren/createWork/getCreateWork?userId=1&workStatus=2");
            assertTrue(drafts.contains("测试草稿"));
            assertFalse("deleted on the server", drafts.contains("未完成的草稿"));
        }
    }

    @Test
    public void e11WorkReaderShowsServerWork() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, true);
            main.findViewById(R.id.bulge_second).performClick();
            clickItem(runner.text("樱花物语", 8000));
            ComicReadFragment reader = waitFragment(runner, main, ComicReadFragment.class);
            assertNotNull("a comic work opens the reader", reader);
            assertTrue("title from the server", runner.waitFor(() -> "樱花物语".contentEquals(((TextView) reader.getView().findViewById(R.id.tv_title)).getText()), 8000));
            assertTrue("author from the server", runner.waitFor(() -> "小樱".contentEquals(((TextView) reader.getView().findViewById(R.id.tv_nickname)).getText()), 8000));
            runner.text("第三格笑死", 8000); // a comment on it
            View bottom = reader.getView().findViewById(R.id.include_bottom);
            assertEquals("the bottom bar's one input is tv_comment", View.VISIBLE, bottom.findViewById(R.id.tv_comment).getVisibility());
            assertEquals(View.GONE, bottom.findViewById(R.id.layout_input).getVisibility());
            runner.screenshot(main);
            String likes = ((TextView) reader.getView().findViewById(R.id.tv_like_count)).getText().toString();
            ((TextView) reader.getView().findViewById(R.id.tv_like_count)).performClick();
            String liked = String.valueOf(Integer.parseInt(likes) + 1);
            assertTrue("the like counted", runner.waitFor(() -> liked.contentEquals(((TextView) reader.getView().findViewById(R.id.tv_like_count)).getText()), 8000));
            // its view made again without a new attach: showing it again must not crash
            reader.getParentFragmentManager().beginTransaction().detach(reader).commitNow();
            reader.getParentFragmentManager().beginTransaction().attach(reader).commitNow();
            runner.idle(500);
        }
    }

    @Test
    public void e14SearchMaterialAndAddToMine() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, true);
            CreationV2Fragment editor = openEditor(runner, main);
            runner.text("黑发少年", 8000);
            editor.binding.materialLayout.binding.searchImage.performClick();
            Dialog info = materialInfo(runner, main, "少年", "黑发少年");
            List<TextView> texts = AppRunner.find(info.getWindow().getDecorView(), TextView.class);
            assertTrue("its author, from the server", texts.stream().anyMatch(t -> "官方编辑".contentEquals(t.getText())));
            texts.stream().filter(t -> "添加到我的".contentEquals(t.getText())).findFirst().get().performClick();
            assertTrue("added to my library on the server", runner.waitFor(() -> get("getSourceMaterialByTypeId?selfFlag=1&userId=1").contains("黑发少年"), 5000));
        }
    }

    @Test
    public void e13MyMaterialLibrary() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, true);
            CreationV2Fragment editor = openEditor(runner, main);
            runner.text("黑发少年", 8000);
            editor.binding.materialLayout.binding.customImage.performClick();
            CustomMaterialFragment library = waitFragment(runner, main, CustomMaterialFragment.class);
            assertNotNull("the panel's custom button opens my material library", library);
            clickItem(runner.text("女生", 8000));
            runner.text("双马尾少女", 8000); // the copy in my library, from the server
            runner.idle(1000);
            assertFalse("no spinner left over the library", AppRunner.spinnerShows());
            clickItem(runner.text("我的角色", 8000));
            clickItem(runner.text("我的原创角色", 8000)); // my own upload in my own category
            // its page, edit, delete: confirmed (确定), the server drops it
            waitFragment(runner, main, MaterialSeeFragment.class).getView().findViewById(R.id.head_tv_right).performClick();
            waitFragment(runner, main, MaterialEditFragment.class).getView().findViewById(R.id.head_tv_right).performClick();
            commonDialog(runner).findViewById(R.id.message_view).performClick();
            assertTrue(runner.waitFor(() -> !get("getSourceMaterialByTypeId?selfFlag=1&userId=1").contains("我的原创角色"), 5000));
        }
    }

    @Test
    public void e6TextElementEditor() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner);
            CreationV2Fragment editor = openEditor(runner, main);
            runner.text("黑发少年", 8000);
            editor.binding.bottomView.itemClick(2); // the text tab
            clickItem(runner.text("纯文字", 8000));
            waitFragment(runner, main, TextEditorDialogFragment.class).getView().findViewById(R.id.iv_text_done).performClick();
            runner.idle(500);
            assertFalse("an empty text adds nothing", editor.binding.creationContainer.hasData());
            clickItem(runner.text("纯文字", 8000));
            TextEditorDialogFragment text = waitFragment(runner, main, TextEditorDialogFragment.class);
            assertNotNull("plain text opens the text editor", text);
            ((LimitScrollEditText) text.getView().findViewById(R.id.add_text_edit_text)).setText("你好");
            text.getView().findViewById(R.id.iv_text_done).performClick();
            assertTrue("the text lands on the page", runner.waitFor(() -> editor.binding.creationContainer.hasData(), 5000));
            editor.binding.ivCanvasManager.performClick(); // saves the draft
            waitFragment(runner, main, CanvasManagerFragment.class);
            StickerBean saved = CreationDbHandle.getFullCreation(DraftStore.getDraftId(), false).getPaperList().get(0).getStickerList().get(0);
            assertEquals("你好", saved.getText());
        }
    }

    /** Rule: a draft left in the editor is offered again from the publish button and reloads from the device's database. */
    @Test
    public void draftReloadsFromDeviceDatabase() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner);
            CreationV2Fragment editor = openEditor(runner, main);
            clickItem(runner.text("黑发少年", 8000));
            runner.waitFor(() -> editor.binding.creationContainer.hasData(), 8000);
            editor.binding.ivAddPage.performClick();
            editor.binding.ivCanvasManager.performClick(); // saves the draft
            waitFragment(runner, main, CanvasManagerFragment.class);
            long draft = DraftStore.getDraftId();
            assertTrue(draft > 0);
            waitFragment(runner, main, MainFragment.class).onPublishClick();
            commonDialog(runner).findViewById(R.id.message_view).performClick(); // "继续创作"
            assertTrue("the draft's pages and sticker come back", runner.waitFor(() -> {
                List<CreationV2Fragment> editors = collectAll(main, CreationV2Fragment.class);
                CreationV2Fragment reopened = editors.get(editors.size() - 1);
                return reopened != editor && reopened.creationId == draft && reopened.binding != null
                        && reopened.binding.creationContainer.getPaperSize() == 2 && reopened.binding.creationContainer.hasData();
            }, 8000));
        }
    }

    /** Rule: a material already in my library offers no second add. */
    @Test
    public void materialAlreadyMineOffersNoAdd() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner, true);
            CreationV2Fragment editor = openEditor(runner, main);
            runner.text("黑发少年", 8000);
            editor.binding.materialLayout.binding.searchImage.performClick();
            Dialog info = materialInfo(runner, main, "少女", "双马尾少女");
            assertTrue(AppRunner.find(info.getWindow().getDecorView(), TextView.class).stream().noneMatch(t -> "添加到我的".contentEquals(t.getText())));
        }
    }

    /** In material search: searches the word and opens the info of the named result. */
    private static Dialog materialInfo(AppRunner runner, Activity main, String word, String name) {
        SearchMaterialFragment search = waitFragment(runner, main, SearchMaterialFragment.class);
        assertNotNull("the panel's search opens material search", search);
        View root = search.getView();
        ((TextView) root.findViewById(R.id.edit_search_material)).setText(word);
        runner.idle(1500); // the user types (taps within 500 ms of the last one are dropped)
        root.findViewById(R.id.iv_search).performClick();
        // the result in the grid (the suggestion list above it may show the same name)
        RecyclerView results = root.findViewById(R.id.recycler_view_result);
        TextView[] result = new TextView[1];
        assertTrue("found: " + name, runner.waitFor(() -> (result[0] = AppRunner.find(results, TextView.class).stream()
                .filter(t -> name.contentEquals(t.getText())).findFirst().orElse(null)) != null, 8000));
        clickItem(result[0]);
        Dialog[] info = new Dialog[1];
        runner.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof DialogMaterialFollow && d.isShowing()) info[0] = d;
            return info[0] != null;
        }, 8000);
        assertNotNull("material info shown", info[0]);
        return info[0];
    }

    /** Rule: a draft the server keeps without a cover image (as the seeded work 4 is kept) opens in the editor with its pages. */
    @Test
    public void draftWithoutCoverOpensFromDraftBox() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            String creation = "{\"name\":\"旧版草稿\",\"paperList\":[{\"maxDuration\":3,\"soundList\":[]},{\"maxDuration\":3,\"soundList\":[]}]}";
            assertTrue(get("renviren/createWork/createCreateWork?workStatus=2&name=" + java.net.URLEncoder.encode("旧版草稿", "UTF-8")
                    + "&createWorkInfoStr=" + java.net.URLEncoder.encode(creation, "UTF-8")).contains("\"status\":1"));
            Activity main = start(runner, true);
            main.findViewById(R.id.bulge_fourth).performClick();
            clickItem(runner.text("草稿箱", 8000));
            assertNotNull(waitFragment(runner, main, DraftBoxFragment.class));
            View row = runner.text("旧版草稿", 8000);
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            row.findViewById(R.id.ll_edit).performClick();
            CreationV2Fragment editor = waitFragment(runner, main, CreationV2Fragment.class);
            assertNotNull("edit opens the editor", editor);
            assertTrue("the draft's two pages load", runner.waitFor(() -> editor.binding.creationContainer.getPaperSize() == 2, 8000));
        }
    }

    /** Rule: a page deleted in the canvas manager and then discarded (back › 放弃) stays in the draft. */
    @Test
    public void canvasManagerDiscardKeepsDeletedPage() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner);
            CreationV2Fragment editor = openEditor(runner, main);
            runner.waitFor(() -> editor.binding.creationContainer.getPaperSize() == 1, 5000);
            editor.binding.ivAddPage.performClick();
            runner.idle(500);
            editor.binding.ivCanvasManager.performClick(); // saves the draft with both pages
            CanvasManagerFragment manager = waitFragment(runner, main, CanvasManagerFragment.class);
            runner.idle(1000);
            manager.binding.rvCanvas.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
            commonDialog(runner).findViewById(R.id.message_view).performClick();
            runner.idle(800);
            manager.binding.titleBar.ivBack.performClick();
            commonDialog(runner).findViewById(R.id.message_view).performClick(); // 放弃
            assertTrue("back in the editor", runner.waitFor(() -> !manager.isAdded(), 5000));
            assertEquals("both pages still in the draft", 2, CreationDbHandle.getFullCreation(DraftStore.getDraftId(), false).getPaperList().size());
        }
    }

    /** Rule: a page added in the canvas manager and saved at once is in the draft and back in the editor. */
    @Test
    public void canvasManagerSavedAtOnceKeepsAddedPage() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner);
            CreationV2Fragment editor = openEditor(runner, main);
            runner.waitFor(() -> editor.binding.creationContainer.getPaperSize() == 1, 5000);
            editor.binding.ivCanvasManager.performClick();
            CanvasManagerFragment manager = waitFragment(runner, main, CanvasManagerFragment.class);
            manager.binding.btnAdd.performClick();
            manager.binding.titleBar.tvRight.performClick(); // 保存, at once
            assertTrue("back in the editor with both pages", runner.waitFor(() -> !manager.isAdded() && editor.binding.creationContainer.getPaperSize() == 2, 8000));
            assertEquals(2, CreationDbHandle.getFullCreation(DraftStore.getDraftId(), false).getPaperList().size());
        }
    }

    /** Rule: a typed keyword with brackets is highlighted as typed in the material suggestions. */
    @Test
    public void materialSuggestionHighlightsKeywordWithBrackets() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            assertTrue(get("uploadSourceMaterial?materialTypeId=11&url=/files/seed/mat_boy_300x500.png&name="
                    + java.net.URLEncoder.encode("表情(新)", "UTF-8")).contains("\"status\":1"));
            Activity main = start(runner, true);
            CreationV2Fragment editor = openEditor(runner, main);
            runner.text("黑发少年", 8000);
            editor.binding.materialLayout.binding.searchImage.performClick();
            SearchMaterialFragment search = waitFragment(runner, main, SearchMaterialFragment.class);
            TextView field = search.getView().findViewById(R.id.edit_search_material);
            RecyclerView suggestions = search.getView().findViewById(R.id.recycler_view_suggest);
            field.setText("表情"); // the user types on
            runner.waitFor(() -> AppRunner.find(suggestions, TextView.class).stream().anyMatch(t -> "表情(新)".contentEquals(t.getText())), 8000);
            field.setText("表情(新)");
            runner.idle(1000);
            TextView[] row = new TextView[1];
            assertTrue("suggested", runner.waitFor(() -> (row[0] = AppRunner.find(suggestions, TextView.class).stream()
                    .filter(t -> "表情(新)".contentEquals(t.getText())).findFirst().orElse(null)) != null, 8000));
            CharSequence shown = row[0].getText();
            assertTrue("the keyword is highlighted", shown instanceof android.text.Spanned
                    && ((android.text.Spanned) shown).getSpans(0, shown.length(), android.text.style.ForegroundColorSpan.class).length == 1);
        }
    }

}
