/*
 * Exception for a failed request: one constructor wraps a cause with a message, the other takes
 * the message from a ResponseInfo's desc.
 */
package com.evrerio.face.devices.net;

import com.evrerio.face.devices.bean.ResponseInfo;

/**
 * 请求失败: 网络异常或服务器返回失败结果
 */
public class HttpRequestException extends Exception {

    public HttpRequestException(Throwable cause, String message) {
        super(message, cause);
    }

    public HttpRequestException(ResponseInfo info) {
        super(info.getDesc());
    }
}
