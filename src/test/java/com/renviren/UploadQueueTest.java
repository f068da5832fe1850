package com.renviren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Observer;

import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.bean.post.ResourceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import app.client.feature.module.post.PostingManager;
import app.common.base.event.bus.LiveDataBus;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.StubServer;

/** The picture upload queue a post rests on: three at a time, each upload (done or failed) starts the next, states told to the screen. */
@RunWith(RobolectricTestRunner.class)
public class UploadQueueTest {
    private StubServer server;
    private File dir;

    @Before
    public void startServer() throws Exception {
        dir = Files.createTempDirectory("upload-queue").toFile();
        server = StubServer.start("127.0.0.1", 7041, 7045, new File(dir, "server"));
        UserTokenManager.getInstance().updateToken("seed-token-user1"); // posting is for a signed-in user
        assertTrue(waitFor(() -> UserTokenManager.getInstance().getUser() != null, 5000));
    }

    @After
    public void stop() {
        PostingManager.getInstance().release();
        PostingManager.getInstance().cancelDeletes();
        UserTokenManager.getInstance().updateToken(null);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Done uploads and failed ones (a picture file gone) both start the next queued picture; done ones hold the server's copy. */
    @Test
    public void everyQueuedPictureEndsDoneOrFailedAndFailuresDoNotStopTheQueue() throws Exception {
        // 3 start at once; the 3 done ones start the 3 missing ones, whose failures alone start the last.
        List<ResourceBean> beans = new ArrayList<>();
        for (int i = 0; i < 7; i++) beans.add(i < 3 || i == 6 ? picture("p" + i) : bean(new File(dir, "gone" + i + ".png").getPath()));
        Set<ResourceBean> told = ConcurrentHashMap.newKeySet();
        Observer<ResourceBean> screen = b -> { if (b != null) told.add(b); };
        LiveDataBus.get().with("add_paints", ResourceBean.class).observeForever(screen);
        try {
            PostingManager.getInstance().enqueueVideos(beans);
            assertTrue("every picture ended, and the screen was told", waitFor(() -> {
                for (ResourceBean b : beans) if (b.getStatusUpload() < 2 || !told.contains(b)) return false;
                return true;
            }, 20000));
        } finally {
            LiveDataBus.get().with("add_paints", ResourceBean.class).removeObserver(screen);
        }
        for (int i = 0; i < 7; i++) {
            ResourceBean b = beans.get(i);
            if (i >= 3 && i < 6) {
                assertEquals("missing file fails", 3, b.getStatusUpload());
                assertEquals(99, b.getCurrentProgress());
            } else {
                assertEquals(b.getPath(), 2, b.getStatusUpload());
                assertEquals(100, b.getCurrentProgress());
                assertArrayEquals("the server holds the picture", Files.readAllBytes(new File(b.getPath()).toPath()), fetch(b.getUrl()));
            }
        }
    }

    /** Leaving a post unpublished deletes its uploaded pictures from the server. */
    @Test
    public void deletingUploadedPicturesRemovesThemFromTheServer() throws Exception {
        ResourceBean b = picture("solo");
        PostingManager.getInstance().submitResource(b);
        assertTrue(waitFor(() -> b.getStatusUpload() == 2, 10000));
        assertTrue(fetch(b.getUrl()) != null);
        PostingManager.getInstance().deleteRemotePictures(Collections.singletonList(b));
        assertTrue("file gone from the server", waitFor(() -> fetch(b.getUrl()) == null, 10000));
    }

    /** A picture picked from the gallery: a PNG file on the device. */
    private ResourceBean picture(String name) throws Exception {
        File f = new File(dir, name + ".png");
        Files.copy(new File("src/main/res/mipmap/ic_refresh_red.png").toPath(), f.toPath());
        return bean(f.getPath());
    }

    private static ResourceBean bean(String path) {
        ResourceBean b = new ResourceBean();
        b.setPath(path);
        b.setUuid(path);
        b.setResourceType(1);
        return b;
    }

    /** The bytes the server serves at url, or null when it has none. */
    private static byte[] fetch(String url) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.isSuccessful() ? r.body().bytes() : null;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
