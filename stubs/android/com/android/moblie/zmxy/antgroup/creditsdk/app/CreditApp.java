// Stand-in for the credit service SDK (an outside authorisation service, not available here). It
// completes each authorisation with the param and signature it was given, as the service hands them back.
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class CreditApp {
    private static CreditApp instance;

    public static synchronized CreditApp getOrCreateInstance(Context context) {
        if (instance == null) {
            instance = new CreditApp();
        }
        return instance;
    }

    /**
     * Answers on the main thread: onComplete with "params" and "sign", or onError for a missing one.
     */
    public void authenticate(Activity activity, String appId, String scene, final String param, final String sign,
                             final ICreditListener listener) {
        // Answers without showing a screen or asking the user, where the SDK opens its own
        // authorisation page and reports only after the user finishes there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bundle result = new Bundle();
                if (TextUtils.isEmpty(param) || TextUtils.isEmpty(sign)) {
                    result.putString("error", "missing param or sign");
                    listener.onError(result);
                    return;
                }
                result.putString("params", param);
                result.putString("sign", sign);
                listener.onComplete(result);
            }
        });
    }

    /**
     * The service's screens report back through here; the stand-in has no screens, so nothing arrives.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
