package com.renviren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renviren.ui.MainActivity;
import com.renviren.ui.MainFragment;
import com.renviren.ui.activity.h5.H5CommonFragment;
import com.renviren.ui.activity.splash.FirstActivity;
import com.renviren.ui.fragment.main.home.HomeCreationFragment;
import com.renviren.ui.fragment.main.home.HomeNovelFragment;
import com.renviren.ui.fragment.main.mine.welfare.BargainHelpFragment;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.creation.CreationV2Fragment;
import com.renviren.ui.v2.creation.music.ExoPlayerService;
import com.renviren.ui.v2.home.HomeChoiceFragment;
import com.renviren.ui.v2.home.HomeCircleWaterfallVideoFragment;
import com.renviren.ui.v2.home.HomeCommonFragment;
import com.renviren.ui.v2.home.HomeFollowFragmentK;
import com.renviren.ui.v2.main.HomeFragment;
import com.renviren.ui.v2.post.HomeV2VideoFragment;
import com.renviren.ui.v2.post.PostActivity;
import com.renviren.ui.v2.post.PostV2ImageDetailsFragment;
import com.renviren.ui.v2.search.GlobalSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import app.base.core.util.PreferenceHelper;
import app.prefs.LoginTokenStore;
import app.readtime.ReadTimeManager;
import app.ui.dialog.SelectPublishDialog;
import app.ui.dialog.WelfareDialog;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import me.yokeyword.fragmentation.SupportActivity;

/** The shell around the tabs and the Home tab, each reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest {

    /** Each test starts a fresh install: no session left in memory by an earlier test. */
    @org.junit.Before
    public void freshSession() {
        com.renviren.module.login.UserTokenManager.instance = null;
        LoginTokenStore.saveLoginToken(null);
    }

    /** The bar carries the server's tab names; the four tabs switch the shown tab; two backs leave. */
    @Test
    public void bottomBarSwitchesTabs() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            runner.startApp();
            MainFragment main = ((MainActivity) runner.top()).mainFragment;
            assertTrue(runner.waitFor(() -> main.binding.bottomBar.oldBtn != null, 5000)); // the bar marks the first tab two seconds after start
            textIn(runner, () -> main.binding.bottomBar, "圈子"); // the server's tab names
            main.binding.bottomBar.binding.bulgeSecond.performClick();
            assertTrue(runner.waitFor(() -> !main.homeCreationFragment.isHidden() && main.homeFragment.isHidden(), 3000));
            textIn(runner, () -> main.homeCreationFragment.getView(), "樱花物语");
            main.binding.bottomBar.binding.bulgeThird.performClick();
            assertTrue(runner.waitFor(() -> !main.homeCircleFragment.isHidden() && main.homeCreationFragment.isHidden(), 3000));
            textIn(runner, () -> main.homeCircleFragment.getView(), "二次元画师");
            main.binding.bottomBar.binding.bulgeFourth.performClick();
            assertTrue(runner.waitFor(() -> !main.mineFragment.isHidden() && main.homeCircleFragment.isHidden(), 3000));
            main.binding.bottomBar.binding.bulgeFirst.performClick();
            assertTrue(runner.waitFor(() -> !main.homeFragment.isHidden() && main.mineFragment.isHidden(), 3000));
            assertEquals(0, main.binding.bottomBar.getOldCheckIndex());


            // the first back only warns; a second one within two seconds leaves the app
            runner.top().onBackPressed();
            assertFalse(runner.top().isFinishing());
            runner.top().onBackPressed();
            assertTrue(runner.top().isFinishing());
        }
    }

    /** Rule: the tab shown first is the one the server's start config names (1-based; 3 is the circle tab). */
    @Test
    public void firstTabFromServerConfig() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            HomeJobsTest.<JsonObject>store(runner, "cfgObject", "splash").addProperty("firstPageType", 3);
            runner.startApp();
            MainFragment main = ((MainActivity) runner.top()).mainFragment;
            assertTrue(runner.waitFor(() -> !main.homeCircleFragment.isHidden() && main.homeFragment.isHidden(), 3000));
            assertTrue(runner.waitFor(() -> main.binding.bottomBar.getOldCheckIndex() == 2, 3000));
        }
    }

    /** The centre button of the bar opens the creation editor. */
    @Test
    public void centreButtonOpensCreationEditor() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            runner.startApp();
            bindPlayerService();
            ((MainActivity) runner.top()).mainFragment.binding.bottomBar.binding.ivCenter.performClick();
            assertTrue("creation editor opened", runner.waitFor(() -> top(runner) instanceof CreationV2Fragment, 5000));
        }
    }

    /** The server's popup ad shows once after start; tapping it opens its target post. */
    @Test
    public void popupAdOpensItsTarget() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            PreferenceHelper.getInstance().put("id_key", -1);
            runner.startApp();
            assertTrue("popup ad", runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WelfareDialog
                    && ShadowDialog.getLatestDialog().isShowing(), 5000));
            WelfareDialog dialog = (WelfareDialog) ShadowDialog.getLatestDialog();
            assertEquals("the shown ad is remembered", 2, PreferenceHelper.getInstance().getInt("id_key", -1));
            dialog.getImageView().performClick();
            assertFalse(dialog.isShowing());
            assertTrue("ad target", runner.waitFor(() -> top(runner) instanceof PostV2ImageDetailsFragment, 5000));

            // the same ad is not shown again at the next start
            runner.launch(FirstActivity.class);
            assertTrue(runner.waitFor(() -> runner.top() instanceof MainActivity && runner.top() != runner.stack.get(0), 10000));
            runner.idle(2000);
            assertTrue(ShadowDialog.getLatestDialog() == dialog);
        }
    }

    /** At a later start the splash shows the server's ad; a tap on it opens the ad's page once the home feed loads. */
    @Test
    public void splashAdTapOpensTarget() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            runner.startApp();
            FirstActivity splash = runner.launch(FirstActivity.class);
            assertTrue("ad countdown", runner.waitFor(() -> splash.binding.countDownText.getVisibility() == View.VISIBLE
                    && splash.binding.countDownText.getText().toString().endsWith("跳过"), 8000));
            View frame = splash.binding.splashFrame;
            assertTrue("the cover fills the splash screen", frame.isShown() && frame.getHeight() == splash.binding.getRoot().getHeight()
                    && splash.binding.splashImage.getHeight() == frame.getHeight());
            assertTrue("the countdown over the cover", splash.binding.countDownText.getParent() == frame && splash.binding.countDownText.isShown());
            splash.binding.splashImage.performClick();
            assertTrue(runner.waitFor(() -> runner.top() instanceof MainActivity && runner.top() != runner.stack.get(0), 8000));
            assertTrue("ad page", runner.waitFor(() -> top(runner) instanceof H5CommonFragment, 8000));
            assertTrue(top(runner).getArguments().toString().contains("https://renviren.example/activity/spring"));
        }
    }

    /** A bargain code on the clipboard opens the bargain page at start and is cleared. */
    @Test
    public void clipboardBargainOpensHelpPage() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("code", "renviren@1@"));
            runner.startApp();
            assertTrue("bargain page", runner.waitFor(() -> top(runner) instanceof BargainHelpFragment, 5000));
            assertEquals(" ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    /** After 15 minutes in the app a signed-in user's reading points reach the server. */
    @Test
    public void readTimeEarnsPoints() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ReadTimeManager manager = ReadTimeManager.getInstance();
        manager.release();
        manager.rewardReady = manager.rewardGiven = false;
        try (AppRunner runner = new AppRunner()) {
            LoginTokenStore.saveLoginToken("seed-token-user1");
            runner.startApp();
            clock.advanceTimeBy(899, TimeUnit.SECONDS);
            runner.idle(500);
            assertTrue(events(runner, 3).isEmpty());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            assertTrue(runner.waitFor(() -> manager.rewardGiven, 5000));
            List<JsonObject> rewarded = events(runner, 3);
            assertEquals(1, rewarded.size());
            assertEquals(1, rewarded.get(0).get("userId").getAsLong());
        } finally {
            RxJavaPlugins.reset();
            manager.release();
        }
    }

    /** Rule: a signed-out user earns nothing; the reward waits for the next screen after sign-in. */
    @Test
    public void readTimeGivesNoPointsSignedOut() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ReadTimeManager manager = ReadTimeManager.getInstance();
        manager.release();
        manager.rewardReady = manager.rewardGiven = false;
        try (AppRunner runner = new AppRunner()) {
            runner.startApp();
            clock.advanceTimeBy(900, TimeUnit.SECONDS);
            runner.idle(1000);
            assertTrue(manager.rewardReady);
            assertFalse(manager.rewardGiven);
            assertTrue(events(runner, 3).isEmpty());
        } finally {
            RxJavaPlugins.reset();
            manager.release();
        }
    }

    /** The server's plates become Home tabs after follow and choice; each plate type opens its own page. */
    @Test
    public void plateTabsSwitchPages() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            runner.startApp();
            HomeFragment home = home(runner);
            assertEquals(1, home.binding.viewPager.getCurrentItem());
            assertTrue(page(runner) instanceof HomeChoiceFragment);
            Object[][] tabs = {{"动漫", HomeCommonFragment.class}, {"视频", HomeCircleWaterfallVideoFragment.class},
                    {"创作", HomeCreationFragment.class}, {"小说", HomeNovelFragment.class}, {"关注", HomeFollowFragmentK.class}};
            for (Object[] tab : tabs) {
                tapTitle(runner, (String) tab[0]);
                assertTrue((String) tab[0], runner.waitFor(() -> ((Class<?>) tab[1]).isInstance(page(runner)), 3000));
            }
            assertEquals(0, home.binding.viewPager.getCurrentItem());
            // another screen can ask for a tab through the bus
            app.common.base.event.bus.LiveDataBus.get().with("change_home_tab", Integer.class).postValue(1);
            assertTrue(runner.waitFor(() -> home.binding.viewPager.getCurrentItem() == 1, 3000));
        }
    }

    /** Rule: news in the circles flags the follow tab (red dot); going back to the choice tab tells the server it was seen. */
    @Test
    public void followTabRedDot() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            List<JsonObject> circles = store(runner, "t", "circles");
            circles.get(0).addProperty("createTime", System.currentTimeMillis());
            runner.startApp();
            HomeFragment home = home(runner);
            assertTrue("news flagged", runner.waitFor(() -> home.hasRedPoint && home.titleViews != null, 3000));
            assertTrue("red dot on the follow tab", runner.waitFor(() -> AppRunner.find(home.titleViews.get(0), android.widget.ImageView.class).stream().anyMatch(v -> v.getWidth() > 0), 3000));
            tapTitle(runner, "关注");
            assertTrue("the dot goes once seen", AppRunner.find(home.titleViews.get(0), android.widget.ImageView.class).isEmpty());
            runner.idle(500);
            assertTrue(events(runner, "clickFocus").isEmpty());
            tapTitle(runner, "精选");
            assertTrue("seen reported", runner.waitFor(() -> !events(runner, "clickFocus").isEmpty(), 5000));
            assertFalse(home.hasRedPoint);
        }
    }

    /** The follow tab lists posts from the user's circles and followed people, and recommends people to follow. */
    @Test
    public void followFeedShowsPosts() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            LoginTokenStore.saveLoginToken("seed-token-user1");
            runner.startApp();
            tapTitle(runner, "关注");
            textIn(runner, () -> pageView(runner), "主子今天也很可爱");
            // the recommended row offers people the user does not follow yet; following one takes them off it
            View row = itemOf(textIn(runner, () -> pageView(runner).findViewById(R.id.recycler_view_follow), "官方编辑"));
            runner.screenshot(runner.top());
            row.findViewById(R.id.item_tv_follow).performClick();
            assertTrue("followed on the server", runner.waitFor(() -> follows(runner, 1, 4), 5000));
            assertTrue(runner.waitFor(() -> AppRunner.find(pageView(runner).findViewById(R.id.recycler_view_follow), TextView.class)
                    .stream().noneMatch(v -> "官方编辑".contentEquals(v.getText())), 3000));
        }
    }

    /** The choice tab shows the server's banner and featured posts; a slide and a post open their pages. */
    @Test
    public void choiceFeedOpensPost() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            runner.startApp();
            // the banner shows the server's two featured slides; the one on screen opens its target
            assertTrue("both of the server's slides", tapSlide(runner) >= 2);
            assertTrue("banner target", runner.waitFor(() -> top(runner) instanceof com.renviren.ui.v2.circle.CircleDetailFragment
                    || top(runner) instanceof com.renviren.ui.v2.post.PostV2VideoDetailsFragment, 5000));
            ((SupportActivity) runner.top()).onBackPressedSupport();
            assertTrue(runner.waitFor(() -> top(runner) instanceof MainFragment, 3000));
            itemOf(textIn(runner, () -> pageView(runner), "今天画了一组樱花，欢迎点评～")).performClick();
            assertTrue("post detail", runner.waitFor(() -> top(runner) instanceof PostV2ImageDetailsFragment, 5000));
        }
    }

    /** A plate tab lists only that plate's posts, under its banner. */
    @Test
    public void plateFeedShowsItsPosts() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            runner.startApp();
            tapTitle(runner, "动漫");
            textIn(runner, () -> pageView(runner), "这季度的新番你们追了哪些？");
            runner.screenshot(runner.top());
            for (TextView v : AppRunner.find(pageView(runner), TextView.class))
                assertFalse("post of another plate", "今天画了一组樱花，欢迎点评～".contentEquals(v.getText()));
            // the plate's banner slide opens the circle it features
            assertTrue(runner.waitFor(() -> !AppRunner.find(pageView(runner), com.pager.xbanner.XBanner.class).isEmpty(), 3000));
            assertEquals(1, tapSlide(runner));
            assertTrue("banner target", runner.waitFor(() -> top(runner) instanceof com.renviren.ui.v2.circle.CircleDetailFragment, 5000));
        }
    }

    /** The video tab shows a waterfall of video posts; an item opens the vertical video pager, whose comment button shows the post's comments, with no spinner once they have loaded. */
    @Test
    public void videoWaterfallOpensPager() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            runner.startApp();
            tapTitle(runner, "视频");
            itemOf(textIn(runner, () -> pageView(runner), "游戏实况片段")).performClick();
            assertTrue("video pager", runner.waitFor(() -> top(runner) instanceof HomeV2VideoFragment, 5000));
            Fragment pager = top(runner);
            // the post handed to the pager, rebuilt from a parcel as after the app is restored, keeps its video and topics
            com.xy51.libcommon.bean.PostingBean sent = pager.getArguments().getParcelable("param_bean");
            android.os.Parcel parcel = android.os.Parcel.obtain();
            parcel.writeParcelable(sent, 0);
            parcel.setDataPosition(0);
            com.xy51.libcommon.bean.PostingBean rebuilt = parcel.readParcelable(com.xy51.libcommon.bean.PostingBean.class.getClassLoader());
            assertEquals(new com.google.gson.Gson().toJson(sent), new com.google.gson.Gson().toJson(rebuilt));
            runner.screenshot(runner.top());
            View first = firstItem(runner, pager.getView());
            first.findViewById(R.id.ll_comment).performClick();
            assertTrue("the post's comments", runner.waitFor(() -> ShadowDialog.getLatestDialog() != null && !AppRunner.find(
                    ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).stream()
                    .filter(v -> "这波操作太秀了".contentEquals(v.getText())).findAny().isEmpty(), 5000));
            runner.idle(500);
            assertEquals("no spinner once they have loaded", View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.rl_progress).getVisibility());
        }
    }

    /** Search shows recommended circles, finds posts for a keyword and keeps it in the history. */
    @Test
    public void searchFindsPostsAndKeepsHistory() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            runner.startApp();
            home(runner).binding.searchImage.performClick();
            assertTrue(runner.waitFor(() -> top(runner) instanceof GlobalSearchFragment, 3000));
            GlobalSearchFragment search = (GlobalSearchFragment) top(runner);
            textIn(runner, search::getView, "二次元画师");
            assertFalse("no history section before any search", search.binding.layoutDefault.tvSearchHistory.isShown()
                    || search.binding.layoutDefault.ivClearHistory.isShown());
            search.binding.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            runner.idle(500);
            assertEquals("an empty search is ignored", View.VISIBLE, search.binding.layoutDefault.getRoot().getVisibility());
            assertFalse("no result layer before a search", search.binding.layoutResult.getRoot().isShown());
            search.binding.etSearch.setText("樱花");
            search.binding.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            textIn(runner, search::getView, "今天画了一组樱花，欢迎点评～");
            assertTrue("only the result layer after a search", search.binding.layoutResult.getRoot().isShown()
                    && !search.binding.layoutDefault.getRoot().isShown());
            runner.screenshot(runner.top());
            search.pop();
            assertTrue(runner.waitFor(() -> top(runner) instanceof MainFragment, 3000));
            home(runner).binding.searchImage.performClick();
            assertTrue(runner.waitFor(() -> top(runner) instanceof GlobalSearchFragment && top(runner) != search, 3000));
            textIn(runner, () -> top(runner).getView(), "樱花");
            GlobalSearchFragment again = (GlobalSearchFragment) top(runner);
            assertTrue("the history section shows after a search", again.binding.layoutDefault.tvSearchHistory.isShown()
                    && again.binding.layoutDefault.ivClearHistory.isShown() && !again.binding.layoutDefault.ivHistoryOrderDesc.isShown());
            runner.screenshot(runner.top());
            again.binding.layoutDefault.ivClearHistory.performClick();
            assertTrue("清空 empties and hides the history", runner.waitFor(() ->
                    !again.binding.layoutDefault.tvSearchHistory.isShown() && again.binding.layoutDefault.flowHistory.getChildCount() == 0, 3000));
        }
    }

    /** The post button offers the publish options; a signed-in user's picture option opens the post screen. */
    @Test
    public void publishChooserLeadsOn() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            LoginTokenStore.saveLoginToken("seed-token-user1");
            runner.startApp();
            home(runner).binding.postImage.performClick();
            assertTrue(runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectPublishDialog, 3000));
            SelectPublishDialog dialog = (SelectPublishDialog) ShadowDialog.getLatestDialog();
            assertEquals(View.GONE, dialog.binding.thirdOption.getVisibility());
            dialog.binding.pictureOption.performClick();
            assertTrue("post screen", runner.waitFor(() -> runner.top() instanceof PostActivity, 5000));
            assertEquals(1, runner.top().getIntent().getIntExtra("type", 0));
            assertFalse(dialog.isShowing());
        }
    }

    /** Rule: a signed-out user is sent to log in first, and the chooser stays open. */
    @Test
    public void publishChooserAsksSignedOutUserToLogIn() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            runner.startApp();
            home(runner).binding.postImage.performClick();
            assertTrue(runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectPublishDialog, 3000));
            SelectPublishDialog dialog = (SelectPublishDialog) ShadowDialog.getLatestDialog();
            dialog.binding.comicOption.performClick();
            assertTrue("login", runner.waitFor(() -> runner.top() instanceof LoginActivity, 5000));
            assertTrue(dialog.isShowing());
        }
    }

    // ------------------------------------------------------------------ helpers

    private static HomeFragment home(AppRunner runner) {
        for (Activity a : runner.stack) if (a instanceof MainActivity) return ((MainActivity) a).mainFragment.homeFragment;
        throw new AssertionError("no main screen");
    }

    private static Fragment page(AppRunner runner) {
        HomeFragment home = home(runner);
        return home.fragments.get(home.binding.viewPager.getCurrentItem());
    }

    private static View pageView(AppRunner runner) {
        return page(runner).getView();
    }

    private static Fragment top(AppRunner runner) {
        return runner.top() instanceof SupportActivity ? (Fragment) ((SupportActivity) runner.top()).getTopFragment() : null;
    }

    private static void tapTitle(AppRunner runner, String title) {
        for (TextView v : AppRunner.find(home(runner).binding.magicIndicator, TextView.class))
            if (title.contentEquals(v.getText())) {
                v.performClick();
                return;
            }
        throw new AssertionError("no tab " + title);
    }

    /** The shown text view under a root (looked up again on each try), once it shows. */
    private static TextView textIn(AppRunner runner, Supplier<View> root, String text) {
        TextView[] found = new TextView[1];
        runner.waitFor(() -> {
            View r = root.get();
            if (r != null) for (TextView v : AppRunner.find(r, TextView.class)) if (text.contentEquals(v.getText())) found[0] = v;
            return found[0] != null;
        }, 5000);
        assertNotNull("not shown: " + text, found[0]);
        return found[0];
    }

    /** Taps the banner slide on screen in the current Home page; returns how many slides the banner holds. */
    private static int tapSlide(AppRunner runner) {
        com.pager.xbanner.XBanner banner = AppRunner.find(pageView(runner), com.pager.xbanner.XBanner.class).get(0);
        androidx.viewpager.widget.ViewPager slides = AppRunner.find(banner, androidx.viewpager.widget.ViewPager.class).get(0);
        for (int i = 0; i < slides.getChildCount(); i++)
            if (slides.getChildAt(i).getLeft() == slides.getScrollX()) slides.getChildAt(i).performClick();
        return slides.getAdapter().getCount();
    }

    /** The list item a view stands in. */
    private static View itemOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static View firstItem(AppRunner runner, View root) {
        RecyclerView list = AppRunner.find(root, RecyclerView.class).get(0);
        assertTrue(runner.waitFor(() -> list.getChildCount() > 0, 3000));
        return list.getChildAt(0);
    }

    /** The creation editor binds its music service; the host hands it the service's binder. */
    private static void bindPlayerService() {
        ExoPlayerService service = Robolectric.buildService(ExoPlayerService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ExoPlayerService.class), service.onBind(null));
    }

    /** The server's record of user actions of a type (points, bargains, "clickFocus"). */
    private static List<JsonObject> events(AppRunner runner, Object type) {
        try {
            List<JsonObject> all = store(runner, "t", "events");
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject e : all) if (e.has("type") && e.get("type").getAsString().equals(String.valueOf(type))) out.add(e);
            return out;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean follows(AppRunner runner, long userId, long targetId) {
        try {
            List<JsonObject> all = store(runner, "t", "follows");
            return all.stream().anyMatch(f -> f.get("userId").getAsLong() == userId && f.get("targetId").getAsLong() == targetId);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Reads the server's state as its operator would (a table, or a config object). */
    @SuppressWarnings("unchecked")
    private static <T> T store(AppRunner runner, String method, String name) throws Exception {
        Field f = runner.server.getClass().getDeclaredField("db");
        f.setAccessible(true);
        Object db = f.get(runner.server);
        return (T) accessible(db.getClass().getDeclaredMethod(method, String.class)).invoke(db, name);
    }

    private static java.lang.reflect.Method accessible(java.lang.reflect.Method m) {
        m.setAccessible(true);
        return m;
    }

    /** In the video pager's comment sheet, a comment sent with the keyboard's send key reaches the server. */
    @Test
    public void videoPagerCommentSentWithSendKey() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            LoginTokenStore.saveLoginToken("seed-token-user1");
            runner.startApp();
            tapTitle(runner, "视频");
            itemOf(textIn(runner, () -> pageView(runner), "游戏实况片段")).performClick();
            assertTrue("video pager", runner.waitFor(() -> top(runner) instanceof HomeV2VideoFragment, 5000));
            firstItem(runner, top(runner).getView()).findViewById(R.id.ll_comment).performClick();
            assertTrue("the comment sheet", runner.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.layout_comment_edit) != null, 5000));
            ShadowDialog.getLatestDialog().findViewById(R.id.layout_comment_edit).performClick();
            assertTrue("the input", runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.renviren.ui.dialog.InputTextMsgDialog, 3000));
            TextView edit = ShadowDialog.getLatestDialog().findViewById(R.id.edit_comment);
            edit.setText("手速惊人");
            edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
            assertTrue("the comment on the server", runner.waitFor(() -> {
                try {
                    List<JsonObject> all = store(runner, "t", "comments");
                    return all.stream().anyMatch(c -> "手速惊人".equals(c.get("content").getAsString()) && c.get("resourceId").getAsInt() == 3);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }, 5000));
        }
    }

    /** In the search results, a creation post's comment area opens its work, as a tap on the post does. */
    @Test
    public void searchCreationCommentOpensItsWork() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            runner.startApp();
            home(runner).binding.searchImage.performClick();
            assertTrue(runner.waitFor(() -> top(runner) instanceof GlobalSearchFragment, 3000));
            GlobalSearchFragment search = (GlobalSearchFragment) top(runner);
            search.binding.etSearch.setText("樱花物语");
            search.binding.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            Supplier<View> total = () -> search.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof com.renviren.ui.v2.search.SearchResultTotalFragment).findFirst().get().getView();
            TextView[] post = new TextView[1];
            assertTrue("the creation post is found", runner.waitFor(() -> {
                View root = total.get();
                if (root != null) for (TextView v : AppRunner.find(root, TextView.class))
                    if (v.getId() == R.id.item_tv_content && v.getText().toString().contains("四格漫画")) post[0] = v;
                return post[0] != null;
            }, 5000));
            itemOf(post[0]).findViewById(R.id.item_ll_comment).performClick();
            assertTrue("work page", runner.waitFor(() -> top(runner) instanceof com.renviren.ui.fragment.creation.ComicReadFragment, 5000));
            assertEquals("the post's work (1), not the post (7)", 1, top(runner).getArguments().getInt("creationId"));
        }
    }
}
