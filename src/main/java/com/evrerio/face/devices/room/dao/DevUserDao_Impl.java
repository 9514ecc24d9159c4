/*
 * Stores DevUser objects as rows of tab_DevUser through a Room RoomDatabase and rebuilds them from
 * query cursors. Writes go through three entity adapters and one shared delete statement, all
 * built once in the constructor over the same database, and every write method wraps its work in a
 * transaction so a batch either commits whole or rolls back. Reads borrow a pooled
 * RoomSQLiteQuery, bind their arguments by position, walk the cursor and copy the same fifteen
 * columns into fresh DevUser objects, turning the two timestamp columns into Date values through
 * DateConverters. Each read closes its cursor and releases its query in a finally block.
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
import com.evrerio.face.devices.room.entity.DevUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements DevUserDao on top of one RoomDatabase; the adapter and statement fields are declared
 * with raw types, so their calls are unchecked and the warning is suppressed for the whole class.
 */
@SuppressWarnings("unchecked")
public class DevUserDao_Impl implements DevUserDao {
  /**
   * The database every adapter, statement and query in this class runs against; transactions begun
   * here cover the adapters' work because they share this instance.
   */
  private final RoomDatabase __db;

  /**
   * Turns a DevUser into an INSERT OR ABORT of all fifteen columns; used by both insertObj
   * overloads.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDevUser;

  /**
   * Deletes one row per DevUser, matched on id alone; the other fields of the passed object play
   * no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDevUser;

  /**
   * Rewrites every column of the row whose id equals the object's id; used by both updateObj
   * overloads.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDevUser;

  /**
   * Holds the unconditional delete used by deleteAll, so the compiled statement can be borrowed
   * and handed back instead of rebuilt on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapters and the shared statement; no SQL runs here, so constructing the DAO
   * does not touch table contents.
   */
  public DevUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Room calls createQuery for the SQL text and bind once per entity; bind positions 1 to 15
    // must follow the column list in the INSERT exactly, since reordering one side without the
    // other would put values into the wrong columns without any error.
    this.__insertionAdapterOfDevUser = new EntityInsertionAdapter<DevUser>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate key, abort this statement with
        // an exception; inside the callers' transaction that also rolls back rows already inserted
        // in the same batch.
        return "INSERT OR ABORT INTO `tab_DevUser`(`id`,`deptId`,`userName`,`userCode`,`icCard`,`wiegandNum`,`userPhone`,`faceUrl`,`sex`,`status`,`createTime`,`updateTime`,`remark`,`faceToken`,`faceEnable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable field is checked before binding because the getters return boxed values;
      // unboxing a null Long or Integer into bindLong would throw NullPointerException, so null
      // becomes SQL NULL instead.
      @Override
      public void bind(SupportSQLiteStatement stmt, DevUser value) {
        // A null id is bound as NULL; the row then gets whatever the table definition gives an id
        // column left NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDeptId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDeptId());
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
        if (value.getIcCard() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcCard());
        }
        if (value.getWiegandNum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWiegandNum());
        }
        if (value.getUserPhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserPhone());
        }
        if (value.getFaceUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFaceUrl());
        }
        if (value.getSex() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSex());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStatus());
        }
        // The Date is converted to a Long by DateConverters before binding; whatever that
        // converter returns for a missing date decides whether the column holds NULL or a number.
        final Long _tmp;
        _tmp = DateConverters.dateToTimestamp(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        // Same conversion for updateTime; selectUserListAll and the filter queries sort on the
        // number stored here.
        final Long _tmp_1;
        _tmp_1 = DateConverters.dateToTimestamp(value.getUpdateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
        if (value.getRemark() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRemark());
        }
        if (value.getFaceToken() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFaceToken());
        }
        // Last of the fifteen placeholders; adding a column means extending both the INSERT column
        // list and these bindings together.
        if (value.getFaceEnable() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFaceEnable());
        }
      }
    };
    // Binds only parameter 1, the id; a DELETE that matches no row is not an error and just adds 0
    // to the caller's count.
    this.__deletionAdapterOfDevUser = new EntityDeletionOrUpdateAdapter<DevUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tab_DevUser` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DevUser value) {
        // With a null id the WHERE becomes id = NULL, which is never true in SQL, so such an
        // object deletes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Uses the same fifteen SET bindings as the insert adapter plus a sixteenth for the WHERE key,
    // so a change to the column set has to be made in both adapters.
    this.__updateAdapterOfDevUser = new EntityDeletionOrUpdateAdapter<DevUser>(__db) {
      @Override
      public String createQuery() {
        // The id is written back in SET and used in WHERE with the same value, so the row key
        // never changes; OR ABORT turns a constraint conflict into an exception that rolls back
        // the whole batch.
        return "UPDATE OR ABORT `tab_DevUser` SET `id` = ?,`deptId` = ?,`userName` = ?,`userCode` = ?,`icCard` = ?,`wiegandNum` = ?,`userPhone` = ?,`faceUrl` = ?,`sex` = ?,`status` = ?,`createTime` = ?,`updateTime` = ?,`remark` = ?,`faceToken` = ?,`faceEnable` = ? WHERE `id` = ?";
      }

      // Positions 1 to 15 mirror the insert adapter; an object whose id matches no row updates
      // nothing and is not inserted.
      @Override
      public void bind(SupportSQLiteStatement stmt, DevUser value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDeptId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDeptId());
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
        if (value.getIcCard() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcCard());
        }
        if (value.getWiegandNum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWiegandNum());
        }
        if (value.getUserPhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserPhone());
        }
        if (value.getFaceUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFaceUrl());
        }
        if (value.getSex() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSex());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStatus());
        }
        final Long _tmp;
        _tmp = DateConverters.dateToTimestamp(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverters.dateToTimestamp(value.getUpdateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
        if (value.getRemark() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRemark());
        }
        if (value.getFaceToken() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFaceToken());
        }
        if (value.getFaceEnable() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFaceEnable());
        }
        // Sixteenth parameter, the WHERE key, read again from the same object; a null id matches
        // no row, so the update changes 0 rows.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
    // SharedSQLiteStatement lends out one compiled statement per acquire and takes it back on
    // release, so callers must pair the two.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "delete from tab_DevUser";
        return _query;
      }
    };
  }

  /**
   * Inserts all given objects in one transaction and returns their new row ids in the same order
   * as the arguments; an empty array gives an empty list.
   */
  @Override
  public List<Long> insertObj(final DevUser... obj) {
    // Starting the transaction before any insert makes the batch atomic: either all rows land or
    // none do.
    __db.beginTransaction();
    try {
      // The adapter binds and executes the insert once per object, collecting each returned row
      // id; an exception from any object stops the loop at that point.
      List<Long> _result = __insertionAdapterOfDevUser.insertAndReturnIdsList(obj);
      // Reached only after every insert succeeded; if an insert threw, this is skipped and
      // endTransaction rolls back the rows written earlier in the batch.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and exception, committing when the transaction was marked successful
      // and rolling back otherwise; without it the database would stay inside an open transaction.
      __db.endTransaction();
    }
  }

  /**
   * Same behaviour as the varargs form for a List, with ids returned in list order.
   */
  @Override
  public List<Long> insertObj(final List<DevUser> obj) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDevUser.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each object's row by id inside one transaction and returns how many rows were actually
   * removed.
   */
  @Override
  public int deleteObj(final DevUser... obj) {
    // handleMultiple adds up the rows changed by each execution; for three objects of which two
    // ids exist in the table, the result is 2.
    int _total = 0;
    __db.beginTransaction();
    try {
      // An exception from any delete skips setTransactionSuccessful below, so rows removed earlier
      // in the call are restored.
      _total +=__deletionAdapterOfDevUser.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of deleteObj with the same all-or-nothing transaction and the same count rule.
   */
  @Override
  public int deleteObj(final List<DevUser> obj) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfDevUser.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each object's row inside one transaction and returns the number of rows changed;
   * objects whose id has no row contribute 0 and are not created.
   */
  @Override
  public int updateObj(final DevUser... obj) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The total is the sum of rows changed per object; passing the same object twice counts its
      // row twice.
      _total +=__updateAdapterOfDevUser.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of updateObj with the same counting and rollback rules.
   */
  @Override
  public int updateObj(final List<DevUser> obj) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfDevUser.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in a transaction and returns the number of rows deleted, which is 0 when the
   * table was already empty.
   */
  @Override
  public int deleteAll() {
    // The statement is borrowed before the transaction starts and handed back only after it ends,
    // so it stays reserved for the whole operation.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows the DELETE removed, which becomes the return
      // value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement even when the delete throws; a missed release
      // would leave it held so later calls could not reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Looks up one user by id and returns null when no row matches.
   */
  @Override
  public DevUser selectUserById(Long id) {
    final String _sql = "select * from tab_DevUser where id = ?";
    // Borrows a pooled query with one argument slot; it is returned to the pool in the finally
    // block and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL matches nothing, so the method returns null rather than
    // throwing.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // The cursor is opened before the try block, so if the query itself fails neither the close
    // nor the release below runs.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once by name before reading any row; getColumnIndexOrThrow
      // throws IllegalArgumentException when the table lacks one of these columns, so the table
      // and this mapping must stay in step.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDeptId = _cursor.getColumnIndexOrThrow("deptId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfIcCard = _cursor.getColumnIndexOrThrow("icCard");
      final int _cursorIndexOfWiegandNum = _cursor.getColumnIndexOrThrow("wiegandNum");
      final int _cursorIndexOfUserPhone = _cursor.getColumnIndexOrThrow("userPhone");
      final int _cursorIndexOfFaceUrl = _cursor.getColumnIndexOrThrow("faceUrl");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfFaceEnable = _cursor.getColumnIndexOrThrow("faceEnable");
      final DevUser _result;
      // Only the first row is read; if several rows matched, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new DevUser();
        final Long _tmpId;
        // The isNull check is needed because getLong returns 0 for a NULL column, which would turn
        // a missing id into a real-looking 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpDeptId;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDeptId = null;
        } else {
          _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
        }
        _result.setDeptId(_tmpDeptId);
        final String _tmpUserName;
        // Text columns skip the isNull check because getString already yields null for a NULL
        // column.
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _result.setUserCode(_tmpUserCode);
        final String _tmpIcCard;
        _tmpIcCard = _cursor.getString(_cursorIndexOfIcCard);
        _result.setIcCard(_tmpIcCard);
        final String _tmpWiegandNum;
        _tmpWiegandNum = _cursor.getString(_cursorIndexOfWiegandNum);
        _result.setWiegandNum(_tmpWiegandNum);
        final String _tmpUserPhone;
        _tmpUserPhone = _cursor.getString(_cursorIndexOfUserPhone);
        _result.setUserPhone(_tmpUserPhone);
        final String _tmpFaceUrl;
        _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
        _result.setFaceUrl(_tmpFaceUrl);
        final Integer _tmpSex;
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          // Same guard for integer columns: getInt would report NULL as 0, so a missing sex value
          // stays null instead.
          _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        }
        _result.setSex(_tmpSex);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        // The stored number is read as a nullable Long first and only then handed to
        // DateConverters, so the converter sees null for a NULL column rather than 0.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Date _tmpCreateTime;
        // Whatever fromTimestamp returns for a null Long is what the object's createTime becomes.
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp);
        _result.setCreateTime(_tmpCreateTime);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        final Date _tmpUpdateTime;
        _tmpUpdateTime = DateConverters.fromTimestamp(_tmp_1);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _result.setFaceToken(_tmpFaceToken);
        final Integer _tmpFaceEnable;
        if (_cursor.isNull(_cursorIndexOfFaceEnable)) {
          _tmpFaceEnable = null;
        } else {
          _tmpFaceEnable = _cursor.getInt(_cursorIndexOfFaceEnable);
        }
        _result.setFaceEnable(_tmpFaceEnable);
      } else {
        // No matching row yields null, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when reading a
      // column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same row mapping as selectUserById, but the row is found by exact equality on userCode.
   */
  @Override
  public DevUser selectUserByUserCode(String userCode) {
    // Uses = rather than LIKE, so percent or underscore characters in the argument are matched
    // literally.
    final String _sql = "select * from tab_DevUser where userCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, which matches no row, so the method returns null.
    if (userCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDeptId = _cursor.getColumnIndexOrThrow("deptId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfIcCard = _cursor.getColumnIndexOrThrow("icCard");
      final int _cursorIndexOfWiegandNum = _cursor.getColumnIndexOrThrow("wiegandNum");
      final int _cursorIndexOfUserPhone = _cursor.getColumnIndexOrThrow("userPhone");
      final int _cursorIndexOfFaceUrl = _cursor.getColumnIndexOrThrow("faceUrl");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfFaceEnable = _cursor.getColumnIndexOrThrow("faceEnable");
      final DevUser _result;
      // Nothing in this method requires userCode to be unique; with duplicates, only the first row
      // SQLite returns is mapped.
      if(_cursor.moveToFirst()) {
        _result = new DevUser();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpDeptId;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDeptId = null;
        } else {
          _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
        }
        _result.setDeptId(_tmpDeptId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _result.setUserCode(_tmpUserCode);
        final String _tmpIcCard;
        _tmpIcCard = _cursor.getString(_cursorIndexOfIcCard);
        _result.setIcCard(_tmpIcCard);
        final String _tmpWiegandNum;
        _tmpWiegandNum = _cursor.getString(_cursorIndexOfWiegandNum);
        _result.setWiegandNum(_tmpWiegandNum);
        final String _tmpUserPhone;
        _tmpUserPhone = _cursor.getString(_cursorIndexOfUserPhone);
        _result.setUserPhone(_tmpUserPhone);
        final String _tmpFaceUrl;
        _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
        _result.setFaceUrl(_tmpFaceUrl);
        final Integer _tmpSex;
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        }
        _result.setSex(_tmpSex);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Date _tmpCreateTime;
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp);
        _result.setCreateTime(_tmpCreateTime);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        final Date _tmpUpdateTime;
        _tmpUpdateTime = DateConverters.fromTimestamp(_tmp_1);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _result.setFaceToken(_tmpFaceToken);
        final Integer _tmpFaceEnable;
        if (_cursor.isNull(_cursorIndexOfFaceEnable)) {
          _tmpFaceEnable = null;
        } else {
          _tmpFaceEnable = _cursor.getInt(_cursorIndexOfFaceEnable);
        }
        _result.setFaceEnable(_tmpFaceEnable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The argument is compared with the icCard column; a null argument matches nothing and the
   * method returns null.
   */
  @Override
  public DevUser selectUserByCardNum(String cardNum) {
    // Exact match on icCard; the wiegandNum column is not searched.
    final String _sql = "select * from tab_DevUser where icCard = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cardNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDeptId = _cursor.getColumnIndexOrThrow("deptId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfIcCard = _cursor.getColumnIndexOrThrow("icCard");
      final int _cursorIndexOfWiegandNum = _cursor.getColumnIndexOrThrow("wiegandNum");
      final int _cursorIndexOfUserPhone = _cursor.getColumnIndexOrThrow("userPhone");
      final int _cursorIndexOfFaceUrl = _cursor.getColumnIndexOrThrow("faceUrl");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfFaceEnable = _cursor.getColumnIndexOrThrow("faceEnable");
      final DevUser _result;
      // Only the first matching card row is returned; later duplicates are ignored.
      if(_cursor.moveToFirst()) {
        _result = new DevUser();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpDeptId;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDeptId = null;
        } else {
          _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
        }
        _result.setDeptId(_tmpDeptId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _result.setUserCode(_tmpUserCode);
        final String _tmpIcCard;
        _tmpIcCard = _cursor.getString(_cursorIndexOfIcCard);
        _result.setIcCard(_tmpIcCard);
        final String _tmpWiegandNum;
        _tmpWiegandNum = _cursor.getString(_cursorIndexOfWiegandNum);
        _result.setWiegandNum(_tmpWiegandNum);
        final String _tmpUserPhone;
        _tmpUserPhone = _cursor.getString(_cursorIndexOfUserPhone);
        _result.setUserPhone(_tmpUserPhone);
        final String _tmpFaceUrl;
        _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
        _result.setFaceUrl(_tmpFaceUrl);
        final Integer _tmpSex;
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        }
        _result.setSex(_tmpSex);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Date _tmpCreateTime;
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp);
        _result.setCreateTime(_tmpCreateTime);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        final Date _tmpUpdateTime;
        _tmpUpdateTime = DateConverters.fromTimestamp(_tmp_1);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _result.setFaceToken(_tmpFaceToken);
        final Integer _tmpFaceEnable;
        if (_cursor.isNull(_cursorIndexOfFaceEnable)) {
          _tmpFaceEnable = null;
        } else {
          _tmpFaceEnable = _cursor.getInt(_cursorIndexOfFaceEnable);
        }
        _result.setFaceEnable(_tmpFaceEnable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the user whose faceToken equals the argument, returning null when none matches or the
   * argument is null.
   */
  @Override
  public DevUser selectUserByFaceToken(String faceToken) {
    // Exact string equality on faceToken, the same column that bind writes at position 14.
    final String _sql = "select * from tab_DevUser where faceToken = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (faceToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, faceToken);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDeptId = _cursor.getColumnIndexOrThrow("deptId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfIcCard = _cursor.getColumnIndexOrThrow("icCard");
      final int _cursorIndexOfWiegandNum = _cursor.getColumnIndexOrThrow("wiegandNum");
      final int _cursorIndexOfUserPhone = _cursor.getColumnIndexOrThrow("userPhone");
      final int _cursorIndexOfFaceUrl = _cursor.getColumnIndexOrThrow("faceUrl");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfFaceEnable = _cursor.getColumnIndexOrThrow("faceEnable");
      final DevUser _result;
      // As with the other single-row lookups, only the first matching row is mapped.
      if(_cursor.moveToFirst()) {
        _result = new DevUser();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpDeptId;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDeptId = null;
        } else {
          _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
        }
        _result.setDeptId(_tmpDeptId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _result.setUserCode(_tmpUserCode);
        final String _tmpIcCard;
        _tmpIcCard = _cursor.getString(_cursorIndexOfIcCard);
        _result.setIcCard(_tmpIcCard);
        final String _tmpWiegandNum;
        _tmpWiegandNum = _cursor.getString(_cursorIndexOfWiegandNum);
        _result.setWiegandNum(_tmpWiegandNum);
        final String _tmpUserPhone;
        _tmpUserPhone = _cursor.getString(_cursorIndexOfUserPhone);
        _result.setUserPhone(_tmpUserPhone);
        final String _tmpFaceUrl;
        _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
        _result.setFaceUrl(_tmpFaceUrl);
        final Integer _tmpSex;
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        }
        _result.setSex(_tmpSex);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Date _tmpCreateTime;
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp);
        _result.setCreateTime(_tmpCreateTime);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        final Date _tmpUpdateTime;
        _tmpUpdateTime = DateConverters.fromTimestamp(_tmp_1);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _result.setFaceToken(_tmpFaceToken);
        final Integer _tmpFaceEnable;
        if (_cursor.isNull(_cursorIndexOfFaceEnable)) {
          _tmpFaceEnable = null;
        } else {
          _tmpFaceEnable = _cursor.getInt(_cursorIndexOfFaceEnable);
        }
        _result.setFaceEnable(_tmpFaceEnable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row as a new list, never null; an empty table gives an empty list.
   */
  @Override
  public List<DevUser> selectUserListAll() {
    // Ascending sort on faceEnable first, then updateTime to break ties; SQLite places NULL before
    // any number in ascending order, so rows (1, t=5), (0, t=9), (0, t=2) come back as (0, t=2),
    // (0, t=9), (1, t=5), with null faceEnable rows ahead of all of them.
    final String _sql = "select * from tab_DevUser order by faceEnable, updateTime";
    // Zero argument slots, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDeptId = _cursor.getColumnIndexOrThrow("deptId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfIcCard = _cursor.getColumnIndexOrThrow("icCard");
      final int _cursorIndexOfWiegandNum = _cursor.getColumnIndexOrThrow("wiegandNum");
      final int _cursorIndexOfUserPhone = _cursor.getColumnIndexOrThrow("userPhone");
      final int _cursorIndexOfFaceUrl = _cursor.getColumnIndexOrThrow("faceUrl");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfFaceEnable = _cursor.getColumnIndexOrThrow("faceEnable");
      // The list is presized to the cursor's row count so adding items does not need to grow it.
      final List<DevUser> _result = new ArrayList<DevUser>(_cursor.getCount());
      // moveToNext from the starting position before the first row visits each row exactly once
      // and stops after the last.
      while(_cursor.moveToNext()) {
        final DevUser _item;
        _item = new DevUser();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpDeptId;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDeptId = null;
        } else {
          _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
        }
        _item.setDeptId(_tmpDeptId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _item.setUserCode(_tmpUserCode);
        final String _tmpIcCard;
        _tmpIcCard = _cursor.getString(_cursorIndexOfIcCard);
        _item.setIcCard(_tmpIcCard);
        final String _tmpWiegandNum;
        _tmpWiegandNum = _cursor.getString(_cursorIndexOfWiegandNum);
        _item.setWiegandNum(_tmpWiegandNum);
        final String _tmpUserPhone;
        _tmpUserPhone = _cursor.getString(_cursorIndexOfUserPhone);
        _item.setUserPhone(_tmpUserPhone);
        final String _tmpFaceUrl;
        _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
        _item.setFaceUrl(_tmpFaceUrl);
        final Integer _tmpSex;
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        }
        _item.setSex(_tmpSex);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Date _tmpCreateTime;
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp);
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        final Date _tmpUpdateTime;
        _tmpUpdateTime = DateConverters.fromTimestamp(_tmp_1);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _item.setFaceToken(_tmpFaceToken);
        final Integer _tmpFaceEnable;
        if (_cursor.isNull(_cursorIndexOfFaceEnable)) {
          _tmpFaceEnable = null;
        } else {
          _tmpFaceEnable = _cursor.getInt(_cursorIndexOfFaceEnable);
        }
        _item.setFaceEnable(_tmpFaceEnable);
        // Each row becomes a separate DevUser, so changing one item in the list does not affect
        // the others or the table.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose userName or userCode matches the pattern, ascending by updateTime.
   */
  @Override
  public List<DevUser> selectUserFilter(String filter) {
    // The filter is used as a LIKE pattern exactly as given, so callers add their own wildcards:
    // "%ann%" matches a userName of "Banner" or a userCode of "ANN7", because SQLite LIKE ignores
    // ASCII case, while a bare "ann" matches only the whole value.
    final String _sql = "select * from tab_DevUser where userName like ? or userCode like ? order by updateTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null filter binds NULL to both slots; LIKE NULL is never true, so the result is an empty
    // list.
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Each placeholder needs its own binding, so the same filter is bound again for the userCode
    // test.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDeptId = _cursor.getColumnIndexOrThrow("deptId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfIcCard = _cursor.getColumnIndexOrThrow("icCard");
      final int _cursorIndexOfWiegandNum = _cursor.getColumnIndexOrThrow("wiegandNum");
      final int _cursorIndexOfUserPhone = _cursor.getColumnIndexOrThrow("userPhone");
      final int _cursorIndexOfFaceUrl = _cursor.getColumnIndexOrThrow("faceUrl");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfFaceEnable = _cursor.getColumnIndexOrThrow("faceEnable");
      // Presized list, filled in cursor order, which follows updateTime ascending.
      final List<DevUser> _result = new ArrayList<DevUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DevUser _item;
        _item = new DevUser();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpDeptId;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDeptId = null;
        } else {
          _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
        }
        _item.setDeptId(_tmpDeptId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _item.setUserCode(_tmpUserCode);
        final String _tmpIcCard;
        _tmpIcCard = _cursor.getString(_cursorIndexOfIcCard);
        _item.setIcCard(_tmpIcCard);
        final String _tmpWiegandNum;
        _tmpWiegandNum = _cursor.getString(_cursorIndexOfWiegandNum);
        _item.setWiegandNum(_tmpWiegandNum);
        final String _tmpUserPhone;
        _tmpUserPhone = _cursor.getString(_cursorIndexOfUserPhone);
        _item.setUserPhone(_tmpUserPhone);
        final String _tmpFaceUrl;
        _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
        _item.setFaceUrl(_tmpFaceUrl);
        final Integer _tmpSex;
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        }
        _item.setSex(_tmpSex);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Date _tmpCreateTime;
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp);
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        final Date _tmpUpdateTime;
        _tmpUpdateTime = DateConverters.fromTimestamp(_tmp_1);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _item.setFaceToken(_tmpFaceToken);
        final Integer _tmpFaceEnable;
        if (_cursor.isNull(_cursorIndexOfFaceEnable)) {
          _tmpFaceEnable = null;
        } else {
          _tmpFaceEnable = _cursor.getInt(_cursorIndexOfFaceEnable);
        }
        _item.setFaceEnable(_tmpFaceEnable);
        // Items are appended in cursor order, so the list keeps the SQL ordering.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like selectUserFilter but also searches userPhone and returns the most recently updated rows
   * first.
   */
  @Override
  public List<DevUser> selectUserList(String filter) {
    // Three LIKE tests joined by OR, so a row matching any one column is included once, not once
    // per matching column.
    final String _sql = "select * from tab_DevUser where userName like ? or userCode like ? or userPhone like ? order by updateTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Third slot for userPhone; all three slots get the same filter, and a null filter gives an
    // empty list.
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDeptId = _cursor.getColumnIndexOrThrow("deptId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfIcCard = _cursor.getColumnIndexOrThrow("icCard");
      final int _cursorIndexOfWiegandNum = _cursor.getColumnIndexOrThrow("wiegandNum");
      final int _cursorIndexOfUserPhone = _cursor.getColumnIndexOrThrow("userPhone");
      final int _cursorIndexOfFaceUrl = _cursor.getColumnIndexOrThrow("faceUrl");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfFaceEnable = _cursor.getColumnIndexOrThrow("faceEnable");
      // Presized to the matched row count; an empty match gives an empty list.
      final List<DevUser> _result = new ArrayList<DevUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DevUser _item;
        _item = new DevUser();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpDeptId;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDeptId = null;
        } else {
          _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
        }
        _item.setDeptId(_tmpDeptId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _item.setUserCode(_tmpUserCode);
        final String _tmpIcCard;
        _tmpIcCard = _cursor.getString(_cursorIndexOfIcCard);
        _item.setIcCard(_tmpIcCard);
        final String _tmpWiegandNum;
        _tmpWiegandNum = _cursor.getString(_cursorIndexOfWiegandNum);
        _item.setWiegandNum(_tmpWiegandNum);
        final String _tmpUserPhone;
        _tmpUserPhone = _cursor.getString(_cursorIndexOfUserPhone);
        _item.setUserPhone(_tmpUserPhone);
        final String _tmpFaceUrl;
        _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
        _item.setFaceUrl(_tmpFaceUrl);
        final Integer _tmpSex;
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        }
        _item.setSex(_tmpSex);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Date _tmpCreateTime;
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp);
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        final Date _tmpUpdateTime;
        _tmpUpdateTime = DateConverters.fromTimestamp(_tmp_1);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _item.setFaceToken(_tmpFaceToken);
        final Integer _tmpFaceEnable;
        if (_cursor.isNull(_cursorIndexOfFaceEnable)) {
          _tmpFaceEnable = null;
        } else {
          _tmpFaceEnable = _cursor.getInt(_cursorIndexOfFaceEnable);
        }
        _item.setFaceEnable(_tmpFaceEnable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows matching the same WHERE clause as selectUserFilter and the paged overload, so for
   * one filter it equals the size of the unpaged result and gives the total needed to size pages.
   */
  @Override
  public int selectUserFilterCount(String filter) {
    // The condition text must stay identical to the list queries, or the count and the pages will
    // disagree.
    final String _sql = "select count(*) from tab_DevUser where userName like ? or userCode like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null filter matches no row, so the count is 0.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) yields one row even when nothing matches, so getInt(0) normally supplies the
      // answer, including 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback for a cursor with no row, keeping the method from ever reading past an empty
        // result.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one slice of the rows matching userName or userCode, newest updateTime first.
   */
  @Override
  public List<DevUser> selectUserFilter(String filter, int pageIndex, int pageSize) {
    // In SQLite, LIMIT a, b means skip a rows and then return at most b, so the first bound value
    // is an offset and the second a row count.
    final String _sql = "select * from tab_DevUser where userName like ? or userCode like ? order by updateTime desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // pageIndex fills the offset slot directly, so it is a row offset, not a page number: to get
    // the third page of 10 rows pass pageIndex 20 and pageSize 10, which returns matching rows 21
    // to 30.
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageIndex);
    _argIndex = 4;
    // pageSize is the row cap; SQLite treats a negative limit as no upper bound, so a negative
    // pageSize returns every remaining row.
    _statement.bindLong(_argIndex, pageSize);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDeptId = _cursor.getColumnIndexOrThrow("deptId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfUserCode = _cursor.getColumnIndexOrThrow("userCode");
      final int _cursorIndexOfIcCard = _cursor.getColumnIndexOrThrow("icCard");
      final int _cursorIndexOfWiegandNum = _cursor.getColumnIndexOrThrow("wiegandNum");
      final int _cursorIndexOfUserPhone = _cursor.getColumnIndexOrThrow("userPhone");
      final int _cursorIndexOfFaceUrl = _cursor.getColumnIndexOrThrow("faceUrl");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final int _cursorIndexOfFaceEnable = _cursor.getColumnIndexOrThrow("faceEnable");
      // The list is presized to the rows in this page, at most pageSize when pageSize is
      // non-negative.
      final List<DevUser> _result = new ArrayList<DevUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DevUser _item;
        _item = new DevUser();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpDeptId;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDeptId = null;
        } else {
          _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
        }
        _item.setDeptId(_tmpDeptId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpUserCode;
        _tmpUserCode = _cursor.getString(_cursorIndexOfUserCode);
        _item.setUserCode(_tmpUserCode);
        final String _tmpIcCard;
        _tmpIcCard = _cursor.getString(_cursorIndexOfIcCard);
        _item.setIcCard(_tmpIcCard);
        final String _tmpWiegandNum;
        _tmpWiegandNum = _cursor.getString(_cursorIndexOfWiegandNum);
        _item.setWiegandNum(_tmpWiegandNum);
        final String _tmpUserPhone;
        _tmpUserPhone = _cursor.getString(_cursorIndexOfUserPhone);
        _item.setUserPhone(_tmpUserPhone);
        final String _tmpFaceUrl;
        _tmpFaceUrl = _cursor.getString(_cursorIndexOfFaceUrl);
        _item.setFaceUrl(_tmpFaceUrl);
        final Integer _tmpSex;
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _cursor.getInt(_cursorIndexOfSex);
        }
        _item.setSex(_tmpSex);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Date _tmpCreateTime;
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp);
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        final Date _tmpUpdateTime;
        _tmpUpdateTime = DateConverters.fromTimestamp(_tmp_1);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _item.setFaceToken(_tmpFaceToken);
        final Integer _tmpFaceEnable;
        if (_cursor.isNull(_cursorIndexOfFaceEnable)) {
          _tmpFaceEnable = null;
        } else {
          _tmpFaceEnable = _cursor.getInt(_cursorIndexOfFaceEnable);
        }
        _item.setFaceEnable(_tmpFaceEnable);
        // Rows are appended in the SQL order, newest updateTime first, so the list keeps the
        // page's ordering.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
