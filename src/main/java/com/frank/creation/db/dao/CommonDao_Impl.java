/*
 * Loads one creation by _id with its related image and paper rows, all inside one database
 * transaction. getCreation reads the creationbean row and records its _id as a key in two
 * LongSparseArray maps. It then hands each map to a fetch helper, which queries ImageBean or
 * PaperBean with a baseId IN list and fills the map in place. Only after both helpers return does
 * it read the row again and build the CreationWithFull from the row and the filled maps. Each
 * helper splits a key set larger than RoomDatabase.MAX_BIND_PARAMETER_CNT into chunks and recurses
 * on each chunk.
 */
package com.frank.creation.db.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.frank.creation.bean.CreationBean;
import com.frank.creation.bean.ImageBean;
import com.frank.creation.bean.PaperBean;
import com.frank.creation.db.bean.CreationWithFull;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDao_Impl implements CommonDao {
  // Database shared by every query here: getCreation begins and ends its transaction on it, and
  // the helpers, called only from getCreation or from themselves, run their queries on it inside
  // that transaction.
  public final RoomDatabase __db;

  public CommonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public CreationWithFull getCreation(long id) {
    // Each column is aliased to its bare name so the index lookups below find it; the single ? is
    // bound to id.
    final String _sql = "select `creationbean`.`_id` AS `_id`, `creationbean`.`name` AS `name`, `creationbean`.`correspondingStr` AS `correspondingStr`, `creationbean`.`bgMusic` AS `bgMusic`, `creationbean`.`bgMusicId` AS `bgMusicId`, `creationbean`.`bgMusicDuration` AS `bgMusicDuration` from creationbean where _id = ?";
    // Pooled statement with one bind slot; the inner finally hands it back with release().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // endTransaction in the outer finally commits only if setTransactionSuccessful was reached;
    // any exception before that, such as a missing column, rolls back.
    __db.beginTransaction();
    try {
      // This cursor is read twice: once to collect the keys, then again from the first row after
      // both helpers have run.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow makes a missing column abort the whole load, whereas the helpers
        // use getColumnIndex and skip missing columns.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfCorrespondingStr = CursorUtil.getColumnIndexOrThrow(_cursor, "correspondingStr");
        final int _cursorIndexOfBgMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "bgMusic");
        final int _cursorIndexOfBgMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "bgMusicId");
        final int _cursorIndexOfBgMusicDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "bgMusicDuration");
        // Keyed by creation _id. Each value starts as null and the image helper replaces it, so a
        // key still mapped to null means no ImageBean row had that baseId.
        final LongSparseArray<ImageBean> _collectionImageBean = new LongSparseArray<ImageBean>();
        // Keyed by creation _id. Each value is an empty list that the paper helper appends to, and
        // that same list object later becomes paperList.
        final LongSparseArray<ArrayList<PaperBean>> _collectionPaperList = new LongSparseArray<ArrayList<PaperBean>>();
        // Registers each row's non-null _id as a key in both maps; a row with a null _id adds no
        // key.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _key = _cursor.getLong(_cursorIndexOfId);
            _collectionImageBean.put(_key, null);
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _key = _cursor.getLong(_cursorIndexOfId);
            ArrayList<PaperBean> _paperListCollection = _collectionPaperList.get(_key);
            // get returns null for a missing key, so one list is created per distinct key; a
            // repeated _id reuses the list it already has.
            if (_paperListCollection == null) {
              _paperListCollection = new ArrayList<PaperBean>();
              _collectionPaperList.put(_key, _paperListCollection);
            }
          }
        }
        // The key loop left the cursor past the end; this rewinds it to before the first row.
        _cursor.moveToPosition(-1);
        // Both fetches must finish before the result is built, because the result reads their
        // values back from the maps by key.
        __fetchRelationshipImageBeanAscomFrankCreationBeanImageBean(_collectionImageBean);
        __fetchRelationshipPaperBeanAscomFrankCreationBeanPaperBean(_collectionPaperList);
        final CreationWithFull _result;
        // If no row matched id, _result stays null and the child maps fetched above are dropped.
        if (_cursor.moveToFirst()) {
          final CreationBean _tmpCreation;
          // The creation is null only when all six of its columns are null; if any column holds a
          // value, a CreationBean is built and null text columns are stored as null.
          if (((_cursor.isNull(_cursorIndexOfId)) && (_cursor.isNull(_cursorIndexOfName)) && (_cursor.isNull(_cursorIndexOfCorrespondingStr)) && (_cursor.isNull(_cursorIndexOfBgMusic)) && (_cursor.isNull(_cursorIndexOfBgMusicId)) && (_cursor.isNull(_cursorIndexOfBgMusicDuration)))) {
            _tmpCreation = null;
          } else {
            _tmpCreation = new CreationBean();
            _tmpCreation.set_id(_cursor.getLong(_cursorIndexOfId));
            _tmpCreation.setName(_cursor.getString(_cursorIndexOfName));
            _tmpCreation.setCorrespondingStr(_cursor.getString(_cursorIndexOfCorrespondingStr));
            _tmpCreation.setBgMusic(_cursor.getString(_cursorIndexOfBgMusic));
            _tmpCreation.setBgMusicId(_cursor.getInt(_cursorIndexOfBgMusicId));
            _tmpCreation.setBgMusicDuration(_cursor.getLong(_cursorIndexOfBgMusicDuration));
          }
          final ImageBean _tmpImageBean;
          // Looks the image up by the same _id key. A key that no ImageBean row matched is still
          // null, so imageBean can be null even when the creation exists.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpImageBean = _collectionImageBean.get(_tmpKey_1);
          } else  {
            _tmpImageBean = null;
          }
          final ArrayList<PaperBean> _tmpPaperListCollection;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            _tmpPaperListCollection = _collectionPaperList.get(_tmpKey_2);
          } else  {
            _tmpPaperListCollection = null;
          }
          // paperList is never null. A null _id gives no list, so a new empty one is used here; a
          // creation with no PaperBean rows keeps the empty list made during the key loop.
          final ArrayList<PaperBean> _tmpPaperList;
          if (_tmpPaperListCollection == null) {
            _tmpPaperList = new ArrayList<PaperBean>();
          } else {
            _tmpPaperList = _tmpPaperListCollection;
          }
          _result = new CreationWithFull();
          _result.creation = _tmpCreation;
          _result.imageBean = _tmpImageBean;
          _result.paperList = _tmpPaperList;
        } else {
          _result = null;
        }
        // Marks the transaction for commit only after the result is fully built. The finally
        // blocks then close the cursor, release the statement and end the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Fills _map in place: every key is a creation _id, and each ImageBean row whose baseId matches
  // a key becomes that key's value. If several ImageBean rows share a baseId, the last one the
  // cursor returns wins, because each put overwrites the one before.
  private void __fetchRelationshipImageBeanAscomFrankCreationBeanImageBean(
      LongSparseArray<ImageBean> _map) {
    // With no keys there is nothing to bind, so no query is built with an empty IN list.
    if (_map.isEmpty()) {
      return;
    }
    // Chunking example, with RoomDatabase.MAX_BIND_PARAMETER_CNT at 999: 2,500 keys give chunks of
    // 999, 999 and 502. The counter resets to 0 after each full chunk, and the last 502 keys are
    // fetched after the loop.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ImageBean> _tmpInnerMap = new LongSparseArray<ImageBean>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunk keys start with null values, so the recursive call fills them from nothing.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipImageBeanAscomFrankCreationBeanImageBean(_tmpInnerMap);
          // Copies the filled chunk back into _map, where putAll overwrites the null entries for
          // those keys.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ImageBean>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last partial chunk. When the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and nothing is left to fetch.
      if (_tmpIndex > 0) {
        __fetchRelationshipImageBeanAscomFrankCreationBeanImageBean(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`baseId`,`path`,`remotePath`,`isComponent`,`savePath` FROM `ImageBean` WHERE `baseId` IN (");
    final int _inputSize = _map.size();
    // Adds one ? per key, so the placeholder count equals _argCount and every bind slot from 1 to
    // _inputSize is used.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the map's index order from slot 1. Order does not matter beyond covering every
    // key once, because result rows are matched by key.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Read once, with no transaction opened here; the transaction begun by getCreation covers this
    // query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a baseId column no row can be matched to a key, so the method returns and leaves
      // the map unchanged; the finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "baseId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The other columns are optional: an index of -1 leaves that field at the new ImageBean's
      // default.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfBaseId = CursorUtil.getColumnIndex(_cursor, "baseId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "path");
      final int _cursorIndexOfRemotePath = CursorUtil.getColumnIndex(_cursor, "remotePath");
      final int _cursorIndexOfIsComponent = CursorUtil.getColumnIndex(_cursor, "isComponent");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndex(_cursor, "savePath");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // A row whose baseId was not requested is skipped.
          if (_map.containsKey(_tmpKey)) {
            final ImageBean _item_1;
            _item_1 = new ImageBean();
            if (_cursorIndexOfId != -1) {
              _item_1.set_id(_cursor.getLong(_cursorIndexOfId));
            }
            if (_cursorIndexOfBaseId != -1) {
              _item_1.setBaseId(_cursor.getLong(_cursorIndexOfBaseId));
            }
            if (_cursorIndexOfPath != -1) {
              _item_1.setPath(_cursor.getString(_cursorIndexOfPath));
            }
            if (_cursorIndexOfRemotePath != -1) {
              _item_1.setRemotePath(_cursor.getString(_cursorIndexOfRemotePath));
            }
            if (_cursorIndexOfIsComponent != -1) {
              _item_1.setIsComponent(_cursor.getInt(_cursorIndexOfIsComponent));
            }
            if (_cursorIndexOfSavePath != -1) {
              _item_1.setSavePath(_cursor.getString(_cursorIndexOfSavePath));
            }
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends PaperBean rows to the lists already stored in _map under their baseId. It never
  // creates or replaces a list, so the results land in the caller's own list objects.
  private void __fetchRelationshipPaperBeanAscomFrankCreationBeanPaperBean(
      LongSparseArray<ArrayList<PaperBean>> _map) {
    // With no keys there is nothing to bind, so no query is built with an empty IN list.
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: fetch in chunks that share the same lists
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<PaperBean>> _tmpInnerMap = new LongSparseArray<ArrayList<PaperBean>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Stores the existing list object, not a copy, so rows the recursive call appends reach
        // _map directly; that is why nothing is copied back, unlike putAll in the image helper.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPaperBeanAscomFrankCreationBeanPaperBean(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PaperBean>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the final partial chunk; the counter is 0 when the keys split evenly into full
      // chunks.
      if (_tmpIndex > 0) {
        __fetchRelationshipPaperBeanAscomFrankCreationBeanPaperBean(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`baseId`,`width`,`height`,`renderIndex` FROM `PaperBean` WHERE `baseId` IN (");
    final int _inputSize = _map.size();
    // One ? per key, so the placeholders match the _argCount bind slots.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "baseId");
      // Without a baseId column no row can be matched, so every list is left as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // A missing optional column gives -1, and that PaperBean field keeps its default.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfBaseId = CursorUtil.getColumnIndex(_cursor, "baseId");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfRenderIndex = CursorUtil.getColumnIndex(_cursor, "renderIndex");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // A null from get means this baseId was not requested, so the row is dropped. Matching
          // rows are appended in the order the cursor returns them, since the query has no ORDER
          // BY.
          ArrayList<PaperBean> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PaperBean _item_1;
            _item_1 = new PaperBean();
            if (_cursorIndexOfId != -1) {
              _item_1.set_id(_cursor.getLong(_cursorIndexOfId));
            }
            if (_cursorIndexOfBaseId != -1) {
              _item_1.setBaseId(_cursor.getLong(_cursorIndexOfBaseId));
            }
            if (_cursorIndexOfWidth != -1) {
              _item_1.setWidth(_cursor.getInt(_cursorIndexOfWidth));
            }
            if (_cursorIndexOfHeight != -1) {
              _item_1.setHeight(_cursor.getInt(_cursorIndexOfHeight));
            }
            if (_cursorIndexOfRenderIndex != -1) {
              _item_1.setRenderIndex(_cursor.getInt(_cursorIndexOfRenderIndex));
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
