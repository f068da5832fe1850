/*
 * Holds a paper id, a width, a height and a path, and passes them between components through
 * Parcelable.
 */
package com.renviren.ui.creation;

import android.os.Parcel;
import android.os.Parcelable;

public class MirrorEntity implements Parcelable {

    public long paperId;
    public int width;
    public int height;
    public String path;

    public MirrorEntity() {
    }


    /**
     * Fields are read in the order writeToParcel writes them: long, int, int, then String.
     * Changing one side without the other scrambles the values.
     */
    public MirrorEntity(Parcel in) {
        paperId = in.readLong();
        width = in.readInt();
        height = in.readInt();
        path = in.readString();
    }

    /**
     * Parcel looks up this static CREATOR to rebuild single instances and arrays.
     */
    public static final Creator<MirrorEntity> CREATOR = new Creator<MirrorEntity>() {
        @Override
        public MirrorEntity createFromParcel(Parcel in) {
            return new MirrorEntity(in);
        }

        @Override
        public MirrorEntity[] newArray(int size) {
            return new MirrorEntity[size];
        }
    };

    public int getHeight() {
        return height;
    }

    public long getPaperId() {
        return paperId;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly.
        dest.writeLong(paperId);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(path);
    }
}
