package com.xy51.libcommon.bean.home;

/** A banner of the fan-opera page. */
public class AnimePlaningBean {
    public int id;
    public int type;
    public int typeId;
    public String resourcePath;

    public int getId() { return id; }
    public int getType() { return type; }
    public int getTypeId() { return typeId; }
    public String getResourcePath() { return resourcePath; }
}
