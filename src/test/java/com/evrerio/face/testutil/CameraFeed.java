package com.evrerio.face.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.TextureView;
import android.widget.EditText;

import com.evrerio.face.R;
import com.evrerio.face.devices.activity.IndexActivity;
import com.evrerio.face.devices.activity.TakePictureActivity;
import com.evrerio.face.devices.activity.UserEditActivity;
import com.evrerio.face.devices.activity.UserManagerActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.print.PrintService;
import com.evrerio.face.devices.base.FaceSDKHandler;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.GPIOUtil;
import com.google.zxing.client.android.CaptureActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.Random;

import mcv.facepass.FacePassHandler;

/**
 * Faces for the recognition screens: synthetic pictures (16x16 grey blocks drawn from a seed), as
 * the camera's 640x480 NV21 frames or as bitmaps to register, and the steps that bring a frame
 * through CaptureActivity to the screen's decision, and the shutter that takes the frame shown last.
 * Needs @GraphicsMode(NATIVE) to register.
 */
public final class CameraFeed {
    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;
    private static byte[] lastFrame;

    private CameraFeed() {
    }

    /** Settings for a screen test: the given run mode, one RGB camera upright, no measuring wait. */
    public static DevicesConfig config(int runMode, int temperature) {
        DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
        config.setRunMode(runMode);
        config.setTemperature(temperature);
        config.setBinocularLiving(false);
        config.setVideoAngle(0);
        config.setTemperatureMeasurementTime(0);
        return config;
    }

    /** The grey block values of the picture of the given seed. */
    private static int[] blocks(int seed) {
        Random random = new Random(seed);
        int[] blocks = new int[256];
        for (int i = 0; i < blocks.length; i++) {
            blocks[i] = 20 + random.nextInt(216);
        }
        return blocks;
    }

    /** A camera frame holding the face of the seed; seed 0 is an empty (blank) frame. */
    public static byte[] frame(int seed) {
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 128);
        if (seed != 0) {
            int[] blocks = blocks(seed);
            for (int y = 0; y < HEIGHT; y++) {
                for (int x = 0; x < WIDTH; x++) {
                    nv21[y * WIDTH + x] = (byte) blocks[(y * 16 / HEIGHT) * 16 + x * 16 / WIDTH];
                }
            }
        }
        return nv21;
    }

    /** The face of the seed as a picture to register. */
    public static Bitmap picture(int seed) {
        return picture(frame(seed));
    }

    /** The picture that a camera frame carries: the grey values of its Y plane. */
    private static Bitmap picture(byte[] nv21) {
        int[] pixels = new int[WIDTH * HEIGHT];
        for (int i = 0; i < pixels.length; i++) {
            int g = nv21[i] & 0xff;
            pixels[i] = Color.rgb(g, g, g);
        }
        return Bitmap.createBitmap(pixels, WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
    }

    /** The camera's shutter (@Config(shadows = CameraFeed.Shutter.class)): the JPEG of the frame fed last. */
    @Implements(Camera.class)
    public static class Shutter extends ShadowCamera {
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture(lastFrame).compress(Bitmap.CompressFormat.JPEG, 95, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    /**
     * Adds a user as the app does: user manager → add → photo from camera frames of the seed on
     * TakePictureActivity → save. Needs the Shutter.
     */
    public static void enrol(String name, String code, int seed) {
        UserManagerActivity manager = Robolectric.buildActivity(UserManagerActivity.class).setup().get();
        shadowOf(manager).clickMenuItem(R.id.add);
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.userName)).setText(name);
        ((EditText) edit.findViewById(R.id.userCode)).setText(code);
        ActivityController<TakePictureActivity> take = takePicture(edit, seed);
        take.get().findViewById(R.id.takePicture).performClick();
        take.get().findViewById(R.id.success).performClick();
        shadowOf(edit).receiveResult(take.getIntent(), shadowOf(take.get()).getResultCode(),
                shadowOf(take.get()).getResultIntent());
        take.pause().stop().destroy();
        edit.findViewById(R.id.submit).performClick();
    }

    /** Opens the photo screen from the user edit screen and shows it a frame of the seed. */
    public static ActivityController<TakePictureActivity> takePicture(UserEditActivity edit, int seed) {
        edit.findViewById(R.id.faceView).performClick();
        Intent intent = shadowOf(edit).getNextStartedActivityForResult().intent;
        ActivityController<TakePictureActivity> take = Robolectric.buildActivity(TakePictureActivity.class, intent).setup();
        openCamera(take.get());
        feed(take.get(), frame(seed));
        return take;
    }

    /** Registers the face of the seed in the face group and as a user (status 1 = disabled). */
    public static DevUser register(String name, int seed, int status) throws Exception {
        FacePassHandler handler = FaceSDKHandler.getFacePassHandler();
        byte[] token = handler.addFace(picture(seed)).faceToken;
        handler.bindGroup(FaceSDKHandler.GROUP_NAME, token);
        DevUser user = new DevUser();
        user.setUserName(name);
        user.setUserCode("C" + seed);
        user.setStatus(status);
        user.setFaceToken(new String(token));
        user.setFaceEnable(1);
        user.setId(MyDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).devUserDao().insertObj(user).get(0));
        return user;
    }

    /**
     * Starts the configured mode as the device does: IndexActivity (standalone) starts it; the
     * started screen is then built with that intent and its camera opened.
     */
    public static <T extends Activity> ActivityController<T> launch(Class<T> screen) {
        // Robolectric hands a bound service's binder only when told which one: the printer service's own.
        PrintService printService = Robolectric.buildService(PrintService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PrintService.class), printService.onBind(null));
        Robolectric.buildActivity(IndexActivity.class).setup();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("IndexActivity started " + intent + ", not " + screen.getName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        openCamera((CaptureActivity) controller.get());
        return controller;
    }

    /** Lets the TextureView report its surface, which opens camera 0 (Robolectric never draws it). */
    public static void openCamera(CaptureActivity activity) {
        TextureView view = activity.findViewById(R.id.preview_view);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), HEIGHT, WIDTH);
    }

    /** One camera frame through detection and recognition to the screen's decision. */
    public static void feed(CaptureActivity activity, byte[] nv21) {
        lastFrame = nv21;
        Camera camera = ReflectionHelpers.getField(activity.getCameraManager(), "camera");
        shadowOf(camera).invokePreviewCallback(nv21);
        Looper detect = ((HandlerThread) ReflectionHelpers.getField(activity, "detectThread")).getLooper();
        for (int i = 0; i < 3; i++) {
            shadowOf(detect).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Whether the door relay is held open: GPIOUtil.openDoor leaves its closeDoor pending on the screen's handler. */
    public static boolean doorOpen(CaptureActivity activity) {
        Handler handler = ReflectionHelpers.getField(activity, "handler");
        return handler.hasCallbacks(GPIOUtil.closeDoor);
    }
}
