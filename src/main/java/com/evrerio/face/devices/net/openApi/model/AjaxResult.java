/*
 * Uniform reply for the web API: code, message and optional data. The success factories use code
 * 200 and message "success" by default. The error factories use 500 and "error" by default and
 * never carry data.
 */
package com.evrerio.face.devices.net.openApi.model;

/**
 * web 接口统一返回结构
 */
public class AjaxResult {

    private int code;

    private String msg;

    private Object data;

    public AjaxResult(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static AjaxResult success() {
        return success(null);
    }

    public static AjaxResult success(Object data) {
        return success("success", data);
    }

    public static AjaxResult success(String msg, Object data) {
        return new AjaxResult(200, msg, data);
    }

    public static AjaxResult error() {
        return error("error");
    }

    public static AjaxResult error(String msg) {
        return error(500, msg);
    }

    /**
     * A caller can pass any code here, e.g. error(404, "not found") gives code 404 with null data.
     */
    public static AjaxResult error(int code, String msg) {
        return new AjaxResult(code, msg, null);
    }
}
