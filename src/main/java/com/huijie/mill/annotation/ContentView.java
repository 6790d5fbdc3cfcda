/*
 * Tags an activity class with a layout resource id; runtime retention lets reflection read it.
 */
package com.huijie.mill.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 界面布局, NewBaseActivity 在 onCreate 中设置
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentView {
    int value();
}
