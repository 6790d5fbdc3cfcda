/*
 * Shows a placeholder layout with a single button that opens LoginActivity.
 */
package com.fenvaza.mill.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvaza.R;

/**
 * 未登录时的消息 tab
 */
public class BlankLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank_login);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started as a new screen, not for a result, so this screen gets nothing back
                // after login.
                startActivity(new Intent(BlankLoginActivity.this, LoginActivity.class));
            }
        });
    }
}
