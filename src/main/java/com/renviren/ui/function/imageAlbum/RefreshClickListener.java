package com.renviren.ui.function.imageAlbum;

import android.view.View;

import i.w.m.x.h.w;

import q.a.a.a;
import q.a.b.b.b;

/**
 * Handles the back button. Its body only pops the fragment and sends no request.
 */
public class RefreshClickListener implements View.OnClickListener {

    public final SelectToDeleteAlbumFragment fragment;

    public RefreshClickListener(SelectToDeleteAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Runs the click body through the click aspect's around advice
        try {
            a point = b.a(joinPoint, this, this, view);
            i.f0.a.f.a.b aspect = i.f0.a.f.a.b.e();
            Object[] args = {this, view, point};
            aspect.a(new w(args).linkClosureAndJoinPoint(69648));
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
        b factory = new b("SelectToDeleteAlbumFragment.java", RefreshClickListener.class);
        joinPoint = factory.a("method-execution", factory.a("1", "onClick", "com.renviren.ui.function.imageAlbum.SelectToDeleteAlbumFragment$3", "android.view.View", "v", "", "void"), 132);
    }

    public static final void onClickBody(RefreshClickListener _this, View v, a joinPoint) {
        // Leaves the screen without deleting anything.
        _this.fragment.pop();
    }

    // Throws any throwable from the advice on without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
