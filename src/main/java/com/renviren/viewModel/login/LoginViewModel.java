/*
 * Builds request maps for sending an SMS code and for three ways of logging in, and turns each map
 * into a repository call through LiveData. Writing a map into smsRequest or loginRequest makes
 * switchMap call the repository and expose its Resource in smsResult or loginResult. Password, SMS
 * and third-party logins therefore all report through the one loginResult.
 */
package com.renviren.viewModel.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.LoginDataV2;
import com.xy51.librepository.api.Resource;

import app.data.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

public class LoginViewModel extends BaseViewModel {

   public UserRepository repository;

   public MutableLiveData<Map<String,Object>> smsRequest = new MutableLiveData<>();

   /**
    * The lambda runs only when smsRequest changes while smsResult is observed, so repository must
    * be assigned before a request is set.
    */
   public LiveData<Resource<BaseResult<Object>>> smsResult = Transformations.switchMap(smsRequest,request -> repository.submit(request));

   public MutableLiveData<Map<String,Object>> passwordLoginRequest = new MutableLiveData<>();

   public MutableLiveData<Map<String,Object>> loginRequest = new MutableLiveData<>();
   public LiveData<Resource<BaseResult<LoginDataV2>>> loginResult = Transformations.switchMap(loginRequest,request -> repository.loginV2(request));

   public LoginViewModel() {
       Transformations.switchMap(passwordLoginRequest,request -> repository.login(request));
   }

   public void requestSmsCode(String phone){
       Map<String,Object> request = new HashMap<>();
       request.put("sendType","login");
       request.put("phone",phone);
       smsRequest.setValue(request);
   }

   public void loginWithPassword(String userNameOrPhone,String password){
       Map<String,Object> request = new HashMap<>();
       request.put("userName",userNameOrPhone);
       request.put("pwd",password);
       // The three login methods differ in loginSign: U here, M for SMS and W for third-party;
       // source is 1 in all of them.
       request.put("loginSign","U");
       request.put("source","1");
       loginRequest.setValue(request);
   }

   public void loginWithSmsCode(String userName,String code){
       Map<String,Object> request = new HashMap<>();
       request.put("userName",userName);
       request.put("code",code);
       request.put("loginSign","M");
       request.put("source","1");
       loginRequest.setValue(request);
   }

   public void loginWithThirdParty(String accessToken,String openId,String unionId) {
       Map<String, Object> request = new HashMap<>();
       request.put("accessToken", accessToken);
       request.put("openId", openId);
       request.put("unionId", unionId);
       request.put("loginSign", "W");
       request.put("source", "1");
       // postValue, unlike the setValue used by the two methods above, may be called from a
       // background thread; the value reaches loginRequest later on the main thread.
       loginRequest.postValue(request);
   }

}
