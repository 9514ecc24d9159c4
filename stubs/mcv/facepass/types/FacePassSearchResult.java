// Stand-in for a type of the closed face-recognition SDK (mcv.facepass), whose library is not
// available here. Named only by the native declarations in FacePassNative /
// FacePassGroupManageNative, which the stand-in handler never calls: empty, to compile.
package mcv.facepass.types;

public class FacePassSearchResult {
}
