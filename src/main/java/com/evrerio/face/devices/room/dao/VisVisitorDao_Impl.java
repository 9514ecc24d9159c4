/*
 * Stores and loads VisVisitor objects in the tab_VisVisitor table through Room's RoomDatabase,
 * covering batch insert, delete and update, a full-table wipe, and five read queries. The
 * constructor builds three entity adapters and one shared statement once. Every write method
 * reuses them inside its own beginTransaction / setTransactionSuccessful / endTransaction block,
 * so a batch either commits as a whole or rolls back when an exception escapes. Writers bind the
 * entity's 21 properties to numbered placeholders in a fixed column order. Readers look up each
 * column's index by name and copy every row into a fresh VisVisitor, with Date properties passing
 * through DateConverters as Long values in both directions.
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
import com.evrerio.face.devices.room.entity.VisVisitor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The adapter fields below are declared with raw types but hold generic anonymous subclasses, so
 * calls such as insertAndReturnIdsList on them raise unchecked warnings; the annotation silences
 * those for the whole class.
 */
@SuppressWarnings("unchecked")
public class VisVisitorDao_Impl implements VisVisitorDao {
  /**
   * The single database every statement and query here runs on; the adapters and the shared delete
   * statement are built against this same instance, so the transactions begun on it cover their
   * writes.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement; insertAndReturnIdsList binds it and runs it once per entity, and
   * the library reuses the compiled statement across calls rather than preparing it per entity.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVisVisitor;

  /**
   * Deletes by primary key only: of the whole VisVisitor, only getId() is ever bound, so two
   * objects with the same id delete the same row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVisVisitor;

  /**
   * Rewrites all 21 columns of the row whose id equals the object's id, so any field left null on
   * the object becomes NULL in the stored row.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVisVisitor;

  /**
   * Statement behind deleteAll; it is acquired and released around each call instead of being
   * compiled afresh every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * No SQL runs during construction: each anonymous class only supplies a query string through
   * createQuery and a bind routine, which the library calls when a statement is actually prepared
   * and executed.
   */
  public VisVisitorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter: the column list in createQuery and the index passed to each bind call
    // must stay in step, because placeholder N receives whatever bind writes at index N.
    this.__insertionAdapterOfVisVisitor = new EntityInsertionAdapter<VisVisitor>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation stops the statement with an exception; since every
        // caller runs inside a transaction that is then never marked successful, rows already
        // inserted earlier in the same batch are rolled back too.
        return "INSERT OR ABORT INTO `tab_VisVisitor`(`id`,`visName`,`visSex`,`visPhone`,`visIdNo`,`visIdcardFront`,`visIdcardBack`,`visFaceUrl`,`visStartTime`,`visEndTime`,`visCompanyId`,`visReason`,`auditor`,`auditorStatus`,`auditorRemark`,`auditorTime`,`faceStatus`,`createTime`,`updateTime`,`remark`,`faceToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable property is checked before binding, because bindLong and bindString take
      // non-null values; unboxing a null Long for bindLong would throw NullPointerException, so
      // null is written as SQL NULL instead.
      @Override
      public void bind(SupportSQLiteStatement stmt, VisVisitor value) {
        // Placeholder 1 is the id column; a null id is stored as NULL rather than skipped, so the
        // column list always has all 21 values.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getVisName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVisName());
        }
        if (value.getVisSex() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getVisSex());
        }
        if (value.getVisPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVisPhone());
        }
        if (value.getVisIdNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVisIdNo());
        }
        if (value.getVisIdcardFront() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVisIdcardFront());
        }
        if (value.getVisIdcardBack() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVisIdcardBack());
        }
        if (value.getVisFaceUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVisFaceUrl());
        }
        // Date properties are stored through DateConverters.dateToTimestamp; whatever Long it
        // returns is written as-is, and a null result becomes NULL in column 9.
        final Long _tmp;
        _tmp = DateConverters.dateToTimestamp(value.getVisStartTime());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverters.dateToTimestamp(value.getVisEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        // visCompanyId, visSex and auditorStatus are Long properties bound with bindLong after the
        // null check, just like id.
        if (value.getVisCompanyId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getVisCompanyId());
        }
        if (value.getVisReason() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVisReason());
        }
        if (value.getAuditor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAuditor());
        }
        if (value.getAuditorStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAuditorStatus());
        }
        if (value.getAuditorRemark() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAuditorRemark());
        }
        final Long _tmp_2;
        _tmp_2 = DateConverters.dateToTimestamp(value.getAuditorTime());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_2);
        }
        // faceStatus is an Integer property; bindLong widens it to long, and the read side later
        // narrows it back with getInt.
        if (value.getFaceStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getFaceStatus());
        }
        final Long _tmp_3;
        _tmp_3 = DateConverters.dateToTimestamp(value.getCreateTime());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = DateConverters.dateToTimestamp(value.getUpdateTime());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
        if (value.getRemark() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRemark());
        }
        // faceToken is the 21st and last placeholder; adding a column means extending the INSERT
        // column list, the VALUES placeholders and this bind sequence together, or values land in
        // the wrong columns.
        if (value.getFaceToken() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFaceToken());
        }
      }
    };
    // Deletion adapter: handleMultiple runs this DELETE once per entity and sums the number of
    // rows each run removed.
    this.__deletionAdapterOfVisVisitor = new EntityDeletionOrUpdateAdapter<VisVisitor>(__db) {
      @Override
      public String createQuery() {
        // Only the id takes part in matching; every other field of the passed object is ignored,
        // so a stale copy still deletes the current row.
        return "DELETE FROM `tab_VisVisitor` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VisVisitor value) {
        // With a null id the WHERE becomes id = NULL, which SQL never treats as true, so that
        // entity removes nothing and adds 0 to the count.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Update adapter: binds 22 values, the 21 new column values followed by the id used to find
    // the row.
    this.__updateAdapterOfVisVisitor = new EntityDeletionOrUpdateAdapter<VisVisitor>(__db) {
      @Override
      public String createQuery() {
        // SET id = ? and WHERE id = ? both receive getId(), so the key is rewritten to the value
        // it already has and the row keeps its id; OR ABORT turns a constraint violation into an
        // exception that rolls back the caller's batch.
        return "UPDATE OR ABORT `tab_VisVisitor` SET `id` = ?,`visName` = ?,`visSex` = ?,`visPhone` = ?,`visIdNo` = ?,`visIdcardFront` = ?,`visIdcardBack` = ?,`visFaceUrl` = ?,`visStartTime` = ?,`visEndTime` = ?,`visCompanyId` = ?,`visReason` = ?,`auditor` = ?,`auditorStatus` = ?,`auditorRemark` = ?,`auditorTime` = ?,`faceStatus` = ?,`createTime` = ?,`updateTime` = ?,`remark` = ?,`faceToken` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VisVisitor value) {
        // Positions 1 to 21 follow the same order as the INSERT bind above; a change to one column
        // order must be made in both.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getVisName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVisName());
        }
        if (value.getVisSex() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getVisSex());
        }
        if (value.getVisPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVisPhone());
        }
        if (value.getVisIdNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVisIdNo());
        }
        if (value.getVisIdcardFront() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVisIdcardFront());
        }
        if (value.getVisIdcardBack() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVisIdcardBack());
        }
        if (value.getVisFaceUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVisFaceUrl());
        }
        final Long _tmp;
        _tmp = DateConverters.dateToTimestamp(value.getVisStartTime());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverters.dateToTimestamp(value.getVisEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.getVisCompanyId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getVisCompanyId());
        }
        if (value.getVisReason() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVisReason());
        }
        if (value.getAuditor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAuditor());
        }
        if (value.getAuditorStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAuditorStatus());
        }
        if (value.getAuditorRemark() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAuditorRemark());
        }
        final Long _tmp_2;
        _tmp_2 = DateConverters.dateToTimestamp(value.getAuditorTime());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_2);
        }
        if (value.getFaceStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getFaceStatus());
        }
        final Long _tmp_3;
        _tmp_3 = DateConverters.dateToTimestamp(value.getCreateTime());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = DateConverters.dateToTimestamp(value.getUpdateTime());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
        if (value.getRemark() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRemark());
        }
        if (value.getFaceToken() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFaceToken());
        }
        // Placeholder 22 belongs to the WHERE clause; a null id matches no row, so that entity
        // updates nothing and counts as 0.
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getId());
        }
      }
    };
    // No WHERE clause, so executing this removes every row of the table in one statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tab_VisVisitor";
        return _query;
      }
    };
  }

  /**
   * Inserts all given entities in one transaction and returns the row id of each, in argument
   * order: three entities give a three-element list. If the second one aborts, the exception
   * propagates, the transaction is not marked successful and the first insert is rolled back, so
   * nothing is stored and no list is returned. An empty argument yields an empty list.
   */
  @Override
  public List<Long> insertObj(VisVisitor... entities) {
    // The null initial value is only a placeholder; the method either returns the adapter's list
    // or leaves by exception.
    List<Long> _result = null;
    __db.beginTransaction();
    try {
      _result = __insertionAdapterOfVisVisitor.insertAndReturnIdsList(entities);
      // Marking success must come after the insert and before endTransaction; without it
      // endTransaction rolls the inserts back even though no error occurred.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the normal and the exception path; when the caller already holds a
      // transaction on this database, the call nests inside it and the final commit depends on the
      // outer transaction.
      __db.endTransaction();
    }
  }

  /**
   * Same transaction and rollback behaviour as the varargs overload, with ids returned in the
   * list's iteration order.
   */
  @Override
  public List<Long> insertObj(List<VisVisitor> list) {
    List<Long> _result = null;
    __db.beginTransaction();
    try {
      _result = __insertionAdapterOfVisVisitor.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity by id inside one transaction and returns the total number of rows removed.
   * Example: passing objects with ids 5 and 9 when only row 5 exists returns 1, and the missing id
   * is not an error.
   */
  @Override
  public int deleteObj(VisVisitor... entities) {
    // Starts at 0 and takes the single handleMultiple result, so the return value equals the rows
    // that adapter reports as deleted.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfVisVisitor.handleMultiple(entities);
      // Without this call the deletions would be rolled back when endTransaction runs.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of deleteObj: same id-only matching, same count semantics, one transaction for the
   * whole list.
   */
  @Override
  public int deleteObj(List<VisVisitor> list) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfVisVisitor.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row of each entity, matched by id, and returns how many rows changed.
   * Example: updating objects with ids 3 and 4 when only row 3 exists returns 1; the object for id
   * 4 is not inserted.
   */
  @Override
  public int updateObj(VisVisitor... entities) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the 22-placeholder UPDATE once per entity and sums the
      // affected-row counts.
      _total += __updateAdapterOfVisVisitor.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of updateObj with identical semantics; an empty list runs no statement and returns
   * 0.
   */
  @Override
  public int updateObj(List<VisVisitor> list) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfVisVisitor.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table and returns the number of rows removed, for example 4 when four rows were
   * stored and 0 on an already empty table.
   */
  @Override
  public int deleteAll() {
    // The statement is taken before the transaction opens and handed back only after it closes, so
    // it is held for the whole write.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows the DELETE affected, which becomes the
      // return value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction and even on failure, so the shared statement is marked free
      // again; otherwise the next acquire could not reuse it and would compile a new one.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every visitor whose stored visEndTime is strictly below time. With time 1000, a row
   * holding 999 is returned and one holding 1000 is not. Rows with a NULL visEndTime never match,
   * since NULL < 1000 is not true. The argument is compared with the Long produced by
   * DateConverters.dateToTimestamp, so callers must pass a value in that same unit.
   */
  @Override
  public List<VisVisitor> selectExpiredData(long time) {
    // SQLite treats table names case-insensitively, so tab_visvisitor here is the same table the
    // writers call tab_VisVisitor.
    final String _sql = "select * from tab_visvisitor where visEndTime < ?";
    // The second argument is the number of bind arguments; the pooled query object is handed back
    // with release in the finally block and must not be used afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // time is a primitive long, so unlike the other lookups there is no null branch to bind.
    _statement.bindLong(_argIndex, time);
    // This read runs without a transaction of its own; it sees whatever is committed, or the
    // caller's open transaction if there is one.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once by name, before the loop, because select * does not fix
      // an order here; getColumnIndexOrThrow throws IllegalArgumentException if the table lacks
      // one of the 21 columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVisName = _cursor.getColumnIndexOrThrow("visName");
      final int _cursorIndexOfVisSex = _cursor.getColumnIndexOrThrow("visSex");
      final int _cursorIndexOfVisPhone = _cursor.getColumnIndexOrThrow("visPhone");
      final int _cursorIndexOfVisIdNo = _cursor.getColumnIndexOrThrow("visIdNo");
      final int _cursorIndexOfVisIdcardFront = _cursor.getColumnIndexOrThrow("visIdcardFront");
      final int _cursorIndexOfVisIdcardBack = _cursor.getColumnIndexOrThrow("visIdcardBack");
      final int _cursorIndexOfVisFaceUrl = _cursor.getColumnIndexOrThrow("visFaceUrl");
      final int _cursorIndexOfVisStartTime = _cursor.getColumnIndexOrThrow("visStartTime");
      final int _cursorIndexOfVisEndTime = _cursor.getColumnIndexOrThrow("visEndTime");
      final int _cursorIndexOfVisCompanyId = _cursor.getColumnIndexOrThrow("visCompanyId");
      final int _cursorIndexOfVisReason = _cursor.getColumnIndexOrThrow("visReason");
      final int _cursorIndexOfAuditor = _cursor.getColumnIndexOrThrow("auditor");
      final int _cursorIndexOfAuditorStatus = _cursor.getColumnIndexOrThrow("auditorStatus");
      final int _cursorIndexOfAuditorRemark = _cursor.getColumnIndexOrThrow("auditorRemark");
      final int _cursorIndexOfAuditorTime = _cursor.getColumnIndexOrThrow("auditorTime");
      final int _cursorIndexOfFaceStatus = _cursor.getColumnIndexOrThrow("faceStatus");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      // getCount only sizes the list up front; with no ORDER BY the rows arrive in no guaranteed
      // order.
      final List<VisVisitor> _result = new ArrayList<VisVisitor>(_cursor.getCount());
      // The cursor starts before the first row, so an empty result skips the loop and returns an
      // empty list, never null.
      while(_cursor.moveToNext()) {
        final VisVisitor _item;
        _item = new VisVisitor();
        final Long _tmpId;
        // getLong cannot produce null, so the isNull check is what keeps a NULL id as a null Long
        // on the object.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpVisName;
        // String columns need no isNull guard because getString returns null for a NULL column.
        _tmpVisName = _cursor.getString(_cursorIndexOfVisName);
        _item.setVisName(_tmpVisName);
        final Long _tmpVisSex;
        if (_cursor.isNull(_cursorIndexOfVisSex)) {
          _tmpVisSex = null;
        } else {
          _tmpVisSex = _cursor.getLong(_cursorIndexOfVisSex);
        }
        _item.setVisSex(_tmpVisSex);
        final String _tmpVisPhone;
        _tmpVisPhone = _cursor.getString(_cursorIndexOfVisPhone);
        _item.setVisPhone(_tmpVisPhone);
        final String _tmpVisIdNo;
        _tmpVisIdNo = _cursor.getString(_cursorIndexOfVisIdNo);
        _item.setVisIdNo(_tmpVisIdNo);
        final String _tmpVisIdcardFront;
        _tmpVisIdcardFront = _cursor.getString(_cursorIndexOfVisIdcardFront);
        _item.setVisIdcardFront(_tmpVisIdcardFront);
        final String _tmpVisIdcardBack;
        _tmpVisIdcardBack = _cursor.getString(_cursorIndexOfVisIdcardBack);
        _item.setVisIdcardBack(_tmpVisIdcardBack);
        final String _tmpVisFaceUrl;
        _tmpVisFaceUrl = _cursor.getString(_cursorIndexOfVisFaceUrl);
        _item.setVisFaceUrl(_tmpVisFaceUrl);
        final Date _tmpVisStartTime;
        final Long _tmp;
        // Each date column is read as a nullable Long first and then handed to
        // DateConverters.fromTimestamp, so the object receives whatever Date, or null, that
        // converter yields.
        if (_cursor.isNull(_cursorIndexOfVisStartTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfVisStartTime);
        }
        _tmpVisStartTime = DateConverters.fromTimestamp(_tmp);
        _item.setVisStartTime(_tmpVisStartTime);
        final Date _tmpVisEndTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVisEndTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfVisEndTime);
        }
        _tmpVisEndTime = DateConverters.fromTimestamp(_tmp_1);
        _item.setVisEndTime(_tmpVisEndTime);
        final Long _tmpVisCompanyId;
        if (_cursor.isNull(_cursorIndexOfVisCompanyId)) {
          _tmpVisCompanyId = null;
        } else {
          _tmpVisCompanyId = _cursor.getLong(_cursorIndexOfVisCompanyId);
        }
        _item.setVisCompanyId(_tmpVisCompanyId);
        final String _tmpVisReason;
        _tmpVisReason = _cursor.getString(_cursorIndexOfVisReason);
        _item.setVisReason(_tmpVisReason);
        final String _tmpAuditor;
        _tmpAuditor = _cursor.getString(_cursorIndexOfAuditor);
        _item.setAuditor(_tmpAuditor);
        final Long _tmpAuditorStatus;
        if (_cursor.isNull(_cursorIndexOfAuditorStatus)) {
          _tmpAuditorStatus = null;
        } else {
          _tmpAuditorStatus = _cursor.getLong(_cursorIndexOfAuditorStatus);
        }
        _item.setAuditorStatus(_tmpAuditorStatus);
        final String _tmpAuditorRemark;
        _tmpAuditorRemark = _cursor.getString(_cursorIndexOfAuditorRemark);
        _item.setAuditorRemark(_tmpAuditorRemark);
        final Date _tmpAuditorTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAuditorTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfAuditorTime);
        }
        _tmpAuditorTime = DateConverters.fromTimestamp(_tmp_2);
        _item.setAuditorTime(_tmpAuditorTime);
        final Integer _tmpFaceStatus;
        if (_cursor.isNull(_cursorIndexOfFaceStatus)) {
          _tmpFaceStatus = null;
        } else {
          // faceStatus is read with getInt because the property is an Integer, unlike the
          // Long-typed numeric columns.
          _tmpFaceStatus = _cursor.getInt(_cursorIndexOfFaceStatus);
        }
        _item.setFaceStatus(_tmpFaceStatus);
        final Date _tmpCreateTime;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp_3);
        _item.setCreateTime(_tmpCreateTime);
        final Date _tmpUpdateTime;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = DateConverters.fromTimestamp(_tmp_4);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _item.setFaceToken(_tmpFaceToken);
        // One VisVisitor is added per row, so the list length equals the number of matching rows.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, in a finally block, so both happen even
      // when a column lookup or a setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every visitor sorted by faceStatus from highest to lowest. SQLite ranks NULL below any
   * number, so in descending order rows with NULL faceStatus come last: values 2, NULL, 1 come
   * back as 2, 1, NULL. Rows sharing a faceStatus have no defined relative order.
   */
  @Override
  public List<VisVisitor> selectVisitorAll() {
    final String _sql = "select * from tab_visvisitor order by faceStatus desc";
    // The query has no placeholders, so the argument count is 0 and nothing is bound before
    // querying.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Same name-based index lookup as in selectExpiredData; both must change together if a
      // column is renamed.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVisName = _cursor.getColumnIndexOrThrow("visName");
      final int _cursorIndexOfVisSex = _cursor.getColumnIndexOrThrow("visSex");
      final int _cursorIndexOfVisPhone = _cursor.getColumnIndexOrThrow("visPhone");
      final int _cursorIndexOfVisIdNo = _cursor.getColumnIndexOrThrow("visIdNo");
      final int _cursorIndexOfVisIdcardFront = _cursor.getColumnIndexOrThrow("visIdcardFront");
      final int _cursorIndexOfVisIdcardBack = _cursor.getColumnIndexOrThrow("visIdcardBack");
      final int _cursorIndexOfVisFaceUrl = _cursor.getColumnIndexOrThrow("visFaceUrl");
      final int _cursorIndexOfVisStartTime = _cursor.getColumnIndexOrThrow("visStartTime");
      final int _cursorIndexOfVisEndTime = _cursor.getColumnIndexOrThrow("visEndTime");
      final int _cursorIndexOfVisCompanyId = _cursor.getColumnIndexOrThrow("visCompanyId");
      final int _cursorIndexOfVisReason = _cursor.getColumnIndexOrThrow("visReason");
      final int _cursorIndexOfAuditor = _cursor.getColumnIndexOrThrow("auditor");
      final int _cursorIndexOfAuditorStatus = _cursor.getColumnIndexOrThrow("auditorStatus");
      final int _cursorIndexOfAuditorRemark = _cursor.getColumnIndexOrThrow("auditorRemark");
      final int _cursorIndexOfAuditorTime = _cursor.getColumnIndexOrThrow("auditorTime");
      final int _cursorIndexOfFaceStatus = _cursor.getColumnIndexOrThrow("faceStatus");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final List<VisVisitor> _result = new ArrayList<VisVisitor>(_cursor.getCount());
      // Every row becomes its own new VisVisitor, so the returned objects share no state with each
      // other or with the cursor.
      while(_cursor.moveToNext()) {
        final VisVisitor _item;
        _item = new VisVisitor();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpVisName;
        _tmpVisName = _cursor.getString(_cursorIndexOfVisName);
        _item.setVisName(_tmpVisName);
        final Long _tmpVisSex;
        if (_cursor.isNull(_cursorIndexOfVisSex)) {
          _tmpVisSex = null;
        } else {
          _tmpVisSex = _cursor.getLong(_cursorIndexOfVisSex);
        }
        _item.setVisSex(_tmpVisSex);
        final String _tmpVisPhone;
        _tmpVisPhone = _cursor.getString(_cursorIndexOfVisPhone);
        _item.setVisPhone(_tmpVisPhone);
        final String _tmpVisIdNo;
        _tmpVisIdNo = _cursor.getString(_cursorIndexOfVisIdNo);
        _item.setVisIdNo(_tmpVisIdNo);
        final String _tmpVisIdcardFront;
        _tmpVisIdcardFront = _cursor.getString(_cursorIndexOfVisIdcardFront);
        _item.setVisIdcardFront(_tmpVisIdcardFront);
        final String _tmpVisIdcardBack;
        _tmpVisIdcardBack = _cursor.getString(_cursorIndexOfVisIdcardBack);
        _item.setVisIdcardBack(_tmpVisIdcardBack);
        final String _tmpVisFaceUrl;
        _tmpVisFaceUrl = _cursor.getString(_cursorIndexOfVisFaceUrl);
        _item.setVisFaceUrl(_tmpVisFaceUrl);
        final Date _tmpVisStartTime;
        final Long _tmp;
        // A NULL visStartTime reaches fromTimestamp as null rather than as 0, keeping an unset
        // start time distinct from one stored as 0.
        if (_cursor.isNull(_cursorIndexOfVisStartTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfVisStartTime);
        }
        _tmpVisStartTime = DateConverters.fromTimestamp(_tmp);
        _item.setVisStartTime(_tmpVisStartTime);
        final Date _tmpVisEndTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVisEndTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfVisEndTime);
        }
        _tmpVisEndTime = DateConverters.fromTimestamp(_tmp_1);
        _item.setVisEndTime(_tmpVisEndTime);
        final Long _tmpVisCompanyId;
        if (_cursor.isNull(_cursorIndexOfVisCompanyId)) {
          _tmpVisCompanyId = null;
        } else {
          _tmpVisCompanyId = _cursor.getLong(_cursorIndexOfVisCompanyId);
        }
        _item.setVisCompanyId(_tmpVisCompanyId);
        final String _tmpVisReason;
        _tmpVisReason = _cursor.getString(_cursorIndexOfVisReason);
        _item.setVisReason(_tmpVisReason);
        final String _tmpAuditor;
        _tmpAuditor = _cursor.getString(_cursorIndexOfAuditor);
        _item.setAuditor(_tmpAuditor);
        final Long _tmpAuditorStatus;
        if (_cursor.isNull(_cursorIndexOfAuditorStatus)) {
          _tmpAuditorStatus = null;
        } else {
          _tmpAuditorStatus = _cursor.getLong(_cursorIndexOfAuditorStatus);
        }
        _item.setAuditorStatus(_tmpAuditorStatus);
        final String _tmpAuditorRemark;
        _tmpAuditorRemark = _cursor.getString(_cursorIndexOfAuditorRemark);
        _item.setAuditorRemark(_tmpAuditorRemark);
        final Date _tmpAuditorTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAuditorTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfAuditorTime);
        }
        _tmpAuditorTime = DateConverters.fromTimestamp(_tmp_2);
        _item.setAuditorTime(_tmpAuditorTime);
        final Integer _tmpFaceStatus;
        if (_cursor.isNull(_cursorIndexOfFaceStatus)) {
          _tmpFaceStatus = null;
        } else {
          _tmpFaceStatus = _cursor.getInt(_cursorIndexOfFaceStatus);
        }
        _item.setFaceStatus(_tmpFaceStatus);
        final Date _tmpCreateTime;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp_3);
        _item.setCreateTime(_tmpCreateTime);
        final Date _tmpUpdateTime;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = DateConverters.fromTimestamp(_tmp_4);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _item.setFaceToken(_tmpFaceToken);
        _result.add(_item);
      }
      // The list can be empty but is never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches visitors whose visName or visPhone is LIKE the keyword, sorted by updateTime
   * ascending. The keyword is bound unchanged, so wildcards are up to the caller: "%138%" matches
   * any phone containing 138, while "Ann" matches only a name equal to Ann, ignoring ASCII case. A
   * null keyword makes both comparisons NULL, so nothing is returned. NULL updateTime rows sort
   * first.
   */
  @Override
  public List<VisVisitor> selectUserFilter(String keyword) {
    final String _sql = "select * from tab_visvisitor where visName like ? or visPhone like ? order by updateTime";
    // Two placeholders, one for each side of the OR.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same keyword is bound to both placeholders; leaving the second unbound would make it
    // NULL, and the phone half of the filter would then never match.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVisName = _cursor.getColumnIndexOrThrow("visName");
      final int _cursorIndexOfVisSex = _cursor.getColumnIndexOrThrow("visSex");
      final int _cursorIndexOfVisPhone = _cursor.getColumnIndexOrThrow("visPhone");
      final int _cursorIndexOfVisIdNo = _cursor.getColumnIndexOrThrow("visIdNo");
      final int _cursorIndexOfVisIdcardFront = _cursor.getColumnIndexOrThrow("visIdcardFront");
      final int _cursorIndexOfVisIdcardBack = _cursor.getColumnIndexOrThrow("visIdcardBack");
      final int _cursorIndexOfVisFaceUrl = _cursor.getColumnIndexOrThrow("visFaceUrl");
      final int _cursorIndexOfVisStartTime = _cursor.getColumnIndexOrThrow("visStartTime");
      final int _cursorIndexOfVisEndTime = _cursor.getColumnIndexOrThrow("visEndTime");
      final int _cursorIndexOfVisCompanyId = _cursor.getColumnIndexOrThrow("visCompanyId");
      final int _cursorIndexOfVisReason = _cursor.getColumnIndexOrThrow("visReason");
      final int _cursorIndexOfAuditor = _cursor.getColumnIndexOrThrow("auditor");
      final int _cursorIndexOfAuditorStatus = _cursor.getColumnIndexOrThrow("auditorStatus");
      final int _cursorIndexOfAuditorRemark = _cursor.getColumnIndexOrThrow("auditorRemark");
      final int _cursorIndexOfAuditorTime = _cursor.getColumnIndexOrThrow("auditorTime");
      final int _cursorIndexOfFaceStatus = _cursor.getColumnIndexOrThrow("faceStatus");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      // Result rows keep the updateTime order from the SQL, since moveToNext walks the cursor
      // front to back.
      final List<VisVisitor> _result = new ArrayList<VisVisitor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VisVisitor _item;
        _item = new VisVisitor();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpVisName;
        _tmpVisName = _cursor.getString(_cursorIndexOfVisName);
        _item.setVisName(_tmpVisName);
        final Long _tmpVisSex;
        if (_cursor.isNull(_cursorIndexOfVisSex)) {
          _tmpVisSex = null;
        } else {
          _tmpVisSex = _cursor.getLong(_cursorIndexOfVisSex);
        }
        _item.setVisSex(_tmpVisSex);
        final String _tmpVisPhone;
        _tmpVisPhone = _cursor.getString(_cursorIndexOfVisPhone);
        _item.setVisPhone(_tmpVisPhone);
        final String _tmpVisIdNo;
        _tmpVisIdNo = _cursor.getString(_cursorIndexOfVisIdNo);
        _item.setVisIdNo(_tmpVisIdNo);
        final String _tmpVisIdcardFront;
        _tmpVisIdcardFront = _cursor.getString(_cursorIndexOfVisIdcardFront);
        _item.setVisIdcardFront(_tmpVisIdcardFront);
        final String _tmpVisIdcardBack;
        _tmpVisIdcardBack = _cursor.getString(_cursorIndexOfVisIdcardBack);
        _item.setVisIdcardBack(_tmpVisIdcardBack);
        final String _tmpVisFaceUrl;
        _tmpVisFaceUrl = _cursor.getString(_cursorIndexOfVisFaceUrl);
        _item.setVisFaceUrl(_tmpVisFaceUrl);
        final Date _tmpVisStartTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfVisStartTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfVisStartTime);
        }
        _tmpVisStartTime = DateConverters.fromTimestamp(_tmp);
        _item.setVisStartTime(_tmpVisStartTime);
        final Date _tmpVisEndTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVisEndTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfVisEndTime);
        }
        _tmpVisEndTime = DateConverters.fromTimestamp(_tmp_1);
        _item.setVisEndTime(_tmpVisEndTime);
        // visCompanyId can be NULL in the table and stays null on the object instead of turning
        // into 0.
        final Long _tmpVisCompanyId;
        if (_cursor.isNull(_cursorIndexOfVisCompanyId)) {
          _tmpVisCompanyId = null;
        } else {
          _tmpVisCompanyId = _cursor.getLong(_cursorIndexOfVisCompanyId);
        }
        _item.setVisCompanyId(_tmpVisCompanyId);
        final String _tmpVisReason;
        _tmpVisReason = _cursor.getString(_cursorIndexOfVisReason);
        _item.setVisReason(_tmpVisReason);
        final String _tmpAuditor;
        _tmpAuditor = _cursor.getString(_cursorIndexOfAuditor);
        _item.setAuditor(_tmpAuditor);
        final Long _tmpAuditorStatus;
        if (_cursor.isNull(_cursorIndexOfAuditorStatus)) {
          _tmpAuditorStatus = null;
        } else {
          _tmpAuditorStatus = _cursor.getLong(_cursorIndexOfAuditorStatus);
        }
        _item.setAuditorStatus(_tmpAuditorStatus);
        final String _tmpAuditorRemark;
        _tmpAuditorRemark = _cursor.getString(_cursorIndexOfAuditorRemark);
        _item.setAuditorRemark(_tmpAuditorRemark);
        final Date _tmpAuditorTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAuditorTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfAuditorTime);
        }
        _tmpAuditorTime = DateConverters.fromTimestamp(_tmp_2);
        _item.setAuditorTime(_tmpAuditorTime);
        final Integer _tmpFaceStatus;
        if (_cursor.isNull(_cursorIndexOfFaceStatus)) {
          _tmpFaceStatus = null;
        } else {
          _tmpFaceStatus = _cursor.getInt(_cursorIndexOfFaceStatus);
        }
        _item.setFaceStatus(_tmpFaceStatus);
        final Date _tmpCreateTime;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp_3);
        _item.setCreateTime(_tmpCreateTime);
        final Date _tmpUpdateTime;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = DateConverters.fromTimestamp(_tmp_4);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _item.setFaceToken(_tmpFaceToken);
        _result.add(_item);
      }
      // Returns the collected matches; no keyword match at all gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one visitor by id, returning null when no row matches. A null id is bound as NULL,
   * and id = NULL is never true, so a null argument always returns null. Only the first row the
   * cursor yields is mapped.
   */
  @Override
  public VisVisitor selectVisitorById(Long id) {
    final String _sql = "select * from tab_VisVisitor where id = ?";
    // One bind argument, the id; the pooled query is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVisName = _cursor.getColumnIndexOrThrow("visName");
      final int _cursorIndexOfVisSex = _cursor.getColumnIndexOrThrow("visSex");
      final int _cursorIndexOfVisPhone = _cursor.getColumnIndexOrThrow("visPhone");
      final int _cursorIndexOfVisIdNo = _cursor.getColumnIndexOrThrow("visIdNo");
      final int _cursorIndexOfVisIdcardFront = _cursor.getColumnIndexOrThrow("visIdcardFront");
      final int _cursorIndexOfVisIdcardBack = _cursor.getColumnIndexOrThrow("visIdcardBack");
      final int _cursorIndexOfVisFaceUrl = _cursor.getColumnIndexOrThrow("visFaceUrl");
      final int _cursorIndexOfVisStartTime = _cursor.getColumnIndexOrThrow("visStartTime");
      final int _cursorIndexOfVisEndTime = _cursor.getColumnIndexOrThrow("visEndTime");
      final int _cursorIndexOfVisCompanyId = _cursor.getColumnIndexOrThrow("visCompanyId");
      final int _cursorIndexOfVisReason = _cursor.getColumnIndexOrThrow("visReason");
      final int _cursorIndexOfAuditor = _cursor.getColumnIndexOrThrow("auditor");
      final int _cursorIndexOfAuditorStatus = _cursor.getColumnIndexOrThrow("auditorStatus");
      final int _cursorIndexOfAuditorRemark = _cursor.getColumnIndexOrThrow("auditorRemark");
      final int _cursorIndexOfAuditorTime = _cursor.getColumnIndexOrThrow("auditorTime");
      final int _cursorIndexOfFaceStatus = _cursor.getColumnIndexOrThrow("faceStatus");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final VisVisitor _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch;
      // callers must check for null before using the result.
      if(_cursor.moveToFirst()) {
        _result = new VisVisitor();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpVisName;
        _tmpVisName = _cursor.getString(_cursorIndexOfVisName);
        _result.setVisName(_tmpVisName);
        final Long _tmpVisSex;
        if (_cursor.isNull(_cursorIndexOfVisSex)) {
          _tmpVisSex = null;
        } else {
          _tmpVisSex = _cursor.getLong(_cursorIndexOfVisSex);
        }
        _result.setVisSex(_tmpVisSex);
        final String _tmpVisPhone;
        _tmpVisPhone = _cursor.getString(_cursorIndexOfVisPhone);
        _result.setVisPhone(_tmpVisPhone);
        final String _tmpVisIdNo;
        _tmpVisIdNo = _cursor.getString(_cursorIndexOfVisIdNo);
        _result.setVisIdNo(_tmpVisIdNo);
        final String _tmpVisIdcardFront;
        _tmpVisIdcardFront = _cursor.getString(_cursorIndexOfVisIdcardFront);
        _result.setVisIdcardFront(_tmpVisIdcardFront);
        final String _tmpVisIdcardBack;
        _tmpVisIdcardBack = _cursor.getString(_cursorIndexOfVisIdcardBack);
        _result.setVisIdcardBack(_tmpVisIdcardBack);
        final String _tmpVisFaceUrl;
        _tmpVisFaceUrl = _cursor.getString(_cursorIndexOfVisFaceUrl);
        _result.setVisFaceUrl(_tmpVisFaceUrl);
        final Date _tmpVisStartTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfVisStartTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfVisStartTime);
        }
        _tmpVisStartTime = DateConverters.fromTimestamp(_tmp);
        _result.setVisStartTime(_tmpVisStartTime);
        final Date _tmpVisEndTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVisEndTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfVisEndTime);
        }
        _tmpVisEndTime = DateConverters.fromTimestamp(_tmp_1);
        _result.setVisEndTime(_tmpVisEndTime);
        final Long _tmpVisCompanyId;
        if (_cursor.isNull(_cursorIndexOfVisCompanyId)) {
          _tmpVisCompanyId = null;
        } else {
          _tmpVisCompanyId = _cursor.getLong(_cursorIndexOfVisCompanyId);
        }
        _result.setVisCompanyId(_tmpVisCompanyId);
        final String _tmpVisReason;
        _tmpVisReason = _cursor.getString(_cursorIndexOfVisReason);
        _result.setVisReason(_tmpVisReason);
        final String _tmpAuditor;
        _tmpAuditor = _cursor.getString(_cursorIndexOfAuditor);
        _result.setAuditor(_tmpAuditor);
        final Long _tmpAuditorStatus;
        if (_cursor.isNull(_cursorIndexOfAuditorStatus)) {
          _tmpAuditorStatus = null;
        } else {
          _tmpAuditorStatus = _cursor.getLong(_cursorIndexOfAuditorStatus);
        }
        _result.setAuditorStatus(_tmpAuditorStatus);
        final String _tmpAuditorRemark;
        _tmpAuditorRemark = _cursor.getString(_cursorIndexOfAuditorRemark);
        _result.setAuditorRemark(_tmpAuditorRemark);
        final Date _tmpAuditorTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAuditorTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfAuditorTime);
        }
        _tmpAuditorTime = DateConverters.fromTimestamp(_tmp_2);
        _result.setAuditorTime(_tmpAuditorTime);
        final Integer _tmpFaceStatus;
        if (_cursor.isNull(_cursorIndexOfFaceStatus)) {
          _tmpFaceStatus = null;
        } else {
          _tmpFaceStatus = _cursor.getInt(_cursorIndexOfFaceStatus);
        }
        _result.setFaceStatus(_tmpFaceStatus);
        final Date _tmpCreateTime;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp_3);
        _result.setCreateTime(_tmpCreateTime);
        final Date _tmpUpdateTime;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = DateConverters.fromTimestamp(_tmp_4);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _result.setFaceToken(_tmpFaceToken);
      } else {
        // No matching row: null is returned instead of an exception or an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the visitor whose faceToken equals the argument exactly; = uses SQLite's default binary
   * comparison, so letter case must match. A null token never matches and returns null. If several
   * rows share the token, only the first one the cursor yields is returned, and with no ORDER BY
   * which one that is is not fixed.
   */
  @Override
  public VisVisitor selectUserByFaceToken(String faceToken) {
    final String _sql = "select * from tab_VisVisitor where faceToken = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null token is still bound, as NULL, so the placeholder count stays at one; the comparison
    // then matches no row.
    if (faceToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, faceToken);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVisName = _cursor.getColumnIndexOrThrow("visName");
      final int _cursorIndexOfVisSex = _cursor.getColumnIndexOrThrow("visSex");
      final int _cursorIndexOfVisPhone = _cursor.getColumnIndexOrThrow("visPhone");
      final int _cursorIndexOfVisIdNo = _cursor.getColumnIndexOrThrow("visIdNo");
      final int _cursorIndexOfVisIdcardFront = _cursor.getColumnIndexOrThrow("visIdcardFront");
      final int _cursorIndexOfVisIdcardBack = _cursor.getColumnIndexOrThrow("visIdcardBack");
      final int _cursorIndexOfVisFaceUrl = _cursor.getColumnIndexOrThrow("visFaceUrl");
      final int _cursorIndexOfVisStartTime = _cursor.getColumnIndexOrThrow("visStartTime");
      final int _cursorIndexOfVisEndTime = _cursor.getColumnIndexOrThrow("visEndTime");
      final int _cursorIndexOfVisCompanyId = _cursor.getColumnIndexOrThrow("visCompanyId");
      final int _cursorIndexOfVisReason = _cursor.getColumnIndexOrThrow("visReason");
      final int _cursorIndexOfAuditor = _cursor.getColumnIndexOrThrow("auditor");
      final int _cursorIndexOfAuditorStatus = _cursor.getColumnIndexOrThrow("auditorStatus");
      final int _cursorIndexOfAuditorRemark = _cursor.getColumnIndexOrThrow("auditorRemark");
      final int _cursorIndexOfAuditorTime = _cursor.getColumnIndexOrThrow("auditorTime");
      final int _cursorIndexOfFaceStatus = _cursor.getColumnIndexOrThrow("faceStatus");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfFaceToken = _cursor.getColumnIndexOrThrow("faceToken");
      final VisVisitor _result;
      // Only the first row is read; any further rows with the same token are left unread when the
      // cursor closes.
      if(_cursor.moveToFirst()) {
        _result = new VisVisitor();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpVisName;
        _tmpVisName = _cursor.getString(_cursorIndexOfVisName);
        _result.setVisName(_tmpVisName);
        final Long _tmpVisSex;
        if (_cursor.isNull(_cursorIndexOfVisSex)) {
          _tmpVisSex = null;
        } else {
          _tmpVisSex = _cursor.getLong(_cursorIndexOfVisSex);
        }
        _result.setVisSex(_tmpVisSex);
        final String _tmpVisPhone;
        _tmpVisPhone = _cursor.getString(_cursorIndexOfVisPhone);
        _result.setVisPhone(_tmpVisPhone);
        final String _tmpVisIdNo;
        _tmpVisIdNo = _cursor.getString(_cursorIndexOfVisIdNo);
        _result.setVisIdNo(_tmpVisIdNo);
        final String _tmpVisIdcardFront;
        _tmpVisIdcardFront = _cursor.getString(_cursorIndexOfVisIdcardFront);
        _result.setVisIdcardFront(_tmpVisIdcardFront);
        final String _tmpVisIdcardBack;
        _tmpVisIdcardBack = _cursor.getString(_cursorIndexOfVisIdcardBack);
        _result.setVisIdcardBack(_tmpVisIdcardBack);
        final String _tmpVisFaceUrl;
        _tmpVisFaceUrl = _cursor.getString(_cursorIndexOfVisFaceUrl);
        _result.setVisFaceUrl(_tmpVisFaceUrl);
        final Date _tmpVisStartTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfVisStartTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfVisStartTime);
        }
        _tmpVisStartTime = DateConverters.fromTimestamp(_tmp);
        _result.setVisStartTime(_tmpVisStartTime);
        final Date _tmpVisEndTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVisEndTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfVisEndTime);
        }
        _tmpVisEndTime = DateConverters.fromTimestamp(_tmp_1);
        _result.setVisEndTime(_tmpVisEndTime);
        final Long _tmpVisCompanyId;
        if (_cursor.isNull(_cursorIndexOfVisCompanyId)) {
          _tmpVisCompanyId = null;
        } else {
          _tmpVisCompanyId = _cursor.getLong(_cursorIndexOfVisCompanyId);
        }
        _result.setVisCompanyId(_tmpVisCompanyId);
        final String _tmpVisReason;
        _tmpVisReason = _cursor.getString(_cursorIndexOfVisReason);
        _result.setVisReason(_tmpVisReason);
        final String _tmpAuditor;
        _tmpAuditor = _cursor.getString(_cursorIndexOfAuditor);
        _result.setAuditor(_tmpAuditor);
        final Long _tmpAuditorStatus;
        if (_cursor.isNull(_cursorIndexOfAuditorStatus)) {
          _tmpAuditorStatus = null;
        } else {
          _tmpAuditorStatus = _cursor.getLong(_cursorIndexOfAuditorStatus);
        }
        _result.setAuditorStatus(_tmpAuditorStatus);
        final String _tmpAuditorRemark;
        _tmpAuditorRemark = _cursor.getString(_cursorIndexOfAuditorRemark);
        _result.setAuditorRemark(_tmpAuditorRemark);
        final Date _tmpAuditorTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAuditorTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfAuditorTime);
        }
        _tmpAuditorTime = DateConverters.fromTimestamp(_tmp_2);
        _result.setAuditorTime(_tmpAuditorTime);
        final Integer _tmpFaceStatus;
        if (_cursor.isNull(_cursorIndexOfFaceStatus)) {
          _tmpFaceStatus = null;
        } else {
          _tmpFaceStatus = _cursor.getInt(_cursorIndexOfFaceStatus);
        }
        _result.setFaceStatus(_tmpFaceStatus);
        final Date _tmpCreateTime;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = DateConverters.fromTimestamp(_tmp_3);
        _result.setCreateTime(_tmpCreateTime);
        final Date _tmpUpdateTime;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = DateConverters.fromTimestamp(_tmp_4);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
        final String _tmpFaceToken;
        _tmpFaceToken = _cursor.getString(_cursorIndexOfFaceToken);
        _result.setFaceToken(_tmpFaceToken);
      } else {
        // Reached when no row holds that token; the caller receives null.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen whether mapping succeeds or throws,
      // returning the query object to its pool.
      _cursor.close();
      _statement.release();
    }
  }
}
