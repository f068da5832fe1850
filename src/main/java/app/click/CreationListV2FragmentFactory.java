/*
 * Dagger factory whose get returns a brand-new CreationListV2Fragment on every call, through the
 * static createListFragment, which callers can also use directly.
 */
package app.click;

import com.renviren.ui.v2.creation.CreationListV2Fragment;

import dagger.internal.Factory;

public final class CreationListV2FragmentFactory implements Factory<CreationListV2Fragment> {
    @Override
    public CreationListV2Fragment get() {
        return createListFragment();
    }

    public static CreationListV2Fragment createListFragment() {
        return new CreationListV2Fragment();
    }
}
