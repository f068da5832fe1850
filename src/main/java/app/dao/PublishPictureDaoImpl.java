/*
 * Implements PublishPictureDao on a RoomDatabase, mapping PublishPictureBean to six columns. The
 * picture list is stored as one text column, through PictureListConverter.toJson on write and
 * fromJson on read. The constructor prepares the insert, delete and update statements, and insert,
 * update and delete each run one of them inside a transaction that rolls back if it throws.
 * findByPid and findAll borrow a pooled query, copy cursor rows into new beans, and release query
 * and cursor in finally. Delete and update locate rows by id, while lookups search by pid.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xy51.libcommon.bean.PublishPictureBean;

import java.util.ArrayList;
import java.util.List;

import common.data.room.converter.PictureListConverter;

public final class PublishPictureDaoImpl extends PublishPictureDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PublishPictureBean> __insertionAdapterOfPublishPictureBean;

  public final EntityDeletionOrUpdateAdapter<PublishPictureBean> __deletionAdapterOfPublishPictureBean;

  public final EntityDeletionOrUpdateAdapter<PublishPictureBean> __updateAdapterOfPublishPictureBean;

  /**
   * One converter instance serves all adapters and both readers, so writes and reads use the same
   * JSON form.
   */
  public final PictureListConverter pictureListConverter = new PictureListConverter();

  public PublishPictureDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPublishPictureBean = new EntityInsertionAdapter<PublishPictureBean>(__db) {
      @Override
      public String createQuery() {
        // nullif makes an id of 0 bind as NULL so the database assigns the key. A nonzero id is
        // stored as given, and INSERT OR ABORT throws if that id already exists.
        return "INSERT OR ABORT INTO `PublishPictureBean` (`id`,`pid`,`mPictureBeanList`,`restart`,`fails`,`resourceType`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PublishPictureBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getPid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPid());
        }
        final String _tmp;
        // The list becomes a JSON string; if the converter returns null, the column is stored as
        // NULL.
        _tmp = pictureListConverter.toJson(value.getPictureBeanList());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getRestart());
        stmt.bindLong(5, value.getFails());
        stmt.bindLong(6, value.getResourceType());
      }
    };
    this.__deletionAdapterOfPublishPictureBean = new EntityDeletionOrUpdateAdapter<PublishPictureBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete; the bean's other fields are ignored.
        return "DELETE FROM `PublishPictureBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PublishPictureBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPublishPictureBean = new EntityDeletionOrUpdateAdapter<PublishPictureBean>(__db) {
      @Override
      public String createQuery() {
        // The id is bound at position 1 as the new value and again at position 7 to pick the row,
        // so the update never moves a row to another key. A bean whose id matches no row updates
        // nothing. OR REPLACE resolves a constraint clash by replacing the conflicting row.
        return "UPDATE OR REPLACE `PublishPictureBean` SET `id` = ?,`pid` = ?,`mPictureBeanList` = ?,`restart` = ?,`fails` = ?,`resourceType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PublishPictureBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getPid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPid());
        }
        final String _tmp;
        _tmp = pictureListConverter.toJson(value.getPictureBeanList());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getRestart());
        stmt.bindLong(5, value.getFails());
        stmt.bindLong(6, value.getResourceType());
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public Long insert(PublishPictureBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid. A failure throws before setTransactionSuccessful, so endTransaction
      // rolls the insert back.
      final Long _result = __insertionAdapterOfPublishPictureBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(PublishPictureBean bean) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 1 when a row with the bean's id exists, 0 when
      // none does.
      _total +=__updateAdapterOfPublishPictureBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(PublishPictureBean bean) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counted as in update: 1 if a row with this id was removed, 0 otherwise.
      _total +=__deletionAdapterOfPublishPictureBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PublishPictureBean findByPid(String pid) {
    final String _sql = "SELECT * FROM PublishPictureBean WHERE `pid` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pid is bound as NULL. In SQL, pid = NULL matches no row, so the method then returns
    // null.
    if (pid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfMPictureBeanList = CursorUtil.getColumnIndexOrThrow(_cursor, "mPictureBeanList");
      final int _cursorIndexOfRestart = CursorUtil.getColumnIndexOrThrow(_cursor, "restart");
      final int _cursorIndexOfFails = CursorUtil.getColumnIndexOrThrow(_cursor, "fails");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
      final PublishPictureBean _result;
      // Only the first matching row is read. If several rows share the pid the rest are skipped,
      // and with no match the result is null.
      if(_cursor.moveToFirst()) {
        _result = new PublishPictureBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPid;
        _tmpPid = _cursor.getString(_cursorIndexOfPid);
        _result.setPid(_tmpPid);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMPictureBeanList);
        // The column text is passed to fromJson as read, NULL included, so the converter decides
        // what an empty column becomes.
        _result.setPictureBeanList(pictureListConverter.fromJson(_tmp));
        final int _tmpRestart;
        _tmpRestart = _cursor.getInt(_cursorIndexOfRestart);
        _result.setRestart(_tmpRestart);
        final int _tmpFails;
        _tmpFails = _cursor.getInt(_cursorIndexOfFails);
        _result.setFails(_tmpFails);
        final int _tmpResourceType;
        _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
        _result.setResourceType(_tmpResourceType);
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
  public List<PublishPictureBean> findAll() {
    final String _sql = "SELECT * FROM PublishPictureBean";
    // The query takes no arguments, so it is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfMPictureBeanList = CursorUtil.getColumnIndexOrThrow(_cursor, "mPictureBeanList");
      final int _cursorIndexOfRestart = CursorUtil.getColumnIndexOrThrow(_cursor, "restart");
      final int _cursorIndexOfFails = CursorUtil.getColumnIndexOrThrow(_cursor, "fails");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
      // Every row of the table is returned, in the order the cursor yields them; an empty table
      // gives an empty list.
      final List<PublishPictureBean> _result = new ArrayList<PublishPictureBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PublishPictureBean _item;
        _item = new PublishPictureBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPid;
        _tmpPid = _cursor.getString(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMPictureBeanList);
        _item.setPictureBeanList(pictureListConverter.fromJson(_tmp));
        final int _tmpRestart;
        _tmpRestart = _cursor.getInt(_cursorIndexOfRestart);
        _item.setRestart(_tmpRestart);
        final int _tmpFails;
        _tmpFails = _cursor.getInt(_cursorIndexOfFails);
        _item.setFails(_tmpFails);
        final int _tmpResourceType;
        _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
        _item.setResourceType(_tmpResourceType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
