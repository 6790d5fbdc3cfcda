/*
 * Tracking calls that currently only write the event and its data to the debug log under the tag
 * "DataPoint".
 */
package com.fenvaza.mill.utils;

import android.content.Context;

import java.util.Map;

/**
 * 统计埋点, 记录到日志
 */
public class DataPointUtils {
    private static final String TAG = "DataPoint";

    /**
     * The context is not used; the event id and label are logged separated by a space.
     */
    public static void setUmengBuriedPoint(Context context, String eventId, String label) {
        LogUtil.d(TAG, eventId + " " + label);
    }

    public static void addSensorsData(String event, Map<String, Object> properties) {
        LogUtil.d(TAG, event + " " + properties);
    }

    public static void sensorsLogin() {
        LogUtil.d(TAG, "login");
    }
}
