/*
 * Implements the database declared by AppDatabase on top of Room's open-helper machinery.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates the six
 * entity tables and forwards lifecycle events to registered callbacks. It then hands that callback
 * to the configured SQLite helper factory. createInvalidationTracker names the same six tables so
 * DAO queries can observe changes, and clearAllTables empties them inside one transaction. Each
 * DAO getter builds its implementation lazily and caches it in a volatile field shared across
 * threads.
 */
package com.frank.creation.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.frank.creation.db.dao.CommonDao;
import com.frank.creation.db.dao.CommonDao_Impl;
import com.frank.creation.db.dao.CreationDao;
import com.frank.creation.db.dao.CreationDao_Impl;
import com.frank.creation.db.dao.ImageDao;
import com.frank.creation.db.dao.ImageDao_Impl;
import com.frank.creation.db.dao.MirrorDao;
import com.frank.creation.db.dao.MirrorDao_Impl;
import com.frank.creation.db.dao.PaperDao;
import com.frank.creation.db.dao.PaperDao_Impl;
import com.frank.creation.db.dao.SoundEffectDao;
import com.frank.creation.db.dao.SoundEffectDao_Impl;
import com.frank.creation.db.dao.StickerDao;
import com.frank.creation.db.dao.StickerDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room instantiates this class through the database builder. The SQL in createAllTables and the
 * TableInfo descriptions in onValidateSchema describe the same tables twice. A column changed in
 * one place but not the other makes opening the database fail validation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set once while holding the lock on this instance. volatile
  // makes a fully constructed DAO visible to threads that read the field without taking the lock.
  public volatile CreationDao _creationDao;

  // Cache for imageDao(), written only inside its synchronized block.
  public volatile ImageDao _imageDao;

  // Cache for paperDao(), written only inside its synchronized block.
  public volatile PaperDao _paperDao;

  // Cache for stickerDao(), written only inside its synchronized block.
  public volatile StickerDao _stickerDao;

  // Cache for mirrorDao(), written only inside its synchronized block.
  public volatile MirrorDao _mirrorDao;

  // Cache for commonDao(), written only inside its synchronized block.
  public volatile CommonDao _commonDao;

  // Cache for soundEffectDaoDao(), written only inside its synchronized block.
  public volatile SoundEffectDao _soundEffectDao;

  // Room calls this once per database instance. The returned helper owns the SQLite connection and
  // invokes the delegate below when the file is created, migrated or opened.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 4, matching the @Database annotation. The first string
    // after the delegate is the same identity string that createAllTables stores in
    // room_master_table. RoomOpenHelper compares the stored value with it on open to detect a
    // schema that differs from this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs on a brand-new database file. IF NOT EXISTS lets every statement run without error
      // even if a table or index is already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CreationBean` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `correspondingStr` TEXT, `bgMusic` TEXT, `bgMusicId` INTEGER NOT NULL, `bgMusicDuration` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ImageBean` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `baseId` INTEGER NOT NULL, `path` TEXT, `remotePath` TEXT, `isComponent` INTEGER NOT NULL, `savePath` TEXT)");
        // Each child table gets indexes on _id and baseId, so queries filtering by baseId avoid a
        // full table scan. CreationBean gets none, matching its empty index set in
        // onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ImageBean__id` ON `ImageBean` (`_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ImageBean_baseId` ON `ImageBean` (`baseId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PaperBean` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `baseId` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `renderIndex` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PaperBean__id` ON `PaperBean` (`_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PaperBean_baseId` ON `PaperBean` (`baseId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StickerBean` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `baseId` INTEGER NOT NULL, `dstRect` TEXT, `text` TEXT, `matrix` TEXT, `initWidth` REAL NOT NULL, `maxWidth` INTEGER NOT NULL, `maxHeight` INTEGER NOT NULL, `wordsCount` INTEGER NOT NULL, `scaleValue` REAL NOT NULL, `rotateAngle` REAL NOT NULL, `type` INTEGER NOT NULL, `secondaryType` INTEGER NOT NULL, `textColor` TEXT, `isMirror` INTEGER NOT NULL, `renderIndex` INTEGER NOT NULL, `textPaddingLeft` INTEGER NOT NULL, `textPaddingTop` INTEGER NOT NULL, `textPaddingRight` INTEGER NOT NULL, `textPaddingBottom` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_StickerBean__id` ON `StickerBean` (`_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_StickerBean_baseId` ON `StickerBean` (`baseId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MirrorBean` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `baseId` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `path` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MirrorBean__id` ON `MirrorBean` (`_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MirrorBean_baseId` ON `MirrorBean` (`baseId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SoundEffectBean` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `baseId` INTEGER NOT NULL, `playUrl` TEXT, `soundId` INTEGER NOT NULL, `soundName` TEXT, `soundDelayTime` INTEGER NOT NULL, `soundTimes` INTEGER NOT NULL, `soundType` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SoundEffectBean__id` ON `SoundEffectBean` (`_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SoundEffectBean_baseId` ON `SoundEffectBean` (`baseId`)");
        // room_master_table keeps a single row with a fixed id. INSERT OR REPLACE overwrites that
        // row instead of adding another, so exactly one identity string is ever stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec6282d7cc9e234b506d204052145240')");
      }

      // Used when Room performs a destructive migration. All six entity tables are dropped while
      // room_master_table is left in place. Registered callbacks are notified through
      // onDestructiveMigration only after the drops have run.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CreationBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ImageBean`");
        _db.execSQL("DROP TABLE IF EXISTS `PaperBean`");
        _db.execSQL("DROP TABLE IF EXISTS `StickerBean`");
        _db.execSQL("DROP TABLE IF EXISTS `MirrorBean`");
        _db.execSQL("DROP TABLE IF EXISTS `SoundEffectBean`");
        // mCallbacks can be null when the builder registered no callbacks, so every notification
        // loop checks it first. The size is read once before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only for a newly created file, after createAllTables, so callbacks see the finished
      // tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, whether the file is new or existing.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference is stored and the invalidation tracker sets up its
        // change-tracking state on this connection first. This ensures both are ready before any
        // user callback issues a query.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step and removes full-text-search sync triggers so they cannot
      // fire while migrations alter tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: nothing is done after migrations for these tables.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table and compares it with the shape read from disk, in
      // the same order as createAllTables. The first mismatch is returned with both descriptions
      // in its message. Success is reported only when all six tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCreationBean = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, declared type, not-null flag, primary-key position and
        // default value. For example, _id is INTEGER, not null, key position 1 and has no default,
        // while name is nullable TEXT at position 0, meaning it is not part of the key.
        _columnsCreationBean.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreationBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreationBean.put("correspondingStr", new TableInfo.Column("correspondingStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreationBean.put("bgMusic", new TableInfo.Column("bgMusic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreationBean.put("bgMusicId", new TableInfo.Column("bgMusicId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreationBean.put("bgMusicDuration", new TableInfo.Column("bgMusicDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCreationBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCreationBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCreationBean = new TableInfo("CreationBean", _columnsCreationBean, _foreignKeysCreationBean, _indicesCreationBean);
        final TableInfo _existingCreationBean = TableInfo.read(_db, "CreationBean");
        // Room treats a false result as a failed open and throws with this message, so tables
        // after the first mismatch are never checked.
        if (! _infoCreationBean.equals(_existingCreationBean)) {
          return new RoomOpenHelper.ValidationResult(false, "CreationBean(com.frank.creation.bean.CreationBean).\n"
                  + " Expected:\n" + _infoCreationBean + "\n"
                  + " Found:\n" + _existingCreationBean);
        }
        final HashMap<String, TableInfo.Column> _columnsImageBean = new HashMap<String, TableInfo.Column>(6);
        _columnsImageBean.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageBean.put("baseId", new TableInfo.Column("baseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageBean.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageBean.put("remotePath", new TableInfo.Column("remotePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageBean.put("isComponent", new TableInfo.Column("isComponent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageBean.put("savePath", new TableInfo.Column("savePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageBean = new HashSet<TableInfo.ForeignKey>(0);
        // Each index entry gives its name, its uniqueness (false for all of them) and its columns.
        // These must match the CREATE INDEX statements exactly, down to the index name.
        final HashSet<TableInfo.Index> _indicesImageBean = new HashSet<TableInfo.Index>(2);
        _indicesImageBean.add(new TableInfo.Index("index_ImageBean__id", false, Arrays.asList("_id")));
        _indicesImageBean.add(new TableInfo.Index("index_ImageBean_baseId", false, Arrays.asList("baseId")));
        final TableInfo _infoImageBean = new TableInfo("ImageBean", _columnsImageBean, _foreignKeysImageBean, _indicesImageBean);
        final TableInfo _existingImageBean = TableInfo.read(_db, "ImageBean");
        if (! _infoImageBean.equals(_existingImageBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ImageBean(com.frank.creation.bean.ImageBean).\n"
                  + " Expected:\n" + _infoImageBean + "\n"
                  + " Found:\n" + _existingImageBean);
        }
        final HashMap<String, TableInfo.Column> _columnsPaperBean = new HashMap<String, TableInfo.Column>(5);
        _columnsPaperBean.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaperBean.put("baseId", new TableInfo.Column("baseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaperBean.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaperBean.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaperBean.put("renderIndex", new TableInfo.Column("renderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaperBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaperBean = new HashSet<TableInfo.Index>(2);
        _indicesPaperBean.add(new TableInfo.Index("index_PaperBean__id", false, Arrays.asList("_id")));
        _indicesPaperBean.add(new TableInfo.Index("index_PaperBean_baseId", false, Arrays.asList("baseId")));
        final TableInfo _infoPaperBean = new TableInfo("PaperBean", _columnsPaperBean, _foreignKeysPaperBean, _indicesPaperBean);
        final TableInfo _existingPaperBean = TableInfo.read(_db, "PaperBean");
        if (! _infoPaperBean.equals(_existingPaperBean)) {
          return new RoomOpenHelper.ValidationResult(false, "PaperBean(com.frank.creation.bean.PaperBean).\n"
                  + " Expected:\n" + _infoPaperBean + "\n"
                  + " Found:\n" + _existingPaperBean);
        }
        // The map is sized for the twenty StickerBean columns. initWidth, scaleValue and
        // rotateAngle are its only REAL columns; all other non-text columns are INTEGER and not
        // null.
        final HashMap<String, TableInfo.Column> _columnsStickerBean = new HashMap<String, TableInfo.Column>(20);
        _columnsStickerBean.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("baseId", new TableInfo.Column("baseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("dstRect", new TableInfo.Column("dstRect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("matrix", new TableInfo.Column("matrix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("initWidth", new TableInfo.Column("initWidth", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("maxWidth", new TableInfo.Column("maxWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("maxHeight", new TableInfo.Column("maxHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("wordsCount", new TableInfo.Column("wordsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("scaleValue", new TableInfo.Column("scaleValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("rotateAngle", new TableInfo.Column("rotateAngle", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("secondaryType", new TableInfo.Column("secondaryType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("textColor", new TableInfo.Column("textColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("isMirror", new TableInfo.Column("isMirror", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("renderIndex", new TableInfo.Column("renderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("textPaddingLeft", new TableInfo.Column("textPaddingLeft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("textPaddingTop", new TableInfo.Column("textPaddingTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("textPaddingRight", new TableInfo.Column("textPaddingRight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerBean.put("textPaddingBottom", new TableInfo.Column("textPaddingBottom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerBean = new HashSet<TableInfo.Index>(2);
        _indicesStickerBean.add(new TableInfo.Index("index_StickerBean__id", false, Arrays.asList("_id")));
        _indicesStickerBean.add(new TableInfo.Index("index_StickerBean_baseId", false, Arrays.asList("baseId")));
        final TableInfo _infoStickerBean = new TableInfo("StickerBean", _columnsStickerBean, _foreignKeysStickerBean, _indicesStickerBean);
        final TableInfo _existingStickerBean = TableInfo.read(_db, "StickerBean");
        if (! _infoStickerBean.equals(_existingStickerBean)) {
          return new RoomOpenHelper.ValidationResult(false, "StickerBean(com.frank.creation.bean.StickerBean).\n"
                  + " Expected:\n" + _infoStickerBean + "\n"
                  + " Found:\n" + _existingStickerBean);
        }
        final HashMap<String, TableInfo.Column> _columnsMirrorBean = new HashMap<String, TableInfo.Column>(5);
        _columnsMirrorBean.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMirrorBean.put("baseId", new TableInfo.Column("baseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMirrorBean.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMirrorBean.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMirrorBean.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMirrorBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMirrorBean = new HashSet<TableInfo.Index>(2);
        _indicesMirrorBean.add(new TableInfo.Index("index_MirrorBean__id", false, Arrays.asList("_id")));
        _indicesMirrorBean.add(new TableInfo.Index("index_MirrorBean_baseId", false, Arrays.asList("baseId")));
        final TableInfo _infoMirrorBean = new TableInfo("MirrorBean", _columnsMirrorBean, _foreignKeysMirrorBean, _indicesMirrorBean);
        final TableInfo _existingMirrorBean = TableInfo.read(_db, "MirrorBean");
        if (! _infoMirrorBean.equals(_existingMirrorBean)) {
          return new RoomOpenHelper.ValidationResult(false, "MirrorBean(com.frank.creation.bean.MirrorBean).\n"
                  + " Expected:\n" + _infoMirrorBean + "\n"
                  + " Found:\n" + _existingMirrorBean);
        }
        final HashMap<String, TableInfo.Column> _columnsSoundEffectBean = new HashMap<String, TableInfo.Column>(8);
        _columnsSoundEffectBean.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundEffectBean.put("baseId", new TableInfo.Column("baseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundEffectBean.put("playUrl", new TableInfo.Column("playUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundEffectBean.put("soundId", new TableInfo.Column("soundId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundEffectBean.put("soundName", new TableInfo.Column("soundName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundEffectBean.put("soundDelayTime", new TableInfo.Column("soundDelayTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundEffectBean.put("soundTimes", new TableInfo.Column("soundTimes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoundEffectBean.put("soundType", new TableInfo.Column("soundType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSoundEffectBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSoundEffectBean = new HashSet<TableInfo.Index>(2);
        _indicesSoundEffectBean.add(new TableInfo.Index("index_SoundEffectBean__id", false, Arrays.asList("_id")));
        _indicesSoundEffectBean.add(new TableInfo.Index("index_SoundEffectBean_baseId", false, Arrays.asList("baseId")));
        final TableInfo _infoSoundEffectBean = new TableInfo("SoundEffectBean", _columnsSoundEffectBean, _foreignKeysSoundEffectBean, _indicesSoundEffectBean);
        final TableInfo _existingSoundEffectBean = TableInfo.read(_db, "SoundEffectBean");
        if (! _infoSoundEffectBean.equals(_existingSoundEffectBean)) {
          return new RoomOpenHelper.ValidationResult(false, "SoundEffectBean(com.frank.creation.bean.SoundEffectBean).\n"
                  + " Expected:\n" + _infoSoundEffectBean + "\n"
                  + " Found:\n" + _existingSoundEffectBean);
        }
        // Reached only after all six tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ec6282d7cc9e234b506d204052145240", "b18166c6905d11f37bd4dfa1e2f81139");
    // The SQLite configuration takes the database name from the Room configuration. A null name is
    // how an in-memory database is requested.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried in the configuration decides which SQLite implementation is used; this
    // method only supplies the name and the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches the six entity tables by name so observable DAO queries can be rerun when
  // their rows change. Both maps are empty because no shadow full-text tables or views are
  // declared.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CreationBean","ImageBean","PaperBean","StickerBean","MirrorBean","SoundEffectBean");
  }

  // Deletes every row from all six tables while keeping their schema and the stored identity row.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread unless main-thread queries were allowed in the builder,
    // since this work writes to disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction opened through the database's own methods. If any
      // statement throws, none of the deletes are committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CreationBean`");
      _db.execSQL("DELETE FROM `ImageBean`");
      _db.execSQL("DELETE FROM `PaperBean`");
      _db.execSQL("DELETE FROM `StickerBean`");
      _db.execSQL("DELETE FROM `MirrorBean`");
      _db.execSQL("DELETE FROM `SoundEffectBean`");
      // Marks success only after all six deletes; without it, endTransaction rolls every delete
      // back.
      super.setTransactionSuccessful();
    } finally {
      // This cleanup runs even when a delete throws.
      super.endTransaction();
      // A full WAL checkpoint copies the changes into the main database file. The returned cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already had a transaction open,
      // endTransaction closed only the nested level, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Uses lazy double-checked creation. The unlocked read returns the cached DAO on the common
  // path. The second null check under the lock stops two threads that both saw null from building
  // two instances.
  @Override
  public CreationDao creationDao() {
    if (_creationDao != null) {
      return _creationDao;
    } else {
      synchronized(this) {
        if(_creationDao == null) {
          _creationDao = new CreationDao_Impl(this);
        }
        return _creationDao;
      }
    }
  }

  // Same once-only lazy creation as creationDao, producing an ImageDao_Impl bound to this
  // database.
  @Override
  public ImageDao imageDao() {
    if (_imageDao != null) {
      return _imageDao;
    } else {
      synchronized(this) {
        if(_imageDao == null) {
          _imageDao = new ImageDao_Impl(this);
        }
        return _imageDao;
      }
    }
  }

  // Same once-only lazy creation, producing a PaperDao_Impl bound to this database.
  @Override
  public PaperDao paperDao() {
    if (_paperDao != null) {
      return _paperDao;
    } else {
      synchronized(this) {
        if(_paperDao == null) {
          _paperDao = new PaperDao_Impl(this);
        }
        return _paperDao;
      }
    }
  }

  // Same once-only lazy creation, producing a StickerDao_Impl bound to this database.
  @Override
  public StickerDao stickerDao() {
    if (_stickerDao != null) {
      return _stickerDao;
    } else {
      synchronized(this) {
        if(_stickerDao == null) {
          _stickerDao = new StickerDao_Impl(this);
        }
        return _stickerDao;
      }
    }
  }

  // Same once-only lazy creation, producing a MirrorDao_Impl bound to this database.
  @Override
  public MirrorDao mirrorDao() {
    if (_mirrorDao != null) {
      return _mirrorDao;
    } else {
      synchronized(this) {
        if(_mirrorDao == null) {
          _mirrorDao = new MirrorDao_Impl(this);
        }
        return _mirrorDao;
      }
    }
  }

  // Same once-only lazy creation, producing a CommonDao_Impl bound to this database.
  @Override
  public CommonDao commonDao() {
    if (_commonDao != null) {
      return _commonDao;
    } else {
      synchronized(this) {
        if(_commonDao == null) {
          _commonDao = new CommonDao_Impl(this);
        }
        return _commonDao;
      }
    }
  }

  // The getter name is as declared in AppDatabase. It caches a SoundEffectDao_Impl in
  // _soundEffectDao using the same once-only pattern.
  @Override
  public SoundEffectDao soundEffectDaoDao() {
    if (_soundEffectDao != null) {
      return _soundEffectDao;
    } else {
      synchronized(this) {
        if(_soundEffectDao == null) {
          _soundEffectDao = new SoundEffectDao_Impl(this);
        }
        return _soundEffectDao;
      }
    }
  }
}
