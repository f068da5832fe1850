package app.click.bridge;

import android.view.View;

import com.renviren.ui.fragment.creation.adapter.ComicCommentAdapter.AvatarClickListener;

import q.a.b.a.a;

public class ComicCommentAvatarClickTask extends a {
    public ComicCommentAvatarClickTask(Object[] o) {
        super(o);
    }
    @Override
    public Object run(Object[] operands) {
        Object[] state = this.state;
        // Each state slot is cast, so the array order must match.
        AvatarClickListener.handleClick((AvatarClickListener) state[0],
                (View) state[1], (q.a.a.a) state[2]);
        return null;
    }
}
