package app.di.post;

import android.view.View;

import com.renviren.ui.v2.post.PostV2SelectCircleFragment.DeleteTagClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class PostV2SelectCircleItemRunnable extends AroundClosure {

  @Override
  public Object run(Object[] args) {
    // Ignores args; state must hold the delete listener, then the View, then org.aspectj.lang.JoinPoint, or the casts
    // fail.
    Object[] state = this.state;
    ((DeleteTagClickListener) state[0]).onClick((View) state[1]);
    return null;
  }

  public PostV2SelectCircleItemRunnable(Object[] state) {
    super(state);
  }

}
