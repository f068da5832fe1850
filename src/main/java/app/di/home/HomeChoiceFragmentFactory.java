/*
 * Supplies HomeChoiceFragment instances through Dagger's Factory interface, with no caching
 * between calls.
 */
package app.di.home;

import com.renviren.ui.v2.home.HomeChoiceFragment;

import dagger.internal.Factory;

public final class HomeChoiceFragmentFactory implements Factory<HomeChoiceFragment> {
    public static HomeChoiceFragment create() {
        return new HomeChoiceFragment();
    }

    @Override
    public HomeChoiceFragment get() {
        // Delegates to create(), so each get() returns a new fragment.
        return create();
    }
}
