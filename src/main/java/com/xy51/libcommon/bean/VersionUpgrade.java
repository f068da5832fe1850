package com.xy51.libcommon.bean;

/** systemUpdate answer: isUpdate "Y" means a newer version at updateUrl; isForce "1" forbids skipping. */
public class VersionUpgrade {
    public String isUpdate;
    public String isForce;
    public String note;
    public String updateUrl;

    public String getIsUpdate() { return isUpdate; }
    public String getIsForce() { return isForce; }
    public String getNote() { return note; }
    public String getUpdateUrl() { return updateUrl; }
}
