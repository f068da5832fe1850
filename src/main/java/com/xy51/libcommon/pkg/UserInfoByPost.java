package com.xy51.libcommon.pkg;

/** The author of a post (getUserInfoByPostingId). */
public class UserInfoByPost {
    public long id;
    public String nickname;
    public String portraitUrl;

    public long getId() { return id; }
    public String getNickname() { return nickname; }
    public String getPortraitUrl() { return portraitUrl; }
}
