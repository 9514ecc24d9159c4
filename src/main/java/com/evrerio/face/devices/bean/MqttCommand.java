/*
 * Wraps one MQTT command: its id, its type, the target device serial number, a URL for reporting
 * the result, and a payload of a caller-chosen type T. It is a plain bean with no logic beyond
 * toString.
 */
package com.evrerio.face.devices.bean;

public class MqttCommand<T> {
    private Long id;
    /**
     * 执行结果的反馈url
     */
    private String feedbackUrl;
    /**
     * 任务类型
     */
    private Integer type;
    /**
     * 操作具体参数
     */
    private T operations;
    private String devSn;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Returns the payload exactly as set, with no conversion, typed as whatever T the caller
     * parameterised with.
     */
    public T getOperations() {
        return operations;
    }

    public void setOperations(T operations) {
        this.operations = operations;
    }

    public String getDevSn() {
        return devSn;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    @Override
    public String toString() {
        // operations is printed through its own toString, so its format depends on T.
        return "MqttCommand{" +
                "id=" + id +
                ", feedbackUrl='" + feedbackUrl + '\'' +
                ", type=" + type +
                ", operations=" + operations +
                ", devSn='" + devSn + '\'' +
                '}';
    }
}
