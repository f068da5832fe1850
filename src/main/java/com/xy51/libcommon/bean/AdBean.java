package com.xy51.libcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** An ad from the server (splash cover or popup): cover image, and the target it opens (pointId/pointType, or h5Url). */
public class AdBean implements Parcelable {
    public int id;
    public String coverResource;
    public String h5Url;
    public int pointId;
    public int pointType;

    public AdBean() {
    }

    protected AdBean(Parcel in) {
        id = in.readInt();
        coverResource = in.readString();
        h5Url = in.readString();
        pointId = in.readInt();
        pointType = in.readInt();
    }

    public static final Creator<AdBean> CREATOR = new Creator<AdBean>() {
        @Override
        public AdBean createFromParcel(Parcel in) { return new AdBean(in); }

        @Override
        public AdBean[] newArray(int size) { return new AdBean[size]; }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(coverResource);
        dest.writeString(h5Url);
        dest.writeInt(pointId);
        dest.writeInt(pointType);
    }

    @Override
    public int describeContents() { return 0; }

    public int getId() { return id; }
    public String getCoverResource() { return coverResource; }
    public String getH5Url() { return h5Url; }
    public int getPointId() { return pointId; }
    public int getPointType() { return pointType; }
}
