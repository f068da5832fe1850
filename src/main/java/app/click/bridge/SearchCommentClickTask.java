package app.click.bridge;

import android.view.View;

import com.renviren.ui.fragment.creation.adapter.SearchCommentAdapter.CommentClickListener;

import q.a.b.a.a;

public class SearchCommentClickTask extends a {
    public SearchCommentClickTask(Object[] o) {
        super(o);
    }
    @Override
    public Object run(Object[] operands) {
        Object[] state = this.state;
        CommentClickListener.performClick((CommentClickListener) state[0],
                (View) state[1], (q.a.a.a) state[2]);
        return null;
    }
}
