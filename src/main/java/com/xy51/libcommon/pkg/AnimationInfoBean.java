package com.xy51.libcommon.pkg;

/** An animation inside the recommend feed. */
public class AnimationInfoBean {
    public int id;
    public String name;
    public String resourceUrl;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getResourceUrl() { return resourceUrl; }
}
