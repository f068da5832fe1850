/*
 * Holds one comic entry that extends the empty CommonBean and implements Parcelable, so it can
 * pass between Android components. writeToParcel and the Parcel constructor move the nine fields
 * in the same fixed order, and CREATOR rebuilds instances through that constructor. The extra
 * constructors set only name and cover path, and optionally periodAll, leaving every other field
 * at its Java default.
 */
package com.xy51.libcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ComicBean extends CommonBean implements Parcelable {

    public int id;
    public String name;
    /**
     * parentId is a String while id is an int, so converting one side is needed before comparing
     * them.
     */
    public String parentId;
    public String coverUrlPath;
    public int periodAll;
    public int periodUpdate;
    public String description;
    public long updateTime;
    public long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCoverUrlPath() {
        return coverUrlPath;
    }

    public void setCoverUrlPath(String coverUrlPath) {
        this.coverUrlPath = coverUrlPath;
    }

    public int getPeriodAll() {
        return periodAll;
    }

    public void setPeriodAll(int periodAll) {
        this.periodAll = periodAll;
    }

    public int getPeriodUpdate() {
        return periodUpdate;
    }

    public void setPeriodUpdate(int periodUpdate) {
        this.periodUpdate = periodUpdate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public ComicBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.parentId);
        dest.writeString(this.coverUrlPath);
        dest.writeInt(this.periodAll);
        dest.writeInt(this.periodUpdate);
        dest.writeString(this.description);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.createTime);
    }

    /**
     * Reads in the same order writeToParcel wrote, ending with updateTime and then createTime,
     * both as longs.
     */
    public ComicBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.parentId = in.readString();
        this.coverUrlPath = in.readString();
        this.periodAll = in.readInt();
        this.periodUpdate = in.readInt();
        this.description = in.readString();
        this.updateTime = in.readLong();
        this.createTime = in.readLong();
    }

    public static final Parcelable.Creator<ComicBean> CREATOR = new Parcelable.Creator<ComicBean>() {
        @Override
        public ComicBean createFromParcel(Parcel source) {
            return new ComicBean(source);
        }

        @Override
        public ComicBean[] newArray(int size) {
            return new ComicBean[size];
        }
    };

    /**
     * Leaves id, periodAll and the other numbers at 0 and the other strings null.
     */
    public ComicBean(String name, String coverUrlPath) {
        this.name = name;
        this.coverUrlPath = coverUrlPath;
    }

    /**
     * For example, new ComicBean("A", path, 12) sets periodAll to 12 while periodUpdate stays 0.
     */
    public ComicBean(String name, String coverUrlPath, int periodAll) {
        this.name = name;
        this.coverUrlPath = coverUrlPath;
        this.periodAll = periodAll;
    }
}
