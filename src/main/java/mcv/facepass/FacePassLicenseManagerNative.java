/*
 * Declares JNI calls for license initialisation, status checks and license installation, loading
 * the facepassandroid library when the class is first initialised so these methods can bind.
 */
package mcv.facepass;

public class FacePassLicenseManagerNative {

    static {
        System.loadLibrary("facepassandroid");
    }

    public static native String Init(boolean groupAuth);

    public static native int CheckChipAuth();

    public static native int CheckMcvSafeAuth();

    public static native String getContext(String version, int duration);

    public static native long getExpireTime(String license);

    public static native int setLicense(String license);
}
