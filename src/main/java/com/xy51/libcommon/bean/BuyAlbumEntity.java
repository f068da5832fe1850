/*
 * Groups a page of purchasable album entries: totalCount and pageNum describe the page, and
 * albumList holds BuyBean items, each of which may point to a nested AlbumInfo with fuller
 * details. The two nested types are inner classes, not static ones, so creating a BuyBean or
 * AlbumInfo with new needs an enclosing BuyAlbumEntity instance, as in outer.new BuyBean(). Every
 * member is a public field with a plain accessor that stores and returns the value as given, with
 * no checks and no copies of the list.
 */
package com.xy51.libcommon.bean;

import java.util.List;

public class BuyAlbumEntity {
    public int totalCount;
    public int pageNum;
    /**
     * Holds whatever list reference was passed in, so later changes the caller makes to that list
     * show up here; it stays null until set.
     */
    public List<BuyBean> albumList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<BuyBean> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<BuyBean> albumList) {
        this.albumList = albumList;
    }

    /**
     * One entry in albumList; its own id and name sit beside an albumInfo reference that may be
     * null, so callers must check it before reading the nested details.
     */
    public class BuyBean {

        public AlbumInfo albumInfo;
        public String description;
        public String iconUrlPath;
        public int id;
        public String name;
        public int purchasesNumber;

        public AlbumInfo getAlbumInfo() {
            return albumInfo;
        }

        public void setAlbumInfo(AlbumInfo albumInfo) {
            this.albumInfo = albumInfo;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIconUrlPath() {
            return iconUrlPath;
        }

        public void setIconUrlPath(String iconUrlPath) {
            this.iconUrlPath = iconUrlPath;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPurchasesNumber() {
            return purchasesNumber;
        }

        public void setPurchasesNumber(int purchasesNumber) {
            this.purchasesNumber = purchasesNumber;
        }
    }

    /**
     * Fuller details for a BuyBean, with three int recommend flags, a sortNum, a double price and
     * long create and update times, next to several resource strings.
     */
    public class AlbumInfo {

        public int albumRecommendFlag;
        public String coverResource;
        public long createTime;
        public String des;
        public String iconResource;
        public int id;
        public String name;
        public int picSimilarRecommendFlag;
        /**
         * Price is a double, so adding several prices can carry binary rounding error, as 0.1 +
         * 0.2 gives 0.30000000000000004; round before display or comparison.
         */
        public double price;
        public int selectedRecommendFlag;
        /**
         * Stored exactly as given; nothing in this class sorts by it.
         */
        public int sortNum;
        public long updateTime;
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

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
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

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getUrlResource() {
            return urlResource;
        }

        public void setUrlResource(String urlResource) {
            this.urlResource = urlResource;
        }
    }
}
