// Stand-in for a type of the closed face-recognition SDK (mcv.facepass), whose library is not
// available here; used with the stand-in mcv.facepass.FacePassHandler.
package mcv.facepass.types;

/**
 * Result of feeding one camera frame: the faces tracked in it, the frame each face was seen in
 * (images[i] for faceList[i]) and the message that FacePassHandler.recognize takes (empty when
 * there is nothing to recognise).
 */
public class FacePassDetectionResult {
    public byte[] message;
    public FacePassFace[] faceList;
    public FacePassImage[] images;
    public FacePassRecognitionFeedback feedback;

    public FacePassDetectionResult(byte[] message, FacePassFace[] faceList, FacePassImage[] images,
                                   FacePassRecognitionFeedback feedback) {
        this.message = message;
        this.faceList = faceList;
        this.images = images;
        this.feedback = feedback;
    }
}
