package app.inject.topic;

import android.view.View;

import com.renviren.ui.fragment.function.topic.CommentDetailFragment.ReplyClickListener;

import q.a.b.a.a;

public class CommentDetailEActionWrapper extends a {
    public CommentDetailEActionWrapper(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // state holds the listener, the clicked view and the join point
        Object[] state = this.state;
        // The casts depend on slot order; a reordered or short state array fails before the reply
        // panel opens.
        ReplyClickListener.openReplyPanel((ReplyClickListener)state[0], (View)state[1], (q.a.a.a)state[2]);
        return null;
    }
}
