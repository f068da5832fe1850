/*
 * Mutable record of one carousel or ad item: a link, display settings, resource size and path,
 * identifiers and create and update times. Each getter and setter reads or writes one field
 * directly, with no validation or conversion. The existing describe tag marks it as an ad style.
 */
package com.xy51.libcommon.bean;

/**
 * @ClassName WheelInfoBean
 * describe 广告样式
 */
public class WheelInfoBean{

    /**
     * The link is stored as given and is never checked or parsed here.
     */
    private String h5Link;

    private int exhibitionType;

    private int showLimit;

    /**
     * Times are kept as strings; this class does not parse or compare them.
     */
    private String createTime;

    /**
     * Width and height are plain ints with no range check, so zero or negative values pass through
     * unchanged.
     */
    private int resourceWidth;
    private String resourcePath;
    private int resourceHeight;

    public String getH5Link() {
        return h5Link;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public int getExhibitionType() {
        return exhibitionType;
    }

    public void setExhibitionType(int exhibitionType) {
        this.exhibitionType = exhibitionType;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getResourceWidth() {
        return resourceWidth;
    }

    public void setResourceWidth(int resourceWidth) {
        this.resourceWidth = resourceWidth;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public int getResourceHeight() {
        return resourceHeight;
    }

    public void setResourceHeight(int resourceHeight) {
        this.resourceHeight = resourceHeight;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows.
     */
    private int typeId;
    private String updateTime;
    private int id;
    private int type;
    private int showFlag;
}
