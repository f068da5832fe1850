/*
 * Stores one reading position per row in the Room table ReadRecord: chapter, word index, bookmark
 * flag, change time, user id and sync status. Gson maps the fields to JSON, renaming two of them.
 */
package com.xy51.libcommon.bean.book;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "ReadRecord")
public class ReadRecord {
    /**
     * Values for status: records start at STATUS_NONE, and STATUS_SYNC is the only other declared
     * value.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_SYNC = 1;

    /**
     * Room assigns a new row id on insert when _id is 0, so a fresh record should leave it at its
     * default.
     */
    @PrimaryKey(autoGenerate = true)
    public long _id;
    public int bookId;
    public int chapterId;

    /**
     * Gson reads and writes this field under the JSON key idx instead of chapterIndex.
     */
    @SerializedName("idx")
    public int chapterIndex;

    //最近一次阅读的字位置
    public int wordIndex;

    public boolean isBookmark;
    /**
     * Gson maps the JSON key createTime to this field, so the JSON name differs from the Java name
     * changeTime.
     */
    @SerializedName("createTime")
    public long changeTime;
    public long userId;

    //是否同步完成
    public int status = STATUS_NONE;

    public int deleteFlag;


    public int getBookId() {
        return bookId;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public int getStatus() {
        return status;
    }

    public long getUserId() {
        return userId;
    }

    public int getWordIndex() {
        return wordIndex;
    }

    public long get_id() {
        return _id;
    }

    public boolean isBookmark() {
        return isBookmark;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookmark(boolean bookmark) {
        isBookmark = bookmark;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWordIndex(int wordIndex) {
        this.wordIndex = wordIndex;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
