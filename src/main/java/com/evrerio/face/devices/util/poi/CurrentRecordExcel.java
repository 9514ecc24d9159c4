/*
 * A mutable bean with one nullable field per exported column and an accessor pair for most of
 * them. It does no checking or conversion, so any value a caller sets is exactly what is read back
 * when the row is written.
 */
package com.evrerio.face.devices.util.poi;

import java.util.Date;

/**
 * One pass record as the Excel export writes it: the record's columns without its face image,
 * which the export reads separately by id.
 */
public class CurrentRecordExcel {

    /**
     * The record's key. The export uses it to look up the image that this bean leaves out.
     */
    private Long id;

    private String userCode;

    private String userName;

    /**
     * Kept as a Date, so formatting it for the cell is up to the writer.
     */
    private Date createTime;

    /**
     * The temperature is kept as text, in whatever form the caller supplies.
     */
    private String temp;

    /**
     * The numeric columns are boxed Integers, so an absent value stays null and is not mixed up
     * with 0.
     */
    private Integer passType;

    private String alcoholResult;

    private Integer scenes;

    private String licensePlate;

    private String confirmBy;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setPassType(Integer passType) {
        this.passType = passType;
    }

    public String getAlcoholResult() {
        return alcoholResult;
    }

    public void setAlcoholResult(String alcoholResult) {
        this.alcoholResult = alcoholResult;
    }

    public Integer getScenes() {
        return scenes;
    }

    public void setScenes(Integer scenes) {
        this.scenes = scenes;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getConfirmBy() {
        return confirmBy;
    }

    public void setConfirmBy(String confirmBy) {
        this.confirmBy = confirmBy;
    }
}
