package app.di.main;

import com.renviren.ui.v2.main.HomeFragment;

import j.b.d_2;

public final class HomeFragmentFactory implements d_2<HomeFragment> {
    /**
     * Returns a new fragment on every call; nothing is cached.
     */
    public static HomeFragment create() {
        return new HomeFragment();
    }
}
