/*
 * Describes an icon entry with a position, two resource URLs, a JSON text name and a type where 1
 * is static and 2 dynamic; it can be written to and rebuilt from a Parcel.
 */
package com.renviren.ui.bean.splash;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeBottomIconBean implements Parcelable {

    /**
     * Parcelable needs this CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<HomeBottomIconBean> CREATOR = new Creator<HomeBottomIconBean>() {
        @Override
        public HomeBottomIconBean createFromParcel(Parcel in) {
            return new HomeBottomIconBean(in);
        }

        @Override
        public HomeBottomIconBean[] newArray(int size) {
            return new HomeBottomIconBean[size];
        }
    };

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getResourceUrl2() {
        return resourceUrl2;
    }

    public void setResourceUrl2(String resourceUrl2) {
        this.resourceUrl2 = resourceUrl2;
    }

    public String getJsonTxtName() {
        return jsonTxtName;
    }

    public void setJsonTxtName(String jsonTxtName) {
        this.jsonTxtName = jsonTxtName;
    }

    /**
     * 1静态，2动态
     */
    public int getType() {
        return type;
    }

    /**
     * Only type 2 counts as dynamic; 1, 0 or any other value is treated as not dynamic.
     */
    public boolean isDynamic() {
        return type == 2;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int position;
    public String resourceUrl;
    public String resourceUrl2;
    public String jsonTxtName;
    public int type;

    public HomeBottomIconBean() {

    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeString(this.resourceUrl);
        dest.writeString(this.resourceUrl2);
        dest.writeString(this.jsonTxtName);
        dest.writeInt(this.type);
    }

    /**
     * Mirrors writeToParcel's order field by field; a string comes back null if null was written.
     */
    public HomeBottomIconBean(Parcel in) {
        this.position = in.readInt();
        this.resourceUrl = in.readString();
        this.resourceUrl2 = in.readString();
        this.jsonTxtName = in.readString();
        this.type=in.readInt();
    }
}
