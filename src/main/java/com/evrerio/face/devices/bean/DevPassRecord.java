/*
 * Holds one access pass record as a mutable bean. It records who passed (user id, department,
 * name, user type) and which device recorded it (id, department, name, serial number). It also
 * records when and in which direction, plus the captured face URL, temperature, alcohol-check
 * results, scene, licence plate and second confirmation. Every property is a private field with a
 * plain getter and setter and no validation, and toString prints all of them for logging.
 */
package com.evrerio.face.devices.bean;

import java.util.Date;

/**
 * 通行记录表(DevPassRecord)实体类
 */
public class DevPassRecord {

    /**
     * 版本号
     */
    private static final long serialVersionUID = 1L;

    /**
     * 记录id
     */
    private Long id;

    /**
     * 员工id
     */
    private Long devUserId;

    /**
     * 员工所属部门id
     */
    private Long devUserDeptId;

    /**
     * 员工名
     */
    private String userName;

    /**
     * 抓拍图片url
     */
    private String faceUrl;

    /**
     * 设备id
     */
    private Long devicesId;

    /**
     * 设备所属部门id
     */
    private Long devicesDeptId;

    /**
     * 设备名
     */
    private String devName;

    /**
     * 设备sn
     */
    private String devSn;

    /**
     * 触发时间
     */
    private Date passageTime;

    /**
     * 体温
     */
    private Integer temperature;

    /**
     * 进入或出去
     */
    private Integer passType;

    /**
     * 用户类型
     */
    private Integer userType;

    /**
     * 酒精检测判定结果
     */
    private Integer alcoholDecide;

    /**
     * 酒精检测结果
     */
    private String alcoholResult;

    /**
     * 场景
     */
    private Integer scenes;

    /**
     * 车牌
     */
    private String licensePlate;

    /**
     * 二次认证
     */
    private String confirmBy;

    /**
     * All numeric properties are boxed as Integer or Long, so an unset value reads as null, and
     * unboxing it into int or long throws a NullPointerException.
     */
    public Integer getAlcoholDecide() {
        return alcoholDecide;
    }

    public void setAlcoholDecide(Integer alcoholDecide) {
        this.alcoholDecide = alcoholDecide;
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

    /**
     * id stays null until assigned, since nothing in this class generates it.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Long getDevUserId() {
        return devUserId;
    }

    public void setDevUserId(Long devUserId) {
        this.devUserId = devUserId;
    }

    public Long getDevUserDeptId() {
        return devUserDeptId;
    }

    public void setDevUserDeptId(Long devUserDeptId) {
        this.devUserDeptId = devUserDeptId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public Long getDevicesId() {
        return devicesId;
    }

    public void setDevicesId(Long devicesId) {
        this.devicesId = devicesId;
    }

    public Long getDevicesDeptId() {
        return devicesDeptId;
    }

    public void setDevicesDeptId(Long devicesDeptId) {
        this.devicesDeptId = devicesDeptId;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    /**
     * Returns the stored Date object itself, so changing it through the returned reference changes
     * this record.
     */
    public Date getPassageTime() {
        return passageTime;
    }

    /**
     * Keeps the caller's Date reference rather than a copy, so later changes to that Date show up
     * in this record.
     */
    public void setPassageTime(Date passageTime) {
        this.passageTime = passageTime;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public String getDevSn() {
        return devSn;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public Integer getPassType() {
        return passType;
    }

    public void setPassType(Integer passType) {
        this.passType = passType;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the others are not, and null fields print
        // as null. For example, a record with only id 5 and userName abc prints as
        // DevPassRecord{id=5, devUserId=null, devUserDeptId=null, userName='abc', faceUrl='null',
        // ...}. passageTime is printed through Date.toString, which uses the default time zone.
        return "DevPassRecord{" +
                "id=" + id +
                ", devUserId=" + devUserId +
                ", devUserDeptId=" + devUserDeptId +
                ", userName='" + userName + '\'' +
                ", faceUrl='" + faceUrl + '\'' +
                ", devicesId=" + devicesId +
                ", devicesDeptId=" + devicesDeptId +
                ", devName='" + devName + '\'' +
                ", devSn='" + devSn + '\'' +
                ", passageTime=" + passageTime +
                ", temperature=" + temperature +
                ", passType=" + passType +
                ", userType=" + userType +
                ", alcoholDecide=" + alcoholDecide +
                ", alcoholResult='" + alcoholResult + '\'' +
                ", scenes=" + scenes +
                ", licensePlate='" + licensePlate + '\'' +
                ", confirmBy='" + confirmBy + '\'' +
                '}';
    }
}
