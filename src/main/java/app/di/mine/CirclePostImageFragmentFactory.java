/*
 * Provides CirclePostImageFragment instances to Dagger; get() and create() both call the
 * no-argument constructor, so no instance is ever reused.
 */
package app.di.mine;

import com.renviren.ui.v2.mine.CirclePostImageFragment;

import dagger.internal.Factory;

public final class CirclePostImageFragmentFactory implements Factory<CirclePostImageFragment> {
    public static CirclePostImageFragment create() {
        return new CirclePostImageFragment();
    }

    @Override
    public CirclePostImageFragment get() {
        return create();
    }
}
