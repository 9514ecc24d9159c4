// Stand-in for a type of the closed face-recognition SDK (mcv.facepass), whose library is not
// available here; used with the stand-in mcv.facepass.FacePassHandler.
package mcv.facepass.types;

/** Faces found in one picture (an empty array when none). */
public class FacePassDetectFacesResult {
    public FacePassFace[] faceList;

    public FacePassDetectFacesResult(FacePassFace[] faceList) {
        this.faceList = faceList;
    }
}
