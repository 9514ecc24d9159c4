package com.valvatec.guidecore.utils

/**
 * Temperatures carried in the core's parameter line as signed 16-bit words.
 */
object OtherUtils {

    /**
     * A shutter or lens temperature in tenths of a degree Celsius, the unit the same parameter
     * line uses for its ambient temperature (230 = 23.0 °C): 365 gives 36.5.
     */
    @JvmStatic
    fun getTemp(value: Short): Float = value / 10f

    /**
     * The focal plane array temperature in hundredths of a degree Celsius: 3012 gives 30.12.
     */
    @JvmStatic
    fun getFPATemp(value: Short): Float = value / 100f
}
