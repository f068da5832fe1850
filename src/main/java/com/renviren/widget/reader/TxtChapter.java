package com.renviren.widget.reader;

/** A chapter of the book being read: its id and title; the text is cached by title (BookManager). */
public class TxtChapter {
    public int bookId;
    public int chapterId;
    public String title;

    public int getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }
}
