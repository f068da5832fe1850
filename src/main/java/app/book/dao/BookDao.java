/*
 * Declares the Room operations on stored EBookBean rows: lookup by id, newest books by
 * lastReadTime, a replacing insert and a delete, all given bodies by BookDaoImpl.
 */
package app.book.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.xy51.libcommon.bean.book.EBookBean;

import java.util.List;

@Dao
public abstract class BookDao {
    @Query("SELECT * FROM EBookBean WHERE `id` = :bookId")
    public abstract EBookBean getBookById(int bookId);

    /**
     * Newest lastReadTime comes first, and limit caps the row count.
     */
    @Query("SELECT * FROM EBookBean ORDER BY `lastReadTime` DESC LIMIT :limit")
    public abstract List<EBookBean> getRecentBooks(int limit);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Long insert(EBookBean bookBean);

    @Delete
    public abstract int delete(EBookBean entity);
}
