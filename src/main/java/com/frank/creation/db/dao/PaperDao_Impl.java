/*
 * Persists PaperBean rows for PaperDao through the RoomDatabase passed to the constructor. The
 * three adapters set up there bind a bean's five numeric fields (_id, baseId, width, height and
 * renderIndex) into INSERT, DELETE and UPDATE statements. insert, delete and update each run one
 * adapter call inside a transaction that is rolled back if the call throws. queryBean looks a row
 * up by its _id and getLastBean fetches the one with the highest _id. Both map the first cursor
 * row into a new PaperBean and return null when nothing matches.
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

import com.frank.creation.bean.PaperBean;

@SuppressWarnings("unchecked")
public final class PaperDao_Impl implements PaperDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PaperBean> __insertionAdapterOfPaperBean;

  public final EntityDeletionOrUpdateAdapter<PaperBean> __deletionAdapterOfPaperBean;

  public final EntityDeletionOrUpdateAdapter<PaperBean> __updateAdapterOfPaperBean;

  public PaperDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaperBean = new EntityInsertionAdapter<PaperBean>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an _id of 0 to NULL, so a bean never given an id is not written with id 0;
        // every column is bound as a number, so no null checks are needed.
        return "INSERT OR ABORT INTO `PaperBean` (`_id`,`baseId`,`width`,`height`,`renderIndex`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaperBean value) {
        // Slot order follows the column list: _id, baseId, width, height, renderIndex.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getBaseId());
        stmt.bindLong(3, value.getWidth());
        stmt.bindLong(4, value.getHeight());
        stmt.bindLong(5, value.getRenderIndex());
      }
    };
    this.__deletionAdapterOfPaperBean = new EntityDeletionOrUpdateAdapter<PaperBean>(__db) {
      @Override
      public String createQuery() {
        // Deletion uses only the bean's _id; the other fields may hold any value.
        return "DELETE FROM `PaperBean` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaperBean value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfPaperBean = new EntityDeletionOrUpdateAdapter<PaperBean>(__db) {
      @Override
      public String createQuery() {
        // The row is found by _id and every column is overwritten from the bean, including _id
        // itself, which is set to the same value.
        return "UPDATE OR ABORT `PaperBean` SET `_id` = ?,`baseId` = ?,`width` = ?,`height` = ?,`renderIndex` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaperBean value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getBaseId());
        stmt.bindLong(3, value.getWidth());
        stmt.bindLong(4, value.getHeight());
        stmt.bindLong(5, value.getRenderIndex());
        // Slot 6 repeats the id for the WHERE clause.
        stmt.bindLong(6, value.get_id());
      }
    };
  }

  @Override
  public void insert(PaperBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Throwing here, as OR ABORT does on a constraint clash, skips setTransactionSuccessful, so
      // endTransaction discards the insert.
      __insertionAdapterOfPaperBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PaperBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPaperBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PaperBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so updating an id that has no row passes
      // silently.
      __updateAdapterOfPaperBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PaperBean queryBean(long id) {
    // Unlike the MirrorDao and ImageDao lookups, this one filters on _id rather than on baseId.
    final String _sql = "select `PaperBean`.`_id` AS `_id`, `PaperBean`.`baseId` AS `baseId`, `PaperBean`.`width` AS `width`, `PaperBean`.`height` AS `height`, `PaperBean`.`renderIndex` AS `renderIndex` from paperbean where _id =?";
    // Pooled statement with one argument slot, released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place, not copied, and cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name lookups throw an exception if the result lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseId");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfRenderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "renderIndex");
      final PaperBean _result;
      // An id with no row leaves the cursor empty, and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new PaperBean();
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfRenderIndex);
        _result.setRenderIndex(_tmp_4);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PaperBean getLastBean() {
    // Descending _id with limit 1: with ids 1, 4 and 2 present, the row with id 4 comes back; an
    // empty table gives null.
    final String _sql = "select `PaperBean`.`_id` AS `_id`, `PaperBean`.`baseId` AS `baseId`, `PaperBean`.`width` AS `width`, `PaperBean`.`height` AS `height`, `PaperBean`.`renderIndex` AS `renderIndex` from paperbean order by _id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseId");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfRenderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "renderIndex");
      final PaperBean _result;
      if(_cursor.moveToFirst()) {
        _result = new PaperBean();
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfRenderIndex);
        _result.setRenderIndex(_tmp_4);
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
