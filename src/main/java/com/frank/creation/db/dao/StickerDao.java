/*
 * Declares Room access for StickerBean rows: listing by baseId, lookup by _id, insert, update,
 * deletion of a bean, and fetching the row with the largest _id.
 */
package com.frank.creation.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.frank.creation.bean.StickerBean;

import java.util.List;

@Dao
public interface StickerDao {
    @Query("select * from stickerbean where baseId = :baseId")
    List<StickerBean> queryList(long baseId);

    @Query("select * from stickerbean where _id =:id")
    StickerBean queryStickerBean(long id);

    @Insert
    void insert(StickerBean stickerBean);

    @Update
    void update(StickerBean stickerBean);

    @Delete
    void delete(StickerBean stickerBean);

    /**
     * Returns null when the table is empty.
     */
    @Query("select * from stickerbean order by _id desc limit 1")
    StickerBean getLastBean();

}
