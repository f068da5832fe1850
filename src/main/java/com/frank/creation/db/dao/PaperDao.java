/*
 * Declares Room access to PaperBean rows: single-bean insert, delete and update, a lookup by _id,
 * and a fetch of the row with the highest _id.
 */
package com.frank.creation.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.frank.creation.bean.PaperBean;

@Dao
public interface PaperDao {

  @Insert
  void insert(PaperBean bean);

  @Delete
  void delete(PaperBean bean);

  @Update
  void update(PaperBean bean);

  @Query("select * from paperbean where _id =:id")
  PaperBean queryBean(long id);

  @Query("select * from paperbean order by _id desc limit 1")
  PaperBean getLastBean();
}
