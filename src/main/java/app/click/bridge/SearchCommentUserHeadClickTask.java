package app.click.bridge;

import android.view.View;

import com.renviren.ui.fragment.creation.adapter.SearchCommentAdapter.UserHeadClickListener;

import q.a.b.a.a;

public class SearchCommentUserHeadClickTask extends a {
    public SearchCommentUserHeadClickTask(Object[] o) {
        super(o);
    }
    @Override
    public Object run(Object[] operands) {
        Object[] state = this.state;
        UserHeadClickListener.performClick((UserHeadClickListener) state[0],
                (View) state[1], (q.a.a.a) state[2]);
        return null;
    }
}
