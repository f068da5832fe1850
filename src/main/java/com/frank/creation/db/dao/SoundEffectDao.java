/*
 * Declares the Room queries and writes for SoundEffectBean rows. Rows are grouped by baseId, and
 * within a group they are told apart by soundId. Reads return single beans or lists, and deletes
 * can target one bean, one baseId/soundId pair or a whole baseId group.
 */
package com.frank.creation.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.frank.creation.bean.SoundEffectBean;

import java.util.List;

@Dao
public interface SoundEffectDao {
    @Query("select * from SoundEffectBean where baseId = :baseId")
    List<SoundEffectBean> queryList(long baseId);

    @Query("select * from SoundEffectBean where _id =:id")
    SoundEffectBean queryStickerBean(long id);

    @Insert
    void insert(SoundEffectBean stickerBean);

    @Update
    void update(SoundEffectBean stickerBean);

    @Delete
    void delete(SoundEffectBean stickerBean);

    @Query("select * from SoundEffectBean order by _id desc limit 1")
    SoundEffectBean getLastBean();

    /**
     * If several rows share the pair, only one of them is returned, and the query sets no order.
     */
    @Query("select * from SoundEffectBean where baseId =:baseId and soundId=:soundId")
    SoundEffectBean queryStickerBean(long baseId,int soundId);

    @Query("delete from SoundEffectBean where baseId=:baseId and soundId=:soundId")
    void delete(long baseId,int soundId);

    @Query("delete from SoundEffectBean where baseId=:baseId")
    void delete(long baseId);
}
