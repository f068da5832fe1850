/*
 * A generic page wrapper for Gson: dataCounts also accepts the keys count, totalCount or
 * total_count, and dataList also accepts resource; when several appear, Gson keeps the last one it
 * reads.
 */
package com.xy51.libcommon.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataListEntity<T> {
    @SerializedName(value = "dataCounts", alternate = {"count", "totalCount","total_count"})
    public int dataCounts;
    @SerializedName(value = "dataList", alternate = {"resource"})
    public List<T> dataList;

    public int getDataCounts() {
        return dataCounts;
    }

    public void setDataCounts(int dataCounts) {
        this.dataCounts = dataCounts;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }
}
