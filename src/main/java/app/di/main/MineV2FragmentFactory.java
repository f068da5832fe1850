/*
 * Dagger Factory for MineV2Fragment whose get() delegates to the static create(), so each request
 * builds a separate new fragment.
 */
package app.di.main;

import com.renviren.ui.v2.main.MineV2Fragment;

import dagger.internal.Factory;

public final class MineV2FragmentFactory implements Factory<MineV2Fragment> {
    public static MineV2Fragment create() {
        return new MineV2Fragment();
    }

    @Override
    public MineV2Fragment get() {
        return create();
    }
}
