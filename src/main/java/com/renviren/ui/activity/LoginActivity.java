/*
 * Hosts the login fragment and, once that fragment reports a successful login, signs the user into
 * the Jiguang JMessage IM service before returning RESULT_OK and finishing. onLogin posts an
 * update event, syncs bookmarks when a user id is set, and calls initIM, which passes the user id
 * to loginIM to be turned into an IM name. The IM login is asynchronous, so it completes after the
 * activity has finished. On success it stores the name, avatar and app key; on a "user not exist"
 * failure it registers the account once and logs in again.
 */
package com.renviren.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.renviren.RenvirenApp;
import com.renviren.R;
import com.renviren.ui.base.BaseActivity;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.main.login.LoginFragment;
import app.common.base.event.bus.LiveDataBus;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import common.lib.data.user.UserManager;
import lib.statusbar.util.StatusBarHelper;
import lib.app.im.ImErrorHandler;
import lib.app.im.ImUserStore;
import lib.app.ui.tab.TabSelectListener;
import lib.app.ui.tab.TabCallbacks;
import lib.app.util.ImAccountUtils;

import java.io.File;

public class LoginActivity extends BaseActivity implements ResourceObserverCallback, TabSelectListener {
    /**
     * Request code used by startForResult; callers match it in onActivityResult to pick up the
     * RESULT_OK set after login.
     */
    public static final int REQUEST_CODE = 9529;
    public LoginFragment loginFragment;

    /**
     * Static, so it is shared by every instance: after the first automatic registration attempt it
     * stays false for the rest of the process.
     */
    public static boolean autoRegisterEnabled = true;

    public static void startActivity(Context activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public static void startForResult(AppCompatActivity activity) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login);
        StatusBarHelper.setTranslucent(this, null);
        StatusBarHelper.setLightMode(this);
        // When the activity is recreated, the fragment manager restores the existing
        // LoginFragment, so a new one is added only on first creation; loginFragment stays null in
        // the restored case.
        if (findFragment(LoginFragment.class) == null) {
            loginFragment = new LoginFragment();
            loadRootFragment(R.id.container, loginFragment);
        }
    }

    @Override
    public void onExit() {
        finish();
    }

    @Override
    public void onLogin(long userId, String token, boolean commitNow, String imSign) {
        LiveDataBus.get().with("key_update_dynamic").postValue(null);
        if (UserManager.getInstance().getUserId() > 0) {
            RenvirenApp.syncBookmark();
        }
        //登录IM
        initIM();
        setResult(Activity.RESULT_OK);
        onExit();
    }

    //登录IM
    public void initIM() {
        String userName = String.valueOf(UserManager.getInstance().getUserId());
        loginIM(userName);
    }

    //登录IM
    public final void loginIM(String userName) {
        //转换为IM用户名
        userName = ImAccountUtils.toUserName(userName);

        // A non-null current user means an IM session already exists, so no second login is
        // started.
        if (JMessageClient.getMyInfo() != null) {
            return;
        }

        // userName is reassigned above, so the callback needs this separate, effectively final
        // copy.
        String finalUserName = userName;
        JMessageClient.login(userName, userName, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {
                    //记住用户名
                    ImUserStore.setUserName(finalUserName);
                    //记住IM用户头像
                    UserInfo userInfo = JMessageClient.getMyInfo();
                    // A local avatar file is preferred; without one, the portrait URL from the
                    // app's own user profile is stored.
                    File avatarFile = userInfo.getAvatarFile();
                    if (avatarFile != null) {
                        ImUserStore.setAvatar(avatarFile.getAbsolutePath());
                    } else {
                        ImUserStore.setAvatar(UserManager.getInstance().getUserInfo().getPortraitUrl());
                    }
                    userInfo.getUserName();
                    ImUserStore.setAppKey(userInfo.getAppKey());
                    ToastUtils.showLong("JIGUANG-IM:登陆成功");
                } else {
                    ToastUtils.showLong("JIGUANG-IM:登陆失败" + responseMessage);
                    // Registration is triggered only by the server message text "user not exist"
                    // and only while the static flag allows it.
                    if (autoRegisterEnabled && responseMessage.contains("user not exist")) {
                        registerIM(finalUserName);
                        autoRegisterEnabled = false;
                    }
                }
            }
        });
    }

    //注册IM
    public final void registerIM(String userName) {

        RegisterOptionalUserInfo info = new RegisterOptionalUserInfo();

        com.xy51.libcommon.bean.user.AppUser userInfo = UserManager.getInstance().getUserInfo();

        info.setNickname(userInfo.getNickname());
        // Gender is chosen from getAge(): 0 sets male, 1 sets female, and any other value leaves
        // it unset.
        if (userInfo.getAge() == 0) {
            info.setGender(UserInfo.Gender.male);
        }
        if (userInfo.getAge() == 1) {
            info.setGender(UserInfo.Gender.female);
        }
        info.setAddress(userInfo.getProvince());
        info.setAddress(userInfo.getProvince());

        JMessageClient.register(userName, userName, info, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {
                    // The saved password is the user name, matching the credentials loginIM passes
                    // to JMessageClient.login.
                    ImUserStore.setRegisteredUserName(userName);
                    ImUserStore.setRegisteredPassword(userName);
                    ToastUtils.showLong("JIGUANG-IM:注册成功");
                    // After registering, login is retried; because the flag is already false, a
                    // further "user not exist" reply will not register again.
                    loginIM(userName);
                } else {
                    ImErrorHandler.handleErrorCode(RenvirenApp.getApp(), responseCode, false);
                }
            }
        });
    }

    @Override
    public void startFragment(BaseFragment page) {
        start(page);
    }

    @Override
    public void onTabSelect(int position, int itemId) {
        TabCallbacks.handleTabSelect(this, position, itemId);
    }
}
