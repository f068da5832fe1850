package app.di.post;

import android.view.View;

import com.renviren.ui.v2.post.PostV2Fragment;

import org.aspectj.runtime.internal.AroundClosure;

public class PostV2FragmentRunnable extends AroundClosure {

  @Override
  public Object run(Object[] args) {
    // Ignores args; state must hold the fragment, then the View, then org.aspectj.lang.JoinPoint.
    Object[] state = this.state;
    ((PostV2Fragment) state[0]).onClick((View) state[1]);
    return null;
  }

  public PostV2FragmentRunnable(Object[] state) {
    super(state);
  }

}
