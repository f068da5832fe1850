package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.PostResBean;

import java.util.List;

/** getRecommend / getGoodPic: a page of pictures. */
public class ResponseRecommend {
    public int count;
    public List<PostResBean> resource;
}
