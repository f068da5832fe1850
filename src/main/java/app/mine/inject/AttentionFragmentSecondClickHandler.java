/*
 * An AspectJ around-closure for a click: the constructor keeps the state array, and run casts its
 * three slots and hands them to handleTabClick.
 */
package app.mine.inject;

import android.view.View;

import com.renviren.ui.fragment.main.mine.TabClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class AttentionFragmentSecondClickHandler extends AroundClosure{

    public AttentionFragmentSecondClickHandler(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the listener, the clicked view and the join point
        Object[] state = this.state;
        TabClickListener.handleTabClick((TabClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        // run ignores args and always returns null.
        return null;
    }
}
