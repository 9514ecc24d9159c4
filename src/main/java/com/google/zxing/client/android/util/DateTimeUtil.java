package com.google.zxing.client.android.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts of the screens and records.
 */
public class DateTimeUtil {

    /**
     * The clock of the screens, e.g. "09:05".
     */
    public static String getFormatTime(Date date) {
        return format(date, "HH:mm");
    }

    /**
     * The date with the weekday in the screen's language, e.g. "2024-03-01 Friday".
     */
    public static String getFormatDate(Date date, Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return new SimpleDateFormat("yyyy-MM-dd EEEE", locale).format(date);
    }

    /**
     * Today, "yyyy-MM-dd".
     */
    public static String getCurrentTime() {
        return getCurrentTime("yyyy-MM-dd");
    }

    public static String getCurrentTime(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * The moment the given number of days ago.
     */
    public static Date getBeforeDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return calendar.getTime();
    }

    public static String getBeforeDate(int days, String pattern) {
        return format(getBeforeDate(days), pattern);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
