package com.xy51.libcommon.bean.book;

/** A chapter's text (getBookChapterContent). */
public class ChapterInfoBean {
    public int id;
    public int bid;
    public String title;
    public String content;

    public int getId() { return id; }
    public int getBid() { return bid; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
}
