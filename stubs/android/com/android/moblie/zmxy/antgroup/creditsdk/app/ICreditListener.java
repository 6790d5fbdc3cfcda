// Stand-in for the credit service SDK's result listener (the SDK is not served by a package registry).
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.os.Bundle;

public interface ICreditListener {
    void onComplete(Bundle result);

    void onError(Bundle result);
}
