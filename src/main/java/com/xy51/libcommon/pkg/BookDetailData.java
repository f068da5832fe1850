/*
 * Carries a book detail payload: the book itself, a list of other books and a color string. The
 * public fields and the getter/setter pairs share the same storage.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.book.EBookBean;

import java.util.List;

public class BookDetailData {
    public EBookBean bookDetails;
    public List<EBookBean> bookListRand;
    
    /**
     * Kept as raw text, and nothing in this class parses or checks it.
     */
    public String color;

    public EBookBean getBookDetails() {
        return bookDetails;
    }

    public List<EBookBean> getBookListRand() {
        return bookListRand;
    }

    public String getColor() {
        return color;
    }

    public void setBookDetails(EBookBean bookDetails) {
        this.bookDetails = bookDetails;
    }

    public void setBookListRand(List<EBookBean> bookListRand) {
        this.bookListRand = bookListRand;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
