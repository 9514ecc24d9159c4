/*
 * Checks that CardHandler, in serial-port mode on a named pipe opened as its port node, turns one
 * reader frame into a card number passed to onRead.
 */
package com.galrotia.library_card;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CardHandlerTest {

    /** A serial card reader played by a FIFO: a swiped card's frame gives its number without the header. */
    @Test
    public void serialReaderReportsTheSwipedCard() throws Exception {
        File fifo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ttyS-card");
        // mkfifo must exist on the host and exit with 0; the pipe lets the test write bytes that
        // the handler then reads.
        assertEquals(0, new ProcessBuilder("mkfifo", fifo.getPath()).start().waitFor());
        Bundle bundle = new Bundle();
        bundle.putString(CardHandler.KEY_SERIAL_PORT_NODE, fifo.getPath());
        bundle.putInt(CardHandler.KEY_DEVICE_TYPE, CardHandler.TYPE_SERIAL_PORT);
        // onRead puts numbers in a queue so the test can wait for them with a timeout.
        final BlockingQueue<String> reads = new ArrayBlockingQueue<>(4);
        CardHandler handler = new CardHandler(RuntimeEnvironment.getApplication(), bundle,
                new CardHandler.OnReadCardListener() {
                    @Override public void onType(int type) { }
                    @Override public void onRead(String cardNumber) { reads.add(cardNumber); }
                    @Override public void onReadIdCard(IDCard idCard) { }
                });
        try (RandomAccessFile device = new RandomAccessFile(fifo, "rw")) {
            // The first three bytes are the frame header and are dropped; the last four come back
            // as upper-case hex, EB 1A 7F 98 giving EB1A7F98.
            device.write(new byte[]{(byte) 0xAA, 0x01, 0x01, (byte) 0xEB, 0x1A, 0x7F, (byte) 0x98});
            assertEquals("EB1A7F98", reads.poll(10, TimeUnit.SECONDS));
        } finally {
            // Runs even when the poll times out, so the handler is stopped and the pipe removed
            // either way.
            handler.stop();
            fifo.delete();
        }
    }
}
