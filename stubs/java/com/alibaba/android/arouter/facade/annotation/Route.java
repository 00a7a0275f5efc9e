// Stand-in for ARouter's @Route (the served one is CLASS-retained for its code generator); kept at runtime so the stand-in ARouter can read it.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    String path();

    String group() default "";
}
