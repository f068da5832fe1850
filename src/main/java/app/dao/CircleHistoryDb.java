/*
 * Static helpers that fetch the circle-history DAO from DatabaseManager on each call, adding read,
 * merge-save and delete-by-user steps on top of it.
 */
package app.dao;

import app.db.DatabaseManager;

import com.xy51.libcommon.bean.circle.CircleHistoryPostBean;

import java.util.List;

/**
 * 圈子历史记录本地存储
 */

public class CircleHistoryDb {

    public static CircleHistoryDao getDao() {
        return DatabaseManager.getInstance().getDatabase().getCircleHistoryDao();
    }

    /**
     * 查询本用户历史记录.
     */
    public static List<CircleHistoryPostBean> getByUserId(long userId) {
        return getDao().getByUserId(userId);
    }

    /**
     * 保存历史圈子数据.
     */
    public static void saveHistory(List<CircleHistoryPostBean> historyList, long userId) {
        // Does nothing for a null or empty list or a negative user id. When the user already has
        // rows, List.contains checks each incoming bean using the bean's equals, and only beans
        // with no match are inserted, each in its own transaction.
        if (null != historyList && !historyList.isEmpty() && userId >= 0) {
            List<CircleHistoryPostBean> localList = getDao().getByUserId(userId);
            // 本地数据库无数据，直接保存
            if (null == localList || localList.isEmpty()) {
                getDao().insertAll(historyList);
                return;
            }
            // 本地有数据，则添加本地没有的数据
            for (CircleHistoryPostBean bean : historyList) {
                if (null != bean && !localList.contains(bean)) {
                    getDao().insert(bean);
                }
            }
        }
    }

    /**
     * 删除本地数据库历史记录.
     *
     * @return 删除成功则数据库影响的条数>0,
     * 如：比如删除2条数据，则返回的便是2
     */
    public static int deleteHistory(long userId) {
        if (userId < 0) {
            // -100 marks a rejected user id, distinct from 0 rows deleted.
            return -100;
        }
        return getDao().deleteByUserId(userId);
    }

}
