/*
 * Describes one article entry with title, author, link, original and narrow cover paths and sizes,
 * a display type and three timestamps, passed between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel carry the same 14 fields in one order, and CREATOR uses
 * that constructor to rebuild instances. equals and hashCode are not overridden, so equality is
 * Object identity. The getters and setters only wrap the public fields, so direct field access
 * behaves the same.
 */
package com.xy51.libcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * wechat article
 * 不再使用
 */
@Deprecated
public class WeChatBean implements Parcelable {
    /**
     * id
     */
    public int id;
    /**
     * 标题
     */
    public String title;
    /**
     * 原图封面路径
     */
    public String originalCoverPath;
    /**
     * 窄图封面路径
     */
    public String narrowCoverPath;
    /**
     * 微信公众号作者
     */
    public String authors;
    /**
     * 文章链接
     */
    public String linkUrl;
    /**
     * 原图高
     */
    public int originalHeight;
    /**
     * 原图宽
     */
    public int originalWidth;
    /**
     * 窄图高
     */
    public int narrowHeight;
    /**
     * 窄图宽
     */
    public int narrowWidth;
    public int exhibitionType;
    /**
     * 创作时间
     */
    public long writingTime;
    /**
     * 更新时间
     */
    public long updateTime;
    /**
     * 创建时间
     */
    public long createTime;

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getExhibitionType() {
        return exhibitionType;
    }

    public void setExhibitionType(int exhibitionType) {
        this.exhibitionType = exhibitionType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getNarrowCoverPath() {
        return narrowCoverPath;
    }

    public void setNarrowCoverPath(String narrowCoverPath) {
        this.narrowCoverPath = narrowCoverPath;
    }

    public int getNarrowHeight() {
        return narrowHeight;
    }

    public void setNarrowHeight(int narrowHeight) {
        this.narrowHeight = narrowHeight;
    }

    public int getNarrowWidth() {
        return narrowWidth;
    }

    public void setNarrowWidth(int narrowWidth) {
        this.narrowWidth = narrowWidth;
    }

    public String getOriginalCoverPath() {
        return originalCoverPath;
    }

    public void setOriginalCoverPath(String originalCoverPath) {
        this.originalCoverPath = originalCoverPath;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public void setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 默认为0
     * @return
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getWritingTime() {
        return writingTime;
    }

    public void setWritingTime(long writingTime) {
        this.writingTime = writingTime;
    }

    /**
     * Field order must mirror writeToParcel exactly: id, then five strings, then five ints, then
     * three longs. A read out of place misaligns every value that follows it.
     */
    public WeChatBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        originalCoverPath = in.readString();
        narrowCoverPath = in.readString();
        authors = in.readString();
        linkUrl = in.readString();
        // The sizes come after the five strings, with height before width for both the original
        // and the narrow cover, matching the write side.
        originalHeight = in.readInt();
        originalWidth = in.readInt();
        narrowHeight = in.readInt();
        narrowWidth = in.readInt();
        exhibitionType = in.readInt();
        writingTime = in.readLong();
        updateTime = in.readLong();
        createTime = in.readLong();
    }

    /**
     * Android looks this field up by name to recreate instances and arrays, so it has to stay
     * public, static and final.
     */
    public static final Creator<WeChatBean> CREATOR = new Creator<WeChatBean>() {
        @Override
        public WeChatBean createFromParcel(Parcel in) {
            return new WeChatBean(in);
        }

        @Override
        public WeChatBean[] newArray(int size) {
            return new WeChatBean[size];
        }
    };

    /**
     * 0 marks the parcel as holding no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. A field added here must be read at the same position in the Parcel
     * constructor, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(originalCoverPath);
        dest.writeString(narrowCoverPath);
        dest.writeString(authors);
        dest.writeString(linkUrl);
        dest.writeInt(originalHeight);
        dest.writeInt(originalWidth);
        dest.writeInt(narrowHeight);
        dest.writeInt(narrowWidth);
        dest.writeInt(exhibitionType);
        dest.writeLong(writingTime);
        dest.writeLong(updateTime);
        dest.writeLong(createTime);
    }

    /**
     * Plain constructor for code that fills the fields by hand; numbers start at 0 and strings at
     * null.
     */
    public WeChatBean() {
    }
}
