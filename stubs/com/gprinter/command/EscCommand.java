// Stand-in for the ESC/POS command helper of the closed Gprinter SDK (com.gprinter.command), which
// is not available here. Only the character-size zoom values are used: the bits of the ESC/POS
// GS ! n byte (width in bits 4-6, height in bits 0-2).
package com.gprinter.command;

public class EscCommand {

    public enum WIDTH_ZOOM {
        MUL_1(0x00), MUL_2(0x10);

        private final int value;

        WIDTH_ZOOM(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum HEIGHT_ZOOM {
        MUL_1(0x00), MUL_2(0x01), MUL_3(0x02);

        private final int value;

        HEIGHT_ZOOM(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
