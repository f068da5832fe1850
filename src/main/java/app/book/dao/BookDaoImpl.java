/*
 * Implements the book DAO by hand against a RoomDatabase. The constructor builds statement
 * adapters once; insert and delete each run an adapter inside their own transaction. The two reads
 * bind a pooled query, walk the cursor and copy the fifteen columns of each row into a new
 * EBookBean. The INSERT column list, its bind positions and both cursor mappings must stay in
 * step, so a column added to EBookBean has to be added in all of them. Reads return an empty list
 * or null when no row matches.
 */
package app.book.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xy51.libcommon.bean.book.EBookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance serves only the database passed to its constructor and keeps its adapters for its
 * whole lifetime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookDaoImpl extends BookDao {
    // Every query runs against this database, and it owns the transactions opened by insert and
    // delete.
    public final RoomDatabase database;

    // Compiles the INSERT statement on first use and reuses the compiled statement for later
    // inserts.
    public final EntityInsertionAdapter<EBookBean> insertAdapter;

    // Removes rows by the id of the given bean; its other fields play no part.
    public final EntityDeletionOrUpdateAdapter<EBookBean> deleteAdapter;

    // Only stores the database and builds the adapters; nothing is compiled or queried until a DAO
    // method runs.
    public BookDaoImpl(RoomDatabase database) {
        this.database = database;

        insertAdapter = new EntityInsertionAdapter<EBookBean>(database) {
            @Override
            public String createQuery() {
                // When the new row conflicts with an existing row on a unique key, SQLite deletes
                // the old row and writes this one, so a duplicate does not raise an error. The
                // order of columns here fixes the bind positions below.
                return "INSERT OR REPLACE INTO `EBookBean` (`id`,`title`,`image`,`zuozhe`,`zishu`,`describes`,`xstype`,`currentChapterId`,`currentChapterIndex`,`maxChapter`,`shelfFlag`,`itemType`,`lastUpdateTime`,`lastReadTime`,`saveType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EBookBean value) {
                // Positions are 1-based and follow the column list: 1 is id, 2 to 7 are the text
                // columns, 8 to 15 the numeric ones.
                stmt.bindLong(1, value.getId());
                // bindString does not take null, so each text field binds SQL NULL when unset;
                // getString reads that back as null.
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImage());
                }
                if (value.getZuozhe() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getZuozhe());
                }
                if (value.getZishu() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getZishu());
                }
                if (value.getDescribes() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDescribes());
                }
                if (value.getXstype() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getXstype());
                }
                stmt.bindLong(8, value.getCurrentChapterId());
                stmt.bindLong(9, value.getCurrentChapterIndex());
                stmt.bindLong(10, value.getMaxChapter());
                stmt.bindLong(11, value.getShelfFlag());
                stmt.bindLong(12, value.getItemType());
                // The two time fields are read back with getLong, so they keep their full long
                // range. The other numeric fields are read back with getInt.
                stmt.bindLong(13, value.getLastUpdateTime());
                stmt.bindLong(14, value.getLastReadTime());
                stmt.bindLong(15, value.getSaveType());
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<EBookBean>(database) {
            @Override
            public String createQuery() {
                // Only the id picks the rows. If no row has that id, handle returns 0.
                return "DELETE FROM `EBookBean` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EBookBean value) {
                stmt.bindLong(1, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<EBookBean>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `EBookBean` SET `id` = ?,`title` = ?,`image` = ?,`zuozhe` = ?," +
                        "`zishu` = ?,`describes` = ?,`xstype` = ?," +
                        "`currentChapterId` = ?,`currentChapterIndex` = ?,`maxChapter` = ?" +
                        ",`shelfFlag` = ?,`itemType` = ?,`lastUpdateTime` = ?,`lastReadTime` = ?," +
                        "`saveType` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EBookBean value) {
                stmt.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImage());
                }
                if (value.getZuozhe() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getZuozhe());
                }
                if (value.getZishu() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getZishu());
                }
                if (value.getDescribes() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDescribes());
                }
                if (value.getXstype() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getXstype());
                }
                stmt.bindLong(8, value.getCurrentChapterId());
                stmt.bindLong(9, value.getCurrentChapterIndex());
                stmt.bindLong(10, value.getMaxChapter());
                stmt.bindLong(11, value.getShelfFlag());
                stmt.bindLong(12, value.getItemType());
                stmt.bindLong(13, value.getLastUpdateTime());
                stmt.bindLong(14, value.getLastReadTime());
                stmt.bindLong(15, value.getSaveType());
                stmt.bindLong(16, value.getId());
            }
        };
    }

    // Runs the delete in its own transaction and returns the number of rows removed, 0 when
    // nothing matched.
    @Override
    public int delete(EBookBean entity) {
        int total = 0;
        // Fails at once if called from inside a suspending Room transaction, where this blocking
        // call is not allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            total += deleteAdapter.handle(entity);
            // The transaction is marked successful only after handle returns. If handle throws,
            // endTransaction in the finally block rolls the delete back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return total;
    }

    @Override
    public Long insert(EBookBean bookBean) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insertAndReturnId gives the SQLite rowid of the written row, or -1 if the insert
            // failed without throwing.
            final Long _result = insertAdapter.insertAndReturnId(bookBean);
            database.setTransactionSuccessful();
            // Returning inside try still runs the finally block, so the transaction is committed
            // before the caller gets the id.
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<EBookBean> getRecentBooks(int limit) {
        final String sql = "SELECT * FROM EBookBean ORDER BY `lastReadTime` DESC LIMIT ?";
        // Takes a query object with one argument slot from Room's shared pool. The finally block
        // releases it so the pool can reuse it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int result = 0;
        // Binds limit to placeholder 1. With limit 0 the list is empty; with a negative limit
        // SQLite applies no upper bound and returns every book.
        statement.bindLong(result + 1, limit);
        // Reads open no transaction. The query runs directly, and the false argument keeps the
        // cursor from being copied into memory first.
        database.assertNotSuspendingTransaction();
        // CHECKSTYLE:OFF
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        // CHECKSTYLE:ON
        try {
            // Column positions are resolved once, before the loop. A missing column throws instead
            // of reading a wrong one.
            final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int image = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int zuozhe = CursorUtil.getColumnIndexOrThrow(cursor, "zuozhe");
            final int zishu = CursorUtil.getColumnIndexOrThrow(cursor, "zishu");
            final int describes = CursorUtil.getColumnIndexOrThrow(cursor, "describes");
            final int xstype = CursorUtil.getColumnIndexOrThrow(cursor, "xstype");
            final int currentChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "currentChapterId");
            final int currentChapterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentChapterIndex");
            final int maxChapter = CursorUtil.getColumnIndexOrThrow(cursor, "maxChapter");
            final int shelfFlag = CursorUtil.getColumnIndexOrThrow(cursor, "shelfFlag");
            final int itemType = CursorUtil.getColumnIndexOrThrow(cursor, "itemType");
            final int lastUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateTime");
            final int lastReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastReadTime");
            final int saveType = CursorUtil.getColumnIndexOrThrow(cursor, "saveType");
            // Capacity equals the rows returned. For example, 3 stored books with limit 10 give a
            // list of 3.
            final List<EBookBean> _result = new ArrayList<EBookBean>(cursor.getCount());
            // Rows keep the query order, so index 0 holds the book with the largest lastReadTime.
            while (cursor.moveToNext()) {
                final EBookBean _item;
                _item = new EBookBean();
                _item.setId(cursor.getInt(id));
                _item.setTitle(cursor.getString(title));
                _item.setImage(cursor.getString(image));
                _item.setZuozhe(cursor.getString(zuozhe));
                _item.setZishu(cursor.getString(zishu));
                _item.setDescribes(cursor.getString(describes));
                _item.setXstype(cursor.getString(xstype));
                _item.setCurrentChapterId(cursor.getInt(currentChapterId));
                _item.setCurrentChapterIndex(cursor.getInt(currentChapterIndex));
                _item.setMaxChapter(cursor.getInt(maxChapter));
                _item.setShelfFlag(cursor.getInt(shelfFlag));
                _item.setItemType(cursor.getInt(itemType));
                _item.setLastUpdateTime(cursor.getLong(lastUpdateTime));
                _item.setLastReadTime(cursor.getLong(lastReadTime));
                _item.setSaveType(cursor.getInt(saveType));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when a column lookup or a getter throws, so neither the cursor nor the
            // pooled query leaks.
            cursor.close();
            statement.release();
        }
    }

    // Returns the row whose id equals bookId, or null when there is none; callers must check for
    // null.
    @Override
    public EBookBean getBookById(int bookId) {
        final String sql = "SELECT * FROM EBookBean WHERE `id` = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int result = 0;
        // Same single-slot binding as getRecentBooks, here with bookId at position 1.
        statement.bindLong(result + 1, bookId);
        database.assertNotSuspendingTransaction();
        // CHECKSTYLE:OFF
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        // CHECKSTYLE:ON
        try {
            final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int image = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int zuozhe = CursorUtil.getColumnIndexOrThrow(cursor, "zuozhe");
            final int zishu = CursorUtil.getColumnIndexOrThrow(cursor, "zishu");
            final int describes = CursorUtil.getColumnIndexOrThrow(cursor, "describes");
            final int xstype = CursorUtil.getColumnIndexOrThrow(cursor, "xstype");
            final int currentChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "currentChapterId");
            final int currentChapterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentChapterIndex");
            final int maxChapter = CursorUtil.getColumnIndexOrThrow(cursor, "maxChapter");
            final int shelfFlag = CursorUtil.getColumnIndexOrThrow(cursor, "shelfFlag");
            final int itemType = CursorUtil.getColumnIndexOrThrow(cursor, "itemType");
            final int lastUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateTime");
            final int lastReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastReadTime");
            final int saveType = CursorUtil.getColumnIndexOrThrow(cursor, "saveType");
            final EBookBean _result;
            // moveToFirst is false on an empty cursor, which yields the null result. Any rows
            // after the first would be ignored.
            if (cursor.moveToFirst()) {
                _result = new EBookBean();
                _result.setId(cursor.getInt(id));
                _result.setTitle(cursor.getString(title));
                _result.setImage(cursor.getString(image));
                _result.setZuozhe(cursor.getString(zuozhe));
                _result.setZishu(cursor.getString(zishu));
                _result.setDescribes(cursor.getString(describes));
                _result.setXstype(cursor.getString(xstype));
                _result.setCurrentChapterId(cursor.getInt(currentChapterId));
                _result.setCurrentChapterIndex(cursor.getInt(currentChapterIndex));
                _result.setMaxChapter(cursor.getInt(maxChapter));
                _result.setShelfFlag(cursor.getInt(shelfFlag));
                _result.setItemType(cursor.getInt(itemType));
                _result.setLastUpdateTime(cursor.getLong(lastUpdateTime));
                _result.setLastReadTime(cursor.getLong(lastReadTime));
                _result.setSaveType(cursor.getInt(saveType));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
