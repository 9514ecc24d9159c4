/*
 * Gathers device identity, temperature readings, status flags, configuration indices and low/high
 * value pairs, plus a nested DetectorRegister, and turns them into one log-style line. toString
 * writes its own fields, each followed by a space, and then appends the register's text, so the
 * detector settings come straight after "nucH=".
 */
package com.selvino.mobileir.mobileirparts.engine.model

class FixedParamLine {
    var usbDeviceVersion: Int = 0   // version
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    /**
     * toString prints "Unknown" until a real name is set.
     */
    var deviceName: String = "Unknown"

    var startupShutterTemp: Float = 0.0f
    var realtimeShutterTemp = 0.0f
    var realtimeLenTemp = 0.0f
    var realtimeFpaTemp = 0.0f

    var shutterFlag: Int = 0
    var closedLoopFlag: Int = 0
    var saveFlag: Int = 0
    var configIndex: Int = 0
    var configSavedIndex: Int = 0

    /**
     * A property may be named int because int is not a Kotlin keyword.
     */
    var int: Int = 0

    var resLow: Int = 0
    var resHigh: Int = 0
    var gfidLow: Int = 0
    var gfidHigh: Int = 0
    var nucLow: Int = 0
    var nucHigh: Int = 0

    /**
     * Each instance makes its own DetectorRegister with that class's defaults, unless a caller
     * swaps in another.
     */
    var detectorRegister: DetectorRegister = DetectorRegister()

    override fun toString(): String {
        val sb = StringBuilder()

        // The version is split into tens and units, so 23 prints as "V=v2.3"; values of 100 or
        // more give a multi-digit major part, e.g. 123 prints "v12.3".
        sb.append("V=").append("v")
                .append(usbDeviceVersion / 10).append(".").append(usbDeviceVersion % 10).append(" ")
                .append("W=").append(videoWidth).append(" ")
                .append("H=").append(videoHeight).append(" ")
                .append("name=").append(deviceName).append(" ")

        sb.append("Tss=").append(startupShutterTemp).append(" ")
                .append("Ts=").append(realtimeShutterTemp).append(" ")
                .append("Tlen=").append(realtimeLenTemp).append(" ")
                .append("Tfpa=").append(realtimeFpaTemp).append(" ")

        sb.append("shutter=").append(shutterFlag).append(" ")
                .append("cLoop=").append(closedLoopFlag).append(" ")
                .append("save=").append(saveFlag).append(" ")
        sb.append("conf=").append(configIndex).append(" ")
                .append("confSaved=").append(configSavedIndex).append(" ")
                .append("int=").append(int).append(" ")
        sb.append("resL=").append(resLow).append(" ")
                .append("resH=").append(resHigh).append(" ")
                .append("gfidL=").append(gfidLow).append(" ")
                .append("gfidH=").append(gfidHigh).append(" ")
                .append("nucL=").append(nucLow).append(" ")
                .append("nucH=").append(nucHigh).append(" ")
        sb.append(detectorRegister.toString())

        return sb.toString()
    }
}
