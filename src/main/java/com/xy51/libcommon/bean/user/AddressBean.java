package com.xy51.libcommon.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/** A delivery address (orderUserCommunication); entries are equal when their ids are. */
public class AddressBean implements Parcelable {
    public int id;
    public String name;
    public String tel;
    public String address;

    public AddressBean() {
    }

    protected AddressBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        tel = in.readString();
        address = in.readString();
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getTel() { return tel; }
    public String getAddress() { return address; }

    @Override
    public boolean equals(Object o) {
        return o instanceof AddressBean && ((AddressBean) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(address);
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
