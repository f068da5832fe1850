package com.renviren.widget.reader;

import java.io.File;

/** The cached chapter text files of the books. */
public final class BookManager {
    private static final String SUFFIX = ".nb";

    private BookManager() {
    }

    /** The chapter's text file (its folder is made when missing). */
    public static File getBookFile(String bookId, String title) {
        File dir = new File(Constant.BOOK_CACHE_PATH + bookId);
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, title + SUFFIX);
    }

    public static boolean isChapterCached(String bookId, String title) {
        return new File(Constant.BOOK_CACHE_PATH + bookId + File.separator + title + SUFFIX).exists();
    }
}
