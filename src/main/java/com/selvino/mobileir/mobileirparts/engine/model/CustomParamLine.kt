/*
 * Holds the adjustable parameters and calibration coefficients decoded from a parameter line, all
 * as Int. ParamLineParser overwrites every field on each valid line, with two exceptions. It never
 * writes b or kf. It writes the near and far extended pairs only when their kf2 word is in range.
 * The initial values here are therefore what a reader sees until a valid line arrives, and what
 * the extended pairs keep when their check fails. The shutter delta defaults of 100 and 25 match
 * the fallbacks the parser applies to out-of-range words.
 */
package com.selvino.mobileir.mobileirparts.engine.model

/**
 * 自定义参数行
 */
class CustomParamLine {

    /**
     * 温度范围
     */
    var tempRange: Int = 0

    /**
     * 自定义参数是否进行初始化
     */
    var customParamInit: Int = 0

    /**
     * 自定义-发射率
     */
    var emiss: Int = 98

    /**
     * 自定义-湿度
     */
    var humidity: Int = 79

    /**
     * 自定义-距离
     */
    var distance: Int = 10

    /**
     * 自定义-环境温度
     */
    var envTemp: Int = 230

    /**
     * 自定义-亮度
     */
    var brightness: Int = 50

    /**
     * 自定义-对比度
     */
    var contrast: Int = 50

    /**
     * 自定义-图谱
     */
    var paletteIndex: Int = 2

    /**
     * 自定义-视频帧率
     */
    var hz: Int = 25

    /**
     * 自定义-定时校正
     */
    var autoTimingShutter: Int = 1

    /**
     * 自定义-定时校正时间
     */
    var timingShutterTime: Int = 120

    /**
     * 自定义-光标状态
     */
    var cursorStatus: Int = 1

    /**
     * 自定义-焦平面温度阈值1
     */
    var fpaTempThreshold1: Int = 0

    /**
     * 自定义-焦平面温度阈值2
     */
    var fpaTempThreshold2: Int = 0

    /**
     * 自定义-快门-焦平面温度变化阈值(自动校正模式切换相关参数)
     */
    var shutterFPATempDelta: Int = 100

    /**
     * 自定义-快门-非快速NUC模式焦平面温度变化阈值(自动校正模式切换相关参数)
     */
    var shutterWithoutNucFPATempDelta: Int = 25

    /**
     * 自定义-microbolometer定标系数ks
     */
    var ks: Int = 0

    /**
     * 自定义-microbolometer定标系数k0
     */
    var k0: Int = 0

    /**
     * 自定义-microbolometer定标系数k1
     */
    var k1: Int = 0

    /**
     * 自定义-microbolometer定标系数k2
     */
    var k2: Int = 0

    /**
     * 自定义-microbolometer定标系数k3
     */
    var k3: Int = 0

    /**
     * 自定义-microbolometer定标系数k4
     */
    var k4: Int = 0

    /**
     * 自定义-microbolometer定标系数k5
     */
    var k5: Int = 0

    /**
     * 自定义-microbolometer定标系数b
     */
    var b: Int = 0

    /**
     * 自定义-microbolometer定标系数kf
     */
    var kf: Int = 79

    /**
     * 自定义-microbolometer定标系数nearB
     */
    var nearB: Int = 0

    /**
     * 自定义-microbolometer定标系数nearKf
     */
    var nearKf: Int = 79

    /**
     * 自定义-microbolometer定标系数farB
     */
    var farB: Int = 0

    /**
     * 自定义-microbolometer定标系数farKf
     */
    var farKf: Int = 79

    /**
     * 自定义-microbolometer定标系数Tref
     */
    var tref: Int = 79

    /**
     * 自定义-近处扩展定标b2
     */
    var nearb2: Int = 0

    /**
     * 自定义-近处扩展定标kf2
     */
    var nearkf2: Int = 10000

    /**
     * 自定义-远处扩展定标b2
     */
    var farb2: Int = 0

    /**
     * 自定义-远处扩展定标kf2
     */
    var farkf2: Int = 10000

    /**
     * Lists every field by name in declaration order. A field added to the class appears in this
     * text only if it is also added here by hand.
     */
    override fun toString(): String {
        return "CustomParamLine(tempRange=$tempRange, customParamInit=$customParamInit, emiss=$emiss, humidity=$humidity, distance=$distance, envTemp=$envTemp, brightness=$brightness, contrast=$contrast, paletteIndex=$paletteIndex, hz=$hz, autoTimingShutter=$autoTimingShutter, timingShutterTime=$timingShutterTime, cursorStatus=$cursorStatus, fpaTempThreshold1=$fpaTempThreshold1, fpaTempThreshold2=$fpaTempThreshold2, shutterFPATempDelta=$shutterFPATempDelta, shutterWithoutNucFPATempDelta=$shutterWithoutNucFPATempDelta, ks=$ks, k0=$k0, k1=$k1, k2=$k2, k3=$k3, k4=$k4, k5=$k5, b=$b, kf=$kf, nearB=$nearB, nearKf=$nearKf, farB=$farB, farKf=$farKf, tref=$tref, nearb2=$nearb2, nearkf2=$nearkf2, farb2=$farb2, farkf2=$farkf2)"
    }
}
