/*
 * Holds one banner entry for a banner view built on the xbanner library's SimpleBannerInfo. It
 * stores a resource path, a link URL and three integer type codes, each exposed through plain
 * getters and setters.
 */
package com.xy51.libcommon.bean.circle;

import com.pager.xbanner.entity.SimpleBannerInfo;

public class CircleWheelBean extends SimpleBannerInfo {

    public String resourcePath;
    public int planting_type;
    public String linkUrl;
    public int data_type;
    public int type_id;

    public int getData_type() {
        return data_type;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getPlanting_type() {
        return planting_type;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public int getType_id() {
        return type_id;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPlanting_type(int planting_type) {
        this.planting_type = planting_type;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    /**
     * Returns null, so this object hands the banner base class no URL through this hook;
     * resourcePath and linkUrl are not passed here.
     */
    @Override
    public Object getXBannerUrl() {
        return null;
    }
}
