/*
 * Implements LicensePlateDao on a RoomDatabase. Inserts, deletes by id and updates by id go
 * through three prepared adapters, and clearing uses one shared statement. The reads run SQL
 * directly and map rows with __readList. createTime is stored as a Long through DateConverters.
 * Each pooled statement and cursor is released in a finally block, so failures do not leak them.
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
import com.evrerio.face.devices.room.entity.LicensePlate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for tab_LicensePlate. Every write runs in its own transaction, so a failing item rolls
 * back the whole batch.
 */
@SuppressWarnings("unchecked")
public class LicensePlateDao_Impl implements LicensePlateDao {
  /**
   * Every statement runs against this database, and its transactions wrap every write method.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLicensePlate;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLicensePlate;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLicensePlate;

  /**
   * acquire() hands out the cached compiled statement when it is free, and release() returns it,
   * so both calls must pair.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAllData;

  public LicensePlateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A plate whose name is already stored violates the unique name index and aborts the insert.
    this.__insertionAdapterOfLicensePlate = new EntityInsertionAdapter<LicensePlate>(__db) {
      @Override
      public String createQuery() {
        // The column order id, name, createTime matches bind indexes 1 to 3 below.
        return "INSERT OR ABORT INTO `tab_LicensePlate`(`id`,`name`,`createTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LicensePlate value) {
        // A null id binds NULL, so SQLite assigns the next row id.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final Long _tmp;
        // A null createTime, or any Date the converter maps to null, is stored as NULL.
        _tmp = DateConverters.dateToTimestamp(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfLicensePlate = new EntityDeletionOrUpdateAdapter<LicensePlate>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tab_LicensePlate` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LicensePlate value) {
        // An item with a null id matches no row and deletes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfLicensePlate = new EntityDeletionOrUpdateAdapter<LicensePlate>(__db) {
      @Override
      public String createQuery() {
        // Both the SET id and the WHERE id come from the same id, so the key never changes. An
        // item whose id matches no row, including a null id, updates nothing.
        return "UPDATE OR ABORT `tab_LicensePlate` SET `id` = ?,`name` = ?,`createTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LicensePlate value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final Long _tmp;
        _tmp = DateConverters.dateToTimestamp(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // Index 4 is the WHERE clause's id.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfClearAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tab_LicensePlate";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertObj(LicensePlate... pDataItems) {
    __db.beginTransaction();
    try {
      // Returns one row id for each item, in the order given.
      List<Long> _result = __insertionAdapterOfLicensePlate.insertAndReturnIdsList(pDataItems);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertObj(List<LicensePlate> pDataItems) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLicensePlate.insertAndReturnIdsList(pDataItems);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObj(LicensePlate... obj) {
    __db.beginTransaction();
    try {
      // The total is the sum of rows removed, e.g. deleting ids 3 and 99 when only 3 exists
      // returns 1.
      int _total = __deletionAdapterOfLicensePlate.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObj(List<LicensePlate> obj) {
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfLicensePlate.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObj(LicensePlate... obj) {
    __db.beginTransaction();
    try {
      // As with delete, items that match no row add 0 to the count.
      int _total = __updateAdapterOfLicensePlate.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObj(List<LicensePlate> obj) {
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfLicensePlate.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearAllData() {
    // The statement is taken before the transaction and released after it ends, in finally, so it
    // goes back even when execution throws. The result is the number of rows deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllData.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllData.release(_stmt);
    }
  }

  @Override
  public List<LicensePlate> selectAll() {
    final String _sql = "select * from tab_LicensePlate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The cursor and the pooled query are both released in finally, even when mapping throws.
      return __readList(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer selectLicensePlateExist(String licensePlate) {
    // Exact, case-sensitive match on name. Returns 1 when the plate exists and null, not 0, when
    // it does not.
    final String _sql = "select 1 from tab_LicensePlate where name = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (licensePlate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, licensePlate);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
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
  public List<LicensePlate> selectLicensePlateLike(String licensePlate) {
    // The argument is the whole LIKE pattern; callers add the % wildcards.
    final String _sql = "select * from tab_LicensePlate where name like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (licensePlate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, licensePlate);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      return __readList(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<LicensePlate> __readList(Cursor _cursor) {
    // Throws IllegalArgumentException if the result lacks any of these columns, so both select *
    // queries rely on the table having id, name and createTime.
    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
    final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
    // The cursor's row count sizes the list up front.
    final List<LicensePlate> _result = new ArrayList<LicensePlate>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final LicensePlate _item;
      _item = new LicensePlate();
      final Long _tmpId;
      // A NULL id stays null, where getLong would give 0.
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _item.setId(_tmpId);
      final String _tmpName;
      // getString returns null for a NULL name, so no check is needed.
      _tmpName = _cursor.getString(_cursorIndexOfName);
      _item.setName(_tmpName);
      final Date _tmpCreateTime;
      final Long _tmp;
      if (_cursor.isNull(_cursorIndexOfCreateTime)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
      }
      // A NULL timestamp is passed to the converter as null.
      _tmpCreateTime = DateConverters.fromTimestamp(_tmp);
      _item.setCreateTime(_tmpCreateTime);
      _result.add(_item);
    }
    return _result;
  }
}
