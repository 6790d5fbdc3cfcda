// Stand-in for the push service SDK's registration callback (the SDK is not served by a package registry).
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
