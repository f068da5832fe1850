/*
 * Adapts a CircleDetailFragment to the OnStartFragmentListener callback type. Only the
 * single-argument startFragment does any work: it hands the new fragment to the detail fragment's
 * start method. The tab-change, indexed start and for-result calls go to the shared default
 * helpers, whose bodies are empty, so those calls have no effect.
 */
package app.circle.inject;

import app.listener.OnStartFragmentListenerDefaults;

import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.v2.circle.CircleDetailFragment;

public final class CircleDetailFragmentListener implements OnStartFragmentListener {
    /**
     * Captured at construction and never replaced, so every forwarded start goes to this one
     * fragment.
     */
    private final CircleDetailFragment fragment;

    public CircleDetailFragmentListener(CircleDetailFragment circleDetailFragment) {
        this.fragment = circleDetailFragment;
    }

    @Override // com.renviren.ui.listener.OnStartFragmentListener
    public void onChangeTab(int from, int to) {
        OnStartFragmentListenerDefaults.$default$onChangeTab(this, from, to);
    }

    @Override // com.renviren.ui.listener.OnStartFragmentListener
    public final void startFragment(BaseFragment baseFragment) {
        this.fragment.start(baseFragment);
    }

    @Override // com.renviren.ui.listener.OnStartFragmentListener
    public void startFragment(BaseFragment baseFragment, int args) {
        OnStartFragmentListenerDefaults.$default$startFragment(this, baseFragment, args);
    }

    @Override // com.renviren.ui.listener.OnStartFragmentListener
    public void startFragmentForResult(BaseFragment baseFragment, int code) {
        OnStartFragmentListenerDefaults.$default$startFragmentForResult(this, baseFragment, code);
    }
}
