package com.xy51.libcommon.bean;

/** One episode of a comic series (getVideoUserInfo). */
public class EpisodeBean {
    public int id;
    public String contentUrlPath;

    public String getContentUrlPath() { return contentUrlPath; }
}
