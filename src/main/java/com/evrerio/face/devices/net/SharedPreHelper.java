/*
 * Singleton wrapper around the private "network" SharedPreferences file. It holds the auth token,
 * cookie sets stored as JSON, and the logged-in DevDevices. put and get pick the typed accessor
 * from the runtime type of the value or default, and store any other object as Gson JSON. Most
 * writes go through one shared editor and commit synchronously; putStringSet uses a fresh editor
 * and apply instead.
 */
package com.evrerio.face.devices.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.bean.DevDevices;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

public class SharedPreHelper
{
    /**
     * Static, yet set only in the private constructor, so it is usable only after getInstance has
     * run.
     */
    private static SharedPreferences sp;
    private final String SP_NAME = "network";
    public static final String PREF_COOKIES = "cookie";
    public static final String TOKEN = "token";

    /**
     * Shared by every write except putStringSet; each of those writes commits at once.
     */
    private SharedPreferences.Editor editor;

    private static SharedPreHelper mHelper;

    private Gson gson = new Gson();

    public static synchronized SharedPreHelper getInstance()
    {
        if (mHelper == null)
        {
            mHelper = new SharedPreHelper();
        }
        return mHelper;
    }

    private SharedPreHelper()
    {
        sp = MyApplication.getMyApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * For example, put("n", 3) stores an int. A null value matches no branch, so Gson writes the
     * text "null".
     */
    public void put(String key, Object obj)
    {
        if (obj instanceof String)
        {
            editor.putString(key, obj.toString());
        } else if (obj instanceof Integer)
        {
            editor.putInt(key, (Integer) obj);
        } else if (obj instanceof Boolean)
        {
            editor.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float)
        {
            editor.putFloat(key, (Float) obj);
        } else if (obj instanceof Long)
        {
            editor.putLong(key, (Long) obj);
        } else    
        {
            editor.putString(key, gson.toJson(obj));
        }
        editor.commit();
    }

    /**
     * The default's type picks the accessor, e.g. get("n", 0) returns an Integer. For any other
     * default the raw JSON string, or null, is returned, and the default itself is ignored.
     */
    public Object get(String key, Object obj)
    {
        if (obj instanceof String)
        {

            return sp.getString(key, (String) obj);

        } else if (obj instanceof Integer)
        {

            return sp.getInt(key, (Integer) obj);

        } else if (obj instanceof Boolean)
        {

            return sp.getBoolean(key, (Boolean) obj);

        } else if (obj instanceof Float)
        {

            return sp.getFloat(key, (Float) obj);

        } else if (obj instanceof Long)
        {
            return sp.getLong(key, (Long) obj);
        } else
        {
            return sp.getString(key, null);
        }

    }

    public void remove(String key)
    {
        editor.remove(key);
        editor.commit();
    }

    /**
     * Returns an empty set when the key is missing or its JSON cannot be parsed; parse errors are
     * swallowed.
     */
    public HashSet<String> getStringSet(String name)
    {
        String data = "";
        HashSet<String> cookies = new HashSet<>();
        try
        {
            data = sp.getString(name, null);
            if (null != data)
            {
                //反序列化
                cookies = gson.fromJson(data, new TypeToken<HashSet<String>>()
                {
                }.getType());
            }
        } catch (Exception e)
        {
        }
        return cookies;
    }

    public void putStringSet(String name, HashSet<String> value)
    {
        SharedPreferences.Editor editor = sp.edit();
        //序列化
        String cookies = gson.toJson(value);
        editor.putString(name, cookies);
        // apply writes to disk asynchronously, unlike the commit used by the other writers.
        editor.apply();
    }

    public String getToken() {
        // Returns an empty string when no token has been saved.
        return sp.getString(TOKEN, "");
    }

    public void putToken(String token) {
        editor.putString(TOKEN, token);
        editor.commit();
    }

    private final static String USERINFO = "_loginRequest";

    //用户信息
    public void saveUserInfo(DevDevices loginRequest)
    {
        // Passing null deletes the entry, so getUserInfo returns null afterwards.
        if (loginRequest == null)
        {
            editor.remove(USERINFO);
        } else
        {
            editor.putString(USERINFO, gson.toJson(loginRequest));
        }
        editor.commit();
    }

    public DevDevices getUserInfo()
    {

        String userInfo = sp.getString(USERINFO, null);
        // Returns null when no device info has been saved.
        if (userInfo != null)
        {
            return gson.fromJson(userInfo, DevDevices.class);
        }
        return null;
    }

}
