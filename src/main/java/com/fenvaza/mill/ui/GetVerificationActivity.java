/*
 * A phone-number screen shared by the register and password-recovery flows. The mType extra picks
 * the title and the phone extra fills in the number.
 */
package com.fenvaza.mill.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.fenvaza.R;

/**
 * 注册 (mType 1) 和找回密码 (mType 2): 带入手机号
 */
public class GetVerificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        // Only mType "1" gives the register title. Any other value, or no value at all, gives the
        // password-recovery title.
        getActionBar().setTitle("1".equals(getIntent().getStringExtra("mType")) ? "注册" : "找回密码");
        ((EditText) findViewById(R.id.et_phone)).setText(getIntent().getStringExtra("phone"));
    }
}
