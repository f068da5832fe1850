package com.renviren.ui.function.imageAlbum;

import android.view.View;

/**
 * Sends the header back button to the fragment's goBack().
 */
public class BackClickListener implements View.OnClickListener {

    private final EditAlbumBriefFragment fragment;

    public BackClickListener(EditAlbumBriefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
