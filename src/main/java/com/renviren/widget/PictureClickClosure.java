package com.renviren.widget;

import android.view.View;

import q.a.b.a.a;

public class PictureClickClosure extends a {

    public PictureClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is listener, view, join point, as PictureClickListener.onClick builds
        // it.
        PictureClickListener.onClickAroundBody((PictureClickListener) state[0], (View) state[1], (q.a.a.a) state[2]);
        return null;
    }
}
