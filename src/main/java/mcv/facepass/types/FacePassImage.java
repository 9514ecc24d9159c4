/*
 * Wraps raw image bytes with their size, rotation and type, plus an optional track id, attribute
 * result and occlusion status. Each constructor rejects bad input before storing anything. A null
 * image or a non-positive width or height fails first, then a rotation outside {0, 90, 180, 270},
 * then a type outside {0, 1, 2}, each with its own FacePassException message.
 */
package mcv.facepass.types;

import mcv.facepass.FacePassException;

public class FacePassImage {
    /**
     * The only rotation values the constructors accept, in degrees.
     */
    private static final int rot[] = {0, 90, 180, 270};
    /**
     * The only image type codes the constructors accept.
     */
    private static final int tp[] = {0, 1, 2};
    public byte[] image;
    public int width;
    public int height;
    public int facePassImageRotation;
    public int facePassImageType;
    public long trackId;
    public FacePassRCAttribute rcAttr;
    public FacePassLmkOccStatus lmkoccsta;

    /**
     * Does a linear search of rot. For example, 90 returns true while 45 or -90 returns false,
     * which makes the constructor throw.
     */
    private boolean checkRotation(int value) {
        boolean ret = false;
        for (int i = 0; i < rot.length; ++i) {
            if (rot[i] == value) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Does a linear search of tp. For example, 2 returns true and 3 returns false.
     */
    private boolean checkType(int value) {
        boolean ret = false;
        for (int i = 0; i < tp.length; ++i) {
            if (tp[i] == value) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Takes the array reference as is: the bytes are not copied, and the array length is not
     * compared with width and height. trackId is set to 0, and rcAttr and lmkoccsta stay null.
     */
    public FacePassImage(byte[] image, int width, int height, int facePassImageRotation, int facePassImageType) throws FacePassException {
        if ((width <= 0) || (height <= 0) || (image == null)) {
            throw new FacePassException("invalid image params");
        }

        if (!checkRotation(facePassImageRotation)) {
            throw new FacePassException("invalid facePassImageRotation");
        }

        if (!checkType(facePassImageType)) {
            throw new FacePassException("invalid facePassImageType");
        }

        this.image = image;
        this.width = width;
        this.height = height;
        this.facePassImageRotation = facePassImageRotation;
        this.facePassImageType = facePassImageType;
        this.trackId = 0;
        this.rcAttr = null;
    }

    /**
     * Runs the same three checks, in the same order, as the basic constructor, and then also
     * stores the caller's track id.
     */
    public FacePassImage(byte[] image, int width, int height, int facePassImageRotation, int facePassImageType, long trackId) throws FacePassException {

        if ((width <= 0) || (height <= 0) || (image == null)) {
            throw new FacePassException("invalid image params");
        }

        if (!checkRotation(facePassImageRotation)) {
            throw new FacePassException("invalid facePassImageRotation");
        }

        if (!checkType(facePassImageType)) {
            throw new FacePassException("invalid facePassImageType");
        }

        this.image = image;
        this.width = width;
        this.height = height;
        this.facePassImageRotation = facePassImageRotation;
        this.facePassImageType = facePassImageType;
        this.trackId = trackId;
        this.rcAttr = null;
    }

    /**
     * The only constructor that keeps the attribute and occlusion results. Either may be null,
     * since neither is checked.
     */
    public FacePassImage(byte[] image, int width, int height, int facePassImageRotation, int facePassImageType, long trackId, FacePassRCAttribute rcAttr, FacePassLmkOccStatus lmkoccsta) throws FacePassException {
        if ((width <= 0) || (height <= 0) || (image == null)) {
            throw new FacePassException("invalid image params");
        }

        if (!checkRotation(facePassImageRotation)) {
            throw new FacePassException("invalid facePassImageRotation");
        }

        if (!checkType(facePassImageType)) {
            throw new FacePassException("invalid facePassImageType");
        }

        this.image = image;
        this.width = width;
        this.height = height;
        this.facePassImageRotation = facePassImageRotation;
        this.facePassImageType = facePassImageType;
        this.lmkoccsta = lmkoccsta;
        this.trackId = trackId;
        this.rcAttr = rcAttr;
    }
}
