package com.renviren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.LoginTokenStore;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.StubServer;

/** Login, and the Mine tab with its pages, from the app's start against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineJobsTest {

    @Before
    public void loggedOut() {
        // the session lives in a singleton and a cached preferences file: start each test with none
        UserTokenManager.instance = null;
        LoginTokenStore.saveLoginToken(null);
    }

    /** Logged out, the Mine header opens the login; the phone page asks the server for a code and logs in with it. */
    @Test
    public void phoneCodeLogin() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = runner.startApp();
            main.findViewById(R.id.bulge_fourth).performClick();
            runner.text("点击登录", 3000).performClick();
            openLogin(runner);
            shown(runner, R.id.tv_other_login).performClick();
            runner.idle(300);
            ((EditText) shown(runner, R.id.phone_input)).setText("13800000001");
            shown(runner, R.id.send_code_button).performClick();
            assertTrue("code sent", runner.waitFor(() -> StubServer.lastSmsCode("13800000001") != null, 5000));
            ((EditText) shown(runner, R.id.code_input)).setText(StubServer.lastSmsCode("13800000001"));
            assertTrue("login closed", runner.waitFor(() -> runner.top() == main, 10000));
            runner.text("小樱", 5000);
            assertEquals("小樱", api("user/getUserByToken?token=" + LoginTokenStore.getLoginToken()).getAsJsonObject("data").get("nickname").getAsString());
            runner.screenshot(main);
        }
    }

    /** Account and password from the account page. */
    @Test
    public void passwordLogin() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = runner.startApp();
            main.findViewById(R.id.bulge_fourth).performClick();
            runner.text("点击登录", 3000).performClick();
            openLogin(runner);
            shown(runner, R.id.tv_account_login).performClick();
            runner.idle(300);
            ((EditText) shown(runner, R.id.et_account)).setText("aming");
            ((EditText) shown(runner, R.id.et_password)).setText("123456");
            shown(runner, R.id.btn_submit).performClick();
            assertTrue("login closed", runner.waitFor(() -> runner.top() == main, 10000));
            runner.text("阿明", 5000);
        }
    }

    /** Rules: WeChat login needs the agreement accepted and the WeChat app; an empty code is refused before anything is sent; a wrong code and a wrong password are refused by the server. */
    @Test
    public void loginRefusals() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = runner.startApp();
            main.findViewById(R.id.bulge_fourth).performClick();
            runner.text("点击登录", 3000).performClick();
            Activity login = openLogin(runner);
            shown(runner, R.id.ll_agreement).performClick();
            shown(runner, R.id.btn_wechat_login).performClick();
            runner.idle(300);
            assertEquals("请同意用户协议！", ShadowToast.getTextOfLatestToast());
            shown(runner, R.id.ll_agreement).performClick();
            shown(runner, R.id.btn_wechat_login).performClick();
            runner.idle(300);
            assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
            shown(runner, R.id.tv_other_login).performClick();
            runner.idle(300);
            ((EditText) shown(runner, R.id.phone_input)).setText("13800000002");
            shown(runner, R.id.next_button).performClick();
            runner.idle(300);
            assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
            shown(runner, R.id.send_code_button).performClick();
            assertTrue(runner.waitFor(() -> StubServer.lastSmsCode("13800000002") != null, 5000));
            String wrong = StubServer.lastSmsCode("13800000002").equals("1111") ? "2222" : "1111";
            ((EditText) shown(runner, R.id.code_input)).setText(wrong);
            assertTrue(runner.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
            shown(runner, R.id.switch_account_login).performClick();
            runner.idle(300);
            ((EditText) shown(runner, R.id.et_account)).setText("aming");
            ((EditText) shown(runner, R.id.et_password)).setText("654321");
            shown(runner, R.id.btn_submit).performClick();
            assertTrue(runner.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertTrue("still on the login", runner.top() == login && !login.isFinishing());
            assertNull(LoginTokenStore.getLoginToken());
        }
    }

    /** Rule: a kept token the server no longer knows (status 7) logs out: the token is dropped and Mine asks to log in. */
    @Test
    public void expiredTokenLogsOut() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            startLoggedIn(runner, "token-from-an-old-session");
            runner.text("点击登录", 5000);
            assertTrue(runner.waitFor(() -> LoginTokenStore.getLoginToken() == null, 3000));
            assertNull(UserTokenManager.getInstance().getUser());
        }
    }

    /** The Mine tab shows the logged-in user, counts and circles as the server holds them. */
    @Test
    public void mineOverview() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = startLoggedIn(runner, "seed-token-user1");
            runner.text("小樱", 5000);
            JsonObject num = api("user/getUserFollowAndFollowedAndLikeNum?userId=1").getAsJsonObject("data");
            assertEquals(num.get("followUserCount").getAsString(), ((TextView) shown(runner, R.id.tv_attention_num)).getText().toString());
            assertEquals(num.get("userFollowCount").getAsString(), ((TextView) shown(runner, R.id.tv_fans_num)).getText().toString());
            assertEquals(num.get("getLikesCount").getAsString(), ((TextView) shown(runner, R.id.tv_like_num)).getText().toString());
            runner.text("日常分享", 3000);
            assertEquals("the user's 3 circles side by side", 3, ((RecyclerView) shown(runner, R.id.rv_circle)).getChildCount());
        }
    }

    /** Edit profile, nickname: the new name reaches the server and shows on the profile page. */
    @Test
    public void editNickname() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = startLoggedIn(runner, "seed-token-user1");
            runner.text("小樱", 5000);
            main.findViewById(R.id.tv_person_info).performClick();
            runner.text("喜欢画画的小樱", 5000);
            runner.text("2000年04月01日", 3000);
            clickItem(shown(runner, R.id.personal_list_recycler), 1);
            runner.idle(1000);
            EditText name = (EditText) shown(runner, R.id.et_name);
            assertEquals("小樱", name.getText().toString());
            name.setText("樱花小樱");
            shown(runner, R.id.tv_confirm).performClick();
            assertTrue("back on the profile", runner.waitFor(() -> !name.isShown(), 5000));
            runner.text("樱花小樱", 5000);
            assertEquals("樱花小樱", api("user/getUserInfo?userId=1").getAsJsonObject("data").get("nickname").getAsString());
            // tags: pick one more and save
            clickItem(shown(runner, R.id.personal_list_recycler), 6);
            ((View) runner.text("气质", 5000).getParent()).performClick();
            shown(runner, R.id.tv_right).performClick();
            assertTrue("tags saved", runner.waitFor(() -> serverHas("user/getUserInfo?userId=1", "气质"), 5000));
        }
    }

    /** The header opens the user's home page with the profile and posts from the server, and no spinner left over it; rebuilt after the process ended, it lists them again. */
    @Test
    public void userHomePage() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = startLoggedIn(runner, "seed-token-user1");
            runner.text("小樱", 5000);
            main.findViewById(R.id.iv_header).performClick();
            runner.text("喜欢画画的小樱", 5000);
            runner.text("公园里的速写三张", 5000);
            runner.text("樱花物语", 5000);
            runner.idle(1000);
            assertFalse("no spinner left over the page", AppRunner.spinnerShows());
            // the main screen built anew from its saved state, as after the process ended: no page state kept in memory
            android.os.Bundle saved = new android.os.Bundle();
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, saved);
            runner.stack.set(runner.stack.size() - 1, org.robolectric.Robolectric.buildActivity(com.renviren.ui.MainActivity.class, main.getIntent()).setup(saved).get());
            runner.text("喜欢画画的小樱", 5000);
            runner.text("公园里的速写三张", 5000);
        }
    }

    /** The follow count opens the users followed, the fans count the fans; a fan's home page follows back. */
    @Test
    public void followAndFans() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = startLoggedIn(runner, "seed-token-user1");
            runner.text("小樱", 5000);
            main.findViewById(R.id.ll_attention).performClick();
            runner.text("我的关注", 5000);
            runner.text("阿明", 5000);
            main.onBackPressed();
            runner.idle(800);
            main.findViewById(R.id.ll_fans).performClick();
            runner.text("共 2 人", 5000);
            runner.text("Luna", 5000);
            clickItem(shown(runner, R.id.recyclerView), 0);
            runner.text("猫和游戏", 5000);
            shown(runner, R.id.tv_follow).performClick();
            assertTrue("followed on the server", runner.waitFor(() -> serverHas(FOLLOWS, "Luna"), 5000));
            // More, blacklist: the server blocks her, which also ends the follow
            shown(runner, R.id.iv_more).performClick();
            runner.idle(300);
            ShadowDialog.getLatestDialog().findViewById(R.id.blacklist_text).performClick();
            assertTrue("blocked on the server", runner.waitFor(() -> !serverHas(FOLLOWS, "Luna"), 5000));
        }
    }

    /** My posts lists the user's posts from the server, opens one, and deleting one removes it there. */
    @Test
    public void myPosts() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = startLoggedIn(runner, "seed-token-user1");
            runner.text("小樱", 5000);
            clickItem(main.findViewById(R.id.rv_person), 1);
            runner.text("我的帖子", 5000);
            TextView post = runner.text("公园里的速写三张", 5000);
            // open it: its details come from the server
            clickItem(shown(runner, R.id.dynamic_list), 0);
            assertTrue("details shown", runner.waitFor(() -> {
                for (TextView v : AppRunner.find(runner.top().getWindow().getDecorView(), TextView.class))
                    if (v.getText().toString().startsWith("转载于2024-12-26")) return true;
                return false;
            }, 5000));
            main.onBackPressed();
            runner.idle(800);
            clickItemChild(shown(runner, R.id.dynamic_list), 0, R.id.iv_delete);
            assertTrue("deleted post gone", runner.waitFor(() -> !post.isShown() || !"公园里的速写三张".contentEquals(post.getText()), 5000));
            String left = api("postings/getPostingByUser?userId=1&currentUserId=1").toString();
            assertTrue(left, left.contains("春日樱花练习") && !left.contains("周末速写"));
        }
    }

    /** My works lists the user's works from the server; deleting one removes it there. */
    @Test
    public void myWorks() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = startLoggedIn(runner, "seed-token-user1");
            runner.text("小樱", 5000);
            clickItem(main.findViewById(R.id.rv_create), 0);
            runner.text("我的作品", 5000);
            TextView work = runner.text("樱花物语", 5000);
            // more, delete, confirm: the server drops the work
            clickItemChild(shown(runner, R.id.creation_list), 0, R.id.creMore);
            runner.idle(300);
            org.robolectric.Shadows.shadowOf(runner.top().getApplication()).getLatestListPopupWindow().performItemClick(0);
            runner.idle(300);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertTrue("deleted work gone", runner.waitFor(() -> !work.isShown() || !"樱花物语".contentEquals(work.getText()), 5000));
            assertTrue(!api("renviren/createWork/getCreateWork?userId=1").toString().contains("樱花物语"));
        }
    }

    /** The likes count opens the posts the user liked. */
    @Test
    public void myLikes() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = startLoggedIn(runner, "seed-token-user1");
            runner.text("小樱", 5000);
            main.findViewById(R.id.ll_like).performClick();
            runner.text("我的喜欢", 5000);
            runner.text("主子今天也很可爱", 5000);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The app started with a session token kept from an earlier login, on the Mine tab. */
    private static Activity startLoggedIn(AppRunner runner, String token) {
        LoginTokenStore.saveLoginToken(token);
        Activity main = runner.startApp();
        main.findViewById(R.id.bulge_fourth).performClick();
        runner.idle(1500);
        return main;
    }

    private static Activity openLogin(AppRunner runner) {
        assertTrue("login opened", runner.waitFor(() -> runner.top() instanceof LoginActivity, 5000));
        runner.idle(500);
        return runner.top();
    }

    /** The shown view with this id on the top screen. */
    private static View shown(AppRunner runner, int id) {
        for (View v : AppRunner.find(runner.top().getWindow().getDecorView(), View.class)) if (v.getId() == id) return v;
        throw new AssertionError("not shown: " + runner.top().getResources().getResourceEntryName(id));
    }

    private static void clickItem(View list, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no item " + position);
        holder.itemView.performClick();
    }

    private static void clickItemChild(View list, int position, int childId) {
        RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no item " + position);
        holder.itemView.findViewById(childId).performClick();
    }

    private static final String FOLLOWS = "user/getUserFollow?userId=1&type=1";

    /** Whether the server's answer to this read holds the text. */
    private static boolean serverHas(String path, String text) {
        try {
            return api(path).toString().contains(text);
        } catch (Exception e) {
            return false;
        }
    }

    /** A read from the server over HTTP, as the app's API answers it. */
    private static JsonObject api(String path) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:7041/api/" + path).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** A province the server lists without cities is picked as the profile's place; it reaches the server. */
    @Test
    public void pickProvinceWithoutCities() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            java.lang.reflect.Field db = runner.server.getClass().getDeclaredField("db");
            db.setAccessible(true);
            java.lang.reflect.Method table = db.get(runner.server).getClass().getDeclaredMethod("t", String.class);
            table.setAccessible(true);
            @SuppressWarnings("unchecked")
            java.util.List<JsonObject> cities = (java.util.List<JsonObject>) table.invoke(db.get(runner.server), "cities");
            cities.add(JsonParser.parseString("{\"id\":8,\"code\":\"710000\",\"name\":\"台湾省\",\"parentCode\":\"0\",\"type\":1}").getAsJsonObject());
            Activity main = startLoggedIn(runner, "seed-token-user1");
            runner.text("小樱", 5000);
            main.findViewById(R.id.tv_person_info).performClick();
            runner.text("喜欢画画的小樱", 5000);
            // the row opens the picker once the server's city list has arrived
            assertTrue("city picker shown", runner.waitFor(() -> {
                android.app.Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing() && !AppRunner.find(d.getWindow().getDecorView(), com.contrarywind.view.WheelView.class).isEmpty()) return true;
                clickItem(shown(runner, R.id.personal_list_recycler), 3);
                return false;
            }, 8000));
            runner.idle(500);
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            com.contrarywind.view.WheelView provinces = AppRunner.find(picker, com.contrarywind.view.WheelView.class).get(0);
            // a tap three rows below the centre row picks the fourth province
            float y = provinces.getHeight() / 2f + 3 * provinces.getHeight() / 7f;
            long t = android.os.SystemClock.uptimeMillis();
            provinces.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, provinces.getWidth() / 2f, y, 0));
            provinces.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, provinces.getWidth() / 2f, y, 0));
            runner.idle(1000);
            for (TextView b : AppRunner.find(picker, TextView.class)) if ("确定".contentEquals(b.getText())) b.performClick();
            assertTrue("the province reaches the server", runner.waitFor(() -> serverHas("user/getUserInfo?userId=1", "台湾省"), 5000));
        }
    }

    /** Deleting an own post from its page shows the wait dialog while the server deletes it. */
    @Test
    public void ownPostPageShowsWaitWhileDeleting() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = startLoggedIn(runner, "seed-token-user1");
            runner.text("小樱", 5000);
            clickItem(main.findViewById(R.id.rv_person), 1);
            runner.text("公园里的速写三张", 5000);
            clickItem(shown(runner, R.id.dynamic_list), 0);
            me.yokeyword.fragmentation.SupportActivity host = (me.yokeyword.fragmentation.SupportActivity) main;
            assertTrue(runner.waitFor(() -> host.getTopFragment() instanceof com.renviren.ui.v2.post.PostV2ImageDetailsFragment, 5000));
            runner.idle(1000);
            ((androidx.fragment.app.Fragment) host.getTopFragment()).requireView().findViewById(R.id.iv_more).performClick();
            runner.idle(300);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_second).performClick();
            android.app.Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue("a wait dialog while deleting", wait instanceof android.app.ProgressDialog && wait.isShowing());
            assertTrue("gone once deleted", runner.waitFor(() -> !wait.isShowing(), 5000));
            assertTrue(!api("postings/getPostingByUser?userId=1&currentUserId=1").toString().contains("周末速写"));
        }
    }
}
