/*
 * Dialog with a seek bar that sets the screen backlight by writing to the sysfs brightness file
 * through Constants. The bar shows the file value minus 10, and each progress change writes
 * progress plus 10 back, so bar position 0 maps to brightness 10. show sizes the window and
 * disables dimming.
 */
package com.selvero.settingmodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.selvero.settingmodule.R;
import com.selvero.settingmodule.utils.Constants;

public class ScreenBrightnessDialog implements OnSeekBarChangeListener {

    private Context context;
    private Dialog dialog;
    private View view;

    private SeekBar sb_brightness;

    public ScreenBrightnessDialog(Context context,String title) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_screen_brightness, null);
        dialog = new Dialog(context);
        if (!TextUtils.isEmpty(title)) {
            TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
            tv_title.setText(title);
        }
        sb_brightness = (SeekBar) view.findViewById(R.id.sb_brightness);
        sb_brightness.setOnSeekBarChangeListener(this);
        // Reads the current brightness, so a value of 110 gives progress 100, with SeekBar
        // clamping values outside its range. Because the listener is already set, a change of
        // progress here also writes 10 plus the progress back to the file.
        int backlight = Constants.getGpioStatus("/sys/class/backlight/backlight/brightness") - 10;
        sb_brightness.setProgress(backlight);

    }

    public void show() {
        dialog.getWindow().setContentView(view);
        dialog.show();

        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            dialog.getWindow().setLayout(width * 2 / 3, LayoutParams.WRAP_CONTENT);
        }

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // A dim amount of 0 combined with FLAG_DIM_BEHIND leaves the screen behind the dialog
        // undarkened, so brightness changes are visible as they happen.
        params.dimAmount = 0;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        sb_brightness.setFocusable(true);
        sb_brightness.setFocusableInTouchMode(true);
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

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Writes on every change, both while dragging and on programmatic setProgress; the offset
        // keeps the lowest written value at 10.
        int backlight = 10 + progress;

        Constants.writeGpio("/sys/class/backlight/backlight/brightness",backlight);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
