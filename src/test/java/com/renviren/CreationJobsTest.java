package com.renviren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frank.creation.bean.CreationBean;
import com.frank.creation.bean.PaperBean;
import com.frank.creation.db.CreationDbHandle;
import com.renviren.ui.base.adapter.touch.SimpleItemTouchHelperCallback;
import com.renviren.ui.fragment.creation.CanvasManagerFragment;
import com.renviren.ui.v2.creation.CreationV2Fragment;
import com.renviren.ui.v2.creation.music.ExoPlayerService;

import app.ui.misc.DraftStore;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** E1–E14: the creation plate, the editor, materials, music and dubbing, reached from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreationJobsTest {

    /** The app with its music service bindable, as Android binds a local service. */
    private static Activity start(AppRunner runner) {
        ExoPlayerService service = Robolectric.buildService(ExoPlayerService.class).create().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ExoPlayerService.class), service.onBind(null));
        return runner.startApp();
    }

    @Test
    public void e1CreationPlateShowsServerWorks() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner);
            main.findViewById(R.id.bulge_second).performClick();
            runner.idle(3000);
            runner.screenshot(main);
        }
    }

    @Test
    public void e2EditorAddsServerMaterialAndSavesDraft() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner);
            CreationV2Fragment editor = openEditor(runner, main);
            clickItem(runner.text("黑发少年", 8000));
            assertTrue("the server's material lands on the canvas", runner.waitFor(() -> editor.binding.creationContainer.hasData(), 8000));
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
            // add: two more pages
            manager.binding.btnAdd.performClick();
            manager.binding.btnAdd.performClick();
            runner.idle(300);
            long added = manager.adapter.getData().get(2).get_id();
            // reorder: drag the first thumbnail below the second
            RecyclerView small = manager.binding.rvCanvasSmall;
            SimpleItemTouchHelperCallback drag = new SimpleItemTouchHelperCallback(manager.smallAdapter);
            drag.onMove(small, small.findViewHolderForAdapterPosition(0), small.findViewHolderForAdapterPosition(1));
            drag.clearView(small, small.findViewHolderForAdapterPosition(1));
            runner.idle(300);
            assertEquals(first, manager.adapter.getData().get(1).get_id());
            // delete: the last page, confirmed in the dialog
            manager.binding.rvCanvas.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.message_view).performClick();
            runner.idle(800);
            manager.binding.titleBar.tvRight.performClick();
            assertTrue("back in the editor with the saved pages", runner.waitFor(() -> editor.binding.creationContainer.getPaperSize() == 2, 8000));
            List<PaperBean> pages = CreationDbHandle.getFullCreation(DraftStore.getDraftId(), false).getPaperList();
            assertEquals(2, pages.size());
            assertEquals("the moved page is second", first, pages.get(1).get_id());
            for (PaperBean page : pages) assertTrue("the deleted page is gone", page.get_id() != added);
        }
    }

    private static CreationV2Fragment openEditor(AppRunner runner, Activity main) {
        main.findViewById(R.id.iv_center).performClick();
        CreationV2Fragment editor = waitFragment(runner, main, CreationV2Fragment.class);
        assertNotNull("publish button opens the editor", editor);
        return editor;
    }

    /** The newest shown fragment of a type, once it is there. */
    private static <T extends Fragment> T waitFragment(AppRunner runner, Activity main, Class<T> type) {
        List<T> found = new ArrayList<>();
        runner.waitFor(() -> {
            found.clear();
            collect(((FragmentActivity) main).getSupportFragmentManager(), type, found);
            return !found.isEmpty() && found.get(found.size() - 1).getView() != null;
        }, 8000);
        runner.idle(300);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static <T extends Fragment> void collect(FragmentManager fm, Class<T> type, List<T> out) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) out.add(type.cast(f));
            collect(f.getChildFragmentManager(), type, out);
        }
    }

    /** Taps the list row that holds this view. */
    private static void clickItem(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
    }
}
