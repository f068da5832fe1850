/*
 * Room database declaring six entity tables and one abstract DAO getter per area; Room generates
 * the implementation of this class and of each getter, and the instance must come from Room's
 * builder.
 */
package com.xy51.librepository.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.xy51.libcommon.bean.PublishPictureBean;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.bean.book.ReadRecord;
import com.xy51.libcommon.bean.circle.CircleHistoryPostBean;
import com.xy51.libcommon.bean.material.search.MaterialSearchRecordBean;
import com.xy51.libcommon.bean.search.SearchWordBean;

import app.dao.CircleHistoryDao;
import app.book.dao.BookDao;
import search.material.db.MaterialSearchRecordDao;
import app.dao.PublishPictureDao;
import app.readrecord.dao.ReadRecordDao;
import search.word.db.SearchWordDao;

/**
 * Changing any listed entity's columns needs version 13 raised plus a migration or destructive
 * fallback, and exportSchema false means Room writes no schema files for migration tests.
 */
@Database(
        entities = {
                PublishPictureBean.class, EBookBean.class,
                ReadRecord.class, SearchWordBean.class,
                CircleHistoryPostBean.class,
                MaterialSearchRecordBean.class,
        },
        version = 13,exportSchema = false)
public abstract class AppDb extends RoomDatabase {

    public abstract PublishPictureDao getPublishPictureDao();

    public abstract BookDao getBookDao();

    public abstract ReadRecordDao getReadRecordDao();

    public abstract SearchWordDao getSearchWordDao();

    public abstract CircleHistoryDao getCircleHistoryDao();

    public abstract MaterialSearchRecordDao getMaterialSearchRecordDao();
}
