/*
 * Adds deletes on tab_DevNotice (all rows, by id, or at and before a cutoff time) and a lookup by
 * cutoff to the BaseDao operations. Both cutoff methods use <=, so a notice at exactly time is
 * included.
 */
package com.evrerio.face.devices.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.evrerio.face.devices.room.entity.DevNotice;

@Dao
public interface DevNoticeDao extends BaseDao<DevNotice> {
    /**
     * 删除所有
     */
    @Transaction
    @Query("DELETE FROM tab_DevNotice")
    int deleteAll();

    /**
     * 根据时间戳删除
     */
    @Transaction
    @Query("DELETE FROM tab_DevNotice WHERE createTime <= :time")
    int deleteExpiredData(long time);

    /**
     * 根据id删除
     */
    @Transaction
    @Query("DELETE FROM tab_DevNotice WHERE id = :id")
    int deleteById(Long id);

    /**
     * 根据时间戳查询
     */
    @Transaction
    @Query("SELECT * FROM tab_DevNotice WHERE createTime <= :time")
    DevNotice selectDevNotice(long time);
}
