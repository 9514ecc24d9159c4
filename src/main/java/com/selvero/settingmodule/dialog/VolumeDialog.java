/*
 * Dialog with a seek bar that controls media volume through AudioManager. The constructor reads
 * the music stream's maximum and current index and scales the index onto the bar's range.
 * adjustVolume changes the volume by one step from outside the dialog and moves the bar to match.
 * A drag takes effect only when it ends, which sets the music, alarm and ring streams to the same
 * index.
 */
package com.selvero.settingmodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.selvero.settingmodule.R;

public class VolumeDialog implements OnSeekBarChangeListener {

    private Context context;
    private Dialog dialog;
    private View view;

    private AudioManager mAudioMgr;
    private int mMaxVolume;
    /**
     * Local copy of the music index, kept within 0..mMaxVolume by adjustVolume and recomputed from
     * the bar when a drag ends.
     */
    private int mNowVolume;
    private SeekBar sb_music;
    private int MUSIC = AudioManager.STREAM_MUSIC;
    private int ALARM = AudioManager.STREAM_ALARM;
    private int RING  = AudioManager.STREAM_RING;
    public VolumeDialog(Context context, String title) {
        this.context = context;
        mAudioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioMgr.getStreamMaxVolume(MUSIC);  //获取系统最大音量
        mNowVolume = mAudioMgr.getStreamVolume(MUSIC);  //获取当前音量

        view = LayoutInflater.from(context).inflate(R.layout.dialog_volume, null);
        dialog = new Dialog(context);
        if (!TextUtils.isEmpty(title)) {
            TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
            tv_title.setText(title);
        }
        sb_music = (SeekBar) view.findViewById(R.id.sb_music);
        sb_music.setOnSeekBarChangeListener(this);
        // Scales the index onto the bar: with a bar maximum of 100, index 7 and a stream maximum
        // of 15, progress is 700 / 15 = 46 after integer division.
        sb_music.setProgress(sb_music.getMax() * mNowVolume / mMaxVolume);

    }

    public void show() {
        dialog.getWindow().setContentView(view);
        dialog.show();

        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            dialog.getWindow().setLayout(width * 2 / 3, LayoutParams.WRAP_CONTENT);
        }

        sb_music.setFocusable(true);
        sb_music.setFocusableInTouchMode(true);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if(dialog != null) return dialog.isShowing();
        return false;
    }

    public void adjustVolume (int direction, boolean isLong) {
        // Any direction other than ADJUST_RAISE lowers the local index by one, clamped to
        // 0..mMaxVolume, while the direction itself is passed unchanged to adjustStreamVolume
        // below.
        if (direction == AudioManager.ADJUST_RAISE) {
            mNowVolume = Math.min(mNowVolume + 1, mMaxVolume);
        } else {
            mNowVolume = Math.max(mNowVolume - 1, 0);
        }
        sb_music.setProgress(sb_music.getMax() * mNowVolume / mMaxVolume);
        // Setting the progress above does not touch the stream because onProgressChanged is empty,
        // so the actual step comes from this call, which also plays a feedback sound.
        mAudioMgr.adjustStreamVolume( MUSIC, direction, AudioManager.FLAG_PLAY_SOUND ) ;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Maps the bar back to an index, e.g. progress 50 with stream maximum 15 and bar maximum
        // 100 gives 750 / 100 = 7. The index is computed from the music stream's maximum but is
        // also applied to the alarm and ring streams.
        mNowVolume = seekBar.getProgress() * mMaxVolume / seekBar.getMax() ;
        mAudioMgr.setStreamVolume(MUSIC, mNowVolume, AudioManager.FLAG_PLAY_SOUND) ;
        mAudioMgr.setStreamVolume(ALARM, mNowVolume, AudioManager.FLAG_PLAY_SOUND) ;
        mAudioMgr.setStreamVolume(RING, mNowVolume, AudioManager.FLAG_PLAY_SOUND) ;
    }

}
