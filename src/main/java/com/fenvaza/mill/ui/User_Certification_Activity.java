/*
 * Shows the certification state of the saved account as one line of text. It also publishes the
 * live screen through a static field while the screen exists.
 */
package com.fenvaza.mill.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvaza.R;
import com.fenvaza.mill.model.Account;
import com.fenvaza.mill.utils.Utility;

/**
 * 身份认证: 显示账号的认证状态
 */
public class User_Certification_Activity extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while this screen is alive.
     */
    public static User_Certification_Activity sInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        setContentView(R.layout.activity_certification);
        ((TextView) findViewById(R.id.tv_state)).setText(certificationState(Utility.getAccount(this)));
    }

    static String certificationState(Account account) {
        if (account == null) {
            return "未登录";
        }
        // Only identification == 1 counts as certified. For example, a value of 1 shows the real
        // name and id card number after the prefix, while 0 or 2 show the uncertified text.
        return account.identification == 1 ? "已认证: " + account.realname + " " + account.idCard : "未认证";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sInstance = null;
    }
}
