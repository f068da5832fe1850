/*
 * Room data-access contract for per-user material search records: insert one record and get its
 * row id, list all records of a user, and delete all records of a user.
 */
package search.material.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.xy51.libcommon.bean.material.search.MaterialSearchRecordBean;

import java.util.List;

@Dao
public abstract class MaterialSearchRecordDao {


    @Insert
    public abstract Long insert(MaterialSearchRecordBean bean);


    @Query("SELECT * FROM MaterialSearchRecordBean WHERE `userId` = :userId")
    public abstract List<MaterialSearchRecordBean> getByUserId(long userId);

    @Query("DELETE FROM MaterialSearchRecordBean WHERE `userId` = :userId")
    public abstract int deleteByUserId(long userId);
}
