package com.renviren;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;

import com.renviren.ui.v2.creation.music.ExoPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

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
    public void e2PublishButtonOpensEditor() throws Exception {
        try (AppRunner runner = new AppRunner()) {
            Activity main = start(runner);
            main.findViewById(R.id.iv_center).performClick();
            runner.idle(3000);
            runner.screenshot(main);
            runner.idle(3000);
            runner.screenshot(main);
        }
    }
}
