/*
 * Serializable record of one material source with id, parentId, user and display flags, built
 * empty, from three core values, or by copying another instance. Because the fields are public,
 * code can change them without the setters. The copy constructor gives a separate instance whose
 * field edits do not reach the original.
 */
package com.xy51.libcommon.bean;

import java.io.Serializable;

public class MaterialSource implements Serializable {

    public static final long serialVersionUID = 100128;

    /**
     * id, parentId and userId start at -1 rather than 0. They keep -1 until set in an instance
     * from the no-argument constructor, from a null copy source, or (for parentId and userId) from
     * the three-value constructor.
     */
    public int id = -1;
    public String name;
    public int selfFlag;
    public boolean isNeedEdit;
    public int parentId = -1;
    public int type;
    public long userId = -1;
    public String userName;
    public int createType;
    public boolean firstShow;

    public MaterialSource() {
    }

    public int getCreateType() {
        return createType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public int getSelfFlag() {
        return selfFlag;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isFirstShow() {
        return firstShow;
    }

    public boolean isNeedEdit() {
        return isNeedEdit;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public void setFirstShow(boolean firstShow) {
        this.firstShow = firstShow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedEdit(boolean needEdit) {
        isNeedEdit = needEdit;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSelfFlag(int selfFlag) {
        this.selfFlag = selfFlag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * A null argument returns early, leaving every field at its declared default, for example id
     * -1 and name null. Otherwise all ten instance fields are copied one by one, so any new field
     * needs its own line here to be carried over.
     */
    public MaterialSource(MaterialSource materialSource){
        if(materialSource == null){
            return;
        }
        this.id = materialSource.getId();
        this.createType = materialSource.getCreateType();
        this.name = materialSource.getName();
        this.firstShow = materialSource.isFirstShow();
        this.parentId = materialSource.getParentId();
        this.isNeedEdit = materialSource.isNeedEdit();
        this.userId = materialSource.getUserId();
        this.userName = materialSource.getUserName();
        this.selfFlag = materialSource.getSelfFlag();
        this.type = materialSource.getType();
    }

    public MaterialSource(int id, int createType, String name) {
        this.id = id;
        this.createType = createType;
        this.name = name;
    }


}
