package com.frank.creation.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(indices = {@Index("_id"), @Index("baseId")})
public class MirrorBean implements Parcelable {

    @PrimaryKey(autoGenerate = true)
    public long _id;

    public long baseId;

    // Width and height are plain ints; nothing here checks that they are positive or that they
    // match the file at path.
    public int width;

    public int height;

    public String path;

    public long getBaseId() {
        return baseId;
    }

    public int getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public long get_id() {
        return _id;
    }

    public void setBaseId(long baseId) {
        this.baseId = baseId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public MirrorBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this._id);
        dest.writeLong(this.baseId);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.path);
    }

    // Must read in writeToParcel order; reading width and height swapped would transpose the
    // stored size.
    public MirrorBean(Parcel in) {
        this._id = in.readLong();
        this.baseId = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.path = in.readString();
    }

    // Parcelable factory; newArray only allocates an empty array of the given size.
    public static final Creator<MirrorBean> CREATOR = new Creator<MirrorBean>() {
        @Override
        public MirrorBean createFromParcel(Parcel source) {
            return new MirrorBean(source);
        }

        @Override
        public MirrorBean[] newArray(int size) {
            return new MirrorBean[size];
        }
    };
}
