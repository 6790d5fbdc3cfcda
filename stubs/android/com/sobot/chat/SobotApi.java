// Stand-in for the Sobot customer service SDK (an outside service, not available here); the app only sets
// its notification icons.
package com.sobot.chat;

import android.content.Context;

public class SobotApi {
    /**
     * Does nothing here; the SDK keeps the flag and icons for the notifications it raises on new
     * messages.
     */
    public static void setNotificationFlag(Context context, boolean flag, int smallIcon, int largeIcon) {
    }
}
