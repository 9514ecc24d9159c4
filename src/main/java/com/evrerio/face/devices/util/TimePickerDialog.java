/*
 * Wraps an AlertDialog holding a 24-hour TimePicker and reports the chosen time as "HH:mm" text.
 * The constructor builds the dialog once. show seeds the picker and selectTime from a given time
 * or the current time, and the picker's change listener keeps selectTime current. The positive
 * button passes selectTime to the listener registered through setDateSelectListener.
 */
package com.evrerio.face.devices.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import com.evrerio.face.R;
import com.evrerio.face.devices.language.LanguageUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerDialog {

    private AlertDialog dialog;
    private DateSelectListener dateSelectListener;
    private TimePicker timePicker;
    private Context context;

    /**
     * Holds the current choice as "HH:mm"; show and every picker change write it, and the positive
     * button reads it.
     */
    String selectTime = "";

    public TimePickerDialog(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_selector, null, false);
        timePicker = view.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener(){
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                // Pads to two digits, so hour 7 and minute 5 become "07:05".
                String sHour = hour < 10 ? "0"+hour :String.valueOf(hour);
                String sMinute = minute < 10 ? "0"+minute :String.valueOf(minute);
                selectTime = sHour +":"+ sMinute;
            }
        });

        dialog = new AlertDialog.Builder(context, R.style.BDAlertDialog)
                .setView(view)
                .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, confirming only closes the dialog.
                        if (dateSelectListener != null) {
                            dateSelectListener.onSelector(selectTime);
                        }
                    }
                })
                .setNegativeButton(LanguageUtil.i18n("取消"), null)
                .create();
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void show(String defaultDateTime) {
        // A call while the dialog is already visible does nothing, so the picker is not reset
        // under the user.
        if (dialog != null && !dialog.isShowing()) {
            Calendar calendar = Calendar.getInstance();
            // A value like "08:30" puts the calendar at 8 and 30; a string that fails to parse is
            // reported and the current time is kept.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
            try {
                if(defaultDateTime != null && defaultDateTime.length() > 0) {
                    Date dtFrom = sdf.parse(defaultDateTime);
                    calendar.setTime(dtFrom);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Setting selectTime here means confirming without touching the picker still returns
            // the time shown.
            selectTime = sdf.format(calendar.getTime());

            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

            dialog.show();
        }
    }

    /**
     * Opens at the current time.
     */
    public void show() {
        show(null);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    public interface DateSelectListener {
        void onSelector(String time);
    }

}
