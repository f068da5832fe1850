/*
 * Implements the material search record contract on a RoomDatabase. The constructor prepares an
 * insert adapter and a reusable delete-by-user statement. insert and deleteByUserId run their
 * statement inside a transaction that commits only when the statement completes. getByUserId runs
 * a pooled query and maps each cursor row into a new bean. Each method releases what it acquired
 * in a finally block, so statements and cursors are returned even when SQLite throws.
 */
package search.material.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xy51.libcommon.bean.material.search.MaterialSearchRecordBean;

import java.util.ArrayList;
import java.util.List;

public final class MaterialSearchRecordDao_Impl extends MaterialSearchRecordDao {
    /**
     * Database that every method checks, queries and wraps in transactions; it is supplied once by
     * the constructor.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<MaterialSearchRecordBean> __insertionAdapterOfMaterialSearchRecordBean;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

    public MaterialSearchRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // On a constraint conflict, INSERT OR ABORT aborts the statement and throws instead of
        // overwriting. nullif(?, 0) sends a materialId of 0 as NULL, so a bean whose id is still 0
        // never stores the literal 0 as its id.
        this.__insertionAdapterOfMaterialSearchRecordBean = new EntityInsertionAdapter<MaterialSearchRecordBean>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `MaterialSearchRecordBean` (`materialId`,`name`,`userId`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MaterialSearchRecordBean value) {
                stmt.bindLong(1, value.getMaterialId());
                // A null name goes through bindNull, since Android's bindString throws on a null
                // value.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindLong(3, value.getUserId());
            }
        };
        new EntityDeletionOrUpdateAdapter<MaterialSearchRecordBean>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MaterialSearchRecordBean` WHERE `materialId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MaterialSearchRecordBean value) {
                stmt.bindLong(1, value.getMaterialId());
            }
        };
        new EntityDeletionOrUpdateAdapter<MaterialSearchRecordBean>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `MaterialSearchRecordBean` SET `materialId` = ?,`name` = ?,`userId` = ? WHERE `materialId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MaterialSearchRecordBean value) {
                stmt.bindLong(1, value.getMaterialId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindLong(3, value.getUserId());
                stmt.bindLong(4, value.getMaterialId());
            }
        };
        // One compiled DELETE statement is shared across calls; acquire and release around each
        // use hand it out and take it back.
        this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM MaterialSearchRecordBean WHERE `userId` = ?";
                return _query;
            }
        };
    }

    @Override
    public Long insert(MaterialSearchRecordBean bean) {
        // insertAndReturnId returns the SQLite rowid of the new row; if it throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally rolls the insert
        // back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Long _result = __insertionAdapterOfMaterialSearchRecordBean.insertAndReturnId(bean);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<MaterialSearchRecordBean> getByUserId(long userId) {
        final String _sql = "SELECT * FROM MaterialSearchRecordBean WHERE `userId` = ?";
        // Borrowed from a pool sized for one bind argument, and released in the finally after the
        // cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name and throw if the result lacks a column,
            // rather than reading a wrong column inside the loop.
            final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // When no rows match, the list stays empty, never null.
            final List<MaterialSearchRecordBean> _result = new ArrayList<MaterialSearchRecordBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MaterialSearchRecordBean _item;
                _item = new MaterialSearchRecordBean();
                _item.setMaterialId(_cursor.getInt(_cursorIndexOfMaterialId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int deleteByUserId(long userId) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released only after it ends,
        // so a delete that throws still returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
            // Returns the count of deleted rows, for example 3 when the user had three records, or
            // 0 when none matched.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByUserId.release(_stmt);
        }
    }
}
