package com.evrerio.face.devices.alcohol;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrerio.face.devices.net.BaseApiService;
import com.evrerio.face.devices.net.RetrofitManager;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.TempUtils;

/**
 * Base of the four alcohol-test steps. It gives each step its host context (an
 * AlcoholModeActivity), a main-thread handler and the API service, and sets the step's texts
 * once its view exists.
 */
public abstract class AlcoholBaseFragment extends Fragment {
  protected Context context;
  protected Handler handler = new Handler(Looper.getMainLooper());
  protected BaseApiService baseApiService;

  /** Sets the step's visible texts through LanguageUtil; called once the view is created. */
  public abstract void initI18n();

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    baseApiService = RetrofitManager.create(BaseApiService.class);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initI18n();
  }

  /**
   * Shows prefix plus the temperature in the configured unit. The view is hidden when there is no
   * temperature ("0.0" means none was measured), as in the confirm step.
   */
  protected void formatTemp(TextView textView, String temp, String prefix) {
    if (temp == null || "0.0".equals(temp)) {
      textView.setVisibility(View.GONE);
      return;
    }
    textView.setVisibility(View.VISIBLE);
    textView.setText(prefix + TempUtils.format(temp, DataSaveUtil.getInstance().getDevicesConfig()));
  }
}
