package app.di.post;

import android.view.View;

import com.renviren.ui.v2.post.PostV2VideoDetailsFragment;

import q.a.b.a.a;

public class PostV2VideoDetailsRunnable extends a {

  @Override
  public Object run(Object[] args) {
    // Ignores args; state must hold the fragment, then the View, then q.a.a.a, or the casts fail.
    Object[] state = this.state;
    PostV2VideoDetailsFragment.handleClick((PostV2VideoDetailsFragment) state[0],
        (View) state[1], (q.a.a.a) state[2]);
    return null;
  }

  public PostV2VideoDetailsRunnable(Object[] args) {
    super(args);
  }

}
