package app.di.mine;

import com.renviren.ui.v2.mine.CirclePostImageFragment;

import j.b.d_2;

public final class CirclePostImageFragmentFactory implements d_2<CirclePostImageFragment> {
    /**
     * Returns a new fragment on every call; nothing is cached.
     */
    public static CirclePostImageFragment create() {
        return new CirclePostImageFragment();
    }
}
