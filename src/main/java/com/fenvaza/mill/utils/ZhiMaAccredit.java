/*
 * Starts a credit authorization through the CreditApp SDK with the app id, scene, parameter and
 * signature given at construction. On success, the "params" and "sign" from the result bundle are
 * sent to the server through the given network helper. On failure, a short toast is shown.
 */
package com.fenvaza.mill.utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;
import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.core.NetworkHelper;
import com.fenvaza.mill.logic.ApplicationController;

/**
 * 芝麻信用授权: 授权完成后把结果的 params 和 sign 回调给服务器
 */
public class ZhiMaAccredit {
    private final Activity activity;
    private final String appId;
    private final String scene;
    private final String param;
    private final String signature;
    /**
     * The caller's helper, so the server's reply to the callback goes to whatever listener the
     * caller registered.
     */
    private final NetworkHelper<ResponseBean> networkHelper;

    public ZhiMaAccredit(Activity activity, String appId, String scene, String param, String signature,
                         NetworkHelper<ResponseBean> networkHelper) {
        this.activity = activity;
        this.appId = appId;
        this.scene = scene;
        this.param = param;
        this.signature = signature;
        this.networkHelper = networkHelper;
    }

    public void doCreditRequest() {
        // getOrCreateInstance reuses one SDK instance per process; doCreditRequest can be called
        // again to retry with the same values.
        CreditApp.getOrCreateInstance(activity).authenticate(activity, appId, scene, param, signature, new ICreditListener() {
            // The result is forwarded to the server unchecked, so missing keys arrive there as
            // null.
            @Override
            public void onComplete(Bundle result) {
                ((ApplicationController) activity.getApplication()).sendZhiMaCallback(networkHelper, activity,
                        result.getString("params"), result.getString("sign"));
            }

            @Override
            public void onError(Bundle result) {
                // Only a toast is shown; the caller is not told the authorization failed.
                ToastUtils.showToast(activity, "芝麻信用授权失败", false, Toast.LENGTH_SHORT);
            }
        });
    }
}
