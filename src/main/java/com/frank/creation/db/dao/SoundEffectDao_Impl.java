/*
 * Carries out the SoundEffectDao operations against the SoundEffectBean table through one
 * RoomDatabase. The constructor prepares reusable SQL for insert, delete-by-id, update and the two
 * bulk deletes. Each write method runs one of these inside its own transaction, which commits only
 * when the statement completes without throwing. The four read methods bind any arguments to a
 * pooled query and copy the cursor column by column into new SoundEffectBean objects. They always
 * close the cursor and release the query in a finally block. Every method first asserts it is not
 * running inside a suspending transaction.
 */
package com.frank.creation.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.frank.creation.bean.SoundEffectBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SoundEffectDao_Impl implements SoundEffectDao {
  // Database that owns every statement below; each transaction and query in this class goes
  // through it.
  public final RoomDatabase __db;

  // Builds the insert statement from a bean and is reused across insert calls.
  public final EntityInsertionAdapter<SoundEffectBean> __insertionAdapterOfSoundEffectBean;

  // Deletes the row matched by the bean's _id only; the bean's other fields are not consulted.
  public final EntityDeletionOrUpdateAdapter<SoundEffectBean> __deletionAdapterOfSoundEffectBean;

  // Rewrites all eight columns of the row whose _id matches the bean.
  public final EntityDeletionOrUpdateAdapter<SoundEffectBean> __updateAdapterOfSoundEffectBean;

  // Statement that removes the rows with one baseId and soundId; delete(long, int) borrows it with
  // acquire and returns it with release.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  // Statement that removes every row of one baseId; delete(long) borrows and returns it.
  public final SharedSQLiteStatement __preparedStmtOfDelete_1;

  // Only creates the statement holders; each one supplies its SQL through createQuery when its
  // statement is prepared.
  public SoundEffectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSoundEffectBean = new EntityInsertionAdapter<SoundEffectBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so a bean without an id lets the table assign
        // one when _id is its integer primary key; any other _id is written as given. For example,
        // _id 0 binds NULL and _id 7 binds 7. OR ABORT makes a constraint clash throw, and
        // insert's transaction is then rolled back.
        return "INSERT OR ABORT INTO `SoundEffectBean` (`_id`,`baseId`,`playUrl`,`soundId`,`soundName`,`soundDelayTime`,`soundTimes`,`soundType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SoundEffectBean value) {
        // Bind positions 1 to 8 follow the column order in the SQL above; reordering either side
        // swaps values between columns.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getBaseId());
        // String fields may be null and need bindNull instead of bindString, while the numeric
        // getters go straight to bindLong with no null check.
        if (value.getPlayUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlayUrl());
        }
        stmt.bindLong(4, value.getSoundId());
        if (value.getSoundName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSoundName());
        }
        stmt.bindLong(6, value.getSoundDelayTime());
        stmt.bindLong(7, value.getSoundTimes());
        stmt.bindLong(8, value.getSoundType());
      }
    };
    this.__deletionAdapterOfSoundEffectBean = new EntityDeletionOrUpdateAdapter<SoundEffectBean>(__db) {
      @Override
      public String createQuery() {
        // Only _id identifies the row, so a bean whose _id matches no row deletes nothing and
        // raises no error.
        return "DELETE FROM `SoundEffectBean` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SoundEffectBean value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfSoundEffectBean = new EntityDeletionOrUpdateAdapter<SoundEffectBean>(__db) {
      @Override
      public String createQuery() {
        // The row is found by _id and every column is overwritten, _id included. Positions 1 and 9
        // receive the same _id, so the key does not change. If no row matches, nothing is updated.
        return "UPDATE OR ABORT `SoundEffectBean` SET `_id` = ?,`baseId` = ?,`playUrl` = ?,`soundId` = ?,`soundName` = ?,`soundDelayTime` = ?,`soundTimes` = ?,`soundType` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SoundEffectBean value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getBaseId());
        if (value.getPlayUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlayUrl());
        }
        stmt.bindLong(4, value.getSoundId());
        if (value.getSoundName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSoundName());
        }
        stmt.bindLong(6, value.getSoundDelayTime());
        stmt.bindLong(7, value.getSoundTimes());
        stmt.bindLong(8, value.getSoundType());
        // Parameter 9 is the WHERE key, and it must stay equal to parameter 1 for the row to keep
        // its id.
        stmt.bindLong(9, value.get_id());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row that matches both values, not just the first one, when duplicates
        // exist.
        final String _query = "delete from SoundEffectBean where baseId=? and soundId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every sound-effect row of one baseId.
        final String _query = "delete from SoundEffectBean where baseId=?";
        return _query;
      }
    };
  }

  // The transaction is marked successful only after the insert returns. If the insert throws,
  // endTransaction in finally rolls it back and the exception reaches the caller.
  @Override
  public void insert(SoundEffectBean stickerBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSoundEffectBean.insert(stickerBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row by the bean's _id through the deletion adapter, in a transaction that commits
  // only when handle returns normally.
  @Override
  public void delete(SoundEffectBean stickerBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSoundEffectBean.handle(stickerBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the bean over the row with its _id. The same begin, mark-successful and end sequence as
  // insert keeps a failed update from committing.
  @Override
  public void update(SoundEffectBean stickerBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSoundEffectBean.handle(stickerBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The arguments are bound to the shared statement before the transaction opens, and execution
  // and commit follow. The statement is handed back in finally, even on failure, so later calls
  // can reuse it.
  @Override
  public void delete(long baseId, int soundId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, baseId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, soundId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction and must not be skipped, or the shared statement stays
      // checked out.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Uses the same acquire, bind, transaction and release sequence as delete(long, int), with
  // baseId as the only argument; a baseId with no rows deletes nothing.
  @Override
  public void delete(long baseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, baseId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public SoundEffectBean getLastBean() {
    // Sorting by _id in descending order with limit 1 picks the row with the largest id, which is
    // the latest insert as long as ids only grow.
    final String _sql = "select `SoundEffectBean`.`_id` AS `_id`, `SoundEffectBean`.`baseId` AS `baseId`, `SoundEffectBean`.`playUrl` AS `playUrl`, `SoundEffectBean`.`soundId` AS `soundId`, `SoundEffectBean`.`soundName` AS `soundName`, `SoundEffectBean`.`soundDelayTime` AS `soundDelayTime`, `SoundEffectBean`.`soundTimes` AS `soundTimes`, `SoundEffectBean`.`soundType` AS `soundType` from SoundEffectBean order by _id desc limit 1";
    // The second argument is the number of bind parameters, and this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before any row is read, and a missing column throws
      // instead of filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseId");
      final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playUrl");
      final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundId");
      final int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
      final int _cursorIndexOfSoundDelayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "soundDelayTime");
      final int _cursorIndexOfSoundTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "soundTimes");
      final int _cursorIndexOfSoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "soundType");
      final SoundEffectBean _result;
      // moveToFirst is false on an empty table, which makes the result null, so callers must
      // handle null.
      if(_cursor.moveToFirst()) {
        _result = new SoundEffectBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.set_id(_tmpId);
        final long _tmpBaseId;
        _tmpBaseId = _cursor.getLong(_cursorIndexOfBaseId);
        _result.setBaseId(_tmpBaseId);
        final String _tmpPlayUrl;
        // getString returns null for a NULL column, matching the bindNull used when the bean was
        // written.
        _tmpPlayUrl = _cursor.getString(_cursorIndexOfPlayUrl);
        _result.setPlayUrl(_tmpPlayUrl);
        final int _tmpSoundId;
        _tmpSoundId = _cursor.getInt(_cursorIndexOfSoundId);
        _result.setSoundId(_tmpSoundId);
        final String _tmpSoundName;
        _tmpSoundName = _cursor.getString(_cursorIndexOfSoundName);
        _result.setSoundName(_tmpSoundName);
        final long _tmpSoundDelayTime;
        _tmpSoundDelayTime = _cursor.getLong(_cursorIndexOfSoundDelayTime);
        _result.setSoundDelayTime(_tmpSoundDelayTime);
        final long _tmpSoundTimes;
        _tmpSoundTimes = _cursor.getLong(_cursorIndexOfSoundTimes);
        _result.setSoundTimes(_tmpSoundTimes);
        final int _tmpSoundType;
        _tmpSoundType = _cursor.getInt(_cursorIndexOfSoundType);
        _result.setSoundType(_tmpSoundType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the query released on every path out of the try, including a null
      // result and a thrown exception.
      _statement.release();
    }
  }

  // Returns one new bean per row with the given baseId, in the order the database yields them
  // because no ORDER BY is set. No match gives an empty list, never null.
  @Override
  public List<SoundEffectBean> queryList(long baseId) {
    final String _sql = "select `SoundEffectBean`.`_id` AS `_id`, `SoundEffectBean`.`baseId` AS `baseId`, `SoundEffectBean`.`playUrl` AS `playUrl`, `SoundEffectBean`.`soundId` AS `soundId`, `SoundEffectBean`.`soundName` AS `soundName`, `SoundEffectBean`.`soundDelayTime` AS `soundDelayTime`, `SoundEffectBean`.`soundTimes` AS `soundTimes`, `SoundEffectBean`.`soundType` AS `soundType` from SoundEffectBean where baseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, baseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseId");
      final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playUrl");
      final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundId");
      final int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
      final int _cursorIndexOfSoundDelayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "soundDelayTime");
      final int _cursorIndexOfSoundTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "soundTimes");
      final int _cursorIndexOfSoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "soundType");
      // The list is presized to the cursor's row count; for example, three matching rows give
      // capacity 3 and a list of 3.
      final List<SoundEffectBean> _result = new ArrayList<SoundEffectBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and the loop is
      // skipped entirely when there are no rows.
      while(_cursor.moveToNext()) {
        final SoundEffectBean _item;
        _item = new SoundEffectBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmpId);
        final long _tmpBaseId;
        _tmpBaseId = _cursor.getLong(_cursorIndexOfBaseId);
        _item.setBaseId(_tmpBaseId);
        final String _tmpPlayUrl;
        _tmpPlayUrl = _cursor.getString(_cursorIndexOfPlayUrl);
        _item.setPlayUrl(_tmpPlayUrl);
        final int _tmpSoundId;
        _tmpSoundId = _cursor.getInt(_cursorIndexOfSoundId);
        _item.setSoundId(_tmpSoundId);
        final String _tmpSoundName;
        _tmpSoundName = _cursor.getString(_cursorIndexOfSoundName);
        _item.setSoundName(_tmpSoundName);
        final long _tmpSoundDelayTime;
        _tmpSoundDelayTime = _cursor.getLong(_cursorIndexOfSoundDelayTime);
        _item.setSoundDelayTime(_tmpSoundDelayTime);
        final long _tmpSoundTimes;
        _tmpSoundTimes = _cursor.getLong(_cursorIndexOfSoundTimes);
        _item.setSoundTimes(_tmpSoundTimes);
        final int _tmpSoundType;
        _tmpSoundType = _cursor.getInt(_cursorIndexOfSoundType);
        _item.setSoundType(_tmpSoundType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a single row by _id, and an id that matches no row yields null.
  @Override
  public SoundEffectBean queryStickerBean(long id) {
    final String _sql = "select `SoundEffectBean`.`_id` AS `_id`, `SoundEffectBean`.`baseId` AS `baseId`, `SoundEffectBean`.`playUrl` AS `playUrl`, `SoundEffectBean`.`soundId` AS `soundId`, `SoundEffectBean`.`soundName` AS `soundName`, `SoundEffectBean`.`soundDelayTime` AS `soundDelayTime`, `SoundEffectBean`.`soundTimes` AS `soundTimes`, `SoundEffectBean`.`soundType` AS `soundType` from SoundEffectBean where _id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseId");
      final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playUrl");
      final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundId");
      final int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
      final int _cursorIndexOfSoundDelayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "soundDelayTime");
      final int _cursorIndexOfSoundTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "soundTimes");
      final int _cursorIndexOfSoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "soundType");
      final SoundEffectBean _result;
      if(_cursor.moveToFirst()) {
        _result = new SoundEffectBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.set_id(_tmpId);
        final long _tmpBaseId;
        _tmpBaseId = _cursor.getLong(_cursorIndexOfBaseId);
        _result.setBaseId(_tmpBaseId);
        final String _tmpPlayUrl;
        _tmpPlayUrl = _cursor.getString(_cursorIndexOfPlayUrl);
        _result.setPlayUrl(_tmpPlayUrl);
        final int _tmpSoundId;
        _tmpSoundId = _cursor.getInt(_cursorIndexOfSoundId);
        _result.setSoundId(_tmpSoundId);
        final String _tmpSoundName;
        _tmpSoundName = _cursor.getString(_cursorIndexOfSoundName);
        _result.setSoundName(_tmpSoundName);
        final long _tmpSoundDelayTime;
        _tmpSoundDelayTime = _cursor.getLong(_cursorIndexOfSoundDelayTime);
        _result.setSoundDelayTime(_tmpSoundDelayTime);
        final long _tmpSoundTimes;
        _tmpSoundTimes = _cursor.getLong(_cursorIndexOfSoundTimes);
        _result.setSoundTimes(_tmpSoundTimes);
        final int _tmpSoundType;
        _tmpSoundType = _cursor.getInt(_cursorIndexOfSoundType);
        _result.setSoundType(_tmpSoundType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches on both baseId and soundId. With no ORDER BY or LIMIT, when several rows match only
  // the first row the cursor lists is returned.
  @Override
  public SoundEffectBean queryStickerBean(long baseId, int soundId) {
    final String _sql = "select `SoundEffectBean`.`_id` AS `_id`, `SoundEffectBean`.`baseId` AS `baseId`, `SoundEffectBean`.`playUrl` AS `playUrl`, `SoundEffectBean`.`soundId` AS `soundId`, `SoundEffectBean`.`soundName` AS `soundName`, `SoundEffectBean`.`soundDelayTime` AS `soundDelayTime`, `SoundEffectBean`.`soundTimes` AS `soundTimes`, `SoundEffectBean`.`soundType` AS `soundType` from SoundEffectBean where baseId =? and soundId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, baseId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, soundId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseId");
      final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playUrl");
      final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "soundId");
      final int _cursorIndexOfSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "soundName");
      final int _cursorIndexOfSoundDelayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "soundDelayTime");
      final int _cursorIndexOfSoundTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "soundTimes");
      final int _cursorIndexOfSoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "soundType");
      final SoundEffectBean _result;
      if(_cursor.moveToFirst()) {
        _result = new SoundEffectBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.set_id(_tmpId);
        final long _tmpBaseId;
        _tmpBaseId = _cursor.getLong(_cursorIndexOfBaseId);
        _result.setBaseId(_tmpBaseId);
        final String _tmpPlayUrl;
        _tmpPlayUrl = _cursor.getString(_cursorIndexOfPlayUrl);
        _result.setPlayUrl(_tmpPlayUrl);
        final int _tmpSoundId;
        _tmpSoundId = _cursor.getInt(_cursorIndexOfSoundId);
        _result.setSoundId(_tmpSoundId);
        final String _tmpSoundName;
        _tmpSoundName = _cursor.getString(_cursorIndexOfSoundName);
        _result.setSoundName(_tmpSoundName);
        final long _tmpSoundDelayTime;
        _tmpSoundDelayTime = _cursor.getLong(_cursorIndexOfSoundDelayTime);
        _result.setSoundDelayTime(_tmpSoundDelayTime);
        final long _tmpSoundTimes;
        _tmpSoundTimes = _cursor.getLong(_cursorIndexOfSoundTimes);
        _result.setSoundTimes(_tmpSoundTimes);
        final int _tmpSoundType;
        _tmpSoundType = _cursor.getInt(_cursorIndexOfSoundType);
        _result.setSoundType(_tmpSoundType);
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
