package app.di.post;

import android.view.View;

import com.renviren.ui.v2.post.PostV2SelectCircleFragment.TagAdapter.DeleteTagClickListener;

import q.a.b.a.a;

public class PostV2SelectCircleItemRunnable extends a {

  @Override
  public Object run(Object[] args) {
    // Ignores args; state must hold the delete listener, then the View, then q.a.a.a, or the casts
    // fail.
    Object[] state = this.state;
    DeleteTagClickListener.handleDeleteClick((DeleteTagClickListener) state[0],
        (View) state[1], (q.a.a.a) state[2]);
    return null;
  }

  public PostV2SelectCircleItemRunnable(Object[] args) {
    super(args);
  }

}
