/*
 * Shows the certification status of the stored account. It keeps a static pointer to the live
 * screen.
 */
package com.fenvaza.mill.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvaza.R;
import com.fenvaza.mill.utils.Utility;

/**
 * 芝麻信用认证说明: 显示账号的认证状态
 */
public class ExplainZhiMaToPayAc extends Activity {
    /**
     * Non-null only between onCreate and onDestroy, so other code can reach the open screen
     * through it.
     */
    public static ExplainZhiMaToPayAc Instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Instance = this;
        setContentView(R.layout.activity_certification);
        ((TextView) findViewById(R.id.tv_state)).setText(User_Certification_Activity.certificationState(Utility.getAccount(this)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing it on destroy stops the static field from holding a dead Activity.
        Instance = null;
    }
}
