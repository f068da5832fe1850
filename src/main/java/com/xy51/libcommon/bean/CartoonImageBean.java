/*
 * Holds one image record that can be written with Java serialization. It carries the same image
 * paths and sizes as AlbumImageBean, but with long counters, a String fileId, a comment count kept
 * as text and a userLike flag. Besides the plain accessors, isLike and setLike treat userLike as a
 * boolean, while getUserLike and setUserLike reach the raw int, so both pairs read and write the
 * same field.
 */
package com.xy51.libcommon.bean;

import java.io.Serializable;

public class CartoonImageBean implements Serializable {

    public int id;
    public String originalGraphPath;
    public String narrowGraphPath;
    public int originalWidth;
    public int originalHeight;
    public int narrowWidth;
    public int narrowHeight;
    public int tagId;
    /**
     * The counters are long here, so values beyond the int limit of 2147483647 still fit.
     */
    public long likesNum;
    public long transmittedNum;
    public long downLoadNum;
    public int type;
    public int recommendFlag;
    public int orderNum;
    public long createTime;
    public long updateTime;
    public int exhibitionType;
    public int resourceType;
    /**
     * A String here, unlike the Object field in AlbumImageBean, so moving a value between the two
     * beans needs a conversion.
     */
    public String fileId;
    public long likeTimestr;
    /**
     * Kept as a String rather than a number, so callers that need arithmetic must parse it and
     * handle null or non-numeric text themselves.
     */
    public String commentCount;
    /**
     * setLike writes only 1 or 0, but setUserLike stores any int, and isLike treats every value
     * other than 1 as not liked: 1 gives true, while 0, 2 or -1 give false.
     */
    public int userLike;
    public boolean isLike() {
        return userLike == 1;
    }
    /**
     * Overwrites any other value stored through setUserLike, so setLike(true) followed by isLike()
     * always gives true.
     */
    public void setLike(boolean like) {
        this.userLike = like ? 1 : 0;
    }
    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }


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

    public long getLikesNum() {
        return likesNum;
    }

    public void setLikesNum(long likesNum) {
        this.likesNum = likesNum;
    }

    public long getTransmittedNum() {
        return transmittedNum;
    }

    public void setTransmittedNum(long transmittedNum) {
        this.transmittedNum = transmittedNum;
    }

    public long getDownLoadNum() {
        return downLoadNum;
    }

    public void setDownLoadNum(long downLoadNum) {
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

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public long getLikeTimestr() {
        return likeTimestr;
    }

    public void setLikeTimestr(long likeTimestr) {
        this.likeTimestr = likeTimestr;
    }



    public int getUserLike() {
        return userLike;
    }

    public void setUserLike(int userLike) {
        this.userLike = userLike;
    }
}
