package com.xy51.libcommon.bean;

/** A second-level picture category. */
public class CategorySecondBean {
    public int id;
    public String name;
    public String resourceUrl;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getResourceUrl() { return resourceUrl; }
}
