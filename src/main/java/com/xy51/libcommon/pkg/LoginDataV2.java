/*
 * Carries login result fields: a login type sign string, a token, a numeric user id and an integer
 * flag named yjcyIsNew. Each is a public field with a plain getter and setter, and userId is a
 * long, so ids beyond the int range fit.
 */
package com.xy51.libcommon.pkg;

public class LoginDataV2 {

    public String loginTypeSign;
    public String token;
    public long userId;
    public int yjcyIsNew;

    public String getLoginTypeSign() {
        return loginTypeSign;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    public int getYjcyIsNew() {
        return yjcyIsNew;
    }

    public void setLoginTypeSign(String loginTypeSign) {
        this.loginTypeSign = loginTypeSign;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setYjcyIsNew(int yjcyIsNew) {
          this.yjcyIsNew = yjcyIsNew;
    }
}
