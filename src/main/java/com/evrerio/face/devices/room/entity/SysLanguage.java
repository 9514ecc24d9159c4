/*
 * Stores one source string and its translations as a Room row. dataId is generated, while the
 * unique index on source allows one row per source string, so a second insert of it conflicts
 * instead of adding a row. Each language field is a nullable String, null when that translation is
 * missing. Field names must stay as declared, since Room uses them as column names and Gson as
 * JSON keys unless annotated.
 */
package com.evrerio.face.devices.room.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * One translated text (tab_MyLanguage): the source string and its text in each language.
 * LanguageUtil and LanguageController pick a language field by reflection, matching its name
 * against locale language + country ignoring case, so the language fields are declared here
 * directly and no other field may share such a name.
 */
@Entity(tableName = "tab_MyLanguage", indices = {@Index(value = {"source"}, unique = true)})
public class SysLanguage {

    @PrimaryKey(autoGenerate = true)
    private Long dataId;

    //原字符串
    private String source;

    // The field name zhCn is also the column name; renaming it changes the schema and the name
    // that any name match sees.
    private String zhCn;

    private String zhHk;

    private String enUs;

    private String koKr;

    private String jaJp;

    private String ar;

    private String fr;

    private String de;

    private String es;

    private String it;

    private String enRin;

    // "in" is a Java keyword: the field is spelt In, column and JSON name stay "in".
    @ColumnInfo(name = "in")
    @SerializedName("in")
    private String In;

    private String th;

    private String ru;

    private String pt;

    private String ms;

    // vi is the last language field. A new language needs a new field, column and accessor pair
    // here, which changes the table schema.
    private String vi;

    public Long getDataId() {
        return dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    // Each getter returns null when that translation was never set, so callers see null rather
    // than the source text.
    public String getZhCn() {
        return zhCn;
    }

    public void setZhCn(String zhCn) {
        this.zhCn = zhCn;
    }

    public String getZhHk() {
        return zhHk;
    }

    public void setZhHk(String zhHk) {
        this.zhHk = zhHk;
    }

    public String getEnUs() {
        return enUs;
    }

    public void setEnUs(String enUs) {
        this.enUs = enUs;
    }

    public String getKoKr() {
        return koKr;
    }

    public void setKoKr(String koKr) {
        this.koKr = koKr;
    }

    public String getJaJp() {
        return jaJp;
    }

    public void setJaJp(String jaJp) {
        this.jaJp = jaJp;
    }

    public String getAr() {
        return ar;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public String getFr() {
        return fr;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public String getDe() {
        return de;
    }

    public void setDe(String de) {
        this.de = de;
    }

    public String getEs() {
        return es;
    }

    public void setEs(String es) {
        this.es = es;
    }

    public String getIt() {
        return it;
    }

    public void setIt(String it) {
        this.it = it;
    }

    public String getEnRin() {
        return enRin;
    }

    public void setEnRin(String enRin) {
        this.enRin = enRin;
    }

    // Room pairs getIn and setIn with the capitalised field In, while @ColumnInfo and
    // @SerializedName keep the column and JSON key lowercase "in".
    public String getIn() {
        return In;
    }

    public void setIn(String in) {
        this.In = in;
    }

    public String getTh() {
        return th;
    }

    public void setTh(String th) {
        this.th = th;
    }

    public String getRu() {
        return ru;
    }

    public void setRu(String ru) {
        this.ru = ru;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public String getVi() {
        return vi;
    }

    public void setVi(String vi) {
        this.vi = vi;
    }
}
