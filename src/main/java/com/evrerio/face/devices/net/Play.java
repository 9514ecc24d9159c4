/*
 * Rings the doorbell once for each instance. The constructor queues the raw clip into a SoundPool
 * and stores its sample id under key 100. The load-complete callback then calls playDoorbell,
 * which is reached only from there, so the sound plays as soon as loading ends. release frees the
 * pool.
 */
package com.evrerio.face.devices.net;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.evrerio.face.R;

import java.util.HashMap;

public class Play {

    public SoundPool soundPool;//播放音频

    public HashMap<Integer, Integer> soundMap;//音频

    protected Context context;


    public Play(Context context) {
        this.context = context;

        soundMap = new HashMap<>();
        // Up to 10 simultaneous streams on the music stream type.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

        //预加载铃声
        soundMap.put(100, soundPool.load(context, R.raw.doorbell, 1));

        //设置soundPool异步加载完成监听回调
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pSoundPool, int sampleId, int status) {
                Log.i("play", "onLoadComplete " + sampleId + " , " + status);
                playDoorbell();
            }
        });


    }

    private void playDoorbell() {
        //开始播放
        soundPool.play(soundMap.get(100), 1, 1, 0, 0, 1);
    }

    public void release() {
        try {
            soundPool.release();
        } catch (Exception ex) {

        }
    }
}
