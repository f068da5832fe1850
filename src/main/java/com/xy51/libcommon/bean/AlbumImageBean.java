/*
 * Holds the data of one image record as plain public fields, each paired with a getter and setter
 * that only read or assign it, with no validation, derived values or shared state. Paths come in
 * an original and a narrow form, each with its own width and height, next to counters, flags,
 * ordering and two long timestamps. Callers may read the fields directly or through the accessors;
 * both reach the same storage, so a value written one way is seen the other way.
 */
package com.xy51.libcommon.bean;

public class AlbumImageBean {

    public int id;
    /**
     * Path to the original image, sized by originalWidth and originalHeight; it stays null until
     * assigned, since nothing here sets a default.
     */
    public String originalGraphPath;
    /**
     * Path to the narrow form of the image, whose size is kept separately in narrowWidth and
     * narrowHeight, so a caller that changes this path must also update those two fields.
     */
    public String narrowGraphPath;
    public int originalWidth;
    public int originalHeight;
    public int narrowWidth;
    public int narrowHeight;
    public int tagId;
    /**
     * These counters are int here, while CartoonImageBean keeps the same counters as long, so
     * values above 2147483647 do not fit in this class.
     */
    public int likesNum;
    public int transmittedNum;
    public int downLoadNum;
    public int type;
    public int recommendFlag;
    public int orderNum;
    /**
     * Both timestamps are long values that nothing here fills in, so a fresh instance holds 0 in
     * each until they are assigned.
     */
    public long createTime;
    public long updateTime;
    public int exhibitionType;
    public int resourceType;
    /**
     * Typed as Object, so any value can be stored and callers must check its runtime type before
     * casting; CartoonImageBean keeps the same field as a String.
     */
    public Object fileId;
    /**
     * Kept as int here, whereas CartoonImageBean uses long for the same name.
     */
    public int likeTimestr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOriginalGraphPath() {
        return originalGraphPath;
    }

    public void setOriginalGraphPath(String originalGraphPath) {
        this.originalGraphPath = originalGraphPath;
    }

    public String getNarrowGraphPath() {
        return narrowGraphPath;
    }

    public void setNarrowGraphPath(String narrowGraphPath) {
        this.narrowGraphPath = narrowGraphPath;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public void setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    public int getNarrowWidth() {
        return narrowWidth;
    }

    public void setNarrowWidth(int narrowWidth) {
        this.narrowWidth = narrowWidth;
    }

    public int getNarrowHeight() {
        return narrowHeight;
    }

    public void setNarrowHeight(int narrowHeight) {
        this.narrowHeight = narrowHeight;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getLikesNum() {
        return likesNum;
    }

    public void setLikesNum(int likesNum) {
        this.likesNum = likesNum;
    }

    public int getTransmittedNum() {
        return transmittedNum;
    }

    public void setTransmittedNum(int transmittedNum) {
        this.transmittedNum = transmittedNum;
    }

    public int getDownLoadNum() {
        return downLoadNum;
    }

    public void setDownLoadNum(int downLoadNum) {
        this.downLoadNum = downLoadNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(int recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getExhibitionType() {
        return exhibitionType;
    }

    public void setExhibitionType(int exhibitionType) {
        this.exhibitionType = exhibitionType;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public Object getFileId() {
        return fileId;
    }

    public void setFileId(Object fileId) {
        this.fileId = fileId;
    }

    public int getLikeTimestr() {
        return likeTimestr;
    }

    public void setLikeTimestr(int likeTimestr) {
        this.likeTimestr = likeTimestr;
    }
}
