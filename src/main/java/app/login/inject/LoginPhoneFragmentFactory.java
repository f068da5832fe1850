/*
 * Creates LoginPhoneFragment instances for Dagger: get delegates to the static creator, which
 * returns a fresh fragment every time.
 */
package app.login.inject;

import com.renviren.ui.login.LoginPhoneFragment;

import dagger.internal.Factory;

public final class LoginPhoneFragmentFactory implements Factory<LoginPhoneFragment> {
    @Override
    public LoginPhoneFragment get() {
        return createLoginPhoneFragment();
    }

    public static LoginPhoneFragment createLoginPhoneFragment() {
        return new LoginPhoneFragment();
    }
}
