package app.di.home;

import com.renviren.ui.v2.home.HomeChoiceFragment;

import j.b.d_2;

public final class HomeChoiceFragmentFactory implements d_2<HomeChoiceFragment> {
    /**
     * Returns a new fragment on every call; nothing is cached.
     */
    public static HomeChoiceFragment create() {
        return new HomeChoiceFragment();
    }
}
