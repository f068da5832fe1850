package com.renviren.widget.reader;

import com.renviren.RenvirenApp;

import java.io.File;

/** Where downloaded chapter texts are kept: BOOK_CACHE_PATH + bookId + "/" + title + ".nb". */
public final class Constant {
    public static final String BOOK_CACHE_PATH =
            new File(RenvirenApp.getApp().getCacheDir(), "book_cache").getAbsolutePath() + File.separator;

    private Constant() {
    }
}
