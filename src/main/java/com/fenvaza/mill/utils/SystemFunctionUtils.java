/*
 * Returns the app's label from its application info as a String.
 */
package com.fenvaza.mill.utils;

import android.content.Context;

public class SystemFunctionUtils {
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
