/*
 * Formats temperatures with at most two decimals and converts between Celsius and Fahrenheit. The
 * overloads that take a DevicesConfig call c2f when the temperature unit is 1, and otherwise
 * append the Celsius sign to the value as given.
 */
package com.evrerio.face.devices.util;

import android.text.TextUtils;
import android.view.View;

import com.evrerio.face.devices.base.DevicesConfig;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class TempUtils {

    /**
     * English symbols force "." as the decimal separator under any default locale, and "#.##"
     * drops trailing zeros, so 36.50 formats as "36.5".
     */
    private static DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    public static final String TEMP_F = "\u2109";
    public static final String TEMP_C = "\u2103";

    public static String format(double temp){
        return df.format(temp);
    }

    public static String c2f(String temp){
        double Ctemp = Double.parseDouble(temp);
        // An input of exactly zero returns "0" instead of converting; otherwise 37 gives 37 * 1.8
        // + 32 = "98.6".
        if(Ctemp == 0){
            return "0";
        }
        return df.format(Ctemp * 1.8 + 32);
    }
    public static String c2f(double temp){
        if(temp == 0){
            return "0";
        }
        return df.format(temp * 1.8 + 32);
    }

    public static String f2c(String temp){
        double Ftemp = Double.parseDouble(temp);
        // Zero again returns "0"; otherwise 98.6 gives (98.6 - 32) / 1.8 = "37".
        if(Ftemp == 0){
            return "0";
        }
        return df.format((Ftemp -32) / 1.8);
    }
    public static String f2c(double temp){
        if(temp == 0){
            return "0";
        }
        return df.format((temp -32) / 1.8);
    }

    public static String format(double temp, DevicesConfig config){
        if(config.getTempUnit() == 1){
            return c2f(temp) + TEMP_F;
        }
        // The Celsius path skips df, so the double keeps Java's default text, for example 36.0
        // becomes "36.0" followed by the sign.
        return temp + TEMP_C;
    }
    public static String format(String temp, DevicesConfig config){
        if(config.getTempUnit() == 1){
            return c2f(temp) + TEMP_F;
        }
        return temp + TEMP_C;
    }

    /**
     * True when the default locale is laid out right to left.
     */
    public static boolean isRlt(){
       return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL ;
    }

}
