/*
 * Retrofit endpoints that send their arguments as URL query parameters on POST requests and return
 * LiveData of Result. This requires a call adapter for that return type on the Retrofit instance.
 */
package app.net.result;

import androidx.lifecycle.LiveData;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.LoginData;
import com.xy51.libcommon.pkg.LoginDataV2;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService2 {

    @POST("user/login")
    LiveData<Result<LoginData>> loginUser(@QueryMap Map<String, Object> params);

    @POST("login")
    LiveData<Result<BaseResult<LoginDataV2>>> loginV2(@QueryMap Map<String, Object> params);

    @POST("sendMessage")
    LiveData<Result<BaseResult<Object>>> sendMessage(@QueryMap Map<String, Object> params);

}
