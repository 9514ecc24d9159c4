/*
 * Declares the Room queries over tab_CurrentRecord, from which Room builds the implementation. The
 * queries cover clearing and oldest-row checks, paged listing by createTime range (optionally
 * narrowed by srcFaceToken and a name substring), upload-state lists, and daily counts. Count and
 * list methods come in pairs with identical WHERE clauses, so a caller can get a total first and
 * then fetch pages with offset and limit. Queries that use date() treat createTime as milliseconds
 * since the Unix epoch, converted to local dates.
 */
package com.evrerio.face.devices.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.evrerio.face.devices.bean.Statistics;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.util.poi.CurrentRecordExcel;

import java.util.List;

@Dao
public interface CurrentRecordDao extends BaseDao<CurrentRecord> {
    /**
     * excel最大记录数
     */
    static final int MAX_COUNT = 65535;
    
    /**
     * 删除所有
     */
    @Transaction
    @Query("DELETE FROM tab_CurrentRecord")
    int deleteAll();

    /**
     * 根据id查询当前实体
     */
    @Transaction
    @Query("SELECT * FROM tab_CurrentRecord WHERE id = :id")
    CurrentRecord selectById(Long id);

    /**
     * Reads, among the newest MAX_COUNT rows created before time, only the row whose id is the
     * smallest id before time, so it yields a row only when that oldest row falls inside the
     * window.
     */
    @Query("SELECT * FROM " +
            "(SELECT * FROM tab_CurrentRecord WHERE createTime < :time ORDER BY createTime DESC LIMIT " + MAX_COUNT + ") AS a " +
            "INNER JOIN (SELECT MIN(id) AS id FROM tab_CurrentRecord WHERE createTime < :time limit 1) AS b " +
            "ON a.id = b.id")
    int deleteExpiredData(Long time);
    
    /**
     * Counts 1 when the row with the smallest id lies among the newest MAX_COUNT rows and 0
     * otherwise; on an empty table MIN(id) is NULL, the join matches nothing, and the count is 0.
     */
    @Query("SELECT COUNT(*) FROM " +
            "(SELECT * FROM tab_CurrentRecord ORDER BY createTime DESC LIMIT " + MAX_COUNT + ") AS a " +
            "INNER JOIN (SELECT MIN(id) AS id FROM tab_CurrentRecord limit 1) AS b " +
            "ON a.id = b.id")
    int deleteExpiredData();

    /**
     * 查询数据库中数据条数(全部)
     *
     * @return 数据库中数据条数
     */
    @Query("SELECT COUNT(*) FROM tab_CurrentRecord")
    @Transaction
    int selectCount();
    
    /**
     * 查询数据库中数据条数(某时间段内)
     *
     * @return 数据库中数据条数
     */
    @Query("SELECT COUNT(*) FROM tab_CurrentRecord WHERE createTime BETWEEN :startTime AND :endTime")
    @Transaction
    int selectListCountNew(long startTime, long endTime);
    
    /**
     * 查询数据库中数据(某时间段内)
     *
     * @return 数据库中数据
     */
    @Transaction
    @Query("SELECT * FROM tab_CurrentRecord WHERE createTime BETWEEN :startTime AND :endTime ORDER BY createTime DESC" +
            " LIMIT :limit OFFSET :offset")
    List<CurrentRecord> selectListDataNew(long startTime, long endTime, int offset, int limit);

    /**
     * 查询数据库中记录条数
     *
     * @return 数据库中记录条数
     */
    @Transaction
    @Query("SELECT COUNT(*) FROM tab_CurrentRecord WHERE srcFaceToken = :srcFaceToken AND createTime BETWEEN :startTime AND :endTime")
    int selectListCount(String srcFaceToken, long startTime, long endTime);

    /**
     * 查询数据库中记录
     *
     * @return 数据库中记录
     */
    @Transaction
    @Query("SELECT * FROM tab_CurrentRecord WHERE srcFaceToken = :srcFaceToken AND createTime BETWEEN :startTime AND :endTime ORDER BY createTime DESC LIMIT :limit OFFSET :offset")
    List<CurrentRecord> selectListData(String srcFaceToken, long startTime, long endTime, int offset, int limit);

    /**
     * 查询数据库中记录数据（根据车牌号模糊查询）
     *
     * @return 数据库中记录数据
     */
    @Transaction
    @Query("SELECT * FROM tab_CurrentRecord WHERE srcFaceToken = :srcFaceToken AND createTime BETWEEN :startTime AND :endTime AND name LIKE '%' || :name || '%' ORDER BY createTime DESC LIMIT :limit OFFSET :offset")
    List<CurrentRecord> selectListDataLike(String srcFaceToken, String name, long startTime, long endTime, int offset, int limit);

    /**
     * 查询数据库中记录条数（根据车牌号模糊查询）
     *
     * @return 数据库中记录条数（根据车牌号模糊查询）
     */
    @Transaction
    @Query("SELECT COUNT(*) FROM tab_CurrentRecord WHERE srcFaceToken = :srcFaceToken AND createTime BETWEEN :startTime AND :endTime AND name LIKE '%' || :name || '%'")
    int selectListCountLike(String srcFaceToken, String name, long startTime, long endTime);

    /**
     * 查询数据库最小记录
     *
     * @return 数据库中记录
     */
    @Transaction
    @Query("SELECT * FROM tab_CurrentRecord WHERE id = (SELECT MIN(id) FROM tab_CurrentRecord)")
    CurrentRecord selectMinId();
    
    /**
     * 查询该人脸的最后一条记录
     *
     * @return 数据库中记录
     */
    @Transaction
    @Query("SELECT * FROM tab_CurrentRecord WHERE srcFaceToken = :srcFaceToken order by createTime desc limit 1")
    CurrentRecord selectLastByFaceToken(String srcFaceToken);
    
    /**
     * 查询某时刻后是否存在同一个车牌号
     *
     * @return 数据库中记录
     */
    @Transaction
    @Query("SELECT count(*) FROM tab_CurrentRecord WHERE name = :name AND createTime > :createTime")
    int selectLatelyCount(String name, long createTime);


    /**
     * 查询尚未上传后台的记录
     * @return 上传记录
     */
    @Transaction
    @Query("SELECT * FROM tab_CurrentRecord WHERE isUpload = 0 and createTime > :lastTime")
    List<CurrentRecord> selectNotUpload(Long lastTime);
    
    /**
     * 查询新数据
     */
    @Query("SELECT * FROM tab_CurrentRecord WHERE isNewPerson = 1 and isUpload = 0")
    List<CurrentRecord> selectNewList();
    
    /**
     * Filters on systemTime, unlike the other time filters here, which use createTime.
     */
    @Query("SELECT * FROM tab_CurrentRecord WHERE isUpload = 1 " +
            "and systemTime > :systemTime")
    List<CurrentRecord> selectNotPush(Long systemTime);

    /**
     * 查询每日识别记录数量
     */
    @Query("SELECT COUNT(*) FROM tab_CurrentRecord WHERE similarity >= :similarity and createTime >= :currentDay")
    int selectTodayCount(double similarity, double currentDay);

    /**
     * 查询当日低于阈值的记录数量
     */
    @Query("SELECT COUNT(*) FROM tab_CurrentRecord WHERE  similarity < :similarity " +
            "and date(createTime / 1000, 'unixepoch', 'localtime') = date('now', 'localtime')")
    int selectTodayErrorCount(double similarity);
    
    /**
     * 查询不带图片导出excel数据
     */
    @Transaction
    @Query("SELECT id, name, licensePlate, vehicleColor, vehicleType, similarity, systemTime, type FROM " +
            "tab_CurrentRecord WHERE createTime BETWEEN :startTime " +
            "AND :endTime ORDER BY createTime DESC LIMIT :limit OFFSET :offset")
    List<CurrentRecordExcel> selectListDataNotImageNew(long startTime, long endTime, int offset, int limit);
    
    /**
     * 查询不带图片导出excel数据
     */
    @Transaction
    @Query("SELECT id, name, licensePlate, vehicleColor, vehicleType, similarity, systemTime, type FROM " +
            "tab_CurrentRecord WHERE  srcFaceToken = :srcFaceToken AND createTime BETWEEN :startTime " +
            "AND :endTime ORDER BY createTime DESC LIMIT :limit OFFSET :offset")
    List<CurrentRecordExcel> selectListDataNotImage(String srcFaceToken, long startTime, long endTime, int offset, int limit);

    /**
     * 查询某日正常人脸数据
     */
    @Transaction
    @Query("SELECT * FROM tab_CurrentRecord WHERE similarity >= :systemThreshold AND isNewPerson = 0" +
            " AND createTime >= :todayTimestamp ORDER BY createTime DESC")
    List<CurrentRecord> selectNormalNewList(double systemThreshold, double todayTimestamp);
    
    /**
     * 查询当日异常人脸数据
     */
    @Transaction
    @Query("SELECT * FROM tab_CurrentRecord WHERE similarity < :systemThreshold AND isNewPerson = 0" +
            " AND date(createTime / 1000, 'unixepoch', 'localtime') = date('now', 'localtime') ORDER BY createTime DESC")
    List<CurrentRecord> selectAbnormalNewList(double systemThreshold);

    /**
     * 查询某日记录条数
     */
    @Query("SELECT COUNT(DISTINCT srcFaceToken) totalCount, " +
            "SUM(CASE WHEN  similarity < :todayThreshold THEN 1 ELSE 0 END) errCount, " +
            "SUM(CASE WHEN isNewPerson = 1 THEN 1 ELSE 0 END) newCount " +
            "FROM tab_CurrentRecord " +
            "WHERE createTime BETWEEN :todayTimestamp AND :tomorrowTimestamp")
    Statistics queryDayCount(double todayThreshold, long todayTimestamp, long tomorrowTimestamp);
}
