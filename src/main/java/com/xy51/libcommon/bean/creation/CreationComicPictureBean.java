/*
 * Describes one picture tied to a created work: its own id, the owning work's id in createWorkId,
 * the image address in synthesisUrl, its width and height, and its creation time, each behind a
 * plain getter and setter. CreationDetailEntity carries a list of these alongside a
 * CreateWorkListBean.
 */
package com.xy51.libcommon.bean.creation;

public class CreationComicPictureBean {

    public long createTime;
    public int createWorkId;
    public int height;
    public int id;
    public String synthesisUrl;
    public int width;


    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCreateWorkId() {
        return createWorkId;
    }

    public void setCreateWorkId(int createWorkId) {
        this.createWorkId = createWorkId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getSynthesisUrl() {
        return synthesisUrl;
    }

    public void setSynthesisUrl(String synthesisUrl) {
        this.synthesisUrl = synthesisUrl;
    }


    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
