/*
 * Holds one chapter's book id as text, plus its numeric id, title and zishu, with plain accessors;
 * getBookId converts the text id to an int for callers that need a number.
 */
package com.xy51.libcommon.bean.book;

public class ChapterBean {
    public String bid;
    public int id;

    public String title;

    public int zishu;

    public String getBid() {
        return bid;
    }

    /**
     * Returns 0 when bid is null or not a decimal int, such as "12a", after printing the stack
     * trace; "42" gives 42.
     */
    public int getBookId() {
        int bookIdInt = 0;
        try {
            bookIdInt = Integer.parseInt(this.bid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookIdInt;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getZishu() {
        return zishu;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setZishu(int zishu) {
        this.zishu = zishu;
    }
}
