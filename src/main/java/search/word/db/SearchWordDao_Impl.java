/*
 * Implements the search keyword contract on a RoomDatabase. The writes (insert, delete, deleteAll)
 * each run inside their own transaction, which commits only if the statement finishes and
 * otherwise rolls back in the finally. The reads (findByKeywords, getRecent) borrow a pooled
 * query, map cursor rows into new SearchWordBean objects, then close the cursor and release the
 * query in finally. The insert adapter, delete adapter and delete-all statement are built once in
 * the constructor and reused on every call.
 */
package search.word.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xy51.libcommon.bean.search.SearchWordBean;

import java.util.ArrayList;
import java.util.List;

public final class SearchWordDao_Impl extends SearchWordDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<SearchWordBean> __insertionAdapterOfSearchWordBean;

    public final EntityDeletionOrUpdateAdapter<SearchWordBean> __deletionAdapterOfSearchWordBean;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SearchWordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE deletes any existing row that conflicts on a unique or primary key and
        // then inserts the new one, so saving a conflicting keyword row does not throw. An _id of
        // 0 is sent as NULL through nullif.
        this.__insertionAdapterOfSearchWordBean = new EntityInsertionAdapter<SearchWordBean>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SearchWord` (`_id`,`keywords`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchWordBean value) {
                stmt.bindLong(1, value.get_id());
                if (value.getKeywords() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKeywords());
                }
            }
        };
        // Deletion matches on _id alone; the keywords of the passed bean are not compared.
        this.__deletionAdapterOfSearchWordBean = new EntityDeletionOrUpdateAdapter<SearchWordBean>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `SearchWord` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchWordBean value) {
                stmt.bindLong(1, value.get_id());
            }
        };
        new EntityDeletionOrUpdateAdapter<SearchWordBean>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `SearchWord` SET `_id` = ?,`keywords` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchWordBean value) {
                stmt.bindLong(1, value.get_id());
                if (value.getKeywords() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKeywords());
                }
                stmt.bindLong(3, value.get_id());
            }
        };
        // A single compiled DELETE without a WHERE clause, shared across deleteAll calls.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM SearchWord";
                return _query;
            }
        };
    }

    @Override
    public Long insert(SearchWordBean bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite rowid of the row just inserted, including when it replaced an
            // older one.
            final Long _result = __insertionAdapterOfSearchWordBean.insertAndReturnId(bean);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(SearchWordBean bean) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle binds the bean's _id and returns the rows affected, so a bean whose _id
            // matches no row yields 0.
            _total +=__deletionAdapterOfSearchWordBean.handle(bean);;
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Returns how many keywords were removed, or 0 when the table is already empty.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public SearchWordBean findByKeywords(String words) {
        final String _sql = "SELECT * FROM SearchWord WHERE `keywords` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument is bound as NULL, but keywords = NULL is never true in SQL, so
        // findByKeywords(null) always returns null.
        if (words == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, words);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once by name and throw if a column is missing.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final SearchWordBean _result;
            // Only the first row is read; when several rows hold equal keywords and there is no
            // ORDER BY, which one comes back is not fixed.
            if(_cursor.moveToFirst()) {
                _result = new SearchWordBean();
                _result.set_id(_cursor.getLong(_cursorIndexOfId));
                _result.setKeywords(_cursor.getString(_cursorIndexOfKeywords));
            } else {
                // No match returns null rather than an empty bean, so callers must check for it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SearchWordBean> getRecent(int limit) {
        final String _sql = "SELECT * FROM SearchWord ORDER BY `_id` DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The limit is bound as a long; for example, limit 10 on 25 rows yields the ten with the
        // largest _id, largest first.
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            // Presized to the row count; an empty table gives an empty list.
            final List<SearchWordBean> _result = new ArrayList<SearchWordBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SearchWordBean _item;
                _item = new SearchWordBean();
                _item.set_id(_cursor.getLong(_cursorIndexOfId));
                _item.setKeywords(_cursor.getString(_cursorIndexOfKeywords));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
