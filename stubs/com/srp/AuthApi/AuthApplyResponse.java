// Stand-in for the answer type of the vendor licence SDK com.srp.AuthApi (not available here).
// errorCode 0 would mean success; the stand-in AuthApi never gives 0.
package com.srp.AuthApi;

public class AuthApplyResponse {
    public int errorCode;
    public String errorMessage;
}
