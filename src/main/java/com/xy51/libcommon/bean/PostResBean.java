/*
 * Describes one media resource attached to a post: an original and a reduced image path with their
 * sizes, a file id, a display type and two timestamps. The reduced-path getter and the size
 * getters fill a missing value from the other image, while the fields keep the raw values.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. toString
 * renders the raw fields as JSON-shaped text.
 */
package com.xy51.libcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PostResBean implements Parcelable {

    public int id;
    public int postingsId;
    public String originalGraphPath;
    public String narrowGraphPath;
    public int originalHeight;
    public int originalWidth;
    public int narrowHeight;
    public int narrowWidth;
    public String fileId;
    public int exhibitionType;
    public long updateTime;
    public long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public int getExhibitionType() {
        return exhibitionType;
    }

    public String getFileId() {
        return fileId;
    }

    public int getId() {
        return id;
    }

    // Falls back to the original image when no thumbnail path is set
    public String getNarrowGraphPath() {
        // TextUtils.isEmpty treats both null and an empty string as missing. If both paths are
        // missing, the original's value is returned, which may itself be null.
        if (TextUtils.isEmpty(narrowGraphPath))
            return originalGraphPath;
        return narrowGraphPath;
    }

    public int getNarrowHeight() {
        // Zero or negative counts as unset: a narrowHeight of 0 with an originalHeight of 720
        // returns 720. If both are unset, the original's raw value comes back, so callers can
        // still see 0.
        return narrowHeight<=0?originalHeight:narrowHeight;
    }

    public int getNarrowWidth() {
        // Same rule as the height: a narrowWidth of -1 with an originalWidth of 1080 returns 1080.
        return narrowWidth<=0?originalWidth:narrowWidth;
    }

    public String getOriginalGraphPath() {
        // Unlike the reduced path, this getter has no fallback and returns the raw field.
        return originalGraphPath;
    }

    public int getOriginalHeight() {
        // Mirror of getNarrowHeight: a non-positive original height is replaced by narrowHeight,
        // so 0 and 360 give 360.
        return originalHeight<=0?narrowHeight:originalHeight;
    }

    public int getOriginalWidth() {
        return originalWidth<=0?narrowWidth:originalWidth;
    }

    public int getPostingsId() {
        return postingsId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExhibitionType(int exhibitionType) {
        this.exhibitionType = exhibitionType;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNarrowGraphPath(String narrowGraphPath) {
        this.narrowGraphPath = narrowGraphPath;
    }

    public void setNarrowHeight(int narrowHeight) {
        this.narrowHeight = narrowHeight;
    }

    public void setNarrowWidth(int narrowWidth) {
        this.narrowWidth = narrowWidth;
    }

    public void setOriginalGraphPath(String originalGraphPath) {
        this.originalGraphPath = originalGraphPath;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    public void setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
    }

    public void setPostingsId(int postingsId) {
        this.postingsId = postingsId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public PostResBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw fields rather than the fallback getters, so a receiver sees the same
        // zeros and nulls. The Parcel constructor reads the same sequence of int, String and long
        // values back.
        dest.writeInt(this.id);
        dest.writeInt(this.postingsId);
        dest.writeString(this.originalGraphPath);
        dest.writeString(this.narrowGraphPath);
        dest.writeInt(this.originalHeight);
        dest.writeInt(this.originalWidth);
        dest.writeInt(this.narrowHeight);
        dest.writeInt(this.narrowWidth);
        dest.writeString(this.fileId);
        dest.writeInt(this.exhibitionType);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.createTime);
    }

    public PostResBean(Parcel in) {
        this.id = in.readInt();
        this.postingsId = in.readInt();
        this.originalGraphPath = in.readString();
        this.narrowGraphPath = in.readString();
        this.originalHeight = in.readInt();
        this.originalWidth = in.readInt();
        this.narrowHeight = in.readInt();
        this.narrowWidth = in.readInt();
        this.fileId = in.readString();
        this.exhibitionType = in.readInt();
        this.updateTime = in.readLong();
        this.createTime = in.readLong();
    }

    public static final Creator<PostResBean> CREATOR = new Creator<PostResBean>() {
        @Override
        public PostResBean createFromParcel(Parcel source) {
            return new PostResBean(source);
        }

        @Override
        public PostResBean[] newArray(int size) {
            return new PostResBean[size];
        }
    };

    @Override
    public String toString() {
        // String fields are wrapped in quotes as they are, so a null path prints as "null" inside
        // quotes; numbers are written bare.
        return "{" +
                "\"id\":" + id +
                ",\"postingsId\":" + postingsId +
                ",\"originalGraphPath\":" + "\"" + originalGraphPath + "\"" +
                ",\"narrowGraphPath\":" + "\"" + narrowGraphPath + "\"" +
                ",\"originalHeight\":" + originalHeight +
                ",\"originalWidth\":" + originalWidth +
                ",\"narrowHeight\":" + narrowHeight +
                ",\"narrowWidth\":" + narrowWidth +
                ",\"fileId\":" + "\"" + fileId + "\"" +
                ",\"exhibitionType\":" + exhibitionType +
                ",\"updateTime\":" + updateTime +
                ",\"createTime\":" + createTime +
                '}';
    }
}
