/*
 * Lazily builds a single Room database that allows main-thread queries and migrates destructively
 * from versions 1, 2 and 3; init must store a Context first, or getInstance throws.
 */
package com.frank.creation.db;

import android.content.Context;

import androidx.room.Room;

public class DbHelper {

    public static volatile DbHelper instance;
    public AppDatabase db;


    public DbHelper() {
        db = Room.databaseBuilder(ctx, AppDatabase.class,
                "john-db").
                fallbackToDestructiveMigrationFrom(1, 2, 3)
                .allowMainThreadQueries().build();
    }

    public static Context ctx;

    public AppDatabase getDb() {
        return getInstance().db;
    }

    public static void init(Context context) {
        ctx = context;
    }

    /**
     * Double-checked locking on the volatile field means only one instance, and so one database,
     * is built even when several threads ask at once.
     */
    public static DbHelper getInstance() {
        if (ctx == null) {
            throw new IllegalStateException("please init app before getInstance");
        } else {
            if (instance == null) {
                synchronized (DbHelper.class) {
                    if (instance == null) {
                        instance = new DbHelper();
                    }
                }
            }
        }
        return instance;
    }

}
