/*
 * First step of the alcohol check: shows the person's photo, name, user code and temperature, then
 * asks whether they are setting out or coming back. Either choice records the scene on the Alcohol
 * record and hands it to the hosting AlcoholModeActivity to start the breath test. The back button
 * clears the fragment. The host must be an AlcoholModeActivity, since every click casts context to
 * it.
 */
package com.evrerio.face.devices.alcohol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evrerio.face.R;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.main.AlcoholModeActivity;
import com.evrerio.face.devices.room.entity.DevUser;
import com.google.zxing.client.android.databinding.FragmentScenesBinding;

public class Step1ScenesFragment extends AlcoholBaseFragment {
  private FragmentScenesBinding binding;
  private DevUser user;
  private Alcohol alcohol;

  public Step1ScenesFragment(DevUser user, Alcohol alcohol) {
    this.user = user;
    this.alcohol = alcohol;
  }

  @Override
  public void initI18n() {
    binding.labelName.setText(LanguageUtil.i18n("姓名"));
    binding.labelCode.setText(LanguageUtil.i18n("工号"));
    binding.goBack.setText(LanguageUtil.i18n("回来"));
    binding.setOut.setText(LanguageUtil.i18n("出发"));
    binding.backHome.setText(LanguageUtil.i18n("返回主界面"));
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentScenesBinding.inflate(inflater, container, false);
    // The layout's data binding receives this ViewClick, whose public methods handle the buttons.
    binding.setViewClick(new ViewClick());
    // An empty prefix shows the temperature alone, whereas the blow step puts a label in front.
    formatTemp(binding.temp, alcohol.getTemp(),"");
    // Placeholder and error both use the default avatar, so a missing or unreachable face URL
    // still shows an image.
    Glide.with(context)
        .load(user.getFaceUrl())
        .centerCrop()
        .placeholder(R.drawable.img_avatar_custom)
        .error(R.drawable.img_avatar_custom)
        .into(binding.userHead);
    binding.userName.setText(user.getUserName());
    binding.userCode.setText(user.getUserCode());
    return binding.getRoot();
  }

  public class ViewClick {
    public void onSetOut() {
      // 0: setting out
      alcohol.setScenes(0);
      ((AlcoholModeActivity) context).nextBlow(alcohol);
    }

    public void onGoBack() {
      // 1: coming back
      alcohol.setScenes(1);
      ((AlcoholModeActivity) context).nextBlow(alcohol);
    }

    public void onBack() {
      ((AlcoholModeActivity) context).cleanFragment();
    }
  }
}
