package com.xy51.libcommon.moduler.click;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A click method that SingleClickAspect lets run at most once per value() milliseconds. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    int value() default SingleClickAspect.DEFAULT_INTERVAL;

    /** View ids that are never throttled. */
    int[] except() default {};
}
