package com.renviren;

import com.renviren.module.login.LoginStatus;

import app.ui.misc.PermissionUtils;

/** Constants shared by the classes that implement it: the login states and the share permissions. */
public interface AppConstant {
    LoginStatus HAS_TOKEN = LoginStatus.HAS_TOKEN;
    LoginStatus NO_TOKEN = LoginStatus.NO_TOKEN;
    LoginStatus LOADING = LoginStatus.LOADING;
    LoginStatus SUCCESS = LoginStatus.SUCCESS;
    String[] SHARE_PERMISSIONS = PermissionUtils.SHARE_PERMISSIONS;
}
