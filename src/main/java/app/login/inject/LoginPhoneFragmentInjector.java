/*
 * Stores the provided ViewModelProvider.Factory into LoginPhoneFragment's viewModelFactory field
 * by direct assignment.
 */
package app.login.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.login.LoginPhoneFragment;

public final class LoginPhoneFragmentInjector {
    public static void injectViewModelFactory(LoginPhoneFragment loginPhoneFragment, ViewModelProvider.Factory factory) {
        loginPhoneFragment.viewModelFactory = factory;
    }
}
