/* Stand-in for the skeleton-screen library (libs.skeleton.core), written from the app's callers: show() puts a placeholder layout in the target view's place, hide() puts the target back. */
package libs.skeleton.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class SkeletonScreen {
    private final View target;
    private final int layoutRes, duration;
    private View skeleton;

    SkeletonScreen(Builder b) {
        target = b.view;
        layoutRes = b.layoutRes;
        duration = b.duration;
    }

    /** Shows the placeholder; with shimmer it pulses while it shows. Does nothing if it already shows. */
    public void show(boolean shimmer) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null || skeleton != null || layoutRes == 0) return;
        skeleton = LayoutInflater.from(target.getContext()).inflate(layoutRes, parent, false);
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        parent.addView(skeleton, index, target.getLayoutParams());
        if (shimmer) {
            AlphaAnimation pulse = new AlphaAnimation(1f, 0.4f);
            pulse.setDuration(duration);
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setRepeatCount(Animation.INFINITE);
            skeleton.startAnimation(pulse);
        }
    }

    public void hide() {
        if (skeleton == null) return;
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        skeleton.clearAnimation();
        if (parent != null) {
            int index = parent.indexOfChild(skeleton);
            parent.removeView(skeleton);
            parent.addView(target, index, skeleton.getLayoutParams());
        }
        skeleton = null;
    }

    public static class Builder {
        final View view;
        int layoutRes, duration = 1000;

        Builder(View view) { this.view = view; }

        public Builder layout(int layoutRes) { this.layoutRes = layoutRes; return this; }

        public Builder duration(int duration) { this.duration = duration; return this; }

        /** The shimmer here is a plain fade: its colour and angle are not kept. */
        public Builder shimmerColor(int colorRes) { return this; }

        public Builder angle(int angle) { return this; }

        public SkeletonScreen show(boolean shimmer) {
            SkeletonScreen screen = new SkeletonScreen(this);
            screen.show(shimmer);
            return screen;
        }
    }
}
