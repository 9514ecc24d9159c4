// Stand-in for a type of the closed face-recognition SDK (mcv.facepass), whose library is not
// available here; used with the stand-in mcv.facepass.FacePassHandler.
package mcv.facepass.types;

/** Occlusion thresholds for eyes, nose and mouth. */
public class FacePassLmkOcc {
    public float eye;
    public float nose;
    public float mouth;

    public FacePassLmkOcc(float eye, float nose, float mouth) {
        this.eye = eye;
        this.nose = nose;
        this.mouth = mouth;
    }
}
