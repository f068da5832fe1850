/*
 * Persists sticker records in the `StickerBean` table and reads them back, converting between rows
 * and `StickerBean` objects. The constructor builds three statement adapters on the shared
 * `RoomDatabase`: one for insert, one for delete and one for update. Each adapter supplies SQL
 * with `?` placeholders and a `bind` step that copies bean fields into those placeholders by
 * position. The write methods wrap each adapter call in a transaction. The three query methods
 * acquire a pooled statement, bind their argument, walk the cursor by column index and copy each
 * row into a fresh bean, releasing the cursor and statement in `finally`.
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

import com.frank.creation.bean.StickerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements `StickerDao` on top of one `RoomDatabase`; all state is the database handle and the
 * adapters created once in the constructor and reused by every call.
 */
@SuppressWarnings("unchecked")
public final class StickerDao_Impl implements StickerDao {
  /**
   * Database shared by every adapter and query here; the write methods use it for transaction
   * control and the read methods use it to run queries.
   */
  public final RoomDatabase __db;

  /**
   * Reused insert statement whose `bind` fills 20 placeholders in the same column order as its
   * INSERT text.
   */
  public final EntityInsertionAdapter<StickerBean> __insertionAdapterOfStickerBean;

  /**
   * Reused delete statement that needs only the bean's `_id`; every other field of the passed bean
   * is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<StickerBean> __deletionAdapterOfStickerBean;

  /**
   * Reused update statement with 21 placeholders: 20 SET values plus the `_id` in the WHERE
   * clause.
   */
  public final EntityDeletionOrUpdateAdapter<StickerBean> __updateAdapterOfStickerBean;

  /**
   * Builds all three adapters eagerly, so construction needs a usable database, and later calls
   * only bind values and execute.
   */
  public StickerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStickerBean = new EntityInsertionAdapter<StickerBean>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so a new bean with the default id 0 is
        // written with a NULL key and the key is left to the table's column rules; a nonzero id is
        // written as given, and a clash with an existing row aborts the statement (OR ABORT)
        // instead of replacing it.
        return "INSERT OR ABORT INTO `StickerBean` (`_id`,`baseId`,`dstRect`,`text`,`matrix`,`initWidth`,`maxWidth`,`maxHeight`,`wordsCount`,`scaleValue`,`rotateAngle`,`type`,`secondaryType`,`textColor`,`isMirror`,`renderIndex`,`textPaddingLeft`,`textPaddingTop`,`textPaddingRight`,`textPaddingBottom`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StickerBean value) {
        // Placeholder numbers must follow the column list in the SQL text exactly; adding or
        // reordering a column means renumbering every later bind call here and in the update
        // adapter.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getBaseId());
        // String fields may be null, so each is bound as SQL NULL rather than passed to
        // `bindString`; the same pattern repeats for `text`, `matrix` and `textColor`.
        if (value.getDstRect() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDstRect());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getMatrix() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMatrix());
        }
        // Float fields are widened to double for binding and narrowed back with `getFloat` on
        // read; a value such as 1.5f survives this round trip unchanged because every float is
        // exactly representable as a double.
        stmt.bindDouble(6, value.getInitWidth());
        stmt.bindLong(7, value.getMaxWidth());
        stmt.bindLong(8, value.getMaxHeight());
        stmt.bindLong(9, value.getWordsCount());
        stmt.bindDouble(10, value.getScaleValue());
        stmt.bindDouble(11, value.getRotateAngle());
        stmt.bindLong(12, value.getType());
        stmt.bindLong(13, value.getSecondaryType());
        if (value.getTextColor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTextColor());
        }
        // `isMirror` is an int field here, stored and read back as an integer rather than a
        // boolean.
        stmt.bindLong(15, value.getIsMirror());
        stmt.bindLong(16, value.getRenderIndex());
        stmt.bindLong(17, value.getTextPaddingLeft());
        stmt.bindLong(18, value.getTextPaddingTop());
        stmt.bindLong(19, value.getTextPaddingRight());
        stmt.bindLong(20, value.getTextPaddingBottom());
      }
    };
    // Deletion matches on the primary key alone; if no row has that `_id` the statement changes
    // nothing and no error is raised.
    this.__deletionAdapterOfStickerBean = new EntityDeletionOrUpdateAdapter<StickerBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `StickerBean` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StickerBean value) {
        // Only placeholder 1 exists in the DELETE text, so only the id is bound.
        stmt.bindLong(1, value.get_id());
      }
    };
    // Update writes every column of the row identified by the bean's `_id`, so a bean with stale
    // fields overwrites newer values in the database.
    this.__updateAdapterOfStickerBean = new EntityDeletionOrUpdateAdapter<StickerBean>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes `_id` itself; because placeholders 1 and 21 both come from
        // `get_id()`, the key is rewritten to the same value and the row never moves to a new id.
        return "UPDATE OR ABORT `StickerBean` SET `_id` = ?,`baseId` = ?,`dstRect` = ?,`text` = ?,`matrix` = ?,`initWidth` = ?,`maxWidth` = ?,`maxHeight` = ?,`wordsCount` = ?,`scaleValue` = ?,`rotateAngle` = ?,`type` = ?,`secondaryType` = ?,`textColor` = ?,`isMirror` = ?,`renderIndex` = ?,`textPaddingLeft` = ?,`textPaddingTop` = ?,`textPaddingRight` = ?,`textPaddingBottom` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StickerBean value) {
        // Placeholders 1 to 20 mirror the insert binding order exactly, so a column change must be
        // applied to both adapters in the same positions.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getBaseId());
        if (value.getDstRect() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDstRect());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getMatrix() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMatrix());
        }
        stmt.bindDouble(6, value.getInitWidth());
        stmt.bindLong(7, value.getMaxWidth());
        stmt.bindLong(8, value.getMaxHeight());
        stmt.bindLong(9, value.getWordsCount());
        stmt.bindDouble(10, value.getScaleValue());
        stmt.bindDouble(11, value.getRotateAngle());
        stmt.bindLong(12, value.getType());
        stmt.bindLong(13, value.getSecondaryType());
        if (value.getTextColor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTextColor());
        }
        stmt.bindLong(15, value.getIsMirror());
        stmt.bindLong(16, value.getRenderIndex());
        stmt.bindLong(17, value.getTextPaddingLeft());
        stmt.bindLong(18, value.getTextPaddingTop());
        stmt.bindLong(19, value.getTextPaddingRight());
        stmt.bindLong(20, value.getTextPaddingBottom());
        // Placeholder 21 feeds the WHERE clause; an id that matches no row makes the update affect
        // zero rows silently.
        stmt.bindLong(21, value.get_id());
      }
    };
  }

  /**
   * Inserts one bean inside its own transaction; the new row id is not returned, so a caller that
   * needs it must read it back, for example with `getLastBean`.
   */
  @Override
  public void insert(final StickerBean bean) {
    // Fails fast when called from inside a suspending transaction, where this blocking call must
    // not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert aborts on a constraint conflict, the exception skips
      // `setTransactionSuccessful`, so `endTransaction` in `finally` rolls back and the exception
      // still reaches the caller.
      __insertionAdapterOfStickerBean.insert(bean);
      // Must come after the write and before `endTransaction`; without it the `finally` block
      // would roll the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction opened above is always closed and
      // the database is not left locked.
      __db.endTransaction();
    }
  }

  /**
   * Updates the row whose `_id` equals `bean.get_id()` inside one transaction, with the same
   * commit and rollback order as `insert`.
   */
  @Override
  public void update(final StickerBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` binds the bean and executes the UPDATE; its affected-row count is discarded, so
      // callers cannot tell whether a row matched.
      __updateAdapterOfStickerBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the bean's `_id` inside one transaction; a missing row is not reported.
   */
  @Override
  public void delete(final StickerBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is dropped here as well, as in `update`.
      __deletionAdapterOfStickerBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every sticker whose `baseId` equals the argument, in whatever order SQLite yields them
   * because the SQL has no ORDER BY; when none match the result is an empty list, never null.
   */
  @Override
  public List<StickerBean> queryList(final long baseId) {
    // The lowercase `stickerbean` in the FROM clause still names the `StickerBean` table because
    // SQLite compares table names without regard to case; the AS aliases give each column the
    // exact name looked up below.
    final String _sql = "select `StickerBean`.`_id` AS `_id`, `StickerBean`.`baseId` AS `baseId`, `StickerBean`.`dstRect` AS `dstRect`, `StickerBean`.`text` AS `text`, `StickerBean`.`matrix` AS `matrix`, `StickerBean`.`initWidth` AS `initWidth`, `StickerBean`.`maxWidth` AS `maxWidth`, `StickerBean`.`maxHeight` AS `maxHeight`, `StickerBean`.`wordsCount` AS `wordsCount`, `StickerBean`.`scaleValue` AS `scaleValue`, `StickerBean`.`rotateAngle` AS `rotateAngle`, `StickerBean`.`type` AS `type`, `StickerBean`.`secondaryType` AS `secondaryType`, `StickerBean`.`textColor` AS `textColor`, `StickerBean`.`isMirror` AS `isMirror`, `StickerBean`.`renderIndex` AS `renderIndex`, `StickerBean`.`textPaddingLeft` AS `textPaddingLeft`, `StickerBean`.`textPaddingTop` AS `textPaddingTop`, `StickerBean`.`textPaddingRight` AS `textPaddingRight`, `StickerBean`.`textPaddingBottom` AS `textPaddingBottom` from stickerbean where baseId = ?";
    // Takes a statement from a shared pool sized for one argument; it must be returned with
    // `release()`, which the `finally` block guarantees.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, baseId);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly, without copying the cursor and without a cancellation signal, so
    // rows are read straight from the database cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the row loop; a missing column throws
      // here instead of yielding wrong data later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseId");
      final int _cursorIndexOfDstRect = CursorUtil.getColumnIndexOrThrow(_cursor, "dstRect");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final int _cursorIndexOfInitWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "initWidth");
      final int _cursorIndexOfMaxWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "maxWidth");
      final int _cursorIndexOfMaxHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeight");
      final int _cursorIndexOfWordsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordsCount");
      final int _cursorIndexOfScaleValue = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleValue");
      final int _cursorIndexOfRotateAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "rotateAngle");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSecondaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryType");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfIsMirror = CursorUtil.getColumnIndexOrThrow(_cursor, "isMirror");
      final int _cursorIndexOfRenderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "renderIndex");
      final int _cursorIndexOfTextPaddingLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "textPaddingLeft");
      final int _cursorIndexOfTextPaddingTop = CursorUtil.getColumnIndexOrThrow(_cursor, "textPaddingTop");
      final int _cursorIndexOfTextPaddingRight = CursorUtil.getColumnIndexOrThrow(_cursor, "textPaddingRight");
      final int _cursorIndexOfTextPaddingBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "textPaddingBottom");
      // Sizes the list to the cursor's row count so it does not regrow while the loop below adds
      // one bean per row.
      final List<StickerBean> _result = new ArrayList<StickerBean>(_cursor.getCount());
      // `moveToNext` starts before the first row, so every row is visited, including the first,
      // and an empty cursor skips the loop entirely.
      while (_cursor.moveToNext()) {
        final StickerBean _item;
        _item = new StickerBean();
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        _item.setBaseId(_cursor.getLong(_cursorIndexOfBaseId));
        _item.setDstRect(_cursor.getString(_cursorIndexOfDstRect));
        _item.setText(_cursor.getString(_cursorIndexOfText));
        _item.setMatrix(_cursor.getString(_cursorIndexOfMatrix));
        _item.setInitWidth(_cursor.getFloat(_cursorIndexOfInitWidth));
        _item.setMaxWidth(_cursor.getInt(_cursorIndexOfMaxWidth));
        _item.setMaxHeight(_cursor.getInt(_cursorIndexOfMaxHeight));
        _item.setWordsCount(_cursor.getInt(_cursorIndexOfWordsCount));
        _item.setScaleValue(_cursor.getFloat(_cursorIndexOfScaleValue));
        _item.setRotateAngle(_cursor.getFloat(_cursorIndexOfRotateAngle));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setSecondaryType(_cursor.getInt(_cursorIndexOfSecondaryType));
        _item.setTextColor(_cursor.getString(_cursorIndexOfTextColor));
        _item.setIsMirror(_cursor.getInt(_cursorIndexOfIsMirror));
        _item.setRenderIndex(_cursor.getInt(_cursorIndexOfRenderIndex));
        _item.setTextPaddingLeft(_cursor.getInt(_cursorIndexOfTextPaddingLeft));
        _item.setTextPaddingTop(_cursor.getInt(_cursorIndexOfTextPaddingTop));
        _item.setTextPaddingRight(_cursor.getInt(_cursorIndexOfTextPaddingRight));
        _item.setTextPaddingBottom(_cursor.getInt(_cursorIndexOfTextPaddingBottom));
        _result.add(_item);
      }
      // The list is returned before the `finally` block runs, but it holds only plain beans, so
      // closing the cursor afterwards does not affect it.
      return _result;
    } finally {
      // Cursor is closed before the statement goes back to the pool, on both the normal return and
      // any exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a single sticker by primary key and returns null when no row has that id.
   */
  @Override
  public StickerBean queryStickerBean(final long id) {
    final String _sql = "select `StickerBean`.`_id` AS `_id`, `StickerBean`.`baseId` AS `baseId`, `StickerBean`.`dstRect` AS `dstRect`, `StickerBean`.`text` AS `text`, `StickerBean`.`matrix` AS `matrix`, `StickerBean`.`initWidth` AS `initWidth`, `StickerBean`.`maxWidth` AS `maxWidth`, `StickerBean`.`maxHeight` AS `maxHeight`, `StickerBean`.`wordsCount` AS `wordsCount`, `StickerBean`.`scaleValue` AS `scaleValue`, `StickerBean`.`rotateAngle` AS `rotateAngle`, `StickerBean`.`type` AS `type`, `StickerBean`.`secondaryType` AS `secondaryType`, `StickerBean`.`textColor` AS `textColor`, `StickerBean`.`isMirror` AS `isMirror`, `StickerBean`.`renderIndex` AS `renderIndex`, `StickerBean`.`textPaddingLeft` AS `textPaddingLeft`, `StickerBean`.`textPaddingTop` AS `textPaddingTop`, `StickerBean`.`textPaddingRight` AS `textPaddingRight`, `StickerBean`.`textPaddingBottom` AS `textPaddingBottom` from stickerbean where _id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseId");
      final int _cursorIndexOfDstRect = CursorUtil.getColumnIndexOrThrow(_cursor, "dstRect");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final int _cursorIndexOfInitWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "initWidth");
      final int _cursorIndexOfMaxWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "maxWidth");
      final int _cursorIndexOfMaxHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeight");
      final int _cursorIndexOfWordsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordsCount");
      final int _cursorIndexOfScaleValue = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleValue");
      final int _cursorIndexOfRotateAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "rotateAngle");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSecondaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryType");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfIsMirror = CursorUtil.getColumnIndexOrThrow(_cursor, "isMirror");
      final int _cursorIndexOfRenderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "renderIndex");
      final int _cursorIndexOfTextPaddingLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "textPaddingLeft");
      final int _cursorIndexOfTextPaddingTop = CursorUtil.getColumnIndexOrThrow(_cursor, "textPaddingTop");
      final int _cursorIndexOfTextPaddingRight = CursorUtil.getColumnIndexOrThrow(_cursor, "textPaddingRight");
      final int _cursorIndexOfTextPaddingBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "textPaddingBottom");
      final StickerBean _result;
      // Only the first row is read; since `_id` is the key used by update and delete, at most one
      // row is expected.
      if(_cursor.moveToFirst()) {
        _result = new StickerBean();
        _result.set_id(_cursor.getLong(_cursorIndexOfId));
        _result.setBaseId(_cursor.getLong(_cursorIndexOfBaseId));
        _result.setDstRect(_cursor.getString(_cursorIndexOfDstRect));
        _result.setText(_cursor.getString(_cursorIndexOfText));
        _result.setMatrix(_cursor.getString(_cursorIndexOfMatrix));
        _result.setInitWidth(_cursor.getFloat(_cursorIndexOfInitWidth));
        _result.setMaxWidth(_cursor.getInt(_cursorIndexOfMaxWidth));
        _result.setMaxHeight(_cursor.getInt(_cursorIndexOfMaxHeight));
        _result.setWordsCount(_cursor.getInt(_cursorIndexOfWordsCount));
        _result.setScaleValue(_cursor.getFloat(_cursorIndexOfScaleValue));
        _result.setRotateAngle(_cursor.getFloat(_cursorIndexOfRotateAngle));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setSecondaryType(_cursor.getInt(_cursorIndexOfSecondaryType));
        _result.setTextColor(_cursor.getString(_cursorIndexOfTextColor));
        _result.setIsMirror(_cursor.getInt(_cursorIndexOfIsMirror));
        _result.setRenderIndex(_cursor.getInt(_cursorIndexOfRenderIndex));
        _result.setTextPaddingLeft(_cursor.getInt(_cursorIndexOfTextPaddingLeft));
        _result.setTextPaddingTop(_cursor.getInt(_cursorIndexOfTextPaddingTop));
        _result.setTextPaddingRight(_cursor.getInt(_cursorIndexOfTextPaddingRight));
        _result.setTextPaddingBottom(_cursor.getInt(_cursorIndexOfTextPaddingBottom));
      } else {
        // An empty result yields null rather than an empty bean, so callers must check before
        // using the value.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the sticker with the highest `_id` across all `baseId` values, or null when the table
   * is empty.
   */
  @Override
  public StickerBean getLastBean() {
    // `order by _id desc limit 1` picks the largest key; for example, with rows 3, 7 and 5 it
    // returns the bean with id 7.
    final String _sql = "select `StickerBean`.`_id` AS `_id`, `StickerBean`.`baseId` AS `baseId`, `StickerBean`.`dstRect` AS `dstRect`, `StickerBean`.`text` AS `text`, `StickerBean`.`matrix` AS `matrix`, `StickerBean`.`initWidth` AS `initWidth`, `StickerBean`.`maxWidth` AS `maxWidth`, `StickerBean`.`maxHeight` AS `maxHeight`, `StickerBean`.`wordsCount` AS `wordsCount`, `StickerBean`.`scaleValue` AS `scaleValue`, `StickerBean`.`rotateAngle` AS `rotateAngle`, `StickerBean`.`type` AS `type`, `StickerBean`.`secondaryType` AS `secondaryType`, `StickerBean`.`textColor` AS `textColor`, `StickerBean`.`isMirror` AS `isMirror`, `StickerBean`.`renderIndex` AS `renderIndex`, `StickerBean`.`textPaddingLeft` AS `textPaddingLeft`, `StickerBean`.`textPaddingTop` AS `textPaddingTop`, `StickerBean`.`textPaddingRight` AS `textPaddingRight`, `StickerBean`.`textPaddingBottom` AS `textPaddingBottom` from stickerbean order by _id desc limit 1";
    // Acquired with zero arguments because this query has no placeholders, so nothing is bound
    // before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseId");
      final int _cursorIndexOfDstRect = CursorUtil.getColumnIndexOrThrow(_cursor, "dstRect");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final int _cursorIndexOfInitWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "initWidth");
      final int _cursorIndexOfMaxWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "maxWidth");
      final int _cursorIndexOfMaxHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHeight");
      final int _cursorIndexOfWordsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordsCount");
      final int _cursorIndexOfScaleValue = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleValue");
      final int _cursorIndexOfRotateAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "rotateAngle");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSecondaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryType");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfIsMirror = CursorUtil.getColumnIndexOrThrow(_cursor, "isMirror");
      final int _cursorIndexOfRenderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "renderIndex");
      final int _cursorIndexOfTextPaddingLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "textPaddingLeft");
      final int _cursorIndexOfTextPaddingTop = CursorUtil.getColumnIndexOrThrow(_cursor, "textPaddingTop");
      final int _cursorIndexOfTextPaddingRight = CursorUtil.getColumnIndexOrThrow(_cursor, "textPaddingRight");
      final int _cursorIndexOfTextPaddingBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "textPaddingBottom");
      final StickerBean _result;
      // With LIMIT 1 the cursor holds at most one row, so `moveToFirst` alone decides between a
      // filled bean and null.
      if(_cursor.moveToFirst()) {
        _result = new StickerBean();
        _result.set_id(_cursor.getLong(_cursorIndexOfId));
        _result.setBaseId(_cursor.getLong(_cursorIndexOfBaseId));
        _result.setDstRect(_cursor.getString(_cursorIndexOfDstRect));
        _result.setText(_cursor.getString(_cursorIndexOfText));
        _result.setMatrix(_cursor.getString(_cursorIndexOfMatrix));
        _result.setInitWidth(_cursor.getFloat(_cursorIndexOfInitWidth));
        _result.setMaxWidth(_cursor.getInt(_cursorIndexOfMaxWidth));
        _result.setMaxHeight(_cursor.getInt(_cursorIndexOfMaxHeight));
        _result.setWordsCount(_cursor.getInt(_cursorIndexOfWordsCount));
        _result.setScaleValue(_cursor.getFloat(_cursorIndexOfScaleValue));
        _result.setRotateAngle(_cursor.getFloat(_cursorIndexOfRotateAngle));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setSecondaryType(_cursor.getInt(_cursorIndexOfSecondaryType));
        _result.setTextColor(_cursor.getString(_cursorIndexOfTextColor));
        _result.setIsMirror(_cursor.getInt(_cursorIndexOfIsMirror));
        _result.setRenderIndex(_cursor.getInt(_cursorIndexOfRenderIndex));
        _result.setTextPaddingLeft(_cursor.getInt(_cursorIndexOfTextPaddingLeft));
        _result.setTextPaddingTop(_cursor.getInt(_cursorIndexOfTextPaddingTop));
        _result.setTextPaddingRight(_cursor.getInt(_cursorIndexOfTextPaddingRight));
        _result.setTextPaddingBottom(_cursor.getInt(_cursorIndexOfTextPaddingBottom));
      } else {
        // Null here means the table has no rows at all, not that a particular id is missing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
