package com.valvatec.guidecore.utils

/**
 * Reads bit fields out of the core's 16-bit words.
 */
class BitUtils {

    /**
     * The value of bits start..end (inclusive, bit 0 the lowest): parseBit(0x1234, 8, 15) gives
     * 0x12 and parseBit(0x1234, 0, 7) gives 0x34.
     */
    fun parseBit(value: Short, start: Int, end: Int): Int {
        val width = end - start + 1
        return ((value.toInt() and 0xFFFF) ushr start) and ((1 shl width) - 1)
    }
}
