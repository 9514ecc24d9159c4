/*
 * Validates scanned QR text. It splits the text on commas and tries to decrypt each part with a
 * key derived from the device serial, and the first part that decrypts decides the result. That
 * part is parsed as JSON into QRCodeVo, checked against its start/end window, and then checked
 * against a Room table of per-uid scan counts, which it inserts into or updates. Later parts are
 * never examined. Any exception, including null content or missing fields, yields 0.
 */
package com.evrerio.face.devices.util;

import android.content.Context;
import android.util.Log;

import com.evrerio.face.devices.bean.QRCodeVo;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.ScanQRCodeDao;
import com.evrerio.face.devices.room.entity.ScanQRCode;
import com.google.gson.Gson;
import com.pridelix.banner.uitls.MD5Util;

import java.util.Date;

/**
 * 二维码相关的解析处理
 */
public class QRCodeHandler {

    /**
     * @param content 输入二维码解析后的字符串
     * @return 0不合法 , 1 过期超次 2 重复扫描 3 合法
     */
    public static int codeHandler(Context context, String content) {
        try {
            // Parts that fail to decrypt are skipped, and if none decrypts the loop ends and 0 is
            // returned.
            String[] blocks = content.trim().split(",");
            for (String str : blocks) {
                String cStr = decode(str.trim());
                if (cStr == null){
                    continue;
                }
                Gson gson = GsonUtils.createGson();
                QRCodeVo vo = gson.fromJson(cStr, QRCodeVo.class);
                //时间有效性验证
                long millis = System.currentTimeMillis();
                // The code is accepted only when st ≤ now ≤ et.
                if (vo.getSt().getTime() > millis || vo.getEt().getTime() < millis) {
                    return 1;
                }
                //解析该二维码的uid 查询ScanQRCode
                ScanQRCodeDao scanQRCodeDao = MyDatabase.getAppDatabase(context).scanQRCodeDao();
                ScanQRCode sQRCode = scanQRCodeDao.selectQRCodeByUid(vo.getUid());
                if (sQRCode != null) {
                    //查询到表中已缓存
                    if (sQRCode.getScanCount() >= sQRCode.getPassCount()){
                        //当前二维码过期
                        return 1;
                    } else if (Math.abs(sQRCode.getUpdateTime().getTime() - System.currentTimeMillis()) < 5000) {
                        //重复扫描
                        return 2;
                    } else {
                        //修改表内容..
                        sQRCode.setScanCount(sQRCode.getScanCount() + 1);
                        sQRCode.setUpdateTime(new Date());
                        scanQRCodeDao.updateObj(sQRCode);
                        return 3;
                    }
                } else {
                    //未在表中找到...需新增
                    Date date = new Date();
                    ScanQRCode entity = new ScanQRCode();
                    entity.setUid(vo.getUid());
                    entity.setType(vo.getT());
                    entity.setPassCount(vo.getC());
                    entity.setStartTime(vo.getSt());
                    entity.setEndTime(vo.getEt());
                    entity.setCreateTime(date);
                    entity.setUpdateTime(date);
                    // The first scan counts as 1, so a code with passCount 0 passes once and
                    // returns 1 afterwards.
                    entity.setScanCount(1);
                    scanQRCodeDao.insertObj(entity);
                    return 3;
                }
            }
        } catch (Exception ex) {
            Log.e("code", "error", ex);
        }
        return 0;
    }

    /**
     * 解析二维码内容
     */
    private static String decode(String content) {
        // The key is characters 8 to 23 (16 characters) of the MD5 of the serial plus a fixed
        // suffix. Any failure returns null, which the caller treats as a skipped part.
        try{
            String sn = DataSaveUtil.getInstance().getDevicesSn();
            String val = MD5Util.md5(sn + "YT");
            String secretVal = AESCode.decode(content, val.substring(8, 24));
            return secretVal;
        } catch (Exception ex){
            //此处不抛出异常，认为解析为空就是不合法二维码
        }
        return null;
    }
}
