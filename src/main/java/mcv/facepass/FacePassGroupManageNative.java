/*
 * Declares static JNI entry points that manage local face groups and features held by a native
 * engine. Each takes as its first argument a long handle identifying that engine. Overloads that
 * take a FacePassImage unpack its image bytes, width, height, rotation and type into private
 * native overloads with an extra image_type argument. The public int[] overloads pass raw pixel
 * arrays with no type. The class loads no native library itself, so its methods bind only after a
 * library defining them has been loaded, as FacePassNative's static block does.
 */
package mcv.facepass;

import mcv.facepass.types.FacePassAddFaceResult;
import mcv.facepass.types.FacePassExtractFeatureResult;
import mcv.facepass.types.FacePassImage;
import mcv.facepass.types.FacePassSyncResult;

public class  FacePassGroupManageNative {


    public static native int initLocalGroup(long facepass_handle, String file_path);

    public static native String getSyncRequestData(long facepass_handle);

    public static native boolean bindGroup(long facepass_handle, String group_name, byte[] label);

    public static native boolean unBindGroup(long facepass_handle, String group_name, byte[] label);

    public static native boolean resetDynamicLocalGroup(long facepass_handle, byte[] label);

    public static native FacePassSyncResult handleSyncResultData(long facepass_handle, byte[] data);

    /**
     * Pixel-array form: unlike the FacePassImage path below, no image type is passed, so the
     * native side receives only the dimensions and rotation.
     */
    public static native FacePassAddFaceResult addFace(long facepass_handle, int[] facePassImage, int width, int height, int rotation);


    public static native FacePassExtractFeatureResult extractFeature(long facepass_handle, int[] facePassImage, int width, int height, int rotation);

    private static native FacePassAddFaceResult addFace(long facepass_handle, byte[] facePassImage,
                                                        int width, int height, int rotation, int image_type);

    /**
     * Forwards the image's fields in the order the private native overload declares them. A null
     * mfacePassImage throws NullPointerException here, before any native call.
     */
    public static FacePassAddFaceResult addFace(long facepass_handle,
                                                FacePassImage mfacePassImage){
        return addFace(facepass_handle, mfacePassImage.image, mfacePassImage.width, mfacePassImage.height,
                mfacePassImage.facePassImageRotation, mfacePassImage.facePassImageType);
    }

    private static native FacePassExtractFeatureResult extractFeature(long facepass_handle, byte[] facePassImage,
                                                        int width, int height, int rotation, int image_type);

    public static FacePassExtractFeatureResult extractFeature(long facepass_handle,
                                                FacePassImage mfacePassImage){
        return extractFeature(facepass_handle, mfacePassImage.image, mfacePassImage.width, mfacePassImage.height,
                mfacePassImage.facePassImageRotation, mfacePassImage.facePassImageType);
    }

    private static native byte[] extractFeatureWithLData(long facepass_handle, byte[] facePassImage,
                    int width, int height, int rotation, int image_type, byte[] label);

    /**
     * Same unpacking as addFace, with the caller's label appended as the last argument and the
     * native byte array returned unchanged.
     */
    public static byte[] extractFeatureWithLData(long facepass_handle,
                                                 FacePassImage mfacePassImage, byte[] label){
        return extractFeatureWithLData(facepass_handle,
                mfacePassImage.image, mfacePassImage.width, mfacePassImage.height,
                mfacePassImage.facePassImageRotation, mfacePassImage.facePassImageType, label);
    }

    /**
     * Pixel-array variant with no image_type, mirroring the int[] addFace and extractFeature
     * overloads.
     */
    public static native byte[] extractFeatureWithLData(long facepass_handle,
                 int[] facePassImage, int width, int height, int rotation,  byte[] label);

    public static native byte[] getFeatureByFaceToken(long facepass_handle, byte[] faceToken);


    public static native String insertFeature(long facepass_handle, byte[] facePassEncryptedFeature, String user_id, int[] go, int dfg, int index);


    public static native String[] getLocalGroups(long facepass_handle);


    public static native String getFaceImage(long facepass_handle, byte[] faceToken);

    public static native boolean createLocalGroup(long facepass_handle, String group_name);

    public static native boolean clearAllGroupsAndFaces(long facepass_handle);

    public static native boolean deleteLocalGroup(long facepass_handle, String group_name);

    public static native byte[][] getLocalGroupInfo(long facepass_handle, String group_name);

    public static native int getLocalGroupFaceNum(long facepass_handle, String group_name);

    public static native boolean deleteFace(long facepass_handle, byte[] group_name);
}
