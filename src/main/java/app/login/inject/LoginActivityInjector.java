/*
 * Injects a LoginFragment into LoginActivity by setting the activity's loginFragment field to the
 * given instance.
 */
package app.login.inject;

import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.login.LoginFragment;

public final class LoginActivityInjector {
    public static void injectLoginFragment(LoginActivity loginActivity, LoginFragment loginFragment) {
        loginActivity.loginFragment = loginFragment;
    }
}
