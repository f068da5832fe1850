package app.di.post;

import android.view.View;

import com.renviren.ui.v2.post.PostV2Fragment;

import q.a.b.a.a;

public class PostV2FragmentRunnable extends a {

  @Override
  public Object run(Object[] args) {
    // Ignores args; state must hold the fragment, then the View, then q.a.a.a.
    Object[] state = this.state;
    PostV2Fragment.handleClick((PostV2Fragment) state[0], (View) state[1], (q.a.a.a) state[2]);
    return null;
  }

  public PostV2FragmentRunnable(Object[] args) {
    super(args);
  }

}
