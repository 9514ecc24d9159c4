package com.evrerio.face.devices.alcohol;

/**
 * One breath-test result reported by a tester driver: the tester's result code, the measured
 * density and the display text of the density with its unit.
 */
public class TestResult {
  private int result;
  private double density;
  private String densityUnit;

  public int getResult() {
    return result;
  }

  public void setResult(int result) {
    this.result = result;
  }

  public double getDensity() {
    return density;
  }

  public void setDensity(double density) {
    this.density = density;
  }

  public String getDensityUnit() {
    return densityUnit;
  }

  public void setDensityUnit(String densityUnit) {
    this.densityUnit = densityUnit;
  }

  @Override public String toString() {
    return "TestResult{result=" + result + ", density=" + density + ", densityUnit='" + densityUnit
        + "'}";
  }
}
