/*
 * Writes the given view-model factory straight into the activity's viewModelFactory field; a null
 * argument is stored as is.
 */
package app.mine.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.mine.SettingActivity;

public final class SettingActivityInjector {
    public static void injectViewModelFactory(SettingActivity target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
