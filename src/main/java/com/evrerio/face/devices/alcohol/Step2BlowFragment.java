/*
 * Runs the breath test on the alcohol tester chosen in the saved device config. onCreate picks and
 * initialises the driver, onResume starts a test after a short delay, and onPause and onDestroy
 * end and release it. The callback turns each device event into tip text posted through handler. A
 * result is stored on the Alcohol record and compared with the configured limit: a pass moves on
 * to license plate entry, while a failure turns the screen red and passes the record to the host's
 * blowError.
 */
package com.evrerio.face.devices.alcohol;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrerio.face.devices.alcohol.huabao.DeviceStatus;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.main.AlcoholModeActivity;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.google.zxing.client.android.databinding.FragmentBlowBinding;

public class Step2BlowFragment extends AlcoholBaseFragment {
  private FragmentBlowBinding binding;
  private Alcohol alcohol;
  private DeviceInterface deviceInterface;

  public Step2BlowFragment(Alcohol alcohol) {
    this.alcohol = alcohol;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The driver is the shared instance from DeviceInterfaceMatch, so its init and destroy affect
    // every user of that type.
    deviceInterface = DeviceInterfaceMatch.match(
        DataSaveUtil.getInstance().getDevicesConfig().getAlcoholDevice());
    deviceInterface.init(context, testCallback);
  }

  @Override public void onResume() {
    super.onResume();
    Log.i("blow", "onResume");
    // Any running test is ended first; the start runs 500 ms later, and an exception there leaves
    // the tip text as it was.
    deviceInterface.endTest();
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        try {
          if (deviceInterface.isConnected()) {
            deviceInterface.startTest();
          } else {
            binding.tips.setText(LanguageUtil.i18n("酒精检测仪未连接"));
          }
        } catch (Exception e) {
        }
      }
    }, 500);
  }

  @Override public void onPause() {
    super.onPause();
    Log.i("blow", "onPause");
    if (deviceInterface.isConnected()) {
      deviceInterface.endTest();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    deviceInterface.destroy();
  }

  @Override
  public void initI18n() {
    binding.tips.setText(LanguageUtil.i18n("准备中, 请稍后"));
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Log.i("blow", "onCreateView");
    binding = FragmentBlowBinding.inflate(inflater, container, false);
    formatTemp(binding.title, alcohol.getTemp(),LanguageUtil.i18n("体温")+" ");
    binding.back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ((AlcoholModeActivity) context).cleanFragment();
      }
    });
    return binding.getRoot();
  }

  /**
   * Each callback posts its change through handler rather than touching binding directly.
   */
  private AlcoholTestCallback testCallback = new AlcoholTestCallback() {
    @Override public void onReady() {
      handler.post(new Runnable() {
        @Override public void run() {
          binding.tips.setText(LanguageUtil.i18n("请吹气"));
        }
      });
    }

    @Override public void onUpdate(String status) {
      handler.post(new Runnable() {
        @Override public void run() {
          binding.tips.setText(status);
        }
      });
    }

    @Override public void onStatus(DeviceStatus.ConnectStatus status) {
      handler.post(new Runnable() {
        @Override public void run() {
          binding.tips.setText(LanguageUtil.i18n(status.getTitle()));
        }
      });
    }

    @Override public void onTestResult(TestResult value) {
      Log.i("blow", "吹气结束: " + value);
      // The record keeps the result status and the reading text; updateUI then decides pass or
      // fail, and the test is ended with any exception ignored.
      alcohol.setStatus(value.getResult());
      alcohol.setResult(String.valueOf(value.getDensityUnit()));
      updateUI(value);
      try {
        deviceInterface.endTest();
      } catch (Exception e) {
      }
    }
  };

  private void updateUI(TestResult value) {
    handler.post(new Runnable() {
      @Override public void run() {
        binding.tips.setText(value.getDensityUnit());
        // The limit is reread from the saved config for each result.
        double config = DataSaveUtil.getInstance().getDevicesConfig().getAlcohol();
        // A positive threshold fails at or above it; otherwise only above it
        boolean isLegal;
        // With a limit of 0.20, a reading of 0.20 fails; with a limit of 0, a reading of 0.00
        // passes and 0.01 fails.
        if (config > 0) {
          isLegal = !(value.getDensity() >= config);
        } else {
          isLegal = !(value.getDensity() > config);
        }
        if (!isLegal) {
          // On failure the screen turns red and the host's blowError takes the record, so the
          // license plate step is not reached.
          binding.backgroundLayout.setBackgroundColor(Color.RED);
          ((AlcoholModeActivity) context).blowError(alcohol);
        } else {
          next();
        }
      }
    });
  }

  private void next() {
    ((AlcoholModeActivity) context).nextInputLicensePlate(alcohol);
  }
}
