package com.xy51.libcommon.bean;

/**
 * The profile fields to change through updateUserInfo; unset fields (null, gender -1) are left out
 * of the request.
 */
public class RequestUpdateUserInfo {
    public long userId;
    public String nickname;
    public String birthday;
    public String constellation;
    public String province;
    public String city;
    public String autograph;
    public int gender = -1;
    public String headPicturePath;
    public String cardBackgroundPath;

    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getConstellation() { return constellation; }
    public void setConstellation(String constellation) { this.constellation = constellation; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getAutograph() { return autograph; }
    public void setAutograph(String autograph) { this.autograph = autograph; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getHeadPicturePath() { return headPicturePath; }
    public void setHeadPicturePath(String headPicturePath) { this.headPicturePath = headPicturePath; }
    public String getCardBackgroundPath() { return cardBackgroundPath; }
    public void setCardBackgroundPath(String cardBackgroundPath) { this.cardBackgroundPath = cardBackgroundPath; }
}
