/*
 * Maps ScanQRCode objects to rows of tab_ScanQRCode and back through Room on SQLite. The
 * constructor builds three adapters over one shared database: an insert and an update that fill
 * placeholders 1-9 through __bindColumns, and a delete keyed by id. The write methods wrap each
 * adapter in begin, set-successful, end. selectQRCodeByUid reads at most one row for a uid and
 * rebuilds the object field by field, turning stored longs back into Dates through DateConverters.
 */
package com.evrerio.face.devices.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.evrerio.face.devices.room.DateConverters;
import com.evrerio.face.devices.room.entity.ScanQRCode;

import java.util.Date;
import java.util.List;

/**
 * Room DAO for tab_ScanQRCode. Every write runs in its own transaction, so a failing item rolls
 * back the whole batch. uid is unique: inserting a code that is already stored aborts.
 */
@SuppressWarnings("unchecked")
public class ScanQRCodeDao_Impl implements ScanQRCodeDao {
  /**
   * Shared by all three adapters and by the query; every transaction begins and ends here.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfScanQRCode;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfScanQRCode;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfScanQRCode;

  public ScanQRCodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Example: inserting codes with uid 5 (new) and uid 7 (already stored) throws on uid 7, and
    // the rollback also drops uid 5, so nothing is kept.
    this.__insertionAdapterOfScanQRCode = new EntityInsertionAdapter<ScanQRCode>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tab_ScanQRCode`(`id`,`uid`,`type`,`passCount`,`scanCount`,`startTime`,`endTime`,`createTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanQRCode value) {
        __bindColumns(stmt, value);
      }
    };
    // Only id is bound, so an object loaded by selectQRCodeByUid can be passed straight back to
    // delete its row.
    this.__deletionAdapterOfScanQRCode = new EntityDeletionOrUpdateAdapter<ScanQRCode>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tab_ScanQRCode` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanQRCode value) {
        // With a null id the clause becomes id = NULL, which matches no row, so such an item
        // deletes nothing and counts 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // All nine columns are written from the object, so pass a fully loaded row, such as one from
    // selectQRCodeByUid; a fresh object would reset the counts and turn its unset dates to NULL.
    this.__updateAdapterOfScanQRCode = new EntityDeletionOrUpdateAdapter<ScanQRCode>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tab_ScanQRCode` SET `id` = ?,`uid` = ?,`type` = ?,`passCount` = ?,`scanCount` = ?,`startTime` = ?,`endTime` = ?,`createTime` = ?,`updateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanQRCode value) {
        __bindColumns(stmt, value);
        // Placeholder 10 is the WHERE key; an item with a null id updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
  }

  /**
   * Binds the nine columns to placeholders 1-9, in table order. A null id binds NULL, so SQLite
   * assigns the next id on insert.
   */
  private static void __bindColumns(SupportSQLiteStatement stmt, ScanQRCode value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    // uid, type, passCount and scanCount are primitives (NOT NULL columns).
    stmt.bindLong(2, value.getUid());
    stmt.bindLong(3, value.getType());
    stmt.bindLong(4, value.getPassCount());
    stmt.bindLong(5, value.getScanCount());
    // A null from DateConverters binds NULL, so an unset date is stored as no value rather than as
    // a number.
    final Long _tmp;
    _tmp = DateConverters.dateToTimestamp(value.getStartTime());
    if (_tmp == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindLong(6, _tmp);
    }
    final Long _tmp_1;
    _tmp_1 = DateConverters.dateToTimestamp(value.getEndTime());
    if (_tmp_1 == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, _tmp_1);
    }
    final Long _tmp_2;
    _tmp_2 = DateConverters.dateToTimestamp(value.getCreateTime());
    if (_tmp_2 == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindLong(8, _tmp_2);
    }
    final Long _tmp_3;
    _tmp_3 = DateConverters.dateToTimestamp(value.getUpdateTime());
    if (_tmp_3 == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindLong(9, _tmp_3);
    }
  }

  @Override
  public List<Long> insertObj(ScanQRCode... entities) {
    // An empty array runs an empty transaction and returns an empty list.
    __db.beginTransaction();
    try {
      // The returned row ids follow the order of the items passed; for an item with a null id this
      // is the id SQLite assigned.
      List<Long> _result = __insertionAdapterOfScanQRCode.insertAndReturnIdsList(entities);
      // Must follow the last insert: endTransaction commits only if this was reached, so an
      // exception before it rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertObj(List<ScanQRCode> entities) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfScanQRCode.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObj(ScanQRCode... entities) {
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows each item removed; three objects of which one has a null
      // id return at most 2.
      int _total = __deletionAdapterOfScanQRCode.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObj(List<ScanQRCode> entities) {
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfScanQRCode.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObj(ScanQRCode... entities) {
    __db.beginTransaction();
    try {
      // The total counts changed rows; an item whose id is null or not stored adds 0 and raises no
      // error.
      int _total = __updateAdapterOfScanQRCode.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObj(List<ScanQRCode> entities) {
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfScanQRCode.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ScanQRCode selectQRCodeByUid(long uid) {
    // uid is unique, so at most one row can match; the limit only stops the scan early.
    final String _sql = "select * from tab_ScanQRCode where uid = ? limit 1";
    // Taken from Room's shared query pool with one argument slot; it goes back in the finally
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so the mapping doesn't depend on column order; a missing column
      // throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPassCount = _cursor.getColumnIndexOrThrow("passCount");
      final int _cursorIndexOfScanCount = _cursor.getColumnIndexOrThrow("scanCount");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final ScanQRCode _result;
      // A code never scanned before gives null.
      if(_cursor.moveToFirst()) {
        _result = new ScanQRCode();
        // Cursor.getLong gives 0 for NULL, so the boxed id is checked first to keep null apart
        // from 0.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        // These four are read without null checks, matching the primitive values __bindColumns
        // always binds.
        _result.setUid(_cursor.getLong(_cursorIndexOfUid));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setPassCount(_cursor.getInt(_cursorIndexOfPassCount));
        _result.setScanCount(_cursor.getInt(_cursorIndexOfScanCount));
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
