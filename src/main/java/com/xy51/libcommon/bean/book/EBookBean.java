/*
 * Describes one book in three roles. It is a Room row in the EBookBean table keyed by id. It is a
 * list item whose itemType picks a view type in a BaseRecyclerViewAdapterHelper multi-type
 * adapter. It is also a Parcelable that can be written to and rebuilt from a Parcel. Reading
 * progress sits in currentChapterId, currentChapterIndex, maxChapter and lastReadTime, and shelf
 * membership sits in shelfFlag. Display helpers derive text from stored fields: getFinishText from
 * xstype through isFinish, and getTextNumText from zishu. The parcel code writes and reads the
 * same fifteen fields in one fixed order.
 */
package com.xy51.libcommon.bean.book;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.Entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Entity(primaryKeys = "id", tableName = "EBookBean")
public class EBookBean implements MultiItemEntity, Parcelable {

    /**
     * Default value of saveType, and the only save type declared here.
     */
    public static final int TYPE_RECORD = 0;

    /**
     * Field order must match the Parcel constructor exactly, since Parcel values carry no names;
     * adding a field here without the same change at the same position there shifts every later
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.zuozhe);
        dest.writeString(this.zishu);
        dest.writeString(this.describes);
        dest.writeString(this.xstype);
        dest.writeInt(this.currentChapterId);
        dest.writeInt(this.currentChapterIndex);
        dest.writeInt(this.maxChapter);
        dest.writeInt(this.shelfFlag);
        dest.writeInt(this.itemType);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.lastReadTime);
        dest.writeInt(this.saveType);
    }

    /**
     * Leaves every field at its Java default except saveType, which its initializer sets to
     * TYPE_RECORD.
     */
    public EBookBean() {
    }

    public EBookBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.image = in.readString();
        this.zuozhe = in.readString();
        this.zishu = in.readString();
        this.describes = in.readString();
        this.xstype = in.readString();
        this.currentChapterId = in.readInt();
        this.currentChapterIndex = in.readInt();
        this.maxChapter = in.readInt();
        this.shelfFlag = in.readInt();
        this.itemType = in.readInt();
        this.lastUpdateTime = in.readLong();
        this.lastReadTime = in.readLong();
        this.saveType = in.readInt();
    }

    /**
     * Lets Android rebuild instances from a Parcel; newArray only allocates, leaving every slot
     * null.
     */
    public static final Creator<EBookBean> CREATOR = new Creator<EBookBean>() {
        @Override
        public EBookBean createFromParcel(Parcel source) {
            return new EBookBean(source);
        }

        @Override
        public EBookBean[] newArray(int size) {
            return new EBookBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getCurrentChapterId() {
        return currentChapterId;
    }

    public int getCurrentChapterIndex() {
        return currentChapterIndex;
    }

    public String getDescribes() {
        return describes;
    }

    /**
     * Chooses between two fixed labels solely from isFinish, so a null or unexpected xstype gives
     * the second label.
     */
    public String getFinishText() {
        return isFinish() ? "完结" : "连载中";
    }

    public int getId() {
        return id;
    }

    public int itemType;

    public String getImage() {
        return image;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getMaxChapter() {
        return maxChapter;
    }

    public int saveType = TYPE_RECORD;

    public int getSaveType() {
        return saveType;
    }

    public int getShelfFlag() {
        return shelfFlag;
    }

    /**
     * Parses zishu and, from 10000 up, shows whole ten-thousands followed by 万: "25000" gives
     * 25000 / 10000 = 2, so "2万", and the remainder is dropped. Values below 10000 return zishu
     * unchanged. A null or non-numeric zishu is also returned unchanged, because the parse failure
     * is printed and leaves zishuTemp at 0.
     */
    public String getTextNumText() {
        int zishuTemp = 0;
        try {
            zishuTemp = Integer.parseInt(zishu);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return zishuTemp >= 10000 ? zishuTemp / 10000 + "万" : zishu;
    }

    public String getTitle() {
        return title;
    }

    public String getXstype() {
        return xstype;
    }

    public String getZishu() {
        return zishu;
    }

    public String getZuozhe() {
        return zuozhe;
    }

    /**
     * True only when xstype is exactly "1"; null, empty and any other text return false.
     */
    public boolean isFinish() {
        return !TextUtils.isEmpty(xstype) && "1".equals(xstype);
    }

    /**
     * Only the value 1 counts; setShelfFlag can store other numbers, which all read as false here.
     */
    public boolean isInShelf() {
        return 1 == shelfFlag;
    }

    public void setCurrentChapterId(int currentChapterId) {
        this.currentChapterId = currentChapterId;
    }

    public void setCurrentChapterIndex(int currentChapterIndex) {
        this.currentChapterIndex = currentChapterIndex;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Writes only 1 or 0, so isInShelf returns exactly the value passed here.
     */
    public void setInShelf(boolean inShelf) {
        shelfFlag = inShelf ? 1 : 0;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMaxChapter(int maxChapter) {
        this.maxChapter = maxChapter;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    public void setShelfFlag(int shelfFlag) {
        this.shelfFlag = shelfFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setXstype(String xstype) {
        this.xstype = xstype;
    }

    public void setZishu(String zishu) {
        this.zishu = zishu;
    }

    public void setZuozhe(String zuozhe) {
        this.zuozhe = zuozhe;
    }

    /**
     * Primary key of the EBookBean table, named in the entity's primaryKeys.
     */
    public int id;

    public String title;

    public String image;

    public String zuozhe;

    public String zishu;

    public String describes;

    public String xstype;

    public int currentChapterId;

    public int currentChapterIndex;

    public long lastUpdateTime;

    public long lastReadTime;

    public int maxChapter;

    public int shelfFlag;
}
