package com.renviren.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State is listener, view, join point in that order; run ignores its argument and calls
 * onCategoryClickAdvice.
 */
public class CategorySmallAdapterClickClosure extends AroundClosure {
    public CategorySmallAdapterClickClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        CategorySmallAdapter.CategoryClickListener.onCategoryClickAdvice((CategorySmallAdapter.CategoryClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
