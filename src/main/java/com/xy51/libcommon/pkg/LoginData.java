package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.user.AppUser;

/** user/login answer, which carries status and message itself instead of an envelope. */
public class LoginData {
    public int status;
    public String message;
    public String token;
    public AppUser user;
    public int yjcyIsNew;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public String getToken() { return token; }
    public AppUser getUser() { return user; }
    public int getYjcyIsNew() { return yjcyIsNew; }
}
