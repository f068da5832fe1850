/*
 * Empty default bodies for OnStartFragmentListener's tab-change, indexed start and for-result
 * calls. An implementer that forwards to them, as CircleDetailFragmentListener does, gets no
 * effect from those calls.
 */
package app.listener;

import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.OnStartFragmentListener;

public final class OnStartFragmentListenerDefaults {
    public static void $default$onChangeTab(OnStartFragmentListener _this, int from, int to) {
    }

    public static void $default$startFragment(OnStartFragmentListener _this, BaseFragment fragment, int args) {
    }

    public static void $default$startFragmentForResult(OnStartFragmentListener _this, BaseFragment fragment, int code) {
    }
}
