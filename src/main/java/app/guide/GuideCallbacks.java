/*
 * Holds a no-op static hook that accepts a GuideListener and ignores it.
 */
package app.guide;

public final class GuideCallbacks {

    public static void emptyCallback(GuideViewUtil.GuideListener listener) {
    }
}
