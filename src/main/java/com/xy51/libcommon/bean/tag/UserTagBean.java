package com.xy51.libcommon.bean.tag;

/** A user tag or tag type (userGetTags). */
public class UserTagBean {
    public int id;
    public String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
