/*
 * Carries one circle's details, counts and image URLs, plus the current user's like and follow
 * state, and implements Parcelable so it can be written to and rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor walk the same sequence of fields, and CREATOR ties them
 * together for the Android framework. Like and follow state is stored as int flags. isLike and
 * isFollow read those flags as booleans, and setLike and setFollow write 1 or 0. noticeList is
 * outside the parcel, so a copy rebuilt from a Parcel has it null.
 */
package com.xy51.libcommon.bean.circle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CircleInfo implements Parcelable {

    /**
     * The write order is the wire format: the Parcel constructor must read back the ints, strings,
     * longs and the two string lists in this exact order, since a Parcel stores no field names.
     * Any new field has to go at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.userId);
        dest.writeInt(this.createType);
        dest.writeInt(this.sortLimit);
        dest.writeInt(this.recommendFlag);
        dest.writeInt(this.classificationFlag);
        dest.writeString(this.description);
        dest.writeInt(this.followNum);
        dest.writeInt(this.likeNum);
        dest.writeInt(this.postingsNum);
        dest.writeString(this.resourceUrl);
        dest.writeString(this.resource2Url);
        dest.writeInt(this.wallpaper);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.createTime);
        dest.writeInt(this.userLikeFlag);
        dest.writeInt(this.followFlag);
        // writeStringList records the list length first, and -1 for a null list, so the paired
        // createStringArrayList gives back null for null and a new ArrayList otherwise.
        dest.writeStringList(this.listPortraitUrl);
        dest.writeStringList(this.picList);
        dest.writeString(this.postingIds);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getClassificationFlag() {
        return classificationFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCreateType() {
        return createType;
    }

    public String getDescription() {
        return description;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getId() {
        return id;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public List<String> getListPortraitUrl() {
        return listPortraitUrl;
    }

    public String getName() {
        return name;
    }

    public List<CircleNotice> getNoticeList() {
        return noticeList;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getPostingIds() {
        return postingIds;
    }

    public int getPostingsNum() {
        return postingsNum;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public String getResource2Url() {
        return resource2Url;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getSortLimit() {
        return sortLimit;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserLikeFlag() {
        return userLikeFlag;
    }

    public int getWallpaper() {
        return wallpaper;
    }

    /**
     * Only 1 counts as followed; any other stored followFlag, such as 2, reads as false.
     */
    public boolean isFollow() {
        return followFlag == 1;
    }

    public boolean isLike() {
        return userLikeFlag == 1;
    }

    public void setClassificationFlag(int classificationFlag) {
        this.classificationFlag = classificationFlag;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Writes only 1 or 0, so isFollow returns exactly the value passed here.
     */
    public void setFollow(boolean follow) {
        followFlag = follow ? 1 : 0;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Writes only 1 or 0, so isLike returns exactly the value passed here.
     */
    public void setLike(boolean like) {
        userLikeFlag = like ? 1 : 0;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setListPortraitUrl(List<String> listPortraitUrl) {
        this.listPortraitUrl = listPortraitUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoticeList(List<CircleNotice> noticeList) {
        this.noticeList = noticeList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setPostingIds(String postingIds) {
        this.postingIds = postingIds;
    }

    public void setPostingsNum(int postingsNum) {
        this.postingsNum = postingsNum;
    }

    public void setRecommendFlag(int recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public void setResource2Url(String resource2Url) {
        this.resource2Url = resource2Url;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setSortLimit(int sortLimit) {
        this.sortLimit = sortLimit;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserLikeFlag(int userLikeFlag) {
        this.userLikeFlag = userLikeFlag;
    }

    public void setWallpaper(int wallpaper) {
        this.wallpaper = wallpaper;
    }


    /**
     * The only declared constructor; each read consumes the next value the writer stored, so a
     * mismatch in type or order would misalign every later field.
     */
    public CircleInfo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.userId = in.readInt();
        this.createType = in.readInt();
        this.sortLimit = in.readInt();
        this.recommendFlag = in.readInt();
        this.classificationFlag = in.readInt();
        this.description = in.readString();
        this.followNum = in.readInt();
        this.likeNum = in.readInt();
        this.postingsNum = in.readInt();
        this.resourceUrl = in.readString();
        this.resource2Url = in.readString();
        this.wallpaper = in.readInt();
        this.updateTime = in.readLong();
        this.createTime = in.readLong();
        this.userLikeFlag = in.readInt();
        this.followFlag = in.readInt();
        this.listPortraitUrl = in.createStringArrayList();
        this.picList = in.createStringArrayList();
        this.postingIds = in.readString();
    }

    /**
     * Lets the framework rebuild CircleInfo objects from a Parcel; newArray only allocates an
     * array whose slots are all null.
     */
    public static final Creator<CircleInfo> CREATOR = new Creator<CircleInfo>() {
        @Override
        public CircleInfo createFromParcel(Parcel source) {
            return new CircleInfo(source);
        }

        @Override
        public CircleInfo[] newArray(int size) {
            return new CircleInfo[size];
        }
    };

    /**
     * Circle id, the first value in the parcel.
     */
    public int id;
    /*圈子名称*/
    public String name;
    /*圈子拥有者主键*/
    public int userId;
    /*创建类型*/
    public int createType;
    /*排序方式*/
    public int sortLimit;
    /*是否推荐*/
    public int recommendFlag;
    /*是否分类归档*/
    public int classificationFlag;
    /*圈子描述*/
    public String description;
    /*关注数*/
    public int followNum;
    /*喜欢人数*/
    public int likeNum;
    /*帖子数*/
    public int postingsNum;
    /*轮换图地址*/
    public String resourceUrl;
    /*轮换图地址*/
    public String resource2Url;
    /*壁纸*/
    public int wallpaper;
    /*更新时间*/
    public long updateTime;
    /*创建时间*/
    public long createTime;
    /*是否喜欢*/
    public int userLikeFlag;
    /*是否关注*/
    public int followFlag;
    /*logo图像*/
    public List<String> listPortraitUrl;
    /*图片*/
    public List<String> picList;
    /*近期更新帖子id*/
    public String postingIds;
    /*通知列表*/
    public List<CircleNotice> noticeList;
}
