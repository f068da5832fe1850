/*
 * Dialog callback bound to one CreationV2Fragment and one SourceMaterialListBean. Whether the
 * dialog closes on the negative button is whatever submitNameEdit returns for that bean. On the
 * positive button, DismissGuard.canDismiss decides, given this callback.
 */
package app.click;

import com.renviren.ui.v2.creation.CreationV2Fragment;
import com.xy51.libcommon.bean.material.SourceMaterialListBean;

import app.ui.dialog.CommonDialog;
import app.ui.dialog.DismissGuard;

public final class SourceMaterialCheckCallback implements CommonDialog.Callback {
    private final CreationV2Fragment fragment;
    /**
     * The bean handed to submitNameEdit on each negative press.
     */
    private final SourceMaterialListBean material;

    public SourceMaterialCheckCallback(CreationV2Fragment creationV2Fragment, SourceMaterialListBean sourceMaterialListBean) {
        this.fragment = creationV2Fragment;
        this.material = sourceMaterialListBean;
    }

    @Override // app.ui.dialog.CommonDialog.Callback
    public final boolean shouldDismissOnNegative() {
        return this.fragment.submitNameEdit(this.material);
    }

    @Override // app.ui.dialog.CommonDialog.Callback
    public boolean shouldDismissOnPositive() {
        return DismissGuard.canDismiss(this);
    }
}
