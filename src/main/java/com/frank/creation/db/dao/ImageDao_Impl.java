/*
 * Stores and loads ImageBean rows through the RoomDatabase handed to the constructor. The
 * constructor builds three statement adapters that map a bean's six fields onto INSERT, DELETE and
 * UPDATE statements, and insert, delete and update each run one adapter call inside its own
 * transaction. The two read methods bind their arguments into a pooled query and read the cursor
 * columns by name. They copy the first row into a new ImageBean, or return null when no row
 * matches. Every method goes through the single shared database handle.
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

import com.frank.creation.bean.ImageBean;

@SuppressWarnings("unchecked")
public final class ImageDao_Impl implements ImageDao {
  /**
   * The one connection point for every adapter and method; all transactions and queries in this
   * class run through it.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by each insert call; the delete and update adapters
   * below are shared the same way.
   */
  public final EntityInsertionAdapter<ImageBean> __insertionAdapterOfImageBean;

  public final EntityDeletionOrUpdateAdapter<ImageBean> __deletionAdapterOfImageBean;

  public final EntityDeletionOrUpdateAdapter<ImageBean> __updateAdapterOfImageBean;

  public ImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageBean = new EntityInsertionAdapter<ImageBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an _id of 0 into NULL, so a bean whose id was never set is not written with
        // 0 as its key; e.g. _id 0 binds NULL, while _id 12 is inserted as 12. OR ABORT makes a
        // constraint clash throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `ImageBean` (`_id`,`baseId`,`path`,`remotePath`,`isComponent`,`savePath`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageBean value) {
        // Slots are 1-based and follow the column list above: _id, baseId, path, remotePath,
        // isComponent, savePath.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getBaseId());
        // bindString does not accept null, so each nullable text field is bound as SQL NULL
        // instead; remotePath and savePath below follow the same pattern.
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        if (value.getRemotePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRemotePath());
        }
        stmt.bindLong(5, value.getIsComponent());
        if (value.getSavePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSavePath());
        }
      }
    };
    this.__deletionAdapterOfImageBean = new EntityDeletionOrUpdateAdapter<ImageBean>(__db) {
      @Override
      public String createQuery() {
        // Matches on _id alone; the bean's other fields play no part, so only its id needs to be
        // correct for the row to be removed.
        return "DELETE FROM `ImageBean` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageBean value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfImageBean = new EntityDeletionOrUpdateAdapter<ImageBean>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the SET value and as the WHERE key, so the row keeps its id
        // and is found by it; a bean whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `ImageBean` SET `_id` = ?,`baseId` = ?,`path` = ?,`remotePath` = ?,`isComponent` = ?,`savePath` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageBean value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getBaseId());
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        if (value.getRemotePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRemotePath());
        }
        stmt.bindLong(5, value.getIsComponent());
        if (value.getSavePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSavePath());
        }
        // Slot 7 fills the WHERE clause, so the row is located by the bean's current id.
        stmt.bindLong(7, value.get_id());
      }
    };
  }

  @Override
  public void insert(ImageBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the adapter throws, for instance on an OR ABORT constraint failure,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the insert
    // back.
    try {
      __insertionAdapterOfImageBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ImageBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which this method discards; deleting an id
      // that has no row is a silent no-op.
      __deletionAdapterOfImageBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ImageBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfImageBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ImageBean queryBean(long baseId, int isComponent) {
    final String _sql = "select `ImageBean`.`_id` AS `_id`, `ImageBean`.`baseId` AS `baseId`, `ImageBean`.`path` AS `path`, `ImageBean`.`remotePath` AS `remotePath`, `ImageBean`.`isComponent` AS `isComponent`, `ImageBean`.`savePath` AS `savePath` from imagebean where baseId = ? AND isComponent = ?";
    // Takes a pooled query sized for two arguments; it is released in the finally block so the
    // pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments bind in placeholder order: baseId to the first ?, isComponent to the second.
    _statement.bindLong(_argIndex, baseId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, isComponent);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before reading; if the result lacks one, the lookup
      // throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
      final int _cursorIndexOfIsComponent = CursorUtil.getColumnIndexOrThrow(_cursor, "isComponent");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final ImageBean _result;
      // Only the first row is read, so if several rows share this baseId and isComponent the rest
      // are ignored; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new ImageBean();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _result.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfBaseId);
        _result.setBaseId(_tmp_1);
        final String _tmp_2;
        // getString yields null for a NULL column, so text fields stored as NULL by the bind step
        // come back as null.
        _tmp_2 = _cursor.getString(_cursorIndexOfPath);
        _result.setPath(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfRemotePath);
        _result.setRemotePath(_tmp_3);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsComponent);
        _result.setIsComponent(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSavePath);
        _result.setSavePath(_tmp_5);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are freed even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ImageBean getLastBean() {
    // Descending _id with limit 1 picks the highest id; e.g. rows with ids 3, 7 and 5 return the
    // row with id 7, and an empty table yields null.
    final String _sql = "select `ImageBean`.`_id` AS `_id`, `ImageBean`.`baseId` AS `baseId`, `ImageBean`.`path` AS `path`, `ImageBean`.`remotePath` AS `remotePath`, `ImageBean`.`isComponent` AS `isComponent`, `ImageBean`.`savePath` AS `savePath` from imagebean order by _id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "remotePath");
      final int _cursorIndexOfIsComponent = CursorUtil.getColumnIndexOrThrow(_cursor, "isComponent");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final ImageBean _result;
      if(_cursor.moveToFirst()) {
        _result = new ImageBean();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _result.set_id(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfBaseId);
        _result.setBaseId(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPath);
        _result.setPath(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfRemotePath);
        _result.setRemotePath(_tmp_3);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsComponent);
        _result.setIsComponent(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSavePath);
        _result.setSavePath(_tmp_5);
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
