/*
 * Selectable material entry with id, image path and title. Its setters return this so calls can be
 * chained.
 */
package com.xy51.libcommon.bean.material;

public class MaterialBean {

    public int id;

    public String imgPath;

    public boolean isSelect;

    public String title;

    public MaterialBean() {
    }

    public int getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Copies all four fields from the argument into this instance and returns this, so a bean
     * already held in a list can be updated in place. A null argument throws NullPointerException.
     */
    public MaterialBean replaceBean(MaterialBean materialBean){
        this.isSelect = materialBean.isSelect();
        this.id = materialBean.getId();
        this.imgPath = materialBean.getImgPath();
        this.title = materialBean.getTitle();
        return this;
    }

    public MaterialBean setId(int id) {
        this.id = id;
        return this;
    }

    public MaterialBean setImgPath(String imgPath) {
        this.imgPath = imgPath;
        return this;
    }

    public MaterialBean setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public MaterialBean setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Selection starts false here, the same as the field default under the no-argument
     * constructor.
     */
    public MaterialBean(String title, String imgPath, int id) {
        this.title = title;
        this.imgPath = imgPath;
        this.id = id;
        this.isSelect = false;
    }
}
