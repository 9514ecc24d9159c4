/*
 * Holds one face recognition outcome for a tracked face: its track id, token, box and attribute
 * detail, feature bytes, state, search and liveness error codes, and feedback. Both constructors
 * fill the same public fields, and nothing checks or alters the values they receive.
 */
package mcv.facepass.types;

public class FacePassRecognitionResult {

    public long trackId;
    /**
     * The constructors store the caller's array reference, so later writes to that array show
     * through this field.
     */
    public byte[] faceToken;
    public FacePassRecognitionDetail detail;
    public byte[] featureData;
    public int searchErrorCode;
    public int livenessErrorCode;
    public int recognitionState;
    public FacePassRecognitionFeedback feedback;

    public FacePassRecognitionResult(long trackId, byte[] faceToken, float minX, float minY,
                                     float maxX, float maxY, FacePassRCAttribute attribute, byte[] featureData,
                                     final int recognitionState, final int searchErrorCode, final int livenessErrorCode,
                                     FacePassRecognitionFeedback recognitionFeedback) {
        this.trackId = trackId;
        this.faceToken = faceToken;
        // The four box corners and the attribute are wrapped in a new detail object, so this form
        // yields the same shape as the other constructor.
        this.detail = new FacePassRecognitionDetail(minX, minY, maxX, maxY, attribute);
        this.featureData = featureData;
        this.recognitionState = recognitionState;
        this.searchErrorCode = searchErrorCode;
        this.livenessErrorCode = livenessErrorCode;
        this.feedback = recognitionFeedback;
    }

    public FacePassRecognitionResult(long trackId, byte[] faceToken, FacePassRecognitionDetail detail,
                                     byte[] featureData, final int recognitionState, final int searchErrorCode,
                                     final int livenessErrorCode,
                                     FacePassRecognitionFeedback recognitionFeedback) {
        this.trackId = trackId;
        this.faceToken = faceToken;
        // The given detail is kept as is, so passing null leaves detail null.
        this.detail = detail;
        this.featureData = featureData;
        this.recognitionState = recognitionState;
        this.searchErrorCode = searchErrorCode;
        this.livenessErrorCode = livenessErrorCode;
        this.feedback = recognitionFeedback;
    }
}
