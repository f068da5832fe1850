package com.xy51.libcommon.bean.user;

import java.io.Serializable;

/** A tag shown on a user or post. */
public class TagListBean implements Serializable {
    public int id;
    public String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
