package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.Log;

import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.util.DataSaveUtil;

import java.io.IOException;
import java.util.List;

/**
 * Opens one camera, shows its preview on a SurfaceTexture and hands every NV21 preview frame to a
 * MyPreviewCallBack. The preview is turned by the configured video angle.
 */
public class CameraManager {
    private static final String TAG = "camera";
    /**
     * Preview sizes wider than this are not chosen: larger frames only slow face detection.
     */
    private static final int MAX_PREVIEW_WIDTH = 1280;

    private final Context context;
    private final int cameraId;
    private final MyPreviewCallBack previewCallBack;
    private Camera camera;
    private Point previewSize;
    private int rotation;

    private final Camera.PreviewCallback cameraCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Point size = previewSize;
            if (data != null && size != null && previewCallBack != null) {
                previewCallBack.onPreviewFrame(data, camera, size);
            }
        }
    };

    /**
     * The RGB camera (id 0).
     */
    public CameraManager(Context context, MyPreviewCallBack previewCallBack) {
        this(context, 0, previewCallBack);
    }

    public CameraManager(Context context, int cameraId, MyPreviewCallBack previewCallBack) {
        this.context = context;
        this.cameraId = cameraId;
        this.previewCallBack = previewCallBack;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the camera, sets it up and starts the preview on the given surface.
     */
    public synchronized void openDriver(SurfaceTexture surfaceTexture) throws IOException {
        if (camera != null) {
            return;
        }
        Camera theCamera = Camera.open(cameraId);
        if (theCamera == null) {
            throw new IOException("camera " + cameraId + " not available");
        }
        try {
            DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
            rotation = config.getVideoAngle();
            Camera.Parameters parameters = theCamera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            Camera.Size best = findBestPreviewSize(parameters);
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
            }
            theCamera.setParameters(parameters);
            Camera.Size size = theCamera.getParameters().getPreviewSize();
            previewSize = new Point(size.width, size.height);
            theCamera.setDisplayOrientation(rotation);
            theCamera.setPreviewTexture(surfaceTexture);
        } catch (IOException | RuntimeException e) {
            theCamera.release();
            throw e;
        }
        camera = theCamera;
        startPreview();
        Log.i(TAG, "camera " + cameraId + " open, preview " + previewSize.x + "x" + previewSize.y);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null) {
            camera.setPreviewCallback(cameraCallback);
            camera.startPreview();
        }
    }

    public synchronized void stopPreview() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    /**
     * Takes a photo; the JPEG arrives at the callback and the preview stays stopped until
     * startPreview is called.
     */
    public synchronized void takePicture(Camera.PictureCallback callback) {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.takePicture(null, null, callback);
        }
    }

    /**
     * Size of the preview as it is shown, that is after turning it by the video angle. Face
     * rectangles of the frames are in this space.
     */
    public Point getScreenResolution() {
        Point size = previewSize;
        if (size == null) {
            return null;
        }
        return rotation == 90 || rotation == 270 ? new Point(size.y, size.x) : new Point(size.x, size.y);
    }

    /**
     * Transform for a TextureView filling the screen: scales the preview so it keeps its aspect
     * ratio and fills the view, cutting off what overlaps.
     */
    public Matrix calculateSurfaceHolderTransform() {
        Matrix matrix = new Matrix();
        Point preview = getScreenResolution();
        if (preview == null) {
            return matrix;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float viewWidth = metrics.widthPixels;
        float viewHeight = metrics.heightPixels;
        float scale = Math.max(viewWidth / preview.x, viewHeight / preview.y);
        matrix.setScale(preview.x * scale / viewWidth, preview.y * scale / viewHeight, viewWidth / 2, viewHeight / 2);
        return matrix;
    }

    /**
     * The supported size, at most MAX_PREVIEW_WIDTH wide, whose shape is nearest to the screen's
     * (larger wins a tie); null keeps the camera's own.
     */
    private Camera.Size findBestPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
        float screenShort = Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels));
        float screenRatio = screenLong / screenShort;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width > MAX_PREVIEW_WIDTH || size.height <= 0) {
                continue;
            }
            float ratio = Math.max(size.width, size.height) / (float) Math.min(size.width, size.height);
            float diff = Math.abs(ratio - screenRatio);
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
