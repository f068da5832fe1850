package app.di.main;

import android.view.View;

import com.renviren.ui.v2.main.RefreshClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class HomeFragmentRefreshClickRunnable extends AroundClosure {

  @Override
  public Object run(Object[] args) {
    // Ignores args; state must hold the listener, then the clicked View, then org.aspectj.lang.JoinPoint, or the
    // casts fail.
    Object[] state = this.state;
    RefreshClickListener.handleRefreshClick((RefreshClickListener) state[0], (View) state[1],
        (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }

  public HomeFragmentRefreshClickRunnable(Object[] state) {
    super(state);
  }

}
