/*
 * Fluent helper that rewires vertical edge constraints of views inside a ConstraintLayout.
 * getConnector lazily creates one Connector per builder. Each call also copies the layout's
 * current constraints into the working set, so a chain of connect calls starts from what is on
 * screen. apply writes the working set back to the layout. initialConstraints holds a copy taken
 * once, at construction.
 */
package app.ui.misc;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class ConstraintBuilder {
    public ConstraintLayout layout;
    public ConstraintSet constraints = new ConstraintSet();
    /**
     * Filled by the constructor and not written again by the code here.
     */
    public ConstraintSet initialConstraints = new ConstraintSet();

    public Connector connector;

    public ConstraintBuilder(ConstraintLayout layout) {
        this.layout = layout;
        this.initialConstraints.clone(this.layout);
    }

    public static ConstraintSet getConstraints(ConstraintBuilder b) {
        return b.constraints;
    }

    public static ConstraintLayout getLayout(ConstraintBuilder b) {
        return b.layout;
    }

    public Connector getConnector() {
        // The lock is the Connector class itself, so every builder shares one lock while creating
        // its own connector.
        synchronized (Connector.class) {
            if (connector == null) {
                connector = new Connector();
            }
        }
        // 每次调用前重置一下
        this.constraints.clone(this.layout);
        return connector;
    }

    public class Connector {

        public Connector connectBottomToBottom(@IdRes int startId, @IdRes int endId) {
            // Each connect edits only the working set and returns this, so calls chain, for
            // example getConnector().connectTopToBottom(a, b).connectBottomToBottom(c, d).apply().
            ConstraintBuilder.getConstraints(ConstraintBuilder.this).connect(startId, ConstraintSet.BOTTOM, endId, ConstraintSet.BOTTOM);
            return this;
        }

        public Connector connectBottomToTop(@IdRes int startId, @IdRes int endId) {
            ConstraintBuilder.getConstraints(ConstraintBuilder.this).connect(startId, ConstraintSet.BOTTOM, endId, ConstraintSet.TOP);
            return this;
        }

        public Connector connectTopToBottom(@IdRes int startId, @IdRes int endId) {
            ConstraintBuilder.getConstraints(ConstraintBuilder.this).connect(startId, ConstraintSet.TOP, endId, ConstraintSet.BOTTOM);
            return this;
        }

        public Connector connectTopToTop(@IdRes int startId, @IdRes int endId) {
            ConstraintBuilder.getConstraints(ConstraintBuilder.this).connect(startId, ConstraintSet.TOP, endId, ConstraintSet.TOP);
            return this;
        }

        public void apply() {
            // Nothing changes on screen until this runs; calling getConnector before apply
            // discards pending connections, because it copies the layout again.
            ConstraintBuilder.getConstraints(ConstraintBuilder.this).applyTo(ConstraintBuilder.getLayout(ConstraintBuilder.this));
        }
    }

}
