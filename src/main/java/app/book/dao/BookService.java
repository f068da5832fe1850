/*
 * Static helpers that fetch the book DAO from the shared DatabaseManager on each call and hand the
 * work to it.
 */
package app.book.dao;

import app.db.DatabaseManager;

import com.xy51.libcommon.bean.book.EBookBean;

import java.util.List;

public class BookService {
    public static BookDao getBookDao(){
        return DatabaseManager.getInstance().getDatabase().getBookDao();
    }

    /**
     * The lookup, delete and insert each run as a separate transaction.
     */
    public static void replaceBook(EBookBean bookBean){
        int bookId = bookBean.getId();
        EBookBean book = getBookDao().getBookById(bookId);
        if(book != null){
            getBookDao().delete(book);
        }
        getBookDao().insert(bookBean);
    }

    public static List<EBookBean> getRecentBooks(int size){
        return getBookDao().getRecentBooks(size);
    }

}
