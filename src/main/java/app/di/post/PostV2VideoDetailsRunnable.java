package app.di.post;

import android.view.View;

import com.renviren.ui.v2.post.PostV2VideoDetailsFragment;

import org.aspectj.runtime.internal.AroundClosure;

public class PostV2VideoDetailsRunnable extends AroundClosure {

  @Override
  public Object run(Object[] args) {
    // Ignores args; state must hold the fragment, then the View, then org.aspectj.lang.JoinPoint, or the casts fail.
    Object[] state = this.state;
    ((PostV2VideoDetailsFragment) state[0]).onClick((View) state[1]);
    return null;
  }

  public PostV2VideoDetailsRunnable(Object[] state) {
    super(state);
  }

}
