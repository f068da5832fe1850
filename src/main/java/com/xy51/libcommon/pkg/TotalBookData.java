/*
 * Holds a list of EBookBean entries together with an int count; count is stored as given and is
 * not derived from the list size.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.book.EBookBean;

import java.util.List;

public class TotalBookData {
    public List<EBookBean> bookList;
    public int count;

    public List<EBookBean> getBookList() {
        return bookList;
    }

    public int getCount() {
        return count;
    }

    public void setBookList(List<EBookBean> bookList) {
        this.bookList = bookList;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
