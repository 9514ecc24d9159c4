// Stand-in for a type of the closed face-recognition SDK (mcv.facepass), whose library is not
// available here; used with the stand-in mcv.facepass.FacePassHandler.
package mcv.facepass.types;

/** Feedback carried by detection and recognition results; the stand-in gives none. */
public class FacePassRecognitionFeedback {
}
