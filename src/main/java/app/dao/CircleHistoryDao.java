package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.xy51.libcommon.bean.circle.CircleHistoryPostBean;

import java.util.List;

/**
 * 圈子历史记录表.
 */

@Dao
public abstract class CircleHistoryDao {

    /**
     * 增，主键递增.
     *
     * @return 主建id.
     */
    @Insert
    public abstract Long insert(CircleHistoryPostBean bean);

    /**
     * 根据用户 user id 查询.
     */
    @Query("SELECT * FROM CircleHistoryPostBean WHERE `userId` = :userId")
    public abstract List<CircleHistoryPostBean> getByUserId(long userId);

    /**
     * 添加多条记录.
     */
    @Insert
    public abstract void insertAll(List<CircleHistoryPostBean> list);

    /**
     * 根据用户 user id 删除.
     */
    @Query("DELETE FROM CircleHistoryPostBean WHERE `userId` = :userId")
    public abstract int deleteByUserId(long userId);
}
