/*
 * Decodes one parameter line, given as a ShortArray of 16-bit words, into the FixedParamLine and
 * CustomParamLine held by a single ParamLine. parse checks the frame header and fills the fixed
 * part first, and fills the custom part only when that succeeds, so a bad header leaves both parts
 * as they were. Each field is read from a word offset in the companion object, and some words pack
 * several fields into bit spans. The same ParamLine and the same scratch buffer are reused by
 * every call, so each parse overwrites what the last one wrote.
 */
package com.selvino.mobileir.mobileirparts.engine

import android.util.Log

import com.valvatec.guidecore.utils.BitUtils
import com.valvatec.guidecore.utils.OtherUtils
import com.selvino.mobileir.mobileirparts.engine.model.CustomParamLine
import com.selvino.mobileir.mobileirparts.engine.model.FixedParamLine
import com.selvino.mobileir.mobileirparts.engine.model.ParamLine

/**
 * Callers read the decoded values from paramLine after parse returns true. Any field that a call
 * does not write keeps the value from an earlier call or the model's default.
 */
class ParamLineParser(
    val paramLine: ParamLine
) {

    /**
     * Each INDEX_ constant is a word offset into the ShortArray, not a byte offset. The highest
     * one used is 88, so the input must hold at least 89 words or the reads throw
     * ArrayIndexOutOfBoundsException.
     */
    companion object {
        private const val TAG = "ParamLineParser"

        // 0xAA55 as a signed 16-bit value
        private const val FRAME_HEADER = -21931

        private const val INDEX_FRAME_HEADER = 0

        private const val INDEX_DEVICE_VERSION = 1
        private const val INDEX_VIDEO_WIDTH = 2
        private const val INDEX_VIDEO_HEIGHT = 3
        private const val INDEX_DEVICE_NAME = 4
        private const val INDEX_STARTUP_SHUTTER_TEMP = 8
        private const val INDEX_REAL_TIME_SHUTTER_TEMP = 9
        private const val INDEX_REAL_TIME_LEN_TEMP = 10
        private const val INDEX_REAL_TIME_FPA_TEMP = 11
        private const val INDEX_SHUTTER_STATUS = 12
        private const val INDEX_CLOSED_LOOP_STATUS = 13
        private const val INDEX_SAVE_STATUS = 14
        private const val INDEX_CURR_DETECTOR_CONFIG_INDEX = 15
        const val INDEX_CURR_DETECTOR_CONFIG_SAVE_INDEX = 16
        private const val INDEX_INT = 17
        private const val INDEX_RES_LOW = 18
        private const val INDEX_RES_HIGH = 19
        private const val INDEX_GFID_LOW = 20
        private const val INDEX_GFID_HIGH = 21
        private const val INDEX_NUC_LOW = 22
        private const val INDEX_NUC_HIGH = 23
        private const val INDEX_DETECTOR_REG_ADDR_BEGIN = 32

        /**
         * From here several constants share one word. Words 50 to 54 each carry two fields, told
         * apart only by the bit span passed to parseBit, so moving one field's offset or bits must
         * leave the other field in that word intact.
         */
        const val INDEX_TEMP_RANGE = 48
        private const val INDEX_CUSTOM_PARAM_INIT = 49
        private const val INDEX_EMISS = 50
        private const val INDEX_HUMIDITY = 50
        private const val INDEX_DISTANCE = 51
        private const val INDEX_ENV_TEMP = 51
        private const val INDEX_BRIGHTNESS = 52
        private const val INDEX_CONTRAST = 52
        private const val INDEX_PALETTE = 53
        private const val INDEX_HZ = 53
        private const val INDEX_TIMING_SHUTTER = 54
        private const val INDEX_CURSOR_STATUS = 54
        private const val INDEX_TIMING_SHUTTER_TIME = 55

        const val INDEX_FPA_TEMP_THRESHOLD1 = 64
        private const val INDEX_FPA_TEMP_THRESHOLD2 = 65
        private const val INDEX_SHUTTER_FPA_TEMP_DETLA = 66
        private const val INDEX_SHUTTER_WITHOUT_NUC_FPA_TEMP_DETLA = 67
        const val INDEX_KS = 72
        private const val INDEX_K0 = 73
        private const val INDEX_K1 = 74
        private const val INDEX_K2 = 75
        private const val INDEX_K3 = 76
        private const val INDEX_K4 = 77
        private const val INDEX_K5 = 78
        private const val INDEX_NEAR_B = 79
        private const val INDEX_NEAR_KF = 80
        private const val INDEX_TRFF = 81
        private const val INDEX_FAR_B = 82
        private const val INDEX_FAR_KF = 83
        private const val INDEX_NEAR_B_2 = 85
        private const val INDEX_NEAR_KF_2 = 86
        private const val INDEX_FAR_B_2 = 87
        private const val INDEX_FAR_KF_2 = 88
    }

    private val mBitUtils: BitUtils = BitUtils()

    private val mDetectorRegisterParser: DetectorRegisterParser = DetectorRegisterParser()

    /**
     * This scratch buffer is reused on every parse. Its length of 12 sets how many words
     * System.arraycopy takes from offset 32, which means words 32 to 43.
     */
    private val mDetectorRegDataShortArr = ShortArray(12)

    /**
     * Returns true only when word 0 matches the frame header. For example, a line starting with
     * any other value logs an error, returns false and writes nothing, so paramLine still shows
     * the last good line.
     */
    fun parse(paramLineShortArr: ShortArray): Boolean {

        val isParseFixedParamLineOK = parseFixedParamLine(paramLine.fixedParamLine, paramLineShortArr)
        if (isParseFixedParamLineOK) {
            parseCustomParamLine(paramLine.customParamLine, paramLineShortArr)
        }

        return isParseFixedParamLineOK
    }

    /**
     * Raw words go straight into Int fields with sign extension, so a word of 0xFFFF becomes -1.
     * The exceptions are the name, the temperatures passed through OtherUtils and the register
     * block handed to DetectorRegisterParser.
     */
    private fun parseFixedParamLine(fixedParamLine: FixedParamLine, paramLineShortArr: ShortArray): Boolean {

        var index = INDEX_FRAME_HEADER
        // The header check comes before any write, so a rejected line leaves fixedParamLine
        // untouched.
        if (!isFrameHeader(paramLineShortArr[index])) {
            Log.e(TAG, "frame header err.")
            return false
        }

        index = INDEX_DEVICE_VERSION
        fixedParamLine.usbDeviceVersion = paramLineShortArr[index].toInt()

        index = INDEX_VIDEO_WIDTH
        fixedParamLine.videoWidth = paramLineShortArr[index].toInt()

        index = INDEX_VIDEO_HEIGHT
        fixedParamLine.videoHeight = paramLineShortArr[index].toInt()

        index = INDEX_DEVICE_NAME
        val builder = StringBuilder()
        // Words 4 to 8 give ten characters, with the low byte of each word before its high byte.
        // For example, words 0x4241 and 0x4443 start the text with "ABCD".
        for (i in index..index + 4) {
            val lowerByte = (paramLineShortArr[i].toInt() and 0x00FF).toChar()
            builder.append(lowerByte)

            val higherByte = ((paramLineShortArr[i].toInt() and 0xFF00) ushr 8).toChar()
            builder.append(higherByte)
        }
        // Only the first five characters are kept: both bytes of word 4, both bytes of word 5 and
        // the low byte of word 6. The other bytes the loop read are dropped.
        fixedParamLine.deviceName = builder.toString().substring(0, 5)

        index = INDEX_STARTUP_SHUTTER_TEMP
        fixedParamLine.startupShutterTemp = OtherUtils.getTemp(paramLineShortArr[index])

        index = INDEX_REAL_TIME_SHUTTER_TEMP
        fixedParamLine.realtimeShutterTemp = OtherUtils.getTemp(paramLineShortArr[index])

        index = INDEX_REAL_TIME_LEN_TEMP
        fixedParamLine.realtimeLenTemp = OtherUtils.getTemp(paramLineShortArr[index])

        index = INDEX_REAL_TIME_FPA_TEMP
        fixedParamLine.realtimeFpaTemp = OtherUtils.getFPATemp(paramLineShortArr[index])

        index = INDEX_SHUTTER_STATUS
        fixedParamLine.shutterFlag = paramLineShortArr[index].toInt()

        index = INDEX_CLOSED_LOOP_STATUS
        fixedParamLine.closedLoopFlag = paramLineShortArr[index].toInt()

        index = INDEX_SAVE_STATUS
        fixedParamLine.saveFlag = paramLineShortArr[index].toInt()

        index = INDEX_CURR_DETECTOR_CONFIG_INDEX
        fixedParamLine.configIndex = paramLineShortArr[index].toInt()

        index = INDEX_CURR_DETECTOR_CONFIG_SAVE_INDEX
        fixedParamLine.configSavedIndex = paramLineShortArr[index].toInt()

        index = INDEX_INT
        fixedParamLine.int = paramLineShortArr[index].toInt()

        index = INDEX_RES_LOW
        fixedParamLine.resLow = paramLineShortArr[index].toInt()

        index = INDEX_RES_HIGH
        fixedParamLine.resHigh = paramLineShortArr[index].toInt()

        index = INDEX_GFID_LOW
        fixedParamLine.gfidLow = paramLineShortArr[index].toInt()

        index = INDEX_GFID_HIGH
        fixedParamLine.gfidHigh = paramLineShortArr[index].toInt()

        index = INDEX_NUC_LOW
        fixedParamLine.nucLow = paramLineShortArr[index].toInt()

        index = INDEX_NUC_HIGH
        fixedParamLine.nucHigh = paramLineShortArr[index].toInt()

        index = INDEX_DETECTOR_REG_ADDR_BEGIN
        System.arraycopy(
            paramLineShortArr,
            index,
            mDetectorRegDataShortArr,
            0,
            mDetectorRegDataShortArr.size
        )
        // The parser receives the same array object on every call, and the next parse overwrites
        // its contents.
        fixedParamLine.detectorRegister = mDetectorRegisterParser.parse(mDetectorRegDataShortArr)

        return true
    }

    /**
     * This runs only after a valid header. Most fields are plain words or bit spans. The two
     * shutter deltas fall back to a default when out of range, and each extended calibration pair
     * is written only when its kf2 word is in range.
     */
    private fun parseCustomParamLine(customParamLine: CustomParamLine, paramLineShortArr: ShortArray) {

        // 根据需要从paramLineShortArr未占位中获取所需的参数值

        var index: Int

        index = INDEX_TEMP_RANGE
        customParamLine.tempRange = paramLineShortArr[index].toInt()

        index = INDEX_CUSTOM_PARAM_INIT
        customParamLine.customParamInit = mBitUtils.parseBit(paramLineShortArr[index], 0, 7)

        index = INDEX_EMISS
        // The two numbers passed to parseBit select a span of the word. Here 0 to 7 and 8 to 15
        // split word 50 into emiss and humidity.
        customParamLine.emiss = mBitUtils.parseBit(paramLineShortArr[index], 0, 7)

        index = INDEX_HUMIDITY
        customParamLine.humidity = mBitUtils.parseBit(paramLineShortArr[index], 8, 15)

        index = INDEX_DISTANCE
        // Word 51 is split at bit 6: span 0 to 5 goes to distance and span 6 to 15 goes to
        // envTemp.
        customParamLine.distance = mBitUtils.parseBit(paramLineShortArr[index], 0, 5)

        index = INDEX_ENV_TEMP
        customParamLine.envTemp = mBitUtils.parseBit(paramLineShortArr[index], 6, 15)

        index = INDEX_BRIGHTNESS
        customParamLine.brightness = mBitUtils.parseBit(paramLineShortArr[index], 0, 7)

        index = INDEX_CONTRAST
        customParamLine.contrast = mBitUtils.parseBit(paramLineShortArr[index], 8, 15)

        index = INDEX_PALETTE
        // Word 53 is read twice: span 0 to 3 gives the palette and span 4 to 8 gives hz.
        customParamLine.paletteIndex = mBitUtils.parseBit(paramLineShortArr[index], 0, 3)

        index = INDEX_HZ
        customParamLine.hz = mBitUtils.parseBit(paramLineShortArr[index], 4, 8)

        index = INDEX_TIMING_SHUTTER
        // Word 54 is read at bit 0 for the timed shutter and at bit 1 for the cursor.
        customParamLine.autoTimingShutter = mBitUtils.parseBit(paramLineShortArr[index], 0, 0)

        index = INDEX_CURSOR_STATUS
        customParamLine.cursorStatus = mBitUtils.parseBit(paramLineShortArr[index], 1, 1)

        index = INDEX_TIMING_SHUTTER_TIME
        customParamLine.timingShutterTime = mBitUtils.parseBit(paramLineShortArr[index], 0, 15)

        index = INDEX_SHUTTER_FPA_TEMP_DETLA
        // The value is accepted only strictly between 100 and 200, meaning 101 to 199. For
        // example, 150 is stored, while 100, 200 or any negative word falls back to 100.
        if (paramLineShortArr[index] > 100 && paramLineShortArr[index] < 200) {// 默认值为100
            customParamLine.shutterFPATempDelta = paramLineShortArr[index].toInt()
        } else {
            //不合理的值直接置为默认值
            customParamLine.shutterFPATempDelta = 100
        }

        index = INDEX_SHUTTER_WITHOUT_NUC_FPA_TEMP_DETLA
        // The value is accepted only from 10 to 99. For example, both 9 and 100 become 25.
        if (paramLineShortArr[index] > 9 && paramLineShortArr[index] < 100) {// 默认值为25
            customParamLine.shutterWithoutNucFPATempDelta = paramLineShortArr[index].toInt()
        } else {
            //不合理的值直接置为默认值
            customParamLine.shutterWithoutNucFPATempDelta = 25
        }

        // Both threshold words are stored as read, with no range check.
        index = INDEX_FPA_TEMP_THRESHOLD1
        val fpaTempThreshold1 = paramLineShortArr[index]
        customParamLine.fpaTempThreshold1 = fpaTempThreshold1.toInt()

        index = INDEX_FPA_TEMP_THRESHOLD2
        val fpaTempThreshold2 = paramLineShortArr[index]
        customParamLine.fpaTempThreshold2 = fpaTempThreshold2.toInt()

        index = INDEX_KS
        customParamLine.ks = paramLineShortArr[index].toInt()

        index = INDEX_K0
        customParamLine.k0 = paramLineShortArr[index].toInt()

        index = INDEX_K1
        customParamLine.k1 = paramLineShortArr[index].toInt()

        index = INDEX_K2
        customParamLine.k2 = paramLineShortArr[index].toInt()

        index = INDEX_K3
        customParamLine.k3 = paramLineShortArr[index].toInt()

        index = INDEX_K4
        customParamLine.k4 = paramLineShortArr[index].toInt()

        index = INDEX_K5
        customParamLine.k5 = paramLineShortArr[index].toInt()

        index = INDEX_NEAR_B
        customParamLine.nearB = paramLineShortArr[index].toInt()

        index = INDEX_NEAR_KF
        customParamLine.nearKf = paramLineShortArr[index].toInt()

        index = INDEX_FAR_B
        customParamLine.farB = paramLineShortArr[index].toInt()

        index = INDEX_FAR_KF
        customParamLine.farKf = paramLineShortArr[index].toInt()

        index = INDEX_TRFF
        customParamLine.tref = paramLineShortArr[index].toInt()

        // The near pair at words 85 and 86 is taken only when word 86 is within 9000 to 11000
        // inclusive. Otherwise nearkf2 and nearb2 keep their earlier values, which on a fresh
        // CustomParamLine are 10000 and 0. For example, 8999 leaves both unchanged, and 9000
        // stores both.
        index = INDEX_NEAR_KF_2
        if (paramLineShortArr[index] in 9000..11000) {
            customParamLine.nearkf2 = paramLineShortArr[index].toInt()

            index = INDEX_NEAR_B_2
            customParamLine.nearb2 = paramLineShortArr[index].toInt()
        }

        // The far pair at words 87 and 88 follows the same rule, gated on word 88.
        index = INDEX_FAR_KF_2
        if (paramLineShortArr[index] in 9000..11000) {
            customParamLine.farkf2 = paramLineShortArr[index].toInt()

            index = INDEX_FAR_B_2
            customParamLine.farb2 = paramLineShortArr[index].toInt()
        }
    }

    /**
     * The constant is an Int and the word is a Short, so the constant is narrowed to Short before
     * the comparison. The method is public, so callers can test a line's first word before calling
     * parse.
     */
    fun isFrameHeader(header: Short): Boolean = header == FRAME_HEADER.toShort()
}
