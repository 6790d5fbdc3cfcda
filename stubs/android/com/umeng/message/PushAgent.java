// Stand-in for the push service SDK (an outside service, not available here). Registration hands back a
// device token made once per install and kept in the app's preferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void register(IUmengRegisterCallback callback) {
        SharedPreferences preferences = context.getSharedPreferences("push_agent", Context.MODE_PRIVATE);
        String deviceToken = preferences.getString("device_token", null);
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("device_token", deviceToken).commit();
        }
        // Calls back at once on the caller's thread; the SDK answers later, after registering with
        // its push servers.
        callback.onSuccess(deviceToken);
    }

    public void onAppStart() {
    }
}
