package com.cloud.idcard;

import com.galrotia.library_card.IDCard;

/**
 * Receives reader results; calls may arrive on the reader's own worker threads.
 */
public interface ReadIdCardListener {

    /**
     * 读取身份证回调
     * @param card
     */
    void onReadIdCard(IDCard card);


    /**
     * 读取卡号
     * @param sn
     */
    void onReadCarSn(String sn);


    /**
     * 回调进度
     * @param progress
     */
    void onProgress(int progress);


    /**
     * 回调异常
     * @param e
     */
    void onError(RuntimeException e);


}
