/*
 * Aggregates the home page content, following the existing comment's description of carousel data.
 * It holds five lists of carousel, series, resource, H5 and WeChat entries, plus a single WeChat
 * number string. Each getter and setter reads or writes its field directly, with no copying or
 * null handling. toString lists every field for logging.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.CategoryThirdBean;
import com.xy51.libcommon.bean.H5InfoBean;
import com.xy51.libcommon.bean.ResourceInfoBean;
import com.xy51.libcommon.bean.WeChatBean;
import com.xy51.libcommon.bean.WheelInfoBean;

import java.util.List;

/**
 * @ClassName HomeData
 * describe 首页轮播图实体
 */
public class HomeData {


    private List<WheelInfoBean> wheelPlantInfo;
    private List<CategoryThirdBean> seriesInfo;
    private List<ResourceInfoBean> resourceInfo;
    private List<H5InfoBean> h5Info;
    private List<WeChatBean> wechatInfo;
    /**
     * A single string kept beside the wechatInfo list; nothing here relates it to that list's
     * entries.
     */
    private String wechatNumber;

    public List<WheelInfoBean> getWheelPlantInfo() {
        return wheelPlantInfo;
    }

    public void setWheelPlantInfo(List<WheelInfoBean> wheelPlantInfo) {
        this.wheelPlantInfo = wheelPlantInfo;
    }


    public List<CategoryThirdBean> getSeriesInfo() {
        return seriesInfo;
    }

    public void setSeriesInfo(List<CategoryThirdBean> seriesInfo) {
        this.seriesInfo = seriesInfo;
    }

    public List<ResourceInfoBean> getResourceInfo() {
        return resourceInfo;
    }

    public void setResourceInfo(List<ResourceInfoBean> resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    public List<H5InfoBean> getH5Info() {
        return h5Info;
    }

    public void setH5Info(List<H5InfoBean> h5Info) {
        this.h5Info = h5Info;
    }

    public List<WeChatBean> getWechatInfo() {
        return wechatInfo;
    }

    public void setWechatInfo(List<WeChatBean> wechatInfo) {
        this.wechatInfo = wechatInfo;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    /**
     * Lists print through their elements' toString. wechatNumber is wrapped in single quotes, so a
     * null number prints as 'null', indistinguishable from the text "null".
     */
    @Override
    public String toString() {
        return "HomeData{" +
                "wheelPlantInfo=" + wheelPlantInfo +
                ", seriesInfo=" + seriesInfo +
                ", resourceInfo=" + resourceInfo +
                ", h5Info=" + h5Info +
                ", wechatInfo=" + wechatInfo +
                ", wechatNumber='" + wechatNumber + '\'' +
                '}';
    }
}
