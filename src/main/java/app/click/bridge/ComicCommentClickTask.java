package app.click.bridge;

import android.view.View;

import com.renviren.ui.fragment.creation.adapter.ComicCommentAdapter.CommentClickListener;

import q.a.b.a.a;

public class ComicCommentClickTask extends a {
    public ComicCommentClickTask(Object[] o) {
        super(o);
    }
    @Override
    public Object run(Object[] operands) {
        Object[] state = this.state;
        CommentClickListener.handleClick((CommentClickListener) state[0],
                (View) state[1], (q.a.a.a) state[2]);
        return null;
    }
}
