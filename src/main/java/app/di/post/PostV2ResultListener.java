/*
 * Forwards selection results to a PostV2Fragment: the listener keeps the fragment given at
 * construction, and onResult passes the result list unchanged to onMediaSelected, while onCancel
 * does nothing.
 */
package app.di.post;

import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.renviren.ui.v2.post.PostV2Fragment;


import java.util.List;

public final class PostV2ResultListener implements OnResultCallbackListener {
    private final PostV2Fragment fragment;

    public PostV2ResultListener(PostV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(List result) {
        fragment.onMediaSelected(result);
    }

    @Override
    public void onCancel() {
        // Cancel does nothing, as the interface default of onCancel did.
    }
}
