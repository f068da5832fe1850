package com.renviren;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.xy51.libcommon.bean.circle.CircleHistoryPostBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.dao.CircleHistoryDao;
import app.db.DatabaseManager;

/** The app's Room database keeps each user's circle history apart. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    private static CircleHistoryPostBean visit(long userId, String name) {
        CircleHistoryPostBean bean = new CircleHistoryPostBean();
        bean.setUserId(userId);
        bean.setName(name);
        return bean;
    }

    @Test
    public void circleHistoryIsStoredAndClearedPerUser() {
        DatabaseManager manager = DatabaseManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        CircleHistoryDao dao = manager.getDatabase().getCircleHistoryDao();

        dao.insert(visit(7, "Sketch club"));
        dao.insert(visit(7, "Dubbing"));
        dao.insert(visit(8, "Novels"));

        List<CircleHistoryPostBean> mine = dao.getByUserId(7);
        assertEquals(2, mine.size());
        assertEquals("Sketch club", mine.get(0).getName());
        assertEquals(2, dao.deleteByUserId(7));
        assertEquals(0, dao.getByUserId(7).size());
        assertEquals(1, dao.getByUserId(8).size());
    }
}
