/*
 * Stores qualifying recognition records as attendance punches and writes attendance data into
 * Excel sheets through the jxl library. clock copies a CurrentRecord into an Attendance row.
 * exportAll dumps a given list as raw rows. exportAttendance builds a user-by-day grid whose cell
 * text comes from filterAndFormat and whose colour comes from dayType, both driven by the shift
 * times in AttendanceConfig. exportAttendanceStatistics writes one row per user and day, filled
 * per operation type by the attendanceGroup helpers. The three export methods are synchronized on
 * the class, delete any existing target file first, and share the two static formatters.
 */
package com.evrerio.face.devices.util;

import android.util.Log;

import com.evrerio.face.devices.base.AttendanceConfig;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.bean.RecordQuery;
import com.evrerio.face.devices.bean.WorkShift;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.AttendanceDao;
import com.evrerio.face.devices.room.dao.DevUserDao;
import com.evrerio.face.devices.room.entity.Attendance;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.room.entity.DevUser;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExportAttendanceUtil {

    /**
     * Formats punch times as hour:minute:second for every cell that shows a single time, and is
     * shared by all export paths and the public filter methods.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    /**
     * A clone of GsonUtils.sdf, so this class formats and parses with the same pattern without
     * touching that instance; the two grid exports parse "day HH:mm:ss" text with it, so the
     * pattern must accept such strings or parse throws.
     */
    private static SimpleDateFormat simpleDateFormat = (SimpleDateFormat) GsonUtils.sdf.clone();

    /**
     * Copies time, device, user fields and the attendance operation type from the record, and
     * takes the department id from the DevUser row looked up by devUserId.
     */
    public static void clock(CurrentRecord currentRecord){
        // Records without a device user id, or with any user type other than 1, are ignored and
        // nothing is written.
        if (currentRecord.getDevUserId() == null || currentRecord.getUserType() != 1){
            return;
        }
        Attendance data = new Attendance();
        data.setCreateTime(currentRecord.getCreateTime());
        data.setDevSn(currentRecord.getDevSn());
        data.setDevUserId(currentRecord.getDevUserId());
        data.setUserName(currentRecord.getUserName());
        data.setUserCode(currentRecord.getUserCode());
        // If selectUserById returns null, the next line throws a NullPointerException before
        // anything is stored.
        DevUser devUser = MyDatabase.getAppDatabase(MyApplication.getMyApplication()).devUserDao().selectUserById(currentRecord.getDevUserId());
        data.setDeptId(devUser.getDeptId());
        data.setOperationType(currentRecord.getAttendanceOperationType());


        // Expired rows are purged on every punch before the insert, so the table is trimmed as a
        // side effect of clocking; what counts as expired is decided inside the DAO.
        AttendanceDao attendanceDao = MyDatabase.getAppDatabase(MyApplication.getMyApplication()).attendanceDao();
        // 清除过期数据
        attendanceDao.deleteExpiredData();
        // 保存考勤数据
        attendanceDao.insertObj(data);

    }


    /**
     * Null becomes an empty cell string, any other value its decimal form, e.g. 42L gives "42".
     */
    private static String numberToString(Long number){
        if (number == null){
            return "";
        }
        return String.valueOf(number);
    }

    /**
     * Integer counterpart with the same empty-string rule for null.
     */
    private static String numberToString(Integer number){
        if (number == null){
            return "";
        }
        return String.valueOf(number);
    }

    /**
     * Writes the given punches to a one-sheet workbook: a header row, then one row per Attendance
     * in list order from row 1. Returns true after write and close, or false after logging when
     * anything throws, so callers check the result instead of catching.
     */
    public static synchronized boolean exportAll(List<Attendance> list, File jxlFile){

        // Any earlier file at the path is removed first so createWorkbook starts from an empty
        // file.
        if (jxlFile.exists()) {
            jxlFile.delete();
        }
        // Stays null if createWorkbook throws, which is why the catch tests it before closing.
        WritableWorkbook workbook = null;
        try{
            workbook = Workbook.createWorkbook(jxlFile);
            WritableSheet data = workbook.createSheet("Sheet1", 0);
            // Fixed field names, not passed through LanguageUtil, unlike the statistics export.
            String[] titles = {"id","userName", "userCode", "createTime", "deptId", "operation"};
            // 标题
            for (int i = 0; i < titles.length; i++) {
                //添加信息
                data.addCell(new Label(i, 0, titles[i]));
            }

            // Data rows are offset by one because row 0 holds the titles; an empty list yields a
            // file with only the header row.
            for (int i = 0; i < list.size(); i++){
                Attendance ld = list.get(i);
                // excel行数
                int index = i+1;

                data.addCell(new Label(0, index, String.valueOf(ld.getId())));
                data.addCell(new Label(1, index, ld.getUserName()));
                data.addCell(new Label(2, index, ld.getUserCode()));
                // formatTime uses a copy of the GsonUtils formatter, so this column has the same
                // layout as other dates from that formatter.
                data.addCell(new Label(3, index, formatTime(ld.getCreateTime())));
                // numberToString leaves a blank cell for a missing department or operation type
                // instead of the text "null".
                data.addCell(new Label(4, index, numberToString(ld.getDeptId())));
                data.addCell(new Label(5, index, numberToString(ld.getOperationType())));
            }
            // Content reaches the file only at write(); close() then releases it, so the length
            // logged next is the finished size.
            workbook.write();
            workbook.close();
            Log.i("jxl","导出文件大小: " + jxlFile.length());
            return true;
        }catch (Exception e){
            Log.e("jxl","导出考勤流水失败", e);
            if (workbook != null) {
                closeQuietly(workbook);
            }
        }
        return false;
    }



    /**
     * Formats the createTime column of exportAll with the copied GsonUtils pattern.
     */
    private static String formatTime(Date date) {
        return simpleDateFormat.format(date);
    }

    /**
     * Used on failure paths; a second failure during close is logged and swallowed so the original
     * exception stays the one reported or rethrown.
     */
    private static void closeQuietly(WritableWorkbook workbook) {
        try {
            workbook.close();
        } catch (Exception e) {
            Log.e("jxl", "close workbook failed", e);
        }
    }

    /**
     * Steps exactly 24 hours at a time from startTime while the step is at or before endTime, so
     * the count is (endTime - startTime) / 86400000 + 1: a span of 2.5 days gives 3 strings
     * starting at startTime's date. endTime before startTime gives an empty list, leaving no day
     * columns or rows in the exports.
     */
    private static List<String> dateToDays(long startTime, long endTime) {
        // 86400 seconds times 1000 as a long literal, so the millisecond product is computed in
        // long arithmetic.
        Long dayMs = 86400 * 1000L;
        List<String> dateList = new ArrayList<>();
        long i = startTime;
        // A local formatter, so this method does not share the static instances.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        while ( i <= endTime){
            Date date = new Date(i);
            // The counter advances before formatting, but the Date formatted is the one captured
            // above, so the first entry is startTime's own day.
            i = i + dayMs;
            dateList.add(dateFormat.format(date));
        }
        return dateList;
    }


    /**
     * Builds one row per selected user and one column per day in the query range after three
     * identity columns; each day cell shows that user's punches reduced by filterAndFormat and is
     * yellow unless dayType reports a complete day. Unlike exportAll, failures are rethrown after
     * the workbook is closed, and true is returned only on success.
     */
    public static synchronized boolean exportAttendance(RecordQuery recordQuery, AttendanceDao attendanceDao, File jxlFile) throws Exception {

        if (jxlFile.exists()) {
            jxlFile.delete();
        }
        // Created outside the try, so a failure here propagates with no close attempt; everything
        // after it is covered by the catch.
        WritableWorkbook workbook = Workbook.createWorkbook(jxlFile);
        try {
        WritableSheet dateSheet = workbook.createSheet("Sheet1", 0);
        List<String> titles = new ArrayList<String>();

        // 标题
        titles.add("userName");
        titles.add("userCode");
        titles.add("deptId");
        // The same day strings serve as header titles and as the basis of each cell's query
        // window, so header column r+3 always matches the data below it.
        List<String> dateList = dateToDays(recordQuery.getStartTime(), recordQuery.getEndTime());
        titles.addAll(dateList);
        for (int i = 0; i < titles.size(); i++) {
            //添加信息
            dateSheet.addCell(new Label(i, 0, titles.get(i)));
        }
        // The query's name field is used as a user code: a non-blank value selects at most that
        // one user, and an unknown code gives an empty user list and a header-only sheet.
        String userCode = recordQuery.getName();

        DevUserDao userDao = MyDatabase.getAppDatabase(MyApplication.getMyApplication()).devUserDao();
        List<DevUser> devUserList;
        if (userCode != null && userCode.trim().length() > 0){
            devUserList = new ArrayList<>();
            DevUser one = userDao.selectUserByUserCode(userCode);
            if (one != null){
                devUserList.add(one);
            }
        }else{
            devUserList = userDao.selectUserListAll();
        }

        // Shift layout and times come from the saved attendance config and are the same for every
        // user and day in this export.
        AttendanceConfig attendanceConfig = DataSaveUtil.getInstance().getAttendanceConfig();
        // Both formats are built once and reused: wrap lets multi-line cells show each time on its
        // own line, and the second adds a yellow background.
        WritableCellFormat wrapFormat = new WritableCellFormat();
        wrapFormat.setWrap(true);
        WritableCellFormat cellFormat1 = new WritableCellFormat();
        cellFormat1.setBackground(Colour.YELLOW);
        cellFormat1.setWrap(true);

        for (int i = 0; i < devUserList.size(); i++){
            DevUser devUser = devUserList.get(i);
            String uCode = devUser.getUserCode();
            // Row index is offset by one for the header row; rows follow the order of the user
            // list.
            int index = i + 1;
            dateSheet.addCell(new Label(0, index, devUser.getUserName()));
            dateSheet.addCell(new Label(1, index, devUser.getUserCode()));
            dateSheet.addCell(new Label(2, index, numberToString(devUser.getDeptId())));

            for (int r = 0; r < dateList.size(); r++) {

                String day = dateList.get(r);

                // Day bounds run from 00:00:00 to 23:59:59 inclusive, parsed per cell; a
                // ParseException here ends the export through the catch below.
                long startTime = simpleDateFormat.parse(day + " 00:00:00").getTime();
                long endTime = simpleDateFormat.parse(day + " 23:59:59").getTime();

                // Records are matched by user code, not device user id, within the day window.
                List<Attendance> attendanceList = attendanceDao.selectUserAttendance(uCode, startTime, endTime);

                // Only result 0 gets the plain format; 1 (incomplete, including no punches at all)
                // and -1 (unrecognised shift type) both get yellow. Both branches compute the same
                // text, only the format differs.
                if (dayType(attendanceList, attendanceConfig) == 0){
                    String filter = filterAndFormat(attendanceList, attendanceConfig);
                    dateSheet.addCell(new Label(r+3, index, filter, wrapFormat));

                }else{
                    // 打卡不完整的日期标黄
                    String filter = filterAndFormat(attendanceList, attendanceConfig);
                    dateSheet.addCell(new Label(r+3, index, filter, cellFormat1));
                }

            }
        }
        // write must come before close, since jxl emits the workbook contents only at write.
        workbook.write();
        workbook.close();
        } catch (Exception e) {
            closeQuietly(workbook);
            throw e;
        }
        Log.i("jxl","导出文件大小: " + jxlFile.length());
        return true;
    }



    /**
     * Writes one row per user per day, users in list order and each user's days in order, with
     * date, user identity and then time columns chosen by the device's attendance group. Values 0,
     * 1 and 2 produce 2, 4 and 6 time columns; any other value leaves only the four identity
     * columns. Failures close the workbook and are rethrown.
     */
    public static synchronized boolean exportAttendanceStatistics(RecordQuery recordQuery, AttendanceDao attendanceDao, File jxlFile) throws Exception {

        if (jxlFile.exists()) {
            jxlFile.delete();
        }
        WritableWorkbook workbook = Workbook.createWorkbook(jxlFile);
        try {
        WritableSheet dataSheet = workbook.createSheet("Sheet1", 0);

        // Read once; the same value picks the header layout here and the helper used for every row
        // below, which keeps titles and data columns aligned.
        int attendanceGroup = DataSaveUtil.getInstance().getDevicesConfig().getAttendanceGroup();
        List<String> titles = new ArrayList<String>();

        // 标题
        titles.add(LanguageUtil.i18n("日期"));
        // Header texts go through LanguageUtil.i18n, so they follow the device language.
        titles.add(LanguageUtil.i18n("用户名"));
        titles.add(LanguageUtil.i18n("用户编号"));
        titles.add(LanguageUtil.i18n("部门编号"));
        if (attendanceGroup == 0){
            titles.add(LanguageUtil.i18n("上班"));
            titles.add(LanguageUtil.i18n("下班"));
        }else if (attendanceGroup == 1){
            titles.add(LanguageUtil.i18n("上班"));
            titles.add(LanguageUtil.i18n("休息开始"));
            titles.add(LanguageUtil.i18n("休息结束"));
            titles.add(LanguageUtil.i18n("下班"));
        }else if (attendanceGroup == 2){
            titles.add(LanguageUtil.i18n("上班"));
            titles.add(LanguageUtil.i18n("休息开始"));
            titles.add(LanguageUtil.i18n("休息结束"));
            titles.add(LanguageUtil.i18n("下班"));
            titles.add(LanguageUtil.i18n("加班开始"));
            titles.add(LanguageUtil.i18n("加班结束"));
        }
        // Computed after the titles but not added to them: in this layout each day becomes a row,
        // not a column.
        List<String> dateList = dateToDays(recordQuery.getStartTime(), recordQuery.getEndTime());
        for (int i = 0; i < titles.size(); i++) {
            //添加信息
            dataSheet.addCell(new Label(i, 0, titles.get(i)));
        }
        String userCode = recordQuery.getName();

        DevUserDao userDao = MyDatabase.getAppDatabase(MyApplication.getMyApplication()).devUserDao();
        List<DevUser> devUserList;
        if (userCode != null && userCode.trim().length() > 0){
            devUserList = new ArrayList<>();
            DevUser one = userDao.selectUserByUserCode(userCode);
            if (one != null){
                devUserList.add(one);
            }
        }else{
            devUserList = userDao.selectUserListAll();
        }

        // Running row counter shared across users, so with 2 users and 3 days the rows run 1-3 for
        // the first user and 4-6 for the second.
        int rowNum = 0;
        for (int i = 0; i < devUserList.size(); i++){
            DevUser devUser = devUserList.get(i);
            String uCode = devUser.getUserCode();

            for (int r = 0; r < dateList.size(); r++) {

                String day = dateList.get(r);

                long startTime = simpleDateFormat.parse(day + " 00:00:00").getTime();
                long endTime = simpleDateFormat.parse(day + " 23:59:59").getTime();

                rowNum = rowNum + 1;

                // Column 0 holds the yyyy-MM-dd text from dateToDays.
                dataSheet.addCell(new Label(0, rowNum, day));
                dataSheet.addCell(new Label(1, rowNum, devUser.getUserName()));
                dataSheet.addCell(new Label(2, rowNum, devUser.getUserCode()));
                dataSheet.addCell(new Label(3, rowNum, numberToString(devUser.getDeptId())));

                // Each helper writes from column 4 onward in the same order as the titles built
                // above.
                if (attendanceGroup == 0){
                    attendanceGroup0(attendanceDao, uCode, startTime, endTime, dataSheet, rowNum);
                }else if (attendanceGroup == 1){
                    attendanceGroup1(attendanceDao, uCode, startTime, endTime, dataSheet, rowNum);
                }else if (attendanceGroup == 2){
                    attendanceGroup2(attendanceDao, uCode, startTime, endTime, dataSheet, rowNum);
                }
            }
        }
        workbook.write();
        workbook.close();
        } catch (Exception e) {
            closeQuietly(workbook);
            throw e;
        }
        Log.i("jxl","导出文件大小: " + jxlFile.length());
        return true;
    }



    /**
     * Fills columns 4 and 5 for one user-day: the time of the first record of operation type 1 and
     * of the last record of type 2 in the window. First and last are positions in the list the DAO
     * returns, so the shown time depends on that query's ordering; a null or empty result writes
     * an empty string.
     */
    private static void attendanceGroup0(AttendanceDao attendanceDao, String uCode, long startTime, long endTime, WritableSheet dataSheet, int rowNum) throws WriteException {

        List<Attendance> attendances = attendanceDao.selectUserAttendance(uCode, startTime, endTime, 1);
        String checkInTime = "";
        if (attendances != null && attendances.size() > 0){
            checkInTime = timeFormat.format(attendances.get(0).getCreateTime());
        }
        dataSheet.addCell(new Label(4, rowNum, checkInTime));

        attendances = attendanceDao.selectUserAttendance(uCode, startTime, endTime, 2);
        String checkOutTime = "";
        if (attendances != null && attendances.size() > 0){
            checkOutTime = timeFormat.format(attendances.get(attendances.size()-1).getCreateTime());
        }
        dataSheet.addCell(new Label(5, rowNum, checkOutTime));
    }

    /**
     * Same pattern across columns 4 to 7: first record of type 1, first of type 3, last of type 4,
     * last of type 2, matching the order of the four titles for group 1.
     */
    private static void attendanceGroup1(AttendanceDao attendanceDao, String uCode, long startTime, long endTime, WritableSheet dataSheet, int rowNum) throws WriteException {

        List<Attendance> attendances = attendanceDao.selectUserAttendance(uCode, startTime, endTime, 1);
        String checkInTime = "";
        if (attendances != null && attendances.size() > 0){
            checkInTime = timeFormat.format(attendances.get(0).getCreateTime());
        }
        dataSheet.addCell(new Label(4, rowNum, checkInTime));

        attendances = attendanceDao.selectUserAttendance(uCode, startTime, endTime, 3);
        String breakStartTime = "";
        if (attendances != null && attendances.size() > 0){
            breakStartTime = timeFormat.format(attendances.get(0).getCreateTime());
        }
        dataSheet.addCell(new Label(5, rowNum, breakStartTime));

        attendances = attendanceDao.selectUserAttendance(uCode, startTime, endTime, 4);
        String breakEndTime = "";
        if (attendances != null && attendances.size() > 0){
            breakEndTime = timeFormat.format(attendances.get(attendances.size()-1).getCreateTime());
        }
        dataSheet.addCell(new Label(6, rowNum, breakEndTime));

        attendances = attendanceDao.selectUserAttendance(uCode, startTime, endTime, 2);
        String checkOutTime = "";
        if (attendances != null && attendances.size() > 0){
            checkOutTime = timeFormat.format(attendances.get(attendances.size()-1).getCreateTime());
        }
        dataSheet.addCell(new Label(7, rowNum, checkOutTime));
    }

    /**
     * Extends the group 1 layout with columns 8 and 9: first record of type 5 and last of type 6,
     * matching the six titles for group 2.
     */
    private static void attendanceGroup2(AttendanceDao attendanceDao, String uCode, long startTime, long endTime, WritableSheet dataSheet, int rowNum) throws WriteException {

        List<Attendance> attendances = attendanceDao.selectUserAttendance(uCode, startTime, endTime, 1);
        String checkInTime = "";
        if (attendances != null && attendances.size() > 0){
            checkInTime = timeFormat.format(attendances.get(0).getCreateTime());
        }
        dataSheet.addCell(new Label(4, rowNum, checkInTime));

        attendances = attendanceDao.selectUserAttendance(uCode, startTime, endTime, 3);
        String breakStartTime = "";
        if (attendances != null && attendances.size() > 0){
            breakStartTime = timeFormat.format(attendances.get(0).getCreateTime());
        }
        dataSheet.addCell(new Label(5, rowNum, breakStartTime));

        attendances = attendanceDao.selectUserAttendance(uCode, startTime, endTime, 4);
        String breakEndTime = "";
        if (attendances != null && attendances.size() > 0){
            breakEndTime = timeFormat.format(attendances.get(attendances.size()-1).getCreateTime());
        }
        dataSheet.addCell(new Label(6, rowNum, breakEndTime));

        attendances = attendanceDao.selectUserAttendance(uCode, startTime, endTime, 2);
        String checkOutTime = "";
        if (attendances != null && attendances.size() > 0){
            checkOutTime = timeFormat.format(attendances.get(attendances.size()-1).getCreateTime());
        }
        dataSheet.addCell(new Label(7, rowNum, checkOutTime));

        attendances = attendanceDao.selectUserAttendance(uCode, startTime, endTime, 5);
        String overtimeStartTime = "";
        if (attendances != null && attendances.size() > 0){
            overtimeStartTime = timeFormat.format(attendances.get(0).getCreateTime());
        }
        dataSheet.addCell(new Label(8, rowNum, overtimeStartTime));

        attendances = attendanceDao.selectUserAttendance(uCode, startTime, endTime, 6);
        String overtimeEndTime = "";
        if (attendances != null && attendances.size() > 0){
            overtimeEndTime = timeFormat.format(attendances.get(attendances.size()-1).getCreateTime());
        }
        dataSheet.addCell(new Label(9, rowNum, overtimeEndTime));
    }


    // 0: 当天打卡完整, 1: 打卡不完整, -1: 未知班次类型
    private static int dayType(List<Attendance> attendanceList, AttendanceConfig attendanceConfig){

        // An empty list counts as incomplete before the shift type is checked, so a day without
        // punches returns 1 even for an unknown shift type.
        if (attendanceList.size() == 0){
            return 1;
        }

        // Type 0 reads one shift; its times are "HH:mm" strings split on the colon.
        if (attendanceConfig.getWorkShiftType() == 0){
            WorkShift workShift = attendanceConfig.getWorkShifts().get(0);
            String startTime = workShift.getStartTime();
            String endTime = workShift.getEndTime();
            boolean flag1 = false;
            boolean flag2 = false;

            for (int i=0; i<attendanceList.size(); i++){
                Attendance a = attendanceList.get(i);
                // Each threshold is built on the punch's own date, replacing only hour, minute and
                // second, so punches are compared with that day's shift times.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(a.getCreateTime());
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTime.split(":")[0]));
                // Three minutes of grace ending at second 59: a 09:00 start gives a limit of
                // 09:03:59. Calendar is lenient, so "08:58" yields minute 61, which rolls to
                // 09:01:59.
                calendar.set(Calendar.MINUTE, Integer.parseInt(startTime.split(":")[1])+3);
                calendar.set(Calendar.SECOND, 59);
                // Only punches after the grace limit are tested against the end time, so one punch
                // never sets both flags.
                if (a.getCreateTime().getTime() <= calendar.getTimeInMillis()){
                    flag1 = true;
                }else{
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTime.split(":")[0]));
                    calendar.set(Calendar.MINUTE, Integer.parseInt(endTime.split(":")[1]));
                    calendar.set(Calendar.SECOND, 0);
                    // A punch at or after the exact end time covers the end; punches between the
                    // grace limit and the end set neither flag.
                    if (a.getCreateTime().getTime() >= calendar.getTimeInMillis()){
                        flag2 = true;
                    }
                }
            }
            // Complete only with both a start and an end punch, e.g. 08:55 and 18:02 against
            // 09:00-18:00; 08:55 alone returns 1.
            if (flag1 && flag2){
                return 0;
            }
            return 1;

        }else if (attendanceConfig.getWorkShiftType() == 1){
            // Type 1 reads two shifts; the window between the first shift's end and the second
            // shift's start plus grace must hold two separate punches.
            String startTime = attendanceConfig.getWorkShifts().get(0).getStartTime();
            String endTime = attendanceConfig.getWorkShifts().get(0).getEndTime();

            String startTime2 = attendanceConfig.getWorkShifts().get(1).getStartTime();
            String endTime2 = attendanceConfig.getWorkShifts().get(1).getEndTime();
            boolean flag1 = false;
            boolean flag2 = false;
            boolean flag3 = false;
            boolean flag4 = false;

            for (int i=0; i<attendanceList.size(); i++){
                Attendance a = attendanceList.get(i);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(a.getCreateTime());
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTime.split(":")[0]));
                calendar.set(Calendar.MINUTE, Integer.parseInt(startTime.split(":")[1])+3);
                calendar.set(Calendar.SECOND, 59);
                calendar.getTimeInMillis();
                if (a.getCreateTime().getTime() <= calendar.getTimeInMillis()){
                    flag1 = true;
                }else{

                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTime.split(":")[0]));
                    calendar.set(Calendar.MINUTE, Integer.parseInt(endTime.split(":")[1]));
                    calendar.set(Calendar.SECOND, 0);
                    // With shifts ending 12:00 and starting 13:00, endT1 is 12:00:00 and endT2 is
                    // 13:03:59.
                    long endT1 = calendar.getTimeInMillis();

                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTime2.split(":")[0]));
                    calendar.set(Calendar.MINUTE, Integer.parseInt(startTime2.split(":")[1])+3);
                    calendar.set(Calendar.SECOND, 59);
                    long endT2 = calendar.getTimeInMillis();

                    // The first punch in the window sets flag2 and any later one sets flag3, so
                    // 12:05 and 12:58 satisfy both while a single 12:30 sets only flag2.
                    if (flag2 == false && a.getCreateTime().getTime() >= endT1 && a.getCreateTime().getTime() <= endT2){
                        flag2 = true;
                    }else if (a.getCreateTime().getTime() >= endT1 && a.getCreateTime().getTime() <= endT2){
                        flag3 = true;
                    }else{

                        // Only punches outside the window reach here; one at or after the second
                        // shift's end sets flag4.
                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTime2.split(":")[0]));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(endTime2.split(":")[1]));
                        calendar.set(Calendar.SECOND, 0);
                        long endT3 = calendar.getTimeInMillis();
                        if (a.getCreateTime().getTime() >= endT3){
                            flag4 = true;
                        }
                    }
                }
            }
            // All four must be set, e.g. 08:55, 12:05, 12:58 and 18:01 against 09:00-12:00 and
            // 13:00-18:00.
            if (flag1 && flag2 && flag3 && flag4){
                return 0;
            }
            return 1;
        }else if (attendanceConfig.getWorkShiftType() == 2){
            // Type 2 reads three shifts and repeats the type 1 checks, then adds a second window
            // between the second shift's end and the third shift's start plus grace.
            String startTime = attendanceConfig.getWorkShifts().get(0).getStartTime();
            String endTime = attendanceConfig.getWorkShifts().get(0).getEndTime();

            String startTime2 = attendanceConfig.getWorkShifts().get(1).getStartTime();
            String endTime2 = attendanceConfig.getWorkShifts().get(1).getEndTime();

            String startTime3 = attendanceConfig.getWorkShifts().get(2).getStartTime();
            String endTime3 = attendanceConfig.getWorkShifts().get(2).getEndTime();

            boolean flag1 = false;
            boolean flag2 = false;
            boolean flag3 = false;
            boolean flag4 = false;
            boolean flag5 = false;
            boolean flag6 = false;

            for (int i=0; i<attendanceList.size(); i++){
                Attendance a = attendanceList.get(i);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(a.getCreateTime());
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTime.split(":")[0]));
                calendar.set(Calendar.MINUTE, Integer.parseInt(startTime.split(":")[1])+3);
                calendar.set(Calendar.SECOND, 59);
                calendar.getTimeInMillis();
                if (a.getCreateTime().getTime() <= calendar.getTimeInMillis()){
                    flag1 = true;
                }else{

                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTime.split(":")[0]));
                    calendar.set(Calendar.MINUTE, Integer.parseInt(endTime.split(":")[1]));
                    calendar.set(Calendar.SECOND, 0);
                    long endT1 = calendar.getTimeInMillis();

                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTime2.split(":")[0]));
                    calendar.set(Calendar.MINUTE, Integer.parseInt(startTime2.split(":")[1])+3);
                    calendar.set(Calendar.SECOND, 59);
                    long endT2 = calendar.getTimeInMillis();

                    // Unlike type 1, flag3 is set only by the second punch in the window; a third
                    // falls through to the later checks.
                    if (flag2 == false && a.getCreateTime().getTime() >= endT1 && a.getCreateTime().getTime() <= endT2){
                        flag2 = true;
                    }else if (flag3 == false && a.getCreateTime().getTime() >= endT1 && a.getCreateTime().getTime() <= endT2){
                        flag3 = true;
                    }else{

                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTime2.split(":")[0]));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(endTime2.split(":")[1]));
                        calendar.set(Calendar.SECOND, 0);
                        long endT3 = calendar.getTimeInMillis();

                        // The first punch at or after the second shift's end sets flag4, however
                        // late it is.
                        if (flag4 == false && a.getCreateTime().getTime() >= endT3){
                            flag4 = true;
                        }else {

                            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTime3.split(":")[0]));
                            calendar.set(Calendar.MINUTE, Integer.parseInt(startTime3.split(":")[1]) + 3);
                            calendar.set(Calendar.SECOND, 59);
                            long endT4 = calendar.getTimeInMillis();

                            // A further punch between the second shift's end and the third start's
                            // grace limit sets flag5, so that break also needs two punches, the
                            // first consumed by flag4.
                            if (flag5 == false && a.getCreateTime().getTime() >= endT3 && a.getCreateTime().getTime() <= endT4) {
                                flag5 = true;
                            }else{
                                // Remaining punches set flag6 when at or after the third shift's
                                // end.
                                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTime3.split(":")[0]));
                                calendar.set(Calendar.MINUTE, Integer.parseInt(endTime3.split(":")[1]));
                                calendar.set(Calendar.SECOND, 0);
                                long endT5 = calendar.getTimeInMillis();
                                if (a.getCreateTime().getTime() >= endT5){
                                    flag6 = true;
                                }
                            }
                        }

                    }

                }
            }
            // Each punch sets at most one flag, so at least six punches are needed: one start, two
            // around each break and one after the last shift.
            if (flag1 && flag2 && flag3 && flag4 && flag5 && flag6){
                return 0;
            }
            return 1;
        }
        // Reached only for a non-empty list with a shift type other than 0, 1 and 2.
        return -1;
    }



    /**
     * Shift type selects the layout: 0 uses filter, 1 uses filter2 and 2 uses filter3. Any other
     * value lists every punch time, one per line, in list order and unfiltered.
     */
    public static String filterAndFormat(List<Attendance> attendanceList, AttendanceConfig attendanceConfig){
        // Dispatches on the same shift type as dayType, so a cell's text and its highlight are
        // judged by one layout.
        int workShiftType = attendanceConfig.getWorkShiftType();
        if (workShiftType == 0){
            return filter(attendanceList, attendanceConfig);
        } else if (workShiftType == 1){
            return filter2(attendanceList, attendanceConfig);
        }else if (workShiftType == 2){
            return filter3(attendanceList, attendanceConfig);
        }else{
            // Fallback text keeps its trailing newline, unlike the filter methods; an empty list
            // gives an empty string.
            StringBuffer filter = new StringBuffer();
            for (int i=0; i<attendanceList.size(); i++){
                Attendance a = attendanceList.get(i);
                filter.append(timeFormat.format(a.getCreateTime()));
                filter.append("\n");
            }
            return filter.toString();
        }

    }

    /**
     * Reduces a day's punches for one shift to at most two lines: the first start candidate and
     * the last end candidate. With 09:00-18:00, punches 08:55, 12:00 and 18:05 give
     * "08:55:00\n18:05:00", while 08:55 and 12:00 give "08:55:00\n12:00:00" because a midday punch
     * stands in for the end until one at or after 18:00 is seen.
     */
    public static String filter(List<Attendance> attendanceList, AttendanceConfig attendanceConfig){
        String startTime = attendanceConfig.getWorkShifts().get(0).getStartTime();
        String endTime = attendanceConfig.getWorkShifts().get(0).getEndTime();

        List<Attendance> startGroupList = new ArrayList<>();
        List<Attendance> endGroupList = new ArrayList<>();
        boolean flag = false;

        for (Attendance a : attendanceList){
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(a.getCreateTime());
            calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTime.split(":")[0]));
            calendar1.set(Calendar.MINUTE, Integer.parseInt(startTime.split(":")[1])+3);
            calendar1.set(Calendar.SECOND, 59);
            // start holds the grace limit on the punch's own date.
            long start = calendar1.getTimeInMillis();
            if (a.getCreateTime().getTime() <= calendar1.getTimeInMillis()){
                // 上班打卡
                startGroupList.add(a);
            }else{

                calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTime.split(":")[0]));
                calendar1.set(Calendar.MINUTE, Integer.parseInt(endTime.split(":")[1]));
                calendar1.set(Calendar.SECOND, 0);
                long end = calendar1.getTimeInMillis();
                // A punch after the grace limit but before the end joins the start group too; it
                // is shown as the start only when no earlier candidate is at index 0.
                if (a.getCreateTime().getTime() < end){
                    // 上班打卡
                    startGroupList.add(a);
                }
                // Once a punch at or after the end is seen, flag stays true and later punches
                // before the end are no longer end candidates.
                if (a.getCreateTime().getTime() >= end){
                    // 下班打卡
                    endGroupList.add(a);
                    flag = true;
                }else{
                    // Before any true end punch, a punch after the grace limit is also an end
                    // candidate, so a single 12:00 punch is shown on both lines.
                    if (flag == false && a.getCreateTime().getTime() > start){
                        endGroupList.add(a);
                    }
                }
            }
        }
        StringBuffer filter = new StringBuffer();
        if (startGroupList.size() > 0){
            filter.append(timeFormat.format(startGroupList.get(0).getCreateTime()));
            filter.append("\n");
        }
        if (endGroupList.size() > 0){
            filter.append(timeFormat.format(endGroupList.get(endGroupList.size()-1).getCreateTime()));
            filter.append("\n");
        }
        // trim drops the final newline and gives an empty string when both groups are empty.
        return filter.toString().trim();
    }


    /**
     * Two-shift version with up to four lines: start, first and second punch of the midday window,
     * and end. Shifts 09:00-12:00 and 13:00-18:00 with 08:50, 12:05, 12:55 and 18:10 give
     * "08:50:00\n12:05:00\n12:55:00\n18:10:00".
     */
    public static String filter2(List<Attendance> attendanceList, AttendanceConfig attendanceConfig){
        String startTime = attendanceConfig.getWorkShifts().get(0).getStartTime();
        String endTime = attendanceConfig.getWorkShifts().get(0).getEndTime();

        String startTime2 = attendanceConfig.getWorkShifts().get(1).getStartTime();
        String endTime2 = attendanceConfig.getWorkShifts().get(1).getEndTime();

        List<Attendance> startGroupList = new ArrayList<>();
        List<Attendance> groupList2 = new ArrayList<>();
        List<Attendance> groupList3 = new ArrayList<>();
        List<Attendance> endGroupList = new ArrayList<>();
        boolean flag = false;

        for (Attendance a : attendanceList){
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(a.getCreateTime());
            calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTime.split(":")[0]));
            calendar1.set(Calendar.MINUTE, Integer.parseInt(startTime.split(":")[1])+3);
            calendar1.set(Calendar.SECOND, 59);
            calendar1.getTimeInMillis();
            if (a.getCreateTime().getTime() <= calendar1.getTimeInMillis()){
                // 上班打卡
                startGroupList.add(a);
            }else{

                calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTime.split(":")[0]));
                calendar1.set(Calendar.MINUTE, Integer.parseInt(endTime.split(":")[1]));
                calendar1.set(Calendar.SECOND, 0);
                long end = calendar1.getTimeInMillis();
                // A late arrival before the first shift's end becomes the start only when no start
                // candidate exists yet.
                if (startGroupList.size() == 0 && a.getCreateTime().getTime() <= calendar1.getTimeInMillis()){
                    // 上班打卡
                    startGroupList.add(a);
                }

                calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTime2.split(":")[0]));
                calendar1.set(Calendar.MINUTE, Integer.parseInt(startTime2.split(":")[1])+3);
                calendar1.set(Calendar.SECOND, 59);
                long begin2 = calendar1.getTimeInMillis();
                // The window runs from the first shift's end to the second shift's start plus
                // grace; its first punch goes to groupList2 and all later ones to groupList3, of
                // which only the first is shown.
                if (groupList2.size() == 0 && a.getCreateTime().getTime() >= end && a.getCreateTime().getTime() <= begin2){
                    // 外出打卡
                    groupList2.add(a);
                }else if (a.getCreateTime().getTime() >= end && a.getCreateTime().getTime() <= begin2){
                    // 外出打卡
                    groupList3.add(a);

                }else{

                    // Punches outside the window, including a late arrival handled above, are
                    // tested against the second shift's end.
                    calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTime2.split(":")[0]));
                    calendar1.set(Calendar.MINUTE, Integer.parseInt(endTime2.split(":")[1]));
                    calendar1.set(Calendar.SECOND, 0);
                    long end2 = calendar1.getTimeInMillis();
                    if (a.getCreateTime().getTime() >= end2){
                        // 下班打卡
                        endGroupList.add(a);
                        flag = true;
                    }else{
                        // Before any punch at or after end2, punches after begin2 are end
                        // candidates, and the last one is shown.
                        if (flag == false && a.getCreateTime().getTime() > begin2){
                            endGroupList.add(a);
                        }
                    }
                }
            }
        }
        StringBuffer filter = new StringBuffer();
        if (startGroupList.size() > 0){
            filter.append(timeFormat.format(startGroupList.get(0).getCreateTime()));
            filter.append("\n");
        }
        if (groupList2.size() > 0){
            filter.append(timeFormat.format(groupList2.get(0).getCreateTime()));
            filter.append("\n");
        }
        if (groupList3.size() > 0){
            filter.append(timeFormat.format(groupList3.get(0).getCreateTime()));
            filter.append("\n");
        }
        if (endGroupList.size() > 0){
            filter.append(timeFormat.format(endGroupList.get(endGroupList.size()-1).getCreateTime()));
            filter.append("\n");
        }
        return filter.toString().trim();
    }


    /**
     * Three-shift version with up to six lines: start, two punches from the window after the first
     * shift, two from the window after the second, and the last end candidate. Unlike filter2,
     * each window keeps exactly two punches and extras fall through to the later tests.
     */
    public static String filter3(List<Attendance> attendanceList, AttendanceConfig attendanceConfig){
        String startTime = attendanceConfig.getWorkShifts().get(0).getStartTime();
        String endTime = attendanceConfig.getWorkShifts().get(0).getEndTime();

        String startTime2 = attendanceConfig.getWorkShifts().get(1).getStartTime();
        String endTime2 = attendanceConfig.getWorkShifts().get(1).getEndTime();

        String startTime3 = attendanceConfig.getWorkShifts().get(2).getStartTime();
        String endTime3 = attendanceConfig.getWorkShifts().get(2).getEndTime();

        List<Attendance> startGroupList = new ArrayList<>();
        List<Attendance> groupList2 = new ArrayList<>();
        List<Attendance> groupList3 = new ArrayList<>();
        List<Attendance> groupList4 = new ArrayList<>();
        List<Attendance> groupList5 = new ArrayList<>();
        List<Attendance> groupList6 = new ArrayList<>();
        boolean flag = false;

        for (Attendance a : attendanceList){
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(a.getCreateTime());
            calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTime.split(":")[0]));
            calendar1.set(Calendar.MINUTE, Integer.parseInt(startTime.split(":")[1])+3);
            calendar1.set(Calendar.SECOND, 59);
            calendar1.getTimeInMillis();
            if (a.getCreateTime().getTime() <= calendar1.getTimeInMillis()){
                // 上班打卡
                startGroupList.add(a);
            }else{

                calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTime.split(":")[0]));
                calendar1.set(Calendar.MINUTE, Integer.parseInt(endTime.split(":")[1]));
                calendar1.set(Calendar.SECOND, 0);
                long end1 = calendar1.getTimeInMillis();
                if (startGroupList.size() == 0 && a.getCreateTime().getTime() <= calendar1.getTimeInMillis()){
                    // 上班打卡
                    startGroupList.add(a);
                }

                calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTime2.split(":")[0]));
                calendar1.set(Calendar.MINUTE, Integer.parseInt(startTime2.split(":")[1])+3);
                calendar1.set(Calendar.SECOND, 59);
                long begin2 = calendar1.getTimeInMillis();
                // Window one spans end1 to begin2; groupList2 and groupList3 each keep one punch,
                // the first and second found there.
                if (a.getCreateTime().getTime() >= end1 && a.getCreateTime().getTime() <= begin2 && groupList2.size() == 0){
                    // 外出打卡
                    groupList2.add(a);
                }else if (a.getCreateTime().getTime() >= end1 && a.getCreateTime().getTime() <= begin2 && groupList3.size() == 0){
                    // 外出打卡
                    groupList3.add(a);
                }else{

                    calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTime2.split(":")[0]));
                    calendar1.set(Calendar.MINUTE, Integer.parseInt(endTime2.split(":")[1]));
                    calendar1.set(Calendar.SECOND, 0);
                    long end2 = calendar1.getTimeInMillis();

                    calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTime3.split(":")[0]));
                    calendar1.set(Calendar.MINUTE, Integer.parseInt(startTime3.split(":")[1])+3);
                    calendar1.set(Calendar.SECOND, 59);
                    long start3 = calendar1.getTimeInMillis();
                    // Window two spans the second shift's end to the third shift's start plus
                    // grace, filled the same way into groupList4 and groupList5.
                    if (a.getCreateTime().getTime() >= end2 && a.getCreateTime().getTime() <= start3 && groupList4.size() == 0){
                        groupList4.add(a);
                    }else if (a.getCreateTime().getTime() >= end2 && a.getCreateTime().getTime() <= start3 && groupList5.size() == 0){
                        groupList5.add(a);
                    }else {
                        calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTime3.split(":")[0]));
                        calendar1.set(Calendar.MINUTE, Integer.parseInt(endTime3.split(":")[1]));
                        calendar1.set(Calendar.SECOND, 0);
                        long end3 = calendar1.getTimeInMillis();

                        // A third punch in window two reaches here too; lying at or before start3
                        // and before end3, it is dropped.
                        if (a.getCreateTime().getTime() >= end3) {
                            // 下班打卡
                            groupList6.add(a);
                            flag = true;
                        } else {
                            if (flag == false && a.getCreateTime().getTime() > start3) {
                                groupList6.add(a);
                            }
                        }
                    }
                }
            }
        }
        StringBuffer filter = new StringBuffer();
        if (startGroupList.size() > 0){
            filter.append(timeFormat.format(startGroupList.get(0).getCreateTime()));
            filter.append("\n");
        }
        if (groupList2.size() > 0){
            filter.append(timeFormat.format(groupList2.get(0).getCreateTime()));
            filter.append("\n");
        }
        if (groupList3.size() > 0){
            filter.append(timeFormat.format(groupList3.get(0).getCreateTime()));
            filter.append("\n");
        }
        if (groupList4.size() > 0){
            filter.append(timeFormat.format(groupList4.get(0).getCreateTime()));
            filter.append("\n");
        }
        if (groupList5.size() > 0){
            filter.append(timeFormat.format(groupList5.get(0).getCreateTime()));
            filter.append("\n");
        }
        if (groupList6.size() > 0){
            filter.append(timeFormat.format(groupList6.get(groupList6.size()-1).getCreateTime()));
            filter.append("\n");
        }
        // Same trimming as filter, so an empty day yields an empty cell.
        return filter.toString().trim();
    }
}
