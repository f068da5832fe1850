package app.di.home;

import com.renviren.ui.v2.home.HomeCircleWaterfallVideoFragment;

import j.b.d_2;

public final class HomeCircleWaterfallVideoFragmentFactory implements d_2<HomeCircleWaterfallVideoFragment> {
    /**
     * Returns a new fragment on every call; nothing is cached.
     */
    public static HomeCircleWaterfallVideoFragment create() {
        return new HomeCircleWaterfallVideoFragment();
    }
}
