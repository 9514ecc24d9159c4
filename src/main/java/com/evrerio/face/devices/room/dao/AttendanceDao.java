/*
 * Declares Room queries over the attendance table for an interface that extends BaseDao with
 * Attendance. The list and count methods take the same device and time filters, so a pager can
 * fetch one page with limit and offset and get the total separately.
 */
package com.evrerio.face.devices.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.evrerio.face.devices.room.entity.Attendance;
import com.evrerio.face.devices.room.entity.AttendanceStatistics;

import java.util.List;

@Dao
public interface AttendanceDao extends BaseDao<Attendance> {

    /**
     * An empty deviceName makes the '' = :deviceName test true and turns off the device filter;
     * otherwise LIKE applies, so wildcards must be in the argument. Time bounds are inclusive;
     * offset 20 with limit 10 returns matches 21 to 30, newest first.
     */
    @Query("select * from attendance where (client_name like :deviceName or '' = :deviceName) and time >= :startTime and time <= :endTime order by time desc limit :limit offset :offset")
    List<Attendance> selectListData(String deviceName, long startTime, long endTime, int offset, int limit);

    @Query("select count(1) from attendance where (client_name like :deviceName or '' = :deviceName) and time >= :startTime and time <= :endTime")
    int selectListCount(String deviceName, long startTime, long endTime);

    //今日出勤记录
    @Query("select * from attendance where time_str=strftime('%Y年%m月%d日','now') and time >= :startTime and time <= :endTime order by time desc limit :limit offset :offset")
    List<Attendance> selectListDataNew(long startTime, long endTime, int offset, int limit);

    //今日出勤记录数
    @Query("select count(1) from attendance where time_str=strftime('%Y年%m月%d日','now') and time >= :startTime and time <= :endTime")
    int selectListCountNew(long startTime, long endTime);

    /**
     * Gives one row per user_id, where count is that user's number of matching records; SQLite
     * takes user_name and depart_name from one row of each group.
     */
    @Query("select user_id, user_name as userName, depart_name as departName, count(1) as count from attendance where (client_name like :deviceName or '' = :deviceName) and time >= :startTime and time <= :endTime group by user_id order by user_id asc")
    List<AttendanceStatistics> selectAttendanceGroupBy(String deviceName, long startTime, long endTime);

    @Query("select * from attendance where user_id = :userId and time >= :startTime and time <= :endTime")
    List<Attendance> selectUserAttendance(String userId, long startTime, long endTime);

    /**
     * Same filter as the overload above, but ordered newest first and capped at limit rows.
     */
    @Query("select * from attendance where user_id = :userId and time >= :startTime and time <= :endTime order by time desc limit :limit")
    List<Attendance> selectUserAttendance(String userId, long startTime, long endTime, int limit);

    /**
     * Has no time condition, so it removes every attendance row, the same statement as deleteAll;
     * the int returned is the number of rows deleted.
     */
    @Query("delete from attendance")
    int deleteExpiredData();

    @Query("delete from attendance")
    int deleteAll();



}
