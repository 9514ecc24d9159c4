package com.evrerio.face.devices.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.evrerio.face.devices.room.entity.CarManager;

import java.util.List;

/*
 * car manager
 */
@Dao
public interface CarManagerDao extends BaseDao<CarManager> {
    // region 查询

    // 查询所有
    @Query("select * from tab_car_manager")
    List<CarManager> selectAll();

    // 判断车牌是否存在
    @Query("select count(*) from tab_car_manager where licensePlate = :licensePlate")
    Integer selectLicensePlateExist(String licensePlate);

    // 根据车汽车名、车主名、车牌、车位号、车位类型 模糊查询
    @Query("select * from tab_car_manager t where t.carCode like '%' || :keyword " +
            "|| '%' or t.ownerName like '%' || :keyword || '%' or t.licensePlate " +
            "like '%' || :keyword || '%' or t.parkingCode like '%' || :keyword " +
            "|| '%' or t.parkingType like '%' || :keyword || '%'")
    List<CarManager> selectCarManagerLike(String keyword);

    // endregion

    // region 其他

    @Query("delete from tab_car_manager")
    int clearAllData();

    // endregion
}
