/*
 * Room data-access contract for saved search keywords: newest entries by id, insert with
 * replacement, delete by entity, clear all, and exact keyword lookup.
 */
package search.word.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.xy51.libcommon.bean.search.SearchWordBean;

import java.util.List;

@Dao
public abstract class SearchWordDao {

    /**
     * Returns the highest _id first; a negative limit returns all rows, since SQLite treats it as
     * no limit.
     */
    @Query("SELECT * FROM SearchWord ORDER BY `_id` DESC LIMIT :limit")
    public abstract List<SearchWordBean> getRecent(int limit);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Long insert(SearchWordBean bean);

    @Delete
    public abstract int delete(SearchWordBean bean);

    @Query("DELETE FROM SearchWord" )
    public abstract int deleteAll();

    @Query("SELECT * FROM SearchWord WHERE `keywords` = :words")
    public abstract SearchWordBean findByKeywords(String words);

}
