/*
 * Declares Room queries on tab_InfoMaterial besides those inherited from BaseDao: the materials of
 * one program listed by ascending sortCode, and deletes by id or by program.
 */
package com.evrerio.face.devices.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.evrerio.face.devices.room.entity.InfoMaterial;

import java.util.List;

@Dao
public interface InfoMaterialDao extends BaseDao<InfoMaterial>{

    /**************************************** Select操作定义在此处 **********************************************/

    @Query("SELECT * FROM tab_InfoMaterial where programId = :programId order by sortCode asc")
    List<InfoMaterial> selectByProgramId(Long programId);


    /**************************************** Delete操作定义在此处 **********************************************/
    @Query("DELETE FROM tab_InfoMaterial where id = :id")
    int deleteById(Long id);


    /**
     * Returns how many rows of that program were removed, 0 if none.
     */
    @Query("DELETE FROM tab_InfoMaterial where programId = :programId")
    int deleteByProgramId(Long programId);
}
