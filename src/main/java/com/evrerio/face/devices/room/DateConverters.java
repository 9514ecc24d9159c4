/*
 * Converts between Date values and epoch-millisecond Long timestamps so Room can store date fields
 * as integer columns, passing null through unchanged in both directions.
 */
package com.evrerio.face.devices.room;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

public class DateConverters {
    //读取数据库时自动回调，将Long型时间戳转换为Date
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    //插入数据库时自动回调，将Date转换为Long型时间戳
    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
