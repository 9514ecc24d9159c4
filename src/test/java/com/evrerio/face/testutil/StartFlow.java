package com.evrerio.face.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evrerio.face.devices.base.FaceSDKHandler;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.RetrofitManager;
import com.evrerio.face.devices.net.ServerUrl;
import com.evrerio.face.devices.net.SharedPreHelper;
import com.evrerio.face.devices.server.DownloadLanguageService;
import com.evrerio.face.devices.util.DataSaveUtil;

import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.channels.FileLock;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Fresh state for the start-flow tests (the app keeps its stores in statics), and the licensed start. */
public final class StartFlow {
    private StartFlow() {
    }

    /**
     * New database and preferences, no stored config, empty translation cache, server URL at a
     * port nobody listens on.
     */
    public static void reset() throws Exception {
        TestDb.reset();
        forgetConfig();
        clear(DataSaveUtil.class, "dataSaveUtil", null);
        clear(SharedPreHelper.class, "mHelper", null);
        clear(DownloadLanguageService.class, "downloadIng", false);
        LanguageUtil.reInit();
        serverAt("http://127.0.0.1:" + freePort());
    }

    /**
     * Removes the config copies that DataSaveUtil.saveDevicesConfig also writes to the device path
     * /cache/recovery (the host's, where writable), which DevicesConfig.getDefaultDevicesConfig reads.
     */
    public static void forgetConfig() {
        new java.io.File("/cache/recovery/Recovery_DevicesConfig.json").delete();
        new java.io.File("/cache/recovery/last_DevicesConfig.json").delete();
    }

    /** The server URL setting, as RegisterActivity saves it. */
    public static void serverAt(String url) {
        DataSaveUtil.getInstance().saveBaseUrl(new ServerUrl("", url));
        RetrofitManager.resetRetrofit();
    }

    public static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** What StartActivity does once the licence check passes: FaceSDKHandler.init, waited for. */
    public static void licensed(Context context) throws Exception {
        final AtomicReference<Boolean> result = new AtomicReference<>();
        new FaceSDKHandler(context).init(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean success) {
                result.set(success);
            }

            @Override
            public void onError(Throwable e) {
                result.set(false);
            }

            @Override
            public void onComplete() {
            }
        });
        waitFor(() -> result.get() != null);
        if (!result.get()) {
            throw new AssertionError("face SDK init failed");
        }
    }

    /** Idles the main looper until the condition holds (real threads run meanwhile), at most 20 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 20 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * No USB stick: holds the lock that every stick test holds while its folder under /storage
     * exists (testutil.SettingsScreens.Stick), so no stick folder is there meanwhile.
     */
    public static AutoCloseable noStick() throws Exception {
        java.io.File lockPath = new java.io.File(System.getProperty("java.io.tmpdir"), "face-usb.lock");
        lockPath.getParentFile().mkdirs();
        // A device always has /storage; without a stick it holds only emulated and self.
        new java.io.File("/storage").mkdirs();
        final RandomAccessFile file = new RandomAccessFile(lockPath, "rw");
        final FileLock lock = file.getChannel().lock();
        return () -> {
            lock.release();
            file.close();
        };
    }

    private static void clear(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
