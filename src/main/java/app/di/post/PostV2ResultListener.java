package app.di.post;

import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.renviren.ui.v2.post.PostV2Fragment;

import i.u.a.a.k0.a;

import java.util.List;

public final class PostV2ResultListener implements OnResultCallbackListener {
    private final PostV2Fragment fragment;

    public PostV2ResultListener(PostV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(List result) {
        // Passes the selected list to the fragment unchanged, with no empty or null check.
        fragment.onMediaSelected(result);
    }

    @Override
    public void onCancel() {
        // Cancel is delegated to a.$default$onCancel with this listener.
        a.$default$onCancel(this);
    }
}
