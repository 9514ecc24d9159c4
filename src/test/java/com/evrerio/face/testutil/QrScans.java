/*
 * Collects a QR module's callbacks: onOpenSuccess sets open, onScanResult queues each code, and
 * next() takes codes out in arrival order while running the main looper so that work posted to it
 * can run.
 */
package com.evrerio.face.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrotia.qrcode.QRScanException;
import com.galrotia.qrcode.ScanCallback;

import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Collects what a QR module reports; codes come as "data|color". */
public class QrScans implements ScanCallback {
    /**
     * Unbounded and thread-safe, so the module may report from any thread while next() polls.
     */
    private final LinkedBlockingQueue<String> codes = new LinkedBlockingQueue<>();
    /**
     * volatile so a test thread sees the flag set from the callback's thread.
     */
    public volatile boolean open;

    @Override
    public void onOpenError(QRScanException e) {
    }

    @Override
    public void onOpenSuccess() {
        open = true;
    }

    @Override
    public void onScanResult(String data, String color) {
        // For example, data "A1" with color "red" is queued as "A1|red".
        codes.add(data + "|" + color);
    }

    /** The next code, waiting at most 10 s while the main looper runs. */
    public String next() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Each round waits up to 50 ms for a code, then moves the main looper's clock 100 ms
            // forward before trying again.
            String code = codes.poll(50, TimeUnit.MILLISECONDS);
            if (code != null) {
                return code;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("no code in 10 s");
    }
}
