/*
 * Carries out the ReadRecordDao queries against a RoomDatabase by binding each ReadRecord field to
 * SQL parameters and mapping cursor rows back into ReadRecord objects. The constructor builds an
 * insertion adapter and a deletion adapter on the shared database. insert and delete run those
 * adapters inside a transaction. The three finders acquire a pooled query, bind arguments in
 * placeholder order, read columns by name, and close the cursor and release the query in a finally
 * block. The parameter order in each bind must stay in step with the column list in its SQL
 * string.
 */
package app.readrecord.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xy51.libcommon.bean.book.ReadRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of {@link ReadRecordDao}.
 */
public final class ReadRecordDaoImpl extends ReadRecordDao {
  /**
   * Shared database handle: every method uses it for transactions or queries, and both kept
   * adapters are built on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one ReadRecord with INSERT OR REPLACE and is reused by every insert call.
   */
  private final EntityInsertionAdapter<ReadRecord> __insertionAdapterOfReadRecord;

  /**
   * Deletes by _id and is used only by delete.
   */
  private final EntityDeletionOrUpdateAdapter<ReadRecord> __deletionAdapterOfReadRecord;

  public ReadRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadRecord = new EntityInsertionAdapter<ReadRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an _id of 0 as NULL, so an unsaved record with _id 0 does not claim
        // key 0. A non-zero _id that already exists makes OR REPLACE drop the old row and write
        // this one in its place.
        return "INSERT OR REPLACE INTO `ReadRecord` (`_id`,`bookId`,`chapterIndex`,`wordIndex`,`chapterId`,`userId`,`changeTime`,`deleteFlag`,`isBookmark`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadRecord value) {
        // Indexes 1 to 10 follow the column list above one for one; reordering either side stores
        // values in the wrong columns without any error.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getBookId());
        stmt.bindLong(3, value.getChapterIndex());
        stmt.bindLong(4, value.getWordIndex());
        stmt.bindLong(5, value.getChapterId());
        stmt.bindLong(6, value.getUserId());
        stmt.bindLong(7, value.getChangeTime());
        stmt.bindLong(8, value.getDeleteFlag());
        final int _tmp;
        // The bookmark flag is stored as an integer, 1 for true and 0 for false, because SQLite
        // has no boolean type.
        _tmp = value.isBookmark() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getStatus());
      }
    };
    this.__deletionAdapterOfReadRecord = new EntityDeletionOrUpdateAdapter<ReadRecord>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is matched, so the other fields of the passed record do not affect
        // which row is removed.
        return "DELETE FROM `ReadRecord` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadRecord value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    // Update adapter is created but never kept or used
    new EntityDeletionOrUpdateAdapter<ReadRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `ReadRecord` SET `_id` = ?,`bookId` = ?,`chapterIndex` = ?,`wordIndex` = ?,`chapterId` = ?,`userId` = ?,`changeTime` = ?,`deleteFlag` = ?,`isBookmark` = ?,`status` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadRecord value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getBookId());
        stmt.bindLong(3, value.getChapterIndex());
        stmt.bindLong(4, value.getWordIndex());
        stmt.bindLong(5, value.getChapterId());
        stmt.bindLong(6, value.getUserId());
        stmt.bindLong(7, value.getChangeTime());
        stmt.bindLong(8, value.getDeleteFlag());
        final int _tmp;
        _tmp = value.isBookmark() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getStatus());
        // The eleventh parameter fills the WHERE clause, so the row is found by the record's _id.
        stmt.bindLong(11, value.get_id());
      }
    };
  }

  @Override
  public int delete(final ReadRecord record) {
    __db.assertNotSuspendingTransaction();
    // If handle throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the delete back.
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is 0 when no row has that _id.
      final int _total = __deletionAdapterOfReadRecord.handle(record);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insert(final ReadRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the rowid of the row just written; the passed record object is
      // not given that id here.
      final Long _result = __insertionAdapterOfReadRecord.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ReadRecord findByBookId(final int bookId) {
    final String _sql = "SELECT * FROM ReadRecord WHERE `bookId` = ?";
    // acquire takes a pooled query sized for one argument, and the release in finally hands it
    // back, so it must not be used after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are numbered from 1, and the int bookId is widened to long for binding.
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor without copying it first, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so a column missing
      // from SELECT * throws here instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfWordIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "wordIndex");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "changeTime");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
      final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmark");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final ReadRecord _result;
      // Only the first row is read. If several rows share this bookId, for example under different
      // userIds, the rest are ignored, and when no row matches the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new ReadRecord();
        _result.set_id(_cursor.getLong(_cursorIndexOfId));
        _result.setBookId(_cursor.getInt(_cursorIndexOfBookId));
        _result.setChapterIndex(_cursor.getInt(_cursorIndexOfChapterIndex));
        _result.setWordIndex(_cursor.getInt(_cursorIndexOfWordIndex));
        _result.setChapterId(_cursor.getInt(_cursorIndexOfChapterId));
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setChangeTime(_cursor.getLong(_cursorIndexOfChangeTime));
        _result.setDeleteFlag(_cursor.getInt(_cursorIndexOfDeleteFlag));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBookmark);
        // Any non-zero stored value reads as true: 2 becomes true and 0 becomes false.
        _result.setBookmark(_tmp != 0);
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReadRecord> findByStatus(final int status) {
    final String _sql = "SELECT * FROM ReadRecord WHERE `status` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfWordIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "wordIndex");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "changeTime");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
      final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmark");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The list is sized to the row count up front; a status with no rows yields an empty list,
      // never null.
      final List<ReadRecord> _result = new ArrayList<ReadRecord>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, in the order
      // SQLite returns them.
      while(_cursor.moveToNext()) {
        final ReadRecord _item;
        _item = new ReadRecord();
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        _item.setBookId(_cursor.getInt(_cursorIndexOfBookId));
        _item.setChapterIndex(_cursor.getInt(_cursorIndexOfChapterIndex));
        _item.setWordIndex(_cursor.getInt(_cursorIndexOfWordIndex));
        _item.setChapterId(_cursor.getInt(_cursorIndexOfChapterId));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setChangeTime(_cursor.getLong(_cursorIndexOfChangeTime));
        _item.setDeleteFlag(_cursor.getInt(_cursorIndexOfDeleteFlag));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBookmark);
        _item.setBookmark(_tmp != 0);
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReadRecord findByBookIdAndUserId(final int bookId, final long userId) {
    final String _sql = "SELECT * FROM ReadRecord WHERE `bookId` = ? AND `userId` = ?";
    // Two arguments: bookId fills the first placeholder and userId the second, matching their
    // order in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfWordIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "wordIndex");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "changeTime");
      final int _cursorIndexOfDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteFlag");
      final int _cursorIndexOfBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmark");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final ReadRecord _result;
      // Returns the first row for this bookId and userId pair, or null when the pair has none.
      if (_cursor.moveToFirst()) {
        _result = new ReadRecord();
        _result.set_id(_cursor.getLong(_cursorIndexOfId));
        _result.setBookId(_cursor.getInt(_cursorIndexOfBookId));
        _result.setChapterIndex(_cursor.getInt(_cursorIndexOfChapterIndex));
        _result.setWordIndex(_cursor.getInt(_cursorIndexOfWordIndex));
        _result.setChapterId(_cursor.getInt(_cursorIndexOfChapterId));
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setChangeTime(_cursor.getLong(_cursorIndexOfChangeTime));
        _result.setDeleteFlag(_cursor.getInt(_cursorIndexOfDeleteFlag));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBookmark);
        _result.setBookmark(_tmp != 0);
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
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
