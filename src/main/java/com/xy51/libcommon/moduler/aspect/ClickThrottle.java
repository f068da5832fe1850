package com.xy51.libcommon.moduler.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Like SingleClick: SingleClickAspect lets the click method run at most once per interval() ms. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ClickThrottle {
    int interval() default 500;
}
