/*
 * Shows the colour camera preview with the thermal camera's image laid over it and lets the user
 * move and scale that overlay. On resume, the colour camera opens on the texture view and the
 * temperature module starts watching one region. One second later, the overlay is placed at the
 * stored rect. Each thermal frame is scaled by the current factor, made translucent and drawn into
 * the overlay. The arrow handlers move the overlay five pixels at a time and store its bounds in
 * vendor storage, which getSettingsRect reads back. The scale is kept only in memory and goes back
 * to the ROM default on each resume.
 */
package com.evrerio.face.devices.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.RomUtil;
import com.evrerio.face.devices.util.TempModuleUtil;
import com.evrerio.face.devices.util.TempUtils;
import com.google.gson.Gson;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.camera.MyPreviewCallBack;
import com.google.zxing.client.android.databinding.ActivityCameraCalibrationBinding;
import com.dalvoro.temp.TempModule;
import com.dalvoro.temp.TempModuleCallback;
import com.yt.tystorage.WriteVendorStorage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraCalibrationActivity extends BaseActivity {

    private ActivityCameraCalibrationBinding binding;
    private TempModule tempModule;
    protected CameraManager cameraManager;
    protected DevicesConfig config;

    private WriteVendorStorage writeVendorStorage = new WriteVendorStorage();
    private Gson gson = GsonUtils.createGson();
    /**
     * True from the moment the texture view's surface is available until it is destroyed; onResume
     * uses it to open the camera at once instead of waiting for the listener.
     */
    private boolean hasSurface;
    /**
     * Overlay bounds in pixels: left and top are applied as the overlay's margins, and
     * updatePosition rebuilds right and bottom from the view's laid-out size.
     */
    private Rect settingsRect;
    /**
     * Stays false until the first delayed layout in onResume has run; onBackPressed ignores back
     * until then, and nothing sets it false again.
     */
    private boolean isPost = false;

    /**
     * Factor applied to every thermal bitmap in onCallback; the zoom handlers change it and
     * onResume resets it.
     */
    private float scale;
    private int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_calibration);
        // The arrow and zoom handlers are bound only when TempUtils.isRlt() is false; otherwise
        // the layout gets no ViewClick.
        if (!TempUtils.isRlt()) {
            binding.setViewClick(new ViewClick());
        }
        config = DataSaveUtil.getInstance().getDevicesConfig();
        tempModule = TempModuleUtil.match(config.getTemperatureMeasuringModule());
        // The configured module number picks the init data: 1 gets an empty bundle, 2 gets the
        // stored ratio under "ratio", 3 gets null, and any other value leaves the module
        // uninitialised here.
        if (config.getTemperatureMeasuringModule() == 1) {
            Bundle initData = new Bundle();
            tempModule.init(context, initData);
        } else if (config.getTemperatureMeasuringModule() == 2) {
            Bundle initData = new Bundle();
            initData.putFloat("ratio", DataSaveUtil.getInstance().readHmRatio());
            tempModule.init(context, initData);
        } else if (config.getTemperatureMeasuringModule() == 3) {
            tempModule.init(context, null);
        }
        cameraManager = new CameraManager(context, previewCallBack);

        binding.zoomIn.setEnabled(false);
        binding.zoomOut.setEnabled(false);

        // zoom buttons are unlocked after 15 taps on the thermal image
        binding.thermalImaging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                // The counter resets when it reaches the threshold, and nothing in this activity
                // disables the buttons again.
                if (clickCount >= 15) {
                    clickCount = 0;
                    binding.zoomIn.setEnabled(true);
                    binding.zoomOut.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scale and position are read again on every resume. An unsaved zoom change is lost, but a
        // moved position survives because updatePosition has already stored it.
        scale = getDefaultScale();
        settingsRect = getSettingsRect();
        // If the surface survived from an earlier resume, the camera can open now; otherwise the
        // listener opens it once the surface appears.
        if (hasSurface) {
            initCamera(binding.rgbTextureView.getSurfaceTexture());
        } else {
            binding.rgbTextureView.setSurfaceTextureListener(rgbSurfaceTextureListener);
        }
        tempModule.start(tempModuleCallback);
        // The module gets a single fixed region; it is not derived from the overlay rect.
        List<Rect> regions = new ArrayList<>();
        regions.add(new Rect(475, 475, 525, 525));
        tempModule.updateRegion(regions);

        // The margins are applied one second later, and only then is back enabled. For example,
        // with no stored rect and a ROM string without "-L04-", the overlay gets left margin -25
        // and top margin 60.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.thermalImaging.getLayoutParams();
                // Only left and top come from the rect; the view's width and height stay whatever
                // the layout gives it.
                lp.setMargins(settingsRect.left, settingsRect.top, lp.rightMargin, lp.bottomMargin);
                binding.thermalImaging.setLayoutParams(lp);
                binding.currentScale.setText(scale + "");
                binding.position.setText(settingsRect.toString());

                isPost = true;
            }
        }, 1000);
    }

    /**
     * Fallback overlay bounds, chosen by whether the ROM version string contains "-L04-".
     */
    public static Rect getDefaultRect() {
        if (RomUtil.getRomVersion().contains("-L04-")) {
            return new Rect(-80, 130, 683, 1154);
        }

        return new Rect(-25, 60, 653, 964);
    }

    /**
     * Reads the JSON written by updatePosition and falls back to getDefaultRect when read returns
     * null; being static, it needs no activity instance.
     */
    public static Rect getSettingsRect() {
        WriteVendorStorage writeVendorStorage = new WriteVendorStorage();
        String rect = writeVendorStorage.read('\u2712');
        if (rect != null) {
            Gson gson = GsonUtils.createGson();
            return gson.fromJson(rect, Rect.class);
        }
        return getDefaultRect();
    }

    /**
     * Starting scale, picked by the same ROM version check as getDefaultRect.
     */
    private float getDefaultScale() {
        if (RomUtil.getRomVersion().contains("-L04-")) {
            return 3.85f;
        }

        return 3.65f;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from closing is only logged, so the temperature module below is still
        // stopped.
        try {
            cameraManager.closeDriver();
            if (!hasSurface) {
                binding.rgbTextureView.getSurfaceTexture().release();
                binding.rgbTextureView.setSurfaceTextureListener(null);
            }
        } catch (Exception exception) {
            Log.e("camera", "相机关闭异常", exception);
        }
        tempModule.stop();
    }

    private void initCamera(SurfaceTexture surfaceTexture) {
        // Prevents a second openDriver call when the surface callback arrives after onResume has
        // already opened the camera.
        if (cameraManager.isOpen()) {

            Log.w("camera",
                    "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceTexture);
            // Mirroring uses the view's scaleX, which is separate from the transform matrix the
            // camera manager computes.
            if (config.isVideoMirror()) {
                binding.rgbTextureView.setScaleX(-1);
            }
            Matrix transform = cameraManager.calculateSurfaceHolderTransform();
            binding.rgbTextureView.setTransform(transform);
        } catch (IOException ioe) {

            Log.w("camera", ioe);
        } catch (RuntimeException e) {
            Log.w("camera", "Unexpected error initializing camera", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tempModule.onDestroy();
    }

    private TempModuleCallback tempModuleCallback = new TempModuleCallback() {
        @Override
        public void onReadInfo(String info) {

        }

        @Override
        public void onCallback(SparseArray<String> tempArray, Bitmap bm) {
            if (bm != null) {
                Matrix matrix = new Matrix();
                // With scale 3.65, a 100x75 frame becomes about 365x274 pixels, and filtering
                // smooths the enlargement.
                matrix.postScale(scale, scale);
                final Bitmap tempBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                final Bitmap tempBitmap2 = Bitmap.createBitmap(tempBitmap.getWidth(), tempBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(tempBitmap2);
                final Paint paint = new Paint();
                // Drawing through a paint with alpha 150 of 255 onto a fresh transparent bitmap
                // gives a translucent copy, so the preview shows through the overlay.
                paint.setAlpha(150);
                canvas.drawBitmap(tempBitmap, 0, 0, paint);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Key 0 is shown as the temperature; if that key is missing, get returns
                        // null and the text field shows empty.
                        binding.temp.setText(tempArray.get(0));
                        binding.thermalImaging.setImageBitmap(tempBitmap2);
                    }
                });

            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.temp.setText(tempArray.get(0));
                    }
                });
            }
        }
    };

    /**
     * Preview frames are delivered but ignored; the preview is only displayed.
     */
    private MyPreviewCallBack previewCallBack = new MyPreviewCallBack(){

        @Override
        public void onPreviewFrame(byte[] data, Camera camera, Point surfaceResolution) {

        }
    };

    /**
     * Pixels moved per arrow tap.
     */
    private final int offset = 5;

    /**
     * Data-binding click target for the layout's arrow and zoom buttons; every move stores the new
     * position at once.
     */
    public class ViewClick {

        public void onLeft() {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.thermalImaging.getLayoutParams();
            // The compound assignment changes lp.leftMargin itself and passes the new value on, so
            // a left margin of 100 becomes 95.
            lp.setMargins(lp.leftMargin -= offset, lp.topMargin, lp.rightMargin, lp.bottomMargin);
            binding.thermalImaging.setLayoutParams(lp);
            updatePosition();
        }

        public void onTop() {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.thermalImaging.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin -= offset, lp.rightMargin, lp.bottomMargin);
            binding.thermalImaging.setLayoutParams(lp);
            updatePosition();
        }

        public void onRight() {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.thermalImaging.getLayoutParams();
            lp.setMargins(lp.leftMargin += offset, lp.topMargin, lp.rightMargin, lp.bottomMargin);
            binding.thermalImaging.setLayoutParams(lp);
            updatePosition();
        }

        public void onBottom() {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.thermalImaging.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin += offset, lp.rightMargin, lp.bottomMargin);
            binding.thermalImaging.setLayoutParams(lp);
            updatePosition();
        }

        public void onZoomIn() {
            // Zoom in steps by 0.1 and zoom out by 0.05; the new value takes effect from the next
            // thermal frame.
            scale += 0.1f;
            binding.currentScale.setText(scale + "");
        }

        public void onZoomOut() {
            // Zoom out stops once scale is at or below 1, so from 1.02 one more step still reaches
            // about 0.97.
            if (scale <= 1) {
                return;
            }
            scale -= 0.05f;
            binding.currentScale.setText(scale + "");
        }
    }

    /**
     * Stores the overlay's bounds as JSON under the key getSettingsRect reads. They are taken from
     * the margins just set, since the view is laid out again only on the next pass. The stored
     * rect then takes effect on the next resume.
     */
    public void updatePosition() {
        int left, top, right, bottom;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.thermalImaging.getLayoutParams();
        left = lp.leftMargin;
        top = lp.topMargin;
        // Width and height come from the last layout pass, so they are zero if the view has not
        // been measured yet.
        right = left + binding.thermalImaging.getWidth();
        bottom = top + binding.thermalImaging.getHeight();

        Rect rect = new Rect(left, top, right, bottom);
        binding.position.setText(rect.toString());
        settingsRect = rect;

        writeVendorStorage.write(gson.toJson(rect), '\u2712');
    }

    @Override
    public void onBackPressed() {
        if (isPost) {
            super.onBackPressed();
        }
    }

    private TextureView.SurfaceTextureListener rgbSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (!hasSurface) {
                hasSurface = true;
                initCamera(binding.rgbTextureView.getSurfaceTexture());
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the view release the texture; clearing the flag makes the next
            // resume wait for the listener again.
            hasSurface = false;
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };
}
