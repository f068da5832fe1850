package com.renviren.ui.function.imageAlbum;

import android.view.View;

/**
 * Sends the header save text to saveAlbumBrief(), which checks the name first.
 */
public class SaveClickListener implements View.OnClickListener {

    private final EditAlbumBriefFragment fragment;

    public SaveClickListener(EditAlbumBriefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saveAlbumBrief();
    }
}
