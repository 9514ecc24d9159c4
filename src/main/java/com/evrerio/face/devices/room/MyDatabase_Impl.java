/*
 * Defines the SQLite schema for eleven tables (language strings, pass records, notices, users,
 * program and info materials, attendance, QR scans, visitors, license plates and car entries) and
 * wires it into Room. When Room builds the database it calls createOpenHelper, whose callback
 * creates the tables on a fresh file, drops them on a destructive fallback, checks them after
 * upgrades, and records the open database in onOpen. createInvalidationTracker names the same
 * eleven tables so change notifications cover each of them. clearAllTables empties every table in
 * one transaction, then checkpoints and vacuums. Each DAO getter lazily builds one implementation
 * bound to this database and caches it in a volatile field.
 */
package com.evrerio.face.devices.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.evrerio.face.devices.room.dao.AttendanceDao;
import com.evrerio.face.devices.room.dao.AttendanceDao_Impl;
import com.evrerio.face.devices.room.dao.CarManagerDao;
import com.evrerio.face.devices.room.dao.CarManagerDao_Impl;
import com.evrerio.face.devices.room.dao.CurrentRecordDao;
import com.evrerio.face.devices.room.dao.CurrentRecordDao_Impl;
import com.evrerio.face.devices.room.dao.DevNoticeDao;
import com.evrerio.face.devices.room.dao.DevNoticeDao_Impl;
import com.evrerio.face.devices.room.dao.DevUserDao;
import com.evrerio.face.devices.room.dao.DevUserDao_Impl;
import com.evrerio.face.devices.room.dao.InfoMaterialDao;
import com.evrerio.face.devices.room.dao.InfoMaterialDao_Impl;
import com.evrerio.face.devices.room.dao.LanguageDao;
import com.evrerio.face.devices.room.dao.LanguageDao_Impl;
import com.evrerio.face.devices.room.dao.LicensePlateDao;
import com.evrerio.face.devices.room.dao.LicensePlateDao_Impl;
import com.evrerio.face.devices.room.dao.ProgramMaterialDao;
import com.evrerio.face.devices.room.dao.ProgramMaterialDao_Impl;
import com.evrerio.face.devices.room.dao.ScanQRCodeDao;
import com.evrerio.face.devices.room.dao.ScanQRCodeDao_Impl;
import com.evrerio.face.devices.room.dao.VisVisitorDao;
import com.evrerio.face.devices.room.dao.VisVisitorDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database whose members are split between schema handling inside the open-helper
 * callback and per-DAO accessors that share this object's monitor for lazy creation.
 */
public class MyDatabase_Impl extends MyDatabase {
  /**
   * Each DAO field below starts null and is filled at most once by its getter under
   * synchronized(this); volatile makes a fully built instance visible to threads that read the
   * field without taking the lock.
   */
  private volatile LanguageDao _languageDao;

  private volatile CurrentRecordDao _currentRecordDao;

  private volatile DevNoticeDao _devNoticeDao;

  private volatile DevUserDao _devUserDao;

  private volatile ProgramMaterialDao _programMaterialDao;

  private volatile InfoMaterialDao _infoMaterialDao;

  private volatile AttendanceDao _attendanceDao;

  private volatile ScanQRCodeDao _scanQRCodeDao;

  private volatile VisVisitorDao _visVisitorDao;

  private volatile LicensePlateDao _licensePlateDao;

  private volatile CarManagerDao _carManagerDao;

  /**
   * Builds the helper that owns the real SQLite connection; the schema logic lives in the
   * anonymous delegate, and everything else here is plumbing from the Room configuration into a
   * SupportSQLiteOpenHelper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper receives the delegate plus two hash strings, which it compares with the row
    // kept in room_master_table when the file is opened; the first string must equal the one
    // written in createAllTables, or a freshly created file would fail that comparison.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(26) {
      // Called by RoomOpenHelper for a database file that has no tables yet, and again right after
      // dropAllTables on a destructive fallback; every statement here must therefore work on an
      // empty file.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // dataId is AUTOINCREMENT, so SQLite records the highest id in sqlite_sequence and never
        // hands out a smaller one again, even after rows are deleted; the other columns hold one
        // translation per language code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_MyLanguage` (`dataId` INTEGER PRIMARY KEY AUTOINCREMENT, `source` TEXT, `zhCn` TEXT, `zhHk` TEXT, `enUs` TEXT, `koKr` TEXT, `jaJp` TEXT, `ar` TEXT, `fr` TEXT, `de` TEXT, `es` TEXT, `it` TEXT, `enRin` TEXT, `in` TEXT, `th` TEXT, `ru` TEXT, `pt` TEXT, `ms` TEXT, `vi` TEXT)");
        // The unique index on source means two rows with the same non-null source are rejected,
        // while several rows with a null source are allowed because SQLite treats each NULL as
        // distinct in a unique index.
        _db.execSQL("CREATE UNIQUE INDEX `index_tab_MyLanguage_source` ON `tab_MyLanguage` (`source`)");
        // pushStatus and pushCount are the only NOT NULL columns besides the key, so any insert
        // into this table must supply both; nextPushTime stays nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_CurrentRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `devUserId` INTEGER, `userName` TEXT, `userCode` TEXT, `userType` INTEGER, `faceImageBase64` TEXT, `faceToken` TEXT, `temp` TEXT, `devSn` TEXT, `createTime` INTEGER, `uploadStatus` INTEGER, `passType` INTEGER, `attendanceOperationType` INTEGER, `alcoholDecide` INTEGER, `alcoholResult` TEXT, `scenes` INTEGER, `licensePlate` TEXT, `confirmBy` TEXT, `pushStatus` INTEGER NOT NULL, `pushCount` INTEGER NOT NULL, `nextPushTime` INTEGER)");
        // Plain index statements carry no IF NOT EXISTS, so they succeed only when the index is
        // absent, which holds on a fresh file and after dropAllTables, since dropping a table also
        // drops its indexes.
        _db.execSQL("CREATE  INDEX `index_tab_CurrentRecord_faceToken` ON `tab_CurrentRecord` (`faceToken`)");
        _db.execSQL("CREATE  INDEX `index_tab_CurrentRecord_userCode` ON `tab_CurrentRecord` (`userCode`)");
        _db.execSQL("CREATE  INDEX `index_tab_CurrentRecord_createTime` ON `tab_CurrentRecord` (`createTime`)");
        // Composite index with pushStatus leading: a query that fixes pushStatus and ranges or
        // sorts on nextPushTime can use it, but a filter on nextPushTime alone cannot use it as
        // the leading column.
        _db.execSQL("CREATE  INDEX `index_tab_CurrentRecord_pushStatus_nextPushTime` ON `tab_CurrentRecord` (`pushStatus`, `nextPushTime`)");
        // Same shape as the previous index but led by uploadStatus, so lookups keyed on upload
        // state also get nextPushTime ordering from one index.
        _db.execSQL("CREATE  INDEX `index_tab_CurrentRecord_uploadStatus_nextPushTime` ON `tab_CurrentRecord` (`uploadStatus`, `nextPushTime`)");
        // id is declared INTEGER and is the sole primary key, so it acts as the rowid: inserting a
        // null id gets max(rowid)+1, and unlike the AUTOINCREMENT tables a deleted highest id can
        // be handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_DevNotice` (`id` INTEGER, `noticeTitle` TEXT, `noticeContent` TEXT, `startTime` INTEGER, `endTime` INTEGER, `layoutGravity` INTEGER NOT NULL, `backgroundColor` TEXT, `textColor` TEXT, `textSize` INTEGER NOT NULL, `playSpeed` INTEGER NOT NULL, `createTime` INTEGER, `updateTime` INTEGER, `remark` TEXT, PRIMARY KEY(`id`))");
        // faceToken and userCode both get unique indexes below, so each value identifies at most
        // one user; icCard only gets a plain index and may repeat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_DevUser` (`id` INTEGER, `deptId` INTEGER, `userName` TEXT, `userCode` TEXT, `icCard` TEXT, `wiegandNum` TEXT, `userPhone` TEXT, `faceUrl` TEXT, `sex` INTEGER, `status` INTEGER, `createTime` INTEGER, `updateTime` INTEGER, `remark` TEXT, `faceToken` TEXT, `faceEnable` INTEGER, PRIMARY KEY(`id`))");
        // Example: inserting a second user with userCode already present fails with a constraint
        // error unless the insert uses a conflict strategy, whereas two users both with a null
        // userCode are accepted.
        _db.execSQL("CREATE UNIQUE INDEX `index_tab_DevUser_userCode` ON `tab_DevUser` (`userCode`)");
        _db.execSQL("CREATE UNIQUE INDEX `index_tab_DevUser_faceToken` ON `tab_DevUser` (`faceToken`)");
        _db.execSQL("CREATE  INDEX `index_tab_DevUser_icCard` ON `tab_DevUser` (`icCard`)");
        // The primary key is id alone, so two rows with the same id but different programId cannot
        // coexist; writing one replaces or conflicts with the other depending on the insert's
        // conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_InfoMaterial` (`programId` INTEGER, `id` INTEGER, `title` TEXT, `filePath` TEXT, `thumbnail` TEXT, `fileSize` INTEGER, `duration` INTEGER, `materialType` TEXT, `deptId` INTEGER, `remark` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The only table whose key column is declared NOT NULL, which is why its validation entry
        // below marks id as not-null while the other tables' ids are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_ProgramMaterial` (`id` INTEGER NOT NULL, `deptId` INTEGER, `title` TEXT, `startTime` INTEGER, `endTime` INTEGER, `createTime` INTEGER, `updateTime` INTEGER, `remark` TEXT, PRIMARY KEY(`id`))");
        // Like tab_CurrentRecord this uses AUTOINCREMENT ids, with three single-column indexes for
        // lookups by user id, user code and time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_Attendance` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `devUserId` INTEGER, `userName` TEXT, `userCode` TEXT, `createTime` INTEGER, `devSn` TEXT, `deptId` INTEGER, `operationType` INTEGER)");
        _db.execSQL("CREATE  INDEX `index_tab_Attendance_devUserId` ON `tab_Attendance` (`devUserId`)");
        _db.execSQL("CREATE  INDEX `index_tab_Attendance_userCode` ON `tab_Attendance` (`userCode`)");
        _db.execSQL("CREATE  INDEX `index_tab_Attendance_createTime` ON `tab_Attendance` (`createTime`)");
        // uid, type, passCount and scanCount are NOT NULL, so the entity's matching fields must
        // always carry values when written; the times are optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_ScanQRCode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, `type` INTEGER NOT NULL, `passCount` INTEGER NOT NULL, `scanCount` INTEGER NOT NULL, `startTime` INTEGER, `endTime` INTEGER, `createTime` INTEGER, `updateTime` INTEGER)");
        // The unique index on uid allows one row per uid; because uid is also NOT NULL, there is
        // no NULL exemption here.
        _db.execSQL("CREATE UNIQUE INDEX `index_tab_ScanQRCode_uid` ON `tab_ScanQRCode` (`uid`)");
        // Visitor rows keyed by a rowid-alias id; faceToken is unique while visPhone and
        // visEndTime get plain indexes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_VisVisitor` (`id` INTEGER, `visName` TEXT, `visSex` INTEGER, `visPhone` TEXT, `visIdNo` TEXT, `visIdcardFront` TEXT, `visIdcardBack` TEXT, `visFaceUrl` TEXT, `visStartTime` INTEGER, `visEndTime` INTEGER, `visCompanyId` INTEGER, `visReason` TEXT, `auditor` TEXT, `auditorStatus` INTEGER, `auditorRemark` TEXT, `auditorTime` INTEGER, `faceStatus` INTEGER, `createTime` INTEGER, `updateTime` INTEGER, `remark` TEXT, `faceToken` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_tab_VisVisitor_visPhone` ON `tab_VisVisitor` (`visPhone`)");
        _db.execSQL("CREATE UNIQUE INDEX `index_tab_VisVisitor_faceToken` ON `tab_VisVisitor` (`faceToken`)");
        _db.execSQL("CREATE  INDEX `index_tab_VisVisitor_visEndTime` ON `tab_VisVisitor` (`visEndTime`)");
        // name is unique through the index below, so a plate text can appear once; createTime is
        // nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_LicensePlate` (`id` INTEGER, `name` TEXT, `createTime` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_tab_LicensePlate_name` ON `tab_LicensePlate` (`name`)");
        // sort is NOT NULL and name is unique, mirroring the validation entries further down.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_CarManager` (`id` INTEGER, `name` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_tab_CarManager_name` ON `tab_CarManager` (`name`)");
        // Room's bookkeeping table; it is created with IF NOT EXISTS and is not touched by
        // dropAllTables, so it survives a destructive fallback.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single bookkeeping row instead of failing when the row
        // already exists, which is what happens when this method reruns after dropAllTables.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2a68c145ba6ca8512f4fa7a075802ace\")");
      }

      // Drops the eleven entity tables but not room_master_table; a caller such as
      // RoomOpenHelper's destructive path follows it with createAllTables, which rebuilds the
      // tables and their indexes.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tab_MyLanguage`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_CurrentRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_DevNotice`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_DevUser`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_InfoMaterial`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_ProgramMaterial`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_Attendance`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_ScanQRCode`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_VisVisitor`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_LicensePlate`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_CarManager`");
      }

      // Runs after the tables have been created on a new file and forwards the event to every
      // callback registered on the database builder, in registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is skipped rather than
        // iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Storing the database handle comes first so that the invalidation tracker and the user
        // callbacks that follow see this object already pointing at the opened connection.
        mDatabase = _db;
        // Sets up the tracker's bookkeeping on this connection before user callbacks run, so
        // anything they do on open happens with change tracking in place.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after migrations have been applied during an upgrade; it rebuilds the expected
      // description of each table from the entity schema and compares it with what SQLite reports,
      // throwing on the first table that differs.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Column maps are keyed by name; each TableInfo.Column takes name, declared type, not-null
        // flag and position in the primary key, where 0 means not part of the key.
        final HashMap<String, TableInfo.Column> _columnsTabMyLanguage = new HashMap<String, TableInfo.Column>(19);
        // Example of the key position: dataId has 1 because it is the first (and only) primary-key
        // column, while every other column here has 0.
        _columnsTabMyLanguage.put("dataId", new TableInfo.Column("dataId", "INTEGER", false, 1));
        _columnsTabMyLanguage.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsTabMyLanguage.put("zhCn", new TableInfo.Column("zhCn", "TEXT", false, 0));
        _columnsTabMyLanguage.put("zhHk", new TableInfo.Column("zhHk", "TEXT", false, 0));
        _columnsTabMyLanguage.put("enUs", new TableInfo.Column("enUs", "TEXT", false, 0));
        _columnsTabMyLanguage.put("koKr", new TableInfo.Column("koKr", "TEXT", false, 0));
        _columnsTabMyLanguage.put("jaJp", new TableInfo.Column("jaJp", "TEXT", false, 0));
        _columnsTabMyLanguage.put("ar", new TableInfo.Column("ar", "TEXT", false, 0));
        _columnsTabMyLanguage.put("fr", new TableInfo.Column("fr", "TEXT", false, 0));
        _columnsTabMyLanguage.put("de", new TableInfo.Column("de", "TEXT", false, 0));
        _columnsTabMyLanguage.put("es", new TableInfo.Column("es", "TEXT", false, 0));
        _columnsTabMyLanguage.put("it", new TableInfo.Column("it", "TEXT", false, 0));
        _columnsTabMyLanguage.put("enRin", new TableInfo.Column("enRin", "TEXT", false, 0));
        _columnsTabMyLanguage.put("in", new TableInfo.Column("in", "TEXT", false, 0));
        _columnsTabMyLanguage.put("th", new TableInfo.Column("th", "TEXT", false, 0));
        _columnsTabMyLanguage.put("ru", new TableInfo.Column("ru", "TEXT", false, 0));
        _columnsTabMyLanguage.put("pt", new TableInfo.Column("pt", "TEXT", false, 0));
        _columnsTabMyLanguage.put("ms", new TableInfo.Column("ms", "TEXT", false, 0));
        _columnsTabMyLanguage.put("vi", new TableInfo.Column("vi", "TEXT", false, 0));
        // An empty foreign-key set means that if a migration added any foreign key to this table,
        // the comparison below would fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabMyLanguage = new HashSet<TableInfo.ForeignKey>(0);
        // The index description must match name, uniqueness and column list, so renaming an index
        // or dropping its unique flag in a migration also causes a mismatch.
        final HashSet<TableInfo.Index> _indicesTabMyLanguage = new HashSet<TableInfo.Index>(1);
        _indicesTabMyLanguage.add(new TableInfo.Index("index_tab_MyLanguage_source", true, Arrays.asList("source")));
        final TableInfo _infoTabMyLanguage = new TableInfo("tab_MyLanguage", _columnsTabMyLanguage, _foreignKeysTabMyLanguage, _indicesTabMyLanguage);
        final TableInfo _existingTabMyLanguage = TableInfo.read(_db, "tab_MyLanguage");
        // A mismatch stops the open with IllegalStateException instead of letting DAOs run against
        // a table whose columns or indexes differ from what they expect.
        if (! _infoTabMyLanguage.equals(_existingTabMyLanguage)) {
          // The message prints both descriptions, so the differing column, nullability or index
          // can be read straight from the exception.
          throw new IllegalStateException("Migration didn't properly handle tab_MyLanguage(com.evrerio.face.devices.room.entity.SysLanguage).\n"
                  + " Expected:\n" + _infoTabMyLanguage + "\n"
                  + " Found:\n" + _existingTabMyLanguage);
        }
        // Twenty-one columns, matching the CREATE statement for tab_CurrentRecord column for
        // column.
        final HashMap<String, TableInfo.Column> _columnsTabCurrentRecord = new HashMap<String, TableInfo.Column>(21);
        _columnsTabCurrentRecord.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTabCurrentRecord.put("devUserId", new TableInfo.Column("devUserId", "INTEGER", false, 0));
        _columnsTabCurrentRecord.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsTabCurrentRecord.put("userCode", new TableInfo.Column("userCode", "TEXT", false, 0));
        _columnsTabCurrentRecord.put("userType", new TableInfo.Column("userType", "INTEGER", false, 0));
        _columnsTabCurrentRecord.put("faceImageBase64", new TableInfo.Column("faceImageBase64", "TEXT", false, 0));
        _columnsTabCurrentRecord.put("faceToken", new TableInfo.Column("faceToken", "TEXT", false, 0));
        _columnsTabCurrentRecord.put("temp", new TableInfo.Column("temp", "TEXT", false, 0));
        _columnsTabCurrentRecord.put("devSn", new TableInfo.Column("devSn", "TEXT", false, 0));
        _columnsTabCurrentRecord.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0));
        _columnsTabCurrentRecord.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", false, 0));
        _columnsTabCurrentRecord.put("passType", new TableInfo.Column("passType", "INTEGER", false, 0));
        _columnsTabCurrentRecord.put("attendanceOperationType", new TableInfo.Column("attendanceOperationType", "INTEGER", false, 0));
        _columnsTabCurrentRecord.put("alcoholDecide", new TableInfo.Column("alcoholDecide", "INTEGER", false, 0));
        _columnsTabCurrentRecord.put("alcoholResult", new TableInfo.Column("alcoholResult", "TEXT", false, 0));
        _columnsTabCurrentRecord.put("scenes", new TableInfo.Column("scenes", "INTEGER", false, 0));
        _columnsTabCurrentRecord.put("licensePlate", new TableInfo.Column("licensePlate", "TEXT", false, 0));
        _columnsTabCurrentRecord.put("confirmBy", new TableInfo.Column("confirmBy", "TEXT", false, 0));
        // The true flag here corresponds to NOT NULL in the CREATE statement; changing one without
        // the other makes every upgraded database fail this check.
        _columnsTabCurrentRecord.put("pushStatus", new TableInfo.Column("pushStatus", "INTEGER", true, 0));
        _columnsTabCurrentRecord.put("pushCount", new TableInfo.Column("pushCount", "INTEGER", true, 0));
        _columnsTabCurrentRecord.put("nextPushTime", new TableInfo.Column("nextPushTime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabCurrentRecord = new HashSet<TableInfo.ForeignKey>(0);
        // Five indexes, including the two composite ones whose column order must be listed exactly
        // as created, pushStatus or uploadStatus first, then nextPushTime.
        final HashSet<TableInfo.Index> _indicesTabCurrentRecord = new HashSet<TableInfo.Index>(5);
        _indicesTabCurrentRecord.add(new TableInfo.Index("index_tab_CurrentRecord_faceToken", false, Arrays.asList("faceToken")));
        _indicesTabCurrentRecord.add(new TableInfo.Index("index_tab_CurrentRecord_userCode", false, Arrays.asList("userCode")));
        _indicesTabCurrentRecord.add(new TableInfo.Index("index_tab_CurrentRecord_createTime", false, Arrays.asList("createTime")));
        _indicesTabCurrentRecord.add(new TableInfo.Index("index_tab_CurrentRecord_pushStatus_nextPushTime", false, Arrays.asList("pushStatus", "nextPushTime")));
        _indicesTabCurrentRecord.add(new TableInfo.Index("index_tab_CurrentRecord_uploadStatus_nextPushTime", false, Arrays.asList("uploadStatus", "nextPushTime")));
        final TableInfo _infoTabCurrentRecord = new TableInfo("tab_CurrentRecord", _columnsTabCurrentRecord, _foreignKeysTabCurrentRecord, _indicesTabCurrentRecord);
        final TableInfo _existingTabCurrentRecord = TableInfo.read(_db, "tab_CurrentRecord");
        if (! _infoTabCurrentRecord.equals(_existingTabCurrentRecord)) {
          throw new IllegalStateException("Migration didn't properly handle tab_CurrentRecord(com.evrerio.face.devices.room.entity.CurrentRecord).\n"
                  + " Expected:\n" + _infoTabCurrentRecord + "\n"
                  + " Found:\n" + _existingTabCurrentRecord);
        }
        // tab_DevNotice declares no indexes, so its index set below is empty and any index added
        // to that table by a migration would be reported as a mismatch.
        final HashMap<String, TableInfo.Column> _columnsTabDevNotice = new HashMap<String, TableInfo.Column>(13);
        _columnsTabDevNotice.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTabDevNotice.put("noticeTitle", new TableInfo.Column("noticeTitle", "TEXT", false, 0));
        _columnsTabDevNotice.put("noticeContent", new TableInfo.Column("noticeContent", "TEXT", false, 0));
        _columnsTabDevNotice.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0));
        _columnsTabDevNotice.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0));
        // layoutGravity, textSize and playSpeed are the three not-null columns of this table,
        // matching their NOT NULL declarations.
        _columnsTabDevNotice.put("layoutGravity", new TableInfo.Column("layoutGravity", "INTEGER", true, 0));
        _columnsTabDevNotice.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0));
        _columnsTabDevNotice.put("textColor", new TableInfo.Column("textColor", "TEXT", false, 0));
        _columnsTabDevNotice.put("textSize", new TableInfo.Column("textSize", "INTEGER", true, 0));
        _columnsTabDevNotice.put("playSpeed", new TableInfo.Column("playSpeed", "INTEGER", true, 0));
        _columnsTabDevNotice.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0));
        _columnsTabDevNotice.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0));
        _columnsTabDevNotice.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabDevNotice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabDevNotice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTabDevNotice = new TableInfo("tab_DevNotice", _columnsTabDevNotice, _foreignKeysTabDevNotice, _indicesTabDevNotice);
        final TableInfo _existingTabDevNotice = TableInfo.read(_db, "tab_DevNotice");
        if (! _infoTabDevNotice.equals(_existingTabDevNotice)) {
          throw new IllegalStateException("Migration didn't properly handle tab_DevNotice(com.evrerio.face.devices.room.entity.DevNotice).\n"
                  + " Expected:\n" + _infoTabDevNotice + "\n"
                  + " Found:\n" + _existingTabDevNotice);
        }
        // Fifteen user columns; id is key position 1 and nullable, as a rowid alias declared
        // without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTabDevUser = new HashMap<String, TableInfo.Column>(15);
        _columnsTabDevUser.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTabDevUser.put("deptId", new TableInfo.Column("deptId", "INTEGER", false, 0));
        _columnsTabDevUser.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsTabDevUser.put("userCode", new TableInfo.Column("userCode", "TEXT", false, 0));
        _columnsTabDevUser.put("icCard", new TableInfo.Column("icCard", "TEXT", false, 0));
        _columnsTabDevUser.put("wiegandNum", new TableInfo.Column("wiegandNum", "TEXT", false, 0));
        _columnsTabDevUser.put("userPhone", new TableInfo.Column("userPhone", "TEXT", false, 0));
        _columnsTabDevUser.put("faceUrl", new TableInfo.Column("faceUrl", "TEXT", false, 0));
        _columnsTabDevUser.put("sex", new TableInfo.Column("sex", "INTEGER", false, 0));
        _columnsTabDevUser.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsTabDevUser.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0));
        _columnsTabDevUser.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0));
        _columnsTabDevUser.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsTabDevUser.put("faceToken", new TableInfo.Column("faceToken", "TEXT", false, 0));
        _columnsTabDevUser.put("faceEnable", new TableInfo.Column("faceEnable", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabDevUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabDevUser = new HashSet<TableInfo.Index>(3);
        // Two unique indexes and one plain one; the uniqueness flags must agree with CREATE UNIQUE
        // INDEX versus CREATE INDEX above.
        _indicesTabDevUser.add(new TableInfo.Index("index_tab_DevUser_userCode", true, Arrays.asList("userCode")));
        _indicesTabDevUser.add(new TableInfo.Index("index_tab_DevUser_faceToken", true, Arrays.asList("faceToken")));
        _indicesTabDevUser.add(new TableInfo.Index("index_tab_DevUser_icCard", false, Arrays.asList("icCard")));
        final TableInfo _infoTabDevUser = new TableInfo("tab_DevUser", _columnsTabDevUser, _foreignKeysTabDevUser, _indicesTabDevUser);
        final TableInfo _existingTabDevUser = TableInfo.read(_db, "tab_DevUser");
        if (! _infoTabDevUser.equals(_existingTabDevUser)) {
          throw new IllegalStateException("Migration didn't properly handle tab_DevUser(com.evrerio.face.devices.room.entity.DevUser).\n"
                  + " Expected:\n" + _infoTabDevUser + "\n"
                  + " Found:\n" + _existingTabDevUser);
        }
        // programId is listed first but has key position 0; only id, at position 1, forms the
        // primary key.
        final HashMap<String, TableInfo.Column> _columnsTabInfoMaterial = new HashMap<String, TableInfo.Column>(11);
        _columnsTabInfoMaterial.put("programId", new TableInfo.Column("programId", "INTEGER", false, 0));
        _columnsTabInfoMaterial.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTabInfoMaterial.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsTabInfoMaterial.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsTabInfoMaterial.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0));
        _columnsTabInfoMaterial.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", false, 0));
        _columnsTabInfoMaterial.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
        _columnsTabInfoMaterial.put("materialType", new TableInfo.Column("materialType", "TEXT", false, 0));
        _columnsTabInfoMaterial.put("deptId", new TableInfo.Column("deptId", "INTEGER", false, 0));
        _columnsTabInfoMaterial.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        // sort is the only not-null column of this table.
        _columnsTabInfoMaterial.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabInfoMaterial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabInfoMaterial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTabInfoMaterial = new TableInfo("tab_InfoMaterial", _columnsTabInfoMaterial, _foreignKeysTabInfoMaterial, _indicesTabInfoMaterial);
        final TableInfo _existingTabInfoMaterial = TableInfo.read(_db, "tab_InfoMaterial");
        if (! _infoTabInfoMaterial.equals(_existingTabInfoMaterial)) {
          throw new IllegalStateException("Migration didn't properly handle tab_InfoMaterial(com.evrerio.face.devices.room.entity.InfoMaterial).\n"
                  + " Expected:\n" + _infoTabInfoMaterial + "\n"
                  + " Found:\n" + _existingTabInfoMaterial);
        }
        final HashMap<String, TableInfo.Column> _columnsTabProgramMaterial = new HashMap<String, TableInfo.Column>(8);
        // Unlike the other tables, id is both not-null and key position 1 here, reflecting the
        // INTEGER NOT NULL declaration.
        _columnsTabProgramMaterial.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTabProgramMaterial.put("deptId", new TableInfo.Column("deptId", "INTEGER", false, 0));
        _columnsTabProgramMaterial.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsTabProgramMaterial.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0));
        _columnsTabProgramMaterial.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0));
        _columnsTabProgramMaterial.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0));
        _columnsTabProgramMaterial.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0));
        _columnsTabProgramMaterial.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabProgramMaterial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabProgramMaterial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTabProgramMaterial = new TableInfo("tab_ProgramMaterial", _columnsTabProgramMaterial, _foreignKeysTabProgramMaterial, _indicesTabProgramMaterial);
        final TableInfo _existingTabProgramMaterial = TableInfo.read(_db, "tab_ProgramMaterial");
        if (! _infoTabProgramMaterial.equals(_existingTabProgramMaterial)) {
          throw new IllegalStateException("Migration didn't properly handle tab_ProgramMaterial(com.evrerio.face.devices.room.entity.ProgramMaterial).\n"
                  + " Expected:\n" + _infoTabProgramMaterial + "\n"
                  + " Found:\n" + _existingTabProgramMaterial);
        }
        // Eight attendance columns with three plain indexes and no unique constraint apart from
        // the primary key.
        final HashMap<String, TableInfo.Column> _columnsTabAttendance = new HashMap<String, TableInfo.Column>(8);
        _columnsTabAttendance.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTabAttendance.put("devUserId", new TableInfo.Column("devUserId", "INTEGER", false, 0));
        _columnsTabAttendance.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsTabAttendance.put("userCode", new TableInfo.Column("userCode", "TEXT", false, 0));
        _columnsTabAttendance.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0));
        _columnsTabAttendance.put("devSn", new TableInfo.Column("devSn", "TEXT", false, 0));
        _columnsTabAttendance.put("deptId", new TableInfo.Column("deptId", "INTEGER", false, 0));
        _columnsTabAttendance.put("operationType", new TableInfo.Column("operationType", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabAttendance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabAttendance = new HashSet<TableInfo.Index>(3);
        _indicesTabAttendance.add(new TableInfo.Index("index_tab_Attendance_devUserId", false, Arrays.asList("devUserId")));
        _indicesTabAttendance.add(new TableInfo.Index("index_tab_Attendance_userCode", false, Arrays.asList("userCode")));
        _indicesTabAttendance.add(new TableInfo.Index("index_tab_Attendance_createTime", false, Arrays.asList("createTime")));
        final TableInfo _infoTabAttendance = new TableInfo("tab_Attendance", _columnsTabAttendance, _foreignKeysTabAttendance, _indicesTabAttendance);
        final TableInfo _existingTabAttendance = TableInfo.read(_db, "tab_Attendance");
        if (! _infoTabAttendance.equals(_existingTabAttendance)) {
          throw new IllegalStateException("Migration didn't properly handle tab_Attendance(com.evrerio.face.devices.room.entity.Attendance).\n"
                  + " Expected:\n" + _infoTabAttendance + "\n"
                  + " Found:\n" + _existingTabAttendance);
        }
        // Nine columns; uid, type, passCount and scanCount carry true for not-null.
        final HashMap<String, TableInfo.Column> _columnsTabScanQRCode = new HashMap<String, TableInfo.Column>(9);
        _columnsTabScanQRCode.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTabScanQRCode.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
        _columnsTabScanQRCode.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsTabScanQRCode.put("passCount", new TableInfo.Column("passCount", "INTEGER", true, 0));
        _columnsTabScanQRCode.put("scanCount", new TableInfo.Column("scanCount", "INTEGER", true, 0));
        _columnsTabScanQRCode.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0));
        _columnsTabScanQRCode.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0));
        _columnsTabScanQRCode.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0));
        _columnsTabScanQRCode.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabScanQRCode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabScanQRCode = new HashSet<TableInfo.Index>(1);
        // The true flag marks the uid index as unique, matching CREATE UNIQUE INDEX.
        _indicesTabScanQRCode.add(new TableInfo.Index("index_tab_ScanQRCode_uid", true, Arrays.asList("uid")));
        final TableInfo _infoTabScanQRCode = new TableInfo("tab_ScanQRCode", _columnsTabScanQRCode, _foreignKeysTabScanQRCode, _indicesTabScanQRCode);
        final TableInfo _existingTabScanQRCode = TableInfo.read(_db, "tab_ScanQRCode");
        if (! _infoTabScanQRCode.equals(_existingTabScanQRCode)) {
          throw new IllegalStateException("Migration didn't properly handle tab_ScanQRCode(com.evrerio.face.devices.room.entity.ScanQRCode).\n"
                  + " Expected:\n" + _infoTabScanQRCode + "\n"
                  + " Found:\n" + _existingTabScanQRCode);
        }
        // Twenty-one visitor columns, none of them not-null.
        final HashMap<String, TableInfo.Column> _columnsTabVisVisitor = new HashMap<String, TableInfo.Column>(21);
        _columnsTabVisVisitor.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTabVisVisitor.put("visName", new TableInfo.Column("visName", "TEXT", false, 0));
        _columnsTabVisVisitor.put("visSex", new TableInfo.Column("visSex", "INTEGER", false, 0));
        _columnsTabVisVisitor.put("visPhone", new TableInfo.Column("visPhone", "TEXT", false, 0));
        _columnsTabVisVisitor.put("visIdNo", new TableInfo.Column("visIdNo", "TEXT", false, 0));
        _columnsTabVisVisitor.put("visIdcardFront", new TableInfo.Column("visIdcardFront", "TEXT", false, 0));
        _columnsTabVisVisitor.put("visIdcardBack", new TableInfo.Column("visIdcardBack", "TEXT", false, 0));
        _columnsTabVisVisitor.put("visFaceUrl", new TableInfo.Column("visFaceUrl", "TEXT", false, 0));
        _columnsTabVisVisitor.put("visStartTime", new TableInfo.Column("visStartTime", "INTEGER", false, 0));
        _columnsTabVisVisitor.put("visEndTime", new TableInfo.Column("visEndTime", "INTEGER", false, 0));
        _columnsTabVisVisitor.put("visCompanyId", new TableInfo.Column("visCompanyId", "INTEGER", false, 0));
        _columnsTabVisVisitor.put("visReason", new TableInfo.Column("visReason", "TEXT", false, 0));
        _columnsTabVisVisitor.put("auditor", new TableInfo.Column("auditor", "TEXT", false, 0));
        _columnsTabVisVisitor.put("auditorStatus", new TableInfo.Column("auditorStatus", "INTEGER", false, 0));
        _columnsTabVisVisitor.put("auditorRemark", new TableInfo.Column("auditorRemark", "TEXT", false, 0));
        _columnsTabVisVisitor.put("auditorTime", new TableInfo.Column("auditorTime", "INTEGER", false, 0));
        _columnsTabVisVisitor.put("faceStatus", new TableInfo.Column("faceStatus", "INTEGER", false, 0));
        _columnsTabVisVisitor.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0));
        _columnsTabVisVisitor.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0));
        _columnsTabVisVisitor.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsTabVisVisitor.put("faceToken", new TableInfo.Column("faceToken", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabVisVisitor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabVisVisitor = new HashSet<TableInfo.Index>(3);
        _indicesTabVisVisitor.add(new TableInfo.Index("index_tab_VisVisitor_visPhone", false, Arrays.asList("visPhone")));
        // faceToken is unique for visitors as it is for users, while the phone and end-time
        // indexes are plain.
        _indicesTabVisVisitor.add(new TableInfo.Index("index_tab_VisVisitor_faceToken", true, Arrays.asList("faceToken")));
        _indicesTabVisVisitor.add(new TableInfo.Index("index_tab_VisVisitor_visEndTime", false, Arrays.asList("visEndTime")));
        final TableInfo _infoTabVisVisitor = new TableInfo("tab_VisVisitor", _columnsTabVisVisitor, _foreignKeysTabVisVisitor, _indicesTabVisVisitor);
        final TableInfo _existingTabVisVisitor = TableInfo.read(_db, "tab_VisVisitor");
        if (! _infoTabVisVisitor.equals(_existingTabVisVisitor)) {
          throw new IllegalStateException("Migration didn't properly handle tab_VisVisitor(com.evrerio.face.devices.room.entity.VisVisitor).\n"
                  + " Expected:\n" + _infoTabVisVisitor + "\n"
                  + " Found:\n" + _existingTabVisVisitor);
        }
        // Three columns with a unique index on name.
        final HashMap<String, TableInfo.Column> _columnsTabLicensePlate = new HashMap<String, TableInfo.Column>(3);
        _columnsTabLicensePlate.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTabLicensePlate.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTabLicensePlate.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabLicensePlate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabLicensePlate = new HashSet<TableInfo.Index>(1);
        _indicesTabLicensePlate.add(new TableInfo.Index("index_tab_LicensePlate_name", true, Arrays.asList("name")));
        final TableInfo _infoTabLicensePlate = new TableInfo("tab_LicensePlate", _columnsTabLicensePlate, _foreignKeysTabLicensePlate, _indicesTabLicensePlate);
        final TableInfo _existingTabLicensePlate = TableInfo.read(_db, "tab_LicensePlate");
        if (! _infoTabLicensePlate.equals(_existingTabLicensePlate)) {
          throw new IllegalStateException("Migration didn't properly handle tab_LicensePlate(com.evrerio.face.devices.room.entity.LicensePlate).\n"
                  + " Expected:\n" + _infoTabLicensePlate + "\n"
                  + " Found:\n" + _existingTabLicensePlate);
        }
        // Three columns; sort is not-null and name carries a unique index.
        final HashMap<String, TableInfo.Column> _columnsTabCarManager = new HashMap<String, TableInfo.Column>(3);
        _columnsTabCarManager.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTabCarManager.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTabCarManager.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabCarManager = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabCarManager = new HashSet<TableInfo.Index>(1);
        _indicesTabCarManager.add(new TableInfo.Index("index_tab_CarManager_name", true, Arrays.asList("name")));
        final TableInfo _infoTabCarManager = new TableInfo("tab_CarManager", _columnsTabCarManager, _foreignKeysTabCarManager, _indicesTabCarManager);
        final TableInfo _existingTabCarManager = TableInfo.read(_db, "tab_CarManager");
        if (! _infoTabCarManager.equals(_existingTabCarManager)) {
          throw new IllegalStateException("Migration didn't properly handle tab_CarManager(com.evrerio.face.devices.room.entity.CarManager).\n"
                  + " Expected:\n" + _infoTabCarManager + "\n"
                  + " Found:\n" + _existingTabCarManager);
        }
      }
    }, "2a68c145ba6ca8512f4fa7a075802ace", "6fd3f45167fa0941c83d4fa3810d4de6");
    // The helper is configured with the context and file name from the Room configuration and with
    // the callback above, so every open goes through RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the helper implementation is whatever the
    // database builder was given, not something fixed here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose changes Room tracks; the names must match the CREATE statements
   * exactly, or writes to a misspelled table would not notify observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "tab_MyLanguage","tab_CurrentRecord","tab_DevNotice","tab_DevUser","tab_InfoMaterial","tab_ProgramMaterial","tab_Attendance","tab_ScanQRCode","tab_VisVisitor","tab_LicensePlate","tab_CarManager");
  }

  /**
   * Empties all eleven tables but keeps their structure, indexes and the bookkeeping table.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, since the
    // deletes and VACUUM below can be slow.
    super.assertNotMainThread();
    // Opening the writable database here may itself trigger creation, migration and onOpen if the
    // database has not been opened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or, if a statement
      // throws, none of the deletes are kept.
      super.beginTransaction();
      // DELETE does not reset sqlite_sequence, so in the AUTOINCREMENT tables ids continue past
      // the old maximum; for example, if the last record id was 50, the next insert after clearing
      // gets 51.
      _db.execSQL("DELETE FROM `tab_MyLanguage`");
      _db.execSQL("DELETE FROM `tab_CurrentRecord`");
      _db.execSQL("DELETE FROM `tab_DevNotice`");
      _db.execSQL("DELETE FROM `tab_DevUser`");
      _db.execSQL("DELETE FROM `tab_InfoMaterial`");
      _db.execSQL("DELETE FROM `tab_ProgramMaterial`");
      _db.execSQL("DELETE FROM `tab_Attendance`");
      _db.execSQL("DELETE FROM `tab_ScanQRCode`");
      _db.execSQL("DELETE FROM `tab_VisVisitor`");
      _db.execSQL("DELETE FROM `tab_LicensePlate`");
      _db.execSQL("DELETE FROM `tab_CarManager`");
      // Marks the transaction for commit; without this call endTransaction rolls back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is always closed before the cleanup
      // steps below.
      super.endTransaction();
      // A full WAL checkpoint writes pending log pages back to the main file; the returned cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so if the caller had an outer transaction
      // open, endTransaction above leaves it open and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Each DAO getter uses double-checked locking, so it returns one shared instance per database
   * object no matter how many threads call it.
   */
  @Override
  public LanguageDao languageDao() {
    // Fast path: a non-null volatile read returns the cached DAO without taking the lock.
    if (_languageDao != null) {
      return _languageDao;
    } else {
      // All getters lock the same monitor, this, so a thread building one DAO briefly blocks
      // threads building any other.
      synchronized(this) {
        // Second check inside the lock: if two threads both saw null, only the first one to enter
        // creates the instance and the second returns it.
        if(_languageDao == null) {
          _languageDao = new LanguageDao_Impl(this);
        }
        return _languageDao;
      }
    }
  }

  /**
   * Same lazy pattern; the implementation is constructed with this database object.
   */
  @Override
  public CurrentRecordDao currentRecordDao() {
    if (_currentRecordDao != null) {
      return _currentRecordDao;
    } else {
      synchronized(this) {
        if(_currentRecordDao == null) {
          _currentRecordDao = new CurrentRecordDao_Impl(this);
        }
        return _currentRecordDao;
      }
    }
  }

  /**
   * Same lazy pattern for the notice DAO.
   */
  @Override
  public DevNoticeDao devNoticeDao() {
    if (_devNoticeDao != null) {
      return _devNoticeDao;
    } else {
      synchronized(this) {
        if(_devNoticeDao == null) {
          _devNoticeDao = new DevNoticeDao_Impl(this);
        }
        return _devNoticeDao;
      }
    }
  }

  /**
   * Same lazy pattern for the user DAO.
   */
  @Override
  public DevUserDao devUserDao() {
    if (_devUserDao != null) {
      return _devUserDao;
    } else {
      synchronized(this) {
        if(_devUserDao == null) {
          _devUserDao = new DevUserDao_Impl(this);
        }
        return _devUserDao;
      }
    }
  }

  /**
   * Same lazy pattern for the program-material DAO.
   */
  @Override
  public ProgramMaterialDao programMaterialDao() {
    if (_programMaterialDao != null) {
      return _programMaterialDao;
    } else {
      synchronized(this) {
        if(_programMaterialDao == null) {
          _programMaterialDao = new ProgramMaterialDao_Impl(this);
        }
        return _programMaterialDao;
      }
    }
  }

  /**
   * Same lazy pattern for the info-material DAO.
   */
  @Override
  public InfoMaterialDao infoMaterialDao() {
    if (_infoMaterialDao != null) {
      return _infoMaterialDao;
    } else {
      synchronized(this) {
        if(_infoMaterialDao == null) {
          _infoMaterialDao = new InfoMaterialDao_Impl(this);
        }
        return _infoMaterialDao;
      }
    }
  }

  /**
   * Same lazy pattern for the attendance DAO.
   */
  @Override
  public AttendanceDao attendanceDao() {
    if (_attendanceDao != null) {
      return _attendanceDao;
    } else {
      synchronized(this) {
        if(_attendanceDao == null) {
          _attendanceDao = new AttendanceDao_Impl(this);
        }
        return _attendanceDao;
      }
    }
  }

  /**
   * Same lazy pattern for the QR-scan DAO.
   */
  @Override
  public ScanQRCodeDao scanQRCodeDao() {
    if (_scanQRCodeDao != null) {
      return _scanQRCodeDao;
    } else {
      synchronized(this) {
        if(_scanQRCodeDao == null) {
          _scanQRCodeDao = new ScanQRCodeDao_Impl(this);
        }
        return _scanQRCodeDao;
      }
    }
  }

  /**
   * The getter is named visitorDao while its type and field use VisVisitor; callers must use this
   * name, which is the one declared in MyDatabase.
   */
  @Override
  public VisVisitorDao visitorDao() {
    if (_visVisitorDao != null) {
      return _visVisitorDao;
    } else {
      synchronized(this) {
        if(_visVisitorDao == null) {
          _visVisitorDao = new VisVisitorDao_Impl(this);
        }
        return _visVisitorDao;
      }
    }
  }

  /**
   * Same lazy pattern for the license-plate DAO.
   */
  @Override
  public LicensePlateDao licensePlateDao() {
    if (_licensePlateDao != null) {
      return _licensePlateDao;
    } else {
      synchronized(this) {
        if(_licensePlateDao == null) {
          _licensePlateDao = new LicensePlateDao_Impl(this);
        }
        return _licensePlateDao;
      }
    }
  }

  /**
   * Last DAO getter, following the same double-checked pattern under the shared monitor.
   */
  @Override
  public CarManagerDao carManagerDao() {
    if (_carManagerDao != null) {
      return _carManagerDao;
    } else {
      synchronized(this) {
        if(_carManagerDao == null) {
          _carManagerDao = new CarManagerDao_Impl(this);
        }
        return _carManagerDao;
      }
    }
  }
}
