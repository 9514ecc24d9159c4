package com.evrerio.face.devices.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;

/**
 * 统一的 Gson 与时间格式
 */
public class GsonUtils {

    /**
     * 通用时间格式
     */
    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 创建 Gson, 日期按 yyyy-MM-dd HH:mm:ss 读写
     */
    public static Gson createGson() {
        return new GsonBuilder()
                .setDateFormat(sdf.toPattern())
                .create();
    }
}
