/*
 * Implements the attendance DAO on top of a Room database. Entity adapters bind each Attendance
 * field to positional SQL parameters for insert, delete-by-id and update-by-id. Two shared
 * statements either clear the table or purge old rows. The query methods bind a user code, a
 * createTime range and paging values into pooled RoomSQLiteQuery objects, then map cursor rows
 * back to Attendance or AttendanceStatistics objects. Every write runs in a transaction on the
 * shared RoomDatabase and commits only after the whole batch succeeds, and every query closes its
 * cursor and releases its statement in a finally block.
 */
package com.evrerio.face.devices.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evrerio.face.devices.room.DateConverters;
import com.evrerio.face.devices.room.entity.Attendance;
import com.evrerio.face.devices.room.entity.AttendanceStatistics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every member works through the single RoomDatabase passed to the constructor. The adapters and
 * shared statements are built once there and then reused by all calls, so their SQL text is fixed
 * for the life of the object.
 */
public class AttendanceDao_Impl implements AttendanceDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT and calls bind once per entity; both insertObj overloads share it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAttendance;

  /**
   * Deletes rows by primary key only, so the other fields of an entity passed for deletion are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAttendance;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAttendance;

  /**
   * Wraps one reusable compiled statement; callers must pair acquire with release, as deleteAll
   * does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredData;

  public AttendanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter's createQuery text and its bind method must agree on parameter positions;
    // reordering columns in one without the other would store values in the wrong columns.
    this.__insertionAdapterOfAttendance = new EntityInsertionAdapter<Attendance>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as a duplicate id, throw; that exception
        // escapes insertObj before setTransactionSuccessful, so every row in the same call is
        // rolled back.
        return "INSERT OR ABORT INTO `tab_Attendance`(`id`,`devUserId`,`userName`,`userCode`,`createTime`,`devSn`,`deptId`,`operationType`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attendance value) {
        // Nullable wrapper getters are checked first and bound as SQL NULL, because passing a null
        // Long to bindLong would throw a NullPointerException when it is unboxed.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDevUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDevUserId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getUserCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserCode());
        }
        final Long _tmp;
        // createTime goes through DateConverters.dateToTimestamp before binding. A null result is
        // stored as NULL, and the read methods turn it back into a Date with
        // DateConverters.fromTimestamp.
        _tmp = DateConverters.dateToTimestamp(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getDevSn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDevSn());
        }
        if (value.getDeptId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDeptId());
        }
        if (value.getOperationType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOperationType());
        }
      }
    };
    this.__deletionAdapterOfAttendance = new EntityDeletionOrUpdateAdapter<Attendance>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; the number of rows removed feeds the total returned by deleteObj.
        return "DELETE FROM `tab_Attendance` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attendance value) {
        // A null id binds NULL, and since `id = NULL` is never true in SQL, such an entity deletes
        // nothing and adds 0 to the total.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfAttendance = new EntityDeletionOrUpdateAdapter<Attendance>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: parameter 1 rewrites id with its own value in SET, and parameter 9
        // picks the row in WHERE. If both bind the same value, the row keeps its key.
        return "UPDATE OR ABORT `tab_Attendance` SET `id` = ?,`devUserId` = ?,`userName` = ?,`userCode` = ?,`createTime` = ?,`devSn` = ?,`deptId` = ?,`operationType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attendance value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDevUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDevUserId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserName());
        }
        if (value.getUserCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserCode());
        }
        final Long _tmp;
        _tmp = DateConverters.dateToTimestamp(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getDevSn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDevSn());
        }
        if (value.getDeptId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDeptId());
        }
        if (value.getOperationType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOperationType());
        }
        // Parameter 9 is the WHERE key; a null id here matches no row, so that entity adds 0 to
        // updateObj's count.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every attendance row regardless of user or time.
        final String _query = "delete from tab_Attendance ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpiredData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The cutoff is built in SQLite: 'now' is reduced to the start of the current UTC day,
        // then moved back 540 days, then 'weekday 1' moves it forward to the next Monday, or
        // leaves it if it is already Monday. For example, if the day 540 days back is a Thursday,
        // the cutoff becomes the following Monday at 00:00 UTC. '%s000' writes epoch seconds
        // followed by three zeros, giving a millisecond-scale value to compare with createTime.
        final String _query = "delete from tab_Attendance where createTime < strftime('%s000', datetime('now','start of day','-540 day','weekday 1'))";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertObj(Attendance... objects) {
    // The transaction makes a multi-entity insert all-or-nothing. endTransaction in finally rolls
    // back unless setTransactionSuccessful was reached.
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in the order the entities were given, using the statement
      // compiled by the insertion adapter.
      List<Long> _result = __insertionAdapterOfAttendance.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertObj(List<Attendance> objects) {
    // Same all-or-nothing insert as the varargs overload, taking its entities from a List.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfAttendance.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObj(Attendance... objects) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the delete once per entity and sums the rows affected. For example,
      // three entities where one id is absent from the table give 2.
      _total += __deletionAdapterOfAttendance.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObj(List<Attendance> objects) {
    // List form of the delete; the same transaction and summing rules apply.
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfAttendance.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObj(Attendance... objects) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // Sums the rows changed per entity. An entity whose id is missing or null contributes 0
      // rather than failing, while a constraint violation aborts and rolls back the whole batch.
      _total += __updateAdapterOfAttendance.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObj(List<Attendance> objects) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // List form of the update, with the same per-entity count and rollback behaviour.
      _total += __updateAdapterOfAttendance.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    // The shared statement is acquired before the transaction starts and released after it ends,
    // in finally, so it goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is passed back to the
      // caller; it is 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteExpiredData() {
    // Same acquire, execute and release pattern as deleteAll, with the expiry cutoff computed
    // inside SQLite at execution time rather than in Java.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredData.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows fell before the Monday cutoff and were deleted.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpiredData.release(_stmt);
    }
  }

  @Override
  public int selectListCount(String userCode, long dayStartDate, long dayEndDate) {
    // BETWEEN includes both ends, so a row stamped exactly at dayStartDate or dayEndDate is
    // counted. The bounds must be on the same scale as the stored createTime values.
    final String _sql = "select count(*) from tab_attendance where userCode = ? and createTime BETWEEN ? and ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null userCode binds NULL, and `userCode = NULL` never matches, so the count is 0 rather
    // than a count over all users.
    if (userCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayStartDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dayEndDate);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always yields one row, so the else branch only guards against an empty cursor and
      // reports 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Attendance> selectListData(String userCode, long dayStartDate,
      long dayEndDate, int offset, int numberToLoad) {
    // In SQLite's `limit ?, ?` form, the first value is the offset and the second is the row
    // count. For example, offset 20 with numberToLoad 10 returns the 21st to 30th newest rows in
    // the range.
    final String _sql = "select * from tab_attendance where userCode = ? and createTime BETWEEN ? and ? order by createTime desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (userCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayStartDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dayEndDate);
    _argIndex = 4;
    // offset is bound to the first LIMIT parameter and numberToLoad to the second; swapping these
    // bindings would swap their meaning.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 5;
    _statement.bindLong(_argIndex, numberToLoad);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column, which would happen if the table
      // schema drifted from these names.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDevUserId = _cursor.getColumnIndexOrThrow("devUserId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfDevSn = _cursor.getColumnIndexOrThrow("devSn");
      final int _cursorIndexOfDeptId = _cursor.getColumnIndexOrThrow("deptId");
      final int _cursorIndexOfOperationType = _cursor.getColumnIndexOrThrow("operationType");
      // The list is presized from the cursor's row count; when nothing matches, an empty list is
      // returned, never null.
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final Long _tmpId;
        // isNull is checked before getLong because getLong would return 0 for a NULL column, which
        // is indistinguishable from a real zero id.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpDevUserId;
        if (_cursor.isNull(_cursorIndexOfDevUserId)) {
          _tmpDevUserId = null;
        } else {
          _tmpDevUserId = _cursor.getLong(_cursorIndexOfDevUserId);
        }
        _item.setDevUserId(_tmpDevUserId);
        final String _tmpUserName;
        // String columns skip the isNull check because Cursor.getString already returns null for a
        // NULL value.
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _item.setUserCode(_tmpUserCode);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Date _tmpCreateTime;
        // createTime is read as a nullable Long and handed to DateConverters.fromTimestamp,
        // mirroring the conversion used when binding inserts and updates.
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpDevSn;
        _tmpDevSn = _cursor.getString(_cursorIndexOfDevSn);
        _item.setDevSn(_tmpDevSn);
        final Long _tmpDeptId;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDeptId = null;
        } else {
          _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
        }
        _item.setDeptId(_tmpDeptId);
        final Integer _tmpOperationType;
        if (_cursor.isNull(_cursorIndexOfOperationType)) {
          _tmpOperationType = null;
        } else {
          // operationType is read with getInt into an Integer, keeping NULL as null instead of 0.
          _tmpOperationType = _cursor.getInt(_cursorIndexOfOperationType);
        }
        _item.setOperationType(_tmpOperationType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int selectListCountNew(long dayStartDate, long dayEndDate) {
    // Same inclusive createTime range as selectListCount but with no user filter, so it counts
    // rows from every user.
    final String _sql = "select count(*) from tab_attendance where createTime BETWEEN ? and ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayStartDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayEndDate);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Attendance> selectListDataNew(long dayStartDate, long dayEndDate, int offset,
      int numberToLoad) {
    // Pages across all users, newest first, using the same offset-then-count LIMIT order as
    // selectListData.
    final String _sql = "select * from tab_attendance where createTime BETWEEN ? and ? order by createTime desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayStartDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayEndDate);
    _argIndex = 3;
    // Parameter 3 is the offset and parameter 4 the page size.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 4;
    _statement.bindLong(_argIndex, numberToLoad);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDevUserId = _cursor.getColumnIndexOrThrow("devUserId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfDevSn = _cursor.getColumnIndexOrThrow("devSn");
      final int _cursorIndexOfDeptId = _cursor.getColumnIndexOrThrow("deptId");
      final int _cursorIndexOfOperationType = _cursor.getColumnIndexOrThrow("operationType");
      // Each row is mapped column by column with the same null handling as selectListData, so both
      // paths return identical Attendance objects for the same row.
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpDevUserId;
        if (_cursor.isNull(_cursorIndexOfDevUserId)) {
          _tmpDevUserId = null;
        } else {
          _tmpDevUserId = _cursor.getLong(_cursorIndexOfDevUserId);
        }
        _item.setDevUserId(_tmpDevUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _item.setUserCode(_tmpUserCode);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Date _tmpCreateTime;
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpDevSn;
        _tmpDevSn = _cursor.getString(_cursorIndexOfDevSn);
        _item.setDevSn(_tmpDevSn);
        final Long _tmpDeptId;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDeptId = null;
        } else {
          _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
        }
        _item.setDeptId(_tmpDeptId);
        final Integer _tmpOperationType;
        if (_cursor.isNull(_cursorIndexOfOperationType)) {
          _tmpOperationType = null;
        } else {
          _tmpOperationType = _cursor.getInt(_cursorIndexOfOperationType);
        }
        _item.setOperationType(_tmpOperationType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Attendance> selectUserAttendance(String userCode, long dayStartDate,
      long dayEndDate) {
    // Orders by createTime ascending with no LIMIT, so the caller receives the user's whole range
    // oldest first.
    final String _sql = "select * from tab_attendance where userCode = ? and createTime BETWEEN ? and ? order by createTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // As in the count query, a null userCode matches nothing and gives an empty list.
    if (userCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayStartDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dayEndDate);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDevUserId = _cursor.getColumnIndexOrThrow("devUserId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfDevSn = _cursor.getColumnIndexOrThrow("devSn");
      final int _cursorIndexOfDeptId = _cursor.getColumnIndexOrThrow("deptId");
      final int _cursorIndexOfOperationType = _cursor.getColumnIndexOrThrow("operationType");
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      // Each row becomes a new Attendance; the Long and Integer fields stay null when their column
      // is NULL.
      while(_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpDevUserId;
        if (_cursor.isNull(_cursorIndexOfDevUserId)) {
          _tmpDevUserId = null;
        } else {
          _tmpDevUserId = _cursor.getLong(_cursorIndexOfDevUserId);
        }
        _item.setDevUserId(_tmpDevUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _item.setUserCode(_tmpUserCode);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Date _tmpCreateTime;
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpDevSn;
        _tmpDevSn = _cursor.getString(_cursorIndexOfDevSn);
        _item.setDevSn(_tmpDevSn);
        final Long _tmpDeptId;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDeptId = null;
        } else {
          _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
        }
        _item.setDeptId(_tmpDeptId);
        final Integer _tmpOperationType;
        if (_cursor.isNull(_cursorIndexOfOperationType)) {
          _tmpOperationType = null;
        } else {
          _tmpOperationType = _cursor.getInt(_cursorIndexOfOperationType);
        }
        _item.setOperationType(_tmpOperationType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Attendance> selectUserAttendance(String userCode, long dayStartDate,
      long dayEndDate, int direction) {
    // Adds an equality filter on operationType; rows whose operationType is NULL never match,
    // whatever direction is passed.
    final String _sql = "select * from tab_attendance where userCode = ? and createTime BETWEEN ? and ? and operationType = ? order by createTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayStartDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dayEndDate);
    _argIndex = 4;
    // direction is bound as a long to the operationType comparison, the fourth parameter.
    _statement.bindLong(_argIndex, direction);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDevUserId = _cursor.getColumnIndexOrThrow("devUserId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfDevSn = _cursor.getColumnIndexOrThrow("devSn");
      final int _cursorIndexOfDeptId = _cursor.getColumnIndexOrThrow("deptId");
      final int _cursorIndexOfOperationType = _cursor.getColumnIndexOrThrow("operationType");
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      // The row mapping is the same as in the other Attendance queries, so results are ordered
      // oldest first within the chosen operationType.
      while(_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpDevUserId;
        if (_cursor.isNull(_cursorIndexOfDevUserId)) {
          _tmpDevUserId = null;
        } else {
          _tmpDevUserId = _cursor.getLong(_cursorIndexOfDevUserId);
        }
        _item.setDevUserId(_tmpDevUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _item.setUserCode(_tmpUserCode);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Date _tmpCreateTime;
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpDevSn;
        _tmpDevSn = _cursor.getString(_cursorIndexOfDevSn);
        _item.setDevSn(_tmpDevSn);
        final Long _tmpDeptId;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDeptId = null;
        } else {
          _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
        }
        _item.setDeptId(_tmpDeptId);
        final Integer _tmpOperationType;
        if (_cursor.isNull(_cursorIndexOfOperationType)) {
          _tmpOperationType = null;
        } else {
          _tmpOperationType = _cursor.getInt(_cursorIndexOfOperationType);
        }
        _item.setOperationType(_tmpOperationType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AttendanceStatistics> selectAttendanceGroupBy(String userCode, long dayStartDate,
      long dayEndDate) {
    // Produces one row per distinct operationType with the number of matching records. For
    // example, rows of types 1, 1 and 2 yield (1, 2) and (2, 1). The alias clickCount must match
    // the column name read below.
    final String _sql = "select operationType, count(*) as 'clickCount' from tab_attendance "
            + " where userCode = ? and createTime BETWEEN ? and ? and operationType is not null "
            + " group by operationType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null userCode binds NULL and therefore returns no groups.
    if (userCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayStartDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dayEndDate);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfOperationType = _cursor.getColumnIndexOrThrow("operationType");
      final int _cursorIndexOfClickCount = _cursor.getColumnIndexOrThrow("clickCount");
      // When nothing matches, the list is empty rather than holding zero-count entries, because
      // GROUP BY emits no rows for absent types.
      final List<AttendanceStatistics> _result = new ArrayList<AttendanceStatistics>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttendanceStatistics _item;
        _item = new AttendanceStatistics();
        final int _tmpOperationType;
        // getInt is read without an isNull check; the `operationType is not null` filter keeps
        // NULL out of this column, so no group's type is silently read as 0.
        _tmpOperationType = _cursor.getInt(_cursorIndexOfOperationType);
        _item.setOperationType(_tmpOperationType);
        final int _tmpClickCount;
        // clickCount comes from count(*), which is never NULL and is at least 1 for any group
        // present.
        _tmpClickCount = _cursor.getInt(_cursorIndexOfClickCount);
        _item.setClickCount(_tmpClickCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
