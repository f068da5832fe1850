/*
 * Implements CircleHistoryDao against a RoomDatabase. The constructor prepares the SQL statements
 * once, and each method binds bean fields or the user id to them and runs them. Writes are wrapped
 * in beginTransaction, setTransactionSuccessful and endTransaction, so a write that throws
 * part-way is rolled back. The read copies each cursor row into a new CircleHistoryPostBean. Every
 * method first asserts it is not inside a suspending transaction, and the pooled query or shared
 * statement it borrows is released in a finally block.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xy51.libcommon.bean.circle.CircleHistoryPostBean;

import java.util.ArrayList;
import java.util.List;

public final class CircleHistoryDaoImpl extends CircleHistoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CircleHistoryPostBean> __insertionAdapterOfCircleHistoryPostBean;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  public CircleHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insert binds circleId, name and userId in column order. nullif turns a circleId of 0 into
    // NULL, so a bean with no key yet gets one from the database. Any other value is stored as
    // given, and INSERT OR ABORT throws if that key is already present.
    this.__insertionAdapterOfCircleHistoryPostBean = new EntityInsertionAdapter<CircleHistoryPostBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `CircleHistoryPostBean` (`circleId`,`name`,`userId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CircleHistoryPostBean value) {
        stmt.bindLong(1, value.getCircleId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getUserId());
      }
    };
    // 删除与更新适配器，创建后未保存引用
    new EntityDeletionOrUpdateAdapter<CircleHistoryPostBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CircleHistoryPostBean` WHERE `circleId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CircleHistoryPostBean value) {
        stmt.bindLong(1, value.getCircleId());
      }
    };
    new EntityDeletionOrUpdateAdapter<CircleHistoryPostBean>(__db) {
      @Override
      public String createQuery() {
        // The bean's circleId is bound twice. Position 1 is the new value and position 4 selects
        // the row, so the key is rewritten to the same value. OR REPLACE makes a constraint clash
        // replace the conflicting row instead of failing.
        return "UPDATE OR REPLACE `CircleHistoryPostBean` SET `circleId` = ?,`name` = ?,`userId` = ? WHERE `circleId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CircleHistoryPostBean value) {
        stmt.bindLong(1, value.getCircleId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getCircleId());
      }
    };
    // Kept so that deleteByUserId reuses one prepared statement across calls instead of preparing
    // it each time.
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CircleHistoryPostBean WHERE `userId` = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insert(CircleHistoryPostBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row. A duplicate key throws before setTransactionSuccessful,
      // so endTransaction rolls the insert back.
      final Long _result = __insertionAdapterOfCircleHistoryPostBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CircleHistoryPostBean> getByUserId(long userId) {
    final String _sql = "SELECT * FROM CircleHistoryPostBean WHERE `userId` = ?";
    // Borrows a pooled query with one argument slot; it must go back through release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // rather than reading the wrong field.
      final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circleId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // Sized from the row count. With no matching rows the list is empty, not null.
      final List<CircleHistoryPostBean> _result = new ArrayList<CircleHistoryPostBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CircleHistoryPostBean _item;
        _item = new CircleHistoryPostBean();
        final int _tmpCircleId;
        _tmpCircleId = _cursor.getInt(_cursorIndexOfCircleId);
        _item.setCircleId(_tmpCircleId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<CircleHistoryPostBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so if any insert aborts, none of the list is
      // kept.
      __insertionAdapterOfCircleHistoryPostBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByUserId(long userId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be handed back through release even when execution fails, which is
    // why release sits in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // Number of rows removed; 0 when the user has none.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }
}
