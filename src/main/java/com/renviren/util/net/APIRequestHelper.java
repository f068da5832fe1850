/*
 * Builds request URLs and parameter maps for a few server endpoints and passes them to HttpUtils.
 * Most calls attach the shared header map from getHeads, which holds user identity and device
 * details. Callers pass an OkHttp Callback, or null to fall back on defaultCallback. One shared
 * instance is reached through getInstance.
 */
package com.renviren.util.net;

import androidx.annotation.Keep;

import com.renviren.RenvirenApp;
import com.renviren.module.login.UserTokenManager;

import app.common.util.DeviceUtils;
import app.http.HttpUtils;
import app.ui.misc.DraftStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

@Keep
public class APIRequestHelper {

    /**
     * Used whenever a caller passes null. It ignores failures and closes a successful response,
     * which releases the OkHttp body and connection.
     */
    public Callback defaultCallback = new Callback()
    {

        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            response.close();
        }
    };

    public void getAllPlate(Callback callback){
        Map<String,Object> heads=getHeads();
        String url = common.app.net.api.ApiConfig.getBaseUrl() + "api/subject/getAllPlate";
        // The body is an empty map, so the server learns who is asking only from the userId and
        // token headers.
        HttpUtils.postAsync(url, new HashMap<>(), heads, callback == null?defaultCallback:callback);
    }

    public void startRequestAddIntegral(int type,int book_id,Callback callback){
        HashMap<String, Object> param = new HashMap<>();
        param.put("type",type);
        param.put("userId",getUserId());
        // A negative book_id such as -1 leaves bargainId out, while zero and above are sent.
        if(book_id>-1){
            param.put("bargainId",book_id);
        }
        String url = common.app.net.api.ApiConfig.getBaseUrl() + "api/user/userBehavior";
        HttpUtils.postAsync(url, param, getHeads(), callback == null?defaultCallback:callback);
    }

    public void doFormPostAsync(String url, Map<String, Object> params, Callback callback){
        HttpUtils.postAsync(url, params, getHeads(), callback == null?defaultCallback:callback);

    }

    public void clickFollow(Callback callback){
        Map<String,Object> heads=getHeads();
        HashMap<String, Object> param = new HashMap<>();
        String url = common.app.net.api.ApiConfig.getBaseUrl() + "api/user/userClickFocus";
        HttpUtils.postAsync(url, param, heads, callback == null?defaultCallback:callback);
    }

    public long getUserId(){
        return UserTokenManager.getInstance().getId();
    }

    public void getJson(String url, Callback callback){
        // Unlike the other requests, this GET does not attach the getHeads map.
        HttpUtils.getAsync(url, callback == null?defaultCallback:callback);
    }

    public String splashConfig(){
        Map<String,Object> heads=getHeads();
        String url = common.app.net.api.ApiConfig.getBaseUrl() + "api/advertisement/getAdvertiserStatusNew";
        // Returns the response as a String instead of reporting through a callback.
        return HttpUtils.postWithHeaders(url, new HashMap<>(), heads);
    }

    public Map<String, Object> getHeads() {
        // The map is rebuilt on every call, so each request reads the current login, network and
        // location at send time.
        Map<String, Object> heads = new HashMap<>();
        long userId = UserTokenManager.getInstance().getId();
        // A negative id such as -1 leaves the userId header out, but the token entry is put either
        // way.
        if (userId > -1) heads.put("userId", userId);
        heads.put("token", UserTokenManager.getInstance().getLoginToken());
        heads.put("versionCode", DeviceUtils.getVersionCode(RenvirenApp.getApp()));
        heads.put("phoneModel", DeviceUtils.getPhoneModel());
        heads.put("phoneBrand", DeviceUtils.getPhoneBrand());
        heads.put("phoneProduct", DeviceUtils.getPhoneProduct());
        heads.put("systemVersion", DeviceUtils.getSystemVersion());
        heads.put("networkType", DeviceUtils.getNetworkType(RenvirenApp.getApp()));
        heads.put("location", DraftStore.getLocation(true));
        return heads;
    }

    public static class InstanceHolder{
        /**
         * Created once, when getInstance first touches this holder class. JVM class initialization
         * keeps it to a single instance even when the first calls are concurrent.
         */
        public static final APIRequestHelper instance = new APIRequestHelper();
    }

    public APIRequestHelper(){}

    public static APIRequestHelper getInstance() {
        return InstanceHolder.instance;
    }

}
