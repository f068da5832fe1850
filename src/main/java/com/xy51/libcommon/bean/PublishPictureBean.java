/*
 * Describes one picture-publishing job stored as a Room row: a generated id, a pid, a resource
 * type, restart and fails int flags, and a list of inner PictureBean entries kept in one column
 * through PictureListConverter. The @Ignore fields size and isInsert exist only in memory and are
 * not persisted. equals and hashCode both key on id, resourceType and pid, so two beans with
 * different picture lists still compare equal.
 */
package com.xy51.libcommon.bean;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import common.data.room.converter.PictureListConverter;

import java.util.List;

@Entity
@TypeConverters(PictureListConverter.class)
public class PublishPictureBean {
    /**
     * Room generates the key on insert while id is still 0, so a new row is inserted with the
     * default value.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public List<PictureBean> mPictureBeanList;
    public String pid;

    /**
     * 发布资源类型
     */
    public int resourceType;
    @Ignore
    public long size;

    @Ignore
    public boolean isInsert;
    public int restart;
    public int fails;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<PictureBean> getPictureBeanList() {
        return mPictureBeanList;
    }

    public void setPictureBeanList(List<PictureBean> beanList) {
        mPictureBeanList = beanList;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getRestart() {
        return restart;
    }

    public void setRestart(int restart) {
        this.restart = restart;
    }

    /**
     * Only exactly 1 counts as a restart; 0, 2 or -1 all read as false. isFail reads fails the
     * same way.
     */
    public boolean isRestart() {
        return restart == 1;
    }

    public int getFails() {
        return fails;
    }

    public void setFails(int fails) {
        this.fails = fails;
    }

    public boolean isFail() {
        return fails == 1;
    }

    @Override
    public String toString() {
        // Builds JSON-like text; a null pid prints as the quoted word null, and the list goes
        // through List.toString and so through each PictureBean.toString.
        return "{" +
                "\"id\":" + id +
                ",\"pid\":\"" + pid + '\"' +
                ",\"mPictureBeanList\":" + mPictureBeanList +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PublishPictureBean) {
            PublishPictureBean pictureBean = (PublishPictureBean) obj;
            if (pictureBean != null) {
                boolean same = id == pictureBean.getId() && pictureBean.getResourceType() == resourceType
                        && pid.equals(pictureBean.getPid());
                // Side effect: when the keys match and this bean has restart 1, the other bean
                // receives this restart value and the same list reference, so the two beans then
                // share one list.
                if (same && isRestart()) {
                    pictureBean.setRestart(restart);
                    pictureBean.setPictureBeanList(getPictureBeanList());
                }
                return same;
            }
        }
        // Arguments of another type, and null, fall through to Object identity, which yields false
        // for them.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its halves, then mixes in resourceType and
        // pid; e.g. id 5, type 1, pid null gives 5, then 31*5+1 = 156, then 31*156+0 = 4836.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + resourceType;
        result = 31 * result + (pid != null ? pid.hashCode() : 0);
        return result;
    }

    /**
     * Being a non-static inner class, each PictureBean needs an enclosing PublishPictureBean
     * instance to be created, as in outer.new PictureBean().
     */
    public class PictureBean {
        public String picturePath;
        public String postid;
        public int status;

        public PictureBean() {
        }

        public String getPicturePath() {
            return picturePath;
        }

        public void setPicturePath(String picturePath) {
            this.picturePath = picturePath;
        }

        public String getPostid() {
            return postid;
        }

        public void setPostid(String postid) {
            this.postid = postid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "{" +
                    "\"postid\":\"" + postid + '\"' +
                    ",\"status\":" + status +
                    ",\"picturePath\":\"" + picturePath + '\"' +
                    '}';
        }

        public PictureBean(String postid, int status, String picturePath) {
            this.postid = postid;
            this.status = status;
            this.picturePath = picturePath;
        }
    }
}
