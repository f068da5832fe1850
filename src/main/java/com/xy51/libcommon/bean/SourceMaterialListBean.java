/*
 * Serializable description of one material item: ids, timestamps, path and url, auditStatus,
 * privateFlag, four boundary values and a selection flag. The public fields also have plain
 * getters and setters. equals and hashCode reduce identity to id alone, so collections treat two
 * instances with the same id as the same item whatever their other fields hold.
 */
package com.xy51.libcommon.bean;

import java.io.Serializable;

public class SourceMaterialListBean implements Serializable {

    public static final long serialVersionUID = 100134;

    public int authorId;

    public long createTime;

    public int groupId;

    public int id;

    public int materialTypeId;

    public String path;

    public int sort;

    public int auditStatus;

    public long updateTime;

    public String name;

    public int localPicture;

    public int privateFlag;

    public int boundaryLeft;
    public int boundaryRight;
    public int boundaryTop;
    public int boundaryLow;

    public String url;

    public int wordsCount;

    /**
     * Mutable selection state kept on the instance. It takes no part in equals, so toggling it
     * does not change how the item is found in a list or set.
     */
    public boolean select;

    public SourceMaterialListBean() {
    }

    /**
     * Sets only id, name, localPicture and privateFlag; every other field keeps its Java default
     * of 0, null or false.
     */
    public SourceMaterialListBean(int id, String name, int localPicture, int privateFlag) {
        this.id = id;
        this.name = name;
        this.localPicture = localPicture;
        this.privateFlag = privateFlag;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getAuthorId() {
        return authorId;
    }

    public int getBoundaryLeft() {
        return boundaryLeft;
    }

    public int getBoundaryLow() {
        return boundaryLow;
    }

    public int getBoundaryRight() {
        return boundaryRight;
    }

    public int getBoundaryTop() {
        return boundaryTop;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public int getLocalPicture() {
        return localPicture;
    }

    public int getMaterialTypeId() {
        return materialTypeId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getPrivateFlag() {
        return privateFlag;
    }

    public boolean isSelect() {
        return select;
    }

    public int getSort() {
        return sort;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public int getWordsCount() {
        return wordsCount;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setBoundaryLeft(int boundaryLeft) {
        this.boundaryLeft = boundaryLeft;
    }

    public void setBoundaryLow(int boundaryLow) {
        this.boundaryLow = boundaryLow;
    }

    public void setBoundaryRight(int boundaryRight) {
        this.boundaryRight = boundaryRight;
    }

    public void setBoundaryTop(int boundaryTop) {
        this.boundaryTop = boundaryTop;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocalPicture(int localPicture) {
        this.localPicture = localPicture;
    }

    public void setMaterialTypeId(int materialTypeId) {
        this.materialTypeId = materialTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPrivateFlag(int privateFlag) {
        this.privateFlag = privateFlag;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWordsCount(int wordsCount) {
        this.wordsCount = wordsCount;
    }

    @Override
    public boolean equals(Object obj) {
        // Requires the exact class through getClass, so a subclass instance never equals a
        // SourceMaterialListBean even with the same id, and null or other types give false. Only
        // id is compared: a bean with id 7 and name a equals one with id 7 and name b, so
        // list.contains or remove with either matches the other.
        if(obj != null && obj.getClass() == SourceMaterialListBean.class) {
            SourceMaterialListBean item = (SourceMaterialListBean)obj;
            return this.id == item.id;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Returning id keeps hashCode consistent with equals. Adding beans with ids 3, 3 and 4 to
        // a HashSet keeps two entries, and changing id after insertion leaves the entry filed
        // under its old hash.
        return id;
    }
}
