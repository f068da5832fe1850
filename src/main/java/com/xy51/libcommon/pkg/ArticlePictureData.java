package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.WeChatBean;

import java.util.List;

/** A page of official-account articles (getWechatOfficialInfo). */
public class ArticlePictureData {
    public int count;
    public List<WeChatBean> details;

    public int getCount() { return count; }
    public List<WeChatBean> getDetails() { return details; }
}
