/*
 * Dagger factory that produces a new LoginFragment on each get, through a static method that can
 * also be called without an instance.
 */
package app.login.inject;

import com.renviren.ui.login.LoginFragment;

import dagger.internal.Factory;

public final class LoginFragmentFactory implements Factory<LoginFragment> {
    @Override
    public LoginFragment get() {
        return createLoginFragment();
    }

    public static LoginFragment createLoginFragment() {
        return new LoginFragment();
    }
}
