/*
 * Group of MaterialSource entries under an id, with chainable setters. setDatas keeps the given
 * list itself, so later changes to that list show through getDatas.
 */
package com.xy51.libcommon.bean.material;

import com.xy51.libcommon.bean.MaterialSource;

import java.util.List;

public class MaterialListBean {

    public List<MaterialSource> datas;

    public int id;

    public MaterialListBean() {
    }

    public List<MaterialSource> getDatas() {
        return datas;
    }

    public int getId() {
        return id;
    }

    public MaterialListBean setDatas(List<MaterialSource> datas) {
        this.datas = datas;
        return this;
    }

    public MaterialListBean setId(int id) {
        this.id = id;
        return this;
    }
}
