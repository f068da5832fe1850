/*
 * Holds one category entry that can serve as a typed row for the adapter library's MultiItemEntity
 * and be passed between Android components as a Parcelable. getItemType forwards item_type, so the
 * value set through setItem_type is the type the adapter sees. writeToParcel and the Parcel
 * constructor handle the fifteen fields in one fixed order that both must keep, and CREATOR builds
 * instances through that constructor.
 */
package com.xy51.libcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CategoryThirdBean implements MultiItemEntity, Parcelable {

    /**
     * Constant 1 for userFollow; nothing in this class checks userFollow against it, so the field
     * accepts any int.
     */
    public static final int FOLLOW_TRUE = 1;

    public String code;
    public int followNum;
    public String resourceUrl;
    public int sortLimit;
    /**
     * createTime and updateTime are Strings here, unlike the long timestamps in other beans, so
     * they travel through the parcel as text.
     */
    public String createTime;
    public int level;
    public String name;
    public String updateTime;
    public int id;
    public int category;
    public String resource2Url;
    public int type;
    /**
     * This is the value getItemType hands to the adapter.
     */
    public int item_type;
    public String description;
    public int userFollow;

    public int getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getId() {
        return id;
    }

    public int getItem_type() {
        return item_type;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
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

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserFollow() {
        return userFollow;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserFollow(int userFollow) {
        this.userFollow = userFollow;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeInt(this.followNum);
        dest.writeString(this.resourceUrl);
        dest.writeInt(this.sortLimit);
        dest.writeString(this.createTime);
        dest.writeInt(this.level);
        dest.writeString(this.name);
        dest.writeString(this.updateTime);
        dest.writeInt(this.id);
        dest.writeInt(this.category);
        dest.writeString(this.resource2Url);
        dest.writeInt(this.type);
        dest.writeInt(this.item_type);
        dest.writeString(this.description);
        dest.writeInt(this.userFollow);
    }

    public CategoryThirdBean() {
    }

    /**
     * Reads in the same order writeToParcel wrote; strings written as null come back as null.
     */
    public CategoryThirdBean(Parcel in) {
        this.code = in.readString();
        this.followNum = in.readInt();
        this.resourceUrl = in.readString();
        this.sortLimit = in.readInt();
        this.createTime = in.readString();
        this.level = in.readInt();
        this.name = in.readString();
        this.updateTime = in.readString();
        this.id = in.readInt();
        this.category = in.readInt();
        this.resource2Url = in.readString();
        this.type = in.readInt();
        this.item_type = in.readInt();
        this.description = in.readString();
        this.userFollow = in.readInt();
    }

    /**
     * Parcelable needs this public static final field under the name CREATOR, because Android
     * looks it up by that name to rebuild instances.
     */
    public static final Parcelable.Creator<CategoryThirdBean> CREATOR = new Parcelable.Creator<CategoryThirdBean>() {
        @Override
        public CategoryThirdBean createFromParcel(Parcel source) {
            return new CategoryThirdBean(source);
        }

        @Override
        public CategoryThirdBean[] newArray(int size) {
            return new CategoryThirdBean[size];
        }
    };

    @Override
    public int getItemType() {
        return getItem_type();
    }
}
