/*
 * Selectable group of MaterialBean items with id and title. Setters return this for chaining, and
 * replaceBean overwrites this group from another group while keeping its own list object.
 */
package com.xy51.libcommon.bean.material;

import java.util.ArrayList;
import java.util.List;

public class MaterialLibBean {

    public List<MaterialBean> datas;

    public int id;

    public boolean isSelect;

    public String title;

    public MaterialLibBean() {
    }

    public List<MaterialBean> getDatas() {
        return datas;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public MaterialLibBean replaceBean(MaterialLibBean materialLibBean){
        this.isSelect = materialLibBean.isSelect();
        this.id = materialLibBean.getId();
        this.title = materialLibBean.getTitle();
        // A group made without setDatas has no list yet, so one is created before copying.
        if(this.datas == null){
            this.datas = new ArrayList<>();
        }
        // Clearing a list shared with the argument would empty the source before addAll, leaving
        // both groups with no items. The argument's list must be non-null. setDatas stores the
        // caller's list as is, so other holders of this list see the replacement too.
        if(this.datas != materialLibBean.getDatas()){
            this.datas.clear();
            this.datas.addAll(materialLibBean.getDatas());
        }
        return this;
    }

    public MaterialLibBean setDatas(List<MaterialBean> datas) {
        this.datas = datas;
        return this;
    }

    public MaterialLibBean setId(int id) {
        this.id = id;
        return this;
    }

    public MaterialLibBean setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public MaterialLibBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public MaterialLibBean(int id, String title) {
        this.id = id;
        this.title = title;
        this.isSelect = false;
    }
}
