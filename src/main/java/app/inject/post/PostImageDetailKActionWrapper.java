package app.inject.post;

import android.view.View;

import com.renviren.ui.fragment.function.post.ReplyClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class PostImageDetailKActionWrapper extends AroundClosure {
    public PostImageDetailKActionWrapper(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // state holds the listener, the clicked view and the join point
        Object[] state = this.state;
        // The slots are read by position, so a reordered or short state array throws before the
        // handler runs.
        ((ReplyClickListener)state[0]).onClick((View)state[1]);
        return null;
    }
}
