/*
 * Language entry pairing a source text with a remark; it has setters only.
 */
package com.evrerio.face.devices.net.openApi.model;

/**
 * 语言项: 原文与译文
 */
public class SysLang {

    private String source;

    private String remark;

    public void setSource(String source) {
        this.source = source;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
