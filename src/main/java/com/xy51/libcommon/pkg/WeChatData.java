/*
 * Carries a count with a page of WeChatBean entries; the count is stored separately, so it may
 * differ from the page's size.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.WeChatBean;

import java.util.List;

/**
 * @ClassName WeChatData
 */
public class WeChatData {
    private int count;
    private List<WeChatBean> wechatPage;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<WeChatBean> getWechatPage() {
        return wechatPage;
    }

    public void setWechatPage(List<WeChatBean> wechatPage) {
        this.wechatPage = wechatPage;
    }
}
