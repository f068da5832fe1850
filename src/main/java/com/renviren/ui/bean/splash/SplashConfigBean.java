/*
 * Bundles a startup configuration: an ad with on/off and clickable flags, a first-page type, a
 * list of icon entries and a long value, and it can be written to a Parcel. The Parcel constructor
 * and writeToParcel must keep the same field order, which differs from the order the fields are
 * declared in.
 */
package com.renviren.ui.bean.splash;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.xy51.libcommon.bean.AdBean;

import java.util.List;

@Keep
public class SplashConfigBean implements Parcelable {

    public static final Creator<SplashConfigBean> CREATOR = new Creator<SplashConfigBean>() {
        @Override
        public SplashConfigBean createFromParcel(Parcel in) {
            return new SplashConfigBean(in);
        }

        @Override
        public SplashConfigBean[] newArray(int size) {
            return new SplashConfigBean[size];
        }
    };

    public List<HomeBottomIconBean> getIcons() {
        return icons;
    }

    public void setIcons(List<HomeBottomIconBean> icons) {
        this.icons = icons;
    }

    public List<HomeBottomIconBean> icons;
    public AdBean advertisement;
    public int advertiserStatus;//是否投放广告 0：否 1：是
    public int firstPageType = 1;
    public int clickAd = 0;//splash广告能否点击 0不能 1能
    /**
     * Defaults to -1 when built with the no-arg constructor; a Parcel read overwrites it along
     * with the other defaults.
     */
    public long advertisementChangeTimeStr = -1;

    public SplashConfigBean() {

    }

    /**
     * Reads firstPageType, advertisement, advertiserStatus, icons, clickAd, then the long,
     * matching writeToParcel. The ad is unpacked with AdBean's class loader and icons use
     * HomeBottomIconBean.CREATOR, so a null list written by writeTypedList comes back null.
     */
    public SplashConfigBean(Parcel in) {
        this.firstPageType = in.readInt();
        this.advertisement = in.readParcelable(AdBean.class.getClassLoader());
        this.advertiserStatus = in.readInt();
        this.icons = in.createTypedArrayList(HomeBottomIconBean.CREATOR);
        this.clickAd = in.readInt();
        this.advertisementChangeTimeStr = in.readLong();
    }

    public int getFirstPageType() {
        return firstPageType;
    }

    public void setFirstPageType(int firstPageType) {
        this.firstPageType = firstPageType;
    }

    public int getAdvertiserStatus() {
        return advertiserStatus;
    }

    public void setAdvertiserStatus(int advertiserStatus) {
        this.advertiserStatus = advertiserStatus;
    }

    public AdBean getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(AdBean advertisement) {
        this.advertisement = advertisement;
    }

    public int getClickAd() {
        return clickAd;
    }

    public void setClickAd(int clickAd) {
        this.clickAd = clickAd;
    }

    /**
     * True only when clickAd is exactly 1.
     */
    public boolean isClickAd() {
        return clickAd == 1;
    }

    public long getAdvertisementChangeTimeStr() {
        return advertisementChangeTimeStr;
    }

    public void setAdvertisementChangeTimeStr(long advertisementChangeTimeStr) {
        this.advertisementChangeTimeStr = advertisementChangeTimeStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.firstPageType);
        // flags are passed on to the ad's own writeToParcel.
        dest.writeParcelable(this.advertisement, flags);
        dest.writeInt(this.advertiserStatus);
        dest.writeTypedList(this.icons);
        dest.writeInt(this.clickAd);
        dest.writeLong(this.advertisementChangeTimeStr);
    }
}
