/*
 * Declares CreationBean table access: single-row insert, delete and update, plus reads of every
 * row, of one row by _id, and of the row with the highest _id.
 */
package com.frank.creation.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.frank.creation.bean.CreationBean;

import java.util.List;

@Dao
public interface CreationDao {

    @Insert
    void insert(CreationBean bean);

    @Delete
    void delete(CreationBean bean);

    @Update
    void update(CreationBean bean);

    @Query("select * from creationbean")
    List<CreationBean> queryCreationList();

    @Query("select * from creationbean where _id =:id")
    CreationBean getCreation(long id);

    @Query("select * from creationbean order by _id desc limit 1")
    CreationBean getLastBean();
}
