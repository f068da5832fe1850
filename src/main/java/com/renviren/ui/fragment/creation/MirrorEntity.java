/*
 * Holds a paper id, a width, a height and a path, and carries them between Android components as a
 * Parcelable. The Parcel constructor reads the fields back in the order writeToParcel writes them.
 */
package com.renviren.ui.fragment.creation;

import android.os.Parcel;
import android.os.Parcelable;

public class MirrorEntity implements Parcelable {
    public long paperId;
    public int width;
    public int height;
    public String path;

    public MirrorEntity() {
    }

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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a long, two ints and a string. The Parcel constructor must read the same types in
        // the same order, or every later field is misread.
        dest.writeLong(paperId);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(path);
    }

    public MirrorEntity(Parcel in) {
        paperId = in.readLong();
        width = in.readInt();
        height = in.readInt();
        path = in.readString();
    }

    /**
     * Lets Parcel readers rebuild instances through the Parcel constructor and create typed
     * arrays.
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
}
