/*
 * Declares the LicensePlate storage calls on top of BaseDao: reading all plates, an existence
 * check, a partial-match search and clearing the table.
 */
package com.evrerio.face.devices.room.dao;

import com.evrerio.face.devices.room.entity.LicensePlate;

import java.util.List;

public interface LicensePlateDao extends BaseDao<LicensePlate> {

    //查询全部
    List<LicensePlate> selectAll();
    //查询某个车牌是否存在
    Integer selectLicensePlateExist(String licensePlate);
    //模糊查询车牌
    List<LicensePlate> selectLicensePlateLike(String licensePlate);
    //清空表
    int clearAllData();
}
