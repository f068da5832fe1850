/*
 * Holds one CreationBean row plus the ImageBean row and the PaperBean rows whose baseId equals
 * that row's _id; the relation query in CommonDao_Impl fills it.
 */
package com.frank.creation.db.bean;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.frank.creation.bean.CreationBean;
import com.frank.creation.bean.ImageBean;
import com.frank.creation.bean.PaperBean;

import java.util.List;

public class CreationWithFull {
    @Embedded
    public CreationBean creation;

    @Relation(parentColumn = "_id", entityColumn = "baseId")
    public ImageBean imageBean;

    @Relation(parentColumn = "_id", entityColumn = "baseId")
    public List<PaperBean> paperList;
}
