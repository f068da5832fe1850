/*
 * Declares ImageBean table access: single-row insert, delete and update, a lookup by baseId and
 * component flag, and a read of the row with the highest _id.
 */
package com.frank.creation.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.frank.creation.bean.ImageBean;

@Dao
public interface ImageDao {

    @Insert
    void insert(ImageBean bean);

    @Delete
    void delete(ImageBean bean);

    @Update
    void update(ImageBean bean);

    @Query("select * from imagebean where baseId = :baseId AND isComponent = :component")
    ImageBean queryBean(long baseId, int component);

    @Query("select * from imagebean order by _id desc limit 1")
    ImageBean getLastBean();
}
