/*
 * Declares the Room database over eleven entity tables, with date fields mapped through
 * DateConverters, and exposes one abstract DAO accessor per table whose implementation Room
 * generates at build time. Callers get a shared instance through getAppDatabase, which builds it
 * lazily on the first call and returns the cached object afterwards. The builder registers no
 * migrations and enables destructive fallback, so a version change drops and recreates the tables,
 * losing stored records, instead of running MIGRATION_1_2. Queries may run on the main thread
 * because the builder explicitly permits it.
 */
package com.evrerio.face.devices.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.evrerio.face.devices.room.dao.AttendanceDao;
import com.evrerio.face.devices.room.dao.CarManagerDao;
import com.evrerio.face.devices.room.dao.CurrentRecordDao;
import com.evrerio.face.devices.room.dao.DevNoticeDao;
import com.evrerio.face.devices.room.dao.DevUserDao;
import com.evrerio.face.devices.room.dao.InfoMaterialDao;
import com.evrerio.face.devices.room.dao.LanguageDao;
import com.evrerio.face.devices.room.dao.LicensePlateDao;
import com.evrerio.face.devices.room.dao.ProgramMaterialDao;
import com.evrerio.face.devices.room.dao.ScanQRCodeDao;
import com.evrerio.face.devices.room.dao.VisVisitorDao;
import com.evrerio.face.devices.room.entity.Attendance;
import com.evrerio.face.devices.room.entity.CarManager;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.room.entity.DevNotice;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.room.entity.InfoMaterial;
import com.evrerio.face.devices.room.entity.SysLanguage;
import com.evrerio.face.devices.room.entity.LicensePlate;
import com.evrerio.face.devices.room.entity.ProgramMaterial;
import com.evrerio.face.devices.room.entity.ScanQRCode;
import com.evrerio.face.devices.room.entity.VisVisitor;

/**
 * All eleven tables share schema version 1, and exportSchema false means Room writes no schema
 * file; raising the version without a registered migration triggers the destructive fallback
 * configured in getAppDatabase.
 */
@Database(entities = {CurrentRecord.class,Attendance.class,LicensePlate.class,
        VisVisitor.class,SysLanguage.class,InfoMaterial.class,
        DevUser.class, ProgramMaterial.class,ScanQRCode.class,DevNotice.class,CarManager.class}, version = 1, exportSchema = false)
@TypeConverters({DateConverters.class})
public abstract class MyDatabase extends RoomDatabase {

    public abstract CurrentRecordDao currentRecordDao();//黑名单记录
    public abstract AttendanceDao attendanceDao();//打卡记录
    public abstract LicensePlateDao licensePlateDao();//车牌

    public abstract VisVisitorDao visitorDao();//访客
    public abstract LanguageDao languageDao();//文本
    public abstract InfoMaterialDao infoMaterialDao();//视频list

    public abstract DevUserDao devUserDao();//离线用户
    public abstract ProgramMaterialDao programMaterialDao();
    public abstract ScanQRCodeDao scanQRCodeDao();//二维码
    public abstract DevNoticeDao devNoticeDao();

    public abstract CarManagerDao carManagerDao();//车辆管控

    // Cached instance, null until getAppDatabase first runs and then reused for the rest of the
    // process lifetime.
    private static MyDatabase myDatabase;

    //版本1到2无表结构变更
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };


    // The application context is used so that the cached database does not keep a short-lived
    // Activity context alive after it is destroyed.
    public static MyDatabase getAppDatabase(Context context) {
        if (myDatabase == null) {
            //允许主线程查询；版本升级时删表重建
            myDatabase = Room.databaseBuilder(context.getApplicationContext(), MyDatabase.class, "android_room_dev.db").allowMainThreadQueries().fallbackToDestructiveMigration().build();
        }
        return myDatabase;
    }

}
