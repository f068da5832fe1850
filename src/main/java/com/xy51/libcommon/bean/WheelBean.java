/*
 * Banner entry for the xbanner carousel, extending SimpleBannerInfo, whose JSON form is mapped
 * through Gson field names and SerializedName alternates. The getters and setters use different
 * names (getLinkUrl, getResourcePath, getType_id) that read and write the h5Url, pictureUrl and
 * typeId fields.
 */
package com.xy51.libcommon.bean;

import com.google.gson.annotations.SerializedName;
import com.pager.xbanner.entity.SimpleBannerInfo;

public class WheelBean extends SimpleBannerInfo {

    public int contentType;

    public int id;

    /**
     * When parsing, Gson fills h5Url from h5Url itself or any of the listed alternate keys; when
     * writing, it uses h5Url.
     */
    @SerializedName(value = "h5Url",
            alternate = {"h5_link",
                    "linkUrl",
                    "h5Link"
            })
    public String h5Url;

    public String name;

    @SerializedName(value = "pictureUrl",
            alternate = {"resourcePath",
                    "resourceUrl"
            })
    public String pictureUrl;

    public int sort;

    public int type;

    @SerializedName(value = "typeId",
            alternate = {"pointId",
                    "type_id"
            })
    public int typeId;

    public WheelBean() {
    }

    public int getContentType() {
        return contentType;
    }

    public int getId() {
        return id;
    }

    public String getLinkUrl() {
        return h5Url;
    }

    public String getName() {
        return name;
    }

    public String getResourcePath() {
        return pictureUrl;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public int getType_id() {
        return typeId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkUrl(String linkUrl) {
        this.h5Url = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourcePath(String resourcePath) {
        this.pictureUrl = resourcePath;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_id(int type_id) {
        this.typeId = type_id;
    }

    @Override
    public String toString() {
        // Builds a JSON-like string by hand. Its keys type_id, resourcePath and linkUrl each
        // appear among the SerializedName alternates, so they match names Gson accepts for those
        // fields.
        return "{\"type_id\":" + typeId + ",\"resourcePath\":\"" + pictureUrl + "\",\"id\":" + id + ",\"type\":" + type + ",\"linkUrl\":\"" + h5Url + "\",\"name\":\"" + name + "\",\"contentType\":" + contentType + ",\"sort\":" + sort + '}';
    }

    @Override
    public Object getXBannerUrl() {
        // Always returns null; pictureUrl is not handed out through this method.
        return null;
    }
}
