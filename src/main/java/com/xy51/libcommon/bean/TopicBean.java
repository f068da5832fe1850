/*
 * Represents one topic with its name, sort order, follow, like and post counts, background URLs,
 * description and timestamps, and passes it between Android components as a Parcelable. Equality
 * and hashing use only id and name, so the counters can change without moving a bean within a set
 * or map. The like flag is stored as an int and exposed as a boolean through isLike and setLike.
 * The Parcel constructor and writeToParcel handle the same 12 fields in one shared order.
 */
package com.xy51.libcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class TopicBean implements Parcelable {
    /**
     * id
     */
    public int id;
    /**
     * 名称
     */
    public String name;
    /**
     * 话题排序
     */
    public int sortLimit;
    /**
     * 已关注数量
     */
    public int followNum;
    /**
     * 获赞数量
     */
    public int likeNum;
    /**
     * 用户点赞标识 0：未点赞，1：已赞
     */
    public int userLikeFlag;
    /**
     * 帖子数量
     */
    public int postingsNum;
    /**
     * 话题背景
     */
    public String resourceUrl;
    public String resource2Url;
    /**
     * 更新时间
     */
    public long updateTime;
    /**
     * 创建时间
     */
    public long createTime;
    /**
     * 话题描述
     */
    public String description;

    public TopicBean() {
    }

    /**
     * Builds a topic from only id and name, which is all equals and hashCode look at; every other
     * field stays 0 or null.
     */
    public TopicBean(int id, String name) {
        this.id = id;
        this.name = name;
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

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 默认 0
     * @return
     */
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

    /**
     * 默认 0
     * @return
     */
    public int getPostingsNum() {
        return postingsNum;
    }

    public void setPostingsNum(int postingsNum) {
        this.postingsNum = postingsNum;
    }

    public String getResource2Url() {
        return resource2Url;
    }

    public void setResource2Url(String resource2Url) {
        this.resource2Url = resource2Url;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getSortLimit() {
        return sortLimit;
    }

    public void setSortLimit(int sortLimit) {
        this.sortLimit = sortLimit;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getUserLikeFlag() {
        return userLikeFlag;
    }

    public void setUserLikeFlag(int userLikeFlag) {
        this.userLikeFlag = userLikeFlag;
    }

    /**
     * Only exactly 1 reads as liked; setLike writes only 0 or 1.
     */
    public boolean isLike() {
        return userLikeFlag == 1;
    }

    public void setLike(boolean like) {
        userLikeFlag = like ? 1 : 0;
    }

    @Override
    public int hashCode() {
        // Objects.hash combines the two as 31*(31+id)+hash(name); for id 3 and a null name that is
        // 31*34+0 = 1054.
        return Objects.hash(id, name);
    }

    @Override
    public boolean equals(Object obj) {
        // A null or non-TopicBean argument leaves this false; otherwise both id and name must
        // match, with Objects.equals treating two null names as equal.
        boolean equals = false;
        if (obj != null && obj instanceof TopicBean) {
            TopicBean topicBean = (TopicBean) obj;
            if (this.id == topicBean.id) {
                equals = Objects.equals(this.name, topicBean.name);
            }
        }
        return equals;
    }


    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * value onto the wrong field.
     */
    public TopicBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        sortLimit = in.readInt();
        followNum = in.readInt();
        likeNum = in.readInt();
        userLikeFlag = in.readInt();
        postingsNum = in.readInt();
        resourceUrl = in.readString();
        resource2Url = in.readString();
        updateTime = in.readLong();
        createTime = in.readLong();
        description = in.readString();
    }

    /**
     * A new field has to be written at the same position here as it is read in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(sortLimit);
        dest.writeInt(followNum);
        dest.writeInt(likeNum);
        dest.writeInt(userLikeFlag);
        dest.writeInt(postingsNum);
        dest.writeString(resourceUrl);
        dest.writeString(resource2Url);
        dest.writeLong(updateTime);
        dest.writeLong(createTime);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name to recreate TopicBean instances and arrays from a
     * Parcel.
     */
    public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel in) {
            return new TopicBean(in);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };
}
