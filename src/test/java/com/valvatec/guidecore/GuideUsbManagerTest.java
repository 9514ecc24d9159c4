/*
 * Checks GuideUsbManager's command builders byte for byte against an ASCII command name followed
 * by raw bytes. It also checks that getKDiskDataCmd throws IllegalArgumentException for an
 * unaccepted page or length.
 */
package com.valvatec.guidecore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** The Guide core's command builders give "<name>=" followed by little-endian 16-bit words. */
@RunWith(RobolectricTestRunner.class)
public class GuideUsbManagerTest {

    private final GuideUsbManager manager = new GuideUsbManager(RuntimeEnvironment.getApplication());

    /**
     * Writes the name's ASCII bytes, then the low eight bits of each int in order.
     */
    private static byte[] cmd(String name, int... bytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] text = name.getBytes(StandardCharsets.US_ASCII);
        out.write(text, 0, text.length);
        for (int b : bytes) {
            out.write(b);
        }
        return out.toByteArray();
    }

    @Test
    public void commandBuildersGiveTheNameAndLittleEndianWords() {
        assertArrayEquals(cmd("GetArmParam=", 0x2B, 0x01, 0, 0, 0xD8, 0x00), manager.getHeaderCmd());
        assertArrayEquals(cmd("GetArmParam=", 0xE9, 0x01, 0, 0, 14, 0), manager.getDeviceSNCmd());
        // An argument of 10 yields the length word 20 (bytes 20, 0).
        assertArrayEquals(cmd("GetArmParam=", 0xE7, 0x01, 0, 0, 20, 0), manager.getJwTabCmd(10));
        assertArrayEquals(cmd("SaveArmParam=", 0x12, 0x01, 0x40, 0x00), manager.setExpertParamCmd());
        assertArrayEquals(cmd("SetDetectIndex=", 0x02, 0x01), manager.getChangeRCmd(0x0102));
        // This is the page word 0x012C (2C 01), a zero word, and the length word 0xC800 (00 C8).
        assertArrayEquals(cmd("GetArmParam=", 0x2C, 0x01, 0, 0, 0x00, 0xC8),
                manager.getKDiskDataCmd((short) 0x012C, 0xC800));
    }

    @Test
    public void kDataOutsideTheKPagesOrTooLongIsRefused() {
        // 0x012B and 0x01CE lie on either side of the page accepted above. 0xC802 exceeds the
        // accepted 0xC800 length, and -1 is negative.
        int[][] bad = {{0x012B, 2}, {0x01CE, 2}, {0x012C, 0xC802}, {0x012C, -1}};
        for (int[] args : bad) {
            try {
                manager.getKDiskDataCmd((short) args[0], args[1]);
                fail("accepted page " + args[0] + " length " + args[1]);
            } catch (IllegalArgumentException expected) {
                // refused
            }
        }
    }
}
