/*
 * Loads one beep sample into a single-stream SoundPool when constructed and plays it at full
 * volume on demand; release frees the pool and ignores any error.
 */
package com.galrotia.qrcode;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * 声音管理
 *
 */
public class SoundManager {

	public SoundPool soundPool;
	public HashMap<Integer, Integer> soundMap;
	protected Context context;

	public SoundManager(Context context) {
		this.context = context;
		soundMap = new HashMap<>();
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0); // 只使用音频数据流
		// Loading is asynchronous, so a playBeep right after construction may play nothing.
		soundMap.put(100, soundPool.load(context, R.raw.beep_qr_scan, 1)); // 加载音频
	}

	public void playBeep() {
		// The final 0 and 1.0f mean play once, at normal rate.
		soundPool.play(soundMap.get(100),//
				1.0f,// 左耳道音量
				1.0f,// 右耳道音量
				0,// 优先级
				0, 1.0f);
	}

	public void release() {
		try {
			this.soundPool.release();
		} catch (Exception e) {

		}
	}
}
