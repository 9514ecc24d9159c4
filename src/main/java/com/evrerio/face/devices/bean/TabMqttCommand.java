/*
 * Holds one row of a queue of MQTT tasks as a mutable bean: task id and type, execution status,
 * topic, operations content, device serial number and a result description. Unlike MqttCommand, it
 * keeps the operations payload as a String. All fields are boxed or reference types, so each reads
 * null until set.
 */
package com.evrerio.face.devices.bean;

/**
 * Mqtt队列执行表(TabMqttCommand)实体类
 */
public class TabMqttCommand {

    /**
     * 版本号
     */
    private static final long serialVersionUID = 1L;

    /**
     * 任务ID
     */
    private Long id;

    /**
     * 任务类型
     */
    private Integer type;

    /**
     * 执行状态
     */
    private Long executeStatus;

    /**
     * topic
     */
    private String topic;

    /**
     * 操作内容
     */
    private String operations;

    /**
     * 设备sn
     */
    private String devSn;

    /**
     * 任务结果描述
     */
    private String remark;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * executeStatus is a Long while type is an Integer, so callers must box and compare them with
     * the matching types.
     */
    public Long getExecuteStatus() {
        return executeStatus;
    }

    public void setExecuteStatus(Long executeStatus) {
        this.executeStatus = executeStatus;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getOperations() {
        return operations;
    }

    public void setOperations(String operations) {
        this.operations = operations;
    }

    public String getDevSn() {
        return devSn;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and null fields print as null, e.g.
        // TabMqttCommand{id=1, type=null, executeStatus=null, topic='null', ...}.
        return "TabMqttCommand{" +
                "id=" + id +
                ", type=" + type +
                ", executeStatus=" + executeStatus +
                ", topic='" + topic + '\'' +
                ", operations='" + operations + '\'' +
                ", devSn='" + devSn + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
