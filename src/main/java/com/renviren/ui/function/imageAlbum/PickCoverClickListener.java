/*
 * When the cover image is clicked, opens the cover picker of the EditAlbumBriefFragment this
 * listener was built with.
 */
package com.renviren.ui.function.imageAlbum;

import android.view.View;

public class PickCoverClickListener implements View.OnClickListener {

    private final EditAlbumBriefFragment fragment;

    public PickCoverClickListener(EditAlbumBriefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openImagePicker();
    }
}
