package com.xy51.libcommon.bean.home;

/** A banner of the album home. */
public class AlbumBannerItemBean {
    public int id;
    public int type;
    public int typeId;
    public String resourcePath;

    public int getId() { return id; }
    public int getType() { return type; }
    public int getTypeId() { return typeId; }
    public String getResourcePath() { return resourcePath; }
}
