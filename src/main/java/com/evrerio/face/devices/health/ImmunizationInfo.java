/*
 * Immutable holder for what was read from a vaccination bundle: the number of completed
 * immunizations, the FHIR version string and the bundle serialized as JSON. All three are fixed at
 * construction.
 */
package com.evrerio.face.devices.health;

/**
 * 疫苗接种信息(来自 SMART Health Card 的 FHIR Bundle)
 */
public class ImmunizationInfo {

    /**
     * 已完成的接种次数
     */
    private int completedCount;

    /**
     * FHIR 版本
     */
    private String fhirVersion;

    /**
     * FHIR Bundle 原文(JSON)
     */
    private String fhirBundleJson;

    public ImmunizationInfo(int completedCount, String fhirVersion, String fhirBundleJson) {
        this.completedCount = completedCount;
        this.fhirVersion = fhirVersion;
        this.fhirBundleJson = fhirBundleJson;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public String getFhirVersion() {
        return fhirVersion;
    }

    public String getFhirBundleJson() {
        return fhirBundleJson;
    }

    @Override
    public String toString() {
        // Leaves out the bundle JSON, which can be long, so the text shows only the count and the
        // version.
        return "ImmunizationInfo{" +
                "completedCount=" + completedCount +
                ", fhirVersion='" + fhirVersion + '\'' +
                '}';
    }
}
