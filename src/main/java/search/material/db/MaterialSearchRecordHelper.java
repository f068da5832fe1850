/*
 * Static shortcuts that reach the material search DAO through the shared DatabaseManager
 * singleton. They add a null and duplicate check before inserting and a negative-id guard before
 * deleting.
 */
package search.material.db;

import app.db.DatabaseManager;

import com.xy51.libcommon.bean.material.search.MaterialSearchRecordBean;

import java.util.List;

public class MaterialSearchRecordHelper {

    public static MaterialSearchRecordDao getDao() {
        return DatabaseManager.getInstance().getDatabase().getMaterialSearchRecordDao();
    }

    public static List<MaterialSearchRecordBean> getByUserId(long userId) {
        return getDao().getByUserId(userId);
    }

    public static void saveIfAbsent(MaterialSearchRecordBean recordBean) {
        if (null == recordBean) {
            return;
        }
        // Duplicate detection reads every record of that user and relies on
        // MaterialSearchRecordBean.equals; when no equal bean is found, the record is inserted.
        List<MaterialSearchRecordBean> recordBeanList = getDao().getByUserId(recordBean.getUserId());
        if (null != recordBeanList && !recordBeanList.isEmpty() && recordBeanList.contains(recordBean)) {
            return;
        }
        getDao().insert(recordBean);
    }

    /**
     * @return number of deleted records, or -100 if userId is negative
     */
    public static int deleteByUserId(long userId) {
        if (userId < 0) {
            return -100;
        }
        return getDao().deleteByUserId(userId);
    }
}
