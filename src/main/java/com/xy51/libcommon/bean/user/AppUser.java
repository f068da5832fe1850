/*
 * Serializable user profile record: account and login fields, personal details, image URLs, a tag
 * list and timestamps, each a public field with a plain getter and setter. Nothing here validates,
 * converts or defaults a value, so unset strings and the tag list stay null and ints stay zero.
 * Dates and times are kept as strings exactly as received.
 */
package com.xy51.libcommon.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it and makes previously written instances unreadable.
 */
public class AppUser implements Serializable {
    public String account;
    /**
     * Account status, gender and login type are raw ints whose codes are not interpreted anywhere
     * in this class.
     */
    public int accountStatus;
    public int age;
    public String autograph;
    /**
     * 名片背景图
     */
    public String bgCardUrl;
    public String birthday;
    public String city;
    public String constellation;
    /**
     * creatTime, lastLoginTime and updateTime are raw strings; any parsing or ordering is left to
     * callers.
     */
    public String creatTime;
    public int gender;
    /**
     * id is a long while userId is a separate String; the class neither derives one from the other
     * nor checks that they agree.
     */
    public long id;
    public String lastLoginTime;
    public int loginType;
    public String name;
    public String nickname;
    public String portraitUrl;
    public String province;
    /**
     * Serializing an AppUser also serializes this list and its TagListBean elements, which fails
     * with NotSerializableException if they are not serializable.
     */
    public List<TagListBean> tagList;
    public String tel;
    public String updateTime;
    public String userId;

    public String getAccount() {
        return this.account;
    }

    public int getAccountStatus() {
        return this.accountStatus;
    }

    public int getAge() {
        return this.age;
    }

    public String getAutograph() {
        return this.autograph;
    }

    public String getBgCardUrl() {
        return this.bgCardUrl;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getCity() {
        return this.city;
    }

    public String getConstellation() {
        return this.constellation;
    }

    public String getCreatTime() {
        return this.creatTime;
    }

    public int getGender() {
        return this.gender;
    }

    public long getId() {
        return this.id;
    }

    public String getLastLoginTime() {
        return this.lastLoginTime;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public String getName() {
        return this.name;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPortraitUrl() {
        return this.portraitUrl;
    }

    public String getProvince() {
        return this.province;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this user's tags.
     */
    public List<TagListBean> getTagList() {
        return this.tagList;
    }

    public String getTel() {
        return this.tel;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public void setBgCardUrl(String bgCardUrl) {
        this.bgCardUrl = bgCardUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
