/*
 * One timed sound or animation entry, stored in Room and Parcelable. equals and hashCode use only
 * soundId, soundType, playUrl and baseId, so entries that differ only in name, timing or _id count
 * as equal in sets and list lookups. update and the copy constructor copy every field except _id:
 * a copy made by the constructor has _id 0, and update leaves the target's own _id in place.
 */
package com.frank.creation.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(indices = {@Index("_id"), @Index("baseId")})
public class SoundEffectBean implements Parcelable {

    // With autoGenerate, an _id of 0 on insert gets a new row id from Room.
    @PrimaryKey(autoGenerate = true)
    public long _id;

    public long baseId;

    /**
     * 音效播放地址或动画json地址
     */
    public String playUrl;

    public int soundId;

    public String soundName;

    /**
     * 音效延迟播放时间,单位s
     */
    public long soundDelayTime;

    /**
     * 单次音效持续时长，单位s
     */
    public long soundTimes;

    /**
     * 1： 音效 2：贴纸
     */
    public int soundType;

    public long getBaseId() {
        return baseId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getSoundDelayTime() {
        return soundDelayTime;
    }

    // Appends the unit; for example, soundDelayTime 3 gives "3s".
    public String getSoundDelayTimeToString() {
        return soundDelayTime + "s";
    }

    public int getSoundId() {
        return soundId;
    }

    public String getSoundName() {
        return soundName;
    }

    public long getSoundTimes() {
        return soundTimes;
    }

    public int getSoundType() {
        return soundType;
    }

    public long get_id() {
        return _id;
    }

    public void setBaseId(long baseId) {
        this.baseId = baseId;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSoundDelayTime(long soundDelayTime) {
        this.soundDelayTime = soundDelayTime;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public void setSoundTimes(long soundTimes) {
        this.soundTimes = soundTimes;
    }

    public void setSoundType(int soundType) {
        this.soundType = soundType;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    // @Ignore keeps Room from using this constructor when it creates objects from rows; _id is
    // left at 0.
    @Ignore
    public SoundEffectBean(long baseId, String playUrl, int soundId, String soundName, long soundDelayTime, long soundTimes, int soundType) {
        this.baseId = baseId;
        this.playUrl = playUrl;
        this.soundId = soundId;
        this.soundName = soundName;
        this.soundDelayTime = soundDelayTime;
        this.soundTimes = soundTimes;
        this.soundType = soundType;
    }

    public SoundEffectBean() {
    }

    // Overwrites this object in place and returns it for chaining; a null argument leaves it
    // untouched.
    public SoundEffectBean update(SoundEffectBean soundEffectBean) {
        if (soundEffectBean == null) {
            return this;
        }
        this.baseId = soundEffectBean.baseId;
        this.playUrl = soundEffectBean.playUrl;
        this.soundId = soundEffectBean.soundId;
        this.soundName = soundEffectBean.soundName;
        this.soundDelayTime = soundEffectBean.soundDelayTime;
        this.soundTimes = soundEffectBean.soundTimes;
        this.soundType = soundEffectBean.soundType;
        return this;
    }

    // A null source yields an object with all defaults, the same as the no-arg constructor.
    @Ignore
    public SoundEffectBean(SoundEffectBean soundEffectBean) {
        if (soundEffectBean == null) {
            return;
        }

        this.baseId = soundEffectBean.baseId;
        this.playUrl = soundEffectBean.playUrl;
        this.soundId = soundEffectBean.soundId;
        this.soundName = soundEffectBean.soundName;
        this.soundDelayTime = soundEffectBean.soundDelayTime;
        this.soundTimes = soundEffectBean.soundTimes;
        this.soundType = soundEffectBean.soundType;
    }

    // Example: two entries with soundId 5, soundType 1 and the same playUrl and baseId are equal
    // even if one has soundDelayTime 2 and the other 8.
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        SoundEffectBean osb = (SoundEffectBean) obj;

        // playUrl is compared with Objects.equals, so two null URLs match.
        return this.soundId == osb.soundId
                && this.soundType == osb.soundType
                && Objects.equals(this.playUrl, osb.playUrl)
                && this.baseId == osb.baseId;
    }

    // Hashes the same four fields as equals, so equal entries always share a hash code.
    @Override
    public int hashCode() {
        return Objects.hash(soundId, soundType, playUrl, baseId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field for field; unlike the copy paths, it
        // includes _id.
        dest.writeLong(this._id);
        dest.writeLong(this.baseId);
        dest.writeString(this.playUrl);
        dest.writeInt(this.soundId);
        dest.writeString(this.soundName);
        dest.writeLong(this.soundDelayTime);
        dest.writeLong(this.soundTimes);
        dest.writeInt(this.soundType);
    }

    // Reads the eight values in writeToParcel order.
    public SoundEffectBean(Parcel in) {
        this._id = in.readLong();
        this.baseId = in.readLong();
        this.playUrl = in.readString();
        this.soundId = in.readInt();
        this.soundName = in.readString();
        this.soundDelayTime = in.readLong();
        this.soundTimes = in.readLong();
        this.soundType = in.readInt();
    }

    // Parcelable factory used to rebuild entries from a parcel.
    public static final Creator<SoundEffectBean> CREATOR = new Creator<SoundEffectBean>() {
        @Override
        public SoundEffectBean createFromParcel(Parcel source) {
            return new SoundEffectBean(source);
        }

        @Override
        public SoundEffectBean[] newArray(int size) {
            return new SoundEffectBean[size];
        }
    };
}
