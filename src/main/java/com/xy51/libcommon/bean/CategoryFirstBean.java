package com.xy51.libcommon.bean;

/** A first-level picture category. */
public class CategoryFirstBean {
    public int id;
    public String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
