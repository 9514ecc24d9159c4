/*
 * Callbacks an alcohol tester reports through: readiness, status text, connection state and the
 * final reading.
 */
package com.evrerio.face.devices.alcohol;

import com.evrerio.face.devices.alcohol.huabao.DeviceStatus;

public interface AlcoholTestCallback {
  void onReady();

  void onUpdate(String status);

  void onStatus(DeviceStatus.ConnectStatus status);

  void onTestResult(TestResult value);
}
