/*
 * Static setter that writes the Dagger dispatching injector directly into a BaseActivity's
 * injector field.
 */
package app.ui.inject;

import com.renviren.ui.base.BaseActivity;

import dagger.android.DispatchingAndroidInjector;

public final class BaseActivityInjector {
    public static void setAndroidInjector(BaseActivity baseActivity, DispatchingAndroidInjector<Object> object) {
        baseActivity.injector = object;
    }
}
