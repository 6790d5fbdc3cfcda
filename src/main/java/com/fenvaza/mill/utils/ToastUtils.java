/*
 * Shows a toast, optionally centered on screen.
 */
package com.fenvaza.mill.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    /**
     * @param center 是否居中显示
     */
    public static void showToast(Context context, String msg, boolean center, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        if (center) {
            // Without centering, the system default position is kept.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
