/*
 * Holds two lists, recommendResources and planing, with plain accessors and a toString that
 * renders both as JSON-style text.
 */
package com.xy51.libcommon.bean.home;

import java.util.List;

/**
 * @ClassName HomeAnimeFanOperaEntity
 */
public class HomeAnimeFanOperaEntity {

    private List<AnimeFanOperaListBean> recommendResources;

    public List<AnimeFanOperaListBean> getRecommendResources() {
        return recommendResources;
    }

    public void setRecommendResources(List<AnimeFanOperaListBean> recommendResources) {
        this.recommendResources = recommendResources;
    }

    public List<AnimePlaningBean> getPlaning() {
        return planing;
    }

    public void setPlaning(List<AnimePlaningBean> planing) {
        this.planing = planing;
    }

    private List<AnimePlaningBean> planing;

    @Override
    public String toString() {
        // Each list is printed through its elements' own toString, and a null list prints as null.
        // The result is valid JSON only if those elements print valid JSON themselves.
        return "{" +
                "\"recommendResources\":" + recommendResources +
                ",\"planing\":" + planing +
                '}';
    }


}
