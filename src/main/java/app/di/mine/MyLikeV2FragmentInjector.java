/*
 * Injects two fragments into a MyLikeV2Fragment: a CreationListV2Fragment into creationFragment
 * and a CirclePostImageFragment into imageFragment. The two setters touch separate fields, so
 * their call order does not matter.
 */
package app.di.mine;

import com.renviren.ui.v2.creation.CreationListV2Fragment;
import com.renviren.ui.v2.mine.CirclePostImageFragment;
import com.renviren.ui.v2.mine.MyLikeV2Fragment;

public final class MyLikeV2FragmentInjector {
    public static void injectCreationListFragment(MyLikeV2Fragment instance,
                                                  CreationListV2Fragment creationFragment) {
        instance.creationFragment = creationFragment;
    }

    public static void injectCirclePostImageFragment(MyLikeV2Fragment instance,
                                                     CirclePostImageFragment imageFragment) {
        instance.imageFragment = imageFragment;
    }

}
