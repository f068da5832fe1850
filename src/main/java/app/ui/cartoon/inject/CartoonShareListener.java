/*
 * Share-result listener for one cartoon resource. When a share completes, it shows a success hint
 * on the CartoonImageDetailFragment, calls the fragment's share detail step and records the share
 * under the stored resource id. The error and cancel callbacks are empty, so only a completed
 * share has any effect.
 */
package app.ui.cartoon.inject;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.renviren.ui.fragment.function.cartoon.CartoonImageDetailFragment;

import java.util.HashMap;

public class CartoonShareListener implements PlatformActionListener {
    public final CartoonImageDetailFragment fragment;
    /**
     * The resource id passed to both shareDetailFromJs and optResourceShare.
     */
    public final int resourceId;

    public CartoonShareListener(CartoonImageDetailFragment fragment, int resourceId) {
        this.fragment = fragment;
        this.resourceId = resourceId;
    }

    @Override // cn.sharesdk.framework.PlatformActionListener
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // Runs in order: the hint first, then the fragment's share detail, then the user-operation
        // record with code 4.
        CartoonImageDetailFragment.showHint(this.fragment, "分享成功");
        CartoonImageDetailFragment.shareDetailFromJs(this.fragment, this.resourceId);
        CartoonImageDetailFragment.getUserOptListener(this.fragment).optResourceShare(this.resourceId, 4);
    }

    @Override // cn.sharesdk.framework.PlatformActionListener
    public void onError(Platform platform, int action, Throwable error) {
    }

    @Override // cn.sharesdk.framework.PlatformActionListener
    public void onCancel(Platform platform, int action) {
    }
}
