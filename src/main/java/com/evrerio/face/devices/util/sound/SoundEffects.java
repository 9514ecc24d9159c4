/*
 * Gives each prompt as a translated toast plus one of the three generic tones loaded by
 * SoundManager, with no per-prompt voice clip. The near, mask and retake prompts use the warning
 * tone, normal temperature and pass use the success tone, and abnormal temperature uses the fail
 * tone. Temperatures are formatted with the config shared from the base class.
 */
package com.evrerio.face.devices.util.sound;

import android.content.Context;
import android.widget.Toast;

import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.util.TempUtils;

import es.dmoral.toasty.Toasty;

public class SoundEffects extends SoundManager {
    public SoundEffects(Context context) {
        super(context);
    }

    @Override
    public void playNear() {
        Toasty.warning(context, LanguageUtil.i18n("请靠近"), Toasty.LENGTH_SHORT, true).show();
        playWarning();
    }

    @Override
    public void playWearMasks() {
        Toasty.warning(context, LanguageUtil.i18n("请佩戴口罩"), Toasty.LENGTH_SHORT, true).show();
        playWarning();
    }

    @Override
    public void playReTemp() {
        Toasty.warning(context, LanguageUtil.i18n("请重新测温"), Toasty.LENGTH_SHORT, true).show();
        playWarning();
    }

    @Override
    public void playTempNormal(String name, String ambientTemperature) {
        // The text is the name, the formatted temperature and the translated label, joined by
        // single spaces.
        String text = name + " " + TempUtils.format(ambientTemperature, config) + " " + LanguageUtil.i18n("体温正常");
        Toasty.success(context, text, Toasty.LENGTH_SHORT, true).show();
        playSuccess();
    }

    @Override
    public void playTempNormal(String name, String ambientTemperature, int gravity) {
        String text = name + " " + TempUtils.format(ambientTemperature, config) + " " + LanguageUtil.i18n("体温正常");
        Toast toast = Toasty.success(context, text, Toasty.LENGTH_SHORT, true);
        // Unlike the other overload, the toast is placed at the caller's gravity with no offset.
        toast.setGravity(gravity, 0, 0);
        toast.show();
        playSuccess();
    }

    @Override
    public void playTempAbnormal(String name, String ambientTemperature) {
        String text = name + " " + TempUtils.format(ambientTemperature, config) + " " + LanguageUtil.i18n("体温异常");
        Toasty.error(context, text, Toasty.LENGTH_SHORT, true).show();
        // Abnormal temperature is the only prompt in this class that plays the fail tone.
        playFail();
    }

    @Override
    public void playPass(String name) {
        String text = name + " " + LanguageUtil.i18n("请通行");
        Toasty.success(context, text, Toasty.LENGTH_SHORT, true).show();
        playSuccess();
    }
}
