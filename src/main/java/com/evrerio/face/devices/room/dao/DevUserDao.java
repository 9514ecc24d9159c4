/*
 * Declares Room queries on tab_DevUser besides those inherited from BaseDao. It offers a full
 * delete, a full list, and single-user lookups by code, id, face token or card number. It also has
 * filters that match a fragment anywhere in userName or userCode. The count query uses the same
 * WHERE as the paged filter, so the total and the pages agree.
 */
package com.evrerio.face.devices.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.evrerio.face.devices.room.entity.DevUser;

import java.util.List;

@Dao
public interface DevUserDao extends BaseDao<DevUser>{

    /**
     * Returns the number of rows removed.
     */
    @Query("delete from tab_DevUser")
    int deleteAll();

    @Query("select * from tab_DevUser")
    List<DevUser> selectUserListAll();

    /**
     * Without ORDER BY, if several rows share the value, which one limit 1 returns is not fixed;
     * no match yields null.
     */
    @Query("select * from tab_DevUser where userCode = :userCode limit 1 ")
    DevUser selectUserByUserCode(String userCode);

    @Query("select * from tab_DevUser where id = :id limit 1 ")
    DevUser selectUserById(Long id);

    @Query("select * from tab_DevUser where faceToken = :faceToken limit 1 ")
    DevUser selectUserByFaceToken(String faceToken);


    @Query("select * from tab_DevUser where cardNum = :cardNum limit 1 ")
    DevUser selectUserByCardNum(String cardNum);

    //根据用户名或工号查询用户
    @Query("select * from tab_DevUser where userName like '%' || :userNameOrCode || '%' or userCode like '%' || :userNameOrCode || '%' ")
    List<DevUser> selectUserList(String userNameOrCode);


    //根据用户名或工号查询用户
    @Query("select * from tab_DevUser where userName like '%' || :userNameOrCode || '%' or userCode like '%' || :userNameOrCode || '%' ")
    List<DevUser> selectUserFilter(String userNameOrCode);

    //根据用户名或工号，分页查询用户
    @Query("select * from tab_DevUser where userName like '%' || :userNameOrCode || '%' or userCode like '%' || :userNameOrCode || '%' limit :limit offset :offset")
    List<DevUser> selectUserFilter(String userNameOrCode, int offset, int limit);

    //查询用户数量
    @Query("select count(*) from tab_DevUser where userName like '%' || :userNameOrCode || '%' or userCode like '%' || :userNameOrCode || '%' ")
    int selectUserFilterCount(String userNameOrCode);

}
