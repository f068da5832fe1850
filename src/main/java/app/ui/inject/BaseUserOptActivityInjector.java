/*
 * Static setter that writes a ViewModelProvider.Factory into the viewModelFactory field of a
 * BaseUserOptActivity instance.
 */
package app.ui.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.base.BaseUserOptActivity;

public final class BaseUserOptActivityInjector {
    public static void setViewModelFactory(BaseUserOptActivity baseUserOptActivity, ViewModelProvider.Factory factory) {
        baseUserOptActivity.viewModelFactory = factory;
    }
}
