/*
 * Turns raw integer attribute results into enum values for hair, beard, hat, respirator, glasses
 * and skin color. A bit mask says which results are present. The no-arg constructor marks every
 * attribute INVALID. The decoding constructor picks each enum constant by its ordinal, so the
 * declared order of each nested enum must match the integer codes it receives.
 */
package mcv.facepass.types;

public class FacePassRCAttribute {
    public FacePassHairType hairType;
    public FacePassBeardType beardType;
    public FacePassHatType hatType;
    public FacePassRespiratorType respiratorType;
    public FacePassGlassesType glassesType;
    public FacePassSkinColorType skinColorType;

    public FacePassRCAttribute() {
        hairType = FacePassHairType.INVALID;
        beardType = FacePassBeardType.INVALID;
        hatType = FacePassHatType.INVALID;
        respiratorType = FacePassRespiratorType.INVALID;
        glassesType = FacePassGlassesType.INVALID;
        skinColorType = FacePassSkinColorType.INVALID;
    }

    /**
     * Bit 0 of hairType_mask enables hair, bit 1 beard, bit 2 hat, bit 3 respirator, bit 4 glasses
     * and bit 5 skin color. For example, a mask of 0b101 with hair_result 2 and hat_result 1 gives
     * SHORT_HAIR and SAFETY_HELMET, and every other attribute becomes INVALID. A cleared bit or a
     * negative or too-large result also gives INVALID. A result equal to INVALID's own ordinal
     * maps to INVALID too, and one equal to UNKNOWN's ordinal maps to UNKNOWN.
     */
    public FacePassRCAttribute(int hairType_mask, int hair_result, int beard_result,
                               int hat_result, int respirator_result, int glasses_result,
                               int skinColor_result) {
        if (((hairType_mask & 0b1) != 0) &&
                (hair_result >= 0) && (hair_result < FacePassHairType.values().length))
            this.hairType = FacePassHairType.values()[hair_result];
        else
            this.hairType = FacePassHairType.INVALID;

        if (((hairType_mask & 0b10) != 0) &&
                (beard_result >= 0) && (beard_result < FacePassBeardType.values().length))
            this.beardType = FacePassBeardType.values()[beard_result];
        else
            this.beardType = FacePassBeardType.INVALID;

        if (((hairType_mask & 0b100) != 0) &&
                (hat_result >= 0) && (hat_result < FacePassHatType.values().length))
            this.hatType = FacePassHatType.values()[hat_result];
        else
            this.hatType = FacePassHatType.INVALID;

        if (((hairType_mask & 0b1000) != 0) &&
                (respirator_result >= 0) &&
                (respirator_result < FacePassRespiratorType.values().length))
            this.respiratorType = FacePassRespiratorType.values()[respirator_result];
        else
            this.respiratorType = FacePassRespiratorType.INVALID;

        if (((hairType_mask & 0b10000) != 0) &&
                (glasses_result >= 0) && (glasses_result < FacePassGlassesType.values().length))
            this.glassesType = FacePassGlassesType.values()[glasses_result];
        else
            this.glassesType = FacePassGlassesType.INVALID;

        if (((hairType_mask & 0b100000) != 0) &&
                (skinColor_result >= 0) && (skinColor_result < FacePassSkinColorType.values().length))
            this.skinColorType = FacePassSkinColorType.values()[skinColor_result];
        else
            this.skinColorType = FacePassSkinColorType.INVALID;

    }

    /**
     * The decoder maps a raw code to a constant by its position. Reordering or inserting constants
     * here, or in the enums below, changes what every code means. INVALID must stay last.
     */
    public enum FacePassHairType {
        BALD,
        LITTLE_HAIR,
        SHORT_HAIR,
        LONG_HAIR,
        UNKNOWN,
        INVALID
    }
    public enum FacePassBeardType {
        NO_BEARD,
        MOUSTACHE,
        WHISKER,
        UNKNOWN,
        INVALID
    }

    public enum FacePassHatType {
        NO_HAT,
        SAFETY_HELMET,
        CHEF_HAT,
        STUDENT_HAT,
        HELMET,
        TAOISM_HAT,
        KERCHIEF,
        OTHERS,
        UNKNOWN,
        INVALID
    }

    public enum FacePassRespiratorType {
        NO_RESPIRATOR,
        SURGICAL,
        ANTI_POLLUTION,
        COMMON,
        KITCHEN_TRANSPARENT,
        DIFFER_RESPIRATOR,
        UNKNOWN,
        INVALID
    }

    public enum FacePassGlassesType {
        NO_GLASSES,
        GLASSES_WITH_DARK_FRAME,
        REGULAR_GLASSES,
        SUNGLASSES,
        UNKNOWN,
        INVALID
    }

    public enum FacePassSkinColorType {
        YELLOW,
        WHITE,
        BLACK,
        BROWN,
        UNKNOWN,
        INVALID
    }
}
