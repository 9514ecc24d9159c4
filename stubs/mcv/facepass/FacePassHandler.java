// Stand-in for the handler of the closed face-recognition SDK (mcv.facepass.FacePassHandler). The
// SDK's native engine and models are not available here. This plain, input-driven stand-in never
// calls FacePassNative: a picture that is not blank holds one face whose rectangle is the part of
// the picture that differs from its border; a feature is a 16x16 grey-scale signature of the
// picture (256 bytes); recognition returns the registered token whose signature is nearest
// however either picture is turned or mirrored, with a 0-100 score. Faces and groups
// are kept in memory (static, so all handler instances share them).
package mcv.facepass;

import android.content.Context;
import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import mcv.facepass.types.FacePassAddFaceResult;
import mcv.facepass.types.FacePassConfig;
import mcv.facepass.types.FacePassDetectFacesResult;
import mcv.facepass.types.FacePassDetectionResult;
import mcv.facepass.types.FacePassExtractFeatureResult;
import mcv.facepass.types.FacePassFace;
import mcv.facepass.types.FacePassFeature;
import mcv.facepass.types.FacePassFeatureAppendInfo;
import mcv.facepass.types.FacePassImage;
import mcv.facepass.types.FacePassLmkOccStatus;
import mcv.facepass.types.FacePassRCAttribute;
import mcv.facepass.types.FacePassRecognitionDetail;
import mcv.facepass.types.FacePassRecognitionResult;

public class FacePassHandler {

    /** Side of the signature grid; a feature is SIDE * SIDE grey values. */
    private static final int SIDE = 16;
    private static final int FEATURE_SIZE = SIDE * SIDE;
    /** A picture whose signature values span no more than this is blank (no face). */
    private static final int BLANK_RANGE = 8;
    /** Consecutive frames whose signatures score at least this belong to one track. */
    private static final float TRACK_SCORE = 50f;
    /** Set to "true" to report every face as wearing a mask (surgical respirator). */
    private static final String PROP_MASK = "stub.face.mask";

    private static final int STATE_MATCH = 0;
    private static final int STATE_NO_MATCH = 2;

    private static final Object LOCK = new Object();
    /** token -> signature */
    private static final Map<String, byte[]> FACES = new LinkedHashMap<>();
    /** group name -> tokens bound to it */
    private static final Map<String, Set<String>> GROUPS = new LinkedHashMap<>();
    private static long nextTrackId = 1;

    private FacePassConfig config;
    private FacePassConfig addFaceConfig;
    private long trackId;
    private byte[] trackSignature;

    public static boolean initSDK(Context context) {
        return true;
    }

    public static String getVersion() {
        return "FacePass stand-in 1.0";
    }

    public FacePassHandler(FacePassConfig config) throws FacePassException {
        if (config == null || config.isInvalidParams()) {
            throw new FacePassException("invalid config");
        }
        this.config = config;
        this.addFaceConfig = new FacePassConfig();
    }

    public void release() {
        synchronized (LOCK) {
            trackSignature = null;
        }
    }

    public boolean setIRConfig(double a, double b, double c, double d, double total) throws FacePassException {
        return true;
    }

    public FacePassConfig getConfig() throws FacePassException {
        return config;
    }

    /** A config whose thresholds are out of range is refused and the old one kept. */
    public boolean setConfig(FacePassConfig config) throws FacePassException {
        if (config == null || config.isInvalidThresholdParams()) {
            return false;
        }
        this.config = config;
        return true;
    }

    public FacePassConfig getAddFaceConfig() throws FacePassException {
        return addFaceConfig;
    }

    public boolean setAddFaceConfig(FacePassConfig config) throws FacePassException {
        if (config == null || config.isInvalidThresholdParams()) {
            return false;
        }
        this.addFaceConfig = config;
        return true;
    }

    // ---- groups and faces ----

    public String[] getLocalGroups() throws FacePassException {
        synchronized (LOCK) {
            return GROUPS.keySet().toArray(new String[0]);
        }
    }

    public boolean createLocalGroup(String groupName) throws FacePassException {
        synchronized (LOCK) {
            if (groupName == null || GROUPS.containsKey(groupName)) {
                return false;
            }
            GROUPS.put(groupName, new LinkedHashSet<String>());
            return true;
        }
    }

    public int getLocalGroupFaceNum(String groupName) throws FacePassException {
        synchronized (LOCK) {
            Set<String> group = GROUPS.get(groupName);
            return group == null ? 0 : group.size();
        }
    }

    public boolean bindGroup(String groupName, byte[] faceToken) throws FacePassException {
        synchronized (LOCK) {
            Set<String> group = GROUPS.get(groupName);
            String token = token(faceToken);
            if (group == null || token == null || !FACES.containsKey(token)) {
                return false;
            }
            group.add(token);
            return true;
        }
    }

    public boolean unBindGroup(String groupName, byte[] faceToken) throws FacePassException {
        synchronized (LOCK) {
            Set<String> group = GROUPS.get(groupName);
            return group != null && group.remove(token(faceToken));
        }
    }

    public boolean deleteFace(byte[] faceToken) throws FacePassException {
        synchronized (LOCK) {
            String token = token(faceToken);
            for (Set<String> group : GROUPS.values()) {
                group.remove(token);
            }
            return FACES.remove(token) != null;
        }
    }

    public boolean clearAllGroupsAndFaces() throws FacePassException {
        synchronized (LOCK) {
            GROUPS.clear();
            FACES.clear();
            return true;
        }
    }

    /** Registers the face of the picture; result 0 with a new token, 1 no face, 2 face too small. */
    public FacePassAddFaceResult addFace(Bitmap bitmap) throws FacePassException {
        byte[] signature = signature(bitmap);
        int state = pictureState(signature, bitmap.getWidth(), bitmap.getHeight());
        if (state != 0) {
            return new FacePassAddFaceResult(null, state, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return new FacePassAddFaceResult(store(signature).getBytes(), 0,
                0, 0, bitmap.getWidth(), bitmap.getHeight(), 0f, 0f, 0f, 0f, brightness(signature), 0f,
                new FacePassLmkOccStatus(false, false, false, false));
    }

    /** The feature of the picture's face; result 0 with the feature, 1 no face, 2 face too small. */
    public FacePassExtractFeatureResult extractFeature(Bitmap bitmap) throws FacePassException {
        byte[] signature = signature(bitmap);
        int state = pictureState(signature, bitmap.getWidth(), bitmap.getHeight());
        return new FacePassExtractFeatureResult(state, state == 0 ? signature : null,
                0, 0, bitmap.getWidth(), bitmap.getHeight(), 0f, 0f, 0f, 0f, brightness(signature), 0f,
                new FacePassLmkOccStatus(false, false, false, false));
    }

    /** Registers a feature given by extractFeature and returns its token. */
    public String insertFeature(byte[] feature, FacePassFeatureAppendInfo appendInfo) throws FacePassException {
        if (feature == null || feature.length != FEATURE_SIZE) {
            throw new FacePassException("invalid feature");
        }
        return store(feature.clone());
    }

    public FacePassDetectFacesResult detectFaces(Bitmap bitmap, int rotation) throws FacePassException {
        byte[] signature = signature(bitmap);
        if (isBlank(signature)) {
            return new FacePassDetectFacesResult(new FacePassFace[0]);
        }
        int[] rect = rect(rotate(signature, rotation), bitmap.getWidth(), bitmap.getHeight(), rotation);
        return new FacePassDetectFacesResult(new FacePassFace[]{face(0, rect)});
    }

    // ---- camera frames ----

    public FacePassDetectionResult feedFrame(FacePassImage image) throws FacePassException {
        return feed(image, null);
    }

    /** As feedFrame; a face is live only when the infrared frame is not blank. */
    public FacePassDetectionResult feedFrameRGBIR(FacePassImage rgb, FacePassImage ir) throws FacePassException {
        return feed(rgb, ir);
    }

    /**
     * Asks for the message of a track again. Every frame with a face already carries its message,
     * so nothing is held back.
     */
    public void setMessage(long trackId, int type) throws FacePassException {
    }

    /** Searches the group for each face of the message (an unknown group holds no faces). */
    public FacePassRecognitionResult[] recognize(String groupName, byte[] message) throws FacePassException {
        List<Object[]> faces = decode(message);
        FacePassRecognitionResult[] results = new FacePassRecognitionResult[faces.size()];
        for (int i = 0; i < results.length; i++) {
            Object[] face = faces.get(i);
            byte[] signature = (byte[]) face[1];
            String best = null;
            float bestScore = 0f;
            synchronized (LOCK) {
                Set<String> group = GROUPS.get(groupName);
                for (String token : group == null ? new LinkedHashSet<String>() : group) {
                    float score = score(signature, FACES.get(token));
                    if (best == null || score > bestScore) {
                        best = token;
                        bestScore = score;
                    }
                }
            }
            results[i] = result(face, best == null ? null : best.getBytes(), bestScore);
        }
        return results;
    }

    /** Compares each face of the message with each feature: results[feature][face]. */
    public FacePassRecognitionResult[][] recognize(FacePassFeature[] features, byte[] message) throws FacePassException {
        List<Object[]> faces = decode(message);
        FacePassRecognitionResult[][] results = new FacePassRecognitionResult[features.length][faces.size()];
        for (int f = 0; f < features.length; f++) {
            byte[] feature = features[f] == null ? null : features[f].featureData;
            for (int i = 0; i < faces.size(); i++) {
                Object[] face = faces.get(i);
                float score = feature == null || feature.length != FEATURE_SIZE ? 0f : score((byte[]) face[1], feature);
                results[f][i] = result(face, null, score);
            }
        }
        return results;
    }

    // ---- internals ----

    private FacePassDetectionResult feed(FacePassImage image, FacePassImage ir) throws FacePassException {
        if (image == null) {
            throw new FacePassException("no image");
        }
        byte[] signature = rotate(signature(image), image.facePassImageRotation);
        synchronized (LOCK) {
            if (isBlank(signature)) {
                trackSignature = null;
                return new FacePassDetectionResult(new byte[0], new FacePassFace[0], new FacePassImage[0], null);
            }
            if (trackSignature == null || score(signature, trackSignature) < TRACK_SCORE) {
                trackId = nextTrackId++;
            }
            trackSignature = signature;
        }
        int[] rect = rect(signature, image.width, image.height, image.facePassImageRotation);
        boolean live = ir == null || !isBlank(signature(ir));
        ByteBuffer message = ByteBuffer.allocate(4 + 8 + 4 + 16 + FEATURE_SIZE);
        message.putInt(1).putLong(trackId).putInt(live ? 100 : 0);
        for (int value : rect) {
            message.putInt(value);
        }
        message.put(signature);
        return new FacePassDetectionResult(message.array(), new FacePassFace[]{face(trackId, rect)},
                new FacePassImage[]{image}, null);
    }

    /** Each face of a message as {trackId, signature, liveness, rect}. */
    private static List<Object[]> decode(byte[] message) throws FacePassException {
        List<Object[]> faces = new ArrayList<>();
        if (message == null || message.length == 0) {
            return faces;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(message);
            int count = buffer.getInt();
            for (int i = 0; i < count; i++) {
                long trackId = buffer.getLong();
                int liveness = buffer.getInt();
                int[] rect = {buffer.getInt(), buffer.getInt(), buffer.getInt(), buffer.getInt()};
                byte[] signature = new byte[FEATURE_SIZE];
                buffer.get(signature);
                faces.add(new Object[]{trackId, signature, liveness, rect});
            }
        } catch (RuntimeException e) {
            throw new FacePassException("invalid message");
        }
        return faces;
    }

    private FacePassRecognitionResult result(Object[] face, byte[] token, float score) {
        int liveness = (Integer) face[2];
        int[] rect = (int[]) face[3];
        boolean livenessOn = config.livenessEnabled || config.rgbIrLivenessEnabled;
        boolean match = score >= config.searchThreshold && (!livenessOn || liveness >= config.livenessThreshold);
        FacePassRecognitionDetail detail = new FacePassRecognitionDetail(rect[0], rect[1], rect[2], rect[3], attribute());
        detail.searchScore = score;
        detail.livenessScore = liveness;
        return new FacePassRecognitionResult((Long) face[0], match && token != null ? token : new byte[0], detail,
                (byte[]) face[1], match ? STATE_MATCH : STATE_NO_MATCH, 0, 0, null);
    }

    private FacePassFace face(long trackId, int[] rect) {
        return new FacePassFace(trackId, rect[0], rect[1], rect[2], rect[3], 0f, 0f, 0f, 0f, 0f, 0,
                attribute(), new FacePassLmkOccStatus(false, false, false, false));
    }

    /** Attributes are given only when the config asks for them; the mask comes from stub.face.mask. */
    private FacePassRCAttribute attribute() {
        if (config.rcAttributeAndOcclusionMode == 0) {
            return new FacePassRCAttribute();
        }
        boolean mask = Boolean.parseBoolean(System.getProperty(PROP_MASK, "false"));
        FacePassRCAttribute.FacePassRespiratorType respirator = mask
                ? FacePassRCAttribute.FacePassRespiratorType.SURGICAL
                : FacePassRCAttribute.FacePassRespiratorType.NO_RESPIRATOR;
        return new FacePassRCAttribute(0b1000, 0, 0, 0, respirator.ordinal(), 0, 0);
    }

    /**
     * The face rectangle in upright coordinates: the cells of the (upright) signature that differ
     * from the mean of its border cells, scaled to the picture; the whole picture when none do.
     */
    private static int[] rect(byte[] signature, int width, int height, int rotation) {
        if (rotation == 90 || rotation == 270) {
            int swap = width;
            width = height;
            height = swap;
        }
        int border = 0;
        for (int i = 0; i < SIDE; i++) {
            border += (signature[i] & 0xff) + (signature[FEATURE_SIZE - SIDE + i] & 0xff)
                    + (signature[i * SIDE] & 0xff) + (signature[i * SIDE + SIDE - 1] & 0xff);
        }
        border /= 4 * SIDE;
        int left = SIDE;
        int top = SIDE;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < SIDE; y++) {
            for (int x = 0; x < SIDE; x++) {
                if (Math.abs((signature[y * SIDE + x] & 0xff) - border) > BLANK_RANGE) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return new int[]{0, 0, width, height};
        }
        return new int[]{left * width / SIDE, top * height / SIDE, (right + 1) * width / SIDE, (bottom + 1) * height / SIDE};
    }

    /** 0 a usable face, 1 no face (blank), 2 face smaller than the add-face minimum. */
    private int pictureState(byte[] signature, int width, int height) {
        if (isBlank(signature)) {
            return 1;
        }
        return Math.min(width, height) < addFaceConfig.faceMinThreshold ? 2 : 0;
    }

    private static String store(byte[] signature) {
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (LOCK) {
            FACES.put(token, signature);
        }
        return token;
    }

    private static String token(byte[] faceToken) {
        return faceToken == null ? null : new String(faceToken);
    }

    private static boolean isBlank(byte[] signature) {
        int min = 255;
        int max = 0;
        for (byte b : signature) {
            min = Math.min(min, b & 0xff);
            max = Math.max(max, b & 0xff);
        }
        return max - min <= BLANK_RANGE;
    }

    private static float brightness(byte[] signature) {
        long sum = 0;
        for (byte b : signature) {
            sum += b & 0xff;
        }
        return sum / (float) signature.length;
    }

    /** Likeness of two signatures, 0-100: the best over b's four quarter turns and their mirror images. */
    private static float score(byte[] a, byte[] b) {
        if (a == null || b == null || a.length != b.length) {
            return 0f;
        }
        float best = 0f;
        byte[] turned = b;
        for (int turn = 0; turn < 4; turn++) {
            best = Math.max(best, Math.max(likeness(a, turned), likeness(a, mirror(turned))));
            turned = rotate(turned, 90);
        }
        return best;
    }

    /**
     * Likeness of two signatures as they lie, 0-100: the correlation of their grey values (so
     * brightness and contrast do not count), raised to the 4th power to part similar from same,
     * times 100.
     */
    private static float likeness(byte[] a, byte[] b) {
        double meanA = 0;
        double meanB = 0;
        for (int i = 0; i < a.length; i++) {
            meanA += a[i] & 0xff;
            meanB += b[i] & 0xff;
        }
        meanA /= a.length;
        meanB /= b.length;
        double ab = 0;
        double aa = 0;
        double bb = 0;
        for (int i = 0; i < a.length; i++) {
            double da = (a[i] & 0xff) - meanA;
            double db = (b[i] & 0xff) - meanB;
            ab += da * db;
            aa += da * da;
            bb += db * db;
        }
        if (aa == 0 || bb == 0 || ab <= 0) {
            return 0f;
        }
        double r = ab / Math.sqrt(aa * bb);
        return (float) (100 * r * r * r * r);
    }

    /** The signature grid turned clockwise by the given rotation (0, 90, 180, 270). */
    private static byte[] rotate(byte[] signature, int rotation) {
        byte[] out = signature;
        for (int turn = 0; turn < (rotation / 90) % 4; turn++) {
            byte[] next = new byte[FEATURE_SIZE];
            for (int y = 0; y < SIDE; y++) {
                for (int x = 0; x < SIDE; x++) {
                    next[x * SIDE + (SIDE - 1 - y)] = out[y * SIDE + x];
                }
            }
            out = next;
        }
        return out;
    }

    /** The signature grid mirrored left to right. */
    private static byte[] mirror(byte[] signature) {
        byte[] out = new byte[FEATURE_SIZE];
        for (int y = 0; y < SIDE; y++) {
            for (int x = 0; x < SIDE; x++) {
                out[y * SIDE + (SIDE - 1 - x)] = signature[y * SIDE + x];
            }
        }
        return out;
    }

    private static byte[] signature(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        long[] sums = new long[FEATURE_SIZE];
        int[] counts = new int[FEATURE_SIZE];
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            int cy = y * SIDE / height;
            for (int x = 0; x < width; x++) {
                int c = row[x];
                int grey = (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
                int cell = cy * SIDE + x * SIDE / width;
                sums[cell] += grey;
                counts[cell]++;
            }
        }
        return cells(sums, counts);
    }

    /**
     * Grey values of an image's bytes: NV21 (the camera's, luminance plane first), RGB, RGBA or
     * plain grey, told apart by the length.
     */
    private static byte[] signature(FacePassImage image) {
        int width = image.width;
        int height = image.height;
        int pixels = width * height;
        int length = image.image.length;
        int step = length == pixels * 3 ? 3 : length == pixels * 4 ? 4 : 1;
        if (length < pixels * step) {
            step = 1;
        }
        long[] sums = new long[FEATURE_SIZE];
        int[] counts = new int[FEATURE_SIZE];
        byte[] data = image.image;
        for (int y = 0; y < height; y++) {
            int cy = y * SIDE / height;
            for (int x = 0; x < width; x++) {
                int p = (y * width + x) * step;
                if (p + step > length) {
                    break;
                }
                int grey = step == 1 ? data[p] & 0xff
                        : (299 * (data[p] & 0xff) + 587 * (data[p + 1] & 0xff) + 114 * (data[p + 2] & 0xff)) / 1000;
                int cell = cy * SIDE + x * SIDE / width;
                sums[cell] += grey;
                counts[cell]++;
            }
        }
        return cells(sums, counts);
    }

    private static byte[] cells(long[] sums, int[] counts) {
        byte[] signature = new byte[FEATURE_SIZE];
        for (int i = 0; i < FEATURE_SIZE; i++) {
            signature[i] = (byte) (counts[i] == 0 ? 0 : sums[i] / counts[i]);
        }
        return signature;
    }
}
