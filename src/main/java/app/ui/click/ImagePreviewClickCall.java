package app.ui.click;

import android.view.View;

import com.renviren.ui.activity.ImagePreviewActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面环绕闭包：把保存的参数转交给原点击处理方法。
 */
public class ImagePreviewClickCall extends AroundClosure {

    public ImagePreviewClickCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores the run argument and hands the stored view (index 1) to the stored activity's
        // (index 0) onClick.
        Object[] state = this.state;
        ((ImagePreviewActivity) state[0]).onClick((View) state[1]);
        return null;
    }
}
