/*
 * Declares the Room queries for reading records: an insert that replaces on conflict, lookups by
 * book, by book and user, and by status, and a delete of one record.
 */
package app.readrecord.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.xy51.libcommon.bean.book.ReadRecord;

import java.util.List;

/**
 * 阅读记录 Dao
 */
@Dao
public abstract class ReadRecordDao {
    /**
     * 插入记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Long insert(ReadRecord record);

    /**
     * 获取书籍阅读信息
     */
    @Query("SELECT * FROM ReadRecord WHERE `bookId` = :bookId")
    public abstract ReadRecord findByBookId(int bookId);

    /**
     * Narrows the book lookup to one user and returns null when no row matches.
     */
    @Query("SELECT * FROM ReadRecord WHERE `bookId` = :bookId AND `userId` = :userId")
    public abstract ReadRecord findByBookIdAndUserId(int bookId, long userId);

    @Query("SELECT * FROM ReadRecord WHERE `status` = :status")
    public abstract List<ReadRecord> findByStatus(int status);

    /**
     * Returns how many rows were removed.
     */
    @Delete
    public abstract int delete(ReadRecord record);
}
