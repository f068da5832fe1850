package app.di.main;

import com.renviren.ui.v2.main.MineV2Fragment;

import j.b.d_2;

public final class MineV2FragmentFactory implements d_2<MineV2Fragment> {
    /**
     * Returns a new fragment on every call; nothing is cached.
     */
    public static MineV2Fragment create() {
        return new MineV2Fragment();
    }
}
