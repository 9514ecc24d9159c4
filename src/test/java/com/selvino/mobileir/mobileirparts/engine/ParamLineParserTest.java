/*
 * Builds an 89-word parameter line with known values and checks that parse returns true and
 * spreads those values into the fixed and custom parts of one shared ParamLine. A second test
 * byte-swaps only the first word and expects parse to return false, with both parts still at their
 * starting values.
 */
package com.selvino.mobileir.mobileirparts.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvino.mobileir.mobileirparts.engine.model.CustomParamLine;
import com.selvino.mobileir.mobileirparts.engine.model.FixedParamLine;
import com.selvino.mobileir.mobileirparts.engine.model.ParamLine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ParamLineParser fills the fixed and custom parts from the core's parameter line. */
@RunWith(RobolectricTestRunner.class)
public class ParamLineParserTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets an untouched
     * ParamLine.
     */
    private final ParamLine line = new ParamLine(new FixedParamLine(), new CustomParamLine());

    private static short[] paramLine() {
        short[] s = new short[89];
        // This is the header word; the refusal test swaps its two bytes.
        s[0] = (short) 0xAA55;
        s[1] = 3;
        s[2] = 256;
        s[3] = 192;
        // The name is packed two ASCII characters per word, low byte first: 0x47 then 0x55.
        s[4] = 0x5547; // "GU"
        s[5] = 0x4449; // "ID"
        s[6] = 0x0045; // "E"
        // The parser reads 365 as 36.5, while 3012 in s[11] becomes 30.12 (see the float
        // assertions).
        s[8] = 365;
        s[11] = 3012;
        s[12] = 1;
        s[32] = 0x10;
        s[43] = 0x1B;
        s[48] = 1;
        // (60 << 8) | 95 = 15455, with humidity in the high byte and emissivity in the low byte.
        s[50] = (short) ((60 << 8) | 95);   // humidity 60, emissivity 95
        // (250 << 6) | 15 = 16015, with ambient above bit 6 and distance in the low six bits.
        s[51] = (short) ((250 << 6) | 15);  // ambient 250, distance 15
        // (30 << 4) | 5 = 485, with the rate above bit 4 and the palette in the low four bits.
        s[53] = (short) ((30 << 4) | 5);    // 30 Hz, palette 5
        s[66] = 150;
        s[67] = 5;                          // out of 10..99
        s[85] = -12;
        s[86] = 9500;
        s[87] = 40;
        s[88] = 8999;                       // out of 9000..11000
        return s;
    }

    @Test
    public void parseFillsTheFixedAndCustomParts() {
        assertTrue(new ParamLineParser(line).parse(paramLine()));

        FixedParamLine fixed = line.getFixedParamLine();
        assertEquals(3, fixed.getUsbDeviceVersion());
        assertEquals(256, fixed.getVideoWidth());
        assertEquals(192, fixed.getVideoHeight());
        assertEquals("GUIDE", fixed.getDeviceName());
        assertEquals(36.5f, fixed.getStartupShutterTemp(), 1e-4f);
        assertEquals(30.12f, fixed.getRealtimeFpaTemp(), 1e-4f);
        assertEquals(1, fixed.getShutterFlag());
        assertEquals(0x10, fixed.getDetectorRegister().getRegAddr10h());
        assertEquals(0x1B, fixed.getDetectorRegister().getRegAddr1Bh());

        CustomParamLine custom = line.getCustomParamLine();
        assertEquals(1, custom.getTempRange());
        assertEquals(95, custom.getEmiss());
        assertEquals(60, custom.getHumidity());
        assertEquals(15, custom.getDistance());
        assertEquals(250, custom.getEnvTemp());
        assertEquals(5, custom.getPaletteIndex());
        assertEquals(30, custom.getHz());
        assertEquals(150, custom.getShutterFPATempDelta());
        // Because s[67] = 5 is out of range, the asserted value is 25, not 5.
        assertEquals(25, custom.getShutterWithoutNucFPATempDelta());
        assertEquals(9500, custom.getNearkf2());
        assertEquals(-12, custom.getNearb2());
        // s[88] = 8999 is out of range, so the far pair reads back as 10000 and 0, and s[87]'s 40
        // is not taken either.
        assertEquals(10000, custom.getFarkf2());
        assertEquals(0, custom.getFarb2());
    }

    @Test
    public void aLineWithoutTheHeaderIsRefusedAndWritesNothing() {
        short[] s = paramLine();
        s[0] = (short) 0x55AA;

        assertFalse(new ParamLineParser(line).parse(s));
        assertEquals(0, line.getFixedParamLine().getVideoWidth());
        // 98 is the emissivity the custom part starts with, which shows parse wrote nothing.
        assertEquals(98, line.getCustomParamLine().getEmiss());
    }
}
