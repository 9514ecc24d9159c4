/*
 * Holds one device's settings as a plain bean whose field initializers are the factory defaults.
 * getDefaultDevicesConfig looks for a recovery JSON file, then a last-saved one, and parses
 * whichever it finds with Gson. A missing file, a read or parse error, or an empty result leaves a
 * freshly built default instance. Outside this class, instances come only from that method or from
 * Gson, because the sole constructor is private. Setters store values as given, with no range or
 * consistency checks.
 */
package com.evrerio.face.devices.base;

import android.util.Log;

import com.evrerio.face.devices.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

/**
 * @ClassName DevicesConfig
 * description: 设备配置项
 */
public class DevicesConfig {

    /**
     * A boxed Long, so it stays null until set or loaded, unlike the primitive fields, which
     * always hold a value.
     */
    private Long id;

    /**
     * 机器名称
     */
    private String deviceName;
    /**
     * 识别阈值
     */
    private double featureThreshold = 70;
    /**
     * 语音音量 0-100
     */
    private int deviceVolume = 100;
    /**
     * 是否开启测温功能 默认开启
     * 0-不开启
     * 1-开启
     */
    private int temperature = 1;
    /**
     * 是否开启口罩检测 默认关闭
     * 0-关闭
     * 1-开启未佩戴口罩时提示
     * 2-开启未佩戴口罩不能通过
     */
    private int maskDetection = 0;
    /**
     * 是否开启活体检测 默认开启
     * 0-关闭
     * 1-开启
     * 2-开启强制活体
     */
    private int living = 1;
    /**
     * 是否双目活体检测
     * false-关闭
     * true-开启
     */
    private boolean binocularLiving = true;

    /**
     * 活体检测阈值 0~99
     */
    private int livenessThreshold = 70;
    /**
     * 陌生人通过方式 默认0
     */
    private int strangersPass = 0;

    /**
     * 是否开启刷卡通过 默认不开启
     */
    private boolean cardPass;
    /**
     * 是否开启二维码通过 默认不开启
     */
    private boolean qrCodePass;
    /**
     * 刷卡机类型
     */
    private String scanDevicesType = "ACM0Module";
    /**
     * 是否开启密码通过 默认不开启
     */
    private boolean passwordPass;

    /**
     * 是否开启多人识别 默认不开启
     */
    private boolean multiPersonRecognition = false;

    /**
     * 常规温度区间开始值
     */
    private double tempStart = 30;
    /**
     * 常规温度区间结束值
     */
    private double tempEnd = 37.3;
    /**
     * 体温补偿值
     */
    private double temperatureCompensation = 0;
    /**
     * 后台密码
     */
    private String adminPassword = "123456";
    /**
     * 开门密码
     */
    private String openDoorPassword = "888888";
    /**
     * 开门持续时间
     */
    private long openDoorTime = 5000;

    /**
     * 测温模块
     * 0 猎豹
     * 1 红外线
     */
    private int temperatureMeasuringModule = 1;
    /**
     * 测温时间 默认350毫秒
     */
    private long temperatureMeasurementTime = 350;
    /**
     * 运行模式 默认7
     */
    private int runMode = 7;
    /**
     * 视频图像镜像 true 镜像
     */
    private boolean videoMirror = false;
    /**
     * 人脸注册镜像 true 镜像
     */
    private boolean faceMirror = false;
    /**
     * 视频画面旋转角度 默认90度
     */
    private int videoAngle = 90;
    /**
     * 人脸注册旋转角度 默认270度
     */
    private int faceAngle = 270;
    /**
     * 语音提示类型 1 女声 2 男声 3 播报名字 4 不播报
     */
    private int voicePromptType = 1;
    /**
     * 人比屏宽度值
     */
    private int nearFaceWidth = 125;

    /**
     * 屏保时间
     */
    private long screenSaverTime = 30;
    /**
     * 是否开启验证打印
     */
    private boolean enablePrinting = false;
    /**
     * 是否验证打印图片
     */
    private boolean printImage = true;
    /**
     * 是否验证广播
     */
    private boolean printBroadcast = false;
    /**
     * 打印格式编码 GBK/UTF-8
     */
    private String printCharset = "GBK";
    /**
     * 打印机类型
     * 0 spi打印
     * 1 蓝牙打印
     * 2 网络打印
     * 3 Com1打印
     * 4 Com3打印
     */
    private int printType = 0;

    /**
     * 打印模板
     * 0 默认
     * 1 签到模板
     * 2 通行模板
     * 3 移动模板
     */
    private int printTemplate = 0;
    /**
     * 打印模板内容
     */
    private String printTemplateContent;
    /**
     * 打印字体大小
     * 0-正常
     * 1-加粗
     * 2-小字
     */
    private int printFontSize = 0;
    /**
     * 打印字体排列方式
     * 0 左对齐
     * 1 右对齐
     * 2 居中
     */
    private int printTextAlign = 0;

    /**
     * 温度类型 0 摄氏度
     * 1 华氏度
     */
    private int tempUnit = 0;

    /**
     * 是否开启logo展示
     */
    private boolean showLogo = false;
    /**
     * logo路径
     */
    private String logoPath;
    /**
     * 是否开启屏保
     */
    private boolean showScreenSaver = false;
    /**
     * 屏保路径
     */
    private String screenSaverPath;

    /**
     * 酒精含量
     */
    private double alcohol = 0.15;
    /**
     * 酒精检测设备类型
     * 0-HZ03B
     * 1-HD
     */
    private int alcoholDevice = 0;

    /**
     * 是否开启推送识别结果
     */
    private boolean pushRecordEnabled;
    /**
     * 推送识别结果URL
     */
    private String pushRecordUrl;
    /**
     * 推送密钥
     */
    private String pushRecordKey;
    /**
     * 是否开启今日新增人员第二天入库
     */
    private boolean nextDay = true;
    /**
     * 考勤分组
     */
    private int attendanceGroup = 1;

    /**
     * These two have no initializer, so they remain null unless set or present in the loaded JSON.
     */
    private String networkLoginName;
    private String networkServerUrl;

    /**
     * 健康码识别
     * 0：不开启
     * 1：开启
     */
    private int healthType;

    /**
     * 疫苗接种完成标准
     * 0：一剂次
     * 1：两剂次
     * 2：尚未接种
     */
    private int immunizationCompleted = 2;

    /**
     * Gson calls this private constructor through reflection when parsing, so every field
     * initializer runs first and keys missing from the JSON keep their defaults. For example, a
     * file holding only {"deviceVolume":50} gives volume 50 with featureThreshold still 70.
     */
    private DevicesConfig() {
    }

    /**
     * Prints the defaults as indented JSON keyed by field name, which gives the shape of the files
     * read below; Gson omits fields that are null, such as deviceName.
     */
    public static void main(String[] args) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        DevicesConfig config = new DevicesConfig();
        System.out.println(gson.toJson(config));
    }

    /**
     * 获取DevicesConfig实例
     *
     * @return DevicesConfig
     */
    public static DevicesConfig getDefaultDevicesConfig() {
        // The recovery file takes precedence, and the last-saved file is tried only when the
        // recovery file does not exist.
        File file = new File("/cache/recovery/Recovery_DevicesConfig.json");
        if (!file.exists()) {
            file = new File("/cache/recovery/last_DevicesConfig.json");
        }

        DevicesConfig config = new DevicesConfig();
        // When neither file exists, parsing is skipped and the plain defaults are returned.
        if (file.exists()) {
            try {
                String str = FileUtils.readDevicesConfigFile(file);
                // Gson returns null for empty or whitespace-only input, so the null check keeps
                // the defaults in that case instead of returning null.
                DevicesConfig parsed = new Gson().fromJson(str, DevicesConfig.class);
                if (parsed != null) {
                    config = parsed;
                }
            } catch (Exception e) {
                // Any read or parse failure is only logged at info level; the caller always gets a
                // usable instance and never sees the exception.
                Log.i("config", "默认配置加载失败", e);
            }
        }
        // Each call creates a new object and rereads the file; nothing is cached here.
        return config;
    }

    public long getOpenDoorTime() {
        return openDoorTime;
    }

    /**
     * Default is 5000; any long, including zero or negative, is stored unchecked.
     */
    public void setOpenDoorTime(long openDoorTime) {
        this.openDoorTime = openDoorTime;
    }

    public boolean isPrintBroadcast() {
        return printBroadcast;
    }

    public void setPrintBroadcast(boolean printBroadcast) {
        this.printBroadcast = printBroadcast;
    }

    public double getTemperatureCompensation() {
        return temperatureCompensation;
    }

    /**
     * Default is 0 and accepts negative values, since nothing limits the setter.
     */
    public void setTemperatureCompensation(double temperatureCompensation) {
        this.temperatureCompensation = temperatureCompensation;
    }

    public boolean isCardPass() {
        return cardPass;
    }

    public void setCardPass(boolean cardPass) {
        this.cardPass = cardPass;
    }

    public long getTemperatureMeasurementTime() {
        return temperatureMeasurementTime;
    }

    public void setTemperatureMeasurementTime(long temperatureMeasurementTime) {
        this.temperatureMeasurementTime = temperatureMeasurementTime;
    }

    public boolean isShowScreenSaver() {
        return showScreenSaver;
    }

    public void setShowScreenSaver(boolean showScreenSaver) {
        this.showScreenSaver = showScreenSaver;
    }

    /**
     * 是否开启非智能图片对比检测
     * true 开启非智能图片对比检测
     * false 关闭非智能图片对比检测
     */
    private boolean noPictures;

    /**
     * Declared among the accessors rather than with the other fields, but it is still serialized
     * by Gson and printed by toString; as a primitive it defaults to false.
     */
    public boolean isNoPictures() {
        return noPictures;
    }

    public void setNoPictures(boolean noPictures) {
        this.noPictures = noPictures;
    }

    public int getLivenessThreshold() {
        return livenessThreshold;
    }

    /**
     * The documented 0 to 99 range is not enforced here, so values from callers or JSON are kept
     * as is.
     */
    public void setLivenessThreshold(int livenessThreshold) {
        this.livenessThreshold = livenessThreshold;
    }

    /**
     * Defaults to true, unlike most boolean flags in this class, which default to false.
     */
    public boolean isBinocularLiving() {
        return binocularLiving;
    }

    public void setBinocularLiving(boolean binocularLiving) {
        this.binocularLiving = binocularLiving;
    }

    public boolean isShowLogo() {
        return showLogo;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    /**
     * The logo and screen saver paths default to null and are independent of showLogo and
     * showScreenSaver, so a flag can be true while its path is still null.
     */
    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getScreenSaverPath() {
        return screenSaverPath;
    }

    public void setScreenSaverPath(String screenSaverPath) {
        this.screenSaverPath = screenSaverPath;
    }

    public boolean isPrintImage() {
        return printImage;
    }

    public void setPrintImage(boolean printImage) {
        this.printImage = printImage;
    }

    public int getTempUnit() {
        return tempUnit;
    }

    /**
     * Changing the unit does not convert tempStart or tempEnd; those keep their stored numbers,
     * such as 30 and 37.3.
     */
    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public boolean isEnablePrinting() {
        return enablePrinting;
    }

    public void setEnablePrinting(boolean enablePrinting) {
        this.enablePrinting = enablePrinting;
    }

    public long getScreenSaverTime() {
        return screenSaverTime;
    }

    /**
     * Default is 30; any long is accepted.
     */
    public void setScreenSaverTime(long screenSaverTime) {
        this.screenSaverTime = screenSaverTime;
    }

    public int getVoicePromptType() {
        return voicePromptType;
    }

    public void setVoicePromptType(int voicePromptType) {
        this.voicePromptType = voicePromptType;
    }

    public int getVideoAngle() {
        return videoAngle;
    }

    /**
     * Angles are stored as given and are not normalized, so values such as 450 or -90 are kept
     * unchanged; the defaults are 90 for video and 270 for face registration.
     */
    public void setVideoAngle(int videoAngle) {
        this.videoAngle = videoAngle;
    }

    public int getFaceAngle() {
        return faceAngle;
    }

    public void setFaceAngle(int faceAngle) {
        this.faceAngle = faceAngle;
    }

    /**
     * May return null, so unboxing the result into a long throws NullPointerException when no id
     * has been set or loaded.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public double getFeatureThreshold() {
        return featureThreshold;
    }

    /**
     * The match threshold is a double, while livenessThreshold is an int; both default to 70.
     */
    public void setFeatureThreshold(double featureThreshold) {
        this.featureThreshold = featureThreshold;
    }

    public int getDeviceVolume() {
        return deviceVolume;
    }

    /**
     * The documented 0 to 100 range is not checked when setting.
     */
    public void setDeviceVolume(int deviceVolume) {
        this.deviceVolume = deviceVolume;
    }

    /**
     * An on/off mode flag with default 1, not a measured temperature.
     */
    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getMaskDetection() {
        return maskDetection;
    }

    /**
     * Only 0, 1 and 2 are documented, but any int is stored.
     */
    public void setMaskDetection(int maskDetection) {
        this.maskDetection = maskDetection;
    }

    public int getLiving() {
        return living;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public int getStrangersPass() {
        return strangersPass;
    }

    public void setStrangersPass(int strangersPass) {
        this.strangersPass = strangersPass;
    }

    public double getTempStart() {
        return tempStart;
    }

    /**
     * Nothing keeps tempStart at or below tempEnd; for example, setTempStart(38) with the default
     * tempEnd of 37.3 is stored as is.
     */
    public void setTempStart(double tempStart) {
        this.tempStart = tempStart;
    }

    public double getTempEnd() {
        return tempEnd;
    }

    public void setTempEnd(double tempEnd) {
        this.tempEnd = tempEnd;
    }

    public String getAdminPassword() {
        return adminPassword;
    }

    public void setAdminPassword(String adminPassword) {
        this.adminPassword = adminPassword;
    }

    public int getTemperatureMeasuringModule() {
        return temperatureMeasuringModule;
    }

    public void setTemperatureMeasuringModule(int temperatureMeasuringModule) {
        this.temperatureMeasuringModule = temperatureMeasuringModule;
    }

    /**
     * Default is 7, and any int is accepted.
     */
    public int getRunMode() {
        return runMode;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }

    public boolean isVideoMirror() {
        return videoMirror;
    }

    public void setVideoMirror(boolean videoMirror) {
        this.videoMirror = videoMirror;
    }

    public boolean isFaceMirror() {
        return faceMirror;
    }

    public void setFaceMirror(boolean faceMirror) {
        this.faceMirror = faceMirror;
    }

    public int getNearFaceWidth() {
        return nearFaceWidth;
    }

    public void setNearFaceWidth(int nearFaceWidth) {
        this.nearFaceWidth = nearFaceWidth;
    }

    public boolean isMultiPersonRecognition() {
        return multiPersonRecognition;
    }

    public void setMultiPersonRecognition(boolean multiPersonRecognition) {
        this.multiPersonRecognition = multiPersonRecognition;
    }

    public String getPrintCharset() {
        return printCharset;
    }

    /**
     * Holds a free-form charset name, "GBK" by default; the name is not validated here.
     */
    public void setPrintCharset(String printCharset) {
        this.printCharset = printCharset;
    }

    public boolean isQrCodePass() {
        return qrCodePass;
    }

    public void setQrCodePass(boolean qrCodePass) {
        this.qrCodePass = qrCodePass;
    }

    public boolean isPushRecordEnabled() {
        return pushRecordEnabled;
    }

    public void setPushRecordEnabled(boolean pushRecordEnabled) {
        this.pushRecordEnabled = pushRecordEnabled;
    }

    public String getPushRecordUrl() {
        return pushRecordUrl;
    }

    /**
     * The URL and key default to null and are not tied to pushRecordEnabled, so the flag can be
     * true with no URL set.
     */
    public void setPushRecordUrl(String pushRecordUrl) {
        this.pushRecordUrl = pushRecordUrl;
    }

    public String getPushRecordKey() {
        return pushRecordKey;
    }

    public void setPushRecordKey(String pushRecordKey) {
        this.pushRecordKey = pushRecordKey;
    }

    public int getPrintTemplate() {
        return printTemplate;
    }

    public void setPrintTemplate(int printTemplate) {
        this.printTemplate = printTemplate;
    }

    public String getPrintTemplateContent() {
        return printTemplateContent;
    }

    public void setPrintTemplateContent(String printTemplateContent) {
        this.printTemplateContent = printTemplateContent;
    }

    public int getPrintFontSize() {
        return printFontSize;
    }

    public void setPrintFontSize(int printFontSize) {
        this.printFontSize = printFontSize;
    }

    public int getPrintTextAlign() {
        return printTextAlign;
    }

    public void setPrintTextAlign(int printTextAlign) {
        this.printTextAlign = printTextAlign;
    }

    public int getPrintType() {
        return printType;
    }

    public void setPrintType(int printType) {
        this.printType = printType;
    }

    public String getOpenDoorPassword() {
        return openDoorPassword;
    }

    public void setOpenDoorPassword(String openDoorPassword) {
        this.openDoorPassword = openDoorPassword;
    }

    public boolean isPasswordPass() {
        return passwordPass;
    }

    public void setPasswordPass(boolean passwordPass) {
        this.passwordPass = passwordPass;
    }

    /**
     * Defaults to true, unlike most boolean flags in this class.
     */
    public boolean isNextDay() {
        return nextDay;
    }

    public void setNextDay(boolean nextDay) {
        this.nextDay = nextDay;
    }

    public int getAttendanceGroup() {
        return attendanceGroup;
    }

    public void setAttendanceGroup(int attendanceGroup) {
        this.attendanceGroup = attendanceGroup;
    }

    /**
     * Defaults to the string "ACM0Module"; any string, including null, is accepted.
     */
    public String getScanDevicesType() {
        return scanDevicesType;
    }

    public void setScanDevicesType(String scanDevicesType) {
        this.scanDevicesType = scanDevicesType;
    }

    public String getNetworkLoginName() {
        return networkLoginName;
    }

    public void setNetworkLoginName(String networkLoginName) {
        this.networkLoginName = networkLoginName;
    }

    public String getNetworkServerUrl() {
        return networkServerUrl;
    }

    public void setNetworkServerUrl(String networkServerUrl) {
        this.networkServerUrl = networkServerUrl;
    }

    /**
     * Has no initializer, so it defaults to 0.
     */
    public int getHealthType() {
        return healthType;
    }

    public void setHealthType(int healthType) {
        this.healthType = healthType;
    }

    /**
     * Defaults to 2 rather than 0.
     */
    public int getImmunizationCompleted() {
        return immunizationCompleted;
    }

    public void setImmunizationCompleted(int immunizationCompleted) {
        this.immunizationCompleted = immunizationCompleted;
    }

    /**
     * Defaults to 0.15, stored as a double.
     */
    public double getAlcohol() {
        return alcohol;
    }

    public void setAlcohol(double alcohol) {
        this.alcohol = alcohol;
    }

    /**
     * Documented values are 0 and 1, with 0 as the default.
     */
    public int getAlcoholDevice() {
        return alcoholDevice;
    }

    public void setAlcoholDevice(int alcoholDevice) {
        this.alcoholDevice = alcoholDevice;
    }

    @Override
    public String toString() {
        // Lists every field by hand, including noPictures, so a newly added field appears here
        // only if it is appended explicitly.
        return "DevicesConfig{" +
                "id=" + id +
                ", deviceName='" + deviceName + '\'' +
                ", featureThreshold=" + featureThreshold +
                ", deviceVolume=" + deviceVolume +
                ", temperature=" + temperature +
                ", maskDetection=" + maskDetection +
                ", living=" + living +
                ", noPictures=" + noPictures +
                ", binocularLiving=" + binocularLiving +
                ", livenessThreshold=" + livenessThreshold +
                ", strangersPass=" + strangersPass +
                ", cardPass=" + cardPass +
                ", qrCodePass=" + qrCodePass +
                ", scanDevicesType='" + scanDevicesType + '\'' +
                ", passwordPass=" + passwordPass +
                ", multiPersonRecognition=" + multiPersonRecognition +
                ", tempStart=" + tempStart +
                ", tempEnd=" + tempEnd +
                ", temperatureCompensation=" + temperatureCompensation +
                ", adminPassword='" + adminPassword + '\'' +
                ", openDoorPassword='" + openDoorPassword + '\'' +
                ", temperatureMeasuringModule=" + temperatureMeasuringModule +
                ", temperatureMeasurementTime=" + temperatureMeasurementTime +
                ", runMode=" + runMode +
                ", videoMirror=" + videoMirror +
                ", faceMirror=" + faceMirror +
                ", videoAngle=" + videoAngle +
                ", faceAngle=" + faceAngle +
                ", voicePromptType=" + voicePromptType +
                ", nearFaceWidth=" + nearFaceWidth +
                ", screenSaverTime=" + screenSaverTime +
                ", enablePrinting=" + enablePrinting +
                ", printImage=" + printImage +
                ", printBroadcast=" + printBroadcast +
                ", printCharset='" + printCharset + '\'' +
                ", printType=" + printType +
                ", printTemplate=" + printTemplate +
                ", printTemplateContent='" + printTemplateContent + '\'' +
                ", printFontSize=" + printFontSize +
                ", printTextAlign=" + printTextAlign +
                ", tempUnit=" + tempUnit +
                ", showLogo=" + showLogo +
                ", logoPath='" + logoPath + '\'' +
                ", showScreenSaver=" + showScreenSaver +
                ", screenSaverPath='" + screenSaverPath + '\'' +
                ", alcohol=" + alcohol +
                ", alcoholDevice=" + alcoholDevice +
                ", pushRecordEnabled=" + pushRecordEnabled +
                ", pushRecordUrl='" + pushRecordUrl + '\'' +
                ", pushRecordKey='" + pushRecordKey + '\'' +
                ", nextDay=" + nextDay +
                ", attendanceGroup=" + attendanceGroup +
                ", networkLoginName='" + networkLoginName + '\'' +
                ", networkServerUrl='" + networkServerUrl + '\'' +
                ", healthType=" + healthType +
                ", immunizationCompleted=" + immunizationCompleted +
                '}';
    }
}
