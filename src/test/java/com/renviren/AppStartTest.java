package com.renviren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.prefs.LoginTokenStore;
import com.renviren.module.login.UserTokenManager;

import com.renviren.ui.MainActivity;
import com.renviren.ui.activity.AgreementDialogActivity;
import com.renviren.ui.activity.splash.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From the launcher, through the consent on first launch, past the splash screen, to the main tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherReachesMainTabs() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            runner.launch(FirstActivity.class);
            assertTrue("consent asked on first launch", runner.waitFor(() -> runner.top() instanceof AgreementDialogActivity, 5000));
            runner.top().findViewById(R.id.btn_agree).performClick();
            assertTrue("main screen reached", runner.waitFor(() -> runner.top() instanceof MainActivity, 20000));
            // the home plates come from the server
            runner.text("动漫", 5000);
            // A debuggable build (this manifest) starts no analytics or push (Umeng's init is process-wide, so no test here starts a release build)
            assertFalse(com.umeng.commonsdk.UMConfigure.getInitStatus());
            runner.screenshot(runner.top());
        }
    }

    /** A session left by an earlier login is restored at start and the user logs in to IM. */
    @Test
    public void savedSessionRestoredAtStart() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            LoginTokenStore.saveLoginToken("seed-token-user1");
            runner.startApp();
            assertTrue("user restored from the token", runner.waitFor(() -> UserTokenManager.getInstance().getUser() != null, 5000));
            assertEquals(1L, UserTokenManager.getInstance().getId());
            // the app records the IM account once its IM login succeeds
            assertTrue("IM login", runner.waitFor(() -> app.ui.misc.StringUtil2.padToFour("1")
                    .equals(com.luck.picture.lib.tools.SPUtils.getInstance().getString("key_chat_account")), 5000));
        }
    }
}
