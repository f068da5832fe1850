/*
 * Implements CreationDao on a RoomDatabase. Each of the three write methods wraps a prepared
 * adapter in its own transaction. Each of the three reads runs its query without a transaction and
 * maps each cursor row to a new CreationBean by column index. The adapters are built once in the
 * constructor and hold the SQL text plus the mapping from a bean's fields to its ? slots; insert,
 * delete and update only choose which adapter runs.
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

import com.frank.creation.bean.CreationBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CreationDao_Impl implements CreationDao {
  /**
   * Database that every adapter is bound to and every read queries directly.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CreationBean> __insertionAdapterOfCreationBean;

  public final EntityDeletionOrUpdateAdapter<CreationBean> __deletionAdapterOfCreationBean;

  public final EntityDeletionOrUpdateAdapter<CreationBean> __updateAdapterOfCreationBean;

  public CreationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCreationBean = new EntityInsertionAdapter<CreationBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, which lets SQLite assign the key when _id is
        // the integer primary key; a nonzero _id is inserted as given. OR ABORT makes a
        // conflicting row fail the statement.
        return "INSERT OR ABORT INTO `CreationBean` (`_id`,`name`,`correspondingStr`,`bgMusic`,`bgMusicId`,`bgMusicDuration`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreationBean value) {
        // _id is bound even when it is 0; the nullif in the SQL handles that case.
        stmt.bindLong(1, value.get_id());
        // Null text fields are bound with bindNull instead of bindString. The numeric fields in
        // slots 1, 5 and 6 are bound with bindLong and no null check.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCorrespondingStr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCorrespondingStr());
        }
        if (value.getBgMusic() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBgMusic());
        }
        stmt.bindLong(5, value.getBgMusicId());
        stmt.bindLong(6, value.getBgMusicDuration());
      }
    };
    this.__deletionAdapterOfCreationBean = new EntityDeletionOrUpdateAdapter<CreationBean>(__db) {
      @Override
      public String createQuery() {
        // Matches on _id alone; the bean's other fields do not affect which row is deleted.
        return "DELETE FROM `CreationBean` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreationBean value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfCreationBean = new EntityDeletionOrUpdateAdapter<CreationBean>(__db) {
      @Override
      public String createQuery() {
        // _id appears twice: slot 1 sets the column and slot 7 picks the row. Both come from the
        // same getter, so a row keeps its _id, and a bean whose _id matches no row changes
        // nothing.
        return "UPDATE OR ABORT `CreationBean` SET `_id` = ?,`name` = ?,`correspondingStr` = ?,`bgMusic` = ?,`bgMusicId` = ?,`bgMusicDuration` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreationBean value) {
        stmt.bindLong(1, value.get_id());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCorrespondingStr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCorrespondingStr());
        }
        if (value.getBgMusic() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBgMusic());
        }
        stmt.bindLong(5, value.getBgMusicId());
        stmt.bindLong(6, value.getBgMusicDuration());
        // The WHERE slot takes the same _id as slot 1.
        stmt.bindLong(7, value.get_id());
      }
    };
  }

  @Override
  public void insert(CreationBean bean) {
    // Each write runs in its own transaction, committed only when the adapter call returns
    // normally. An abort, for example on a duplicate _id, throws, and the finally ends the
    // transaction without commit.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCreationBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CreationBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds this bean's _id into the DELETE and runs it; an _id that matches no row
      // deletes nothing.
      __deletionAdapterOfCreationBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CreationBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all seven slots from this bean and runs the UPDATE once.
      __updateAdapterOfCreationBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CreationBean> queryCreationList() {
    // No ORDER BY, so the list follows whatever order SQLite returns; an empty table gives an
    // empty list, never null.
    final String _sql = "select `CreationBean`.`_id` AS `_id`, `CreationBean`.`name` AS `name`, `CreationBean`.`correspondingStr` AS `correspondingStr`, `CreationBean`.`bgMusic` AS `bgMusic`, `CreationBean`.`bgMusicId` AS `bgMusicId`, `CreationBean`.`bgMusicDuration` AS `bgMusicDuration` from creationbean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if the aliased SQL stops returning a column that is mapped
      // below.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCorrespondingStr = CursorUtil.getColumnIndexOrThrow(_cursor, "correspondingStr");
      final int _cursorIndexOfBgMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "bgMusic");
      final int _cursorIndexOfBgMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "bgMusicId");
      final int _cursorIndexOfBgMusicDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "bgMusicDuration");
      // Sized from the cursor's row count so the list holds every row without growing.
      final List<CreationBean> _result = new ArrayList<CreationBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CreationBean _item;
        _item = new CreationBean();
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setCorrespondingStr(_cursor.getString(_cursorIndexOfCorrespondingStr));
        _item.setBgMusic(_cursor.getString(_cursorIndexOfBgMusic));
        _item.setBgMusicId(_cursor.getInt(_cursorIndexOfBgMusicId));
        _item.setBgMusicDuration(_cursor.getLong(_cursorIndexOfBgMusicDuration));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the pooled statement released even if a getter throws.
      _statement.release();
    }
  }

  @Override
  public CreationBean getCreation(long id) {
    final String _sql = "select `CreationBean`.`_id` AS `_id`, `CreationBean`.`name` AS `name`, `CreationBean`.`correspondingStr` AS `correspondingStr`, `CreationBean`.`bgMusic` AS `bgMusic`, `CreationBean`.`bgMusicId` AS `bgMusicId`, `CreationBean`.`bgMusicDuration` AS `bgMusicDuration` from creationbean where _id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCorrespondingStr = CursorUtil.getColumnIndexOrThrow(_cursor, "correspondingStr");
      final int _cursorIndexOfBgMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "bgMusic");
      final int _cursorIndexOfBgMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "bgMusicId");
      final int _cursorIndexOfBgMusicDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "bgMusicDuration");
      final CreationBean _result;
      // Only the first row is read; if no row has this id, null is returned.
      if (_cursor.moveToFirst()) {
        _result = new CreationBean();
        _result.set_id(_cursor.getLong(_cursorIndexOfId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setCorrespondingStr(_cursor.getString(_cursorIndexOfCorrespondingStr));
        _result.setBgMusic(_cursor.getString(_cursorIndexOfBgMusic));
        _result.setBgMusicId(_cursor.getInt(_cursorIndexOfBgMusicId));
        _result.setBgMusicDuration(_cursor.getLong(_cursorIndexOfBgMusicDuration));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CreationBean getLastBean() {
    // Sorting by _id in descending order with limit 1 returns the row with the largest _id, or
    // null when the table is empty.
    final String _sql = "select `CreationBean`.`_id` AS `_id`, `CreationBean`.`name` AS `name`, `CreationBean`.`correspondingStr` AS `correspondingStr`, `CreationBean`.`bgMusic` AS `bgMusic`, `CreationBean`.`bgMusicId` AS `bgMusicId`, `CreationBean`.`bgMusicDuration` AS `bgMusicDuration` from creationbean order by _id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCorrespondingStr = CursorUtil.getColumnIndexOrThrow(_cursor, "correspondingStr");
      final int _cursorIndexOfBgMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "bgMusic");
      final int _cursorIndexOfBgMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "bgMusicId");
      final int _cursorIndexOfBgMusicDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "bgMusicDuration");
      final CreationBean _result;
      if (_cursor.moveToFirst()) {
        _result = new CreationBean();
        _result.set_id(_cursor.getLong(_cursorIndexOfId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setCorrespondingStr(_cursor.getString(_cursorIndexOfCorrespondingStr));
        _result.setBgMusic(_cursor.getString(_cursorIndexOfBgMusic));
        _result.setBgMusicId(_cursor.getInt(_cursorIndexOfBgMusicId));
        _result.setBgMusicDuration(_cursor.getLong(_cursorIndexOfBgMusicDuration));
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
