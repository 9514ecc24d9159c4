package com.valvatec.guidecore.utils

/**
 * Conversions between the core's 16-bit words and bytes.
 */
class BaseDataTypeConvertUtils {

    companion object {
        /**
         * Each short as two bytes, low byte first: 6345 (0x18C9) gives {0xC9, 0x18}.
         */
        fun convertShortArr2LittleEndianByteArr(data: ShortArray): ByteArray {
            val bytes = ByteArray(data.size * 2)
            for (i in data.indices) {
                val value = data[i].toInt()
                bytes[i * 2] = (value and 0xFF).toByte()
                bytes[i * 2 + 1] = ((value shr 8) and 0xFF).toByte()
            }
            return bytes
        }
    }
}
