/*
 * Describes a video entry in an album listing with an id, name, icon address, description and item
 * position, and reports itself to a multi-type adapter as the video row type. toString gives
 * JSON-shaped text of four of the fields and leaves itemLocation out.
 */
package com.xy51.libcommon.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AlbumVideoBean implements MultiItemEntity {

    public int id;
    public String name;
    public String iconUrlPath;
    public String description;
    public int itemLocation;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrlPath() {
        return iconUrlPath;
    }

    public void setIconUrlPath(String iconUrlPath) {
        this.iconUrlPath = iconUrlPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItemLocation() {
        return itemLocation;
    }

    public void setItemLocation(int itemLocation) {
        this.itemLocation = itemLocation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "{" +
                "\"id\":" + id +
                ",\"name\":\"" + name + '\"' +
                ",\"iconUrlPath\":\"" + iconUrlPath + '\"' +
                ",\"description\":\"" + description + '\"' +
                '}';
    }

    /**
     * Always returns TYPE_ALBUM_LIST_VIDEO (4) from AlbumItemInfoBean, whatever the fields hold.
     * These entries therefore share that class's type numbering and map to its video layout, even
     * in a list that also holds AlbumItemInfoBean entries.
     */
    @Override
    public int getItemType() {
        return AlbumItemInfoBean.TYPE_ALBUM_LIST_VIDEO;
    }
}
