/*
 * Wraps a single chapter info object, reachable either through the public field or through its
 * getter and setter.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.book.ChapterInfoBean;

public class ChapterContentData {

    public ChapterInfoBean bookChapterInfo;

    public ChapterInfoBean getBookChapterInfo() {
        return bookChapterInfo;
    }

    public void setBookChapterInfo(ChapterInfoBean bookChapterInfo) {
        this.bookChapterInfo = bookChapterInfo;
    }

}
