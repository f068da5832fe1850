package com.xy51.libcommon.bean;

/** Id of a post just released. */
public class PublishIdData {
    public int id;

    public int getId() { return id; }
}
