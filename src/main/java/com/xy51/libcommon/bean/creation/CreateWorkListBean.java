/*
 * Holds one created work as a flat record of public fields, each with a plain getter and setter,
 * plus three helpers that turn integer codes into booleans. isMusicCreation reads type, while
 * isLike and setLike both read and write likeFlag, so the flag and its boolean view always agree.
 * The class is Serializable with a fixed serialVersionUID, and it is the element type of the lists
 * in CreationDetailEntity, HomeBestNewCreationEntity and HomeCreationEntity.ResourceEntity.
 */
package com.xy51.libcommon.bean.creation;

import com.xy51.libcommon.bean.CommonBean;

import java.io.Serializable;

public class CreateWorkListBean extends CommonBean implements Serializable {
    /**
     * Pinned so that serialized instances keep loading while the serialized form of the fields
     * stays the same; changing it makes existing serialized instances fail to load with an
     * InvalidClassException.
     */
    public static final long serialVersionUID = 100126L;

    public int commentNum;//评论数
    public int coverHeight;//封面高度
    public String coverUrl;//封面地址
    public int coverWidth;//封面宽度
    public long createTime;//创建时间
    public String description;//描述
    public String iconUrlPath;//音乐的图标
    public int id;//谈论区Id
    public int likeFlag;//点赞标记 1为赞 0为还没赞
    public int likeNum;//点赞数量
    public String name;//名字
    public String nickname;//昵称
    public String pointCoverUrlr;
    public int postingId;//帖子Id
    public int publicFlag;
    public String recommendation;
    public int sort;
    public int type;           //2为音乐
    public long userId;
    public String uuId;

    /**
     * This public no-argument constructor leaves every number at 0 and every String at null until
     * setters or direct field writes fill them.
     */
    public CreateWorkListBean() {

    }


    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrlPath() {
        return iconUrlPath;
    }

    public void setIconUrlPath(String iconUrlPath) {
        this.iconUrlPath = iconUrlPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(int likeFlag) {
        this.likeFlag = likeFlag;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPointCoverUrlr() {
        return pointCoverUrlr;
    }

    public void setPointCoverUrlr(String pointCoverUrlr) {
        this.pointCoverUrlr = pointCoverUrlr;
    }

    public int getPostingId() {
        return postingId;
    }

    public void setPostingId(int postingId) {
        this.postingId = postingId;
    }

    public int getPublicFlag() {
        return publicFlag;
    }

    public void setPublicFlag(int publicFlag) {
        this.publicFlag = publicFlag;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    /**
     * True only for type 2. Every other value, including the 0 of a fresh instance, reports false.
     */
    public boolean isMusicCreation() {
        return type == 2;
    }

    /**
     * Tests for exactly 1, so any other value the field may hold, such as 0 or a negative number,
     * reads as not liked.
     */
    public boolean isLike() {
        return likeFlag == 1;
    }

    /**
     * Writes only 1 or 0, so after this call getLikeFlag and isLike agree. For example,
     * setLike(true) stores 1 and isLike() then returns true.
     */
    public void setLike(boolean isLike) {
        likeFlag = isLike ? 1 : 0;
    }
}
