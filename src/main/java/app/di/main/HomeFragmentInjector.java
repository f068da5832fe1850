/*
 * Wires four fragments into fields of a HomeFragment, one field per method: creationFragment,
 * waterfallVideoFragment, novelFragment and choiceFragment. Each method only assigns its own
 * field, so they can run in any order and each can be called on its own.
 */
package app.di.main;

import com.renviren.ui.fragment.main.home.HomeCreationFragment;
import com.renviren.ui.fragment.main.home.HomeNovelFragment;
import com.renviren.ui.v2.home.HomeChoiceFragment;
import com.renviren.ui.v2.home.HomeCircleWaterfallVideoFragment;
import com.renviren.ui.v2.main.HomeFragment;

public final class HomeFragmentInjector {
    public static void injectCreationFragment(HomeFragment instance, HomeCreationFragment creationFragment) {
        instance.creationFragment = creationFragment;
    }

    public static void injectWaterfallVideoFragment(HomeFragment instance, HomeCircleWaterfallVideoFragment waterfallVideoFragment) {
        instance.waterfallVideoFragment = waterfallVideoFragment;
    }

    public static void injectNovelFragment(HomeFragment instance, HomeNovelFragment novelFragment) {
        instance.novelFragment = novelFragment;
    }

    /**
     * A null argument is stored as is; nothing here rejects it.
     */
    public static void injectChoiceFragment(HomeFragment instance, HomeChoiceFragment choiceFragment) {
        instance.choiceFragment = choiceFragment;
    }

}
