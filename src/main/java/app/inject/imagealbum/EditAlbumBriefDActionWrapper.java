package app.inject.imagealbum;

import android.view.View;

import com.renviren.ui.fragment.function.imageAlbum.EditAlbumBriefFragment.PickImageClickListener;

import q.a.b.a.a;

public class EditAlbumBriefDActionWrapper extends a {
    public EditAlbumBriefDActionWrapper(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // state holds the listener, the clicked view and the join point
        Object[] state = this.state;
        // The three slots are read by position, so a reordered or short state array fails here
        // with a cast or index error.
        PickImageClickListener.handleClick((PickImageClickListener)state[0], (View)state[1], (q.a.a.a)state[2]);
        return null;
    }
}
