/*
 * Exposes three account endpoints of ApiService2 as LiveData of Resource. Each method builds a
 * fresh anonymous NetworkBoundResource on appExecutors that always fetches, returns the inherited
 * getCache from loadFromDb, forwards the caller's params map to one userService method, and stores
 * nothing in saveCallResult. login differs from the others because its Resource carries LoginData
 * directly rather than inside a BaseResult wrapper.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.net.result.ApiService2;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import app.core.common.AppExecutors;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.LoginData;
import com.xy51.libcommon.pkg.LoginDataV2;
import com.xy51.librepository.api.Resource;

import java.util.Map;

public class UserRepository {


    public AppExecutors appExecutors;
    /**
     * Read inside each createCall, so the service present when the request is created is the one
     * used.
     */
    public ApiService2 userService;

    public UserRepository(AppExecutors appExecutors, ApiService2 userService){
        this.userService=userService;
        this.appExecutors=appExecutors;
    }

    /**
     * 获取验证码，发送信息
     */
    public LiveData<Resource<BaseResult<Object>>> submit(Map<String, Object> params) {
        // Sends params to sendMessage. The Object payload means callers can check only the
        // BaseResult and Resource wrappers, not response fields.
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(appExecutors) {
            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                return true;// 返回true表示从网络获取数据
            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                return userService.sendMessage(params);
            }

            @Override
            public void saveCallResult(BaseResult<Object> item) {
            }
        }.getResult();
    }

    /**
     * 登录注册接口
     */
    public LiveData<Resource<BaseResult<LoginDataV2>>> loginV2(Map<String, Object> params){
        // Sends params to loginV2 and returns its LoginDataV2. As with the other methods here,
        // nothing is saved, so a later call cannot reuse this result.
        return new NetworkBoundResource<BaseResult<LoginDataV2>, BaseResult<LoginDataV2>>(appExecutors){
            @Override
            public boolean shouldFetch(BaseResult<LoginDataV2> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<LoginDataV2>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<LoginDataV2>>> createCall() {
                return userService.loginV2(params);
            }

            @Override
            public void saveCallResult(BaseResult<LoginDataV2> item) {

            }
        }.getResult();
    }

    /**
     * 登录
     */
    public LiveData<Resource<LoginData>> login(Map<String, Object> params) {
        // Calls loginUser with the caller's map, which is captured by reference. Unlike submit and
        // loginV2, the result type skips BaseResult.
        return new NetworkBoundResource<LoginData, LoginData>(appExecutors) {
            @Override
            public boolean shouldFetch(LoginData data) {
                return true;// 返回true表示从网络获取数据
            }

            @Override
            public LiveData<LoginData> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<LoginData>> createCall() {
                return userService.loginUser(params);
            }

            // Empty: the login result goes only to observers of the returned LiveData.
            @Override
            public void saveCallResult(LoginData item) {
            }
        }.getResult();
    }

}
