/*
 * Pairs a fixed and a custom parameter line; toString joins their texts with no separator.
 */
package com.selvino.mobileir.mobileirparts.engine.model

/**
 * Desc : parameter line
 */
data class ParamLine(
        var fixedParamLine: FixedParamLine,
        var customParamLine: CustomParamLine
) {
    override fun toString(): String {
        return fixedParamLine.toString() + customParamLine.toString()
    }
}
