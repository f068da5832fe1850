package com.renviren.ui.bean;

/** An audio file on the device: its path, title and length in milliseconds. */
public class MusicBean {
    public String path;
    public String name;
    public long duration;

    public MusicBean(String path, String name, long duration) {
        this.path = path;
        this.name = name;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getDuration() {
        return duration;
    }
}
