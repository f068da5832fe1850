/*
 * Holds the static hook that DetailCallback's default onSelected calls; the hook ignores both
 * arguments.
 */
package app.ui.comment.sheet;

public final class DetailCallbackHelper {
    // Intentionally does nothing.
    public static void onEvent(DetailCallback detailCallback, int targetId) {
    }
}
