/*
 * Display helpers: a dp conversion delegated to DensityUtils, and the window width and height read
 * from the activity's default display.
 */
package com.fenvaza.mill.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {
    public static int dip2px(Context context, float dp) {
        // Forwards to DensityUtils, so both classes round in the same way.
        return DensityUtils.dip2px(context, dp);
    }

    public static int getWindowWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getWindowHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        // A fresh DisplayMetrics is filled on each call, so width and height follow the current
        // rotation.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
