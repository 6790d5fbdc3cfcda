// Stand-in for the RongCloud IM kit's SystemUtils (the SDK is not served by a package registry).
package io.rong.imkit.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class SystemUtils {
    /**
     * The name of the process this code runs in, or null when the system does not list it.
     */
    public static String getCurProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }
}
