package com.xy51.libcommon.bean.search;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "SearchWord")
public class SearchWordBean {

    /**
     * With autoGenerate, an _id of zero on insert lets Room assign the next key.
     */
    @PrimaryKey(autoGenerate = true)
    public long _id;
    /**
     * 搜索关键字
     */
    public String keywords;

    public SearchWordBean(){
    }

    public SearchWordBean(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
