/*
 * Maps ProgramMaterial objects to rows of tab_ProgramMaterial and back through Room on SQLite. The
 * constructor builds four statement helpers over one shared database: an insert and an update that
 * both fill placeholders 1-8 through __bindColumns, a delete keyed by id, and a reusable
 * delete-by-id statement. The write methods wrap each helper in begin, set-successful, end. The
 * one query rebuilds a ProgramMaterial from the first cursor row, turning stored longs back into
 * Dates through DateConverters.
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
import com.evrerio.face.devices.room.entity.ProgramMaterial;

import java.util.Date;
import java.util.List;

/**
 * Room DAO for tab_ProgramMaterial. Every write runs in its own transaction, so a failing item
 * rolls back the whole batch. materialList is not a column and is neither written nor read here.
 */
@SuppressWarnings("unchecked")
public class ProgramMaterialDao_Impl implements ProgramMaterialDao {
  /**
   * Shared by every helper and method here; each transaction begins and ends on this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfProgramMaterial;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProgramMaterial;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProgramMaterial;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ProgramMaterialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT: an insert that breaks a table constraint, such as an id already stored,
    // throws instead of replacing the row, and the surrounding transaction then undoes the earlier
    // items of the batch.
    this.__insertionAdapterOfProgramMaterial = new EntityInsertionAdapter<ProgramMaterial>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tab_ProgramMaterial`(`id`,`deptId`,`title`,`startTime`,`endTime`,`createTime`,`updateTime`,`remark`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramMaterial value) {
        __bindColumns(stmt, value);
      }
    };
    // Only id is bound, so the other fields of the passed object play no part in which row is
    // removed.
    this.__deletionAdapterOfProgramMaterial = new EntityDeletionOrUpdateAdapter<ProgramMaterial>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tab_ProgramMaterial` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramMaterial value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Every column is written from the object, so a null field overwrites the stored value with
    // NULL instead of keeping it; pass a fully loaded row.
    this.__updateAdapterOfProgramMaterial = new EntityDeletionOrUpdateAdapter<ProgramMaterial>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tab_ProgramMaterial` SET `id` = ?,`deptId` = ?,`title` = ?,`startTime` = ?,`endTime` = ?,`createTime` = ?,`updateTime` = ?,`remark` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramMaterial value) {
        __bindColumns(stmt, value);
        // Placeholder 9 is the WHERE key, the same id that placeholder 1 writes back.
        stmt.bindLong(9, value.getId());
      }
    };
    // Compiled once and reused by each deleteById call; every acquire must be paired with a
    // release so the statement is free for the next call.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tab_ProgramMaterial where id = ?";
        return _query;
      }
    };
  }

  /**
   * Binds the eight columns to placeholders 1-8, in table order. id is a primitive (NOT NULL) and
   * is always bound as a number.
   */
  private static void __bindColumns(SupportSQLiteStatement stmt, ProgramMaterial value) {
    stmt.bindLong(1, value.getId());
    // deptId is a boxed Long; the null check binds NULL instead of unboxing a null.
    if (value.getDeptId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, value.getDeptId());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTitle());
    }
    // A null from DateConverters binds NULL, so an unset date is stored as no value rather than as
    // a number.
    final Long _tmp;
    _tmp = DateConverters.dateToTimestamp(value.getStartTime());
    if (_tmp == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, _tmp);
    }
    final Long _tmp_1;
    _tmp_1 = DateConverters.dateToTimestamp(value.getEndTime());
    if (_tmp_1 == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, _tmp_1);
    }
    final Long _tmp_2;
    _tmp_2 = DateConverters.dateToTimestamp(value.getCreateTime());
    if (_tmp_2 == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindLong(6, _tmp_2);
    }
    final Long _tmp_3;
    _tmp_3 = DateConverters.dateToTimestamp(value.getUpdateTime());
    if (_tmp_3 == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, _tmp_3);
    }
    // remark and title are Strings, so null binds NULL and any other value is stored as text.
    if (value.getRemark() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getRemark());
    }
  }

  @Override
  public List<Long> insertObj(ProgramMaterial... entities) {
    // An empty array runs an empty transaction and returns an empty list.
    __db.beginTransaction();
    try {
      // The returned row ids are in the same order as the items passed.
      List<Long> _result = __insertionAdapterOfProgramMaterial.insertAndReturnIdsList(entities);
      // Must follow the last statement: endTransaction commits only if this was reached, so an
      // exception before it rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertObj(List<ProgramMaterial> entities) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfProgramMaterial.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObj(ProgramMaterial... entities) {
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows each item removed; deleting three objects of which one is
      // no longer stored returns 2.
      int _total = __deletionAdapterOfProgramMaterial.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObj(List<ProgramMaterial> entities) {
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfProgramMaterial.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObj(ProgramMaterial... entities) {
    __db.beginTransaction();
    try {
      // The total counts changed rows; an object whose id is not stored adds 0 and raises no
      // error.
      int _total = __updateAdapterOfProgramMaterial.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObj(List<ProgramMaterial> entities) {
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfProgramMaterial.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(long id) {
    // Acquired before the try, so the finally releases only a statement that was actually
    // obtained.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Gives 1 when the id was stored and 0 otherwise, since id is the key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction ends before the statement is released, so the statement is not returned
      // while still part of an open transaction.
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public ProgramMaterial selectProgrammaterial(long time) {
    // The most recently updated programme that has already started. Rows with a NULL startTime
    // never match; endTime is left to the caller.
    final String _sql = "select * from tab_ProgramMaterial where startTime <= ? order by updateTime desc limit 1";
    // Taken from Room's shared query pool with one argument slot; it goes back in the finally
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // time is compared as a raw long against startTime as it was stored, so it must be in the same
    // unit as the stored timestamps.
    _statement.bindLong(_argIndex, time);
    // Example: rows A (startTime 100, updateTime 300), B (200, 500) and C (900, 800) with time
    // 600; A and B have started, B has the newer updateTime, so B is returned.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so the mapping doesn't depend on the column order of select *;
      // a missing column throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDeptId = _cursor.getColumnIndexOrThrow("deptId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final ProgramMaterial _result;
      // No programme started yet gives null.
      if(_cursor.moveToFirst()) {
        _result = new ProgramMaterial();
        // id is read without a null check because it maps to a primitive.
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpDeptId;
        // Cursor.getLong gives 0 for NULL, so each nullable column is checked first to keep null
        // apart from 0.
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDeptId = null;
        } else {
          _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
        }
        _result.setDeptId(_tmpDeptId);
        final String _tmpTitle;
        // getString already returns null for a NULL column, so no check is needed.
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final Date _tmpStartTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartTime);
        }
        // The converted Date, or null when the column held NULL, is what the returned object
        // carries.
        _tmpStartTime = DateConverters.fromTimestamp(_tmp);
        _result.setStartTime(_tmpStartTime);
        final Date _tmpEndTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
        }
        _tmpEndTime = DateConverters.fromTimestamp(_tmp_1);
        _result.setEndTime(_tmpEndTime);
        final Date _tmpCreateTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp_2);
        _result.setCreateTime(_tmpCreateTime);
        final Date _tmpUpdateTime;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = DateConverters.fromTimestamp(_tmp_3);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, so a pooled query is never
      // still read from.
      _cursor.close();
      _statement.release();
    }
  }
}
