package com.evrerio.face.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.content.Context;

import com.evrerio.face.devices.activity.AboutDeviceActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.channels.FileLock;
import java.util.concurrent.Callable;


import org.robolectric.shadows.ShadowDialog;

/** Fresh state for the settings-screen tests, and a USB stick folder under /storage. */
public final class SettingsScreens {
    private SettingsScreens() {
    }

    /**
     * New database and preferences (both are kept in statics), standalone app, admin off, and a
     * default config in the preferences (without one, the app falls back to the shared host file
     * /cache/recovery/Recovery_DevicesConfig.json that any test may have written).
     */
    public static void reset() throws Exception {
        TestDb.reset();
        Field field = DataSaveUtil.class.getDeclaredField("dataSaveUtil");
        field.setAccessible(true);
        field.set(null, null);
        DataSaveUtil.getInstance().saveAppInitType(1);
        DataSaveUtil.getInstance().saveDevicesConfig(new Gson().fromJson("{}", DevicesConfig.class));
        AboutDeviceActivity.resetAdmin();
    }

    /** Starts the face SDK as StartActivity does once licensed, and waits for it. */
    public static void initFaceSdk(Context context) throws Exception {
        StartFlow.licensed(context);
    }

    /** The single-choice dialog shown last: picks item {@code position}. */
    public static void pickItem(int position) {
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (real threads finish meanwhile), at most 20 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 20 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A USB stick: a uniquely named folder under /storage (RomUtil.findUsbRootPath takes the first
     * folder there). Stick tests of any helper hold the lock file face-usb.lock in the temp folder while the folder
     * exists, so the app finds this one.
     */
    public static final class Stick implements AutoCloseable {
        public final File root;
        private final RandomAccessFile lockFile;
        private final FileLock lock;

        public Stick(String name) throws Exception {
            File lockPath = new File(System.getProperty("java.io.tmpdir"), "face-usb.lock");
            lockPath.getParentFile().mkdirs();
            lockFile = new RandomAccessFile(lockPath, "rw");
            lock = lockFile.getChannel().lock();
            File storage = new File("/storage");
            storage.mkdirs();
            long end = System.currentTimeMillis() + 10_000;
            while (hasOtherFolder(storage) && System.currentTimeMillis() < end) {
                Thread.sleep(200);
            }
            // Under the lock any other folder is left over from a run that was killed.
            for (File stale : otherFolders(storage)) {
                delete(stale);
            }
            root = new File(storage, name + "-" + System.nanoTime());
            if (!root.mkdirs()) {
                close();
                throw new IOException("cannot create " + root);
            }
        }

        private static boolean hasOtherFolder(File storage) {
            return !otherFolders(storage).isEmpty();
        }

        private static java.util.List<File> otherFolders(File storage) {
            java.util.List<File> others = new java.util.ArrayList<>();
            File[] files = storage.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (!f.getName().equals("emulated") && !f.getName().equals("self")) {
                        others.add(f);
                    }
                }
            }
            return others;
        }

        public File file(String path) {
            File f = new File(root, path);
            f.getParentFile().mkdirs();
            return f;
        }

        @Override
        public void close() throws IOException {
            try {
                delete(root);
            } finally {
                lock.release();
                lockFile.close();
            }
        }

        private static void delete(File f) {
            if (f == null || !f.exists()) {
                return;
            }
            File[] children = f.listFiles();
            if (children != null) {
                for (File c : children) {
                    delete(c);
                }
            }
            f.delete();
        }
    }
}
