/*
 * Holds what an add-face call reports: the result code, the face token bytes and the face
 * rectangle, plus pose, blur, brightness, deviation and occlusion status when the caller has them.
 * Each of the four constructors fills a larger set of fields than the one before it.
 */
package mcv.facepass.types;

public class FacePassAddFaceResult {
    public int result;
    public byte[] faceToken;
    public FacePassRect facePassRect;
    public FacePassPose pose;
    public float blur;
    public float brightness;
    public float deviation;
    public FacePassLmkOccStatus lmkoccsta;

    /**
     * Stores the caller's rectangle object as given, with no copy. Pose and lmkoccsta stay null,
     * and blur, brightness and deviation stay 0.
     */
    public FacePassAddFaceResult(byte[] faceToken, int result,
                                 FacePassRect facePassRect) {
        this.result = result;
        this.faceToken = faceToken;
        this.facePassRect = facePassRect;
    }

    /**
     * Builds a new FacePassRect from the four edges. All quality fields keep their Java defaults:
     * pose null and the floats 0.
     */
    public FacePassAddFaceResult(byte[] faceToken, int result, int left, int top, int right, int bottom) {
        this.result = result;
        this.faceToken = faceToken;
        this.facePassRect = new FacePassRect(left, top, right, bottom);
    }

    /**
     * Fills everything except lmkoccsta, which stays null, so readers must null-check it before
     * use.
     */
    public FacePassAddFaceResult(byte[] faceToken, int result,
                                 int left, int top, int right, int bottom,
                                 float yaw, float pitch, float roll,
                                 float blur, float brightness, float deviation) {
        this.result = result;
        this.faceToken = faceToken;
        this.facePassRect = new FacePassRect(left, top, right, bottom);
        this.pose = new FacePassPose(yaw, pitch, roll);
        this.blur = blur;
        this.brightness = brightness;
        this.deviation = deviation;
    }

    public FacePassAddFaceResult(byte[] faceToken, int result,
                                 int left, int top, int right, int bottom,
                                 float yaw, float pitch, float roll,
                                 float blur, float brightness, float deviation,
                                 FacePassLmkOccStatus lmkoccsta) {
        this.result = result;
        this.faceToken = faceToken;
        this.facePassRect = new FacePassRect(left, top, right, bottom);
        this.pose = new FacePassPose(yaw, pitch, roll);
        this.blur = blur;
        this.brightness = brightness;
        this.deviation = deviation;
        this.lmkoccsta = lmkoccsta;
    }

}
