package com.renviren.wxapi;

/**
 * WeChat OAuth access-token answer (sns/oauth2/access_token), read by Gson.
 */
public class WeiXinToken {
    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
