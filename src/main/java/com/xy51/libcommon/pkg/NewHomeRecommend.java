package com.xy51.libcommon.pkg;

import java.util.List;

/** getRecommendData: the mixed recommend feed and the items pinned on top. */
public class NewHomeRecommend {
    public int totalCount;
    public List<RecommendInfoBean> roofPlacementData;
    public List<RecommendInfoBean> recommendInfo;

    public int getTotalCount() { return totalCount; }
    public List<RecommendInfoBean> getRoofPlacementData() { return roofPlacementData; }
    public List<RecommendInfoBean> getRecommendInfo() { return recommendInfo; }
}
