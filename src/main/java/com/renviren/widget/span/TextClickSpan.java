/*
 * A clickable text span whose click passes through SingleClickAspect before reaching an optional
 * View.OnClickListener. onClick builds an AspectJ join point from the static part made once in the
 * static block. It wraps this span, the view and that join point in an OnClickClosure and hands it
 * to the aspect. If the aspect proceeds, the closure calls onClickAroundBody, which forwards to
 * listener. mPressed, set through setPressed, picks the background in updateDrawState.
 */
package com.renviren.widget.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.renviren.R;
import com.xy51.libcommon.moduler.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TextClickSpan extends ClickableSpan
{

    public static JoinPoint.StaticPart onClickStaticPart = null;

    public boolean mPressed;

    public Context mContext;

    public String mUserName;

    public View.OnClickListener listener;

    static
    {
        initJoinPoints();
    }

    public TextClickSpan(Context mContext, String mUserName)
    {
        this.mContext = mContext;
        this.mUserName = mUserName;
    }

    public TextClickSpan(Context mContext, String mUserName, View.OnClickListener listener)
    {
        this.mContext = mContext;
        this.mUserName = mUserName;
        this.listener = listener;
    }

    public static void initJoinPoints()
    {
        Factory factory = new Factory("TextClickSpan.java", TextClickSpan.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.widget.span.TextClickSpan",
                        "android.view.View", "widget", "", "void"),
                52);
    }

    /**
     * Reached only through OnClickClosure.run; with no listener, as from the two-argument
     * constructor, the click does nothing.
     */
    public static final void onClickAroundBody(TextClickSpan span, View view, JoinPoint joinPoint)
    {
        View.OnClickListener listener = span.listener;
        if (listener != null)
        {
            listener.onClick(view);
        }
    }

    @Override
    public void onClick(@NonNull View view)
    {
        //点击先交给 SingleClickAspect 防重复处理，再执行真正的点击逻辑
        try
        {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order matters: OnClickClosure.run reads index 0 as the span, 1 as the view and 2
            // as the join point.
            Object[] state = {this, view, joinPoint};
            aspect.aroundJoinPoint(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable)
        {
            // rethrow never returns; the throw only lets Java's flow rules see onClick end here,
            // while whatever the aspect or listener threw leaves unwrapped.
            throw rethrow(throwable);
        }
    }

    public void setPressed(boolean pressed)
    {
        mPressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        super.updateDrawState(ds);
        ds.bgColor = mPressed ?  ContextCompat.getColor(mContext, R.color.base_B5B5B5) : 0;//设置文本背景色
        ds.setColor(ContextCompat.getColor(mContext, R.color.black_19));
        ds.setUnderlineText(false); //去掉下横线
    }

    //不经包装地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at the call site and the cast is erased, so any
        // Throwable, checked or not, is thrown as it is.
        throw (T) thrown;
    }
}
