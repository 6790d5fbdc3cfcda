/*
 * A LoginActivity that reports a successful login to the screen that started it for a result.
 */
package com.fenvaza.mill.ui;

import android.content.Intent;

import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.logic.URLs;

/**
 * 需要登录时弹出的登录页: 登录成功后带着 position 返回 RESULT_OK
 */
public class DialogLoginActivity extends LoginActivity {

    @Override
    public void onDataChanged(ResponseBean result, String url) {
        // With ReverseRegisterNetworkHelper, only code "0" replies reach this method, so a
        // LOGIN_IN reply here means success. The result is set before the parent's handling runs,
        // so it is in place if that handling closes the screen.
        if (URLs.LOGIN_IN.equals(url)) {
            setResult(RESULT_OK, new Intent().putExtra("position", getIntent().getStringExtra("position")));
        }
        super.onDataChanged(result, url);
    }
}
