/*
 * Turns login-screen calls into repository requests through LiveData triggers. Each public request
 * method builds a fresh parameter map and sets it on a trigger. A switchMap over that trigger
 * hands the map to the LoginRepository field and exposes the repository's LiveData as the result.
 * SMS-code requests have their own trigger, while password login and SMS-code login share one
 * trigger and one result stream. The repository field must be assigned before a trigger value
 * reaches an observed result.
 */
package com.xy51.librepository.viewModel.login;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.pkg.LoginData;
import com.xy51.librepository.api.Resource;

import lib.core.data.repository.LoginRepository;

import java.util.HashMap;
import java.util.Map;

public class LoginViewModel extends BaseViewModel {

    public MutableLiveData<Map<String, Object>> smsCodeTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<Object>>> smsCodeResult;
    {
        // switchMap calls the repository only while smsCodeResult has an active observer. Each new
        // trigger value drops the previous repository LiveData, so results of an earlier request
        // stop arriving once a newer one is set.
        smsCodeResult = Transformations.switchMap(smsCodeTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Object>>>>() {
            @Override
            public LiveData<Resource<BaseResult<Object>>> apply(Map<String, Object> input) {
                return loginRepository.requestSmsCode(input);
            }
        });
    }
    public LiveData<Resource<BaseResult<Object>>> getSmsCodeResult() {
        return smsCodeResult;
    }

    /**
     * Read lazily inside the switchMap functions, so it may be set after construction but must be
     * non-null before the first trigger value reaches an observed result.
     */
    public LoginRepository loginRepository;

    public MutableLiveData<Map<String, Object>> loginTrigger = new MutableLiveData<>();
    public LiveData<Resource<LoginData>> loginResult;
    {
        loginResult = Transformations.switchMap(loginTrigger, new Function<Map<String, Object>, LiveData<Resource<LoginData>>>() {
            @Override
            public LiveData<Resource<LoginData>> apply(Map<String, Object> input) {
                return loginRepository.login(input);
            }
        });
    }
    public LiveData<Resource<LoginData>> getLoginResult() {
        return loginResult;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Detaches the observers this owner registered on the two result streams; observers from
        // other owners stay registered.
        smsCodeResult.removeObservers(owner);
        loginResult.removeObservers(owner);
    }

    /**
     * 获取登录验证码
     * @param phone
     */
    public void requestSmsCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("appName", "yjcy");
        params.put("sendType", "login");
        params.put("phone", phone);
        // setValue must run on the main thread, and the map reaches the repository only once
        // smsCodeResult is actively observed.
        smsCodeTrigger.setValue(params);
    }

    /**
     * 密码登录接口
     * @param userName
     * @param pwd
     */
    public void loginWithPassword(String userName, String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);
        params.put("pwd", pwd);
        // "U" marks password mode; the SMS variant below sends "M" plus appName and code instead
        // of pwd.
        params.put("loginType", "U");
        params.put("operaType", "1");
        loginTrigger.setValue(params);
    }

    /**
     * 验证码登录
     * @param userName
     * @param code
     */
    public void loginWithSmsCode(String userName, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);
        params.put("loginType", "M");
        params.put("appName", "yjcy");
        params.put("operaType", "1");
        params.put("code", code);
        // Shares loginTrigger with password login, so both modes report through loginResult, and a
        // call here replaces any login request still pending from the other mode.
        loginTrigger.setValue(params);
    }

}
