package com.xy51.libcommon.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xy51.libcommon.bean.home.AlbumItemInfoBean;

/** An animation (cartoon) entry; iconRes is a local icon for entries the app adds itself. */
public class CartoonBean implements MultiItemEntity {
    public int id;
    public String name;
    public String description;
    public String resourceUrl;
    public String resource2Url;
    public int iconRes;
    public int itemLocation;

    public int getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public String getResourceUrl() { return resourceUrl; }
    public String getResource2Url() { return resource2Url; }
    public int getIconRes() { return iconRes; }
    public void setIconRes(int iconRes) { this.iconRes = iconRes; }
    public int getItemLocation() { return itemLocation; }
    public void setItemLocation(int itemLocation) { this.itemLocation = itemLocation; }

    @Override
    public int getItemType() {
        return AlbumItemInfoBean.TYPE_ALBUM_LIST_CONTENT;
    }
}
