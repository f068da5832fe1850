/*
 * Holds one image album as a Parcelable with read-only accessors. There are no setters, so fields
 * are filled either by assigning the public fields directly or by the Parcel constructor.
 * writeToParcel and that constructor handle the eight fields in one order, and CREATOR rebuilds
 * instances through it.
 */
package com.xy51.libcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageAlbumBean implements Parcelable {

    public int id;
    public int userId;
    public String name;
    public String coverUrl;
    public int resourceCount;
    public String des;
    public long updateTime;
    public long createTime;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public String getDes() {
        return des;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public ImageAlbumBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.resourceCount);
        dest.writeString(this.des);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.createTime);
    }

    /**
     * name, coverUrl and des come back as null when they were written as null.
     */
    public ImageAlbumBean(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.name = in.readString();
        this.coverUrl = in.readString();
        this.resourceCount = in.readInt();
        this.des = in.readString();
        this.updateTime = in.readLong();
        this.createTime = in.readLong();
    }

    public static final Parcelable.Creator<ImageAlbumBean> CREATOR = new Parcelable.Creator<ImageAlbumBean>() {
        @Override
        public ImageAlbumBean createFromParcel(Parcel source) {
            return new ImageAlbumBean(source);
        }

        @Override
        public ImageAlbumBean[] newArray(int size) {
            return new ImageAlbumBean[size];
        }
    };
}
