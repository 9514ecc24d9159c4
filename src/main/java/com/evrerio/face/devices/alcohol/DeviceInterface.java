/*
 * Contract each alcohol tester driver meets: init with a callback, start and end tests, then
 * destroy; df formats numbers to two decimals with a dot.
 */
package com.evrerio.face.devices.alcohol;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public interface DeviceInterface {
  DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));

  void init(Context context, AlcoholTestCallback callback);

  boolean isConnected();

  void startTest();

  void endTest();

  void destroy();
}
