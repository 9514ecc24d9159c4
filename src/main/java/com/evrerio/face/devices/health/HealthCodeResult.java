/*
 * Outcome of one health code lookup: level, the holder's name and code, and optional vaccination
 * info. It can be built empty or in full, and is then read only through getters.
 */
package com.evrerio.face.devices.health;

/**
 * 健康码结果
 */
public class HealthCodeResult {

    /**
     * -1: 无效, 0: 绿码, 1: 黄码, 2: 红码
     */
    private int level;

    /**
     * 姓名
     */
    private String name;

    /**
     * 证件号/编号
     */
    private String code;

    /**
     * 疫苗接种信息
     */
    private ImmunizationInfo immunizationInfo;

    /**
     * An empty result has level 0, which the level comment lists as green, so callers must set a
     * level in full rather than rely on this default.
     */
    public HealthCodeResult() {
    }

    /**
     * Every field is taken as given; immunizationInfo may be null.
     */
    public HealthCodeResult(int level, String name, String code, ImmunizationInfo immunizationInfo) {
        this.level = level;
        this.name = name;
        this.code = code;
        this.immunizationInfo = immunizationInfo;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public ImmunizationInfo getImmunizationInfo() {
        return immunizationInfo;
    }

    @Override
    public String toString() {
        // immunizationInfo is printed through its own toString, or as "null".
        return "HealthCodeResult{" +
                "level=" + level +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", immunizationInfo=" + immunizationInfo +
                '}';
    }
}
