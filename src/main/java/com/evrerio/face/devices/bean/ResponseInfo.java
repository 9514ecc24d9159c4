/*
 * Common wrapper for platform responses, holding a success flag, a string code, a description and
 * the typed data.
 */
package com.evrerio.face.devices.bean;

/**
 * 平台接口统一返回结构
 *
 * @param <T> data 的类型
 */
public class ResponseInfo<T> {

    /**
     * 是否成功
     */
    private boolean success;

    /**
     * 状态码(4174: token 失效)
     */
    private String code;

    /**
     * 描述信息
     */
    private String desc;

    /**
     * 返回数据
     */
    private T data;

    public boolean isSuccess() {
        return success;
    }

    /**
     * The code is a String, so it has to be compared with equals, not ==.
     */
    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * setDesc is the only setter, so desc is the one field that can be replaced after the object
     * is built.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // data is printed through its own toString, or as "null".
        return "ResponseInfo{" +
                "success=" + success +
                ", code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", data=" + data +
                '}';
    }
}
