package com.renviren.widget;

import android.view.View;

import q.a.b.a.a;

/**
 * @ClassName DownloadClickClosure
 */
public class DownloadClickClosure extends a {

    public DownloadClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is listener, view, join point, as DownloadClickListener.onClick stores
        // it.
        DownloadClickListener.onClickAroundBody((DownloadClickListener) state[0], (View) state[1], (q.a.a.a) state[2]);
        return null;
    }
}
