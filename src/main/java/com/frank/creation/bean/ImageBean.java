/*
 * One image asset as a Room row and a Parcelable: local, remote and save paths, the isComponent
 * flag and baseId, with indexes on _id and baseId. writeToParcel and the Parcel constructor move
 * the same six fields in the same order, so a new field must be added to both at matching
 * positions.
 */
package com.frank.creation.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(indices = {@Index("_id"), @Index("baseId")})
public class ImageBean implements Parcelable {

    // With autoGenerate, inserting with _id 0 makes Room assign the next row id.
    @PrimaryKey(autoGenerate = true)
    public long _id;

    // Indexed, so queries that filter on baseId can use the index instead of scanning the table.
    public long baseId;

    public String path;

    public String remotePath;

    /**
     * 0 原始素材，1 已抠图素材
     */
    public int isComponent;

    public String savePath;

    // Not a column, not parcelled and not in the JSON sent on publish. Room and the Parcel
    // constructor leave it null, so it must be set again after loading.
    @Ignore
    public transient Bitmap bitmap;

    public long getBaseId() {
        return baseId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getIsComponent() {
        return isComponent;
    }

    public String getPath() {
        return path;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public String getSavePath() {
        return savePath;
    }

    public long get_id() {
        return _id;
    }


    public void setBaseId(long baseId) {
        this.baseId = baseId;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setIsComponent(int isComponent) {
        this.isComponent = isComponent;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    // Fields start at Java defaults: ids 0, isComponent 0, all strings null.
    public ImageBean() {
    }


    // Reads _id, baseId, path, remotePath, isComponent and savePath, mirroring writeToParcel
    // exactly.
    public ImageBean(Parcel in) {
        _id = in.readLong();
        baseId = in.readLong();
        path = in.readString();
        remotePath = in.readString();
        isComponent = in.readInt();
        savePath = in.readString();
    }

    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    // Writes no nested parcelables, so flags goes unused.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay identical to the Parcel constructor; a mismatch shifts every
        // later value.
        dest.writeLong(_id);
        dest.writeLong(baseId);
        dest.writeString(path);
        dest.writeString(remotePath);
        dest.writeInt(isComponent);
        dest.writeString(savePath);

    }
}
