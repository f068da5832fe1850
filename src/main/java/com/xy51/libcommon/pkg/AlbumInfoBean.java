package com.xy51.libcommon.pkg;

/** A paid album inside the recommend feed. */
public class AlbumInfoBean {
    public int id;
    public String name;
    public String iconResource;
    public String coverResource;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getIconResource() { return iconResource; }
    public String getCoverResource() { return coverResource; }
}
