/*
 * Defines the concrete Room database behind AppDb with six tables: picture-publish jobs, e-books,
 * read records, search words, circle history and material search records. createOpenHelper hands
 * Room a delegate that creates, drops, validates and opens the schema at version 13.
 * createInvalidationTracker names the same six tables so that change notifications cover each of
 * them. clearAllTables empties every table in one transaction and then reclaims file space. Each
 * DAO getter builds its DAO once, passing this database, and caches it in a volatile field shared
 * by all threads.
 */
package com.xy51.librepository.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.book.dao.BookDao;
import app.book.dao.BookDaoImpl;
import app.dao.CircleHistoryDao;
import app.dao.CircleHistoryDaoImpl;
import app.dao.PublishPictureDao;
import app.dao.PublishPictureDaoImpl;
import app.readrecord.dao.ReadRecordDao;
import app.readrecord.dao.ReadRecordDaoImpl;
import search.word.db.SearchWordDao;
import search.word.db.SearchWordDao_Impl;
import search.material.db.MaterialSearchRecordDao;
import search.material.db.MaterialSearchRecordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Final subclass of AppDb. Its table names must match in four places: createAllTables,
 * dropAllTables, onValidateSchema and the lists in createInvalidationTracker and clearAllTables. A
 * table added to only some of them will fail validation or be skipped by invalidation and
 * clearing.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDb_Impl extends AppDb {
  // Each cached DAO field starts null and is set at most once by its getter under the instance
  // lock. Being volatile, a thread that reads a non-null value also sees the DAO's finished
  // constructor writes.
  public volatile SearchWordDao cachedSearchWordDao;

  public volatile PublishPictureDao cachedPublishPictureDao;

  public volatile ReadRecordDao cachedReadRecordDao;

  public volatile BookDao cachedBookDao;

  public volatile CircleHistoryDao cachedCircleHistoryDao;

  public volatile MaterialSearchRecordDao cachedMaterialSearchRecordDao;

  // Builds the SupportSQLiteOpenHelper for this database. Every create, open, migrate and validate
  // event reaches the anonymous delegate through the RoomOpenHelper callback, which is wrapped
  // into the helper configuration below.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed to the delegate is 13, and RoomOpenHelper compares it with the version
    // stored in the file to choose between create, migrate or plain open. The first hash string
    // after the delegate must equal the identity_hash written into room_master_table below, or
    // opening an existing file is rejected as a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id uses AUTOINCREMENT, so SQLite assigns ids that never reuse the id of a deleted row.
        // pid and mPictureBeanList are nullable TEXT, while restart, fails and resourceType are
        // NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PublishPictureBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pid` TEXT, `mPictureBeanList` TEXT, `restart` INTEGER NOT NULL, `fails` INTEGER NOT NULL, `resourceType` INTEGER NOT NULL)");
        // Unlike the other tables, EBookBean has a plain INTEGER primary key with no
        // AUTOINCREMENT, so the id comes from the stored object. Writing a second row with the
        // same id conflicts with the existing one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EBookBean` (`id` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `zuozhe` TEXT, `zishu` TEXT, `describes` TEXT, `xstype` TEXT, `currentChapterId` INTEGER NOT NULL, `currentChapterIndex` INTEGER NOT NULL, `maxChapter` INTEGER NOT NULL, `shelfFlag` INTEGER NOT NULL, `itemType` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `lastReadTime` INTEGER NOT NULL, `saveType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReadRecord` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `chapterIndex` INTEGER NOT NULL, `wordIndex` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `changeTime` INTEGER NOT NULL, `deleteFlag` INTEGER NOT NULL, `isBookmark` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchWord` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keywords` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CircleHistoryPostBean` (`circleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `userId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MaterialSearchRecordBean` (`materialId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `userId` INTEGER NOT NULL)");
        // room_master_table keeps the schema identity hash in a single row, which Room reads on
        // later opens to detect a schema change made without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed id, even if createAllTables runs
        // again after a destructive migration.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7019c1d5f57709496a3ccbe4ce3ad3de')");
      }

      // Drops all six entity tables during a destructive migration, then lets registered callbacks
      // react. room_master_table is left in place, and createAllTables overwrites its row
      // afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `PublishPictureBean`");
        _db.execSQL("DROP TABLE IF EXISTS `EBookBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ReadRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchWord`");
        _db.execSQL("DROP TABLE IF EXISTS `CircleHistoryPostBean`");
        _db.execSQL("DROP TABLE IF EXISTS `MaterialSearchRecordBean`");
        // mCallbacks comes from the RoomDatabase base class and stays null when no callbacks were
        // registered, so every loop over it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when a new database file is created, after the tables exist. It just forwards to
      // the registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open. The order matters: mDatabase and the invalidation tracker are set up
      // before user callbacks run, so a callback that queries or observes tables finds the
      // database ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations. It removes the FTS sync triggers so they are not left behind when
      // tables change during migration.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing has to be restored after a migration, because the schema has no FTS tables or
      // views.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables in a fixed order against their expected shape. The first table whose
      // expected TableInfo differs from what is read back ends the check with a failing result.
      // The message names the entity class and prints both the expected and the found
      // descriptions. The result is valid only when all six tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity matches the number of columns added next (six here, 15 for EBookBean).
        // Column arguments are name, affinity, not-null, primary-key position, default value and
        // origin.
        final HashMap<String, TableInfo.Column> _columnsPublishPictureBean = new HashMap<String, TableInfo.Column>(6);
        // For example, id is INTEGER, NOT NULL (true) and the first primary-key column (1). A
        // non-key column such as pid gets false and 0.
        _columnsPublishPictureBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishPictureBean.put("pid", new TableInfo.Column("pid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishPictureBean.put("mPictureBeanList", new TableInfo.Column("mPictureBeanList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishPictureBean.put("restart", new TableInfo.Column("restart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishPictureBean.put("fails", new TableInfo.Column("fails", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishPictureBean.put("resourceType", new TableInfo.Column("resourceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so these sets stay empty. A table on disk that
        // has an extra index would then read differently and fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublishPictureBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublishPictureBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublishPictureBean = new TableInfo("PublishPictureBean", _columnsPublishPictureBean, _foreignKeysPublishPictureBean, _indicesPublishPictureBean);
        // TableInfo.read inspects the live table's columns, foreign keys and indices. A missing
        // table reads back with no columns, so it fails the equals check.
        final TableInfo _existingPublishPictureBean = TableInfo.read(_db, "PublishPictureBean");
        if (! _infoPublishPictureBean.equals(_existingPublishPictureBean)) {
          return new RoomOpenHelper.ValidationResult(false, "PublishPictureBean(com.xy51.libcommon.bean.PublishPictureBean).\n"
                  + " Expected:\n" + _infoPublishPictureBean + "\n"
                  + " Found:\n" + _existingPublishPictureBean);
        }
        // Every column in the CREATE statement for EBookBean must appear here with the same
        // nullability. For example, changing title to NOT NULL in only one place makes validation
        // fail on open.
        final HashMap<String, TableInfo.Column> _columnsEBookBean = new HashMap<String, TableInfo.Column>(15);
        _columnsEBookBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookBean.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookBean.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookBean.put("zuozhe", new TableInfo.Column("zuozhe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookBean.put("zishu", new TableInfo.Column("zishu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookBean.put("describes", new TableInfo.Column("describes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookBean.put("xstype", new TableInfo.Column("xstype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookBean.put("currentChapterId", new TableInfo.Column("currentChapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookBean.put("currentChapterIndex", new TableInfo.Column("currentChapterIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookBean.put("maxChapter", new TableInfo.Column("maxChapter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookBean.put("shelfFlag", new TableInfo.Column("shelfFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookBean.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookBean.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookBean.put("lastReadTime", new TableInfo.Column("lastReadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookBean.put("saveType", new TableInfo.Column("saveType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEBookBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEBookBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEBookBean = new TableInfo("EBookBean", _columnsEBookBean, _foreignKeysEBookBean, _indicesEBookBean);
        final TableInfo _existingEBookBean = TableInfo.read(_db, "EBookBean");
        if (! _infoEBookBean.equals(_existingEBookBean)) {
          return new RoomOpenHelper.ValidationResult(false, "EBookBean(com.xy51.libcommon.bean.book.EBookBean).\n"
                  + " Expected:\n" + _infoEBookBean + "\n"
                  + " Found:\n" + _existingEBookBean);
        }
        final HashMap<String, TableInfo.Column> _columnsReadRecord = new HashMap<String, TableInfo.Column>(10);
        _columnsReadRecord.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadRecord.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadRecord.put("chapterIndex", new TableInfo.Column("chapterIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadRecord.put("wordIndex", new TableInfo.Column("wordIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadRecord.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadRecord.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadRecord.put("changeTime", new TableInfo.Column("changeTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadRecord.put("deleteFlag", new TableInfo.Column("deleteFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadRecord.put("isBookmark", new TableInfo.Column("isBookmark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadRecord.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadRecord = new TableInfo("ReadRecord", _columnsReadRecord, _foreignKeysReadRecord, _indicesReadRecord);
        final TableInfo _existingReadRecord = TableInfo.read(_db, "ReadRecord");
        if (! _infoReadRecord.equals(_existingReadRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "ReadRecord(com.xy51.libcommon.bean.book.ReadRecord).\n"
                  + " Expected:\n" + _infoReadRecord + "\n"
                  + " Found:\n" + _existingReadRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchWord = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchWord.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchWord.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchWord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchWord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchWord = new TableInfo("SearchWord", _columnsSearchWord, _foreignKeysSearchWord, _indicesSearchWord);
        final TableInfo _existingSearchWord = TableInfo.read(_db, "SearchWord");
        if (! _infoSearchWord.equals(_existingSearchWord)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchWord(com.xy51.libcommon.bean.search.SearchWordBean).\n"
                  + " Expected:\n" + _infoSearchWord + "\n"
                  + " Found:\n" + _existingSearchWord);
        }
        final HashMap<String, TableInfo.Column> _columnsCircleHistoryPostBean = new HashMap<String, TableInfo.Column>(3);
        _columnsCircleHistoryPostBean.put("circleId", new TableInfo.Column("circleId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleHistoryPostBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCircleHistoryPostBean.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCircleHistoryPostBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCircleHistoryPostBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCircleHistoryPostBean = new TableInfo("CircleHistoryPostBean", _columnsCircleHistoryPostBean, _foreignKeysCircleHistoryPostBean, _indicesCircleHistoryPostBean);
        final TableInfo _existingCircleHistoryPostBean = TableInfo.read(_db, "CircleHistoryPostBean");
        if (! _infoCircleHistoryPostBean.equals(_existingCircleHistoryPostBean)) {
          return new RoomOpenHelper.ValidationResult(false, "CircleHistoryPostBean(com.xy51.libcommon.bean.circle.CircleHistoryPostBean).\n"
                  + " Expected:\n" + _infoCircleHistoryPostBean + "\n"
                  + " Found:\n" + _existingCircleHistoryPostBean);
        }
        final HashMap<String, TableInfo.Column> _columnsMaterialSearchRecordBean = new HashMap<String, TableInfo.Column>(3);
        _columnsMaterialSearchRecordBean.put("materialId", new TableInfo.Column("materialId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialSearchRecordBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaterialSearchRecordBean.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaterialSearchRecordBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaterialSearchRecordBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaterialSearchRecordBean = new TableInfo("MaterialSearchRecordBean", _columnsMaterialSearchRecordBean, _foreignKeysMaterialSearchRecordBean, _indicesMaterialSearchRecordBean);
        final TableInfo _existingMaterialSearchRecordBean = TableInfo.read(_db, "MaterialSearchRecordBean");
        if (! _infoMaterialSearchRecordBean.equals(_existingMaterialSearchRecordBean)) {
          return new RoomOpenHelper.ValidationResult(false, "MaterialSearchRecordBean(com.xy51.libcommon.bean.material.search.MaterialSearchRecordBean).\n"
                  + " Expected:\n" + _infoMaterialSearchRecordBean + "\n"
                  + " Found:\n" + _existingMaterialSearchRecordBean);
        }
        // Reached only if all six tables matched. No error message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7019c1d5f57709496a3ccbe4ce3ad3de", "ef9d129203cf6c212563cc1c4369ee5e");
    // Wraps the database context, name and callback into a helper configuration. A null name gives
    // an in-memory database in the standard SQLite open helper. The factory supplied through the
    // Room configuration decides the concrete helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that tells observers which tables changed. It maps no FTS shadow tables and
  // no views, so only the six listed tables are tracked.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table missing from this list would never notify its observers, even after writes through
    // its DAO.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PublishPictureBean","EBookBean","ReadRecord","SearchWord","CircleHistoryPostBean","MaterialSearchRecordBean");
  }

  // Deletes every row from all six tables but keeps the schema. It must not be called on the main
  // thread, and the assertion below throws there.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The deletes run in one transaction, so if any of them throws, setTransactionSuccessful is
    // skipped and endTransaction rolls all of them back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PublishPictureBean`");
      _db.execSQL("DELETE FROM `EBookBean`");
      _db.execSQL("DELETE FROM `ReadRecord`");
      _db.execSQL("DELETE FROM `SearchWord`");
      _db.execSQL("DELETE FROM `CircleHistoryPostBean`");
      _db.execSQL("DELETE FROM `MaterialSearchRecordBean`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction, even after a failure, then checkpoints the
      // write-ahead log and compacts the file.
      super.endTransaction();
      // A FULL checkpoint copies the WAL contents into the main file. The returned cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped if an outer transaction is
      // still open, for example when this is called from within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lazy getter with double-checked locking. The unlocked read returns quickly once the DAO
  // exists. The check inside synchronized(this) stops two racing threads from each building an
  // instance. The same pattern repeats in every DAO getter below.
  @Override
  public MaterialSearchRecordDao getMaterialSearchRecordDao() {
    if (cachedMaterialSearchRecordDao != null) {
      return cachedMaterialSearchRecordDao;
    } else {
      synchronized(this) {
        if(cachedMaterialSearchRecordDao == null) {
          // The DAO receives this database, so its queries run through this helper and its writes
          // reach this invalidation tracker.
          cachedMaterialSearchRecordDao = new MaterialSearchRecordDao_Impl(this);
        }
        return cachedMaterialSearchRecordDao;
      }
    }
  }

  // Builds one PublishPictureDao on first use and returns the cached instance afterwards, using
  // the same locking as the getter above.
  @Override
  public PublishPictureDao getPublishPictureDao() {
    if (cachedPublishPictureDao != null) {
      return cachedPublishPictureDao;
    } else {
      synchronized(this) {
        if(cachedPublishPictureDao == null) {
          cachedPublishPictureDao = new PublishPictureDaoImpl(this);
        }
        return cachedPublishPictureDao;
      }
    }
  }

  // Builds one ReadRecordDao on first use and caches it, using the same locking as the other
  // getters.
  @Override
  public ReadRecordDao getReadRecordDao() {
    if (cachedReadRecordDao != null) {
      return cachedReadRecordDao;
    } else {
      synchronized(this) {
        if(cachedReadRecordDao == null) {
          cachedReadRecordDao = new ReadRecordDaoImpl(this);
        }
        return cachedReadRecordDao;
      }
    }
  }

  // Builds one SearchWordDao on first use and caches it, using the same double-checked pattern.
  @Override
  public SearchWordDao getSearchWordDao() {
    if (cachedSearchWordDao != null) {
      return cachedSearchWordDao;
    } else {
      synchronized(this) {
        if(cachedSearchWordDao == null) {
          cachedSearchWordDao = new SearchWordDao_Impl(this);
        }
        return cachedSearchWordDao;
      }
    }
  }

  // Builds one CircleHistoryDao on first use and caches it, using the same double-checked pattern.
  @Override
  public CircleHistoryDao getCircleHistoryDao() {
    if (cachedCircleHistoryDao != null) {
      return cachedCircleHistoryDao;
    } else {
      synchronized(this) {
        if(cachedCircleHistoryDao == null) {
          cachedCircleHistoryDao = new CircleHistoryDaoImpl(this);
        }
        return cachedCircleHistoryDao;
      }
    }
  }

  // Builds one BookDao on first use and caches it. BookDaoImpl gets this database, like every DAO
  // here.
  @Override
  public BookDao getBookDao() {
    if (cachedBookDao != null) {
      return cachedBookDao;
    } else {
      synchronized(this) {
        if(cachedBookDao == null) {
          cachedBookDao = new BookDaoImpl(this);
        }
        return cachedBookDao;
      }
    }
  }
}
