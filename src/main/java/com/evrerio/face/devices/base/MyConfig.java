/*
 * Loads fixed device settings once, in the constructor, by pull-parsing the R.xml.my_config
 * resource. The file holds the scalar elements deptid and devModel, a languageConfig block with
 * enable, defLanguage and repeated languageList entries, and a serverUrl block with repeated
 * server entries that each carry a name and a url. The entry being built (languageList, server)
 * and the enable marker live in locals and are flushed into the fields at the matching end tags.
 * There are no setters, so the values are only read afterwards through the getters.
 */
package com.evrerio.face.devices.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.evrerio.face.R;
import com.evrerio.face.devices.language.LanguageConfig;
import com.evrerio.face.devices.net.ServerUrl;

import java.util.ArrayList;
import java.util.List;

public class MyConfig {

    private Context context;

    private SharedPreferences preferences;

    private Long deptid;

    private String devModel;

    private LanguageConfig languageConfig;

    private List<ServerUrl> serverUrlList;

    public MyConfig(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("myConfig", Context.MODE_PRIVATE);
        // Any parse error is logged and swallowed, so fields parsed before the error keep their
        // values and the rest stay null. For example, non-numeric deptid text stops parsing at
        // that element.
        try {
            parser();
        }catch (Exception e){
            Log.i("myConfig", "xml解析失败");
        }
    }

    private void parser() throws Exception{
        XmlResourceParser xmlParser = context.getResources().getXml(R.xml.my_config);
        try {
        int event = xmlParser.getEventType();
        LanguageConfig.LanguageList languageList = null;
        ServerUrl serverUrl = null;
        Boolean enable = null;
        while (event != XmlResourceParser.END_DOCUMENT){
            switch (event){
                case XmlResourceParser.START_DOCUMENT:{
                    break;
                }
                case XmlResourceParser.START_TAG:{
                    if ("deptid".equals(xmlParser.getName())){
                        // Long.parseLong throws NumberFormatException on empty or non-numeric
                        // text, which ends the parse.
                        deptid = Long.parseLong(xmlParser.nextText());
                    }else if ("devModel".equals(xmlParser.getName())){
                        devModel = xmlParser.nextText();
                    }else if ("languageConfig".equals(xmlParser.getName())){
                        languageConfig = new LanguageConfig();
                        // A non-null enable marks that a languageConfig block has opened, and only
                        // then is an enable element read and applied; enable elements earlier in
                        // the file are skipped.
                        enable = new Boolean(false);
                    }else if ("enable".equals(xmlParser.getName())){
                        if (enable != null){
                            enable = Boolean.parseBoolean(xmlParser.nextText());
                            languageConfig.setEnable(enable);
                        }
                    }else if ("defLanguage".equals(xmlParser.getName())){
                        // Needs languageConfig to have opened earlier in the file, otherwise a
                        // NullPointerException ends the parse.
                        languageConfig.setDefLanguage(xmlParser.nextText());
                    }else if ("languageList".equals(xmlParser.getName())){
                        // Each languageList start creates a fresh entry. language, tabField and
                        // remark inside it overwrite that entry's values, and the same elements
                        // outside a languageList are ignored.
                        languageList = new LanguageConfig.LanguageList();
                    }else if ("language".equals(xmlParser.getName())){
                        if (languageList != null){
                            languageList.setLanguage(xmlParser.nextText());
                        }
                    }else if ("tabField".equals(xmlParser.getName())){
                        if (languageList != null){
                            languageList.setTabField(xmlParser.nextText());
                        }
                    }else if ("remark".equals(xmlParser.getName())){
                        if (languageList != null){
                            languageList.setRemark(xmlParser.nextText());
                        }
                    }else if ("serverUrl".equals(xmlParser.getName())){
                        // A second serverUrl element would replace the list with a new empty one,
                        // dropping the servers collected so far.
                        serverUrlList = new ArrayList<>();
                    }else if ("server".equals(xmlParser.getName())){
                        if (serverUrlList != null){
                            // Server entries only start once the list exists, and name or url
                            // outside a server is ignored.
                            serverUrl = new ServerUrl();
                        }
                    }else if ("name".equals(xmlParser.getName())){
                        if (serverUrl != null){
                            serverUrl.setName(xmlParser.nextText());
                        }
                    }else if ("url".equals(xmlParser.getName())){
                        if (serverUrl != null){
                            serverUrl.setUrl(xmlParser.nextText());
                        }
                    }
                    break;
                }
                // Elements read with nextText leave the parser on their own end tag, which the
                // next() at the bottom of the loop then steps past. So this branch only sees end
                // tags of elements not read that way, such as languageList and server.
                case XmlResourceParser.END_TAG:{
                    if ("enable".equals(xmlParser.getName())){
                        if (enable != null){
                            enable = null;
                        }
                    }else if ("languageList".equals(xmlParser.getName())){
                        // Adds the finished entry, then clears it, so stray language elements are
                        // ignored until the next languageList.
                        languageConfig.addLanguage(languageList);
                        languageList = null;
                    }else if ("server".equals(xmlParser.getName())){
                        // Requires a preceding serverUrl element; with no list this throws and
                        // ends the parse.
                        serverUrlList.add(serverUrl);
                        serverUrl = null;
                    }else if ("serverUrl".equals(xmlParser.getName())){

                    }
                    break;
                }
                default:{
                    break;
                }
            }
            event = xmlParser.next();
        }
        } finally {
            // Closes the parser whether the loop ends normally or by an exception.
            xmlParser.close();
        }
    }


    /**
     * Each getter returns null when its element was absent or parsing stopped before reaching it.
     */
    public Long getDeptid() {
        return deptid;
    }

    public String getDevModel() {
        return devModel;
    }

    public LanguageConfig getLanguageConfig() {
        return languageConfig;
    }

    /**
     * Returns the internal list itself, so changes made by one caller are seen by every other
     * caller.
     */
    public List<ServerUrl> getServerUrlList() {
        return serverUrlList;
    }
}
