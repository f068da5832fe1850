/*
 * Keeps one shared Room database handle behind a lazily created singleton. Callers get the
 * instance through getInstance() and must call init() with a Context before getDatabase() returns
 * anything but null; after that, all of them share the same AppDb. The migration fields describe
 * schema steps: 1→2 rebuilds UserInfo, 2→3 adds PublishPictureBean, and 1→3 chains those two. For
 * the versions passed to fallbackToDestructiveMigrationFrom, Room drops and recreates the tables
 * when it finds no migration path, so stored rows are lost rather than the open failing.
 */
package app.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.xy51.librepository.db.AppDb;

import app.common.util.ToastUtils;

public class DatabaseManager {

    /**
     * Declared volatile so that a thread seeing a non-null reference also sees a fully constructed
     * object, which the double-checked lock in getInstance() relies on.
     */
    public static volatile DatabaseManager instance;

    /**
     * Stays null until init() runs, and each init() call overwrites it.
     */
    public AppDb database;

    /**
     * Rebuilds UserInfo with userId as the primary key by creating a new table, copying rows,
     * dropping the old table and renaming, because SQLite's ALTER TABLE cannot change a primary
     * key. The first statement requires a User table to exist, since DROP TABLE without IF EXISTS
     * throws otherwise.
     */
    public final Migration migration1To2 = new Migration(1, 2) {
        // The copy lists eleven columns, so updateTime, userLikeCount, userWorkCount and creatTime
        // take their DEFAULT 0 in every copied row. A null userId, or two old rows sharing one
        // userId, makes the INSERT fail and the migration throw.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 删除User表
            database.execSQL("DROP TABLE User");
            // 创建users_new表
            database.execSQL("CREATE TABLE users_new (" +
                    "id INTEGER NOT NULL DEFAULT 0, " +
                    "userId TEXT NOT NULL, " +
                    "nickname TEXT, " +
                    "gender INTEGER  NOT NULL DEFAULT 0, " +
                    "birthday TEXT, " +
                    "constellation TEXT, " +
                    "visualize TEXT, " +
                    "hobbies TEXT, " +
                    "portraitUrl TEXT, " +
                    "bgCardUrl TEXT, " +
                    "updateTime INTEGER  NOT NULL DEFAULT 0," +
                    "userLikeCount INTEGER  NOT NULL DEFAULT 0," +
                    "userWorkCount INTEGER  NOT NULL DEFAULT 0, " +
                    "creatTime INTEGER  NOT NULL DEFAULT 0, " +
                    "accountStatus INTEGER  NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(userId))");
            // 从原有表插入数据到users_new表
            database.execSQL("INSERT INTO users_new (id, userId, nickname, gender, birthday, constellation, visualize, hobbies, portraitUrl, bgCardUrl, accountStatus) SELECT id, userId, nickname, gender, birthday, constellation, visualize, hobbies, portraitUrl, bgCardUrl, accountStatus FROM UserInfo");
            // 删除原有表
            database.execSQL("DROP TABLE UserInfo");
            // 重命名users_new表为UserInfo
            database.execSQL("ALTER TABLE users_new RENAME TO UserInfo");
        }
    };

    /**
     * Because of IF NOT EXISTS, running this step on a database that already has
     * PublishPictureBean is a no-op.
     */
    public final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQL errors are caught and passed to ToastUtils.show rather than rethrown, so
            // migrate() returns normally either way.
            try {
                //发布图片
                String sql = "CREATE TABLE IF NOT EXISTS PublishPictureBean (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, pid TEXT, mPictureBeanList TEXT, restart INTEGER NOT NULL DEFAULT 0, fails INTEGER NOT NULL DEFAULT 0, resourceType INTEGER NOT NULL DEFAULT 0)";
                database.execSQL(sql);
            } catch (Exception e) {
                ToastUtils.show(e);
            }
        }
    };

    /**
     * Takes a version-1 database to version 3 in one step. If the 1→2 rebuild throws, the 2→3 step
     * never runs.
     */
    public final Migration migration1To3 = new Migration(1, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            migration1To2.migrate(database);
            migration2To3.migrate(database);
        }
    };

    public final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            ToastUtils.show("3-4");
        }
    };

    public DatabaseManager() {
        new Migration(6, 7) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // 删除User表
                database.execSQL("DROP TABLE User");
                // 创建users_new表
                database.execSQL("CREATE TABLE users_new (" +
                        "id INTEGER NOT NULL DEFAULT 0, " +
                        "userId TEXT NOT NULL, " +
                        "nickname TEXT, " +
                        "gender INTEGER  NOT NULL DEFAULT 0, " +
                        "birthday TEXT, " +
                        "constellation TEXT, " +
                        "visualize TEXT, " +
                        "hobbies TEXT, " +
                        "portraitUrl TEXT, " +
                        "bgCardUrl TEXT, " +
                        "updateTime INTEGER," +
                        "userType INTEGER," +
                        "lastLoginTimeL Long," +
                        "updateTimeL Long," +
                        "creatTimeL Long  NOT NULL DEFAULT 0, " +
                        "creatTime INTEGER  NOT NULL DEFAULT 0, " +
                        "accountStatus INTEGER  NOT NULL DEFAULT 0, " +
                        "PRIMARY KEY(userId))");
                // 从原有表插入数据到users_new表
                database.execSQL("INSERT INTO users_new (id, userId, nickname, gender, birthday, constellation, visualize, hobbies, portraitUrl, bgCardUrl, accountStatus) SELECT id, userId, nickname, gender, birthday, constellation, visualize, hobbies, portraitUrl, bgCardUrl, accountStatus FROM UserInfo");
                // 删除原有表
                database.execSQL("DROP TABLE UserInfo");
                // 重命名users_new表为UserInfo
                database.execSQL("ALTER TABLE users_new RENAME TO UserInfo");
            }
        };

        new Migration(1, 4) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                migration1To3.migrate(database);
                migration3To4.migrate(database);
            }
        };

        new Migration(2, 4) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                migration2To3.migrate(database);
                migration3To4.migrate(database);
            }
        };

        new Migration(10, 11) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                try {
                    //搜索的作品
                    String materialSearch = "CREATE TABLE IF NOT EXISTS MaterialSearchRecordBean (materialId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, name TEXT, userId LONG NOT NULL DEFAULT 0)";
                    database.execSQL(materialSearch);
                } catch (Exception e) {
                    ToastUtils.show(e);
                }
            }
        };
    }

    /**
     * The first null test keeps the common path free of locking. The second test, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that concurrent calls do not interleave. Passing the application context
     * keeps the database from holding on to an Activity.
     */
    public synchronized void init(Context context) {
        // allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing.
        database = Room.databaseBuilder(context.getApplicationContext(), AppDb.class, "renviren").fallbackToDestructiveMigrationFrom(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
                .allowMainThreadQueries().build();
    }

    /**
     * Returns null until init() has run.
     */
    public AppDb getDatabase() {
        return database;
    }
}
