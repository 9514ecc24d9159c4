/*
 * Plays a bundled spoken clip for each prompt together with a translated toast. The constructor
 * loads six raw clips into soundMap under keys 1 to 6, and each play method uses a fixed key, so
 * the keys in the puts and in the play methods must stay in step. The clips are loaded through the
 * context returned by LocalManageUtil.setLocal, while the toasts use the original context.
 */
package com.evrerio.face.devices.util.sound;

import android.content.Context;
import android.widget.Toast;

import com.evrerio.face.R;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.language.LocalManageUtil;
import com.evrerio.face.devices.util.TempUtils;

import es.dmoral.toasty.Toasty;

public class SoundHint extends SoundManager {
    public SoundHint(Context context) {
        super(context);
        // Raw resources are resolved against this returned context, so the clip loaded follows its
        // configuration rather than the caller's.
        Context localContext = LocalManageUtil.setLocal(context);
        // Key 1 feeds playNear, 2 playWearMasks, 3 playReTemp, 4 both playTempNormal overloads, 5
        // playTempAbnormal and 6 playPass.
        soundMap.put(1, soundPool.load(localContext, R.raw.qingkaojin, 1));
        soundMap.put(2, soundPool.load(localContext, R.raw.qingpeidaikouzhao, 1));
        soundMap.put(3, soundPool.load(localContext, R.raw.qingchongxincewen, 1));
        soundMap.put(4, soundPool.load(localContext, R.raw.tiwenzhengchang, 1));
        soundMap.put(5, soundPool.load(localContext, R.raw.tiwenyichang, 1));
        soundMap.put(6, soundPool.load(localContext, R.raw.qingtongxing, 1));
    }

    @Override
    public void playNear() {
        Toasty.warning(context, LanguageUtil.i18n("请靠近"), Toasty.LENGTH_SHORT, true).show();
        soundPool.play(soundMap.get(1), 1,1, 0, 0, 1);
    }

    @Override
    public void playWearMasks() {
        Toasty.warning(context, LanguageUtil.i18n("请佩戴口罩"), Toasty.LENGTH_SHORT, true).show();
        soundPool.play(soundMap.get(2), 1,1, 0, 0, 1);
    }

    @Override
    public void playReTemp() {
        Toasty.warning(context, LanguageUtil.i18n("请重新测温"), Toasty.LENGTH_SHORT, true).show();
        soundPool.play(soundMap.get(3), 1,1, 0, 0, 1);
    }

    @Override
    public void playTempNormal(String name, String ambientTemperature) {
        String text = name + " " + TempUtils.format(ambientTemperature, config) + " " + LanguageUtil.i18n("体温正常");
        Toasty.success(context, text, Toasty.LENGTH_SHORT, true).show();
        soundPool.play(soundMap.get(4), 1,1, 0, 0, 1);
    }

    @Override
    public void playTempNormal(String name, String ambientTemperature, int gravity) {
        String text = name + " " + TempUtils.format(ambientTemperature, config) + " " + LanguageUtil.i18n("体温正常");
        Toast toast = Toasty.success(context, text, Toasty.LENGTH_SHORT, true);
        // Only this overload takes a toast position; the sound is still clip 4.
        toast.setGravity(gravity, 0, 0);
        toast.show();
        soundPool.play(soundMap.get(4), 1,1, 0, 0, 1);
    }

    @Override
    public void playTempAbnormal(String name, String ambientTemperature) {
        String text = name + " " + TempUtils.format(ambientTemperature, config) + " " + LanguageUtil.i18n("体温异常");
        Toasty.error(context, text, Toasty.LENGTH_SHORT, true).show();
        soundPool.play(soundMap.get(5), 1,1, 0, 0, 1);
    }

    @Override
    public void playPass(String name) {
        String text = name + " " + LanguageUtil.i18n("请通行");
        Toasty.success(context, text, Toasty.LENGTH_SHORT, true).show();
        soundPool.play(soundMap.get(6), 1,1, 0, 0, 1);
    }
}
