/*
 * Plain holder for one recommended video entry: cover and icon paths, a description, an id, a name
 * and an int periodUpdate, each a public field with a matching getter and setter. No method checks
 * or transforms values, so unset strings stay null and unset ints stay 0.
 */
package com.xy51.libcommon.pkg;

public class VideoRecommendBean {
    public String coverUrlPath;
    public String description;
    public String iconUrlPath;
    public int id;
    public String name;
    public int periodUpdate;

    public String getCoverUrlPath() {
        return coverUrlPath;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrlPath() {
        return iconUrlPath;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPeriodUpdate() {
        return periodUpdate;
    }

    public void setCoverUrlPath(String coverUrlPath) {
        this.coverUrlPath = coverUrlPath;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrlPath(String iconUrlPath) {
        this.iconUrlPath = iconUrlPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriodUpdate(int periodUpdate) {
        this.periodUpdate = periodUpdate;
    }
}
