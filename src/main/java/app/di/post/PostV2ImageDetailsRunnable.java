package app.di.post;

import android.view.View;

import com.renviren.ui.v2.post.PostV2ImageDetailsFragment;

import org.aspectj.runtime.internal.AroundClosure;

public class PostV2ImageDetailsRunnable extends AroundClosure {

  @Override
  public Object run(Object[] args) {
    // Ignores args; state must hold the fragment, then the View, then org.aspectj.lang.JoinPoint, or the casts fail.
    Object[] state = this.state;
    ((PostV2ImageDetailsFragment) state[0]).onClick((View) state[1]);
    return null;
  }

  public PostV2ImageDetailsRunnable(Object[] state) {
    super(state);
  }

}
