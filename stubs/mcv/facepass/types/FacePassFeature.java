// Stand-in for a type of the closed face-recognition SDK (mcv.facepass), whose library is not
// available here; used with the stand-in mcv.facepass.FacePassHandler.
package mcv.facepass.types;

/** A face feature as given by FacePassHandler.extractFeature. */
public class FacePassFeature {
    public byte[] featureData;

    public FacePassFeature(byte[] featureData) {
        this.featureData = featureData;
    }
}
