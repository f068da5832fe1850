package app.di.main;

import android.view.View;

import com.renviren.ui.v2.main.LoginClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class HomeFragmentLoginClickRunnable extends AroundClosure {

  @Override
  public Object run(Object[] args) {
    // Ignores args; state must hold the listener, then the View, then org.aspectj.lang.JoinPoint, or the casts fail.
    Object[] state = this.state;
    LoginClickListener.handleLoginClick((LoginClickListener) state[0], (View) state[1],
        (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }

  public HomeFragmentLoginClickRunnable(Object[] state) {
    super(state);
  }

}
