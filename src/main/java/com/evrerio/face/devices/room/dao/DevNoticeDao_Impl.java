/*
 * Maps DevNotice objects to rows of tab_DevNotice through Room. The constructor builds three
 * entity adapters and three reusable delete statements, all tied to one RoomDatabase. The adapters
 * insert, delete by id, and fully update by id. The public methods run each write inside a
 * transaction and return new row ids or counts of affected rows. Date fields pass through
 * DateConverters in both directions, so the time columns hold whatever Long those converters
 * produce. selectDevNotice reads at most one row back into a new DevNotice.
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
import com.evrerio.face.devices.room.entity.DevNotice;

import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public class DevNoticeDao_Impl implements DevNoticeDao {
  /**
   * Database that every adapter and statement below was created against; every transaction here
   * begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insertObj overloads.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDevNotice;

  /**
   * Deletes by id only; the entity's other fields are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDevNotice;

  /**
   * Rewrites every column of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDevNotice;

  /**
   * Each shared statement hands out one compiled statement through acquire(), reused across calls
   * while free. It must be given back with release() after the transaction ends.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DevNoticeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevNotice = new EntityInsertionAdapter<DevNotice>(__db) {
      @Override
      public String createQuery() {
        // Under OR ABORT, a constraint violation makes the statement throw. insertObj then never
        // reaches setTransactionSuccessful, so the whole batch of that call rolls back.
        return "INSERT OR ABORT INTO `tab_DevNotice`(`id`,`noticeTitle`,`noticeContent`,`startTime`,`endTime`,`layoutGravity`,`backgroundColor`,`textColor`,`textSize`,`playSpeed`,`createTime`,`updateTime`,`remark`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DevNotice value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getNoticeTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNoticeTitle());
        }
        if (value.getNoticeContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNoticeContent());
        }
        final Long _tmp;
        // Dates are stored as the Long returned by DateConverters, and a null result is written as
        // NULL rather than a number.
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
        // layoutGravity, textSize and playSpeed are bound without a null check.
        stmt.bindLong(6, value.getLayoutGravity());
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBackgroundColor());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTextColor());
        }
        stmt.bindLong(9, value.getTextSize());
        stmt.bindLong(10, value.getPlaySpeed());
        final Long _tmp_2;
        _tmp_2 = DateConverters.dateToTimestamp(value.getCreateTime());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverters.dateToTimestamp(value.getUpdateTime());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        if (value.getRemark() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRemark());
        }
      }
    };
    this.__deletionAdapterOfDevNotice = new EntityDeletionOrUpdateAdapter<DevNotice>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound. A null id turns the test into id = NULL, which SQL never treats as
        // true, so that entity deletes nothing.
        return "DELETE FROM `tab_DevNotice` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DevNotice value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDevNotice = new EntityDeletionOrUpdateAdapter<DevNotice>(__db) {
      @Override
      public String createQuery() {
        // id appears twice. Placeholder 1 sets it and placeholder 14 selects the row, both from
        // the same getId(), so the update never moves a row to another key.
        return "UPDATE OR ABORT `tab_DevNotice` SET `id` = ?,`noticeTitle` = ?,`noticeContent` = ?,`startTime` = ?,`endTime` = ?,`layoutGravity` = ?,`backgroundColor` = ?,`textColor` = ?,`textSize` = ?,`playSpeed` = ?,`createTime` = ?,`updateTime` = ?,`remark` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DevNotice value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getNoticeTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNoticeTitle());
        }
        if (value.getNoticeContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNoticeContent());
        }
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
        stmt.bindLong(6, value.getLayoutGravity());
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBackgroundColor());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTextColor());
        }
        stmt.bindLong(9, value.getTextSize());
        stmt.bindLong(10, value.getPlaySpeed());
        final Long _tmp_2;
        _tmp_2 = DateConverters.dateToTimestamp(value.getCreateTime());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverters.dateToTimestamp(value.getUpdateTime());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        if (value.getRemark() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRemark());
        }
        // Placeholder 14 feeds the WHERE clause and must stay in step with the id bound first.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tab_DevNotice where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpiredData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows created at or before the argument. Rows with NULL createTime compare as
        // unknown and stay.
        final String _query = "delete from tab_DevNotice where createTime <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tab_DevNotice";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertObj(DevNotice... entitys) {
    __db.beginTransaction();
    try {
      // insertAndReturnIdsList runs the statement once per entity and collects the new row ids in
      // argument order, so three entities give three ids. An exception before
      // setTransactionSuccessful makes endTransaction roll back every insert of this call.
      List<Long> _result = __insertionAdapterOfDevNotice.insertAndReturnIdsList(entitys);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even on failure, and commits only if setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertObj(List<DevNotice> entitys) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDevNotice.insertAndReturnIdsList(entitys);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObj(DevNotice... entitys) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple sums the rows changed per entity. Two entities with existing ids give 2,
      // and one with an unknown or null id adds 0.
      _total +=__deletionAdapterOfDevNotice.handleMultiple(entitys);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObj(List<DevNotice> entitys) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__deletionAdapterOfDevNotice.handleMultiple(entitys);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObj(DevNotice... entitys) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // Counts updated rows the same way. An entity whose id matches no row adds 0 and raises no
      // error.
      _total +=__updateAdapterOfDevNotice.handleMultiple(entitys);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObj(List<DevNotice> entitys) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfDevNotice.handleMultiple(entitys);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(Long id) {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // no other caller gets it while it is bound.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds NULL, which matches no row, so the call returns 0.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, id);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int deleteExpiredData(long timestamp) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredData.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // timestamp is compared directly with the stored createTime, so it must be in the units
      // DateConverters writes. With timestamp 1000, rows with createTime 999 and 1000 are removed
      // and 1001 stays.
      _stmt.bindLong(_argIndex, timestamp);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpiredData.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // No arguments to bind; returns the number of rows removed, which is 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public DevNotice selectDevNotice(long time) {
    // Picks, among notices whose startTime is at or before time, the one updated most recently;
    // only startTime is filtered. Rows with NULL startTime never match, and SQLite puts NULL
    // updateTime last under desc.
    final String _sql = "select * from tab_DevNotice where startTime <= ? order by updateTime desc limit 1 ";
    // Pooled query with one bind argument, released in the finally block together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is absent from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNoticeTitle = _cursor.getColumnIndexOrThrow("noticeTitle");
      final int _cursorIndexOfNoticeContent = _cursor.getColumnIndexOrThrow("noticeContent");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfLayoutGravity = _cursor.getColumnIndexOrThrow("layoutGravity");
      final int _cursorIndexOfBackgroundColor = _cursor.getColumnIndexOrThrow("backgroundColor");
      final int _cursorIndexOfTextColor = _cursor.getColumnIndexOrThrow("textColor");
      final int _cursorIndexOfTextSize = _cursor.getColumnIndexOrThrow("textSize");
      final int _cursorIndexOfPlaySpeed = _cursor.getColumnIndexOrThrow("playSpeed");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final DevNotice _result;
      // Only the first row is read; with no matching row the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new DevNotice();
        final Long _tmpId;
        // Long and Date fields check isNull first, so a NULL column yields null instead of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpNoticeTitle;
        _tmpNoticeTitle = _cursor.getString(_cursorIndexOfNoticeTitle);
        _result.setNoticeTitle(_tmpNoticeTitle);
        final String _tmpNoticeContent;
        _tmpNoticeContent = _cursor.getString(_cursorIndexOfNoticeContent);
        _result.setNoticeContent(_tmpNoticeContent);
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final Date _tmp;
        _tmp = DateConverters.fromTimestamp(_tmpStartTime);
        _result.setStartTime(_tmp);
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        final Date _tmp_1;
        _tmp_1 = DateConverters.fromTimestamp(_tmpEndTime);
        _result.setEndTime(_tmp_1);
        final int _tmpLayoutGravity;
        // getInt returns 0 for a NULL column, so the int fields cannot tell a stored NULL from 0.
        _tmpLayoutGravity = _cursor.getInt(_cursorIndexOfLayoutGravity);
        _result.setLayoutGravity(_tmpLayoutGravity);
        final String _tmpBackgroundColor;
        _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        _result.setBackgroundColor(_tmpBackgroundColor);
        final String _tmpTextColor;
        _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
        _result.setTextColor(_tmpTextColor);
        final int _tmpTextSize;
        _tmpTextSize = _cursor.getInt(_cursorIndexOfTextSize);
        _result.setTextSize(_tmpTextSize);
        final int _tmpPlaySpeed;
        _tmpPlaySpeed = _cursor.getInt(_cursorIndexOfPlaySpeed);
        _result.setPlaySpeed(_tmpPlaySpeed);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Date _tmp_2;
        _tmp_2 = DateConverters.fromTimestamp(_tmpCreateTime);
        _result.setCreateTime(_tmp_2);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        final Date _tmp_3;
        _tmp_3 = DateConverters.fromTimestamp(_tmpUpdateTime);
        _result.setUpdateTime(_tmp_3);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
