/*
 * Static wrappers over PublishPictureDao that turn failures into toasts or logs and return null or
 * false instead of throwing. save inserts only when no row has the bean's pid. update writes only
 * when such a row exists, and first copies that row's id into the bean. delete looks the row up by
 * pid before removing it by id. Each call asks getDao again, which goes through DatabaseManager
 * and yields null if that lookup throws.
 */
package app.dao;

import android.text.TextUtils;
import android.util.Log;

import app.db.DatabaseManager;
import app.common.util.ToastUtils;

import com.xy51.libcommon.bean.PublishPictureBean;

import java.util.List;

/**
 * 发布图片相关.
 */
public class PublishPictureDb {

    /**
     * 查询所有的图片和视频待发布记录
     *
     * @return List<PublishPictureBean>
     */
    public static List<PublishPictureBean> findAll() {
        try {
            if (getDao() == null) {
                ToastUtils.show("PublishDb:::::null");
                return null;
            }

            // Failure returns null, while an empty table returns an empty list, so callers can
            // tell the two apart.
            return getDao().findAll();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("PublishDb:findListPublishPictureBean::exception::" + e.getMessage());
        }
        return null;
    }

    /**
     * 根据 pid, 查询需要发布的图片和视频.
     *
     * @return PublishPictureBean
     */
    public static PublishPictureBean findByPid(String pid) {
        try {
            if (getDao() == null) {
                ToastUtils.show("PublishDb:::::null");
                return null;
            }

            return getDao().findByPid(pid);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("PublishDb:findPublishPictureBean::exception::" + e.getMessage());
        }
        return null;
    }

    /**
     * 存储需要发布的图片和视频.
     */
    public static boolean save(PublishPictureBean bean) {
        boolean flag = false;
        try {
            if (getDao() == null) {
                ToastUtils.show("PublishDb:::::null");
                return flag;
            }
            // A null bean throws here and is caught below, leaving the result false.
            String pid = bean.getPid();
            PublishPictureBean dataBean = getDao().findByPid(pid);
            // An existing row with the same pid blocks the insert, and the method returns false
            // without writing.
            if (dataBean == null) {
                getDao().insert(bean);
                ToastUtils.show("PublishDb:insertOrUpdate()::insert");
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("PublishDb:insert::exception::" + e.getMessage());
        }
        return flag;
    }

    /**
     * 修改需要发布的图片和视频.
     */
    public static boolean update(PublishPictureBean bean) {
        boolean flag = false;
        try {
            if (getDao() == null) {
                ToastUtils.show("PublishDb:::::null");
                return flag;
            }
            String pid = bean.getPid();
            PublishPictureBean dataBean = getDao().findByPid(pid);
            if (dataBean != null) {
                // The update statement matches rows by id, so the stored id replaces whatever id
                // the caller's bean carried.
                bean.setId(dataBean.getId());
                getDao().update(bean);
                ToastUtils.show("PublishDb::update");
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("PublishDb:update::exception::" + e.getMessage());
        }
        return flag;
    }

    /**
     * 删除需要发布的图片和视频.
     */
    public static PublishPictureBean delete(String pid) {
        if (getDao() == null) {
            ToastUtils.show("PublishDb:::::null");
            return null;
        }
        try {
            // A null or empty pid skips the lookup and returns null.
            if (!TextUtils.isEmpty(pid)) {
                // Uses this class's findByPid, which catches its own errors and returns null, so a
                // failed lookup ends as nothing deleted.
                PublishPictureBean bean = findByPid(pid);
                if (bean != null) {
                    Log.e("PublishDb", "delete::" + bean.toString());
                    getDao().delete(bean);
                    Log.e("PublishDb", "delete::end");
                    // Returns the bean as it was read, so the caller keeps its data after the row
                    // is gone.
                    return bean;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PublishDb", "删除异常");
        }
        return null;
    }


    /**
     * Each call fetches the DAO anew from DatabaseManager; any exception there is shown as a toast
     * and turned into null.
     */
    public static PublishPictureDao getDao() {
        try {
            return DatabaseManager.getInstance().getDatabase().getPublishPictureDao();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("PublishDb::getPublishPictureDao::" + e.getMessage());
        }
        return null;
    }

}
