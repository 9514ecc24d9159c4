/*
 * Robolectric test of SMART Health Card decoding. decode builds a SmartHealthCardApi configured
 * with two completed immunizations, passes it a QR string and blocks on a CompletableFuture that
 * the callback completes. The test imports one issuer key and decodes three cards. A card signed
 * by that key with two doses gives level 0, name and birth date; one dose gives level 1; the same
 * issuer id signed by a fresh key gives level -1.
 */
package com.evrerio.face.devices.health.smart;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.health.HealthCodeCallback;
import com.evrerio.face.devices.health.HealthCodeResult;
import com.evrerio.face.testutil.ShcCards;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPair;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** A SMART Health Card counts only when an imported issuer key signed it. */
@RunWith(RobolectricTestRunner.class)
public class SmartHealthCardApiTest {

    private static HealthCodeResult decode(String qr) throws Exception {
        SmartHealthCardApi api = new SmartHealthCardApi();
        // Config parsed from JSON sets only immunizationCompleted to 2, the dose count the levels
        // are judged against.
        api.initConfig(new Gson().fromJson("{\"immunizationCompleted\":2}", DevicesConfig.class));
        CompletableFuture<HealthCodeResult> answer = new CompletableFuture<>();
        // onFail completes the future exceptionally, so get rethrows it and the test fails instead
        // of hanging. The 20 s timeout covers a callback that never fires.
        api.httpPostFromCode(qr, new HealthCodeCallback() {
            @Override
            public void onSuccess(HealthCodeResult result) {
                answer.complete(result);
            }

            @Override
            public void onFail(RuntimeException e) {
                answer.completeExceptionally(e);
            }
        });
        return answer.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void cardSignedByAnImportedKeyIsReadAndOneSignedByAnotherKeyIsRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        KeyPair issuer = ShcCards.newKey();
        ShcCards.importKey(context, issuer, "issuer-1");

        HealthCodeResult result = decode(ShcCards.card(issuer, "issuer-1", "Jane", "Doe", 2));
        assertEquals(0, result.getLevel());
        assertEquals("Jane Doe", result.getName());
        // The code field carries the birth date for these cards.
        assertEquals("1980-01-02", result.getCode());
        assertEquals(2, result.getImmunizationInfo().getCompletedCount());
        assertEquals(1, decode(ShcCards.card(issuer, "issuer-1", "Jane", "Doe", 1)).getLevel());

        // Same issuer id but an unimported key: the card is refused with level -1, not an
        // exception.
        assertEquals(-1, decode(ShcCards.card(ShcCards.newKey(), "issuer-1", "Jane", "Doe", 2)).getLevel());
    }
}
