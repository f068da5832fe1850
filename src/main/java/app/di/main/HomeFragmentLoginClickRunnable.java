package app.di.main;

import android.view.View;

import com.renviren.ui.v2.main.HomeFragment.LoginClickListener;

import q.a.b.a.a;

public class HomeFragmentLoginClickRunnable extends a {

  @Override
  public Object run(Object[] args) {
    // Ignores args; state must hold the listener, then the View, then q.a.a.a, or the casts fail.
    Object[] state = this.state;
    LoginClickListener.handleLoginClick((LoginClickListener) state[0], (View) state[1],
        (q.a.a.a) state[2]);
    return null;
  }

  public HomeFragmentLoginClickRunnable(Object[] args) {
    super(args);
  }

}
