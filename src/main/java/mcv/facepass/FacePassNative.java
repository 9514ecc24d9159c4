/*
 * Declares the static JNI surface of the face engine: SDK setup, creation of a native handle from
 * a FacePassConfig, frame feeding, detection, comparison, search, recognition, liveness and
 * configuration. initHandle returns a long handle, and every other method taking facepass_handle
 * receives it as its first argument, so callers must obtain it before using those methods. Public
 * methods taking FacePassImage objects unpack each image's bytes, width, height, rotation and type
 * into private native overloads that carry an extra image_type argument. The public int[]
 * overloads instead pass raw pixel arrays without a type.
 */
package mcv.facepass;

import mcv.facepass.types.FacePassAddFaceDetectionResult;
import mcv.facepass.types.FacePassAgeGenderResult;
import mcv.facepass.types.FacePassCompareResult;
import mcv.facepass.types.FacePassConfig;
import mcv.facepass.types.FacePassDetectFacesResult;
import mcv.facepass.types.FacePassDetectionResult;
import mcv.facepass.types.FacePassFeature;
import mcv.facepass.types.FacePassImage;
import mcv.facepass.types.FacePassLivenessResult;
import mcv.facepass.types.FacePassRecognitionResult;
import mcv.facepass.types.FacePassSearchResult;
import mcv.facepass.types.FacePassTrackOptions;

public class FacePassNative {

    static {
        System.loadLibrary("facepass");
        System.loadLibrary("facepassandroid");
    }

    public static native boolean initSDK(int numMessages);

    public static native String getVersion();

    /**
     * Produces the handle used by the rest of the class; callers hold the returned long and pass
     * it back unchanged.
     */
    public static native long initHandle(FacePassConfig config);

    public static native void release(long facepass_handle);

    public static native boolean setAffinity(int affinity);

    public static native void setMessage(long facepass_handle, long instance, int type);

    public static native void decodeResponseVirtual(long facepass_handle, long response);

    /**
     * Raw pixel-array form without an image type; the FacePassImage overload further down carries
     * the type through to a private native.
     */
    public static native FacePassDetectionResult feedFrame(long facepass_handle, int[] facePassImage, int width, int height, int rotation);

    /**
     * Takes an RGB frame and an IR frame side by side, each described by its own width, height and
     * rotation.
     */
    public static native FacePassDetectionResult feedFrameRGBIR(long facepass_handle,
                                                         int[] facePassImage_rgb, int width_rgb, int height_rgb, int rotation_rgb,
                                                         int[] facePassImage_ir, int width_ir, int height_ir, int rotation_ir);

    public static native FacePassAddFaceDetectionResult addFaceDetect(long facepass_handle, int[] facePassImage, int width, int height, int rotation);

    public static native FacePassDetectFacesResult detectFaces(long facepass_handle, int[] facePassImage, int width, int height, int rotation);

    public static native FacePassCompareResult compare(long facepass_handle,
                     int[] facePassImage1, int width1, int height1, int rotation1,
                     int[] facePassImage2, int width2, int height2, int rotation2, boolean needFace2);

    public static native FacePassSearchResult[] compare1xN(long facepass_handle,
                                            int[] facePassImage, int width, int height, int rotation,
                                            byte[] group_ids, String feature_label, int face_nums);

    public static native void fsyncLocalGroups(long facepass_handle);

    public static native void reset(long facepass_handle);

    public static native FacePassConfig getConfig(long facepass_handle);

    public static native FacePassConfig getAddFaceConfig(long facepass_handle);

    public static native boolean setConfig(long facepass_handle, FacePassConfig config);

    public static native boolean setAddFaceConfig(long facepass_handle, FacePassConfig config);

    public static native boolean setIRConfig(long facepass_handle,
                   double a_irLiveness, double b_irLiveness, double c_irLiveness, double d_irLiveness,
                   double total_irLiveness);

    public static native FacePassRecognitionResult[] decodeResponse(long facepass_handle, byte[] data);

    public static native FacePassSearchResult[] search(long facepass_handle, byte[] group_ids, String label, int topN);

    /**
     * The three recognize overloads differ in input and result shape. The first two take a label
     * plus a byte payload and return a flat or a nested array, the second adding topN. The third
     * takes extracted FacePassFeature objects and group ids instead.
     */
    public static native FacePassRecognitionResult[] recognize(long facepass_handle, String label, byte[] data, FacePassTrackOptions[] optionsArray);

    public static native FacePassRecognitionResult[][] recognize(long facepass_handle, String label, byte[] data, int topN, FacePassTrackOptions[] optionsArray);

    public static native FacePassRecognitionResult[][] recognize(long facepass_handle, FacePassFeature[] facePassFeature, byte[] group_ids, FacePassTrackOptions[] optionsArray);

    /**
     * Takes the same byte payload and options array as the first recognize overload, but without a
     * label.
     */
    public static native FacePassLivenessResult[] livenessClassify(long facepass_handle, byte[] data, FacePassTrackOptions[] optionsArray);

    public static native FacePassAgeGenderResult[] getAgeGender(long facepass_handle, byte[] data);

    /**
     * Forwards the image's five fields to the private byte[] overload below. A null mfacePassImage
     * throws NullPointerException before native code runs.
     */
    public static FacePassDetectionResult feedFrame(long facepass_handle,
                                                    FacePassImage mfacePassImage){
        return feedFrame(facepass_handle, mfacePassImage.image, mfacePassImage.width, mfacePassImage.height,
                mfacePassImage.facePassImageRotation, mfacePassImage.facePassImageType);
    }

    private static native FacePassDetectionResult feedFrame(long facepass_handle, byte[] facePassImage,
                                                        int width, int height, int rotation, int image_type);

    /**
     * Unpacks the RGB image first and the IR image second, matching the parameter order of the
     * private native overload. Both arguments have the same type, so swapping them would compile
     * and pass each frame in the other's slot.
     */
    public static FacePassDetectionResult feedFrameRGBIR(long facepass_handle, FacePassImage mfacePassImage_rgb,
                                                         FacePassImage mfacePassImage_ir){
        return feedFrameRGBIR(facepass_handle,
                              mfacePassImage_rgb.image, mfacePassImage_rgb.width,
                              mfacePassImage_rgb.height,mfacePassImage_rgb.facePassImageRotation,
                              mfacePassImage_rgb.facePassImageType,
                              mfacePassImage_ir.image, mfacePassImage_ir.width,
                              mfacePassImage_ir.height, mfacePassImage_ir.facePassImageRotation,
                              mfacePassImage_ir.facePassImageType);
    }

    private static native FacePassDetectionResult feedFrameRGBIR(long facepass_handle,
                                                         byte[] facePassImage_rgb, int width_rgb, int height_rgb,
                                                         int rotation_rgb, int image_type_rgb,
                                                         byte[] facePassImage_ir, int width_ir, int height_ir,
                                                         int rotation_ir, int image_type_ir);

    /**
     * Same unpacking as feedFrame, into the byte[] native overload of addFaceDetect.
     */
    public static FacePassAddFaceDetectionResult addFaceDetect(long facepass_handle,
                                                               FacePassImage mfacePassImage){
        return addFaceDetect(facepass_handle, mfacePassImage.image, mfacePassImage.width, mfacePassImage.height,
                mfacePassImage.facePassImageRotation, mfacePassImage.facePassImageType);
    }

    private static native FacePassAddFaceDetectionResult addFaceDetect(long facepass_handle, byte[] facePassImage,
                                                                       int width, int height, int rotation, int image_type);

    /**
     * Same unpacking pattern, for detectFaces.
     */
    public static FacePassDetectFacesResult detectFaces(long facepass_handle,
                                                        FacePassImage mfacePassImage){
        return detectFaces(facepass_handle, mfacePassImage.image, mfacePassImage.width, mfacePassImage.height,
                mfacePassImage.facePassImageRotation, mfacePassImage. facePassImageType);
    }

    private static native FacePassDetectFacesResult detectFaces(long facepass_handle, byte[] facePassImage,
                                                        int width, int height, int rotation, int image_type);

    /**
     * Both images are unpacked in turn, first then second, each with its own type, and needFace2
     * is passed through last.
     */
    public static FacePassCompareResult compare(long facepass_handle,
                                                FacePassImage mfacePassImage1,
                                                FacePassImage mfacePassImage2, boolean needFace2){
        return compare(facepass_handle, mfacePassImage1.image, mfacePassImage1.width, mfacePassImage1.height,
                mfacePassImage1.facePassImageRotation, mfacePassImage1.facePassImageType,
                mfacePassImage2.image, mfacePassImage2.width, mfacePassImage2.height,
                mfacePassImage2.facePassImageRotation, mfacePassImage2.facePassImageType, needFace2);
    }

    private static native FacePassCompareResult compare(long facepass_handle,
                byte[] facePassImage1, int width1, int height1, int rotation1, int image_type1,
                byte[] facePassImage2, int width2, int height2, int rotation2, int image_type2,
                                                        boolean needFace2);

    /**
     * Only the probe image is unpacked; group_ids, feature_label and face_nums are forwarded
     * unchanged after its fields.
     */
    public static FacePassSearchResult[] compare1xN(long facepass_handle,
                                                    FacePassImage mfacePassImage, byte[] group_ids,
                                            String feature_label, int face_nums){
        return compare1xN(facepass_handle, mfacePassImage.image, mfacePassImage.width,
                mfacePassImage.height, mfacePassImage.facePassImageRotation,
                mfacePassImage.facePassImageType,
                group_ids, feature_label, face_nums);
    }

    private static native FacePassSearchResult[] compare1xN(long facepass_handle,
                                                    byte[] facePassImage, int width, int height,
                                                        int rotation, int image_type,
                                            byte[] group_ids, String feature_label, int face_nums);
}
