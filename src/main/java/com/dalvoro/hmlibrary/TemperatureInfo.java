/*
 * Mutable holder for one body temperature, rewritten in place by correctTemp.
 */
package com.dalvoro.hmlibrary;

public class TemperatureInfo {
    public float bodyTemp;

    public TemperatureInfo(float bodyTemp) {
        this.bodyTemp = bodyTemp;
    }


}
