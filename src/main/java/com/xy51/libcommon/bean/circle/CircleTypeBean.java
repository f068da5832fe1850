package com.xy51.libcommon.bean.circle;

/** A plate (circle category) of getAllPlate. */
public class CircleTypeBean {
    public int id;
    public String name;

    public int getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
