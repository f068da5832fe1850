/*
 * Guide callback for CreationV2Fragment: confirming the guide calls the fragment's
 * pickCustomImage, while skipping runs no code here.
 */
package app.click;

import com.renviren.ui.v2.creation.CreationV2Fragment;

import app.guide.GuideViewUtil;

public final class CreationV2FragmentListener implements GuideViewUtil.GuideListener {
    /**
     * The fragment captured at construction; each onConfirm acts on this same instance.
     */
    private final CreationV2Fragment fragment;

    public CreationV2FragmentListener(CreationV2Fragment creationV2Fragment) {
        this.fragment = creationV2Fragment;
    }

    @Override // app.guide.GuideViewUtil.GuideListener
    public final void onConfirm() {
        this.fragment.pickCustomImage();
    }

    @Override // app.guide.GuideViewUtil.GuideListener
    public void onSkip() {
        // Skipping only closes the guide.
    }
}
