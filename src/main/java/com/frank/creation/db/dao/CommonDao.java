/*
 * Declares the one lookup that loads a creation by _id together with its related image and paper
 * rows.
 */
package com.frank.creation.db.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.frank.creation.db.bean.CreationWithFull;

/**
 * 复杂实体的关联查询写这里
 */
@Dao
public interface CommonDao {

    @Query("select * from creationbean where _id = :id")
    @Transaction // 关联查的话由两个SQL语句组成，所以这里需要事物注解
    CreationWithFull getCreation(long id);
}
