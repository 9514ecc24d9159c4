/*
 * Maps InfoMaterial objects to and from rows of tab_InfoMaterial using Room's support statements.
 * The constructor builds one adapter or shared statement per write operation. Each public write
 * method opens a transaction on __db, runs its adapter or statement, marks the transaction
 * successful and ends it in finally, so an exception rolls back the whole call. selectByProgramId
 * binds its argument into a pooled query, walks the cursor and builds one entity per row. The
 * column order in every SQL string must match the bind indexes and the names passed to
 * getColumnIndexOrThrow.
 */
package com.evrerio.face.devices.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evrerio.face.devices.room.entity.InfoMaterial;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class InfoMaterialDao_Impl implements InfoMaterialDao {
  /**
   * Database that every method here runs its SQL through, so all calls share its transaction
   * state.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfInfoMaterial;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfInfoMaterial;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfInfoMaterial;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByProgramId;

  public InfoMaterialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInfoMaterial = new EntityInsertionAdapter<InfoMaterial>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns and eleven placeholders, which bind below fills in the same order, so
        // adding a column means changing both. OR ABORT makes a constraint conflict throw, which
        // rolls back the enclosing transaction.
        return "INSERT OR ABORT INTO `tab_InfoMaterial`(`programId`,`id`,`title`,`filePath`,`thumbnail`,`fileSize`,`duration`,`materialType`,`deptId`,`remark`,`sort`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InfoMaterial value) {
        // Boxed fields map Java null to SQL NULL; passing a null Long straight to bindLong would
        // throw while unboxing.
        if (value.getProgramId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getProgramId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilePath());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnail());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getFileSize());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDuration());
        }
        if (value.getMaterialType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMaterialType());
        }
        if (value.getDeptId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDeptId());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemark());
        }
        // sort is bound without a null check, so it is always stored as an integer and never as
        // NULL.
        stmt.bindLong(11, value.getSort());
      }
    };
    this.__deletionAdapterOfInfoMaterial = new EntityDeletionOrUpdateAdapter<InfoMaterial>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used to pick the row; an entity with a null id binds NULL, and id = NULL
        // matches no row, so nothing is deleted.
        return "DELETE FROM `tab_InfoMaterial` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InfoMaterial value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfInfoMaterial = new EntityDeletionOrUpdateAdapter<InfoMaterial>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row found by its current id; the twelfth placeholder is the
        // WHERE key, bound again from getId at the end of bind.
        return "UPDATE OR ABORT `tab_InfoMaterial` SET `programId` = ?,`id` = ?,`title` = ?,`filePath` = ?,`thumbnail` = ?,`fileSize` = ?,`duration` = ?,`materialType` = ?,`deptId` = ?,`remark` = ?,`sort` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InfoMaterial value) {
        if (value.getProgramId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getProgramId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilePath());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnail());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getFileSize());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDuration());
        }
        if (value.getMaterialType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMaterialType());
        }
        if (value.getDeptId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDeptId());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemark());
        }
        stmt.bindLong(11, value.getSort());
        // Binds the same id as slot 2, so the update never changes the key itself; a null id
        // updates no row.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getId());
        }
      }
    };
    // A shared statement is compiled once and reused: acquire hands out the cached statement and
    // release returns it, so each acquire must be paired with a release.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tab_infomaterial where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByProgramId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tab_infomaterial where programId = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertObj(InfoMaterial... obj) {
    // One transaction around the batch means that either every row is inserted or, on any
    // exception, none are.
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in input order; an empty input gives an empty list.
      List<Long> _result = __insertionAdapterOfInfoMaterial.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertObj(List<InfoMaterial> obj) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfInfoMaterial.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObj(InfoMaterial... obj) {
    __db.beginTransaction();
    try {
      int total = 0;
      // handleMultiple runs the DELETE once per entity and sums the affected counts, so deleting
      // three entities of which one has no row returns 2.
      total += __deletionAdapterOfInfoMaterial.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObj(List<InfoMaterial> obj) {
    __db.beginTransaction();
    try {
      int total = 0;
      total += __deletionAdapterOfInfoMaterial.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObj(InfoMaterial... obj) {
    __db.beginTransaction();
    try {
      int total = 0;
      // Summed affected rows as with delete; an entity whose id matches no row adds 0 and does not
      // throw.
      total += __updateAdapterOfInfoMaterial.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObj(List<InfoMaterial> obj) {
    __db.beginTransaction();
    try {
      int total = 0;
      total += __updateAdapterOfInfoMaterial.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final Long id) {
    // Acquired before the try block; it is released in finally, after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds NULL, which equals nothing in SQL, so the call deletes no rows and returns
      // 0.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, id);
      }
      // Number of rows removed, 0 or 1 because id is the key used by the delete and update
      // adapters.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction frees the cached statement for the next caller.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int deleteByProgramId(final Long programId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProgramId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (programId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, programId);
      }
      // Counts every material removed for this program, which can be many rows.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByProgramId.release(_stmt);
    }
  }

  @Override
  public List<InfoMaterial> selectByProgramId(final Long programId) {
    // Rows come back in ascending sort order; rows with equal sort values have no defined order
    // among themselves.
    final String _sql = "select * from tab_infomaterial where programId = ? order by sort ";
    // Pooled query with one bind slot, returned to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, programId);
    }
    // Runs outside any transaction opened by this class.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name once before the loop, so the column order of SELECT * does
      // not matter; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("programId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfMaterialType = _cursor.getColumnIndexOrThrow("materialType");
      final int _cursorIndexOfDeptId = _cursor.getColumnIndexOrThrow("deptId");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      // Sized to the row count; a programId with no rows, or a null one, gives an empty list,
      // never null.
      final List<InfoMaterial> _result = new ArrayList<InfoMaterial>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InfoMaterial _item;
        _item = new InfoMaterial();
        final Long _tmpProgramId;
        // The isNull check keeps SQL NULL as a Java null instead of turning it into a number
        // through getLong.
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
        }
        _item.setProgramId(_tmpProgramId);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        // Text columns are read without an isNull check, with getString handing back whatever the
        // cursor holds for NULL.
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _item.setThumbnail(_tmpThumbnail);
        final Long _tmpFileSize;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        }
        _item.setFileSize(_tmpFileSize);
        final Long _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final String _tmpMaterialType;
        _tmpMaterialType = _cursor.getString(_cursorIndexOfMaterialType);
        _item.setMaterialType(_tmpMaterialType);
        final Long _tmpDeptId;
        if (_cursor.isNull(_cursorIndexOfDeptId)) {
          _tmpDeptId = null;
        } else {
          _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
        }
        _item.setDeptId(_tmpDeptId);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final int _tmpSort;
        // sort is a primitive int, read with no null check.
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
