package com.selvino.mobileir.mobileirparts.engine

import com.selvino.mobileir.mobileirparts.engine.model.DetectorRegister

/**
 * Turns the 12 detector register words of the parameter line (addresses 0x10..0x1B, in order)
 * into a DetectorRegister. The raw words are stored under their addresses; the named bit fields
 * keep their defaults, as the parameter line does not say how they are packed.
 */
class DetectorRegisterParser {

    fun parse(registers: ShortArray): DetectorRegister {
        val register = DetectorRegister()
        register.regAddr10h = registers[0]
        register.regAddr11h = registers[1]
        register.regAddr12h = registers[2]
        register.regAddr13h = registers[3]
        register.regAddr14h = registers[4]
        register.regAddr15h = registers[5]
        register.regAddr16h = registers[6]
        register.regAddr17h = registers[7]
        register.regAddr18h = registers[8]
        register.regAddr19h = registers[9]
        register.regAddr1Ah = registers[10]
        register.regAddr1Bh = registers[11]
        return register
    }
}
