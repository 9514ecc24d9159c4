/*
 * Base for the prompt players: it owns one SoundPool and a map from small integer keys to that
 * pool's sound IDs, and it loads the shared tones under keys 100 to 109 when constructed. The
 * prompt methods are left to subclasses, which register their own sounds under keys 1 to 6. Each
 * play method looks up its key and plays the sound once at full volume on both channels. release
 * must come last, because the pool cannot be used after it.
 */
package com.evrerio.face.devices.util.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.util.DataSaveUtil;

import java.util.HashMap;

/**
 * 提示音
 */
public abstract class SoundManager {
    protected Context context;

    public SoundPool soundPool;
    /**
     * Keys 100 to 109 are put here and keys 1 to 6 by subclasses; each play method requires its
     * key to have been put.
     */
    public HashMap<Integer, Integer> soundMap;
    /**
     * Fetched once here from DataSaveUtil and passed to TempUtils.format by the subclasses.
     */
    public DevicesConfig config;

    public SoundManager(Context context) {
        this.context = context;
        this.config = DataSaveUtil.getInstance().getDevicesConfig();
        soundMap = new HashMap<>();
        // Up to 10 sounds can play at once on the music stream; the last argument is the
        // sample-rate conversion quality.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundMap.put(100, soundPool.load(context, R.raw.tip_success, 1));
        soundMap.put(101, soundPool.load(context, R.raw.tip_fail, 1));
        soundMap.put(102, soundPool.load(context, R.raw.tip_warning, 1));
        soundMap.put(103, soundPool.load(context, R.raw.beep, 1));
        soundMap.put(104, soundPool.load(context, R.raw.doorbell, 1));
        soundMap.put(105, soundPool.load(context, R.raw.take, 1));
        soundMap.put(106, soundPool.load(context, R.raw.qingzuojiujingjiance,1));
        soundMap.put(107, soundPool.load(context,R.raw.jiujingjianceyichang,1));
        soundMap.put(108, soundPool.load(context,R.raw.qingmanzou,1));
        soundMap.put(109, soundPool.load(context,R.raw.xinkule,1));
    }

    public void playSuccess() {
        // The arguments are left and right volume 1, priority 0, no loop and normal rate;
        // SoundPool.load decodes in the background, so a play soon after construction may be
        // silent.
        soundPool.play(soundMap.get(100), 1,1, 0, 0, 1);
    }

    public void playFail() {
        soundPool.play(soundMap.get(101), 1,1, 0, 0, 1);
    }

    public void playWarning() {
        soundPool.play(soundMap.get(102), 1,1, 0, 0, 1);
    }

    public void playQingZuoJiuJingJianCe(){soundPool.play(soundMap.get(106),1,1,0,0,1);}

    public void playJiujingjianceyichang(){soundPool.play(soundMap.get(107),1,1,0,0,1);}

    public void playQingmanzou(){soundPool.play(soundMap.get(108),1,1,0,0,1);}

    public void playXinkule(){soundPool.play(soundMap.get(109),1,1,0,0,1);}

    public void playBeep() {
        soundPool.play(soundMap.get(103), 1,1, 0, 0, 1);
    }

    public void playTake() {
        soundPool.play(soundMap.get(105), 1,1, 0, 0, 1);
    }

    public void release() {
        // Exceptions from release are swallowed; no play method should be called after it.
        try {
            soundPool.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * 响门铃
     */
    public void playDoorbell(Handler handler) {};

    public abstract void playNear();

    public abstract void playWearMasks();

    public abstract void playReTemp();

    public abstract void playTempNormal(String name, String ambientTemperature);

    public abstract void playTempNormal(String name, String ambientTemperature, int gravity);

    public abstract void playTempAbnormal(String name, String ambientTemperature);

    public abstract void playPass(String name);
}
