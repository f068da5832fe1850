package app.di.post;

import android.view.View;

import com.renviren.ui.v2.post.PostV2ImageDetailsFragment;

import q.a.b.a.a;

public class PostV2ImageDetailsRunnable extends a {

  @Override
  public Object run(Object[] args) {
    // Ignores args; state must hold the fragment, then the View, then q.a.a.a, or the casts fail.
    Object[] state = this.state;
    PostV2ImageDetailsFragment.handleViewClick((PostV2ImageDetailsFragment) state[0],
        (View) state[1], (q.a.a.a) state[2]);
    return null;
  }

  public PostV2ImageDetailsRunnable(Object[] args) {
    super(args);
  }

}
