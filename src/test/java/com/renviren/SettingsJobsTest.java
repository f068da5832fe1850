package com.renviren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renviren.ui.fragment.main.mine.address.AddressManagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** K9–K14, L1–L3, M1–M9: settings, addresses, welfare, messages, IM and the services. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsJobsTest {

    /** A returning user: the app's token store holds the seed user's token when the app starts. */
    private static Activity startSignedIn(AppRunner runner) {
        app.prefs.LoginTokenStore.saveLoginToken("seed-token-user1");
        Activity main = runner.startApp();
        main.findViewById(R.id.bulge_fourth).performClick();
        runner.text("小樱", 5000);
        return main;
    }

    /** Taps a button of the Mine tab's personal grid (scrolled into view first). */
    private static void mineButton(AppRunner runner, int position) {
        RecyclerView rv = runner.top().findViewById(R.id.rv_person);
        rv.scrollToPosition(position);
        runner.idle(300);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        runner.idle(1500);
        runner.screenshot(runner.top());
    }

    private static View byText(AppRunner runner, String text) {
        return runner.text(text, 5000);
    }

    private static String post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request request = new Request.Builder().url("http://127.0.0.1:7041/" + path).header("token", "seed-token-user1").post(body.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** A view of the page on top (the top fragment of the main screen, else the top activity). */
    @SuppressWarnings("unchecked")
    private static <V extends View> V view(AppRunner runner, int id) {
        Activity top = runner.top();
        if (top instanceof me.yokeyword.fragmentation.SupportActivity) {
            Object fragment = ((me.yokeyword.fragmentation.SupportActivity) top).getTopFragment();
            if (fragment != null) return ((androidx.fragment.app.Fragment) fragment).requireView().findViewById(id);
        }
        return top.findViewById(id);
    }

    private static Object topPage(AppRunner runner) {
        Activity top = runner.top();
        return top instanceof me.yokeyword.fragmentation.SupportActivity ? ((me.yokeyword.fragmentation.SupportActivity) top).getTopFragment() : top;
    }

    private static void waitPage(AppRunner runner, Class<?> page) {
        assertTrue("shown: " + page.getSimpleName(), runner.waitFor(() -> page.isInstance(topPage(runner)), 8000));
        runner.idle(500);
        runner.screenshot(runner.top());
    }

    private static void click(AppRunner runner, int id, long idle) {
        view(runner, id).performClick();
        runner.idle(idle);
    }

    private static void fill(AppRunner runner, int id, String text) {
        ((EditText) view(runner, id)).setText(text);
    }

    @Test
    public void addressBookAddEditDelete() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = startSignedIn(runner);
            mineButton(runner, 5);
            byText(runner, "广东省广州市天河区樱花路1号");
            // add: an empty form is refused, a full one reaches the server and the list
            click(runner, R.id.right_text, 1000);
            click(runner, R.id.tv_save, 300);
            assertEquals(main.getString(R.string.hint_name), ShadowToast.getTextOfLatestToast());
            fill(runner, R.id.edit_name, "阿明");
            fill(runner, R.id.edit_phone_number, "13800000002");
            fill(runner, R.id.edit_address, "上海市浦东新区1号");
            click(runner, R.id.tv_save, 0);
            waitPage(runner, AddressManagerFragment.class);
            byText(runner, "上海市浦东新区1号");
            assertTrue(post("app/user/orderUserCommunication", "type", "3").contains("上海市浦东新区1号"));
            // edit the new one
            RecyclerView list = view(runner, R.id.recyclerView);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit_address).performClick();
            runner.idle(1000);
            fill(runner, R.id.edit_address, "上海市浦东新区2号");
            click(runner, R.id.tv_save, 0);
            waitPage(runner, AddressManagerFragment.class);
            byText(runner, "上海市浦东新区2号");
            assertTrue(post("app/user/orderUserCommunication", "type", "3").contains("上海市浦东新区2号"));
            // delete it
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit_address).performClick();
            runner.idle(1000);
            click(runner, R.id.right_text, 300);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.cancel_view).performClick();
            waitPage(runner, AddressManagerFragment.class);
            String held = post("app/user/orderUserCommunication", "type", "3");
            assertFalse(held, held.contains("上海市浦东新区"));
            assertTrue(held.contains("樱花路1号"));
        }
    }
}
