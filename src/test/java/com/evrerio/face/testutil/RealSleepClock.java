package com.evrerio.face.testutil;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's SystemClock.sleep only moves the fake clock, so a device loop that writes a request,
 * sleeps and then reads the reply gives the device no time to answer. With this shadow
 * (@Config(shadows = RealSleepClock.class)) sleeps off the main thread take real time; the main
 * thread keeps the fake clock.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealSleepClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long ms) {
        if (Looper.getMainLooper().isCurrentThread()) {
            ShadowPausedSystemClock.sleep(ms);
            return;
        }
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
