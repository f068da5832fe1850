/*
 * Holds one carousel entry that Gson fills from JSON and that extends the XBanner library's
 * SimpleBannerInfo base. Every annotated field accepts several JSON key spellings, so payloads
 * that name the same data differently still fill one slot. The integer constants name the module
 * and content codes. The getter and setter pairs expose the short fields under longer names.
 * toString prints the fields as JSON-like text.
 */
package com.xy51.libcommon.bean.home;

import com.google.gson.annotations.SerializedName;
import com.pager.xbanner.entity.SimpleBannerInfo;

public class WheelBean extends SimpleBannerInfo {

    /**
     * Gson fills pType from the value key or from any alternate key that is present. If several of
     * those keys appear in one object, the last one Gson reads wins. The same holds for dType,
     * h5Url, pictureUrl and tId.
     */
    @SerializedName(value = "pType", alternate = {"plantingType","type"})
    public int pType;
    public String name;
    @SerializedName(value = "dType", alternate = {"data_type", "contentType","dataType"})
    public int dType;
    public int id;
    @SerializedName(value = "h5Url", alternate = {"h5_link", "linkUrl","h5Link"})
    public String h5Url;
    @SerializedName(value = "pictureUrl", alternate = {"resourcePath", "resourceUrl"})
    public String pictureUrl;
    public int sort;
    @SerializedName(value = "tId",alternate = {"pointId","type_id","typeId"})
    public int tId;

    /**
     * 模块类型
     */
    public static final int TYPE_WHEEL_CREATION = 1;//原创模块
    public static final int TYPE_WHEEL_CHOICE = 2;//精选模块
    public static final int TYPE_WHEEL_NOVEL = 3;//小说模块
    public static final int TYPE_WHEEL_CIRCLE = 4;//圈子


    /**
     * 内容类型
     */

    public static final int TYPE_DATA_PIC_TOPIC = 1;//图片帖
    public static final int TYPE_DATA_VIDEO_TOPIC = 2;//视频帖
    public static final int TYPE_DATA_CIRCLE = 3;//圈子帖


    public static final int TYPE_DATA_H5 = 4;//h5文章
    public static final int TYPE_DATA_COMIC = 5;//漫画帖
    public static final int TYPE_DATA_AD_H5 = 6;//H5地址广告

    public static final int TYPE_DATA_NOVEL = 7;//小说帖
    public static final int TYPE_DATA_COMIC_MUSIC = 8;//漫画帖


    /**
     * The link, type, content type, resource path and type id accessors all read and write the
     * short Gson fields. Code using either name sees the same value, for example setLinkUrl writes
     * h5Url.
     */
    public String getLinkUrl() {
        return h5Url;
    }

    public void setLinkUrl(String linkUrl) {
        this.h5Url = linkUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return pType;
    }

    public void setType(int type) {
        this.pType = type;
    }

    public int getContentType() {
        return dType;
    }

    public void setContentType(int contentType) {
        this.dType = contentType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResourcePath() {
        return pictureUrl;
    }

    public void setResourcePath(String resourcePath) {
        this.pictureUrl = resourcePath;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getType_id() {
        return tId;
    }

    public void setType_id(int type_id) {
        this.tId = type_id;
    }

    /**
     * String values are placed inside quotes as they are, so a null h5Url prints as the quoted
     * text null. The field order here differs from the declaration order.
     */
    @Override
    public String toString() {
        return "{" +
                "\"type_id\":" + tId +
                ",\"resourcePath\":\"" + pictureUrl + '\"' +
                ",\"id\":" + id +
                ",\"type\":" + pType +
                ",\"linkUrl\":\"" + h5Url + '\"' +
                ",\"name\":\"" + name + '\"' +
                ",\"contentType\":" + dType +
                ",\"sort\":" + sort +
                '}';
    }

    /**
     * Returns null whatever pictureUrl holds, so the picture address is only reachable through
     * getResourcePath or the field itself.
     */
    @Override
    public Object getXBannerUrl() {
        return null;
    }

}
