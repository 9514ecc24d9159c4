// Stand-in for a type of the closed face-recognition SDK (mcv.facepass), whose library is not
// available here; used with the stand-in mcv.facepass.FacePassHandler.
package mcv.facepass.types;

/** Occlusion found on a face; the flags mean something only when valid is true. */
public class FacePassLmkOccStatus {
    public boolean valid;
    public boolean eyeocc;
    public boolean noseocc;
    public boolean mouthocc;

    public FacePassLmkOccStatus(boolean valid, boolean eyeocc, boolean noseocc, boolean mouthocc) {
        this.valid = valid;
        this.eyeocc = eyeocc;
        this.noseocc = noseocc;
        this.mouthocc = mouthocc;
    }
}
