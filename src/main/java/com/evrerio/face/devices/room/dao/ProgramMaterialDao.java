package com.evrerio.face.devices.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.evrerio.face.devices.room.entity.ProgramMaterial;

/**
 * Ad programme queries for tab_ProgramMaterial, added to the operations inherited from BaseDao.
 * The programme's materials live in tab_InfoMaterial (InfoMaterialDao).
 */
@Dao
public interface ProgramMaterialDao extends BaseDao<ProgramMaterial> {

    /**
     * 查询当前节目: the most recently updated programme that has started by time. endTime is not
     * checked here; the caller drops an expired programme itself.
     */
    @Query("select * from tab_ProgramMaterial where startTime <= :time order by updateTime desc limit 1")
    ProgramMaterial selectProgrammaterial(long time);

    //根据id删除
    @Query("delete from tab_ProgramMaterial where id = :id")
    int deleteById(long id);
}
