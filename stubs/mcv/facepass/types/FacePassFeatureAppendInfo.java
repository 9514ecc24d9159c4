// Stand-in for a type of the closed face-recognition SDK (mcv.facepass), whose library is not
// available here; used with the stand-in mcv.facepass.FacePassHandler.
package mcv.facepass.types;

/** Extra data of a feature insert; the stand-in uses none of it. */
public class FacePassFeatureAppendInfo {
}
