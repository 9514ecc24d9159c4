// Stand-in for the checked exception of the closed face-recognition SDK (mcv.facepass), whose
// library is not available here.
package mcv.facepass;

public class FacePassException extends Exception {
    public FacePassException(String message) {
        super(message);
    }
}
