package com.evrerio.face.devices.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evrerio.face.devices.bean.Statistics;
import com.evrerio.face.devices.room.dao.AttendanceDao;
import com.evrerio.face.devices.room.dao.CurrentRecordDao;
import com.evrerio.face.devices.room.dao.DevUserDao;
import com.evrerio.face.devices.room.entity.Attendance;
import com.evrerio.face.devices.room.entity.AttendanceStatistics;
import com.evrerio.face.devices.room.entity.CarManager;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.room.entity.DevNotice;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.room.entity.LicensePlate;
import com.evrerio.face.devices.room.entity.ProgramMaterial;
import com.evrerio.face.devices.room.entity.SysLanguage;
import com.evrerio.face.testutil.TestDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {
    private static final long DAY = 86_400_000L;
    private MyDatabase db;
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
        Application app = RuntimeEnvironment.getApplication();
        db = MyDatabase.getAppDatabase(app);
    }

    private CurrentRecord record(String name, String temp, long time) {
        CurrentRecord r = new CurrentRecord();
        r.setUserName(name);
        r.setUserCode(name + "-code");
        r.setFaceToken(name + "-token");
        r.setTemp(temp);
        r.setCreateTime(new Date(time));
        r.setNextPushTime(new Date(time));
        r.setUploadStatus(0L);
        return r;
    }

    @Test
    public void passRecordsInsertAndPagedFilter() {
        CurrentRecordDao dao = db.currentRecordDao();
        List<Long> ids = dao.insertObj(record("Anna", "36.5", now - 1000), record("Bob", "36.6", now - 2000),
                record("Anna", "36.4", now - 3 * DAY));
        assertEquals(3, ids.size());
        assertEquals("Bob", dao.selectById(ids.get(1)).getUserName());

        long start = now - DAY;
        assertEquals(1, dao.selectListCount("%Ann%", start, now));
        List<CurrentRecord> page = dao.selectListData("%Ann%", start, now, 0, 10);
        assertEquals(1, page.size());
        assertEquals("36.5", page.get(0).getTemp());
        assertEquals(2, dao.selectListCountNew(start, now));
        assertEquals(1, dao.selectListDataNew(start, now, 1, 1).size());
        assertEquals(3, dao.selectCount());
    }

    @Test
    public void todayCountsAndDayStatistics() {
        CurrentRecordDao dao = db.currentRecordDao();
        dao.insertObj(record("a", "36.5", now), record("b", "38.2", now), record("c", "36.9", now - 3 * DAY));
        assertEquals(1, dao.selectTodayCount(35.0, 37.3));
        assertEquals(1, dao.selectTodayErrorCount(37.3));
        Statistics day = dao.queryDayCount(37.3, now - DAY, now + 1000);
        assertEquals(1, day.getNormal());
        assertEquals(1, day.getAbnormal());
    }

    @Test
    public void pushAndUploadQueues() {
        CurrentRecordDao dao = db.currentRecordDao();
        CurrentRecord pushed = record("pushed", "36.5", now - 1000);
        pushed.setPushStatus(1);
        pushed.setUploadStatus(1L);
        CurrentRecord failedThrice = record("failed", "36.5", now - 1000);
        failedThrice.setPushStatus(2);
        failedThrice.setPushCount(3);
        CurrentRecord later = record("later", "36.5", now - 1000);
        later.setNextPushTime(new Date(now + DAY));
        dao.insertObj(record("waiting", "36.5", now - 1000), pushed, failedThrice, later);

        List<CurrentRecord> notPushed = dao.selectNotPush(now);
        assertEquals(1, notPushed.size());
        assertEquals("waiting", notPushed.get(0).getUserName());
        List<CurrentRecord> notUploaded = dao.selectNotUpload(now);
        assertEquals(2, notUploaded.size());
    }

    @Test
    public void usersFilterFaceTokenAndCard() {
        DevUserDao dao = db.devUserDao();
        DevUser anna = new DevUser();
        anna.setId(1L);
        anna.setUserName("Anna");
        anna.setUserCode("A001");
        anna.setFaceToken("tok-anna");
        anna.setIcCard("12345");
        anna.setUpdateTime(new Date(now));
        DevUser bob = new DevUser();
        bob.setId(2L);
        bob.setUserName("Bob");
        bob.setUserCode("B001");
        bob.setFaceToken("tok-bob");
        bob.setUpdateTime(new Date(now));
        dao.insertObj(anna, bob);

        assertEquals(1, dao.selectUserFilterCount("%Ann%"));
        assertEquals("Bob", dao.selectUserFilter("%B00%", 0, 10).get(0).getUserName());
        assertEquals("A001", dao.selectUserByFaceToken("tok-anna").getUserCode());
        assertEquals("Anna", dao.selectUserByCardNum("12345").getUserName());
        assertNull(dao.selectUserByCardNum("99999"));
    }

    @Test
    public void attendancePunchesAndGroupBy() {
        AttendanceDao dao = db.attendanceDao();
        for (int type : new int[]{1, 3, 4, 2}) {
            Attendance a = new Attendance();
            a.setUserCode("A001");
            a.setUserName("Anna");
            a.setOperationType(type);
            a.setCreateTime(new Date(now - 1000 * (10 - type)));
            dao.insertObj(a);
        }
        Attendance yesterday = new Attendance();
        yesterday.setUserCode("A001");
        yesterday.setOperationType(1);
        yesterday.setCreateTime(new Date(now - DAY));
        dao.insertObj(yesterday);

        long dayStart = now - 60_000;
        assertEquals(4, dao.selectUserAttendance("A001", dayStart, now).size());
        assertEquals(1, dao.selectUserAttendance("A001", dayStart, now, 3).size());
        List<AttendanceStatistics> stats = dao.selectAttendanceGroupBy("A001", dayStart, now);
        assertEquals(4, stats.size());
        for (AttendanceStatistics s : stats) {
            assertEquals(1, s.getClickCount());
        }
    }

    @Test
    public void languagesCountAndSource() {
        SysLanguage lang = new SysLanguage();
        lang.setSource("确定");
        lang.setEnUs("OK");
        db.languageDao().insertObj(lang);
        assertEquals(1, db.languageDao().selectLanguageCount());
        assertEquals("OK", db.languageDao().selectLanguageBySource("确定").getEnUs());
        assertNull(db.languageDao().selectLanguageBySource("取消"));
    }

    @Test
    public void currentNoticeAndExpiredProgramme() {
        DevNotice notice = new DevNotice();
        notice.setId(7L);
        notice.setNoticeContent("Welcome");
        notice.setStartTime(new Date(now - DAY));
        notice.setEndTime(new Date(now + DAY));
        notice.setUpdateTime(new Date(now));
        DevNotice future = new DevNotice();
        future.setId(8L);
        future.setNoticeContent("Tomorrow");
        future.setStartTime(new Date(now + DAY));
        future.setUpdateTime(new Date(now + 1000));
        db.devNoticeDao().insertObj(notice, future);
        assertEquals("Welcome", db.devNoticeDao().selectDevNotice(now).getNoticeContent());

        ProgramMaterial programme = new ProgramMaterial();
        programme.setId(3L);
        programme.setTitle("Ads");
        programme.setStartTime(new Date(now - 2 * DAY));
        programme.setEndTime(new Date(now - DAY));
        programme.setUpdateTime(new Date(now));
        db.programMaterialDao().insertObj(programme);
        assertNotNull(db.programMaterialDao().selectProgrammaterial(now));
        db.programMaterialDao().deleteById(3L);
        assertNull(db.programMaterialDao().selectProgrammaterial(now));
    }

    @Test
    public void platesAndConfirmersExistAndLike() {
        LicensePlate plate = new LicensePlate();
        plate.setName("AB123");
        db.licensePlateDao().insertObj(plate);
        assertNotNull(db.licensePlateDao().selectLicensePlateExist("AB123"));
        assertNull(db.licensePlateDao().selectLicensePlateExist("AB12"));
        assertEquals(1, db.licensePlateDao().selectLicensePlateLike("%B12%").size());

        CarManager confirmer = new CarManager();
        confirmer.setName("Carl");
        db.carManagerDao().insertObj(confirmer);
        assertNotNull(db.carManagerDao().selectLicensePlateExist("Carl"));
        assertEquals(1, db.carManagerDao().selectCarManagerLike("%ar%").size());
    }

    @Test
    public void clearAllTablesEmptiesEveryTable() {
        db.currentRecordDao().insertObj(record("a", "36.5", now));
        LicensePlate plate = new LicensePlate();
        plate.setName("AB123");
        db.licensePlateDao().insertObj(plate);
        db.clearAllTables();
        assertEquals(0, db.currentRecordDao().selectCount());
        assertTrue(db.licensePlateDao().selectAll().isEmpty());
    }
}
