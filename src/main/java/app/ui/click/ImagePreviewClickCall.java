package app.ui.click;

import android.view.View;

import com.renviren.ui.activity.ImagePreviewActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面环绕闭包：把保存的参数转交给原点击处理方法。
 */
public class ImagePreviewClickCall extends AroundClosure {

    public ImagePreviewClickCall(Object[] argsList) {
        super(argsList);
    }

    @Override
    public Object run(Object[] argsList) {
        // Ignores the run argument and forwards the stored activity, view and join point, which
        // must sit at indexes 0, 1 and 2.
        Object[] state = this.state;
        ImagePreviewActivity.handleClick((ImagePreviewActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
