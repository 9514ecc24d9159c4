package com.evrerio.face.testutil;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;

/**
 * Each test starts on a fresh device: the app keeps copies of its settings and activation files
 * under /cache/recovery (a device path that is writable on this host as root), which would
 * otherwise carry one test's settings into the next. Registered with surefire in the pom.
 */
public class DeviceFilesReset extends RunListener {
    private static final String[] FILES = {"Recovery_DevicesConfig.json", "last_DevicesConfig.json",
            "Recovery_selvero_cert.txt", "Recovery_selvero_active.txt"};

    @Override
    public void testStarted(Description description) {
        for (String name : FILES) {
            new File("/cache/recovery", name).delete();
        }
    }
}
