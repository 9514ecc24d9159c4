package com.evrerio.face.devices.alcohol;

/**
 * The state of one alcohol test as it passes through the four steps: who and their temperature,
 * the scene (0 setting out, 1 coming back), the tester's result code and display text, the plate
 * and the confirmer.
 */
public class Alcohol {
  private String faceToken;
  private String temp;
  private int scenes;
  private int status;
  private String result;
  private String licensePlate;
  private String confirm;

  public void setFaceToken(String faceToken) {
    this.faceToken = faceToken;
  }

  public String getTemp() {
    return temp;
  }

  public void setTemp(String temp) {
    this.temp = temp;
  }

  public int getScenes() {
    return scenes;
  }

  public void setScenes(int scenes) {
    this.scenes = scenes;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getResult() {
    return result;
  }

  public void setResult(String result) {
    this.result = result;
  }

  public String getLicensePlate() {
    return licensePlate;
  }

  public void setLicensePlate(String licensePlate) {
    this.licensePlate = licensePlate;
  }

  public String getConfirm() {
    return confirm;
  }

  public void setConfirm(String confirm) {
    this.confirm = confirm;
  }
}
