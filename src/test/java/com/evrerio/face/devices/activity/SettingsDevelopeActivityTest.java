/*
 * Starts a local HttpServer on a free loopback port, points the developer settings' push URL at
 * its /push context, and presses the test button. The handler records the request body and answers
 * "receiver-ok". The test then waits for an alert whose message is that answer, and checks the
 * form fields that were posted.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.testutil.SettingsScreens;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The developer settings' push-URL test posts to a receiver and shows its answer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDevelopeActivityTest {

    @Before
    public void setUp() throws Exception {
        SettingsScreens.reset();
    }

    @Test
    public void pushUrlTestPostsToTheReceiverAndShowsItsAnswer() throws Exception {
        // An AtomicReference is used because the handler runs on the server's thread while the
        // assertions run on the test thread.
        AtomicReference<String> body = new AtomicReference<>();
        // Port 0 lets the system choose a free port, which is read back later through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/push", exchange -> {
            byte[] in = new byte[4096];
            // Reads once, up to 4096 bytes; read returns -1 on an empty stream, and Math.max turns
            // that into a length of 0.
            int n = exchange.getRequestBody().read(in);
            body.set(new String(in, 0, Math.max(n, 0), StandardCharsets.UTF_8));
            byte[] answer = "receiver-ok".getBytes(StandardCharsets.UTF_8);
            // Sends the exact content length so the client reads the whole answer.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(SettingsDevelopeActivity.class).setup().get();
            ((TextView) activity.findViewById(R.id.pushRecordUrl))
                    .setText("http://127.0.0.1:" + server.getAddress().getPort() + "/push");
            ((TextView) activity.findViewById(R.id.pushRecordKey)).setText("k1");
            activity.findViewById(R.id.test).performClick();

            // The post does not finish on the test thread, so the test polls until the latest
            // alert shows the receiver's answer.
            SettingsScreens.waitFor(() -> {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && "receiver-ok".equals(String.valueOf(shadowOf(d).getMessage()));
            });
            assertTrue(body.get(), body.get().contains("action=test"));
            // "%5B%5D" is the URL-encoded form of "[]", so the test expects an empty data list.
            assertTrue(body.get(), body.get().contains("data=%5B%5D"));
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
