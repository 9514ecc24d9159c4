/*
 * Receives the outcome of one health code lookup, either a result or a RuntimeException.
 */
package com.evrerio.face.devices.health;

/**
 * 健康码查询结果回调(在后台线程回调)
 */
public interface HealthCodeCallback {

    void onSuccess(HealthCodeResult result);

    void onFail(RuntimeException e);
}
