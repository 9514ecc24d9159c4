// Stand-in for the vendor licence SDK com.srp.AuthApi (activation of the face engine). The SDK is a
// closed vendor library that is not available here. This stand-in always refuses: no key, setting
// or date makes it pass.
package com.srp.AuthApi;

import android.content.Context;

public class AuthApi {

    public interface AuthDeviceCallBack {
        void GetAuthDeviceResult(AuthApplyResponse response);
    }

    /** Whether the device is already licensed: never. */
    public boolean authCheck(Context context) {
        return false;
    }

    /** Activation with the given certificate and activation text: always refused. */
    public void authDevice(Context context, String cert, String active, AuthDeviceCallBack callBack) {
        AuthApplyResponse response = new AuthApplyResponse();
        response.errorCode = -1;
        response.errorMessage = "licence SDK not available";
        if (callBack != null) {
            callBack.GetAuthDeviceResult(response);
        }
    }
}
