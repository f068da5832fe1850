package com.renviren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import app.core.common.AppExecutors;
import app.net.result.ErrorResult;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import app.net.result.SuccessResult;

/** The rule every repository's loads rest on: fetch or not from the database's value, save and reload, errors kept with the cached data. */
@RunWith(RobolectricTestRunner.class)
public class NetworkBoundResourceTest {

    /** A resource over an in-memory "database" that fetches when it is empty. */
    private static class Load extends NetworkBoundResource<String, String> {
        static String db;
        static Result<String> answer;
        static int calls;
        Load() {
            super(new AppExecutors());
        }
        @Override public void saveCallResult(String item) { db = item; }
        @Override public boolean shouldFetch(String data) { return data == null; }
        @Override public LiveData<String> loadFromDb() { return new MutableLiveData<>(db); }
        @Override public LiveData<Result<String>> createCall() { calls++; return new MutableLiveData<>(answer); }
    }

    private static List<Resource<String>> run() {
        List<Resource<String>> seen = new ArrayList<>();
        new Load().getResult().observeForever(seen::add);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return seen;
    }

    @Test
    public void fetchesOnlyWithoutCachedDataAndSavesWhatComes() {
        Load.db = "cached";
        Load.calls = 0;
        List<Resource<String>> seen = run();
        assertEquals(0, Load.calls);
        assertEquals(Status.SUCCESS, seen.get(seen.size() - 1).getStatus());
        assertEquals("cached", seen.get(seen.size() - 1).getData());

        Load.db = null;
        Load.answer = new SuccessResult<>("fresh");
        seen = run();
        assertEquals(1, Load.calls);
        assertEquals("fresh", Load.db);
        assertEquals(Status.SUCCESS, seen.get(seen.size() - 1).getStatus());
        assertEquals("fresh", seen.get(seen.size() - 1).getData());
    }

    @Test
    public void connectionFailureIsANetworkErrorAndAFailedAnswerPassesItsText() {
        Load.db = null;
        Load.answer = new ErrorResult<>("ignored", new ConnectException("refused"));
        Resource<String> last = lastOf(run());
        assertEquals(Status.ERROR_NETWORK, last.getStatus());
        assertTrue(last.getMessage().startsWith("网络连接异常"));

        Load.answer = new ErrorResult<>("用户不存在");
        last = lastOf(run());
        assertEquals(Status.ERROR, last.getStatus());
        assertEquals("用户不存在", last.getMessage());
        assertFalse("nothing saved on errors", Load.db != null);
    }

    private static Resource<String> lastOf(List<Resource<String>> seen) {
        return seen.get(seen.size() - 1);
    }
}
