/*
 * Stores and reads SysLanguage rows in the Room table tab_MyLanguage, which has a numeric dataId
 * key, a source text and seventeen more text columns named zhCn through vi. The constructor builds
 * four statement holders on the shared __db: an insert adapter, a delete-by-key adapter, an
 * update-by-key adapter and a reusable delete-all statement. Every write method runs its adapter
 * or statement inside one transaction that commits only when no exception escapes, so a batch is
 * applied whole or not at all. The read methods bind a pooled RoomSQLiteQuery, map each cursor row
 * column by column into a new SysLanguage, and close the cursor and release the query in finally
 * blocks.
 */
package com.evrerio.face.devices.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evrerio.face.devices.room.entity.SysLanguage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class LanguageDao_Impl implements LanguageDao {
  /**
   * Database shared by all four statement holders and by every method here, for both transactions
   * and queries.
   */
  private final RoomDatabase __db;

  /**
   * Batch inserter used by both insertObj overloads; its SQL uses OR ABORT, so a constraint
   * conflict throws and the enclosing transaction is rolled back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSysLanguage;

  /**
   * Deletes one row per object, matched by dataId alone; the other fields of the object are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSysLanguage;

  /**
   * Rewrites all nineteen columns of the row whose dataId matches the object's dataId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSysLanguage;

  /**
   * Holds a single compiled delete-all statement that truncate acquires and releases on each call,
   * so it is reused rather than rebuilt.
   */
  private final SharedSQLiteStatement __preparedStmtOfTruncate;

  public LanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSysLanguage = new EntityInsertionAdapter<SysLanguage>(__db) {
      @Override
      public String createQuery() {
        // The nineteen placeholders follow the column list order, so bind below must fill index 1
        // with dataId, 2 with source and so on up to 19 with vi; reordering either side silently
        // shifts values into the wrong columns.
        return "INSERT OR ABORT INTO `tab_MyLanguage`(`dataId`,`source`,`zhCn`,`zhHk`,`enUs`,`koKr`,`jaJp`,`ar`,`fr`,`de`,`es`,`it`,`enRin`,`in`,`th`,`ru`,`pt`,`ms`,`vi`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SysLanguage value) {
        // A null dataId is bound as NULL explicitly, because passing the null Long to bindLong
        // would unbox it and throw a NullPointerException.
        if (value.getDataId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDataId());
        }
        // Each text column follows the same pattern: null becomes SQL NULL and any other value,
        // including an empty string, is stored as text, so null and empty stay distinct when read
        // back.
        if (value.getSource() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSource());
        }
        if (value.getZhCn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZhCn());
        }
        if (value.getZhHk() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getZhHk());
        }
        if (value.getEnUs() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEnUs());
        }
        if (value.getKoKr() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKoKr());
        }
        if (value.getJaJp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJaJp());
        }
        if (value.getAr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAr());
        }
        if (value.getFr() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFr());
        }
        if (value.getDe() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDe());
        }
        if (value.getEs() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEs());
        }
        if (value.getIt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIt());
        }
        if (value.getEnRin() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEnRin());
        }
        if (value.getIn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIn());
        }
        if (value.getTh() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTh());
        }
        if (value.getRu() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRu());
        }
        if (value.getPt() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPt());
        }
        if (value.getMs() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMs());
        }
        if (value.getVi() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVi());
        }
      }
    };
    this.__deletionAdapterOfSysLanguage = new EntityDeletionOrUpdateAdapter<SysLanguage>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound; in SQL, dataId = NULL is never true, so an object with a null
        // dataId deletes nothing and adds 0 to the count.
        return "DELETE FROM `tab_MyLanguage` WHERE `dataId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SysLanguage value) {
        if (value.getDataId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDataId());
        }
      }
    };
    this.__updateAdapterOfSysLanguage = new EntityDeletionOrUpdateAdapter<SysLanguage>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 19 set the columns in insert order and placeholder 20 is the WHERE
        // key; both dataId slots come from the same getter, so the key value itself is left
        // unchanged.
        return "UPDATE OR ABORT `tab_MyLanguage` SET `dataId` = ?,`source` = ?,`zhCn` = ?,`zhHk` = ?,`enUs` = ?,`koKr` = ?,`jaJp` = ?,`ar` = ?,`fr` = ?,`de` = ?,`es` = ?,`it` = ?,`enRin` = ?,`in` = ?,`th` = ?,`ru` = ?,`pt` = ?,`ms` = ?,`vi` = ? WHERE `dataId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SysLanguage value) {
        if (value.getDataId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDataId());
        }
        if (value.getSource() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSource());
        }
        if (value.getZhCn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZhCn());
        }
        if (value.getZhHk() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getZhHk());
        }
        if (value.getEnUs() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEnUs());
        }
        if (value.getKoKr() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKoKr());
        }
        if (value.getJaJp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJaJp());
        }
        if (value.getAr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAr());
        }
        if (value.getFr() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFr());
        }
        if (value.getDe() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDe());
        }
        if (value.getEs() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEs());
        }
        if (value.getIt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIt());
        }
        if (value.getEnRin() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEnRin());
        }
        if (value.getIn() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIn());
        }
        if (value.getTh() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTh());
        }
        if (value.getRu() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRu());
        }
        if (value.getPt() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPt());
        }
        if (value.getMs() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMs());
        }
        if (value.getVi() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVi());
        }
        // The WHERE key goes to slot 20; a null dataId matches no row, so that object's update
        // counts 0.
        if (value.getDataId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDataId());
        }
      }
    };
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause this removes every row in the table.
        return "DELETE FROM tab_MyLanguage ";
      }
    };
  }

  /**
   * Inserts all given objects in one transaction and returns one row id per object, taken from the
   * adapter; if any insert throws, the earlier rows in the same call are rolled back too.
   */
  @Override
  public List<Long> insertObj(SysLanguage... obj) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSysLanguage.insertAndReturnIdsList(obj);
      // Marking success before returning is what makes endTransaction commit; if an exception
      // skips this line, the finally block ends the transaction without it and the changes are
      // rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List version of the insert, with the same all-or-nothing transaction and one id per list
   * element.
   */
  @Override
  public List<Long> insertObj(List<SysLanguage> list) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSysLanguage.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows actually removed, which can be less than the number of objects; for
   * example, deleting three objects of which one has no stored row gives 2.
   */
  @Override
  public int deleteObj(SysLanguage... obj) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfSysLanguage.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List version of the delete; an empty list runs no deletes and returns 0.
   */
  @Override
  public int deleteObj(List<SysLanguage> list) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfSysLanguage.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total number of rows changed across all objects; objects whose dataId matches no
   * row contribute 0 and are not inserted.
   */
  @Override
  public int updateObj(SysLanguage... obj) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfSysLanguage.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List version of the update, with the same counting and rollback behaviour.
   */
  @Override
  public int updateObj(List<SysLanguage> list) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfSysLanguage.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row and returns how many were removed, for example 0 on an empty table.
   */
  @Override
  public int truncate() {
    // The statement is taken before the transaction starts and given back in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncate.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncate.release(_stmt);
    }
  }

  /**
   * Counts the rows in tab_MyLanguage without loading them.
   */
  @Override
  public int selectLanguageCount() {
    final String _sql = "select count(*) from tab_MyLanguage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) yields one row even for an empty table, giving 0; the else branch keeps the
      // result at 0 if the cursor has no row at all.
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

  /**
   * Loads every row into a new list in cursor order; an empty table gives an empty list, not null.
   */
  @Override
  public List<SysLanguage> selectAll() {
    final String _sql = "select * from tab_MyLanguage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are resolved once by column name so the mapping does not depend on the column
      // order of select *; getColumnIndexOrThrow throws if a column is missing from the table.
      final int _cursorIndexOfDataId = _cursor.getColumnIndexOrThrow("dataId");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfZhCn = _cursor.getColumnIndexOrThrow("zhCn");
      final int _cursorIndexOfZhHk = _cursor.getColumnIndexOrThrow("zhHk");
      final int _cursorIndexOfEnUs = _cursor.getColumnIndexOrThrow("enUs");
      final int _cursorIndexOfKoKr = _cursor.getColumnIndexOrThrow("koKr");
      final int _cursorIndexOfJaJp = _cursor.getColumnIndexOrThrow("jaJp");
      final int _cursorIndexOfAr = _cursor.getColumnIndexOrThrow("ar");
      final int _cursorIndexOfFr = _cursor.getColumnIndexOrThrow("fr");
      final int _cursorIndexOfDe = _cursor.getColumnIndexOrThrow("de");
      final int _cursorIndexOfEs = _cursor.getColumnIndexOrThrow("es");
      final int _cursorIndexOfIt = _cursor.getColumnIndexOrThrow("it");
      final int _cursorIndexOfEnRin = _cursor.getColumnIndexOrThrow("enRin");
      final int _cursorIndexOfIn = _cursor.getColumnIndexOrThrow("in");
      final int _cursorIndexOfTh = _cursor.getColumnIndexOrThrow("th");
      final int _cursorIndexOfRu = _cursor.getColumnIndexOrThrow("ru");
      final int _cursorIndexOfPt = _cursor.getColumnIndexOrThrow("pt");
      final int _cursorIndexOfMs = _cursor.getColumnIndexOrThrow("ms");
      final int _cursorIndexOfVi = _cursor.getColumnIndexOrThrow("vi");
      // The list is sized to the row count up front so it need not grow while rows are added.
      final List<SysLanguage> _result = new ArrayList<SysLanguage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SysLanguage _item;
        _item = new SysLanguage();
        final Long _tmpDataId;
        // The key is checked with isNull first so a NULL dataId stays null in the Long instead of
        // becoming a number from getLong; text columns need no check because getString already
        // yields null for NULL.
        if (_cursor.isNull(_cursorIndexOfDataId)) {
          _tmpDataId = null;
        } else {
          _tmpDataId = _cursor.getLong(_cursorIndexOfDataId);
        }
        _item.setDataId(_tmpDataId);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final String _tmpZhCn;
        _tmpZhCn = _cursor.getString(_cursorIndexOfZhCn);
        _item.setZhCn(_tmpZhCn);
        final String _tmpZhHk;
        _tmpZhHk = _cursor.getString(_cursorIndexOfZhHk);
        _item.setZhHk(_tmpZhHk);
        final String _tmpEnUs;
        _tmpEnUs = _cursor.getString(_cursorIndexOfEnUs);
        _item.setEnUs(_tmpEnUs);
        final String _tmpKoKr;
        _tmpKoKr = _cursor.getString(_cursorIndexOfKoKr);
        _item.setKoKr(_tmpKoKr);
        final String _tmpJaJp;
        _tmpJaJp = _cursor.getString(_cursorIndexOfJaJp);
        _item.setJaJp(_tmpJaJp);
        final String _tmpAr;
        _tmpAr = _cursor.getString(_cursorIndexOfAr);
        _item.setAr(_tmpAr);
        final String _tmpFr;
        _tmpFr = _cursor.getString(_cursorIndexOfFr);
        _item.setFr(_tmpFr);
        final String _tmpDe;
        _tmpDe = _cursor.getString(_cursorIndexOfDe);
        _item.setDe(_tmpDe);
        final String _tmpEs;
        _tmpEs = _cursor.getString(_cursorIndexOfEs);
        _item.setEs(_tmpEs);
        final String _tmpIt;
        _tmpIt = _cursor.getString(_cursorIndexOfIt);
        _item.setIt(_tmpIt);
        final String _tmpEnRin;
        _tmpEnRin = _cursor.getString(_cursorIndexOfEnRin);
        _item.setEnRin(_tmpEnRin);
        final String _tmpIn;
        _tmpIn = _cursor.getString(_cursorIndexOfIn);
        _item.setIn(_tmpIn);
        final String _tmpTh;
        _tmpTh = _cursor.getString(_cursorIndexOfTh);
        _item.setTh(_tmpTh);
        final String _tmpRu;
        _tmpRu = _cursor.getString(_cursorIndexOfRu);
        _item.setRu(_tmpRu);
        final String _tmpPt;
        _tmpPt = _cursor.getString(_cursorIndexOfPt);
        _item.setPt(_tmpPt);
        final String _tmpMs;
        _tmpMs = _cursor.getString(_cursorIndexOfMs);
        _item.setMs(_tmpMs);
        final String _tmpVi;
        _tmpVi = _cursor.getString(_cursorIndexOfVi);
        _item.setVi(_tmpVi);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose source equals matchText, or null when no row matches; if several
   * rows share that source, only the first one the cursor yields is returned.
   */
  @Override
  public SysLanguage selectLanguageBySource(String matchText) {
    final String _sql = "select * from tab_MyLanguage where source = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null matchText is bound as NULL, and since source = NULL is never true in SQL, that call
    // always returns null.
    if (matchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, matchText);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDataId = _cursor.getColumnIndexOrThrow("dataId");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfZhCn = _cursor.getColumnIndexOrThrow("zhCn");
      final int _cursorIndexOfZhHk = _cursor.getColumnIndexOrThrow("zhHk");
      final int _cursorIndexOfEnUs = _cursor.getColumnIndexOrThrow("enUs");
      final int _cursorIndexOfKoKr = _cursor.getColumnIndexOrThrow("koKr");
      final int _cursorIndexOfJaJp = _cursor.getColumnIndexOrThrow("jaJp");
      final int _cursorIndexOfAr = _cursor.getColumnIndexOrThrow("ar");
      final int _cursorIndexOfFr = _cursor.getColumnIndexOrThrow("fr");
      final int _cursorIndexOfDe = _cursor.getColumnIndexOrThrow("de");
      final int _cursorIndexOfEs = _cursor.getColumnIndexOrThrow("es");
      final int _cursorIndexOfIt = _cursor.getColumnIndexOrThrow("it");
      final int _cursorIndexOfEnRin = _cursor.getColumnIndexOrThrow("enRin");
      final int _cursorIndexOfIn = _cursor.getColumnIndexOrThrow("in");
      final int _cursorIndexOfTh = _cursor.getColumnIndexOrThrow("th");
      final int _cursorIndexOfRu = _cursor.getColumnIndexOrThrow("ru");
      final int _cursorIndexOfPt = _cursor.getColumnIndexOrThrow("pt");
      final int _cursorIndexOfMs = _cursor.getColumnIndexOrThrow("ms");
      final int _cursorIndexOfVi = _cursor.getColumnIndexOrThrow("vi");
      final SysLanguage _result;
      // moveToFirst is false on an empty result, which is how the no-match case becomes a null
      // return rather than an empty object.
      if(_cursor.moveToFirst()) {
        _result = new SysLanguage();
        final Long _tmpDataId;
        if (_cursor.isNull(_cursorIndexOfDataId)) {
          _tmpDataId = null;
        } else {
          _tmpDataId = _cursor.getLong(_cursorIndexOfDataId);
        }
        _result.setDataId(_tmpDataId);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final String _tmpZhCn;
        _tmpZhCn = _cursor.getString(_cursorIndexOfZhCn);
        _result.setZhCn(_tmpZhCn);
        final String _tmpZhHk;
        _tmpZhHk = _cursor.getString(_cursorIndexOfZhHk);
        _result.setZhHk(_tmpZhHk);
        final String _tmpEnUs;
        _tmpEnUs = _cursor.getString(_cursorIndexOfEnUs);
        _result.setEnUs(_tmpEnUs);
        final String _tmpKoKr;
        _tmpKoKr = _cursor.getString(_cursorIndexOfKoKr);
        _result.setKoKr(_tmpKoKr);
        final String _tmpJaJp;
        _tmpJaJp = _cursor.getString(_cursorIndexOfJaJp);
        _result.setJaJp(_tmpJaJp);
        final String _tmpAr;
        _tmpAr = _cursor.getString(_cursorIndexOfAr);
        _result.setAr(_tmpAr);
        final String _tmpFr;
        _tmpFr = _cursor.getString(_cursorIndexOfFr);
        _result.setFr(_tmpFr);
        final String _tmpDe;
        _tmpDe = _cursor.getString(_cursorIndexOfDe);
        _result.setDe(_tmpDe);
        final String _tmpEs;
        _tmpEs = _cursor.getString(_cursorIndexOfEs);
        _result.setEs(_tmpEs);
        final String _tmpIt;
        _tmpIt = _cursor.getString(_cursorIndexOfIt);
        _result.setIt(_tmpIt);
        final String _tmpEnRin;
        _tmpEnRin = _cursor.getString(_cursorIndexOfEnRin);
        _result.setEnRin(_tmpEnRin);
        final String _tmpIn;
        _tmpIn = _cursor.getString(_cursorIndexOfIn);
        _result.setIn(_tmpIn);
        final String _tmpTh;
        _tmpTh = _cursor.getString(_cursorIndexOfTh);
        _result.setTh(_tmpTh);
        final String _tmpRu;
        _tmpRu = _cursor.getString(_cursorIndexOfRu);
        _result.setRu(_tmpRu);
        final String _tmpPt;
        _tmpPt = _cursor.getString(_cursorIndexOfPt);
        _result.setPt(_tmpPt);
        final String _tmpMs;
        _tmpMs = _cursor.getString(_cursorIndexOfMs);
        _result.setMs(_tmpMs);
        final String _tmpVi;
        _tmpVi = _cursor.getString(_cursorIndexOfVi);
        _result.setVi(_tmpVi);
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
