/*
 * Checks and obtains a license for the native face engine. getAuthStatus asks the native layer for
 * chip authorisation and falls back to the McvSafe check, succeeding if either returns zero.
 * getAuth initialises the license manager on the calling thread, then starts a new thread. That
 * thread fetches a native context string and posts it as a form body with the API key, the secret
 * and a 36500-day duration. It installs the returned text as the license and reports the outcome
 * through a callback.
 */
package mcv.facepass.auth;

import android.util.Log;

import java.net.URLEncoder;

import mcv.facepass.FacePassHttpConnection;
import mcv.facepass.FacePassLicenseManagerNative;

public class FacePassAuth {
    /**
     * A zero return from the native checks and from setLicense counts as success.
     */
    private static final int MG_RETCODE_OK = 0;
    private static String url = "/sdk/v3/auth";
    private static final String DEBUG_TAG = "FacePassAuth";
    private static String version = "McvFacePass 2.0.0A";
    public static final int FacePassAuth_DURATION_30DAYS = 30;
    public static final int FacePassAuth_DURATION_36500DAYS = 36500;

    public static boolean getAuthStatus() {
        int result = FacePassLicenseManagerNative.CheckChipAuth();
        if (result != MG_RETCODE_OK) {
            result = FacePassLicenseManagerNative.CheckMcvSafeAuth();
            if (result == MG_RETCODE_OK) {
                Log.d(DEBUG_TAG ,"mcvsafe auth success >>>");
                return true;
            }
            Log.d(DEBUG_TAG ,"mcvsafe auth fail >>>");
            return false;
        }
        Log.d(DEBUG_TAG ,"chip auth success >>>");
        return true;
    }

    public interface GetAuthResultCallback {
        void onGetAuthResult(boolean result);
    }

    /**
     * resultCallback is invoked on the worker thread, not the caller's, and it is not invoked at
     * all when getContext returns null.
     */
    public static void getAuth(final String requestIp, final String requestApiKey, final String requestApiSecret,
                               final GetAuthResultCallback resultCallback, boolean groupAuth)
    {
        FacePassLicenseManagerNative.Init(groupAuth);
        final int requestDuration = FacePassAuth_DURATION_36500DAYS;
        Log.d("Duration = ", String.valueOf(requestDuration));
        Thread thread = new Thread() {
            @Override
            public void run() {
                String context = FacePassLicenseManagerNative.getContext(version, requestDuration);
                if (context == null) {
                    Log.e(DEBUG_TAG, "getContext failed!");
                    return;
                }
                // If any encoding step throws, args is reset to an empty string and the POST still
                // goes out with an empty body.
                String args = "";
                try {
                    args += "auth_msg=" + URLEncoder.encode(context, "UTF-8");
                    args += "&auth_duration=" + URLEncoder.encode(String.valueOf(requestDuration), "UTF-8");
                    args += "&api_key=" + URLEncoder.encode(requestApiKey, "UTF-8");
                    args += "&api_secret=" + URLEncoder.encode(requestApiSecret, "UTF-8");

                } catch (Exception e) {
                    e.printStackTrace();
                    args = "";
                }
                String fullUrl = null;
                if (!requestIp.matches("(https:|http:)//.*")) {
                    fullUrl = "http://" + requestIp + url;//http://ip/xxxx/xxx
                } else {
                    fullUrl = requestIp + url;
                }
                String json = FacePassHttpConnection.httpConnection(fullUrl, args, "POST");
                // The literal "error" marks a failed request; any other reply is handed to
                // setLicense, whose zero return means success.
                if (!"error".equals(json)) {
                    int result = FacePassLicenseManagerNative.setLicense(json);
                    if (result != MG_RETCODE_OK) {
                        Log.d(DEBUG_TAG ,"auth fail " + result);
                        resultCallback.onGetAuthResult(false);
                    }
                    else {
                        Log.d(DEBUG_TAG,"auth success");
                        resultCallback.onGetAuthResult(true);
                    }
                } else {
                    Log.e(DEBUG_TAG, "auth fail error");
                    resultCallback.onGetAuthResult(false);
                }
            }
        };
        thread.start();
    }
}
