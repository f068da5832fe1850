package com.xy51.libcommon.pkg;

/** An official-account article link and its cover (getWechatOfficial). */
public class WechatOfficial {
    public String linkUrl;
    public String narrowCoverPath;

    public String getLinkUrl() { return linkUrl; }
    public String getNarrowCoverPath() { return narrowCoverPath; }
}
