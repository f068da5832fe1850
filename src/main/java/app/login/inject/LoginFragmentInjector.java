/*
 * Field-injection helpers for LoginFragment. One sets its view-model factory, and the other three
 * set the phone, LoginYFragment and WeChat child fragments it holds. Each is a single assignment,
 * so they can run in any order, and a later call overwrites an earlier value.
 */
package app.login.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.login.LoginFragment;
import com.renviren.ui.login.LoginPhoneFragment;
import com.renviren.ui.login.LoginWeChatFragment;
import com.renviren.ui.login.LoginYFragment;

public final class LoginFragmentInjector {
    public static void injectViewModelFactory(LoginFragment loginFragment, ViewModelProvider.Factory factory) {
        loginFragment.viewModelFactory = factory;
    }

    public static void injectPhoneFragment(LoginFragment loginFragment, LoginPhoneFragment loginPhoneFragment) {
        loginFragment.phoneFragment = loginPhoneFragment;
    }

    public static void injectYFragment(LoginFragment loginFragment, LoginYFragment loginYFragment) {
        loginFragment.yFragment = loginYFragment;
    }

    public static void injectWeChatFragment(LoginFragment loginFragment, LoginWeChatFragment loginWeChatFragment) {
        loginFragment.weChatFragment = loginWeChatFragment;
    }
}
