/*
 * Dagger factory for HomeFragment: get() forwards to create(), which constructs a new HomeFragment
 * on every call.
 */
package app.di.main;

import com.renviren.ui.v2.main.HomeFragment;

import dagger.internal.Factory;

public final class HomeFragmentFactory implements Factory<HomeFragment> {
    public static HomeFragment create() {
        return new HomeFragment();
    }

    @Override
    public HomeFragment get() {
        return create();
    }
}
