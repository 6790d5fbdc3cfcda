/*
 * Opens the password-login form with the phone field already filled from the "extra_phone" intent
 * extra. If that extra is missing, the field is set to null and stays empty.
 */
package com.fenvaza.mill.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.fenvaza.R;

/**
 * 密码登录: 带入手机号
 */
public class PassWordsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the phone-entry screen, so R.id.et_phone must exist in
        // activity_phone.
        setContentView(R.layout.activity_phone);
        getActionBar().setTitle("密码登录");
        ((EditText) findViewById(R.id.et_phone)).setText(getIntent().getStringExtra("extra_phone"));
    }
}
