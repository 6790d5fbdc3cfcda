// Stand-in for the PPD loan SDK (an outside loan service, not available here); the app only configures it.
package com.ppdai.loan;

import android.content.Context;

public class PPDLoanAgent {
    private static final PPDLoanAgent instance = new PPDLoanAgent();

    public static PPDLoanAgent getInstance() {
        return instance;
    }

    public void initConfig(Context context, String appId, String publicKey, String privateKey) {
    }
}
