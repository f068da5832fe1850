/*
 * Dagger Factory for HomeCreationFragment; get forwards to newInstance, so each call constructs a
 * new fragment rather than reusing one.
 */
package di.main.home;

import com.renviren.ui.fragment.main.home.HomeCreationFragment;

import dagger.internal.Factory;

public final class HomeCreationFragmentFactory implements Factory<HomeCreationFragment> {
    public static HomeCreationFragment newInstance() {
        return new HomeCreationFragment();
    }

    @Override
    public HomeCreationFragment get() {
        return newInstance();
    }
}
