package com.renviren.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A group title row in the album list (item type 1): the group's name, id and kind. */
public class AlbumListItemTitleBean implements MultiItemEntity {
    private int id;
    private String title;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** 1: an album category (its "more" opens the category); 4: the new-series group. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
