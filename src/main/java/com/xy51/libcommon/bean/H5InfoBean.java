package com.xy51.libcommon.bean;

/** An H5 link block of the home data. */
public class H5InfoBean {
    public String title;
    public String content;
    public String linkUrl;
    public String resource1Path;
}
