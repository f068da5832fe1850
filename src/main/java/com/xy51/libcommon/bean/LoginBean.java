/*
 * Holds the fields of a login result as public strings and ints, with plain getters and setters
 * that neither check nor transform values, so every field stays null or 0 until it is assigned.
 */
package com.xy51.libcommon.bean;

public class LoginBean {

    public String xyAccount;
    public String xyAccountDec;
    /**
     * isNew and isFlag are ints, not booleans, and this class gives no meaning to their values, so
     * callers decide which ints count as set.
     */
    public int isNew;
    public String userName;
    public String loginType;
    public int isFlag;
    public String userTk;
    public String syhdUserId;

    public String getXyAccount() {
        return xyAccount;
    }

    public void setXyAccount(String xyAccount) {
        this.xyAccount = xyAccount;
    }

    public String getXyAccountDec() {
        return xyAccountDec;
    }

    public void setXyAccountDec(String xyAccountDec) {
        this.xyAccountDec = xyAccountDec;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public int getIsFlag() {
        return isFlag;
    }

    public void setIsFlag(int isFlag) {
        this.isFlag = isFlag;
    }

    public String getUserTk() {
        return userTk;
    }

    public void setUserTk(String userTk) {
        this.userTk = userTk;
    }

    public String getSyhdUserId() {
        return syhdUserId;
    }

    public void setSyhdUserId(String syhdUserId) {
        this.syhdUserId = syhdUserId;
    }
}
