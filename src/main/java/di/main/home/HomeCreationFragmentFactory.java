package di.main.home;

import com.renviren.ui.fragment.main.home.HomeCreationFragment;

import j.b.d_2;

public final class HomeCreationFragmentFactory implements d_2<HomeCreationFragment> {
    /**
     * Returns a fresh fragment on every call; nothing is cached or shared.
     */
    public static HomeCreationFragment newInstance() {
        return new HomeCreationFragment();
    }
}
