/*
 * Top-level record of one creation. Room stores name, the background-music fields and
 * correspondingStr as columns, while coverImage and paperList are @Ignore and must be attached
 * separately after a query. The no-arg constructor gives each new instance a random UUID in
 * correspondingStr. For Parcel transport, writeToParcel and the Parcel constructor handle seven
 * fields in the same order; paperList is not written, so it is null after unparcelling.
 */
package com.frank.creation.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

@Entity
public class CreationBean implements Parcelable, Serializable {

    /**
     * With autoGenerate, a 0 id on insert tells Room to assign a new row id.
     */
    @PrimaryKey(autoGenerate = true)
    public long _id;

    public String name;

    public String bgMusic;

    public int bgMusicId;

    public long bgMusicDuration;

    public String correspondingStr;

    @Ignore
    public ImageBean coverImage;

    @Ignore
    public List<PaperBean> paperList;

    public String getBgMusic() {
        return bgMusic;
    }

    public long getBgMusicDuration() {
        return bgMusicDuration;
    }

    public int getBgMusicId() {
        return bgMusicId;
    }

    public String getCorrespondingStr() {
        return correspondingStr;
    }

    public ImageBean getCoverImage() {
        return coverImage;
    }

    public String getName() {
        return name;
    }

    public List<PaperBean> getPaperList() {
        return paperList;
    }

    public long get_id() {
        return _id;
    }

    public void setBgMusic(String bgMusic) {
        this.bgMusic = bgMusic;
    }

    public void setBgMusicDuration(long bgMusicDuration) {
        this.bgMusicDuration = bgMusicDuration;
    }

    public void setBgMusicId(int bgMusicId) {
        this.bgMusicId = bgMusicId;
    }

    public void setCorrespondingStr(String correspondingStr) {
        this.correspondingStr = correspondingStr;
    }

    public void setCoverImage(ImageBean coverImage) {
        this.coverImage = coverImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaperList(List<PaperBean> paperList) {
        this.paperList = paperList;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    /**
     * Every instance built this way draws a fresh random UUID, so two new creations differ in
     * correspondingStr unless it is set explicitly.
     */
    public CreationBean() {
        correspondingStr = UUID.randomUUID().toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the Parcel constructor: a field added here must be
        // read at the same position there.
        dest.writeLong(this._id);
        dest.writeString(this.name);
        dest.writeString(this.bgMusic);
        dest.writeInt(this.bgMusicId);
        dest.writeLong(this.bgMusicDuration);
        dest.writeString(this.correspondingStr);
        dest.writeParcelable(this.coverImage, flags);
    }

    /**
     * Does not run the no-arg constructor, so correspondingStr comes from the parcel instead of a
     * new UUID.
     */
    public CreationBean(Parcel in) {
        this._id = in.readLong();
        this.name = in.readString();
        this.bgMusic = in.readString();
        this.bgMusicId = in.readInt();
        this.bgMusicDuration = in.readLong();
        this.correspondingStr = in.readString();
        // A null cover written by writeParcelable comes back as null.
        this.coverImage = in.readParcelable(ImageBean.class.getClassLoader());
    }

    public static final Creator<CreationBean> CREATOR = new Creator<CreationBean>() {
        @Override
        public CreationBean createFromParcel(Parcel source) {
            return new CreationBean(source);
        }

        @Override
        public CreationBean[] newArray(int size) {
            return new CreationBean[size];
        }
    };
}
