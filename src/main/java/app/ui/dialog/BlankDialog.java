/*
 * Dialog subclass given a null context, whose dismiss override throws instead of closing.
 */
package app.ui.dialog;

import android.app.Dialog;

public class BlankDialog extends Dialog {

    protected BlankDialog() {
        super(null);
    }


    @Override
    public void dismiss() {
        throw null;
    }


}
