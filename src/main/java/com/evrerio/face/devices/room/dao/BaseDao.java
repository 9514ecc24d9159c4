package com.evrerio.face.devices.room.dao;

import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Update;

import java.util.List;

/**
 * Shared insert, delete and update contract for Room DAOs. Delete and update find rows by the
 * entity's primary key, so entities must carry it. Insert returns ids in argument order.
 */
public interface BaseDao<T> {
    /**
     * @description 数据插入，如果冲突会触发异常
     *
     * @param objects 插入的数据
     * @return 每插入一条记录所返回的行
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    List<Long> insertObj(T... objects);

    /**
     * @description 数据插入，如果冲突会触发异常
     *
     * @param objects 插入的数据
     * @return 每插入一条记录所返回的行
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    List<Long> insertObj(List<T> objects);

    /**
     * @description 删除数据
     *
     * @param objects 要删除的实体对象
     * @return 删除的行数
     */
    @Delete
    int deleteObj(T... objects);

    /**
     * @description  删除数据
     *
     * @param objects 要删除的实体对象
     * @return 删除的行数
     */
    @Delete
    int deleteObj(List<T> objects);

    /**
     * @description 数据更新，如果冲突会触发异常
     *
     * @param objects 要更新的对象
     * @return 更新的记录行数
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    int updateObj(T... objects);

    /**
     * @description 数据更新，如果冲突会触发异常
     *
     * @param objects 要更新的对象
     * @return 更新的记录行数
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    int updateObj(List<T> objects);
}
