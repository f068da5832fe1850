package app.common.ui.listener;

import android.view.View;

/** Picks the view that gets focus next from focused in direction (a View.FOCUS_* value). */
public interface OnFocusSearchListener {
    View onFocusSearch(View focused, int direction);
}
