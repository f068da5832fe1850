/*
 * Describes one entry in an album listing and plugs it into a multi-type list adapter through
 * MultiItemEntity, whose getItemType picks the row layout. The seven TYPE_ALBUM_LIST_ constants
 * name view types 0 to 6 in that scheme, and AlbumVideoBean reuses TYPE_ALBUM_LIST_VIDEO, so both
 * classes share one numbering. getItemType returns infoType, so whatever is stored in infoType
 * decides the layout an entry gets. toString renders the fields as JSON-shaped text.
 */
package com.xy51.libcommon.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AlbumItemInfoBean implements MultiItemEntity {



    /**
     * View-type values 0 through 6 returned from getItemType. They must stay distinct, because an
     * adapter keyed on the type sends entries with equal values to the same layout.
     */
    public static final int TYPE_ALBUM_LIST_HEAD = 0x00;
    public static final int TYPE_ALBUM_LIST_TITLE = 0x01;
    public static final int TYPE_ALBUM_LIST_CONTENT = 0x02;
    public static final int TYPE_ALBUM_LIST_CONTENT_THREE = 0x03;
    public static final int TYPE_ALBUM_LIST_VIDEO = 0x04;
    public static final int TYPE_ALBUM_LIST_EMPTY = 0x05;
    public static final int TYPE_ALBUM_LIST_OTHER = 0x06;

    public int albumRecommendFlag;
    public String coverResource;
    public String createTime;
    public String iconResource;
    public int id;
    /**
     * Doubles as the adapter view type (see getItemType). A fresh instance holds 0, which equals
     * TYPE_ALBUM_LIST_HEAD.
     */
    public int infoType;
    public int itemLocation;
    public String name;
    public int picSimilarRecommendFlag;
    public String price;
    public int selectedRecommendFlag;
    public int sortNum;
    public String style;
    public String typeId;
    public String updateTime;
    public String urlResource;

    public int getAlbumRecommendFlag() {
        return albumRecommendFlag;
    }

    public void setAlbumRecommendFlag(int albumRecommendFlag) {
        this.albumRecommendFlag = albumRecommendFlag;
    }

    public String getCoverResource() {
        return coverResource;
    }

    public void setCoverResource(String coverResource) {
        this.coverResource = coverResource;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIconResource() {
        return iconResource;
    }

    public void setIconResource(String iconResource) {
        this.iconResource = iconResource;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getItemLocation() {
        return itemLocation;
    }

    public void setItemLocation(int itemLocation) {
        this.itemLocation = itemLocation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPicSimilarRecommendFlag() {
        return picSimilarRecommendFlag;
    }

    public void setPicSimilarRecommendFlag(int picSimilarRecommendFlag) {
        this.picSimilarRecommendFlag = picSimilarRecommendFlag;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSelectedRecommendFlag() {
        return selectedRecommendFlag;
    }

    public void setSelectedRecommendFlag(int selectedRecommendFlag) {
        this.selectedRecommendFlag = selectedRecommendFlag;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUrlResource() {
        return urlResource;
    }

    public void setUrlResource(String urlResource) {
        this.urlResource = urlResource;
    }

    /**
     * Builds JSON-like text by concatenation. Most values are wrapped in quotes, including the int
     * id, while sortNum and the three flags are left bare. A null String prints as the quoted word
     * null. For id 7, name null and sortNum 3, the text begins {"id":"7", contains "name":"null",
     * and contains "sortNum":3.
     */
    @Override
    public String toString() {
        return "{" +
                "\"id\":\"" + id + '\"' +
                ",\"typeId\":\"" + typeId + '\"' +
                ",\"name\":\"" + name + '\"' +
                ",\"urlResource\":\"" + urlResource + '\"' +
                ",\"sortNum\":" + sortNum +
                ",\"iconResource\":\"" + iconResource + '\"' +
                ",\"coverResource\":\"" + coverResource + '\"' +
                ",\"price\":\"" + price + '\"' +
                ",\"albumRecommendFlag\":" + albumRecommendFlag +
                ",\"picSimilarRecommendFlag\":" + picSimilarRecommendFlag +
                ",\"selectedRecommendFlag\":" + selectedRecommendFlag +
                ",\"createTime\":\"" + createTime + '\"' +
                ",\"updateTime\":\"" + updateTime + '\"' +
                ",\"style\":\"" + style + '\"' +
                '}';
    }

    /**
     * Returns infoType unchanged with no range check, so a value outside 0 to 6 reaches the
     * adapter as it is.
     */
    @Override
    public int getItemType() {
        return infoType;
    }
}
