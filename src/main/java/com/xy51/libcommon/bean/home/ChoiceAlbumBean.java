package com.xy51.libcommon.bean.home;

/** A selected album shown on the choice page. */
public class ChoiceAlbumBean {
    public int id;
    public String name;
    public String resourcePath;
    public int count;
    public int type_id;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getResourcePath() { return resourcePath; }
    public int getCount() { return count; }
    public int getType_id() { return type_id; }
}
