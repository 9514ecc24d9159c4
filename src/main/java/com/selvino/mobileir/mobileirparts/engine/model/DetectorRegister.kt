/*
 * Holds a detector configuration as mutable integer settings and twelve raw 16-bit register words
 * named by address, from 10h to 1Bh, and formats the settings as one space-separated text line.
 * Nothing here links the named settings to the register words, so callers set and read each group
 * on their own. Every setting starts at zero, and some register words start at fixed non-zero
 * defaults.
 */
package com.selvino.mobileir.mobileirparts.engine.model

class DetectorRegister {
    var sramSel: Int = 0
    var gain: Int = 0
    var upCol: Int = 0
    var upRow: Int = 0
    var sizeA: Int = 0
    var sizeB: Int = 0
    var twSel: Int = 0
    var pwctlAdc: Int = 0
    var pwctlCol: Int = 0
    var pwctl: Int = 0
    var vdacTrm: Int = 0
    var resSel: Int = 0
    var vGfid: Int = 0
    var idac: Int = 0
    var aoutSel: Int = 0
    var calEn: Int = 0
    var biasMode: Int = 0
    var adcEn: Int = 0
    var calN: Int = 0
    var idacVbias: Int = 0
    var dvSel: Int = 0
    var refSel: Int = 0
    var test: Int = 0
    var standby: Int = 0
    var adcReset: Int = 0
    var mcDelay: Int = 0
    var rvSel: Int = 0
    var dftSel: Int = 0
    var pComp: Int = 0
    /**
     * The window bounds xMin, xMax, yMin and yMax are stored but left out of toString, so they
     * never show up in logged text.
     */
    var xMin: Int = 0
    var xMax: Int = 0
    var yMin: Int = 0
    var yMax: Int = 0

    /**
     * Register defaults: 10h=0x2f, 15h=0x15, 16h and 17h=0x80, 18h=0x1c and 19h=0x30, with the
     * rest zero; a new instance carries these until a caller overwrites them.
     */
    var regAddr10h: Short = 0x2f
    var regAddr11h: Short = 0
    var regAddr12h: Short = 0
    var regAddr13h: Short = 0
    var regAddr14h: Short = 0
    var regAddr15h: Short = 0x15
    var regAddr16h: Short = 0x80.toShort()
    var regAddr17h: Short = 0x80.toShort()
    var regAddr18h: Short = 0x1c

    var regAddr19h: Short = 0x30
    var regAddr1Ah: Short = 0
    var regAddr1Bh: Short = 0

    /**
     * Lists only the named settings from sramSel through pComp, skipping the window bounds and all
     * register words. The text starts with "sramSel=" and has no trailing space, so a default
     * instance gives "sramSel=0 gain=0 … pComp=0".
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("sramSel=").append(sramSel)
                .append(" gain=").append(gain)
                .append(" upCol=").append(upCol)
                .append(" upRow=").append(upRow)
                .append(" sizeA=").append(sizeA)
                .append(" sizeB=").append(sizeB)
                .append(" twSel=").append(twSel)
                .append(" pwctlAdc=").append(pwctlAdc)
                .append(" pwctlCol=").append(pwctlCol)
                .append(" pwctl=").append(pwctl)
                .append(" vdacTrm=").append(vdacTrm)
                .append(" resSel=").append(resSel)
                .append(" vGfid=").append(vGfid)
                .append(" idac=").append(idac)
                .append(" aoutSel=").append(aoutSel)
                .append(" calEn=").append(calEn)
                .append(" biasMode=").append(biasMode)
                .append(" adcEn=").append(adcEn)
                .append(" calN=").append(calN)
                .append(" idacVbias=").append(idacVbias)
                .append(" dvSel=").append(dvSel)
                .append(" refSel=").append(refSel)
                .append(" test=").append(test)
                .append(" standby=").append(standby)
                .append(" adcReset=").append(adcReset)
                .append(" mcDelay=").append(mcDelay)
                .append(" rvSel=").append(rvSel)
                .append(" dftSel=").append(dftSel)
                .append(" pComp=").append(pComp)
        return sb.toString()
    }
}
