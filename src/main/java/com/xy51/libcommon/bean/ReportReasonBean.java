package com.xy51.libcommon.bean;

/** A report reason (getTipoffOption). */
public class ReportReasonBean {
    public int id;
    public String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
