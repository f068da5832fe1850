/*
 * Signs the current app user in to the JMessage IM service, using the user id passed through
 * StringUtil2.padToFour as both username and password. A successful login stores the account,
 * avatar and app key through ChatUserStore. A login that fails with "user not exist" starts one
 * registration, built from the AppUser held by UserTokenManager, and a successful registration
 * calls login again. The lazily created singleton holds the flag that allows only one automatic
 * registration.
 */
package app.chat;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.renviren.RenvirenApp;
import com.renviren.module.login.UserTokenManager;
import com.xy51.libcommon.bean.user.AppUser;

import app.ui.misc.StringUtil2;

import com.apkfuns.logutils.LogUtils;

import java.io.File;

public class ChatAccountManager {
    /**
     * Cleared after the first auto-registration, so a login that fails again after registering
     * cannot start another register-then-login loop. Because the instance is a singleton, this
     * lasts for the rest of the process.
     */
    private boolean autoRegisterEnabled = true;
    public static volatile ChatAccountManager instance;

    /**
     * Double-checked locking on the volatile field creates at most one instance, even when several
     * threads call this at once.
     */
    public static ChatAccountManager getInstance() {
        if (instance == null) {
            synchronized (ChatAccountManager.class) {
                if (instance == null) {
                    instance = new ChatAccountManager();
                }
            }
        }
        return instance;
    }

    public void loginUserById(long userId) {
        loginUser(String.valueOf(userId));
    }

    private void loginUser(String userName) {
        String username = StringUtil2.padToFour(userName);

        //判断是否登录
        UserInfo myInfo = JMessageClient.getMyInfo();
        // 用户已经登录
        if (myInfo != null) {
            // With an existing session the method stops here: no login is sent and ChatUserStore
            // is not touched.
            return;
        }

        JMessageClient.login(username, username, new BasicCallback() {
            @Override
            public void gotResult(final int responseCode, final String responseMessage) {
                if (responseCode == 0) { // 登录成功
                    ChatUserStore.saveAccount(username);
                    // 记录头像信息
                    UserInfo myInfo = JMessageClient.getMyInfo();

                    File avatarFile = myInfo.getAvatarFile();
                    // Uses the avatar file held by the SDK when there is one. Otherwise it falls
                    // back to the app user's portrait URL, or to an empty string when there is no
                    // app user.
                    if (avatarFile != null) {
                        ChatUserStore.saveAvatar(avatarFile.getAbsolutePath());
                    } else {
                        AppUser user = UserTokenManager.getInstance().getUser();
                        ChatUserStore.saveAvatar(user != null ? user.getPortraitUrl() : "");
                    }
                    myInfo.getUserName();
                    ChatUserStore.saveAppKey(myInfo.getAppKey());

                    LogUtils.d("JIGUANG-IM:登陆成功");
                } else {
                    LogUtils.d("JIGUANG-IM:登陆失败" + responseMessage);

                    // 登录失败，lazy model
                    if (autoRegisterEnabled && responseMessage.contains("user not exist")) {
                        registerUser(username);
                        // registerUser only starts an asynchronous call, or returns early when
                        // there is no AppUser, so this flag is cleared in both cases.
                        autoRegisterEnabled = false;
                    }
                }
            }
        });
    }


    private void registerUser(final String username) {
        final RegisterOptionalUserInfo registerOptionalUserInfo = new RegisterOptionalUserInfo();

        AppUser user = UserTokenManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        registerOptionalUserInfo.setNickname(user.getNickname());
        // Age 0 maps to male and age 1 to female; any other value leaves gender unset.
        if (user.getAge() == 0) {
            registerOptionalUserInfo.setGender(UserInfo.Gender.male);
        }
        if (user.getAge() == 1) {
            registerOptionalUserInfo.setGender(UserInfo.Gender.female);
        }
        registerOptionalUserInfo.setAddress(user.getProvince());
        registerOptionalUserInfo.setAddress(user.getProvince());

        JMessageClient.register(username, username, registerOptionalUserInfo, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                //注册成功，则去登陆操作
                if (responseCode == 0) {
                    ChatUserStore.saveUsername(username);
                    //记录注册成功的用户名
                    ChatUserStore.saveLastRegistered(username);
                    LogUtils.d("JIGUANG-IM:注册成功");
                    // Logs in again with the registered name. The cleared flag stops a second
                    // failure from registering again.
                    loginUser(username);
                } else {
                    // Failures go to ChatErrorHelper with the application context and the response
                    // code.
                    ChatErrorHelper.handleError(RenvirenApp.getApp(), responseCode, false);
                }
            }
        });

    }


}
