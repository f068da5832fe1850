/*
 * Holds one resource record with its tag, narrow image path and size, display type, counters and
 * timestamps, and moves it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the same 18 fields in the same order, and CREATOR calls that constructor
 * when the platform unpacks a parcel. The like state is kept as the int userLike, which isLike and
 * setLike map to and from a boolean. Neither equals nor hashCode is overridden, so two beans
 * compare by identity.
 */
package com.xy51.libcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资源信息
 */
public class ResourceInfoBean implements Parcelable {
    /**
     * 资源id
     */
    public int id;
    /**
     * 标签id
     */
    public int tagId;
    /**
     * 设计码
     */
    public String code;
    /**
     * 标签名
     */
    public String tagName;
    /**
     * 资源描述
     */
    public String description;
    /**
     *    等级
     */
    public int level;
    /**
     * 标签资源1地址
     */
    public String tagResource1Url;
    /**
     * 标签资源2地址
     */
    public String tagResource2Url;
    /**
     * 窄图片路径
     */
    public String narrowGraphPath;
    /**
     * 窄图高
     */
    public int narrowHeight;
    /**
     * 窄图宽
     */
    public int narrowWidth;
    /**
     * 展示资源类型
     */
    public int exhibitionType;
    /**
     * 点赞数量
     */
    public int likesNum;
    /**
     * 转发数量
     */
    public int transmittedNum;
    /**
     * 下载数量
     */
    public int downLoadNum;
    /**
     * 用户点赞情况 0：未点赞，1：已赞
     */
    public int userLike;
    /**
     * 更新时间
     */
    public long updateTime;
    /**
     * 创建时间
     */
    public long createTime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public int getDownLoadNum() {
        return downLoadNum;
    }

    public void setDownLoadNum(int downLoadNum) {
        this.downLoadNum = downLoadNum;
    }

    public int getExhibitionType() {
        return exhibitionType;
    }

    public void setExhibitionType(int exhibitionType) {
        this.exhibitionType = exhibitionType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 默认为0
     * @return
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * 默认0
     * @return
     */
    public int getLikesNum() {
        return likesNum;
    }

    /**
     * 是否点赞
     * @return
     */
    public boolean isLike() {
        // Only the value 1 counts as liked; any other stored value, including one written through
        // setUserLike, reads as false.
        return userLike == 1;
    }

    public void setLike(boolean like) {
        // Writes only 0 or 1, keeping userLike within the two values isLike distinguishes.
        userLike = like ? 1 : 0;
    }

    public void setLikesNum(int likesNum) {
        this.likesNum = likesNum;
    }

    public String getNarrowGraphPath() {
        return narrowGraphPath;
    }

    public void setNarrowGraphPath(String narrowGraphPath) {
        this.narrowGraphPath = narrowGraphPath;
    }

    public int getNarrowHeight() {
        return narrowHeight;
    }

    public void setNarrowHeight(int narrowHeight) {
        this.narrowHeight = narrowHeight;
    }

    public int getNarrowWidth() {
        return narrowWidth;
    }

    public void setNarrowWidth(int narrowWidth) {
        this.narrowWidth = narrowWidth;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagResource1Url() {
        return tagResource1Url;
    }

    public void setTagResource1Url(String tagResource1Url) {
        this.tagResource1Url = tagResource1Url;
    }

    public String getTagResource2Url() {
        return tagResource2Url;
    }

    public void setTagResource2Url(String tagResource2Url) {
        this.tagResource2Url = tagResource2Url;
    }

    public int getTransmittedNum() {
        return transmittedNum;
    }

    public void setTransmittedNum(int transmittedNum) {
        this.transmittedNum = transmittedNum;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getUserLike() {
        return userLike;
    }

    public void setUserLike(int userLike) {
        this.userLike = userLike;
    }

    /**
     * Used for plain construction outside the parcel path; numeric fields start at 0 and strings
     * at null.
     */
    public ResourceInfoBean() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: id and tagId, three
     * strings, level, three strings, seven ints, then two longs. The parcel holds values with no
     * names, so a read moved out of place hands every later field a value meant for another one.
     */
    public ResourceInfoBean(Parcel in) {
        id = in.readInt();
        tagId = in.readInt();
        code = in.readString();
        tagName = in.readString();
        description = in.readString();
        level = in.readInt();
        tagResource1Url = in.readString();
        tagResource2Url = in.readString();
        narrowGraphPath = in.readString();
        narrowHeight = in.readInt();
        narrowWidth = in.readInt();
        exhibitionType = in.readInt();
        likesNum = in.readInt();
        transmittedNum = in.readInt();
        downLoadNum = in.readInt();
        userLike = in.readInt();
        updateTime = in.readLong();
        createTime = in.readLong();
    }

    /**
     * flags is not used. The order here is the wire format the Parcel constructor mirrors, so a
     * new field has to be added at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(tagId);
        dest.writeString(code);
        dest.writeString(tagName);
        dest.writeString(description);
        dest.writeInt(level);
        dest.writeString(tagResource1Url);
        dest.writeString(tagResource2Url);
        dest.writeString(narrowGraphPath);
        dest.writeInt(narrowHeight);
        dest.writeInt(narrowWidth);
        dest.writeInt(exhibitionType);
        dest.writeInt(likesNum);
        dest.writeInt(transmittedNum);
        dest.writeInt(downLoadNum);
        dest.writeInt(userLike);
        dest.writeLong(updateTime);
        dest.writeLong(createTime);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild beans and arrays of them from a Parcel, so it
     * has to stay public, static, final and named CREATOR.
     */
    public static final Creator<ResourceInfoBean> CREATOR = new Creator<ResourceInfoBean>() {
        @Override
        public ResourceInfoBean createFromParcel(Parcel in) {
            return new ResourceInfoBean(in);
        }

        @Override
        public ResourceInfoBean[] newArray(int size) {
            return new ResourceInfoBean[size];
        }
    };
}
