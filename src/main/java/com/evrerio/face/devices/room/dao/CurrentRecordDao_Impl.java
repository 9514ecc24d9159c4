/*
 * Stores and reads rows of the tab_CurrentRecord table for CurrentRecord objects through Room. On
 * the way in, each Java field becomes a positional SQL parameter; on the way out, each column
 * becomes a setter call. Inserts, updates and deletes go through adapters and shared statements
 * built once in the constructor. Each write call runs in its own transaction, which commits only
 * if setTransactionSuccessful is reached before endTransaction. Reads acquire a pooled
 * RoomSQLiteQuery, bind arguments in placeholder order, walk the Cursor by column indices found by
 * name, and close the cursor and release the query in a finally block. Dates pass through
 * DateConverters in both directions, the export queries fill CurrentRecordExcel with a subset of
 * columns, and the day aggregate fills Statistics.
 */
package com.evrerio.face.devices.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evrerio.face.devices.bean.Statistics;
import com.evrerio.face.devices.room.DateConverters;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.util.poi.CurrentRecordExcel;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields below are declared without type arguments. Calling their generic methods with
 * CurrentRecord values would raise unchecked warnings, and this annotation hides them for the
 * whole class.
 */
@SuppressWarnings("unchecked")
public class CurrentRecordDao_Impl implements CurrentRecordDao {
  /**
   * The one database handle every method uses. It opens and ends transactions, runs the read
   * queries, and is passed to each adapter and shared statement when they are created in the
   * constructor.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the binding of all 21 CurrentRecord columns. Both insertObj
   * overloads use it, so changing a column here changes inserts everywhere.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCurrentRecord;

  /**
   * Deletes by primary key only. It binds just the id, so every other field of the object passed
   * in is ignored when choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCurrentRecord;

  /**
   * Rewrites every column of the row whose id equals the object's id. It binds 22 parameters,
   * because the id fills both the SET list and the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCurrentRecord;

  /**
   * Compiled statement that empties the table, shared across calls. Each use is bracketed by
   * acquire and release so the compiled form can be handed to the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Compiled statement that removes rows created before a cutoff. The cutoff is bound at call
   * time, so one statement serves every cutoff value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredData;

  /**
   * Wires the three entity adapters and two shared statements to the given database once per DAO
   * instance. Their SQL text comes from the createQuery overrides below, which the Room base
   * classes read when a statement is first acquired.
   */
  public CurrentRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentRecord = new EntityInsertionAdapter<CurrentRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate id, fail this statement with
        // an exception. Because insertObj is inside a transaction that is then never marked
        // successful, the whole batch is rolled back. The 21 placeholders map by position to the
        // bind calls below, so any column added to this list needs a matching bind at the same
        // index.
        return "INSERT OR ABORT INTO `tab_CurrentRecord`(`id`,`devUserId`,`userName`,`userCode`,`userType`,`faceImageBase64`,`faceToken`,`temp`,`devSn`,`createTime`,`uploadStatus`,`passType`,`attendanceOperationType`,`alcoholDecide`,`alcoholResult`,`scenes`,`licensePlate`,`confirmBy`,`pushStatus`,`pushCount`,`nextPushTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrentRecord value) {
        // A null id is bound as NULL, which leaves the choice of key to the table definition. An
        // id that is already set is written exactly as given.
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
        // Text fields are passed to bindString only when non-null; nulls take the bindNull branch,
        // the same pattern used for the boxed numeric fields.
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
        if (value.getUserType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUserType());
        }
        if (value.getFaceImageBase64() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFaceImageBase64());
        }
        if (value.getFaceToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFaceToken());
        }
        if (value.getTemp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTemp());
        }
        if (value.getDevSn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDevSn());
        }
        // createTime is stored as the Long returned by DateConverters.dateToTimestamp. When the
        // converter returns null, the column receives NULL instead of a number.
        final Long _tmp;
        _tmp = DateConverters.dateToTimestamp(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        // Boxed integer fields go through bindLong, so an Integer and a Long are both written as
        // SQLite integers. The Java width only matters when the value is read back.
        if (value.getUploadStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getUploadStatus());
        }
        if (value.getPassType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPassType());
        }
        if (value.getAttendanceOperationType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getAttendanceOperationType());
        }
        if (value.getAlcoholDecide() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAlcoholDecide());
        }
        if (value.getAlcoholResult() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAlcoholResult());
        }
        if (value.getScenes() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getScenes());
        }
        if (value.getLicensePlate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLicensePlate());
        }
        if (value.getConfirmBy() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getConfirmBy());
        }
        // pushStatus and pushCount have no null branch and are always written as numbers. This
        // matches the query side, which reads them into int locals.
        stmt.bindLong(19, value.getPushStatus());
        stmt.bindLong(20, value.getPushCount());
        final Long _tmp_1;
        // nextPushTime takes the same converter path as createTime. A NULL stored here means the
        // row never satisfies the nextPushTime <= ? filter in selectNotPush and selectNotUpload,
        // because a comparison with NULL is never true.
        _tmp_1 = DateConverters.dateToTimestamp(value.getNextPushTime());
        if (_tmp_1 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_1);
        }
      }
    };
    // Delete adapter: handleMultiple rebinds and runs this single statement once per object and
    // adds up the rows each run removed.
    this.__deletionAdapterOfCurrentRecord = new EntityDeletionOrUpdateAdapter<CurrentRecord>(__db) {
      @Override
      public String createQuery() {
        // Only id is compared, so an object whose id is null matches no row and adds zero to the
        // deleted count.
        return "DELETE FROM `tab_CurrentRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrentRecord value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Update adapter: like the delete adapter, it runs once per object inside the caller's
    // transaction and reports the total number of rows changed.
    this.__updateAdapterOfCurrentRecord = new EntityDeletionOrUpdateAdapter<CurrentRecord>(__db) {
      @Override
      public String createQuery() {
        // Every column, including id, is written back. The id is set to the same value the WHERE
        // clause matches, so the key itself does not change. OR ABORT raises on a constraint
        // conflict, and inside updateObj's transaction that undoes the whole batch.
        return "UPDATE OR ABORT `tab_CurrentRecord` SET `id` = ?,`devUserId` = ?,`userName` = ?,`userCode` = ?,`userType` = ?,`faceImageBase64` = ?,`faceToken` = ?,`temp` = ?,`devSn` = ?,`createTime` = ?,`uploadStatus` = ?,`passType` = ?,`attendanceOperationType` = ?,`alcoholDecide` = ?,`alcoholResult` = ?,`scenes` = ?,`licensePlate` = ?,`confirmBy` = ?,`pushStatus` = ?,`pushCount` = ?,`nextPushTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrentRecord value) {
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
        if (value.getUserType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUserType());
        }
        if (value.getFaceImageBase64() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFaceImageBase64());
        }
        if (value.getFaceToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFaceToken());
        }
        if (value.getTemp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTemp());
        }
        if (value.getDevSn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDevSn());
        }
        // createTime is converted again for each object, with the same null-to-NULL rule as on
        // insert.
        final Long _tmp;
        _tmp = DateConverters.dateToTimestamp(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        if (value.getUploadStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getUploadStatus());
        }
        if (value.getPassType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPassType());
        }
        if (value.getAttendanceOperationType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getAttendanceOperationType());
        }
        if (value.getAlcoholDecide() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAlcoholDecide());
        }
        if (value.getAlcoholResult() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAlcoholResult());
        }
        if (value.getScenes() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getScenes());
        }
        if (value.getLicensePlate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLicensePlate());
        }
        if (value.getConfirmBy() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getConfirmBy());
        }
        // As on insert, these two primitive-valued fields are always written as numbers, so an
        // update also resets them to whatever the object holds.
        stmt.bindLong(19, value.getPushStatus());
        stmt.bindLong(20, value.getPushCount());
        final Long _tmp_1;
        _tmp_1 = DateConverters.dateToTimestamp(value.getNextPushTime());
        if (_tmp_1 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_1);
        }
        // The id is bound a second time for the WHERE clause. A null id matches no row, so that
        // object is skipped silently and counts as zero.
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getId());
        }
      }
    };
    // Bulk delete statement; it takes no arguments, so nothing is bound between acquire and
    // execution.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so one execution removes every row in the table.
        final String _query = "delete from tab_CurrentRecord ";
        return _query;
      }
    };
    // Cutoff delete statement; its single placeholder is bound on each call before it runs.
    this.__preparedStmtOfDeleteExpiredData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The strict less-than keeps a row whose createTime equals the cutoff. The cutoff must be
        // in the same unit as the stored createTime values, which come from DateConverters.
        final String _query = "delete from tab_CurrentRecord where createTime < ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertObj(final CurrentRecord... obj) {
    // Starting the transaction before the insert makes a batch all-or-nothing. If any row fails,
    // endTransaction runs without the success flag and every row inserted by this call is rolled
    // back.
    __db.beginTransaction();
    try {
      // The new row ids come back in argument order, one per object. An empty argument array
      // writes nothing and returns an empty list.
      List<Long> _result = __insertionAdapterOfCurrentRecord.insertAndReturnIdsList(obj);
      // The success flag is set only after all rows are written. An exception skips this line, so
      // the finally block ends the transaction as a rollback.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertObj(final List<CurrentRecord> obj) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCurrentRecord.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObj(final CurrentRecord... obj) {
    // Every object is deleted by id within one transaction. The total is the number of rows
    // actually removed: ids missing from the table contribute nothing, and an object passed twice
    // counts once because its second delete finds no row.
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the delete once per object and sums the affected-row counts. For
      // example, three objects of which one has an unknown id give 2.
      _total += __deletionAdapterOfCurrentRecord.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObj(final List<CurrentRecord> obj) {
    // The list overload follows the same transaction and counting rules as the varargs form; an
    // empty list returns 0 without touching the table.
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfCurrentRecord.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObj(final CurrentRecord... obj) {
    // Update counts work like delete counts. Each object contributes the number of rows its id
    // matched, so a batch of five in which two ids are absent returns 3. Absent ids are not
    // inserted.
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfCurrentRecord.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObj(final List<CurrentRecord> obj) {
    // The list overload follows the same rules. A failure on any element rolls back the updates
    // already applied to earlier elements in this call.
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfCurrentRecord.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    // The shared compiled statement is borrowed before the transaction begins. The finally block
    // hands it back after endTransaction, whether or not the delete succeeded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement even when the delete throws. Otherwise later
      // calls would keep finding it taken and compile fresh copies.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteExpiredData(final Long createTime) {
    // Same acquire, transaction and release bracket as deleteAll, with one argument bound inside
    // the transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredData.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null cutoff is bound as NULL. Since createTime < NULL is never true, nothing is deleted
      // and 0 is returned.
      if (createTime == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, createTime);
      }
      // Example: with rows created at 100, 200 and 300 and a cutoff of 250, the first two are
      // removed and 2 is returned.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpiredData.release(_stmt);
    }
  }

  @Override
  public List<CurrentRecord> selectNotPush(final Long pushTime) {
    // Example: at pushTime 1000, a row with pushStatus 2, pushCount 2 and nextPushTime 900 is
    // returned. The same row with pushCount 3, or with nextPushTime 1100, is not. Rows whose
    // nextPushTime is NULL never qualify.
    final String _sql = "select * from tab_currentrecord t where t.pushStatus in(0, 2) and t.pushCount < 3 and t.nextPushTime <= ? order by createTime limit 10";
    // The second argument is the number of placeholders. acquire hands back a pooled query object
    // that must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pushTime is bound as NULL, which makes the nextPushTime comparison unknown for every
    // row, so the result is an empty list.
    if (pushTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, pushTime);
    }
    // The query runs on the calling thread. The returned cursor is closed in finally, even when
    // mapping a row throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name instead of once per row. getColumnIndexOrThrow
      // throws IllegalArgumentException when a name is absent, so a renamed column fails here
      // instead of being read at the wrong position.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDevUserId = _cursor.getColumnIndexOrThrow("devUserId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
      final int _cursorIndexOfFaceImageBase64 = _cursor.getColumnIndexOrThrow("faceImageBase64");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfTemp = _cursor.getColumnIndexOrThrow("temp");
      final int _cursorIndexOfDevSn = _cursor.getColumnIndexOrThrow("devSn");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUploadStatus = _cursor.getColumnIndexOrThrow("uploadStatus");
      final int _cursorIndexOfPassType = _cursor.getColumnIndexOrThrow("passType");
      final int _cursorIndexOfAttendanceOperationType = _cursor.getColumnIndexOrThrow("attendanceOperationType");
      final int _cursorIndexOfAlcoholDecide = _cursor.getColumnIndexOrThrow("alcoholDecide");
      final int _cursorIndexOfAlcoholResult = _cursor.getColumnIndexOrThrow("alcoholResult");
      final int _cursorIndexOfScenes = _cursor.getColumnIndexOrThrow("scenes");
      final int _cursorIndexOfLicensePlate = _cursor.getColumnIndexOrThrow("licensePlate");
      final int _cursorIndexOfConfirmBy = _cursor.getColumnIndexOrThrow("confirmBy");
      final int _cursorIndexOfPushStatus = _cursor.getColumnIndexOrThrow("pushStatus");
      final int _cursorIndexOfPushCount = _cursor.getColumnIndexOrThrow("pushCount");
      final int _cursorIndexOfNextPushTime = _cursor.getColumnIndexOrThrow("nextPushTime");
      // Pre-sizing from getCount avoids regrowing the list; at most 10 rows can arrive because of
      // the LIMIT.
      final List<CurrentRecord> _result = new ArrayList<CurrentRecord>(_cursor.getCount());
      // The cursor starts before the first row, so an empty result skips the loop and returns an
      // empty list, never null.
      while(_cursor.moveToNext()) {
        final CurrentRecord _item;
        // A fresh entity is built for every row and filled only through setters, so no object is
        // shared between list entries.
        _item = new CurrentRecord();
        final Long _tmpId;
        // Boxed fields are checked with isNull first because getLong cannot return null. Without
        // the check, a NULL column would arrive as a number.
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
        // Strings are read directly, since getString can return null itself; the boxed numeric
        // types need the explicit check instead.
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _item.setUserCode(_tmpUserCode);
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _item.setUserType(_tmpUserType);
        final String _tmpFaceImageBase64;
        _tmpFaceImageBase64 = _cursor.getString(_cursorIndexOfFaceImageBase64);
        _item.setFaceImageBase64(_tmpFaceImageBase64);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _item.setFaceToken(_tmpFaceToken);
        final String _tmpTemp;
        _tmpTemp = _cursor.getString(_cursorIndexOfTemp);
        _item.setTemp(_tmpTemp);
        final String _tmpDevSn;
        _tmpDevSn = _cursor.getString(_cursorIndexOfDevSn);
        _item.setDevSn(_tmpDevSn);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        // The stored Long, or null, goes back through DateConverters.fromTimestamp to rebuild the
        // createTime value the setter expects.
        _item.setCreateTime(DateConverters.fromTimestamp(_tmp));
        final Long _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          // uploadStatus is read into a Long, because setUploadStatus is called with a Long here,
          // while passType and the other small codes are read as Integer.
          _tmpUploadStatus = _cursor.getLong(_cursorIndexOfUploadStatus);
        }
        _item.setUploadStatus(_tmpUploadStatus);
        final Integer _tmpPassType;
        if (_cursor.isNull(_cursorIndexOfPassType)) {
          _tmpPassType = null;
        } else {
          _tmpPassType = _cursor.getInt(_cursorIndexOfPassType);
        }
        _item.setPassType(_tmpPassType);
        final Integer _tmpAttendanceOperationType;
        if (_cursor.isNull(_cursorIndexOfAttendanceOperationType)) {
          _tmpAttendanceOperationType = null;
        } else {
          _tmpAttendanceOperationType = _cursor.getInt(_cursorIndexOfAttendanceOperationType);
        }
        _item.setAttendanceOperationType(_tmpAttendanceOperationType);
        final Integer _tmpAlcoholDecide;
        if (_cursor.isNull(_cursorIndexOfAlcoholDecide)) {
          _tmpAlcoholDecide = null;
        } else {
          _tmpAlcoholDecide = _cursor.getInt(_cursorIndexOfAlcoholDecide);
        }
        _item.setAlcoholDecide(_tmpAlcoholDecide);
        final String _tmpAlcoholResult;
        _tmpAlcoholResult = _cursor.getString(_cursorIndexOfAlcoholResult);
        _item.setAlcoholResult(_tmpAlcoholResult);
        final Integer _tmpScenes;
        if (_cursor.isNull(_cursorIndexOfScenes)) {
          _tmpScenes = null;
        } else {
          _tmpScenes = _cursor.getInt(_cursorIndexOfScenes);
        }
        _item.setScenes(_tmpScenes);
        final String _tmpLicensePlate;
        _tmpLicensePlate = _cursor.getString(_cursorIndexOfLicensePlate);
        _item.setLicensePlate(_tmpLicensePlate);
        final String _tmpConfirmBy;
        _tmpConfirmBy = _cursor.getString(_cursorIndexOfConfirmBy);
        _item.setConfirmBy(_tmpConfirmBy);
        final int _tmpPushStatus;
        // pushStatus and pushCount are read with no isNull check and go into int locals, matching
        // the unconditional binds on insert and update.
        _tmpPushStatus = _cursor.getInt(_cursorIndexOfPushStatus);
        _item.setPushStatus(_tmpPushStatus);
        final int _tmpPushCount;
        _tmpPushCount = _cursor.getInt(_cursorIndexOfPushCount);
        _item.setPushCount(_tmpPushCount);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNextPushTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfNextPushTime);
        }
        // nextPushTime is rebuilt with the same converter as createTime.
        _item.setNextPushTime(DateConverters.fromTimestamp(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are freed even if mapping throws. release returns the query object to
      // Room's pool for later calls, so it must not be used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CurrentRecord> selectNotUpload(final Long pushTime) {
    // Example: at pushTime 1000, a row with uploadStatus 0 and nextPushTime exactly 1000 is
    // returned because the comparison is inclusive, whatever its pushCount. A row with
    // uploadStatus 1 is not returned.
    final String _sql = "select * from tab_currentrecord t where t.uploadStatus in(0, 2) and t.nextPushTime <= ? order by createTime limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in selectNotPush, a null pushTime matches no row and yields an empty list.
    if (pushTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, pushTime);
    }
    // The read runs outside any transaction this DAO opens, so rows written concurrently by
    // another thread may or may not be visible.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDevUserId = _cursor.getColumnIndexOrThrow("devUserId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
      final int _cursorIndexOfFaceImageBase64 = _cursor.getColumnIndexOrThrow("faceImageBase64");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfTemp = _cursor.getColumnIndexOrThrow("temp");
      final int _cursorIndexOfDevSn = _cursor.getColumnIndexOrThrow("devSn");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUploadStatus = _cursor.getColumnIndexOrThrow("uploadStatus");
      final int _cursorIndexOfPassType = _cursor.getColumnIndexOrThrow("passType");
      final int _cursorIndexOfAttendanceOperationType = _cursor.getColumnIndexOrThrow("attendanceOperationType");
      final int _cursorIndexOfAlcoholDecide = _cursor.getColumnIndexOrThrow("alcoholDecide");
      final int _cursorIndexOfAlcoholResult = _cursor.getColumnIndexOrThrow("alcoholResult");
      final int _cursorIndexOfScenes = _cursor.getColumnIndexOrThrow("scenes");
      final int _cursorIndexOfLicensePlate = _cursor.getColumnIndexOrThrow("licensePlate");
      final int _cursorIndexOfConfirmBy = _cursor.getColumnIndexOrThrow("confirmBy");
      final int _cursorIndexOfPushStatus = _cursor.getColumnIndexOrThrow("pushStatus");
      final int _cursorIndexOfPushCount = _cursor.getColumnIndexOrThrow("pushCount");
      final int _cursorIndexOfNextPushTime = _cursor.getColumnIndexOrThrow("nextPushTime");
      // This list holds at most 20 entries because of the LIMIT.
      final List<CurrentRecord> _result = new ArrayList<CurrentRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CurrentRecord _item;
        _item = new CurrentRecord();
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
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _item.setUserType(_tmpUserType);
        final String _tmpFaceImageBase64;
        _tmpFaceImageBase64 = _cursor.getString(_cursorIndexOfFaceImageBase64);
        _item.setFaceImageBase64(_tmpFaceImageBase64);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _item.setFaceToken(_tmpFaceToken);
        final String _tmpTemp;
        _tmpTemp = _cursor.getString(_cursorIndexOfTemp);
        _item.setTemp(_tmpTemp);
        final String _tmpDevSn;
        _tmpDevSn = _cursor.getString(_cursorIndexOfDevSn);
        _item.setDevSn(_tmpDevSn);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(DateConverters.fromTimestamp(_tmp));
        final Long _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getLong(_cursorIndexOfUploadStatus);
        }
        // The status read back here is the same column the query filtered on, so every returned
        // entity has uploadStatus 0 or 2.
        _item.setUploadStatus(_tmpUploadStatus);
        final Integer _tmpPassType;
        if (_cursor.isNull(_cursorIndexOfPassType)) {
          _tmpPassType = null;
        } else {
          _tmpPassType = _cursor.getInt(_cursorIndexOfPassType);
        }
        _item.setPassType(_tmpPassType);
        final Integer _tmpAttendanceOperationType;
        if (_cursor.isNull(_cursorIndexOfAttendanceOperationType)) {
          _tmpAttendanceOperationType = null;
        } else {
          _tmpAttendanceOperationType = _cursor.getInt(_cursorIndexOfAttendanceOperationType);
        }
        _item.setAttendanceOperationType(_tmpAttendanceOperationType);
        final Integer _tmpAlcoholDecide;
        if (_cursor.isNull(_cursorIndexOfAlcoholDecide)) {
          _tmpAlcoholDecide = null;
        } else {
          _tmpAlcoholDecide = _cursor.getInt(_cursorIndexOfAlcoholDecide);
        }
        _item.setAlcoholDecide(_tmpAlcoholDecide);
        final String _tmpAlcoholResult;
        _tmpAlcoholResult = _cursor.getString(_cursorIndexOfAlcoholResult);
        _item.setAlcoholResult(_tmpAlcoholResult);
        final Integer _tmpScenes;
        if (_cursor.isNull(_cursorIndexOfScenes)) {
          _tmpScenes = null;
        } else {
          _tmpScenes = _cursor.getInt(_cursorIndexOfScenes);
        }
        _item.setScenes(_tmpScenes);
        final String _tmpLicensePlate;
        _tmpLicensePlate = _cursor.getString(_cursorIndexOfLicensePlate);
        _item.setLicensePlate(_tmpLicensePlate);
        final String _tmpConfirmBy;
        _tmpConfirmBy = _cursor.getString(_cursorIndexOfConfirmBy);
        _item.setConfirmBy(_tmpConfirmBy);
        final int _tmpPushStatus;
        _tmpPushStatus = _cursor.getInt(_cursorIndexOfPushStatus);
        _item.setPushStatus(_tmpPushStatus);
        final int _tmpPushCount;
        _tmpPushCount = _cursor.getInt(_cursorIndexOfPushCount);
        _item.setPushCount(_tmpPushCount);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNextPushTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfNextPushTime);
        }
        // nextPushTime of each returned row is at or before the requested time, since NULL rows
        // were filtered out by the query.
        _item.setNextPushTime(DateConverters.fromTimestamp(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CurrentRecord> selectNewList() {
    // SQLite sorts NULL below every value, so in descending order rows with a NULL createTime come
    // last and only appear when fewer than 30 dated rows exist.
    final String _sql = "select * from tab_CurrentRecord order by createTime desc limit 30";
    // With zero placeholders nothing is bound, but the pooled query object still has to be
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDevUserId = _cursor.getColumnIndexOrThrow("devUserId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
      final int _cursorIndexOfFaceImageBase64 = _cursor.getColumnIndexOrThrow("faceImageBase64");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfTemp = _cursor.getColumnIndexOrThrow("temp");
      final int _cursorIndexOfDevSn = _cursor.getColumnIndexOrThrow("devSn");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUploadStatus = _cursor.getColumnIndexOrThrow("uploadStatus");
      final int _cursorIndexOfPassType = _cursor.getColumnIndexOrThrow("passType");
      final int _cursorIndexOfAttendanceOperationType = _cursor.getColumnIndexOrThrow("attendanceOperationType");
      final int _cursorIndexOfAlcoholDecide = _cursor.getColumnIndexOrThrow("alcoholDecide");
      final int _cursorIndexOfAlcoholResult = _cursor.getColumnIndexOrThrow("alcoholResult");
      final int _cursorIndexOfScenes = _cursor.getColumnIndexOrThrow("scenes");
      final int _cursorIndexOfLicensePlate = _cursor.getColumnIndexOrThrow("licensePlate");
      final int _cursorIndexOfConfirmBy = _cursor.getColumnIndexOrThrow("confirmBy");
      final int _cursorIndexOfPushStatus = _cursor.getColumnIndexOrThrow("pushStatus");
      final int _cursorIndexOfPushCount = _cursor.getColumnIndexOrThrow("pushCount");
      final int _cursorIndexOfNextPushTime = _cursor.getColumnIndexOrThrow("nextPushTime");
      // The list holds at most 30 entries.
      final List<CurrentRecord> _result = new ArrayList<CurrentRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CurrentRecord _item;
        _item = new CurrentRecord();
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
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _item.setUserType(_tmpUserType);
        final String _tmpFaceImageBase64;
        // The full image text is loaded for every row, making this the largest column these list
        // queries carry. The export queries further down leave it out.
        _tmpFaceImageBase64 = _cursor.getString(_cursorIndexOfFaceImageBase64);
        _item.setFaceImageBase64(_tmpFaceImageBase64);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _item.setFaceToken(_tmpFaceToken);
        final String _tmpTemp;
        _tmpTemp = _cursor.getString(_cursorIndexOfTemp);
        _item.setTemp(_tmpTemp);
        final String _tmpDevSn;
        _tmpDevSn = _cursor.getString(_cursorIndexOfDevSn);
        _item.setDevSn(_tmpDevSn);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        // createTime is rebuilt from the same column the ORDER BY used, so list order matches
        // these values.
        _item.setCreateTime(DateConverters.fromTimestamp(_tmp));
        final Long _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getLong(_cursorIndexOfUploadStatus);
        }
        _item.setUploadStatus(_tmpUploadStatus);
        final Integer _tmpPassType;
        if (_cursor.isNull(_cursorIndexOfPassType)) {
          _tmpPassType = null;
        } else {
          _tmpPassType = _cursor.getInt(_cursorIndexOfPassType);
        }
        _item.setPassType(_tmpPassType);
        final Integer _tmpAttendanceOperationType;
        if (_cursor.isNull(_cursorIndexOfAttendanceOperationType)) {
          _tmpAttendanceOperationType = null;
        } else {
          _tmpAttendanceOperationType = _cursor.getInt(_cursorIndexOfAttendanceOperationType);
        }
        _item.setAttendanceOperationType(_tmpAttendanceOperationType);
        final Integer _tmpAlcoholDecide;
        if (_cursor.isNull(_cursorIndexOfAlcoholDecide)) {
          _tmpAlcoholDecide = null;
        } else {
          _tmpAlcoholDecide = _cursor.getInt(_cursorIndexOfAlcoholDecide);
        }
        _item.setAlcoholDecide(_tmpAlcoholDecide);
        final String _tmpAlcoholResult;
        _tmpAlcoholResult = _cursor.getString(_cursorIndexOfAlcoholResult);
        _item.setAlcoholResult(_tmpAlcoholResult);
        final Integer _tmpScenes;
        if (_cursor.isNull(_cursorIndexOfScenes)) {
          _tmpScenes = null;
        } else {
          _tmpScenes = _cursor.getInt(_cursorIndexOfScenes);
        }
        _item.setScenes(_tmpScenes);
        final String _tmpLicensePlate;
        _tmpLicensePlate = _cursor.getString(_cursorIndexOfLicensePlate);
        _item.setLicensePlate(_tmpLicensePlate);
        final String _tmpConfirmBy;
        _tmpConfirmBy = _cursor.getString(_cursorIndexOfConfirmBy);
        _item.setConfirmBy(_tmpConfirmBy);
        final int _tmpPushStatus;
        _tmpPushStatus = _cursor.getInt(_cursorIndexOfPushStatus);
        _item.setPushStatus(_tmpPushStatus);
        final int _tmpPushCount;
        _tmpPushCount = _cursor.getInt(_cursorIndexOfPushCount);
        _item.setPushCount(_tmpPushCount);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNextPushTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfNextPushTime);
        }
        _item.setNextPushTime(DateConverters.fromTimestamp(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CurrentRecord> selectNormalNewList(final double minTemp, final double maxTemp) {
    // Example: with minTemp 36.0 and maxTemp 37.3, readings of 36.0 and 37.3 are kept and 37.4 is
    // dropped. A NULL temp never matches, and minTemp above maxTemp gives an empty list. The
    // backticks only quote the column name.
    final String _sql = "select * from tab_CurrentRecord where  `temp` >= ? and `temp` <= ? order by createTime desc limit 30";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding follows placeholder order: minTemp goes to the >= test and maxTemp to the <= test.
    // Swapping the two arguments returns nothing unless they are equal.
    _statement.bindDouble(_argIndex, minTemp);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, maxTemp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDevUserId = _cursor.getColumnIndexOrThrow("devUserId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
      final int _cursorIndexOfFaceImageBase64 = _cursor.getColumnIndexOrThrow("faceImageBase64");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfTemp = _cursor.getColumnIndexOrThrow("temp");
      final int _cursorIndexOfDevSn = _cursor.getColumnIndexOrThrow("devSn");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUploadStatus = _cursor.getColumnIndexOrThrow("uploadStatus");
      final int _cursorIndexOfPassType = _cursor.getColumnIndexOrThrow("passType");
      final int _cursorIndexOfAttendanceOperationType = _cursor.getColumnIndexOrThrow("attendanceOperationType");
      final int _cursorIndexOfAlcoholDecide = _cursor.getColumnIndexOrThrow("alcoholDecide");
      final int _cursorIndexOfAlcoholResult = _cursor.getColumnIndexOrThrow("alcoholResult");
      final int _cursorIndexOfScenes = _cursor.getColumnIndexOrThrow("scenes");
      final int _cursorIndexOfLicensePlate = _cursor.getColumnIndexOrThrow("licensePlate");
      final int _cursorIndexOfConfirmBy = _cursor.getColumnIndexOrThrow("confirmBy");
      final int _cursorIndexOfPushStatus = _cursor.getColumnIndexOrThrow("pushStatus");
      final int _cursorIndexOfPushCount = _cursor.getColumnIndexOrThrow("pushCount");
      final int _cursorIndexOfNextPushTime = _cursor.getColumnIndexOrThrow("nextPushTime");
      // At most 30 rows, as in selectNewList; the filter can only make the list shorter.
      final List<CurrentRecord> _result = new ArrayList<CurrentRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CurrentRecord _item;
        _item = new CurrentRecord();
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
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _item.setUserType(_tmpUserType);
        final String _tmpFaceImageBase64;
        _tmpFaceImageBase64 = _cursor.getString(_cursorIndexOfFaceImageBase64);
        _item.setFaceImageBase64(_tmpFaceImageBase64);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _item.setFaceToken(_tmpFaceToken);
        final String _tmpTemp;
        _tmpTemp = _cursor.getString(_cursorIndexOfTemp);
        // temp is handed to the entity as the String the cursor returns, although the query
        // filtered it against doubles.
        _item.setTemp(_tmpTemp);
        final String _tmpDevSn;
        _tmpDevSn = _cursor.getString(_cursorIndexOfDevSn);
        _item.setDevSn(_tmpDevSn);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(DateConverters.fromTimestamp(_tmp));
        final Long _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getLong(_cursorIndexOfUploadStatus);
        }
        _item.setUploadStatus(_tmpUploadStatus);
        final Integer _tmpPassType;
        if (_cursor.isNull(_cursorIndexOfPassType)) {
          _tmpPassType = null;
        } else {
          _tmpPassType = _cursor.getInt(_cursorIndexOfPassType);
        }
        _item.setPassType(_tmpPassType);
        final Integer _tmpAttendanceOperationType;
        if (_cursor.isNull(_cursorIndexOfAttendanceOperationType)) {
          _tmpAttendanceOperationType = null;
        } else {
          _tmpAttendanceOperationType = _cursor.getInt(_cursorIndexOfAttendanceOperationType);
        }
        _item.setAttendanceOperationType(_tmpAttendanceOperationType);
        final Integer _tmpAlcoholDecide;
        if (_cursor.isNull(_cursorIndexOfAlcoholDecide)) {
          _tmpAlcoholDecide = null;
        } else {
          _tmpAlcoholDecide = _cursor.getInt(_cursorIndexOfAlcoholDecide);
        }
        _item.setAlcoholDecide(_tmpAlcoholDecide);
        final String _tmpAlcoholResult;
        _tmpAlcoholResult = _cursor.getString(_cursorIndexOfAlcoholResult);
        _item.setAlcoholResult(_tmpAlcoholResult);
        final Integer _tmpScenes;
        if (_cursor.isNull(_cursorIndexOfScenes)) {
          _tmpScenes = null;
        } else {
          _tmpScenes = _cursor.getInt(_cursorIndexOfScenes);
        }
        _item.setScenes(_tmpScenes);
        final String _tmpLicensePlate;
        _tmpLicensePlate = _cursor.getString(_cursorIndexOfLicensePlate);
        _item.setLicensePlate(_tmpLicensePlate);
        final String _tmpConfirmBy;
        _tmpConfirmBy = _cursor.getString(_cursorIndexOfConfirmBy);
        _item.setConfirmBy(_tmpConfirmBy);
        final int _tmpPushStatus;
        _tmpPushStatus = _cursor.getInt(_cursorIndexOfPushStatus);
        _item.setPushStatus(_tmpPushStatus);
        final int _tmpPushCount;
        _tmpPushCount = _cursor.getInt(_cursorIndexOfPushCount);
        _item.setPushCount(_tmpPushCount);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNextPushTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfNextPushTime);
        }
        _item.setNextPushTime(DateConverters.fromTimestamp(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CurrentRecord> selectAbnormalNewList(final double temp) {
    final String _sql = "select * from tab_CurrentRecord where `temp` > ? order by createTime desc limit 30";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Example: with temp 37.3, readings of 37.3 and 37.4 yield only the 37.4 row.
    _statement.bindDouble(_argIndex, temp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDevUserId = _cursor.getColumnIndexOrThrow("devUserId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
      final int _cursorIndexOfFaceImageBase64 = _cursor.getColumnIndexOrThrow("faceImageBase64");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfTemp = _cursor.getColumnIndexOrThrow("temp");
      final int _cursorIndexOfDevSn = _cursor.getColumnIndexOrThrow("devSn");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUploadStatus = _cursor.getColumnIndexOrThrow("uploadStatus");
      final int _cursorIndexOfPassType = _cursor.getColumnIndexOrThrow("passType");
      final int _cursorIndexOfAttendanceOperationType = _cursor.getColumnIndexOrThrow("attendanceOperationType");
      final int _cursorIndexOfAlcoholDecide = _cursor.getColumnIndexOrThrow("alcoholDecide");
      final int _cursorIndexOfAlcoholResult = _cursor.getColumnIndexOrThrow("alcoholResult");
      final int _cursorIndexOfScenes = _cursor.getColumnIndexOrThrow("scenes");
      final int _cursorIndexOfLicensePlate = _cursor.getColumnIndexOrThrow("licensePlate");
      final int _cursorIndexOfConfirmBy = _cursor.getColumnIndexOrThrow("confirmBy");
      final int _cursorIndexOfPushStatus = _cursor.getColumnIndexOrThrow("pushStatus");
      final int _cursorIndexOfPushCount = _cursor.getColumnIndexOrThrow("pushCount");
      final int _cursorIndexOfNextPushTime = _cursor.getColumnIndexOrThrow("nextPushTime");
      // Up to 30 rows, newest first, like the other recent-list queries.
      final List<CurrentRecord> _result = new ArrayList<CurrentRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CurrentRecord _item;
        _item = new CurrentRecord();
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
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _item.setUserType(_tmpUserType);
        final String _tmpFaceImageBase64;
        _tmpFaceImageBase64 = _cursor.getString(_cursorIndexOfFaceImageBase64);
        _item.setFaceImageBase64(_tmpFaceImageBase64);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _item.setFaceToken(_tmpFaceToken);
        final String _tmpTemp;
        _tmpTemp = _cursor.getString(_cursorIndexOfTemp);
        _item.setTemp(_tmpTemp);
        final String _tmpDevSn;
        _tmpDevSn = _cursor.getString(_cursorIndexOfDevSn);
        _item.setDevSn(_tmpDevSn);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(DateConverters.fromTimestamp(_tmp));
        final Long _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getLong(_cursorIndexOfUploadStatus);
        }
        _item.setUploadStatus(_tmpUploadStatus);
        final Integer _tmpPassType;
        if (_cursor.isNull(_cursorIndexOfPassType)) {
          _tmpPassType = null;
        } else {
          _tmpPassType = _cursor.getInt(_cursorIndexOfPassType);
        }
        _item.setPassType(_tmpPassType);
        final Integer _tmpAttendanceOperationType;
        if (_cursor.isNull(_cursorIndexOfAttendanceOperationType)) {
          _tmpAttendanceOperationType = null;
        } else {
          _tmpAttendanceOperationType = _cursor.getInt(_cursorIndexOfAttendanceOperationType);
        }
        _item.setAttendanceOperationType(_tmpAttendanceOperationType);
        final Integer _tmpAlcoholDecide;
        if (_cursor.isNull(_cursorIndexOfAlcoholDecide)) {
          _tmpAlcoholDecide = null;
        } else {
          _tmpAlcoholDecide = _cursor.getInt(_cursorIndexOfAlcoholDecide);
        }
        _item.setAlcoholDecide(_tmpAlcoholDecide);
        final String _tmpAlcoholResult;
        _tmpAlcoholResult = _cursor.getString(_cursorIndexOfAlcoholResult);
        _item.setAlcoholResult(_tmpAlcoholResult);
        final Integer _tmpScenes;
        if (_cursor.isNull(_cursorIndexOfScenes)) {
          _tmpScenes = null;
        } else {
          _tmpScenes = _cursor.getInt(_cursorIndexOfScenes);
        }
        _item.setScenes(_tmpScenes);
        final String _tmpLicensePlate;
        _tmpLicensePlate = _cursor.getString(_cursorIndexOfLicensePlate);
        _item.setLicensePlate(_tmpLicensePlate);
        final String _tmpConfirmBy;
        _tmpConfirmBy = _cursor.getString(_cursorIndexOfConfirmBy);
        _item.setConfirmBy(_tmpConfirmBy);
        final int _tmpPushStatus;
        _tmpPushStatus = _cursor.getInt(_cursorIndexOfPushStatus);
        _item.setPushStatus(_tmpPushStatus);
        final int _tmpPushCount;
        _tmpPushCount = _cursor.getInt(_cursorIndexOfPushCount);
        _item.setPushCount(_tmpPushCount);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNextPushTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfNextPushTime);
        }
        _item.setNextPushTime(DateConverters.fromTimestamp(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CurrentRecord selectById(final Long id) {
    final String _sql = "select * from tab_CurrentRecord where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // No transaction is opened; a single-row read needs none.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDevUserId = _cursor.getColumnIndexOrThrow("devUserId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
      final int _cursorIndexOfFaceImageBase64 = _cursor.getColumnIndexOrThrow("faceImageBase64");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfTemp = _cursor.getColumnIndexOrThrow("temp");
      final int _cursorIndexOfDevSn = _cursor.getColumnIndexOrThrow("devSn");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUploadStatus = _cursor.getColumnIndexOrThrow("uploadStatus");
      final int _cursorIndexOfPassType = _cursor.getColumnIndexOrThrow("passType");
      final int _cursorIndexOfAttendanceOperationType = _cursor.getColumnIndexOrThrow("attendanceOperationType");
      final int _cursorIndexOfAlcoholDecide = _cursor.getColumnIndexOrThrow("alcoholDecide");
      final int _cursorIndexOfAlcoholResult = _cursor.getColumnIndexOrThrow("alcoholResult");
      final int _cursorIndexOfScenes = _cursor.getColumnIndexOrThrow("scenes");
      final int _cursorIndexOfLicensePlate = _cursor.getColumnIndexOrThrow("licensePlate");
      final int _cursorIndexOfConfirmBy = _cursor.getColumnIndexOrThrow("confirmBy");
      final int _cursorIndexOfPushStatus = _cursor.getColumnIndexOrThrow("pushStatus");
      final int _cursorIndexOfPushCount = _cursor.getColumnIndexOrThrow("pushCount");
      final int _cursorIndexOfNextPushTime = _cursor.getColumnIndexOrThrow("nextPushTime");
      final CurrentRecord _result;
      // moveToFirst is false on an empty cursor, which sends control to the null branch. Only the
      // first row is ever read.
      if(_cursor.moveToFirst()) {
        _result = new CurrentRecord();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpDevUserId;
        if (_cursor.isNull(_cursorIndexOfDevUserId)) {
          _tmpDevUserId = null;
        } else {
          _tmpDevUserId = _cursor.getLong(_cursorIndexOfDevUserId);
        }
        _result.setDevUserId(_tmpDevUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _result.setUserCode(_tmpUserCode);
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _result.setUserType(_tmpUserType);
        final String _tmpFaceImageBase64;
        _tmpFaceImageBase64 = _cursor.getString(_cursorIndexOfFaceImageBase64);
        _result.setFaceImageBase64(_tmpFaceImageBase64);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _result.setFaceToken(_tmpFaceToken);
        final String _tmpTemp;
        _tmpTemp = _cursor.getString(_cursorIndexOfTemp);
        _result.setTemp(_tmpTemp);
        final String _tmpDevSn;
        _tmpDevSn = _cursor.getString(_cursorIndexOfDevSn);
        _result.setDevSn(_tmpDevSn);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(DateConverters.fromTimestamp(_tmp));
        final Long _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getLong(_cursorIndexOfUploadStatus);
        }
        _result.setUploadStatus(_tmpUploadStatus);
        final Integer _tmpPassType;
        if (_cursor.isNull(_cursorIndexOfPassType)) {
          _tmpPassType = null;
        } else {
          _tmpPassType = _cursor.getInt(_cursorIndexOfPassType);
        }
        _result.setPassType(_tmpPassType);
        final Integer _tmpAttendanceOperationType;
        if (_cursor.isNull(_cursorIndexOfAttendanceOperationType)) {
          _tmpAttendanceOperationType = null;
        } else {
          _tmpAttendanceOperationType = _cursor.getInt(_cursorIndexOfAttendanceOperationType);
        }
        _result.setAttendanceOperationType(_tmpAttendanceOperationType);
        final Integer _tmpAlcoholDecide;
        if (_cursor.isNull(_cursorIndexOfAlcoholDecide)) {
          _tmpAlcoholDecide = null;
        } else {
          _tmpAlcoholDecide = _cursor.getInt(_cursorIndexOfAlcoholDecide);
        }
        _result.setAlcoholDecide(_tmpAlcoholDecide);
        final String _tmpAlcoholResult;
        _tmpAlcoholResult = _cursor.getString(_cursorIndexOfAlcoholResult);
        _result.setAlcoholResult(_tmpAlcoholResult);
        final Integer _tmpScenes;
        if (_cursor.isNull(_cursorIndexOfScenes)) {
          _tmpScenes = null;
        } else {
          _tmpScenes = _cursor.getInt(_cursorIndexOfScenes);
        }
        _result.setScenes(_tmpScenes);
        final String _tmpLicensePlate;
        _tmpLicensePlate = _cursor.getString(_cursorIndexOfLicensePlate);
        _result.setLicensePlate(_tmpLicensePlate);
        final String _tmpConfirmBy;
        _tmpConfirmBy = _cursor.getString(_cursorIndexOfConfirmBy);
        _result.setConfirmBy(_tmpConfirmBy);
        final int _tmpPushStatus;
        _tmpPushStatus = _cursor.getInt(_cursorIndexOfPushStatus);
        _result.setPushStatus(_tmpPushStatus);
        final int _tmpPushCount;
        _tmpPushCount = _cursor.getInt(_cursorIndexOfPushCount);
        _result.setPushCount(_tmpPushCount);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNextPushTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfNextPushTime);
        }
        _result.setNextPushTime(DateConverters.fromTimestamp(_tmp_1));
      } else {
        // Callers get null rather than an empty entity, so they must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int selectLatelyCount(final String faceToken, final long createTime) {
    // Example: rows for the token created at 100, 500 and 900 with createTime 500 give 2, because
    // >= includes the boundary.
    final String _sql = "select count(*) from tab_currentrecord where faceToken = ? and createTime >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null faceToken is bound as NULL, and faceToken = NULL matches nothing, so the count is 0
    // even if rows with a NULL token exist.
    if (faceToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, faceToken);
    }
    _argIndex = 2;
    // createTime is a primitive long here, so it is always bound as a number.
    _statement.bindLong(_argIndex, createTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) with no GROUP BY always produces exactly one row, even when nothing matches. The
      // else branch only covers an empty cursor.
      if(_cursor.moveToFirst()) {
        // Column 0 is read by position because the aggregate has no alias.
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
  public Statistics queryDayCount(final double temp, final long startTime, final long endTime) {
    // Example: with threshold 37.3, window rows with temps 36.5, 37.4 and 38.0 give normal 1 and
    // abnormal 2. A NULL temp fails both CASE tests and adds 0 to each. The date column is always
    // the constant 1.
    final String _sql = "SELECT  1 AS date,  sum( CASE WHEN `temp` <= ? THEN 1 ELSE 0 END ) AS \"normal\",   sum( CASE WHEN `temp` > ?   THEN 1 ELSE 0 END ) AS \"abnormal\"    FROM  tab_CurrentRecord where createTime >= ? and createTime <= ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The same threshold is bound twice, once per CASE, so both buckets share one boundary. The
    // two placeholders must receive equal values, or a gap or overlap appears between normal and
    // abnormal.
    _statement.bindDouble(_argIndex, temp);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, temp);
    _argIndex = 3;
    // startTime and endTime bound the window from both sides, each inclusive. A start later than
    // the end selects no rows.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by their aliases date, normal and abnormal. The Java local names
      // differ, but the aliases are what the cursor knows.
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfNormalCount = _cursor.getColumnIndexOrThrow("normal");
      final int _cursorIndexOfAbnormalCount = _cursor.getColumnIndexOrThrow("abnormal");
      final Statistics _result;
      // An aggregate without GROUP BY always returns one row, so for an empty window this branch
      // is still taken, and both sums are SQL NULL rather than 0.
      if(_cursor.moveToFirst()) {
        _result = new Statistics();
        // date comes from the constant in the select list and is read with getString, so every
        // result carries the same value.
        _result.setDate(_cursor.getString(_cursorIndexOfDate));
        _result.setNormal(_cursor.getInt(_cursorIndexOfNormalCount));
        _result.setAbnormal(_cursor.getInt(_cursorIndexOfAbnormalCount));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteExpiredData() {
    final String _sql = "select 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
  public int selectCount() {
    final String _sql = "select count(id) from tab_currentrecord ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The aggregate always yields one row, so this branch supplies the count and the else branch
      // returns 0 only for an empty cursor.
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
  public int selectTodayCount(final double minTemp, final double maxTemp) {
    // date('now','start of day') gives today's date in UTC, and strftime('%s000', ...) turns that
    // midnight into epoch seconds followed by three literal zeros, which is the same instant
    // scaled by 1000 as text. Example: a midnight at 1700006400 seconds becomes 1700006400000. The
    // day boundary therefore follows UTC, not the device's local zone.
    final String _sql = "select count(id) from tab_currentrecord where createTime >= strftime('%s000', date('now','start of day')) and `temp` >= ? and `temp` <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // minTemp goes to >= and maxTemp to <=. This is the same inclusive pairing as
    // selectNormalNewList, so both treat a reading the same way.
    _statement.bindDouble(_argIndex, minTemp);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, maxTemp);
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
  public int selectTodayErrorCount(final double temp) {
    // If temp here equals the maxTemp passed to selectTodayCount, a reading exactly at that value
    // is counted there and not here, so no row is counted by both.
    final String _sql = "select count(id) from tab_currentrecord where createTime >= strftime('%s000', date('now','start of day'))  and `temp` > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only one bound value: the start of the day is computed inside SQLite from its current time,
    // not passed in.
    _statement.bindDouble(_argIndex, temp);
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
  public CurrentRecord selectMinId() {
    // In ascending order SQLite puts NULL createTime values first, so a row with no creation time
    // is returned ahead of any dated row. Rows with equal times come back in no guaranteed order.
    final String _sql = "select * from tab_CurrentRecord order by createTime limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDevUserId = _cursor.getColumnIndexOrThrow("devUserId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
      final int _cursorIndexOfFaceImageBase64 = _cursor.getColumnIndexOrThrow("faceImageBase64");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfTemp = _cursor.getColumnIndexOrThrow("temp");
      final int _cursorIndexOfDevSn = _cursor.getColumnIndexOrThrow("devSn");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUploadStatus = _cursor.getColumnIndexOrThrow("uploadStatus");
      final int _cursorIndexOfPassType = _cursor.getColumnIndexOrThrow("passType");
      final int _cursorIndexOfAttendanceOperationType = _cursor.getColumnIndexOrThrow("attendanceOperationType");
      final int _cursorIndexOfAlcoholDecide = _cursor.getColumnIndexOrThrow("alcoholDecide");
      final int _cursorIndexOfAlcoholResult = _cursor.getColumnIndexOrThrow("alcoholResult");
      final int _cursorIndexOfScenes = _cursor.getColumnIndexOrThrow("scenes");
      final int _cursorIndexOfLicensePlate = _cursor.getColumnIndexOrThrow("licensePlate");
      final int _cursorIndexOfConfirmBy = _cursor.getColumnIndexOrThrow("confirmBy");
      final int _cursorIndexOfPushStatus = _cursor.getColumnIndexOrThrow("pushStatus");
      final int _cursorIndexOfPushCount = _cursor.getColumnIndexOrThrow("pushCount");
      final int _cursorIndexOfNextPushTime = _cursor.getColumnIndexOrThrow("nextPushTime");
      final CurrentRecord _result;
      // Only the first row is mapped; LIMIT 1 means there is never a second.
      if(_cursor.moveToFirst()) {
        _result = new CurrentRecord();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpDevUserId;
        if (_cursor.isNull(_cursorIndexOfDevUserId)) {
          _tmpDevUserId = null;
        } else {
          _tmpDevUserId = _cursor.getLong(_cursorIndexOfDevUserId);
        }
        _result.setDevUserId(_tmpDevUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _result.setUserCode(_tmpUserCode);
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _result.setUserType(_tmpUserType);
        final String _tmpFaceImageBase64;
        _tmpFaceImageBase64 = _cursor.getString(_cursorIndexOfFaceImageBase64);
        _result.setFaceImageBase64(_tmpFaceImageBase64);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _result.setFaceToken(_tmpFaceToken);
        final String _tmpTemp;
        _tmpTemp = _cursor.getString(_cursorIndexOfTemp);
        _result.setTemp(_tmpTemp);
        final String _tmpDevSn;
        _tmpDevSn = _cursor.getString(_cursorIndexOfDevSn);
        _result.setDevSn(_tmpDevSn);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(DateConverters.fromTimestamp(_tmp));
        final Long _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getLong(_cursorIndexOfUploadStatus);
        }
        _result.setUploadStatus(_tmpUploadStatus);
        final Integer _tmpPassType;
        if (_cursor.isNull(_cursorIndexOfPassType)) {
          _tmpPassType = null;
        } else {
          _tmpPassType = _cursor.getInt(_cursorIndexOfPassType);
        }
        _result.setPassType(_tmpPassType);
        final Integer _tmpAttendanceOperationType;
        if (_cursor.isNull(_cursorIndexOfAttendanceOperationType)) {
          _tmpAttendanceOperationType = null;
        } else {
          _tmpAttendanceOperationType = _cursor.getInt(_cursorIndexOfAttendanceOperationType);
        }
        _result.setAttendanceOperationType(_tmpAttendanceOperationType);
        final Integer _tmpAlcoholDecide;
        if (_cursor.isNull(_cursorIndexOfAlcoholDecide)) {
          _tmpAlcoholDecide = null;
        } else {
          _tmpAlcoholDecide = _cursor.getInt(_cursorIndexOfAlcoholDecide);
        }
        _result.setAlcoholDecide(_tmpAlcoholDecide);
        final String _tmpAlcoholResult;
        _tmpAlcoholResult = _cursor.getString(_cursorIndexOfAlcoholResult);
        _result.setAlcoholResult(_tmpAlcoholResult);
        final Integer _tmpScenes;
        if (_cursor.isNull(_cursorIndexOfScenes)) {
          _tmpScenes = null;
        } else {
          _tmpScenes = _cursor.getInt(_cursorIndexOfScenes);
        }
        _result.setScenes(_tmpScenes);
        final String _tmpLicensePlate;
        _tmpLicensePlate = _cursor.getString(_cursorIndexOfLicensePlate);
        _result.setLicensePlate(_tmpLicensePlate);
        final String _tmpConfirmBy;
        _tmpConfirmBy = _cursor.getString(_cursorIndexOfConfirmBy);
        _result.setConfirmBy(_tmpConfirmBy);
        final int _tmpPushStatus;
        _tmpPushStatus = _cursor.getInt(_cursorIndexOfPushStatus);
        _result.setPushStatus(_tmpPushStatus);
        final int _tmpPushCount;
        _tmpPushCount = _cursor.getInt(_cursorIndexOfPushCount);
        _result.setPushCount(_tmpPushCount);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNextPushTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfNextPushTime);
        }
        _result.setNextPushTime(DateConverters.fromTimestamp(_tmp_1));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int selectListCount(final String userName, final long startTime, final long endTime) {
    // userName is used as the pattern exactly as passed, so the caller must add % or _ wildcards:
    // %li% matches any name containing li. SQLite LIKE ignores case for ASCII letters by default.
    // BETWEEN includes both ends, so a row at exactly endTime is counted.
    final String _sql = "select count(*) from tab_CurrentRecord where userName like ? and createTime BETWEEN ? and ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null name is bound as NULL. LIKE NULL is never true, so the count is 0.
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // One aggregate row always comes back, carrying the count in column 0.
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
  public List<CurrentRecord> selectListData(final String userName, final long startTime,
      final long endTime, final int offset, final int limit) {
    // In SQLite's LIMIT a, b form, the first value is the offset and the second is the row count.
    // Example: offset 20 and limit 10 return the 21st to 30th newest matches; if only 25 match,
    // that page holds 5 rows.
    final String _sql = "select * from tab_CurrentRecord where userName like ? and createTime BETWEEN ? and ? order by createTime desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 4;
    // offset goes to placeholder 4 and limit to placeholder 5, following the LIMIT offset, count
    // order. Swapping them changes both which rows come back and how many.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 5;
    // A negative limit means no upper bound in SQLite, so every match after the offset is
    // returned.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDevUserId = _cursor.getColumnIndexOrThrow("devUserId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
      final int _cursorIndexOfFaceImageBase64 = _cursor.getColumnIndexOrThrow("faceImageBase64");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfTemp = _cursor.getColumnIndexOrThrow("temp");
      final int _cursorIndexOfDevSn = _cursor.getColumnIndexOrThrow("devSn");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUploadStatus = _cursor.getColumnIndexOrThrow("uploadStatus");
      final int _cursorIndexOfPassType = _cursor.getColumnIndexOrThrow("passType");
      final int _cursorIndexOfAttendanceOperationType = _cursor.getColumnIndexOrThrow("attendanceOperationType");
      final int _cursorIndexOfAlcoholDecide = _cursor.getColumnIndexOrThrow("alcoholDecide");
      final int _cursorIndexOfAlcoholResult = _cursor.getColumnIndexOrThrow("alcoholResult");
      final int _cursorIndexOfScenes = _cursor.getColumnIndexOrThrow("scenes");
      final int _cursorIndexOfLicensePlate = _cursor.getColumnIndexOrThrow("licensePlate");
      final int _cursorIndexOfConfirmBy = _cursor.getColumnIndexOrThrow("confirmBy");
      final int _cursorIndexOfPushStatus = _cursor.getColumnIndexOrThrow("pushStatus");
      final int _cursorIndexOfPushCount = _cursor.getColumnIndexOrThrow("pushCount");
      final int _cursorIndexOfNextPushTime = _cursor.getColumnIndexOrThrow("nextPushTime");
      // Sized from the cursor's row count, which is at most limit.
      final List<CurrentRecord> _result = new ArrayList<CurrentRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CurrentRecord _item;
        _item = new CurrentRecord();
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
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _item.setUserType(_tmpUserType);
        final String _tmpFaceImageBase64;
        _tmpFaceImageBase64 = _cursor.getString(_cursorIndexOfFaceImageBase64);
        // The full image text is read for every row on the page; the NotImage variant below skips
        // it.
        _item.setFaceImageBase64(_tmpFaceImageBase64);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _item.setFaceToken(_tmpFaceToken);
        final String _tmpTemp;
        _tmpTemp = _cursor.getString(_cursorIndexOfTemp);
        _item.setTemp(_tmpTemp);
        final String _tmpDevSn;
        _tmpDevSn = _cursor.getString(_cursorIndexOfDevSn);
        _item.setDevSn(_tmpDevSn);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(DateConverters.fromTimestamp(_tmp));
        final Long _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getLong(_cursorIndexOfUploadStatus);
        }
        _item.setUploadStatus(_tmpUploadStatus);
        final Integer _tmpPassType;
        if (_cursor.isNull(_cursorIndexOfPassType)) {
          _tmpPassType = null;
        } else {
          _tmpPassType = _cursor.getInt(_cursorIndexOfPassType);
        }
        _item.setPassType(_tmpPassType);
        final Integer _tmpAttendanceOperationType;
        if (_cursor.isNull(_cursorIndexOfAttendanceOperationType)) {
          _tmpAttendanceOperationType = null;
        } else {
          _tmpAttendanceOperationType = _cursor.getInt(_cursorIndexOfAttendanceOperationType);
        }
        _item.setAttendanceOperationType(_tmpAttendanceOperationType);
        final Integer _tmpAlcoholDecide;
        if (_cursor.isNull(_cursorIndexOfAlcoholDecide)) {
          _tmpAlcoholDecide = null;
        } else {
          _tmpAlcoholDecide = _cursor.getInt(_cursorIndexOfAlcoholDecide);
        }
        _item.setAlcoholDecide(_tmpAlcoholDecide);
        final String _tmpAlcoholResult;
        _tmpAlcoholResult = _cursor.getString(_cursorIndexOfAlcoholResult);
        _item.setAlcoholResult(_tmpAlcoholResult);
        final Integer _tmpScenes;
        if (_cursor.isNull(_cursorIndexOfScenes)) {
          _tmpScenes = null;
        } else {
          _tmpScenes = _cursor.getInt(_cursorIndexOfScenes);
        }
        _item.setScenes(_tmpScenes);
        final String _tmpLicensePlate;
        _tmpLicensePlate = _cursor.getString(_cursorIndexOfLicensePlate);
        _item.setLicensePlate(_tmpLicensePlate);
        final String _tmpConfirmBy;
        _tmpConfirmBy = _cursor.getString(_cursorIndexOfConfirmBy);
        _item.setConfirmBy(_tmpConfirmBy);
        final int _tmpPushStatus;
        _tmpPushStatus = _cursor.getInt(_cursorIndexOfPushStatus);
        _item.setPushStatus(_tmpPushStatus);
        final int _tmpPushCount;
        _tmpPushCount = _cursor.getInt(_cursorIndexOfPushCount);
        _item.setPushCount(_tmpPushCount);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNextPushTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfNextPushTime);
        }
        _item.setNextPushTime(DateConverters.fromTimestamp(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CurrentRecordExcel> selectListDataNotImage(final String userName,
      final long startTime, final long endTime, final int offset, final int limit) {
    // Only the columns listed here reach the cursor. Looking up any other column below would make
    // getColumnIndexOrThrow throw.
    final String _sql = "select t1.id, t1.userCode, t1.userName, t1.createTime, t1.`temp`, t1.passType, t1.alcoholResult, t1.scenes, t1.licensePlate, t1.confirmBy  from tab_CurrentRecord t1  where t1.userName like ? and t1.createTime BETWEEN ? and ? order by t1.createTime desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // Null handling matches selectListData: a null name pattern matches no row and gives an empty
    // list.
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 5;
    // The offset and row count fill the last two placeholders, as in selectListData, so both
    // methods return the same rows for the same arguments.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfTemp = _cursor.getColumnIndexOrThrow("temp");
      final int _cursorIndexOfPassType = _cursor.getColumnIndexOrThrow("passType");
      final int _cursorIndexOfAlcoholResult = _cursor.getColumnIndexOrThrow("alcoholResult");
      final int _cursorIndexOfScenes = _cursor.getColumnIndexOrThrow("scenes");
      final int _cursorIndexOfLicensePlate = _cursor.getColumnIndexOrThrow("licensePlate");
      final int _cursorIndexOfConfirmBy = _cursor.getColumnIndexOrThrow("confirmBy");
      // Each row becomes a CurrentRecordExcel. Fields that are not among the ten selected columns
      // keep whatever the CurrentRecordExcel constructor sets.
      final List<CurrentRecordExcel> _result = new ArrayList<CurrentRecordExcel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CurrentRecordExcel _item;
        _item = new CurrentRecordExcel();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _item.setUserCode(_tmpUserCode);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        // createTime goes through the same DateConverters.fromTimestamp path as the full-entity
        // queries, so both shapes carry the same date for a row.
        _item.setCreateTime(DateConverters.fromTimestamp(_tmp));
        final String _tmpTemp;
        _tmpTemp = _cursor.getString(_cursorIndexOfTemp);
        _item.setTemp(_tmpTemp);
        final Integer _tmpPassType;
        if (_cursor.isNull(_cursorIndexOfPassType)) {
          _tmpPassType = null;
        } else {
          _tmpPassType = _cursor.getInt(_cursorIndexOfPassType);
        }
        _item.setPassType(_tmpPassType);
        final String _tmpAlcoholResult;
        _tmpAlcoholResult = _cursor.getString(_cursorIndexOfAlcoholResult);
        _item.setAlcoholResult(_tmpAlcoholResult);
        final Integer _tmpScenes;
        if (_cursor.isNull(_cursorIndexOfScenes)) {
          _tmpScenes = null;
        } else {
          _tmpScenes = _cursor.getInt(_cursorIndexOfScenes);
        }
        _item.setScenes(_tmpScenes);
        final String _tmpLicensePlate;
        _tmpLicensePlate = _cursor.getString(_cursorIndexOfLicensePlate);
        _item.setLicensePlate(_tmpLicensePlate);
        final String _tmpConfirmBy;
        _tmpConfirmBy = _cursor.getString(_cursorIndexOfConfirmBy);
        _item.setConfirmBy(_tmpConfirmBy);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int selectListCountLike(final String userName, final String userCode,
      final long startTime, final long endTime) {
    // The OR is in parentheses so the time window applies to both alternatives. Without them, AND
    // would bind tighter, and rows matching userCode would escape the date filter.
    final String _sql = "select count(*) from tab_CurrentRecord where (userCode = ? or userName like ?) and createTime BETWEEN ? and ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // userCode is bound first, although it is the second method parameter, because placeholder
    // order follows the SQL text, not the signature.
    int _argIndex = 1;
    // A null userCode makes the equality unknown, leaving the name pattern to decide alone. If
    // both values are null, nothing is counted.
    if (userCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userCode);
    }
    _argIndex = 2;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 3;
    // The window bounds fill placeholders 3 and 4, both inclusive through BETWEEN.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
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
  public List<CurrentRecord> selectListDataLike(final String userName, final String userCode,
      final long startTime, final long endTime, final int offset, final int limit) {
    // Example: userCode A01 with name pattern %li% returns the row coded A01 and any row whose
    // name contains li. Both must lie in the time window, and the page starts after offset rows.
    final String _sql = "select * from tab_CurrentRecord where (userCode = ? or userName like ?) and createTime BETWEEN ? and ? order by createTime desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // As in the count query, userCode fills placeholder 1 and userName placeholder 2, so the page
    // and the total use the same match.
    if (userCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userCode);
    }
    _argIndex = 2;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    // Placeholders 5 and 6 carry offset and limit, in LIMIT offset, count order.
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 6;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDevUserId = _cursor.getColumnIndexOrThrow("devUserId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
      final int _cursorIndexOfFaceImageBase64 = _cursor.getColumnIndexOrThrow("faceImageBase64");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfTemp = _cursor.getColumnIndexOrThrow("temp");
      final int _cursorIndexOfDevSn = _cursor.getColumnIndexOrThrow("devSn");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUploadStatus = _cursor.getColumnIndexOrThrow("uploadStatus");
      final int _cursorIndexOfPassType = _cursor.getColumnIndexOrThrow("passType");
      final int _cursorIndexOfAttendanceOperationType = _cursor.getColumnIndexOrThrow("attendanceOperationType");
      final int _cursorIndexOfAlcoholDecide = _cursor.getColumnIndexOrThrow("alcoholDecide");
      final int _cursorIndexOfAlcoholResult = _cursor.getColumnIndexOrThrow("alcoholResult");
      final int _cursorIndexOfScenes = _cursor.getColumnIndexOrThrow("scenes");
      final int _cursorIndexOfLicensePlate = _cursor.getColumnIndexOrThrow("licensePlate");
      final int _cursorIndexOfConfirmBy = _cursor.getColumnIndexOrThrow("confirmBy");
      final int _cursorIndexOfPushStatus = _cursor.getColumnIndexOrThrow("pushStatus");
      final int _cursorIndexOfPushCount = _cursor.getColumnIndexOrThrow("pushCount");
      final int _cursorIndexOfNextPushTime = _cursor.getColumnIndexOrThrow("nextPushTime");
      // At most limit entries, newest first.
      final List<CurrentRecord> _result = new ArrayList<CurrentRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CurrentRecord _item;
        _item = new CurrentRecord();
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
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _item.setUserType(_tmpUserType);
        final String _tmpFaceImageBase64;
        _tmpFaceImageBase64 = _cursor.getString(_cursorIndexOfFaceImageBase64);
        _item.setFaceImageBase64(_tmpFaceImageBase64);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _item.setFaceToken(_tmpFaceToken);
        final String _tmpTemp;
        _tmpTemp = _cursor.getString(_cursorIndexOfTemp);
        _item.setTemp(_tmpTemp);
        final String _tmpDevSn;
        _tmpDevSn = _cursor.getString(_cursorIndexOfDevSn);
        _item.setDevSn(_tmpDevSn);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(DateConverters.fromTimestamp(_tmp));
        final Long _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getLong(_cursorIndexOfUploadStatus);
        }
        _item.setUploadStatus(_tmpUploadStatus);
        final Integer _tmpPassType;
        if (_cursor.isNull(_cursorIndexOfPassType)) {
          _tmpPassType = null;
        } else {
          _tmpPassType = _cursor.getInt(_cursorIndexOfPassType);
        }
        _item.setPassType(_tmpPassType);
        final Integer _tmpAttendanceOperationType;
        if (_cursor.isNull(_cursorIndexOfAttendanceOperationType)) {
          _tmpAttendanceOperationType = null;
        } else {
          _tmpAttendanceOperationType = _cursor.getInt(_cursorIndexOfAttendanceOperationType);
        }
        _item.setAttendanceOperationType(_tmpAttendanceOperationType);
        final Integer _tmpAlcoholDecide;
        if (_cursor.isNull(_cursorIndexOfAlcoholDecide)) {
          _tmpAlcoholDecide = null;
        } else {
          _tmpAlcoholDecide = _cursor.getInt(_cursorIndexOfAlcoholDecide);
        }
        _item.setAlcoholDecide(_tmpAlcoholDecide);
        final String _tmpAlcoholResult;
        _tmpAlcoholResult = _cursor.getString(_cursorIndexOfAlcoholResult);
        _item.setAlcoholResult(_tmpAlcoholResult);
        final Integer _tmpScenes;
        if (_cursor.isNull(_cursorIndexOfScenes)) {
          _tmpScenes = null;
        } else {
          _tmpScenes = _cursor.getInt(_cursorIndexOfScenes);
        }
        _item.setScenes(_tmpScenes);
        final String _tmpLicensePlate;
        _tmpLicensePlate = _cursor.getString(_cursorIndexOfLicensePlate);
        _item.setLicensePlate(_tmpLicensePlate);
        final String _tmpConfirmBy;
        _tmpConfirmBy = _cursor.getString(_cursorIndexOfConfirmBy);
        _item.setConfirmBy(_tmpConfirmBy);
        final int _tmpPushStatus;
        _tmpPushStatus = _cursor.getInt(_cursorIndexOfPushStatus);
        _item.setPushStatus(_tmpPushStatus);
        final int _tmpPushCount;
        _tmpPushCount = _cursor.getInt(_cursorIndexOfPushCount);
        _item.setPushCount(_tmpPushCount);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNextPushTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfNextPushTime);
        }
        _item.setNextPushTime(DateConverters.fromTimestamp(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int selectListCountNew(final long startTime, final long endTime) {
    final String _sql = "select count(*) from tab_CurrentRecord where createTime BETWEEN ? and ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // If startTime is greater than endTime, BETWEEN matches nothing and the count is 0.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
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
  public List<CurrentRecord> selectListDataNew(final long startTime, final long endTime,
      final int offset, final int limit) {
    // Example: startTime 1000, endTime 2000, offset 0 and limit 50 return up to 50 rows with
    // createTime from 1000 to 2000, both included.
    final String _sql = "select * from tab_CurrentRecord where createTime BETWEEN ? and ? order by createTime desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    // offset then limit, matching the LIMIT offset, count form of the SQL.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDevUserId = _cursor.getColumnIndexOrThrow("devUserId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
      final int _cursorIndexOfFaceImageBase64 = _cursor.getColumnIndexOrThrow("faceImageBase64");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfTemp = _cursor.getColumnIndexOrThrow("temp");
      final int _cursorIndexOfDevSn = _cursor.getColumnIndexOrThrow("devSn");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUploadStatus = _cursor.getColumnIndexOrThrow("uploadStatus");
      final int _cursorIndexOfPassType = _cursor.getColumnIndexOrThrow("passType");
      final int _cursorIndexOfAttendanceOperationType = _cursor.getColumnIndexOrThrow("attendanceOperationType");
      final int _cursorIndexOfAlcoholDecide = _cursor.getColumnIndexOrThrow("alcoholDecide");
      final int _cursorIndexOfAlcoholResult = _cursor.getColumnIndexOrThrow("alcoholResult");
      final int _cursorIndexOfScenes = _cursor.getColumnIndexOrThrow("scenes");
      final int _cursorIndexOfLicensePlate = _cursor.getColumnIndexOrThrow("licensePlate");
      final int _cursorIndexOfConfirmBy = _cursor.getColumnIndexOrThrow("confirmBy");
      final int _cursorIndexOfPushStatus = _cursor.getColumnIndexOrThrow("pushStatus");
      final int _cursorIndexOfPushCount = _cursor.getColumnIndexOrThrow("pushCount");
      final int _cursorIndexOfNextPushTime = _cursor.getColumnIndexOrThrow("nextPushTime");
      // At most limit rows; an empty window yields an empty list, not null.
      final List<CurrentRecord> _result = new ArrayList<CurrentRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CurrentRecord _item;
        _item = new CurrentRecord();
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
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _item.setUserType(_tmpUserType);
        final String _tmpFaceImageBase64;
        _tmpFaceImageBase64 = _cursor.getString(_cursorIndexOfFaceImageBase64);
        _item.setFaceImageBase64(_tmpFaceImageBase64);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _item.setFaceToken(_tmpFaceToken);
        final String _tmpTemp;
        _tmpTemp = _cursor.getString(_cursorIndexOfTemp);
        _item.setTemp(_tmpTemp);
        final String _tmpDevSn;
        _tmpDevSn = _cursor.getString(_cursorIndexOfDevSn);
        _item.setDevSn(_tmpDevSn);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(DateConverters.fromTimestamp(_tmp));
        final Long _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getLong(_cursorIndexOfUploadStatus);
        }
        _item.setUploadStatus(_tmpUploadStatus);
        final Integer _tmpPassType;
        if (_cursor.isNull(_cursorIndexOfPassType)) {
          _tmpPassType = null;
        } else {
          _tmpPassType = _cursor.getInt(_cursorIndexOfPassType);
        }
        _item.setPassType(_tmpPassType);
        final Integer _tmpAttendanceOperationType;
        if (_cursor.isNull(_cursorIndexOfAttendanceOperationType)) {
          _tmpAttendanceOperationType = null;
        } else {
          _tmpAttendanceOperationType = _cursor.getInt(_cursorIndexOfAttendanceOperationType);
        }
        _item.setAttendanceOperationType(_tmpAttendanceOperationType);
        final Integer _tmpAlcoholDecide;
        if (_cursor.isNull(_cursorIndexOfAlcoholDecide)) {
          _tmpAlcoholDecide = null;
        } else {
          _tmpAlcoholDecide = _cursor.getInt(_cursorIndexOfAlcoholDecide);
        }
        _item.setAlcoholDecide(_tmpAlcoholDecide);
        final String _tmpAlcoholResult;
        _tmpAlcoholResult = _cursor.getString(_cursorIndexOfAlcoholResult);
        _item.setAlcoholResult(_tmpAlcoholResult);
        final Integer _tmpScenes;
        if (_cursor.isNull(_cursorIndexOfScenes)) {
          _tmpScenes = null;
        } else {
          _tmpScenes = _cursor.getInt(_cursorIndexOfScenes);
        }
        _item.setScenes(_tmpScenes);
        final String _tmpLicensePlate;
        _tmpLicensePlate = _cursor.getString(_cursorIndexOfLicensePlate);
        _item.setLicensePlate(_tmpLicensePlate);
        final String _tmpConfirmBy;
        _tmpConfirmBy = _cursor.getString(_cursorIndexOfConfirmBy);
        _item.setConfirmBy(_tmpConfirmBy);
        final int _tmpPushStatus;
        _tmpPushStatus = _cursor.getInt(_cursorIndexOfPushStatus);
        _item.setPushStatus(_tmpPushStatus);
        final int _tmpPushCount;
        _tmpPushCount = _cursor.getInt(_cursorIndexOfPushCount);
        _item.setPushCount(_tmpPushCount);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNextPushTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfNextPushTime);
        }
        _item.setNextPushTime(DateConverters.fromTimestamp(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CurrentRecordExcel> selectListDataNotImageNew(final long startTime,
      final long endTime, final int offset, final int limit) {
    // Placeholders 3 and 4 are the offset and then the row count. Paging with the total from
    // selectListCountNew reaches every matching row, provided rows are not added or removed
    // between pages.
    final String _sql = "select t1.id, t1.userCode, t1.userName, t1.createTime, t1.`temp`, t1.passType, t1.alcoholResult, t1.scenes, t1.licensePlate, t1.confirmBy from tab_CurrentRecord t1  where t1.createTime BETWEEN ? and ? order by t1.createTime desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfTemp = _cursor.getColumnIndexOrThrow("temp");
      final int _cursorIndexOfPassType = _cursor.getColumnIndexOrThrow("passType");
      final int _cursorIndexOfAlcoholResult = _cursor.getColumnIndexOrThrow("alcoholResult");
      final int _cursorIndexOfScenes = _cursor.getColumnIndexOrThrow("scenes");
      final int _cursorIndexOfLicensePlate = _cursor.getColumnIndexOrThrow("licensePlate");
      final int _cursorIndexOfConfirmBy = _cursor.getColumnIndexOrThrow("confirmBy");
      // Sized from the cursor's row count; each entry carries only the ten selected columns.
      final List<CurrentRecordExcel> _result = new ArrayList<CurrentRecordExcel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CurrentRecordExcel _item;
        _item = new CurrentRecordExcel();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _item.setUserCode(_tmpUserCode);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        // The date is rebuilt with the same converter as in the full-entity queries.
        _item.setCreateTime(DateConverters.fromTimestamp(_tmp));
        final String _tmpTemp;
        _tmpTemp = _cursor.getString(_cursorIndexOfTemp);
        _item.setTemp(_tmpTemp);
        final Integer _tmpPassType;
        if (_cursor.isNull(_cursorIndexOfPassType)) {
          _tmpPassType = null;
        } else {
          _tmpPassType = _cursor.getInt(_cursorIndexOfPassType);
        }
        _item.setPassType(_tmpPassType);
        final String _tmpAlcoholResult;
        _tmpAlcoholResult = _cursor.getString(_cursorIndexOfAlcoholResult);
        _item.setAlcoholResult(_tmpAlcoholResult);
        final Integer _tmpScenes;
        if (_cursor.isNull(_cursorIndexOfScenes)) {
          _tmpScenes = null;
        } else {
          _tmpScenes = _cursor.getInt(_cursorIndexOfScenes);
        }
        _item.setScenes(_tmpScenes);
        final String _tmpLicensePlate;
        _tmpLicensePlate = _cursor.getString(_cursorIndexOfLicensePlate);
        _item.setLicensePlate(_tmpLicensePlate);
        final String _tmpConfirmBy;
        _tmpConfirmBy = _cursor.getString(_cursorIndexOfConfirmBy);
        _item.setConfirmBy(_tmpConfirmBy);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CurrentRecord selectLastByFaceToken(final String faceToken) {
    // Descending createTime with LIMIT 1 keeps only the latest row. A row with a NULL createTime
    // for that token is chosen only if no dated row exists, since NULL sorts last in descending
    // order.
    final String _sql = "select * from tab_CurrentRecord where faceToken = ? order by createTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null token is bound as NULL, and faceToken = NULL matches nothing, so the method returns
    // null.
    if (faceToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, faceToken);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDevUserId = _cursor.getColumnIndexOrThrow("devUserId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
      final int _cursorIndexOfFaceImageBase64 = _cursor.getColumnIndexOrThrow("faceImageBase64");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfTemp = _cursor.getColumnIndexOrThrow("temp");
      final int _cursorIndexOfDevSn = _cursor.getColumnIndexOrThrow("devSn");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUploadStatus = _cursor.getColumnIndexOrThrow("uploadStatus");
      final int _cursorIndexOfPassType = _cursor.getColumnIndexOrThrow("passType");
      final int _cursorIndexOfAttendanceOperationType = _cursor.getColumnIndexOrThrow("attendanceOperationType");
      final int _cursorIndexOfAlcoholDecide = _cursor.getColumnIndexOrThrow("alcoholDecide");
      final int _cursorIndexOfAlcoholResult = _cursor.getColumnIndexOrThrow("alcoholResult");
      final int _cursorIndexOfScenes = _cursor.getColumnIndexOrThrow("scenes");
      final int _cursorIndexOfLicensePlate = _cursor.getColumnIndexOrThrow("licensePlate");
      final int _cursorIndexOfConfirmBy = _cursor.getColumnIndexOrThrow("confirmBy");
      final int _cursorIndexOfPushStatus = _cursor.getColumnIndexOrThrow("pushStatus");
      final int _cursorIndexOfPushCount = _cursor.getColumnIndexOrThrow("pushCount");
      final int _cursorIndexOfNextPushTime = _cursor.getColumnIndexOrThrow("nextPushTime");
      final CurrentRecord _result;
      // Only the first row is read; the LIMIT guarantees there is no second.
      if(_cursor.moveToFirst()) {
        _result = new CurrentRecord();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpDevUserId;
        if (_cursor.isNull(_cursorIndexOfDevUserId)) {
          _tmpDevUserId = null;
        } else {
          _tmpDevUserId = _cursor.getLong(_cursorIndexOfDevUserId);
        }
        _result.setDevUserId(_tmpDevUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _result.setUserCode(_tmpUserCode);
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _result.setUserType(_tmpUserType);
        final String _tmpFaceImageBase64;
        _tmpFaceImageBase64 = _cursor.getString(_cursorIndexOfFaceImageBase64);
        _result.setFaceImageBase64(_tmpFaceImageBase64);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _result.setFaceToken(_tmpFaceToken);
        final String _tmpTemp;
        _tmpTemp = _cursor.getString(_cursorIndexOfTemp);
        _result.setTemp(_tmpTemp);
        final String _tmpDevSn;
        _tmpDevSn = _cursor.getString(_cursorIndexOfDevSn);
        _result.setDevSn(_tmpDevSn);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(DateConverters.fromTimestamp(_tmp));
        final Long _tmpUploadStatus;
        if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
          _tmpUploadStatus = null;
        } else {
          _tmpUploadStatus = _cursor.getLong(_cursorIndexOfUploadStatus);
        }
        _result.setUploadStatus(_tmpUploadStatus);
        final Integer _tmpPassType;
        if (_cursor.isNull(_cursorIndexOfPassType)) {
          _tmpPassType = null;
        } else {
          _tmpPassType = _cursor.getInt(_cursorIndexOfPassType);
        }
        _result.setPassType(_tmpPassType);
        final Integer _tmpAttendanceOperationType;
        if (_cursor.isNull(_cursorIndexOfAttendanceOperationType)) {
          _tmpAttendanceOperationType = null;
        } else {
          _tmpAttendanceOperationType = _cursor.getInt(_cursorIndexOfAttendanceOperationType);
        }
        _result.setAttendanceOperationType(_tmpAttendanceOperationType);
        final Integer _tmpAlcoholDecide;
        if (_cursor.isNull(_cursorIndexOfAlcoholDecide)) {
          _tmpAlcoholDecide = null;
        } else {
          _tmpAlcoholDecide = _cursor.getInt(_cursorIndexOfAlcoholDecide);
        }
        _result.setAlcoholDecide(_tmpAlcoholDecide);
        final String _tmpAlcoholResult;
        _tmpAlcoholResult = _cursor.getString(_cursorIndexOfAlcoholResult);
        _result.setAlcoholResult(_tmpAlcoholResult);
        final Integer _tmpScenes;
        if (_cursor.isNull(_cursorIndexOfScenes)) {
          _tmpScenes = null;
        } else {
          _tmpScenes = _cursor.getInt(_cursorIndexOfScenes);
        }
        _result.setScenes(_tmpScenes);
        final String _tmpLicensePlate;
        _tmpLicensePlate = _cursor.getString(_cursorIndexOfLicensePlate);
        _result.setLicensePlate(_tmpLicensePlate);
        final String _tmpConfirmBy;
        _tmpConfirmBy = _cursor.getString(_cursorIndexOfConfirmBy);
        _result.setConfirmBy(_tmpConfirmBy);
        final int _tmpPushStatus;
        _tmpPushStatus = _cursor.getInt(_cursorIndexOfPushStatus);
        _result.setPushStatus(_tmpPushStatus);
        final int _tmpPushCount;
        _tmpPushCount = _cursor.getInt(_cursorIndexOfPushCount);
        _result.setPushCount(_tmpPushCount);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNextPushTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfNextPushTime);
        }
        _result.setNextPushTime(DateConverters.fromTimestamp(_tmp_1));
      } else {
        // No matching row gives null, so callers must check before reading fields.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
