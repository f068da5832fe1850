/*
 * Declares the Room database over six entity tables at schema version 4, with one abstract
 * accessor per DAO. Room supplies the concrete subclass. That subclass creates the tables, checks
 * the schema found on the device and hands out a single cached instance of each DAO.
 */
package com.frank.creation.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.frank.creation.bean.CreationBean;
import com.frank.creation.bean.ImageBean;
import com.frank.creation.bean.MirrorBean;
import com.frank.creation.bean.PaperBean;
import com.frank.creation.bean.SoundEffectBean;
import com.frank.creation.bean.StickerBean;
import com.frank.creation.db.dao.CommonDao;
import com.frank.creation.db.dao.CreationDao;
import com.frank.creation.db.dao.ImageDao;
import com.frank.creation.db.dao.MirrorDao;
import com.frank.creation.db.dao.PaperDao;
import com.frank.creation.db.dao.SoundEffectDao;
import com.frank.creation.db.dao.StickerDao;

/**
 * Each listed class becomes one table of the same name. The version here must equal the schema
 * version the implementing class passes to its open helper.
 */
@Database(entities = {CreationBean.class, ImageBean.class, PaperBean.class,
        StickerBean.class, MirrorBean.class, SoundEffectBean.class}, version = 4)
public abstract class AppDatabase extends RoomDatabase {
    public abstract CreationDao creationDao();
    public abstract ImageDao imageDao();
    public abstract PaperDao paperDao();
    public abstract StickerDao stickerDao();
    public abstract MirrorDao mirrorDao();
    public abstract CommonDao commonDao();
    public abstract SoundEffectDao soundEffectDaoDao();
}
