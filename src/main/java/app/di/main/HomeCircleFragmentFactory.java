/*
 * Creates HomeCircleFragment objects for Dagger; each get() call goes through the static create()
 * and returns a brand-new fragment.
 */
package app.di.main;

import com.renviren.ui.v2.main.HomeCircleFragment;

import dagger.internal.Factory;

public final class HomeCircleFragmentFactory implements Factory<HomeCircleFragment> {
    public static HomeCircleFragment create() {
        return new HomeCircleFragment();
    }

    @Override
    public HomeCircleFragment get() {
        return create();
    }
}
