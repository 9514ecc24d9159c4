/*
 * Holds the outcome of a feature extraction: the result code, the feature bytes and the face
 * rectangle, pose and quality measures. The rectangle and pose objects are built from the raw
 * numbers passed in.
 */
package mcv.facepass.types;

public class FacePassExtractFeatureResult {
    public int result;
    public byte[] featureData;
    public FacePassRect rect;
    public FacePassPose pose;
    public float blur;
    public float brightness;
    public float deviation;
    public FacePassLmkOccStatus lmkoccsta;

    /**
     * Leaves lmkoccsta null. Callers that read occlusion status must handle that case.
     */
    public FacePassExtractFeatureResult(int result, byte[] data,
                                        int left, int top, int right, int bottom,
                                        float yaw, float pitch, float roll, float blur, float brightness, float deviation) {
        this.result = result;
        this.featureData = data;
        this.rect = new FacePassRect(left, top, right, bottom);
        this.pose = new FacePassPose(yaw, pitch, roll);
        this.blur = blur;
        this.brightness = brightness;
        this.deviation = deviation;
    }

    /**
     * The same as the shorter constructor, but it also keeps the occlusion status object as
     * passed.
     */
    public FacePassExtractFeatureResult(int result, byte[] data,
                                        int left, int top, int right, int bottom,
                                        float yaw, float pitch, float roll, float blur,
                                        float brightness, float deviation,
                                        FacePassLmkOccStatus lmkoccsta) {
        this.result = result;
        this.featureData = data;
        this.rect = new FacePassRect(left, top, right, bottom);
        this.pose = new FacePassPose(yaw, pitch, roll);
        this.blur = blur;
        this.brightness = brightness;
        this.deviation = deviation;
        this.lmkoccsta = lmkoccsta;
    }
}
