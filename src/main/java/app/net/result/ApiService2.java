package app.net.result;

import androidx.lifecycle.LiveData;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.LoginData;
import com.xy51.libcommon.pkg.LoginDataV2;

import java.util.Map;

import r.z.d_2;
import r.z.r_2;

/**
 * Each call returns LiveData of Result, the type createCall must supply to NetworkBoundResource.
 */
public interface ApiService2 {

    @d_2("user/login")
    LiveData<Result<LoginData>> loginUser(@r_2 Map<String, Object> params);

    @d_2("login")
    LiveData<Result<BaseResult<LoginDataV2>>> loginV2(@r_2 Map<String, Object> params);

    @d_2("sendMessage")
    LiveData<Result<BaseResult<Object>>> sendMessage(@r_2 Map<String, Object> params);

}
