/*
 * Reads and writes MirrorBean rows for MirrorDao over the RoomDatabase given to the constructor.
 * The three adapters built there hold the INSERT, DELETE and UPDATE statements and bind a bean's
 * _id, baseId, width, height and path. insert, delete and update each wrap one adapter call in a
 * transaction that commits only if the call returns normally. queryBean and getLastBean bind their
 * arguments into a pooled query and read the columns by name. They return the first row as a new
 * MirrorBean, or null if there is none.
 */
package com.frank.creation.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.frank.creation.bean.MirrorBean;

@SuppressWarnings("unchecked")
public final class MirrorDao_Impl implements MirrorDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MirrorBean> __insertionAdapterOfMirrorBean;

  public final EntityDeletionOrUpdateAdapter<MirrorBean> __deletionAdapterOfMirrorBean;

  public final EntityDeletionOrUpdateAdapter<MirrorBean> __updateAdapterOfMirrorBean;

  public MirrorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMirrorBean = new EntityInsertionAdapter<MirrorBean>(__db) {
      @Override
      public String createQuery() {
        // An _id of 0 passes through nullif as NULL, so unsaved beans do not store 0 as their id;
        // OR ABORT makes a conflicting row fail the insert with an exception.
        return "INSERT OR ABORT INTO `MirrorBean` (`_id`,`baseId`,`width`,`height`,`path`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MirrorBean value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getBaseId());
        stmt.bindLong(3, value.getWidth());
        stmt.bindLong(4, value.getHeight());
        // path is the only nullable column bound here; bindString cannot take null, so NULL is
        // bound explicitly.
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
      }
    };
    this.__deletionAdapterOfMirrorBean = new EntityDeletionOrUpdateAdapter<MirrorBean>(__db) {
      @Override
      public String createQuery() {
        // Only _id identifies the row to remove; width, height and path are not compared.
        return "DELETE FROM `MirrorBean` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MirrorBean value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfMirrorBean = new EntityDeletionOrUpdateAdapter<MirrorBean>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose _id equals the bean's; _id is set to the same
        // value it is matched by, so it does not change.
        return "UPDATE OR ABORT `MirrorBean` SET `_id` = ?,`baseId` = ?,`width` = ?,`height` = ?,`path` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MirrorBean value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getBaseId());
        stmt.bindLong(3, value.getWidth());
        stmt.bindLong(4, value.getHeight());
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        // The sixth slot is the WHERE key and carries the bean's id.
        stmt.bindLong(6, value.get_id());
      }
    };
  }

  @Override
  public void insert(MirrorBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure here leaves the transaction unmarked, so the finally block rolls it back instead
      // of committing.
      __insertionAdapterOfMirrorBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MirrorBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned; an id with no row deletes nothing and reports
      // nothing.
      __deletionAdapterOfMirrorBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MirrorBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMirrorBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MirrorBean queryBean(long baseId) {
    final String _sql = "select `MirrorBean`.`_id` AS `_id`, `MirrorBean`.`baseId` AS `baseId`, `MirrorBean`.`width` AS `width`, `MirrorBean`.`height` AS `height`, `MirrorBean`.`path` AS `path` from mirrorbean where baseId = ?";
    // One argument slot for baseId; the pooled statement is handed back in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, baseId);
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseId");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final MirrorBean _result;
      // The query has no ORDER BY, so when more than one row shares this baseId, the one returned
      // first becomes the result; no match gives null.
      if(_cursor.moveToFirst()) {
        _result = new MirrorBean();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _result.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfBaseId);
        _result.setBaseId(_tmp_1);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWidth);
        _result.setWidth(_tmp_2);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHeight);
        _result.setHeight(_tmp_3);
        final String _tmp_4;
        // A NULL path comes back as null from getString.
        _tmp_4 = _cursor.getString(_cursorIndexOfPath);
        _result.setPath(_tmp_4);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released whatever the outcome of the read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MirrorBean getLastBean() {
    // The highest _id wins: with ids 2, 9 and 4 stored, the row with id 9 is returned; an empty
    // table gives null.
    final String _sql = "select `MirrorBean`.`_id` AS `_id`, `MirrorBean`.`baseId` AS `baseId`, `MirrorBean`.`width` AS `width`, `MirrorBean`.`height` AS `height`, `MirrorBean`.`path` AS `path` from mirrorbean order by _id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseId");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final MirrorBean _result;
      if(_cursor.moveToFirst()) {
        _result = new MirrorBean();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _result.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfBaseId);
        _result.setBaseId(_tmp_1);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWidth);
        _result.setWidth(_tmp_2);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHeight);
        _result.setHeight(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPath);
        _result.setPath(_tmp_4);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
