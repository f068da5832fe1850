/*
 * Handles taps on the element edit bar. It first highlights the tapped view through the fragment,
 * then dispatches on the view id. The ids lead to finishing editing, copying the current element,
 * opening the text editor, or moving the element one layer down or up. Every action runs through
 * CreationMirrorFragment's methods and binding.
 */
package com.renviren.ui.creation;

import android.view.View;

import com.renviren.R;

import com.xy51.libcommon.moduler.click.SingleClick;

public class ElementActionClickListener implements View.OnClickListener {
    private final CreationMirrorFragment fragment;

    public ElementActionClickListener(CreationMirrorFragment fragment) {
        this.fragment = fragment;
    }

    @SingleClick(300)
    @Override
    public void onClick(View view) {
        // Highlighting happens before the switch, so any tapped view is highlighted, even one
        // whose id matches no case.
        fragment.setSelectedView(view);
        switch (view.getId()) {
            case R.id.item_complete:
                fragment.binding.stickerView.completeEditing();
                // After editing ends, the bar switches back to the category menu.
                fragment.binding.menuBar.showElementMenuNoBridge();
                break;
            case R.id.item_copy:
                fragment.copyElement();
                break;
            case R.id.item_edit_text:
                fragment.showTextEditor();
                break;
            case R.id.item_down_one_level:
                fragment.moveElementDown();
                break;
            case R.id.item_up_one_level:
                fragment.moveElementUp();
                break;
        }
    }
}
