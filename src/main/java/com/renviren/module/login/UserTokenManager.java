/*
 * Keeps the app's login state in LiveData and drives it from the token. Posting a token to
 * tokenLiveData runs onTokenChanged, which posts LOADING and asks the server for the user behind
 * that token. The reply leads to SUCCESS with a posted user, to HAS_TOKEN with no user, or to
 * clearing the token. Every posted user, null included, reaches dealIM, which logs the chat
 * account in or logs JMessage out. Values are set with postValue, so a getter called right after
 * an update may still return the old value.
 */
package com.renviren.module.login;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.lifecycle.MutableLiveData;

import cn.jpush.im.android.api.JMessageClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renviren.AppConstant;
import com.renviren.util.net.APIRequestHelper;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.user.AppUser;

import app.base.log.ExceptionLogger;
import app.module.core.UserCallback;
import app.prefs.LoginTokenStore;
import app.chat.ChatAccountManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 来维护有关用户登录, 初始化的状态
 * 包括聊天SDK用户初始化, app用户的登录
 */

@Keep
public class UserTokenManager implements AppConstant {

    /**
     * Created lazily by getInstance. It is volatile so the double-checked lock publishes a fully
     * built object.
     */
    public static volatile UserTokenManager instance;

    /**
     * 进行所有状态的维护, 只是一个Token, 一关注用户登录信息, 二关注是否需要登录
     */
    public final MutableLiveData<String> tokenLiveData = new MutableLiveData<>();
    /**
     * Holds the logged-in user, where null means none. Each change is forwarded to the chat login
     * through onUserChanged.
     */
    public final MutableLiveData<AppUser> userLiveData = new MutableLiveData<>();
    /**
     * Token再更新后, 会自动进行登录流程
     */
    public final MutableLiveData<LoginStatus> loginStatusLiveData = new MutableLiveData<>();

    /**
     * Carries no data. A fresh Object is posted on every notifyActiveChanged call, so observers
     * fire each time.
     */
    public final MutableLiveData<Object> activeLiveData = new MutableLiveData<>();


    public UserTokenManager() {
        init();
    }

    /**
     * 进行IM初始化逻辑处理
     */
    private void dealIM(AppUser appUser) {
        // A null user (no token, or a cleared token) logs out of JMessage. Otherwise the chat
        // account logs in with AppUser.getId.
        if (appUser == null) {
            JMessageClient.logout();
        } else {
            long userId  = appUser.getId();
            ChatAccountManager.getInstance().loginUserById(userId);
        }
    }

    public static UserTokenManager getInstance() {
        if (instance == null) {
            synchronized (UserTokenManager.class) {
                if (instance == null) {
                    instance = new UserTokenManager();
                }
            }
        }
        return instance;
    }


    /**
     * 开始初始化整个用户信息
     */
    private void init() {
        // LiveData's observeForever must run on the main thread, so the first getInstance call has
        // to happen there. These observers are never removed.
        loginStatusLiveData.postValue(LoginStatus.NO_TOKEN);
        tokenLiveData.observeForever(s -> onTokenChanged(s));
        userLiveData.observeForever(user -> onUserChanged(user));
    }

    private void onTokenChanged(String token) {
        // An empty or null token posts NO_TOKEN and a null user, and that null user logs out of
        // chat.
        if (TextUtils.isEmpty(token)) {
            loginStatusLiveData.postValue(LoginStatus.NO_TOKEN);
            userLiveData.postValue(null);
            return;
        }
        loginStatusLiveData.postValue(LoginStatus.LOADING);
        requestLogin(token, (hasError, appUser) -> {
            // Only server status 7 sets hasError. updateToken(null) then wipes the stored token
            // and re-enters this method with null.
            if (hasError) {
                updateToken(null);
                return;
            }
            // A network failure, an empty or unparsable body, or a reply without data all end
            // here. The token is kept, so fetchUser can retry later.
            if (appUser == null) {
                loginStatusLiveData.postValue(LoginStatus.HAS_TOKEN);
                return;
            }
            // The user is posted before SUCCESS, and the user observer is what triggers the chat
            // login.
            userLiveData.postValue(appUser);
            loginStatusLiveData.postValue(LoginStatus.SUCCESS);
        });

    }

    private void onUserChanged(AppUser appUser) {
        dealIM(appUser);
    }

    /**
     * 请求用户登录逻辑
     */
    private void requestLogin(String token, final UserCallback<AppUser> callback) {
        // Sends the token as a form field to the getUserByToken endpoint. The callback's first
        // argument is true only when the reply status is 7.
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);

        APIRequestHelper.getInstance().doFormPostAsync(common.app.net.api.ApiConfig.getBaseUrl() + "app/user/getUserByToken", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResult(false, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An empty or unparsable body gives a null result, which is reported the same way
                // as a network failure.
                BaseResult<AppUser> baseResult = parseResponse(response.body().string());
                if (baseResult == null) {
                    callback.onResult(false, null);
                }else {
                    // 状态码 7 表示 Token 无效, 需清除
                    callback.onResult(7 == baseResult.getStatus(), baseResult.getData());
                }
            }

            // Any Gson exception is logged and turned into null instead of propagating. The
            // TypeToken keeps the generic type, so getData yields an AppUser.
            private BaseResult<AppUser> parseResponse(String response) {
                BaseResult<AppUser> baseResult = null;
                try {
                    if (TextUtils.isEmpty(response)) {
                        return null;
                    }
                    Type type = new TypeToken<BaseResult<AppUser>>() {
                    }.getType();
                    Gson gson = new Gson();
                    baseResult = gson.fromJson(response, type);
                } catch (Exception e) {
                    ExceptionLogger.log(e);
                }
                return baseResult;
            }
        });
    }

    /**
     * 重新获取用户信息
     */
    public void fetchUser(){
        // Re-posting the current token, even unchanged, fires the token observer again and repeats
        // the whole login request.
        String token = tokenLiveData.getValue();
        tokenLiveData.postValue(token);
    }

    /**
     * 获取登录Token
     */
    public String getLoginToken() {
        // Returns the last delivered value, so a token posted moments ago may not be visible yet.
        return tokenLiveData.getValue();
    }

    public boolean hasToken() {
        String token = getLoginToken();
        return !TextUtils.isEmpty(token);
    }

    /**
     * 从缓存中获取用户登录Token
     */
    public void loginFromCacheToken() {
        // Reads the persisted token and posts it, which starts the login flow without writing
        // storage again.
        String token = LoginTokenStore.getLoginToken();
        tokenLiveData.postValue(token);
    }

    /**
     * 是否需要用户信息
     */
    public boolean needUser() {
        AppUser appUser = getUser();
        return appUser == null;
    }

    /**
     * 更新Token
     */
    public void updateToken(String  token) {
        // Persists the token before posting it, so a null token also erases the stored one.
        LoginTokenStore.saveLoginToken(token);
        tokenLiveData.postValue(token);
    }

    /**
     * 更新User
     */
    public void updateUser(AppUser appUser ) {
        userLiveData.postValue(appUser);
    }

    /**
     * 获取用户信息
     */
    public AppUser getUser() {
        return userLiveData.getValue();
    }

    public long getId() {
        AppUser user = getUser();
        // Without a user, getId returns -1, getUserId returns null, and the nickname and portrait
        // getters return an empty string.
        if (user == null) return -1;
        return user.getId();
    }

    public String getUserId() {
        AppUser user = getUser();
        if (user == null) return null;
        return user.getUserId();
    }

    public String getUserNickName() {
        AppUser user = getUser();
        if (user == null) return "";
        return user.getNickname();
    }

    public String getUserPortraitUrl() {
        AppUser user = getUser();
        if (user == null) return "";
        return user.getPortraitUrl();
    }

    public void notifyActiveChanged() {
        activeLiveData.postValue(new Object());
    }


}
