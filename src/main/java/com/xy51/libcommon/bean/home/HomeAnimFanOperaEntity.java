/*
 * Bundles a list of recommendation sections, each an AnimeFanOperaListBean, with a list of
 * WheelBean entries held in planing. toString nests both lists' own output into one JSON-shaped
 * string and prints a bare null for a list that was never set.
 */
package com.xy51.libcommon.bean.home;

import java.util.List;

public class HomeAnimFanOperaEntity {

    public List<AnimeFanOperaListBean> recommendResources;
    public List<WheelBean> planing;


    public List<AnimeFanOperaListBean> getRecommendResources() {
        return recommendResources;
    }

    public void setRecommendResources(List<AnimeFanOperaListBean> recommendResources) {
        this.recommendResources = recommendResources;
    }


    public List<WheelBean> getPlaning() {
        return planing;
    }

    public void setPlaning(List<WheelBean> planing) {
        this.planing = planing;
    }

    @Override
    public String toString() {
        return "{" +
                "\"recommendResources\":" + recommendResources +
                ",\"planing\":" + planing +
                '}';
    }
}
