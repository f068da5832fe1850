/*
 * Describes a material category node that supports Java serialization and also serves as a picker
 * item through IPickerViewData, which labels it with its name. Children of the same type sit in
 * list, so nodes form a tree. id, parentId and userId start at -1 and materialTypeParentId at 1,
 * so an object built without data reports those values. A copy constructor duplicates most scalar
 * fields. toString renders every field, children included, as JSON-like text.
 */
package com.xy51.libcommon.bean.material;

import com.google.gson.annotations.SerializedName;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class MaterialSource implements Serializable, IPickerViewData {

    /**
     * Fixed version number for Java serialization. Changing it makes previously serialized
     * instances fail to deserialize.
     */
    public static final long serialVersionUID = 100128L;

    /**
     * The -1 survives when the JSON omits id, because Gson builds through the no-argument
     * constructor, which runs field initializers.
     */
    public int id = -1;
    public String name;
    public int createType;
    public int type;

    public boolean firstShow;
    public int parentId = -1;
    /**
     * default is a Java keyword, so the annotation maps that JSON key onto defaultX.
     */
    @SerializedName("default")
    public boolean defaultX;
    public boolean isNeedEdit;

    public long userId = -1;
    public String userName;
    public int selfFlag;
    public int materialTypeParentId = 1;

    /**
     * 子项
     */
    public List<MaterialSource> list;


    public MaterialSource() {
    }

    /**
     * Sets only id, createType and name. Every other field keeps its initial value, for example
     * parentId -1 and materialTypeParentId 1.
     */
    public MaterialSource(int id, int createType, String name) {
        this.id = id;
        this.createType = createType;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /**
     * A null source leaves every field at its default. defaultX, materialTypeParentId and list
     * are not copied, so the copy has false, 1 and null there.
     */
    public MaterialSource(MaterialSource source) {
        if (source == null) {
            return;
        }
        // Values are read through the getters, so a subclass that overrides a getter changes what
        // the copy receives.
        id = source.getId();
        createType = source.getCreateType();
        name = source.getName();
        firstShow = source.isFirstShow();
        parentId = source.getParentId();
        isNeedEdit = source.isNeedEdit();
        userId = source.getUserId();
        userName = source.getUserName();
        selfFlag = source.getSelfFlag();
        type = source.getType();

    }

    public String getName() {
        return name;
    }

    public int getCreateType() {
        return createType;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFirstShow() {
        return firstShow;
    }

    public void setFirstShow(boolean firstShow) {
        this.firstShow = firstShow;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public boolean isDefaultX() {
        return defaultX;
    }

    public void setDefaultX(boolean defaultX) {
        this.defaultX = defaultX;
    }

    public boolean isNeedEdit() {
        return isNeedEdit;
    }

    public void setNeedEdit(boolean needEdit) {
        isNeedEdit = needEdit;
    }

    public List<MaterialSource> getList() {
        return list;
    }

    public void setList(List<MaterialSource> list) {
        this.list = list;
    }


    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSelfFlag() {
        return selfFlag;
    }

    public void setSelfFlag(int selfFlag) {
        this.selfFlag = selfFlag;
    }

    public int getMaterialTypeParentId() {
        return materialTypeParentId;
    }

    public void setMaterialTypeParentId(int materialTypeParentId) {
        this.materialTypeParentId = materialTypeParentId;
    }

    /**
     * The label comes through getName, so the picker text always matches whatever getName returns.
     */
    @Override
    public String getPickerViewText() {
        return getName();
    }

    /**
     * Each child prints through its own toString inside the list's text, so the output walks the
     * whole subtree. A null name prints as the quoted text null.
     */
    @Override
    public String toString() {
        return "{" +
                "\"id\":" + id +
                ",\"name\":\"" + name + '\"' +
                ",\"createType\":" + createType +
                ",\"type\":" + type +
                ",\"firstShow\":" + firstShow +
                ",\"parentId\":" + parentId +
                ",\"defaultX\":" + defaultX +
                ",\"isNeedEdit\":" + isNeedEdit +
                ",\"userId\":" + userId +
                ",\"userName\":\"" + userName + '\"' +
                ",\"selfFlag\":" + selfFlag +
                ",\"materialTypeParentId\":" + materialTypeParentId +
                ",\"list\":" + list +
                '}';
    }
}
