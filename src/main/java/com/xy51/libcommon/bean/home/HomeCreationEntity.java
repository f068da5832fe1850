/*
 * Carries creation page data: one SupplementPlang record, a list of WheelBean entries in
 * plantingData and a list of ResourceEntity sections. Each ResourceEntity reports its type field
 * to a multi-type adapter through MultiItemEntity, and holds a list of CreateWorkListBean works,
 * an H5DataBean, a line count and two addresses. The TYPE_ constants on the outer class are the
 * named values 1 to 6 in this code for those section types. ResourceEntity and H5DataBean
 * implement Serializable, as does the CreateWorkListBean held in a section's list.
 */
package com.xy51.libcommon.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;

import java.io.Serializable;
import java.util.List;

public class HomeCreationEntity {

    /**
     * Named values 1 to 6 in the same number space as ResourceEntity.type, which getItemType
     * returns as the view type. Two equal values would map two kinds of section to one layout.
     */
    public static final int TYPE_LIST_CREATION = 1;
    public static final int TYPE_LIST_CONTRIBUTE = 2;
    public static final int TYPE_LIST_CARTOON = 3;
    public static final int TYPE_IMG = 4;
    public static final int TYPE_CREATION_NEW = 5;
    public static final int TYPE_OTHER = 6;

    public SupplementPlang supplementPlang;
    public List<WheelBean> plantingData;
    public List<ResourceEntity> resources;


    public List<WheelBean> getPlantingData() {
        return plantingData;
    }

    public void setPlantingData(List<WheelBean> plantingData) {
        this.plantingData = plantingData;
    }

    public List<ResourceEntity> getResources() {
        return resources;
    }

    public void setResources(List<ResourceEntity> resources) {
        this.resources = resources;
    }

    public SupplementPlang getSupplementPlang() {
        return supplementPlang;
    }

    public void setSupplementPlang(SupplementPlang supplementPlang) {
        this.supplementPlang = supplementPlang;
    }

    /**
     * A static nested class, so it can be built without an enclosing HomeCreationEntity. It holds
     * a picture address, a link address and an integer type, and unlike the other two nested
     * classes it does not implement Serializable.
     */
    public static class SupplementPlang {
        public String picUrl;
        public String linkUrl;
        public int type;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * A static nested, Serializable section record whose adapter view type is whatever number
     * arrives in type.
     */
    public static class ResourceEntity implements MultiItemEntity, Serializable {

        /**
         * Pinned so that serialized sections keep loading while the fields stay the same; changing
         * it makes existing serialized forms fail to load.
         */
        public static final long serialVersionUID = 100125L;

        public H5DataBean H5Data;
        public int adminId;//admin Id
        public String adminName;//名字
        public int lineNum;
        public List<CreateWorkListBean> resources;
        public int type;
        public String url;
        public String linkUrl;

        public int getAdminId() {
            return adminId;
        }

        public void setAdminId(int adminId) {
            this.adminId = adminId;
        }

        public String getAdminName() {
            return adminName;
        }

        public void setAdminName(String adminName) {
            this.adminName = adminName;
        }

        public int getLineNum() {
            return lineNum;
        }

        public void setLineNum(int lineNum) {
            this.lineNum = lineNum;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public List<CreateWorkListBean> getResources() {
            return resources;
        }

        public void setResources(List<CreateWorkListBean> resources) {
            this.resources = resources;
        }

        public H5DataBean getH5Data() {
            return H5Data;
        }

        public void setH5Data(H5DataBean h5Data) {
            H5Data = h5Data;
        }

        /**
         * Returns type unchanged with no check against the TYPE_ constants. A fresh instance
         * reports 0, which matches none of them.
         */
        @Override
        public int getItemType() {
            return type;
        }


    }

    /**
     * A static nested Serializable record with a title, content, a link address and resource1Path;
     * ResourceEntity holds one in H5Data.
     */
    public static class H5DataBean implements Serializable {
        public String content;
        public String linkUrl;
        public String resource1Path;
        public String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getResource1Path() {
            return resource1Path;
        }

        public void setResource1Path(String resource1Path) {
            this.resource1Path = resource1Path;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
