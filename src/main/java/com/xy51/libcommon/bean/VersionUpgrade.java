package com.xy51.libcommon.bean;

/** systemUpdate answer: isUpdate 1 means a newer version at updateUrl; isForce 1 forbids skipping. */
public class VersionUpgrade {
    public int id;
    public int isUpdate;
    public int isForce;
    public String note;
    public String updateUrl;
    public String coverResource;

    public int getId() { return id; }
    public int getIsUpdate() { return isUpdate; }
    public int getIsForce() { return isForce; }
    public String getNote() { return note; }
    public String getUpdateUrl() { return updateUrl; }
    public String getCoverResource() { return coverResource; }
}
