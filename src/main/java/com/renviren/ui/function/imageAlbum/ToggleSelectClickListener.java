package com.renviren.ui.function.imageAlbum;

import android.view.View;

import i.w.m.x.h.x;

import q.a.a.a;
import q.a.b.b.b;

/**
 * Handles the select-all button. The work is in onClickBody, which runs through the click aspect.
 */
public class ToggleSelectClickListener implements View.OnClickListener {

    public final SelectToDeleteAlbumFragment fragment;

    public ToggleSelectClickListener(SelectToDeleteAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Runs the click body through the click aspect's around advice
        try {
            a point = b.a(joinPoint, this, this, view);
            i.f0.a.f.a.b aspect = i.f0.a.f.a.b.e();
            Object[] args = {this, view, point};
            aspect.a(new x(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * One join point is shared by every instance. It is set once, when the class loads.
     */
    public static a.a_2 joinPoint = null;

    static {
        createJoinPoints();
    }

    public static void createJoinPoints() {
        b factory = new b("SelectToDeleteAlbumFragment.java", ToggleSelectClickListener.class);
        joinPoint = factory.a("method-execution", factory.a("1", "onClick", "com.renviren.ui.function.imageAlbum.SelectToDeleteAlbumFragment$4", "android.view.View", "v", "", "void"), 138);
    }

    public static final void onClickBody(ToggleSelectClickListener _this, View v, a joinPoint) {
        // Requests the opposite of the last reported all-selected state. Only the adapter's select
        // callback changes the fragment's flag and the button state.
        _this.fragment.adapter.selectAll(!_this.fragment.allSelected);
    }

    // Throws any throwable from the advice on without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
