package com.xy51.libcommon.moduler.click;

import android.view.View;

import com.xy51.libcommon.moduler.aspect.ClickThrottle;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

/**
 * The click guard the woven click listeners call: the around advice runs the click body (the
 * closure) only when the same view was not clicked within the method's SingleClick interval.
 */
public class SingleClickAspect {
    public static final int DEFAULT_INTERVAL = 500;
    private static final SingleClickAspect INSTANCE = new SingleClickAspect();
    private static long lastClickTime;
    private static int lastViewId = View.NO_ID;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public static int getDefaultInterval() {
        return DEFAULT_INTERVAL;
    }

    public static int getLastViewId() {
        return lastViewId;
    }

    public static void setLastViewId(int viewId) {
        lastViewId = viewId;
    }

    public static void setLastClickTime(long time) {
        lastClickTime = time;
    }

    public static boolean canClick(SingleClickAspect aspect) {
        return aspect.isIntervalPassed(DEFAULT_INTERVAL);
    }

    public boolean isIntervalPassed(int interval) {
        long d = System.currentTimeMillis() - lastClickTime;
        return d < 0 || d >= interval;
    }

    public void updateClickTime() {
        lastClickTime = System.currentTimeMillis();
    }

    public Object aroundClick(ProceedingJoinPoint joinPoint) throws Throwable {
        return aroundJoinPoint(joinPoint);
    }

    /** The around advice: proceeds (runs the click body) unless this is a repeated click. */
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        View view = null;
        Object[] args = joinPoint.getArgs();
        if (args != null) {
            for (Object a : args) {
                if (a instanceof View) {
                    view = (View) a;
                    break;
                }
            }
        }
        int viewId = view == null ? View.NO_ID : view.getId();
        int interval = DEFAULT_INTERVAL;
        Method method = method(joinPoint);
        if (method != null) {
            SingleClick single = method.getAnnotation(SingleClick.class);
            ClickThrottle throttle = method.getAnnotation(ClickThrottle.class);
            if (single != null) {
                interval = single.value();
                for (int id : single.except()) {
                    if (id == viewId) return joinPoint.proceed();
                }
            } else if (throttle != null) {
                interval = throttle.interval();
            }
        }
        if (viewId == lastViewId && !isIntervalPassed(interval)) return null;
        lastViewId = viewId;
        updateClickTime();
        return joinPoint.proceed();
    }

    private static Method method(ProceedingJoinPoint joinPoint) {
        try {
            Signature s = joinPoint.getSignature();
            if (s instanceof MethodSignature) {
                Method m = ((MethodSignature) s).getMethod();
                if (m != null) return m;
            }
            Object target = joinPoint.getTarget() != null ? joinPoint.getTarget() : joinPoint.getThis();
            if (target != null && s != null) {
                for (Method m : target.getClass().getDeclaredMethods()) {
                    if (m.getName().equals(s.getName())) return m;
                }
            }
        } catch (Throwable ignored) {
            // the signature names a type that is not there: the default interval applies
        }
        return null;
    }
}
