// Stand-in for a type of the closed face-recognition SDK (mcv.facepass), whose library is not
// available here; used with the stand-in mcv.facepass.FacePassHandler.
package mcv.facepass.types;

/** Box, attributes and scores (0-100) of one recognised face. */
public class FacePassRecognitionDetail {
    public float minX;
    public float minY;
    public float maxX;
    public float maxY;
    public FacePassRCAttribute rcAttr;
    public float searchScore;
    public float livenessScore;

    public FacePassRecognitionDetail(float minX, float minY, float maxX, float maxY, FacePassRCAttribute rcAttr) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.rcAttr = rcAttr;
    }
}
