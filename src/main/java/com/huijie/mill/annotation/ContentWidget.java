/*
 * Tags a field with a view id; runtime retention and the field-only target let reflection find it.
 */
package com.huijie.mill.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 控件 id, NewBaseActivity 在 setContentView 之后注入
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ContentWidget {
    int value();
}
