/*
 * Holds two WheelBean lists, and Gson maps the first from any of three JSON names.
 */
package com.xy51.libcommon.bean.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlateRecommendEntity {
    /**
     * Gson reads this list from "pData", "plantingData" or "platingData" and writes it as "pData".
     * The getPlatingData and setPlatingData accessors reach this same field.
     */
    @SerializedName(alternate = {"plantingData", "platingData"}, value = "pData")
    public List<WheelBean> pData;
    public List<WheelBean> recommendData;

    public List<WheelBean> getPlatingData() {
        return pData;
    }

    public void setPlatingData(List<WheelBean> platingData) {
        this.pData = platingData;
    }

    public List<WheelBean> getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(List<WheelBean> recommendData) {
        this.recommendData = recommendData;
    }
}
