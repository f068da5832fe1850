/*
 * Default token-invalid handling for a BaseHttpObserver: it asks UserTokenManager to fetch the
 * user, then posts null on the token_invalid LiveDataBus channel.
 */
package app.listener;

import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.listener.BaseHttpObserver;

import app.common.base.event.bus.LiveDataBus;

public final class BaseHttpObserverDefaults {
    public static void $default$onTokenInvalid(BaseHttpObserver _this) {
        UserTokenManager.getInstance().fetchUser();
        LiveDataBus.get().with("token_invalid").postValue(null);
    }
}
