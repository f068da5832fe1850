package com.xy51.libcommon.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * Every field type must also be Serializable, TagListBean included, or writing an instance throws
 * NotSerializableException. No serialVersionUID is declared, so adding or removing a field changes
 * the computed one and breaks reading instances written before.
 */
public class AppUser implements Serializable {
    public String account;
    /**
     * accountStatus, gender and loginType are int codes and read 0 when never set.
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
     * All time and date fields are kept as raw strings and are not parsed here.
     */
    public String creatTime;
    public int gender;
    /**
     * id (long) and userId (String) are separate fields. Setting one never updates the other.
     */
    public long id;
    public String lastLoginTime;
    public int loginType;
    public String name;
    public String nickname;
    public String portraitUrl;
    public String province;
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

    public void setAccount(String str) {
        this.account = str;
    }

    public void setAccountStatus(int i) {
        this.accountStatus = i;
    }

    public void setAge(int i) {
        this.age = i;
    }

    public void setAutograph(String str) {
        this.autograph = str;
    }

    public void setBgCardUrl(String str) {
        this.bgCardUrl = str;
    }

    public void setBirthday(String str) {
        this.birthday = str;
    }

    public void setCity(String str) {
        this.city = str;
    }

    public void setConstellation(String str) {
        this.constellation = str;
    }

    public void setCreatTime(String str) {
        this.creatTime = str;
    }

    public void setGender(int i) {
        this.gender = i;
    }

    public void setId(long j) {
        this.id = j;
    }

    public void setLastLoginTime(String str) {
        this.lastLoginTime = str;
    }

    public void setLoginType(int i) {
        this.loginType = i;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setNickname(String str) {
        this.nickname = str;
    }

    public void setPortraitUrl(String str) {
        this.portraitUrl = str;
    }

    public void setProvince(String str) {
        this.province = str;
    }

    public void setTagList(List<TagListBean> list) {
        this.tagList = list;
    }

    public void setTel(String str) {
        this.tel = str;
    }

    public void setUpdateTime(String str) {
        this.updateTime = str;
    }

    public void setUserId(String str) {
        this.userId = str;
    }
}
