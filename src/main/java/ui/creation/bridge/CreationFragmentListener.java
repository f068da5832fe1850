/*
 * Routes a guide's two buttons to a CreationFragment: confirm opens local media selection, and
 * skip moves on to the page-manage guide.
 */
package ui.creation.bridge;

import com.renviren.ui.fragment.creation.CreationFragment;

import app.guide.GuideViewUtil;

public class CreationFragmentListener implements GuideViewUtil.GuideListener {

    public final CreationFragment fragment;

    public CreationFragmentListener(CreationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.selectLocalMedia();
    }

    @Override
    public void onSkip() {
        // A static call that takes the fragment as its argument.
        CreationFragment.triggerPageManageGuide(fragment);
    }
}
