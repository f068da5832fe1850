/*
 * Gives Gson the full generic type BaseResult<AdBean> by subclassing TypeToken, and also keeps a
 * reference to the MainFragment it was built with.
 */
package app.inject;

import com.google.gson.reflect.TypeToken;
import com.renviren.ui.MainFragment;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.AdBean;

/**
 * 用于 Gson 解析 {@code BaseResult<AdBean>} 的类型令牌，持有所属的 MainFragment。
 */
public class AdResultTypeToken extends TypeToken<BaseResult<AdBean>> {
    public final MainFragment fragment;

    public AdResultTypeToken(MainFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
