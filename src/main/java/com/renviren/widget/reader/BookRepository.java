/*
 * Keeps a lazily created single instance that stores reading progress for the logged-in user,
 * writes chapter text to cache files, and saves e-book entries through BookService. Reading
 * records are looked up by book id together with the id from UserTokenManager. Saving a record
 * replaces any stored one and then calls RecordSync.sync. Chapter text is written only when the
 * title can be used as a plain file name.
 */
package com.renviren.widget.reader;

import com.renviren.module.login.UserTokenManager;
import com.renviren.widget.reader.util.IOUtils;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.bean.book.ReadRecord;

import app.book.dao.BookService;
import app.readrecord.dao.ReadRecordUtil;
import app.sync.task.RecordSync;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class BookRepository {

    public final static String TAG = "BookRepository";

    public static volatile BookRepository sInstance = null;

    /**
     * Double-checked locking: the volatile field makes sure a thread that sees a non-null value
     * also sees a fully built instance, and the lock lets only one thread create it.
     */
    public static BookRepository getInstance() {
        if (sInstance == null) {
            synchronized (BookRepository.class) {
                if (sInstance == null) {
                    sInstance = new BookRepository();
                }
            }
        }

        return sInstance;
    }

    public EBookBean getEBookBean(String bookId) {
        return null;
    }

    public ReadRecord getBookRecord(int bookId) {
        long userId = UserTokenManager.getInstance().getId();
        // A negative user id gives no record, so callers must handle null.
        if (userId < 0) return null;

        return ReadRecordUtil.findByBookIdAndUserId(bookId, userId);
    }

    public void saveBookRecord(ReadRecord readRecord) {
        long userId = UserTokenManager.getInstance().getId();
        // When no positive id is available, the record keeps whatever user id it already carries
        // before it is replaced and synced.
        if (userId > 0) {
            readRecord.setUserId(userId);
        }

        ReadRecordUtil.replace(readRecord);

        RecordSync.sync();
    }

    public void saveChapterInfo(String bookId, String title, String body) {
        // Titles that are null or contain '/' or the platform separator are dropped without any
        // signal, so a title can never add directory levels to the chapter path.
        if (!isFileName(title)) return;
        File chapterFile = BookManager.getBookFile(bookId, title);

        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(chapterFile));
            bw.write(body);
            bw.flush();

        } catch (IOException e) {
            // A failed write is logged and the partial file is removed so it is not taken as
            // cached; the caller gets no signal, and the writer is still closed in finally.
            e.printStackTrace();
            IOUtils.close(bw);
            chapterFile.delete();
        } finally {
            IOUtils.close(bw);
        }
    }

    public void saveEBook(EBookBean bean) {
        BookService.replaceBook(bean);
    }

    private static boolean isFileName(String name) {
        return name != null
                && name.indexOf('/') < 0
                && name.indexOf(File.separatorChar) < 0;
    }

}
