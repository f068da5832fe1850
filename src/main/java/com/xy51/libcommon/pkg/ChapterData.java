/*
 * Holds a page of book chapters together with a count and a type number. The list field is named
 * getBookChapterList, so its accessors carry a doubled prefix: getGetBookChapterList and
 * setGetBookChapterList.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.book.ChapterBean;

import java.util.List;

public class ChapterData {
    public List<ChapterBean> getBookChapterList;
    public int count;
    public int type;

    public int getCount() {
        return count;
    }

    public List<ChapterBean> getGetBookChapterList() {
        return getBookChapterList;
    }

    public int getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGetBookChapterList(List<ChapterBean> getBookChapterList) {
        this.getBookChapterList = getBookChapterList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
