/*
 * Holds the multi-language settings that are read elsewhere: an enable flag, the default locale
 * code that LocalManageUtil.getLocal splits into its fallback Locale, and a list of selectable
 * languages. The list is created lazily when the first language is added.
 */
package com.evrerio.face.devices.language;

import java.util.ArrayList;
import java.util.List;

public class LanguageConfig {
    private boolean enable; //是否启用多语言切换
    /**
     * LocalManageUtil.getLocal splits this on "_", so "zh_CN" yields language zh and country CN,
     * and a value with no underscore yields an empty country.
     */
    private String defLanguage = "zh_CN";
    /**
     * Stays null until addLanguage or setLanguageLists runs, so getLanguageLists can return null.
     */
    private List<LanguageList> languageLists;


    /**
     * Creates the list on first use and appends without checking for duplicates, so adding the
     * same language twice keeps both entries.
     */
    public void addLanguage(LanguageList languageList){
        if (languageLists==null){
            languageLists = new ArrayList<>();
        }
        languageLists.add(languageList);
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getDefLanguage() {
        return defLanguage;
    }

    public void setDefLanguage(String defLanguage) {
        this.defLanguage = defLanguage;
    }

    public List<LanguageList> getLanguageLists() {
        return languageLists;
    }

    public void setLanguageLists(List<LanguageList> languageLists) {
        this.languageLists = languageLists;
    }

    @Override
    public String toString() {
        return "LanguageConfig{" +
                "enable=" + enable +
                ", defLanguage='" + defLanguage + '\'' +
                ", languageLists=" + languageLists +
                '}';
    }

    /**
     * One selectable language, pairing a locale code with a table field name and a display remark.
     */
    public static class LanguageList {
        private String language; //zh_CN
        private String tabField; //zhCn
        private String remark; //中文

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getTabField() {
            return tabField;
        }

        public void setTabField(String tabField) {
            this.tabField = tabField;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
