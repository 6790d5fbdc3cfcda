/*
 * Turns the JSON reply text into a ResponseBean and sends it by its code: "0" goes to the
 * listener, "-2" clears the stored account and opens the login screen, and any other code shows
 * msg as a toast. Text that cannot be parsed is handled like a network failure.
 */
package com.fenvaza.mill.core;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvaza.R;
import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.ui.LoginActivity;
import com.fenvaza.mill.ui.mainmodule.HomeActivity;
import com.fenvaza.mill.utils.ToastUtils;
import com.fenvaza.mill.utils.Utility;

/**
 * code "0" 交给界面; "-2" 账号在其他设备登录, 清除账号并打开一次登录页; 其他 code 提示 msg
 */
public class ReverseRegisterNetworkHelper extends NetworkHelper<ResponseBean> {

    public ReverseRegisterNetworkHelper(Context context) {
        super(context);
    }

    @Override
    protected void disposeResponse(String url, String response) {
        ResponseBean bean;
        try {
            // Invalid JSON throws an exception. If the parser returns null, the next line throws a
            // NullPointerException. The catch below turns both cases into disposeError.
            JSONObject object = JSON.parseObject(response);
            bean = new ResponseBean();
            bean.setCode(object.getString("code"));
            bean.setMsg(object.getString("msg"));
            bean.setData(object.getString("data"));
        } catch (Exception e) {
            disposeError(url);
            return;
        }
        if ("0".equals(bean.getCode())) {
            notifyDataChanged(bean, url);
        } else if ("-2".equals(bean.getCode())) {
            // Several requests can get "-2" at once. Only the first finds an account, clears it
            // and opens the login screen, and the later ones return here.
            if (Utility.getAccount(context) == null) {
                return; // 同时发出的请求, 已经处理过
            }
            SystemParams.CONFILC = true;
            Utility.saveAccount(context, null);
            Intent intent = new Intent(context, LoginActivity.class);
            // The stored context need not be an Activity. Starting an activity from any other
            // context requires the NEW_TASK flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast(context, bean.getMsg(), false, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void disposeError(String url) {
        ToastUtils.showToast(context, context.getString(R.string.error), false, Toast.LENGTH_SHORT);
        // Only a HomeActivity listener is told about the failure. Other screens get just the
        // toast.
        if (getUiDataListener() instanceof HomeActivity) {
            ((HomeActivity) getUiDataListener()).loadFail();
        }
    }
}
