/*
 * Serves the device's language data to the HTTP handlers. languageType returns the configured
 * language setting. languageList pairs every stored translation row's source text with its value
 * for one requested language code. The code picks a column by reflection, so a new language only
 * needs a matching field on the row entity. One DAO instance is fetched when the controller is
 * built and reused by each call.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.util.Log;

import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.evrerio.face.devices.net.openApi.model.SysLang;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.LanguageDao;
import com.evrerio.face.devices.room.entity.SysLanguage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageController {
    /**
     * Obtained once, at construction, from the app-wide database; the adapter holds the controller
     * as a single shared instance.
     */
    private LanguageDao languageDao = MyDatabase.getAppDatabase(MyApplication.getMyApplication()).languageDao();

    public AjaxResult languageType() {
        return AjaxResult.success(MyApplication.getMyApplication().getMyConfig().getLanguageConfig());
    }

    public AjaxResult languageList(String lang){
        List<SysLanguage> list = languageDao.selectAll();
        if(lang  == null){
            // A null code falls back to Simplified Chinese: "zh" plus "CN" gives "zhCN".
            lang = Locale.SIMPLIFIED_CHINESE.getLanguage() + Locale.SIMPLIFIED_CHINESE.getCountry();
        }
        // field names on SysLanguage carry no underscore
        lang = lang.replace("_", "");
        List<SysLang> resultList = new ArrayList<>();
        SysLang sysLang;
        for(SysLanguage sysLanguage : list) {
            sysLang = new SysLang();
            sysLang.setSource(sysLanguage.getSource());
            // A code that matches no field gives a null remark, but the row is still returned with
            // its source.
            String fieldValue = getFieldValue(sysLanguage,lang);
            sysLang.setRemark(fieldValue);
            resultList.add(sysLang);
        }
        return AjaxResult.success(resultList);
    }

    /**
     * 功能描述: 反射获取语言对象里面的字段值
     */
    public static String getFieldValue(SysLanguage obj, String fieldName) {
        Class<? extends SysLanguage> clazz = obj.getClass();
        Field field = null;
        try {
            Field[] fieldArr = clazz.getDeclaredFields();
            for(Field f : fieldArr) {
                // Case is ignored, so "zhcn" and "ZHCN" find the same field. Only fields declared
                // on the row's own runtime class are searched, not inherited ones.
                if(f.getName().equalsIgnoreCase(fieldName)) {
                    field = f;
                    break;
                }
            }
            if(field != null) {
                field.setAccessible(true);
                Object result = field.get(obj);
                if (result != null) {
                    return String.valueOf(result);
                } else {
                    return null;
                }
            }
        }catch (Exception e) {
            Log.i("language","反射获取语言异常",e);
        }
        // Null here covers both no matching field and a logged reflection failure. A matching
        // field that holds null also returns null above, so callers cannot tell these cases apart.
        return null;
    }
}
