/*
 * Around closure that replays an intercepted click by calling ClickHandler.finishActivity with
 * values saved at construction.
 */
package app.ui.click;

import android.view.View;

import com.renviren.ui.activity.ClickHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面环绕闭包：把保存的参数转交给原点击处理方法。
 */
public class ShowBigPictureClickCall extends AroundClosure {

    public ShowBigPictureClickCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The run arguments are unused. State indexes 0, 1 and 2 must be the handler, view and
        // join point, or a cast fails.
        ClickHandler.finishActivity((ClickHandler) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
