package app.common.aspect.click.fragment.imagealbum;

import android.view.View;

import com.renviren.ui.fragment.function.imageAlbum.ConfirmNameClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class EditImageAlbumNameFragmentBActionWrapper extends AroundClosure {
    public EditImageAlbumNameFragmentBActionWrapper(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the listener, the clicked view and the join point
        Object[] state = this.state;
        ConfirmNameClickListener.handleClick((ConfirmNameClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
