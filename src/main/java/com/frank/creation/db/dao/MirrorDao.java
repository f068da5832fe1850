/*
 * Declares the Room operations on MirrorBean rows: single-bean insert, delete and update, a lookup
 * by baseId, and a fetch of the row with the highest _id.
 */
package com.frank.creation.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.frank.creation.bean.MirrorBean;

@Dao
public interface MirrorDao {

  @Insert
  void insert(MirrorBean bean);

  @Delete
  void delete(MirrorBean bean);

  @Update
  void update(MirrorBean bean);

  @Query("select * from mirrorbean where baseId = :baseId")
  MirrorBean queryBean(long baseId);

  @Query("select * from mirrorbean order by _id desc limit 1")
  MirrorBean getLastBean();
}
