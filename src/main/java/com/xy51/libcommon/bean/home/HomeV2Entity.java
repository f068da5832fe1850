/*
 * Holds one page of PostingBean results with its paging counters: the current pageNum, an
 * initialPageNum, totlePageNum, a total count, a recommendCount and an orderType code, each behind
 * a plain getter and setter. Nothing here derives one counter from another or checks that pageNum
 * stays within totlePageNum. resource stays null until something sets it.
 */
package com.xy51.libcommon.bean.home;

import com.xy51.libcommon.bean.PostingBean;

import java.util.List;

public class HomeV2Entity {

    public int count;
    public int initialPageNum;
    public int orderType;
    public int pageNum;
    public int recommendCount;
    public List<PostingBean> resource;
    public int totlePageNum;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getInitialPageNum() {
        return initialPageNum;
    }

    public void setInitialPageNum(int initialPageNum) {
        this.initialPageNum = initialPageNum;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }

    public List<PostingBean> getResource() {
        return resource;
    }

    public void setResource(List<PostingBean> resource) {
        this.resource = resource;
    }

    public int getTotlePageNum() {
        return totlePageNum;
    }

    public void setTotlePageNum(int totlePageNum) {
        this.totlePageNum = totlePageNum;
    }
}
