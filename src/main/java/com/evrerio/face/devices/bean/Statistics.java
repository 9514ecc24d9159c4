package com.evrerio.face.devices.bean;

/**
 * Normal and abnormal temperature counts of one day, one bar of the large screen's chart.
 */
public class Statistics {

    //日期
    private String date;

    //正常人数
    private int normal;

    //异常人数
    private int abnormal;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
    }

    @Override
    public String toString() {
        return "Statistics{" +
                "date='" + date + '\'' +
                ", normal=" + normal +
                ", abnormal=" + abnormal +
                '}';
    }
}
