package com.xy51.libcommon.pkg;

/** A video series (comic/anime) with its episode counts. */
public class VideoInfoBean {
    public int id;
    public String name;
    public String description;
    public String coverUrlPath;
    public String iconUrlPath;
    public int periodAll;
    public int periodUpdate;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getCoverUrlPath() { return coverUrlPath; }
    public String getIconUrlPath() { return iconUrlPath; }
    public int getPeriodAll() { return periodAll; }
    public int getPeriodUpdate() { return periodUpdate; }
}
