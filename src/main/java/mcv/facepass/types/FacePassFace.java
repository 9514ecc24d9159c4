/*
 * Describes one face that tracking reports: its track id, rectangle, pose, blur, smile score,
 * optional attribute and occlusion results, and a per-frame error code. The constructors differ
 * only in how many of these fields they fill. rcAttr is set only by the last one, and lmkoccsta
 * only by the last two.
 */
package mcv.facepass.types;

public class FacePassFace {
    public long trackId;
    public FacePassRect rect;
    public FacePassPose pose;
    public float blur;
    public FacePassRCAttribute rcAttr;
    public float smile;
    public FacePassLmkOccStatus lmkoccsta;
    public int facePassFeedFrameErrorCode;


    /**
     * Keeps the given rect and pose objects as they are. lmkoccsta stays null and
     * facePassFeedFrameErrorCode stays 0.
     */
    public FacePassFace(long trackId, FacePassRect rect, FacePassPose pose, float blur) {
        this.trackId = trackId;
        this.rect = rect;
        this.pose = pose;
        this.blur = blur;
        this.rcAttr = null;
        this.smile = 0.0f;
    }

    /**
     * Builds rect and pose from raw numbers. smile is forced to 0, and the error code keeps its
     * default of 0.
     */
    public FacePassFace(long trackId, int left, int top, int right, int bottom,
                        float yaw, float pitch, float roll, float blur) {
        this.trackId = trackId;
        this.rect = new FacePassRect(left, top, right, bottom);
        this.pose = new FacePassPose(yaw, pitch, roll);
        this.blur = blur;
        this.rcAttr = null;
        this.smile = 0.0f;
    }

    /**
     * Sets lmkoccsta to null explicitly, so any occlusion data is dropped.
     */
    public FacePassFace(long trackId, int left, int top, int right, int bottom,
                        float yaw, float pitch, float roll, float blur, float smile,
                        int facePassFeedFrameErrorCode) {
        this.trackId = trackId;
        this.rect = new FacePassRect(left, top, right, bottom);
        this.pose = new FacePassPose(yaw, pitch, roll);
        this.blur = blur;
        this.rcAttr = null;
        this.smile = smile;
        this.lmkoccsta = null;
        this.facePassFeedFrameErrorCode = facePassFeedFrameErrorCode;
    }

    /**
     * Here lmkoccsta comes before the error code. In the last constructor the error code comes
     * first, so mind the argument order when switching between them.
     */
    public FacePassFace(long trackId, int left, int top, int right, int bottom,
                        float yaw, float pitch, float roll, float blur, float smile, FacePassLmkOccStatus lmkoccsta,
                        int facePassFeedFrameErrorCode) {
        this.trackId = trackId;
        this.rect = new FacePassRect(left, top, right, bottom);
        this.pose = new FacePassPose(yaw, pitch, roll);
        this.blur = blur;
        this.rcAttr = null;
        this.smile = smile;
        this.lmkoccsta = lmkoccsta;
        this.facePassFeedFrameErrorCode = facePassFeedFrameErrorCode;
    }

    /**
     * The only constructor that keeps an attribute result. Pass null for rcAttr when none was
     * computed.
     */
    public FacePassFace(long trackId, int left, int top, int right, int bottom,
                        float yaw, float pitch, float roll, float blur, float smile,
                        int facePassFeedFrameErrorCode, FacePassRCAttribute rcAttr,
                        FacePassLmkOccStatus lmkoccsta) {
        this.trackId = trackId;
        this.rect = new FacePassRect(left, top, right, bottom);
        this.pose = new FacePassPose(yaw, pitch, roll);
        this.blur = blur;
        this.rcAttr = rcAttr;
        this.smile = smile;
        this.lmkoccsta = lmkoccsta;
        this.facePassFeedFrameErrorCode = facePassFeedFrameErrorCode;
    }
}
