package com.renviren.ui.bean;

/**
 * A button of the Mine page: its label and its icon resource.
 */
public class IconNameBean {
    public String name;
    public int resId;

    public IconNameBean(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
