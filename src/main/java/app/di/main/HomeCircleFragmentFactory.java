package app.di.main;

import com.renviren.ui.v2.main.HomeCircleFragment;

import j.b.d_2;

public final class HomeCircleFragmentFactory implements d_2<HomeCircleFragment> {
    /**
     * Returns a new fragment on every call; nothing is cached.
     */
    public static HomeCircleFragment create() {
        return new HomeCircleFragment();
    }
}
