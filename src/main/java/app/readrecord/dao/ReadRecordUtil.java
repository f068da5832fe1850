/*
 * Static helpers that fetch the DAO from the DatabaseManager singleton on every call and forward
 * to it, plus a replace that keeps one record per bookId.
 */
package app.readrecord.dao;

import app.db.DatabaseManager;

import com.xy51.libcommon.bean.book.ReadRecord;

import java.util.List;

public class ReadRecordUtil {
    public static ReadRecordDao getDao() {
        return DatabaseManager.getInstance().getDatabase().getReadRecordDao();
    }

    /**
     * 新纪录替换旧的
     * 按 bookId 替换，1本书只支持1条记录
     */
    public static void replace(ReadRecord record) {
        int bookId = record.getBookId();
        // The lookup uses bookId alone, so a record for the same book under another userId is
        // deleted too; the find, the delete and the insert each run as separate database calls.
        ReadRecord exist = getDao().findByBookId(bookId);
        if(exist != null) {
            getDao().delete(exist);
        }
        getDao().insert(record);
    }

    /**
     * 根据 bookId 和 userId 查找阅读记录
     */
    public static ReadRecord findByBookIdAndUserId(int bookId, long userId) {
        return getDao().findByBookIdAndUserId(bookId, userId);
    }

    public static void delete(ReadRecord record) {
        getDao().delete(record);
    }

    public static List<ReadRecord> findByStatus(int status) {
        return getDao().findByStatus(status);
    }
}
