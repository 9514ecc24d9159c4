package com.evrerio.face.devices.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.evrerio.face.devices.room.entity.ScanQRCode;

/**
 * Pass QR-code queries for tab_ScanQRCode, added to the operations inherited from BaseDao.
 */
@Dao
public interface ScanQRCodeDao extends BaseDao<ScanQRCode> {

    //根据二维码uid查询, 没有时返回null
    @Query("select * from tab_ScanQRCode where uid = :uid limit 1")
    ScanQRCode selectQRCodeByUid(long uid);
}
