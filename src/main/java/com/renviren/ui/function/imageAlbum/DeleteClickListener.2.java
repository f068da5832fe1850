package com.renviren.ui.function.imageAlbum;

import android.view.View;

import i.w.m.x.h.v;

import q.a.a.a;
import q.a.b.b.b;

/**
 * Handles the delete button. The work is in onClickBody, which runs through the click aspect.
 */
public class DeleteClickListener implements View.OnClickListener {

    public final SelectToDeleteAlbumFragment fragment;

    public DeleteClickListener(SelectToDeleteAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Runs the click body through the click aspect's around advice
        try {
            a point = b.a(joinPoint, this, this, view);
            i.f0.a.f.a.b aspect = i.f0.a.f.a.b.e();
            Object[] args = {this, view, point};
            aspect.a(new v(args).linkClosureAndJoinPoint(69648));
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
        b factory = new b("SelectToDeleteAlbumFragment.java", DeleteClickListener.class);
        joinPoint = factory.a("method-execution", factory.a("1", "onClick", "com.renviren.ui.function.imageAlbum.SelectToDeleteAlbumFragment$2", "android.view.View", "v", "", "void"), 121);
    }

    public static final void onClickBody(DeleteClickListener _this, View v, a joinPoint) {
        // An empty selection only shows a message. Otherwise the selected images are deleted from
        // the fragment's album.
        if (_this.fragment.adapter.getSelectedList().isEmpty()) {
            _this.fragment.showMessage("选择列表不能为空!");
        } else {
            _this.fragment.deleteSelectedImages(_this.fragment.album);
        }
    }

    // Throws any throwable from the advice on without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
