/*
 * Plain View subclass that can only be created in code.
 */
package com.fenvaza.mill.view;

import android.content.Context;
import android.view.View;

/**
 * 悬浮按钮
 */
public class FloatView extends View {
    public FloatView(Context context) {
        super(context);
    }
}
