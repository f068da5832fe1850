/*
 * Represents one material item as Gson reads it, and supports Java serialization. Besides its data
 * fields it holds two booleans, use and select, that callers set. Identity rests on id alone:
 * equals and hashCode ignore every other field, so lists and hash-based collections treat two
 * beans with the same id as one item. A few reads derive values from the raw fields:
 * getOriginalUrl falls back to url, isOfficial tests authorId, and getTypeName maps
 * materialTypeParentId to a label.
 */
package com.xy51.libcommon.bean.material;

import android.text.TextUtils;

import java.io.Serializable;

public class SourceMaterialListBean implements Serializable {

    /**
     * Fixed version number for Java serialization. Changing it makes previously serialized
     * instances fail to deserialize.
     */
    public static final long serialVersionUID = 100134L;
    public int operatingType;
    public int sort;
    public String path;
    public int wordsCount;

    /** 素材创建人 */
    public int authorId;

    /**
     * The only field used by equals and hashCode. Changing it on a bean already held as a HashSet
     * element or HashMap key leaves the bean filed under its old hash.
     */
    public int id;
    public String originalUrl;
    public int groupId;
    public long createTime;
    public long updateTime;
    public String url;
    public int localPicture;
    public String name;
    public int materialTypeId;
    public int parentId;

    public int resourceType;


    /**
     * 素材分类父id【1=角色 2=场景 3=道具】
     */
    public int materialTypeParentId = 1;

    /**
     * Usually set through changeUseState, which turns it on only for a bean whose id matches the
     * given one.
     */
    public boolean use;

    /** 资源边界 */
    public int boundaryLow;
    public int boundaryLeft;
    public int boundaryTop;
    public int boundaryRight;

    /** 审核状态 */
    public int auditStatus;
    /** 昵称 */
    public String  nickname;

    /** 音效标识 */
    public boolean soundUse;

    public int privateFlag;

    public boolean select;

    public int ownSourceMaterialFlag;


    /**
     * Sets only id, name, localPicture and privateFlag. materialTypeParentId stays 1 and url and
     * originalUrl stay null, so getOriginalUrl returns null until one of them is set.
     */
    public SourceMaterialListBean(int id, String name, int localPicture, int privateFlag) {
        this.id = id;
        this.name = name;
        this.localPicture = localPicture;
        this.privateFlag = privateFlag;
    }

    public SourceMaterialListBean() {
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isSoundUse() {
        return soundUse;
    }

    public void setSoundUse(boolean soundUse) {
        this.soundUse = soundUse;
    }


    public int getPrivateFlag() {
        return privateFlag;
    }

    public void setPrivateFlag(int privateFlag) {
        this.privateFlag = privateFlag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getOwnSourceMaterialFlag() {
        return ownSourceMaterialFlag;
    }

    public void setOwnSourceMaterialFlag(int ownSourceMaterialFlag) {
        this.ownSourceMaterialFlag = ownSourceMaterialFlag;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Sets use to true when the given id equals this bean's id, and clears it otherwise. For
     * example, calling it with id 7 on beans 5, 7 and 9 gives false, true, false. Duplicate ids
     * would all be marked.
     */
    public void changeUseState(int id) {
        setUse(id == getId());
    }

    public boolean isUse() {
        return use;
    }

    public void setUse(boolean use) {
        this.use = use;
    }

    public int getMaterialTypeParentId() {
        return materialTypeParentId;
    }

    public void setMaterialTypeParentId(int materialTypeParentId) {
        this.materialTypeParentId = materialTypeParentId;
    }

    public String getTypeName(){
        // Values 2 and 3 each pick their own label. 1 and any other value, such as 0 or 4, fall
        // through to the third label.
        return materialTypeParentId == 2 ? "\u573a\u666f" : (materialTypeParentId == 3 ? "\u9053\u5177" : "\u89d2\u8272");
    }

    public int getOperatingType() {
        return operatingType;
    }

    public void setOperatingType(int operatingType) {
        this.operatingType = operatingType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWordsCount() {
        return wordsCount;
    }

    public void setWordsCount(int wordsCount) {
        this.wordsCount = wordsCount;
    }

    public int getAuthorId() {
        return authorId;
    }

    /**
     * An authorId of 0 counts as official, and 0 is also what the field holds when the JSON omits
     * it.
     */
    public boolean isOfficial() {
        return getAuthorId() == 0;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getOriginalUrl() {
        // TextUtils.isEmpty treats null and zero-length text alike, so either one falls back to
        // url. For example, originalUrl null with url set returns url. If both are missing, url is
        // returned as it is, possibly null.
        return TextUtils.isEmpty(originalUrl)?url:originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLocalPicture() {
        return localPicture;
    }

    public void setLocalPicture(int localPicture) {
        this.localPicture = localPicture;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMaterialTypeId() {
        return materialTypeId;
    }

    public void setMaterialTypeId(int materialTypeId) {
        this.materialTypeId = materialTypeId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }


    public int getBoundaryLeft() {
        return boundaryLeft;
    }

    public void setBoundaryLeft(int boundaryLeft) {
        this.boundaryLeft = boundaryLeft;
    }

    public int getBoundaryLow() {
        return boundaryLow;
    }

    public void setBoundaryLow(int boundaryLow) {
        this.boundaryLow = boundaryLow;
    }

    public int getBoundaryRight() {
        return boundaryRight;
    }

    public void setBoundaryRight(int boundaryRight) {
        this.boundaryRight = boundaryRight;
    }

    public int getBoundaryTop() {
        return boundaryTop;
    }

    public void setBoundaryTop(int boundaryTop) {
        this.boundaryTop = boundaryTop;
    }

    /**
     * Requires the exact class rather than instanceof, so a subclass instance never equals a
     * SourceMaterialListBean even with the same id. Name, url and every other field are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (SourceMaterialListBean.class == obj.getClass()) {
                SourceMaterialListBean item = (SourceMaterialListBean) obj;
                return id == item.id;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
