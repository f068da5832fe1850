/*
 * Static setters that write injected values straight into MainFragment fields: one ViewModel
 * factory and four child fragments. Each call replaces the field's current value, so those fields
 * must stay reachable from this package.
 */
package app.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.MainFragment;
import com.renviren.ui.fragment.main.home.HomeCreationFragment;
import com.renviren.ui.v2.main.HomeCircleFragment;
import com.renviren.ui.v2.main.HomeFragment;
import com.renviren.ui.v2.main.MineV2Fragment;

/**
 * MainFragment 的成员注入方法。
 */
public final class MainFragmentInjector {
    public static void setViewModelFactory(MainFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void setHomeFragment(MainFragment fragment, HomeFragment homeFragment) {
        fragment.homeFragment = homeFragment;
    }

    public static void setHomeCreationFragment(MainFragment fragment, HomeCreationFragment homeCreationFragment) {
        fragment.homeCreationFragment = homeCreationFragment;
    }

    public static void setHomeCircleFragment(MainFragment fragment, HomeCircleFragment homeCircleFragment) {
        fragment.homeCircleFragment = homeCircleFragment;
    }

    /**
     * The MineV2Fragment is stored in the field named mineFragment, not in a field named after its
     * type.
     */
    public static void setMineV2Fragment(MainFragment fragment, MineV2Fragment mineV2Fragment) {
        fragment.mineFragment = mineV2Fragment;
    }
}
