/*
 * Wraps a DatePicker, inflated from a layout, in an AlertDialog. The chosen date is held in
 * dateTime as a "yyyy-MM-dd" string. show fills that string and registers this object as the
 * picker's change listener, and onDateChanged rewrites the string each time the user moves the
 * picker. The OK button hands the current string to the optional DateSelectListener, and Cancel
 * only closes the dialog. The latest selectable day defaults to tomorrow; setMinDay and setMaxDay
 * change the range and act on the picker directly.
 */
package com.evrerio.face.devices.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.evrerio.face.R;
import com.evrerio.face.devices.language.LanguageUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimePickerDialog implements DatePicker.OnDateChangedListener {
    private AlertDialog dialog;
    private DatePicker datePicker;
    private Context context;

    public DateTimePickerDialog(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_data_time_selector, null, false);
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        Calendar calendar = Calendar.getInstance();
        // The default upper bound is the current moment plus one day, so tomorrow is the latest
        // pickable day until setMaxDay replaces it.
        calendar.add(Calendar.DATE,1);
        datePicker.setMaxDate(calendar.getTime().getTime());
        this.dialog = new AlertDialog.Builder(context, R.style.BDAlertDialog)
                .setView(view)
                .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, OK only closes the dialog; otherwise the listener
                        // receives whatever dateTime holds at that moment.
                        if (dateSelectListener != null){
                           dateSelectListener.onSelector(dateTime);
                       }
                    }
                })
                .setNegativeButton(LanguageUtil.i18n("取消"), null)
                .create();

    }
    public void setMinDay(Date minDay){
        datePicker.setMinDate(minDay.getTime());
    }
    public void setTitle(String title){
        dialog.setTitle(title);
    }
    /**
     * The offset counts days from now and replaces the default bound: 0 limits the picker to today
     * and 30 allows up to thirty days ahead.
     */
    public void setMaxDay(int day){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE,day);
        datePicker.setMaxDate(calendar.getTime().getTime());
    }

    /**
     * Does nothing while the dialog is already open. A null, empty or unparseable dateStr leaves
     * the calendar at the current date, so the picker opens on today.
     */
    public void show(String dateStr) {
        if (dialog != null && dialog.isShowing() == false) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
            if(dateStr!=null&&dateStr.length()>0){
                try {
                    calendar.setTime(simpleDateFormat.parse(dateStr));
                } catch (ParseException e) {
                   e.printStackTrace();
                }
            }
            // Set before init so that pressing OK without touching the picker still reports the
            // shown date.
            dateTime = simpleDateFormat.format(calendar.getTime());
            // Calendar months are zero-based, as DatePicker.init expects; passing this registers
            // onDateChanged for later changes.
            datePicker.init(calendar.get(calendar.YEAR), calendar.get(calendar.MONTH), calendar.get(calendar.DAY_OF_MONTH), this);
            dialog.show();
        }
    }

    public void show() {
        show(null);
    }

    public boolean isShowing() {
        return this.dialog.isShowing();
    }

    /**
     * Starts empty, so getDate returns "" until show has run.
     */
    String dateTime = "";

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        dateTime = simpleDateFormat.format(calendar.getTime());
    }

    public String getDate() {
        return this.dateTime;
    }


    private DateSelectListener dateSelectListener;

    /**
     * 设置时间选中监听
     */
    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }


    /**
     * Callback for the OK button; it receives the date as "yyyy-MM-dd" text.
     */
    public interface DateSelectListener{
       void onSelector(String date);
    }
}
