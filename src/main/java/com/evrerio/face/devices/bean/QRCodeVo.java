/*
 * Holds the decoded content of a pass QR code, readable only through getters.
 */
package com.evrerio.face.devices.bean;

import java.util.Date;

/**
 * 通行二维码内容
 */
public class QRCodeVo {

    /**
     * 唯一id
     */
    private long uid;

    /**
     * 类型
     */
    private int t;

    /**
     * 可通行次数
     */
    private int c;

    /**
     * 生效时间
     */
    private Date st;

    /**
     * 失效时间
     */
    private Date et;

    /**
     * uid is a primitive long, so it reads 0 when it was never filled.
     */
    public long getUid() {
        return uid;
    }

    public int getT() {
        return t;
    }

    public int getC() {
        return c;
    }

    /**
     * The two Date fields are returned as stored and are null when not filled.
     */
    public Date getSt() {
        return st;
    }

    public Date getEt() {
        return et;
    }
}
