/*
 * Reads and writes CarManager rows (id, name, sort) in table tab_CarManager through Room. The
 * constructor binds three entity adapters (insert, delete, update) and one shared statement to the
 * same database. Each write method wraps its adapter call in a transaction that commits only if
 * the call returns. Each read binds its arguments into a pooled RoomSQLiteQuery, maps every cursor
 * row to a new CarManager, and always closes the cursor and releases the query in a finally block.
 */
package com.evrerio.face.devices.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evrerio.face.devices.room.entity.CarManager;

import java.util.ArrayList;
import java.util.List;

public class CarManagerDao_Impl implements CarManagerDao {
  /**
   * Single database used by every adapter, statement and query here, so the transactions begun on
   * it cover the adapters' statements as well.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCarManager;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCarManager;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCarManager;

  private final SharedSQLiteStatement __preparedStmtOfClearAllData;

  public CarManagerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCarManager = new EntityInsertionAdapter<CarManager>(__db) {
      @Override
      public String createQuery() {
        // The column order in this statement fixes the bind indexes used below: 1 is id, 2 is
        // name, 3 is sort.
        return "INSERT OR ABORT INTO `tab_CarManager`(`id`,`name`,`sort`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarManager value) {
        // A null id is bound as SQL NULL rather than unboxed, which would throw a
        // NullPointerException.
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
        // sort has no null branch and is always bound as a number.
        stmt.bindLong(3, value.getSort());
      }
    };
    this.__deletionAdapterOfCarManager = new EntityDeletionOrUpdateAdapter<CarManager>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone; name and sort of the passed object play no part in the
        // delete.
        return "DELETE FROM `tab_CarManager` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarManager value) {
        // With a null id the clause becomes `id = NULL`, which matches no row in SQL, so deleting
        // an unsaved object counts 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfCarManager = new EntityDeletionOrUpdateAdapter<CarManager>(__db) {
      @Override
      public String createQuery() {
        // id is bound twice, at index 1 as the new value and at index 4 to pick the row, both from
        // the same getId, so an update never moves a row to another key; a null id updates
        // nothing.
        return "UPDATE OR ABORT `tab_CarManager` SET `id` = ?,`name` = ?,`sort` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarManager value) {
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
        stmt.bindLong(3, value.getSort());
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    // Compiled once and reused through acquire and release in clearAllData.
    this.__preparedStmtOfClearAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tab_CarManager";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertObj(CarManager... pDataItems) {
    // The transaction makes a batch all-or-nothing: if any insert aborts on a conflict,
    // setTransactionSuccessful is skipped and endTransaction rolls back the earlier inserts of the
    // same call.
    __db.beginTransaction();
    try {
      // Returns one row id per item, in the order the items were given.
      List<Long> _result = __insertionAdapterOfCarManager.insertAndReturnIdsList(pDataItems);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertObj(List<CarManager> pDataItems) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCarManager.insertAndReturnIdsList(pDataItems);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObj(CarManager... obj) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per item and sums the affected rows; for three items
      // where one id is absent from the table, the result is 2.
      int _total = __deletionAdapterOfCarManager.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObj(List<CarManager> obj) {
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfCarManager.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObj(CarManager... obj) {
    __db.beginTransaction();
    try {
      // Same per-item summing as in deleteObj, counting rows actually updated.
      int _total = __updateAdapterOfCarManager.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObj(List<CarManager> obj) {
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfCarManager.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearAllData() {
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllData.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed; on an empty table this is 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllData.release(_stmt);
    }
  }

  @Override
  public List<CarManager> selectAll() {
    // Rows come back in ascending sort; rows with equal sort have no fixed order among themselves.
    final String _sql = "select * from tab_CarManager order by sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      // The list is pre-sized to the cursor's row count.
      final List<CarManager> _result = new ArrayList<CarManager>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CarManager _item;
        _item = new CarManager();
        final Long _tmpId;
        // The null check keeps a NULL id as a null Long instead of the 0 that getLong would give.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        // getString already yields null for a NULL name, so no separate check is needed.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is not leaked and the query returns to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CarManager> selectCarManagerLike(String licensePlate) {
    // The argument is used as the LIKE pattern unchanged: no wildcards are added, so without % or
    // _ it acts as equality, ASCII case-insensitive under SQLite, e.g. "ab" matches "AB"; a null
    // argument matches no row.
    final String _sql = "select * from tab_CarManager where name like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (licensePlate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, licensePlate);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final List<CarManager> _result = new ArrayList<CarManager>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CarManager _item;
        _item = new CarManager();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer selectLicensePlateExist(String licensePlate) {
    // select 1 with limit 1 stops at the first matching row instead of reading the whole table.
    final String _sql = "select 1 from tab_CarManager where name = ? limit 1";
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
      // The result is 1 when a matching row exists and null when none does, never 0; a null
      // licensePlate gives `name = NULL` and so always null.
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
}
