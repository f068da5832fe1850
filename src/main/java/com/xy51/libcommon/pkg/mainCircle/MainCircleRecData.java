/*
 * Holds two separate lists of CircleWheelBean, plantingData and recommendData, each set and read
 * on its own; either stays null if never set, and no method merges or checks them.
 */
package com.xy51.libcommon.pkg.mainCircle;

import com.xy51.libcommon.bean.circle.CircleWheelBean;

import java.util.List;

public class MainCircleRecData {
    public List<CircleWheelBean> plantingData;
    public List<CircleWheelBean> recommendData;

    public List<CircleWheelBean> getPlantingData() {
        return plantingData;
    }

    public List<CircleWheelBean> getRecommendData() {
        return recommendData;
    }

    public void setPlantingData(List<CircleWheelBean> plantingData) {
        this.plantingData = plantingData;
    }

    public void setRecommendData(List<CircleWheelBean> recommendData) {
        this.recommendData = recommendData;
    }
}
