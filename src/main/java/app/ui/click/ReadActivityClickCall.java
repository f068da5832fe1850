package app.ui.click;

import android.view.View;

import com.renviren.ui.activity.ShelfClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面环绕闭包：把保存的参数转交给原点击处理方法。
 */
public class ReadActivityClickCall extends AroundClosure {

    public ReadActivityClickCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The array passed to run is ignored; the listener and view saved at construction (indexes
        // 0 and 1) are used.
        Object[] state = this.state;
        ((ShelfClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
