/*
 * Supplies HomeCircleWaterfallVideoFragment instances through Dagger's Factory interface; get()
 * and the static create() both yield a newly constructed fragment, never a shared one.
 */
package app.di.home;

import com.renviren.ui.v2.home.HomeCircleWaterfallVideoFragment;

import dagger.internal.Factory;

public final class HomeCircleWaterfallVideoFragmentFactory implements Factory<HomeCircleWaterfallVideoFragment> {
    public static HomeCircleWaterfallVideoFragment create() {
        return new HomeCircleWaterfallVideoFragment();
    }

    @Override
    public HomeCircleWaterfallVideoFragment get() {
        return create();
    }
}
