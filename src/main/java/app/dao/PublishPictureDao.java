package app.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.xy51.libcommon.bean.PublishPictureBean;

import java.util.List;

/**
 * 待发布图片和视频数据库操作.
 */

@Dao
public abstract class PublishPictureDao {

    /**
     * 查询所有的发布数据
     */
    @Query("SELECT * FROM PublishPictureBean")
    public abstract List<PublishPictureBean> findAll();

    /**
     * 根据 pid 查询发布数据
     */
    @Query("SELECT * FROM PublishPictureBean WHERE `pid` = :pid")
    public abstract PublishPictureBean findByPid(String pid);

    /**
     * 增
     */
    @Insert
    public abstract Long insert(PublishPictureBean bean);

    /**
     * 改
     * 冲突时替换.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract int update(PublishPictureBean bean);

    /**
     * 删
     *
     * @return 0 or 1
     */
    @Delete
    public abstract int delete(PublishPictureBean bean);
}
