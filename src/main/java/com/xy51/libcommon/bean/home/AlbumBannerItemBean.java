package com.xy51.libcommon.bean.home;

/** A banner of the album home. */
public class AlbumBannerItemBean {
    public int id;
    public int type;
    public int type_id;
    public String resourcePath;

    public int getId() { return id; }
    public int getType() { return type; }
    public int getType_id() { return type_id; }
    public String getResourcePath() { return resourcePath; }
}
