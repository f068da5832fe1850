/*
 * Forwards taps on the sticker element bar to CreationV2Fragment, where they copy a sticker, edit
 * its text, move it one layer up or down, or finish editing; other view ids are ignored.
 */
package com.renviren.ui.v2.creation;

import android.view.View;

import com.renviren.R;
import com.xy51.libcommon.moduler.click.SingleClick;

public class ElementMenuClickListener implements View.OnClickListener {

    /**
     * Every action is carried out on this fragment.
     */
    public final CreationV2Fragment fragment;

    public ElementMenuClickListener(CreationV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_copy:
                fragment.copyCurrentSticker();
                break;
            case R.id.item_edit_text:
                fragment.showTextEditor();
                break;
            case R.id.item_up_one_level:
                fragment.moveLayerUp();
                break;
            case R.id.item_down_one_level:
                fragment.moveLayerDown();
                break;
            case R.id.item_complete:
                fragment.resetEditorStateInternal();
                break;
            default:
                break;
        }
    }
}
