package com.evrerio.face.devices.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.evrerio.face.devices.room.entity.VisVisitor;

import java.util.List;

/**
 * Visitor queries for tab_VisVisitor, added to the operations inherited from BaseDao. Like
 * patterns are used as passed, so callers add the % wildcards.
 */
@Dao
public interface VisVisitorDao extends BaseDao<VisVisitor> {

    @Query("delete from tab_VisVisitor")
    int deleteAll();

    //查询来访结束时间早于time的访客
    @Query("select * from tab_VisVisitor where visEndTime < :time")
    List<VisVisitor> selectExpiredData(long time);

    @Query("select * from tab_VisVisitor order by faceStatus desc")
    List<VisVisitor> selectVisitorAll();

    //根据姓名或手机号查询访客
    @Query("select * from tab_VisVisitor where visName like :keyword or visPhone like :keyword order by updateTime")
    List<VisVisitor> selectUserFilter(String keyword);

    @Query("select * from tab_VisVisitor where id = :id")
    VisVisitor selectVisitorById(Long id);

    @Query("select * from tab_VisVisitor where faceToken = :faceToken")
    VisVisitor selectUserByFaceToken(String faceToken);
}
