package com.renviren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;

import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.activity.message.NewAttentionFragment;
import com.renviren.ui.activity.message.UserMessageActivity;
import com.renviren.ui.activity.message.UserSystemMessageActivity;
import com.renviren.ui.fragment.main.mine.SettingActivity;
import com.renviren.ui.fragment.main.mine.address.AddressEditFragment;
import com.renviren.ui.fragment.main.mine.address.AddressManagerFragment;
import com.renviren.ui.fragment.main.mine.welfare.BargainFreeCenterFragment;
import com.renviren.ui.fragment.main.mine.welfare.BargainHelpFragment;
import com.renviren.ui.fragment.main.mine.welfare.ExchangeGiftsFragment;
import com.renviren.ui.fragment.main.mine.welfare.WelfareCenterFragment;
import com.renviren.ui.v2.post.PostV2ImageDetailsFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Settings, addresses, welfare, messages, IM and the services. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsJobsTest {

    /** Each test is a fresh install and process: no account singletons or kept records (SPUtils caches the first test's) left from an earlier test. */
    @Before
    public void freshProcess() {
        UserTokenManager.instance = null;
        app.chat.ChatAccountManager.instance = null;
        com.luck.picture.lib.tools.SPUtils.getInstance().clear();
    }

    /** From the launcher to the Mine tab, signed in as the seed user through the login screen (account and password). */
    private static Activity startSignedIn(AppRunner runner) {
        Activity main = runner.startApp();
        main.findViewById(R.id.bulge_fourth).performClick();
        signIn(runner, main, "sakura", "小樱");
        return main;
    }

    /** From the signed-out Mine tab through the login screen (account and password) back to the Mine tab. */
    private static void signIn(AppRunner runner, Activity main, String account, String nickname) {
        runner.text("点击登录", 3000).performClick();
        assertTrue(runner.waitFor(() -> runner.top() != main, 5000));
        Activity login = runner.top();
        login.findViewById(R.id.tv_account_login).performClick();
        runner.idle(300);
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_submit).performClick();
        assertTrue(runner.waitFor(() -> runner.top() == main, 8000));
        runner.text(nickname, 5000);
    }

    /** The app's own record of its IM login (the account it logged in as), once it has one. */
    private static void assertImLoggedIn(AppRunner runner) {
        assertTrue(runner.waitFor(() -> !com.luck.picture.lib.tools.SPUtils.getInstance().getString("key_chat_account").isEmpty(), 5000));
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
            startSignedIn(runner);
            mineButton(runner, 5);
            byText(runner, "广东省广州市天河区樱花路1号");
            // add: the new address reaches the server and the list
            click(runner, R.id.right_text, 1000);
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
            ShadowDialog.getLatestDialog().findViewById(R.id.message_view).performClick(); // 确定
            waitPage(runner, AddressManagerFragment.class);
            String held = post("app/user/orderUserCommunication", "type", "3");
            assertFalse(held, held.contains("上海市浦东新区"));
            assertTrue(held.contains("樱花路1号"));
        }
    }

    /** Mine › gear: the settings page from a signed-in Mine tab. */
    private static SettingActivity openSettings(AppRunner runner) {
        click(runner, R.id.iv_setting, 0);
        assertTrue(runner.waitFor(() -> runner.top() instanceof SettingActivity, 5000));
        runner.idle(500);
        return (SettingActivity) runner.top();
    }

    private static void settingsRow(AppRunner runner, SettingActivity settings, int position) {
        RecyclerView rows = settings.findViewById(R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        runner.idle(1000);
    }

    @Test
    public void settingsClearCacheAndPages() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            startSignedIn(runner);
            SettingActivity settings = openSettings(runner);
            runner.text("检查更新", 3000);
            // clear cache: the files under the cache dir go, the row shows 0.00k
            File junk = new File(settings.getCacheDir(), "junk.bin");
            Files.write(junk.toPath(), new byte[20000]);
            settingsRow(runner, settings, 0);
            assertFalse(junk.exists());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您已清理"));
            runner.text("0.00k", 3000);
            // about opens the agreement web page on the about address
            settingsRow(runner, settings, 1);
            assertTrue(runner.waitFor(() -> runner.top() != settings, 3000));
            assertTrue(runner.top().getIntent().toUri(0).contains("About"));
        }
    }

    @Test
    public void logoutClearsSessionAndIm() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = startSignedIn(runner);
            assertImLoggedIn(runner);
            // a comment notice reaches the signed-in user's IM account
            JMessageClient.receive(ConversationType.single, "comment", new TextContent("阿明 评论了你的帖子"));
            SettingActivity settings = openSettings(runner);
            View logout = settings.findViewById(R.id.button);
            assertEquals(View.VISIBLE, logout.getVisibility());
            logout.performClick();
            runner.idle(300);
            ShadowDialog.getLatestDialog().findViewById(R.id.message_view).performClick();
            runner.idle(1000);
            assertNull(UserTokenManager.getInstance().getUser());
            assertNull(app.prefs.LoginTokenStore.getLoginToken());
            settings.finish();
            // the next user on this device finds none of the last user's IM messages
            signIn(runner, main, "aming", "阿明");
            mineButton(runner, 2);
            assertTrue(runner.waitFor(() -> runner.top() instanceof UserMessageActivity, 5000));
            runner.idle(500);
            long empty = AppRunner.find(runner.top().getWindow().getDecorView(), android.widget.TextView.class).stream()
                    .filter(t -> "没有收到新的消息".contentEquals(t.getText())).count();
            assertEquals("all four rows without a message", 4, empty);
        }
    }

    @Test
    public void updateCheckOffersNewerVersionElseSaysLatestAndDownloadsIt() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            startSignedIn(runner);
            SettingActivity settings = openSettings(runner);
            PackageInfo installed = shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName());
            // the installed version is the server's newest (2): no update, the user is told so
            installed.versionCode = 2;
            ((RecyclerView) settings.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(4).itemView.performClick();
            assertTrue("a spinner while asking", settings.loadingHud != null && settings.loadingHud.isShowing());
            assertTrue(runner.waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertFalse("none with the answer", settings.loadingHud.isShowing());
            // an older install (1): the update dialog shows the server's notes
            installed.versionCode = 1;
            settingsRow(runner, settings, 4);
            assertTrue(runner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
            assertEquals("1. 修复已知问题\n2. 优化体验", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // the user takes it: the package comes down from the server
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            File apk = new File(settings.getCacheDir(), "appupdate/renviren-latest.apk");
            assertTrue(runner.waitFor(apk::isFile, 5000));
            assertInstallerOpenedOn(runner, apk);
        }
    }

    /** Once downloaded, the system installer is opened on the apk through the app's FileProvider. */
    private static void assertInstallerOpenedOn(AppRunner runner, File apk) throws Exception {
        android.content.Intent[] install = new android.content.Intent[1];
        assertTrue("installer opened", runner.waitFor(() -> {
            for (android.content.Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (android.content.Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            return install[0] != null;
        }, 8000));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content", install[0].getData().getScheme());
        assertEquals("com.renviren.module.upgrade", install[0].getData().getAuthority());
        assertTrue((install[0].getFlags() & android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install[0].getData())) {
            assertEquals(apk.length(), in.readAllBytes().length);
        }
    }

    /** An older install is offered the server's version at start, instead of the popup ad; taking it downloads the apk and opens the installer. */
    @Test
    public void startOffersUpdateAndInstallsTheDownload() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            android.app.Application app = RuntimeEnvironment.getApplication();
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
            runner.startApp();
            assertTrue(runner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
            assertEquals("1. 修复已知问题\n2. 优化体验", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertFalse("no popup ad over the update", ShadowDialog.getLatestDialog() instanceof app.ui.dialog.WelfareDialog);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            File apk = new File(app.getCacheDir(), "appupdate/renviren-latest.apk");
            assertTrue(runner.waitFor(apk::isFile, 5000));
            assertInstallerOpenedOn(runner, apk);
        }
    }

    private static android.webkit.WebView web(AppRunner runner) {
        Object page = topPage(runner);
        return AppRunner.find(((androidx.fragment.app.Fragment) page).requireView(), android.webkit.WebView.class).get(0);
    }

    private static int toasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
    }

    @Test
    public void welfareCentreOpensSignInPageAndAFailedAdStops() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            startSignedIn(runner);
            mineButton(runner, 3);
            waitPage(runner, WelfareCenterFragment.class);
            // the page is the signed-in user's (id from the server)
            assertTrue(shadowOf(web(runner)).getLastLoadedUrl().endsWith("#/userSignIn?userId=1"));
            assertSmallScrollThenLoadDropsSpinner(runner);
            // the page asks for a reward video; the ad network has none: one failed request, no retries
            WelfareCenterFragment.WelfareJsBridge bridge = (WelfareCenterFragment.WelfareJsBridge) shadowOf(web(runner)).getJavascriptInterface("Android");
            assertEquals(1, bridge.getAndroidUserId());
            int before = toasts();
            bridge.skipAndroidLookRewardVideoAd();
            runner.idle(4000);
            assertEquals(1, toasts() - before);
            assertTrue(ShadowToast.getTextOfLatestToast().contains("onError"));
        }
    }

    @Test
    public void exchangeGiftsPicksAnAddressForThePage() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            startSignedIn(runner);
            mineButton(runner, 4);
            waitPage(runner, ExchangeGiftsFragment.class);
            assertTrue(shadowOf(web(runner)).getLastLoadedUrl().endsWith("#/GoldActivity?userId=1"));
            ExchangeGiftsFragment.ExchangeJsBridge bridge = (ExchangeGiftsFragment.ExchangeJsBridge) shadowOf(web(runner)).getJavascriptInterface("Android");
            bridge.goSelectAddress();
            waitPage(runner, AddressManagerFragment.class);
            byText(runner, "广东省广州市天河区樱花路1号");
            ((RecyclerView) view(runner, R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
            waitPage(runner, ExchangeGiftsFragment.class);
            assertEquals("javascript:H5GetAddressId('1')", shadowOf(web(runner)).getLastEvaluatedJavascript());
        }
    }

    @Test
    public void bargainFreeCentreOpensABargain() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            startSignedIn(runner);
            mineButton(runner, 4);
            waitPage(runner, ExchangeGiftsFragment.class);
            ((ExchangeGiftsFragment.ExchangeJsBridge) shadowOf(web(runner)).getJavascriptInterface("Android")).goBargainFreeCenter();
            waitPage(runner, BargainFreeCenterFragment.class);
            assertTrue(shadowOf(web(runner)).getLastLoadedUrl().endsWith("#/CutRecord"));
            ((BargainFreeCenterFragment.JsBridge) shadowOf(web(runner)).getJavascriptInterface("Android")).goBargainHelp(12);
            waitPage(runner, BargainHelpFragment.class);
            assertTrue(shadowOf(web(runner)).getLastLoadedUrl().endsWith("#/cutGood?bargainId=12"));
        }
    }

    @Test
    public void imAccountFollowsTheSignedInUser() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            startSignedIn(runner);
            // first sign-in on this device: the IM account is registered, then logged in (the app records it), as the server's user id
            com.luck.picture.lib.tools.SPUtils prefs = com.luck.picture.lib.tools.SPUtils.getInstance();
            assertTrue(runner.waitFor(() -> !prefs.getString("key_chat_account").isEmpty(), 5000));
            String account = prefs.getString("key_chat_account");
            assertTrue(account, account.startsWith("1"));
            assertEquals(account, prefs.getString("key_chat_last_registered"));
        }
    }

    /** The user taps the notification the IM service showed for the message it delivered last. */
    private static void tapImNotification() throws Exception {
        android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        java.util.List<android.app.Notification> shown = shadowOf(nm).getAllNotifications();
        shown.get(shown.size() - 1).contentIntent.send();
    }

    @Test
    public void notificationClickOpensMessageCentreAndThePost() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            startSignedIn(runner);
            assertImLoggedIn(runner);
            // a comment notice on post 1 arrives in the "comment" conversation
            TextContent content = new TextContent("阿明 评论了你的帖子");
            content.getStringExtras().put("nickname", "阿明");
            content.getStringExtras().put("pushType", "2");
            content.getStringExtras().put("contentType", "1");
            content.getStringExtras().put("postingType", "1");
            content.getStringExtras().put("contentId", "1");
            content.getStringExtras().put("pushUserId", "2");
            JMessageClient.receive(ConversationType.single, "comment", content);
            tapImNotification();
            assertTrue(runner.waitFor(() -> runner.top() instanceof UserMessageActivity, 5000));
            waitPage(runner, NewAttentionFragment.class);
            assertEquals("the comment conversation in its row of the four", 4, ((me.yokeyword.fragmentation.SupportActivity) runner.top())
                    .findFragment(com.renviren.ui.activity.message.UserMessageFragment.class).adapter.getData().size());
            byText(runner, "阿明");
            ((RecyclerView) view(runner, R.id.news_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
            waitPage(runner, PostV2ImageDetailsFragment.class);
            byText(runner, "今天画了一组樱花，欢迎点评～");
        }
    }

    @Test
    public void wechatCallbackNotFromWeChatClosesAtOnce() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            runner.startApp();
            assertTrue(runner.launch(com.renviren.wxapi.WXEntryActivity.class).isFinishing());
            assertTrue(runner.launch(com.renviren.wxapi.WXPayEntryActivity.class).isFinishing());
        }
    }

    @Test
    public void addressFormRefusesIncompleteEntries() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = startSignedIn(runner);
            mineButton(runner, 5);
            click(runner, R.id.right_text, 1000);
            String[][] steps = {
                    {"", "", "", main.getString(R.string.hint_name)},
                    {"阿明", "", "", main.getString(R.string.hint_phone_number)},
                    {"阿明", "138000000021", "上海", "手机号码长度不能超过11位"},
                    {"阿明", "13800000002", "", main.getString(R.string.hint_address)}};
            for (String[] step : steps) {
                fill(runner, R.id.edit_name, step[0]);
                fill(runner, R.id.edit_phone_number, step[1]);
                fill(runner, R.id.edit_address, step[2]);
                click(runner, R.id.tv_save, 500);
                assertEquals(step[3], ShadowToast.getTextOfLatestToast());
            }
            assertTrue(topPage(runner) instanceof AddressEditFragment);
            assertFalse(post("app/user/orderUserCommunication", "type", "3").contains("阿明"));
        }
    }

    @Test
    public void systemNoticeClickOpensTheNoticeList() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            startSignedIn(runner);
            assertImLoggedIn(runner);
            JMessageClient.receive(ConversationType.single, "admin", new TextContent("系统维护通知"));
            tapImNotification();
            assertTrue(runner.waitFor(() -> runner.top() instanceof UserSystemMessageActivity, 5000));
            byText(runner, "系统维护通知");
        }
    }

    /** A deep link handed to the router activity shows the link's parameters. */
    @Test
    public void deepLinkShowsItsParameters() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            runner.startApp();
            android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse("renviren://link?open=post&id=5"));
            Activity router = org.robolectric.Robolectric.buildActivity(com.renviren.ui.activity.JMLinkRouterActivity.class, link).setup().get();
            runner.idle(200);
            String params = ((android.widget.TextView) router.findViewById(R.id.tv2)).getText().toString();
            assertTrue(params, params.contains("id - 5"));
        }
    }

    /** The event ids Umeng has stored for sending (its database's event table), in order. */
    private static java.util.List<String> umengEvents(Activity main) {
        java.util.List<String> events = new java.util.ArrayList<>();
        File db = main.getDatabasePath("ua.db");
        if (!db.exists()) return events;
        try (android.database.sqlite.SQLiteDatabase ua = android.database.sqlite.SQLiteDatabase.openDatabase(db.getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
             android.database.Cursor rows = ua.rawQuery("SELECT __e FROM __et ORDER BY id", null)) {
            while (rows.moveToNext()) events.add(rows.getString(0));
        }
        return events;
    }

    /** The app as a release build starts it: the manifest's debuggable flag is off. */
    public static class ReleaseBuild extends RenvirenApp {
        @Override
        public void onCreate() {
            getApplicationInfo().flags &= ~android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
            super.onCreate();
        }
    }

    /**
     * A release build's start sets up Umeng push under the app's key and secret, and the tab
     * events reach Umeng's store (AppStartTest checks that a debuggable build starts no Umeng).
     */
    @Test
    @Config(application = ReleaseBuild.class)
    public void releaseBuildSetsUpPushAndRecordsEvents() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = runner.startApp();
            android.content.SharedPreferences push = main.getSharedPreferences("umeng_message_state", 0);
            assertEquals(com.umeng.push.StatisticsConstant.UM_APP_ID, push.getString("KEY_UMENG_MESSAGE_APP_KEY", null));
            assertEquals(com.umeng.push.StatisticsConstant.UM_APP_PUSH_ID, push.getString("KEY_UMENG_MESSAGE_APP_SECRET", null));
            // the push registration started: the push channel holds the app's key
            assertEquals("umeng:" + com.umeng.push.StatisticsConstant.UM_APP_ID,
                    main.getSharedPreferences("Agoo_AppStore", 0).getString("agoo_app_key", null));
            // the user opens the Mine tab, goes back to Home and leaves the app: Android pauses the screen, which ends the session
            com.renviren.ui.MainFragment tabs = ((com.renviren.ui.MainActivity) main).mainFragment;
            assertTrue(runner.waitFor(() -> tabs.binding.bottomBar.oldBtn != null, 5000)); // the bar marks the first tab two seconds after start
            main.findViewById(R.id.bulge_fourth).performClick();
            assertTrue(runner.waitFor(() -> tabs.mineFragment.isResumed() && !tabs.mineFragment.isHidden(), 5000));
            main.findViewById(R.id.bulge_first).performClick();
            runner.idle(500);
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
            java.util.List<String> tabEvents = java.util.Arrays.asList("V2_MAIN_TAB_MINE", "V2_MAIN_TAB_HOME");
            runner.waitFor(() -> umengEvents(main).containsAll(tabEvents), 5000);
            java.util.List<String> events = umengEvents(main);
            events.retainAll(tabEvents);
            assertEquals(tabEvents, events);
        }
    }

    /** A chat notice left in the tray after the user signed out: tapping it opens the message centre, not a crash. */
    @Test
    public void imNotificationTappedAfterLogoutOpensMessageCentre() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            startSignedIn(runner);
            assertImLoggedIn(runner);
            JMessageClient.receive(ConversationType.single, "comment", new TextContent("阿明 评论了你的帖子"));
            SettingActivity settings = openSettings(runner);
            settings.findViewById(R.id.button).performClick();
            runner.idle(300);
            ShadowDialog.getLatestDialog().findViewById(R.id.message_view).performClick();
            runner.idle(1000);
            settings.finish();
            tapImNotification();
            assertTrue(runner.waitFor(() -> runner.top() instanceof UserMessageActivity, 5000));
        }
    }

    /** Pulling the system notice list down after its end was reached shows a notice that came since. */
    @Test
    public void systemNoticeListPullShowsANewNotice() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            startSignedIn(runner);
            assertImLoggedIn(runner);
            JMessageClient.receive(ConversationType.single, "admin", new TextContent("系统维护通知"));
            tapImNotification();
            assertTrue(runner.waitFor(() -> runner.top() instanceof UserSystemMessageActivity, 5000));
            UserSystemMessageActivity notices = (UserSystemMessageActivity) runner.top();
            byText(runner, "系统维护通知");
            runner.idle(1000);
            JMessageClient.receive(ConversationType.single, "admin", new TextContent("新版本上线通知"));
            // the pull ends in the list's own refresh listener
            java.lang.reflect.Field pulled = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            pulled.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pulled.get(notices.binding.refreshLayout)).onRefresh();
            byText(runner, "新版本上线通知");
        }
    }

    /** The default address deleted while picking one for the exchange page: back hands the page no address, not the deleted one. */
    @Test
    public void deletedDefaultAddressIsNotPickedOnBack() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            startSignedIn(runner);
            mineButton(runner, 4);
            waitPage(runner, ExchangeGiftsFragment.class);
            ((ExchangeGiftsFragment.ExchangeJsBridge) shadowOf(web(runner)).getJavascriptInterface("Android")).goSelectAddress();
            waitPage(runner, AddressManagerFragment.class);
            byText(runner, "广东省广州市天河区樱花路1号");
            ((RecyclerView) view(runner, R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit_address).performClick();
            waitPage(runner, AddressEditFragment.class);
            click(runner, R.id.right_text, 300);
            ShadowDialog.getLatestDialog().findViewById(R.id.message_view).performClick(); // 确定
            waitPage(runner, AddressManagerFragment.class);
            assertFalse(post("app/user/orderUserCommunication", "type", "3").contains("樱花路1号"));
            runner.top().onBackPressed();
            waitPage(runner, ExchangeGiftsFragment.class);
            assertNull(shadowOf(web(runner)).getLastEvaluatedJavascript());
        }
    }

    /** A link on the gifts and bargain pages to another site opens outside the app; a link to the page's own site stays in the page. Each page scrolled a little before it has loaded still drops its spinner once it loads. */
    @Test
    public void welfarePagesOpenOtherSitesOutside() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            startSignedIn(runner);
            mineButton(runner, 4);
            waitPage(runner, ExchangeGiftsFragment.class);
            assertSmallScrollThenLoadDropsSpinner(runner);
            assertOtherSiteOpensOutside(web(runner), "https://h5.app.example/app/#/GoldDetail");
            ((ExchangeGiftsFragment.ExchangeJsBridge) shadowOf(web(runner)).getJavascriptInterface("Android")).goBargainFreeCenter();
            waitPage(runner, BargainFreeCenterFragment.class);
            assertSmallScrollThenLoadDropsSpinner(runner);
            assertOtherSiteOpensOutside(web(runner), "https://h5.example/app/#/CutRules");
            ((BargainFreeCenterFragment.JsBridge) shadowOf(web(runner)).getJavascriptInterface("Android")).goBargainHelp(12);
            waitPage(runner, BargainHelpFragment.class);
            assertSmallScrollThenLoadDropsSpinner(runner);
        }
    }

    private static void assertOtherSiteOpensOutside(android.webkit.WebView web, String ownLink) {
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) ;
        assertFalse("the own site loads in the page", client.shouldOverrideUrlLoading(web, ownLink));
        assertNull(app.getNextStartedActivity());
        assertTrue("another site is not loaded in the page", client.shouldOverrideUrlLoading(web, "https://news.example/today"));
        android.content.Intent opened = app.getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://news.example/today", opened.getDataString());
    }

    /** An edit the server refuses (the address was deleted meanwhile) shows its message and leaves no spinner over the form. */
    @Test
    public void refusedAddressSaveLeavesNoSpinner() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            startSignedIn(runner);
            mineButton(runner, 5);
            ((RecyclerView) view(runner, R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit_address).performClick();
            waitPage(runner, AddressEditFragment.class);
            post("app/user/orderUserCommunication", "type", "4", "id", "1");
            click(runner, R.id.tv_save, 0);
            assertTrue(runner.waitFor(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
            runner.idle(1000);
            assertTrue(topPage(runner) instanceof AddressEditFragment);
            assertFalse("no spinner left over the form", AppRunner.spinnerShows());
        }
    }

    private static void assertSmallScrollThenLoadDropsSpinner(AppRunner runner) {
        android.webkit.WebView web = web(runner);
        assertEquals("loading", View.VISIBLE, view(runner, R.id.progressView).getVisibility());
        web.scrollTo(0, 100);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        runner.idle(300);
        assertEquals("loaded", View.GONE, view(runner, R.id.progressView).getVisibility());
    }
}
