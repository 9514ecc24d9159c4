/*
 * Serves the attendance HTTP API on the device: it returns and saves the attendance configuration
 * through DataSaveUtil, pages attendance records out of the Room database, exports them to an .xls
 * file sent as a download, and deletes every record. listData and export both widen the request's
 * start and end dates to a whole-day millisecond range. Both choose the DAO query by whether a
 * user code was given. Export works in a fresh folder under external storage and deletes the file
 * and folder after sending or on failure.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.os.Environment;
import android.util.Log;

import com.evrerio.face.devices.base.AttendanceConfig;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.bean.RecordQuery;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.evrerio.face.devices.net.openApi.model.PaginationResult;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.AttendanceDao;
import com.evrerio.face.devices.room.entity.Attendance;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.ExportAttendanceUtil;
import com.yanzhenjie.andserver.framework.body.FileBody;
import com.yanzhenjie.andserver.framework.body.StringBody;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class AttendanceController {
    /**
     * The DAO is fetched once per controller instance, and the adapter creates one controller, so
     * every request goes through this same DAO.
     */
    private AttendanceDao attendanceDao = MyDatabase.getAppDatabase(MyApplication.getMyApplication()).attendanceDao();

    /**
     * Returns the stored attendance configuration with no checks or filtering.
     */
    public AjaxResult loadInfo(){
        return AjaxResult.success(DataSaveUtil.getInstance().getAttendanceConfig());
    }


    /**
     * pageNum is 1-based, and the row offset is (pageNum - 1) * pageSize, so pageNum 3 with
     * pageSize 20 skips 40 rows and returns at most rows 41 to 60. A date string that does not fit
     * the formatter's pattern throws ParseException.
     */
    public AjaxResult listData(int pageNum, int pageSize, Attendance attendance) throws ParseException {
        if(BaseActivity.isEmpty(attendance.getStartTime(), attendance.getEndTime())){
            return AjaxResult.error(LanguageUtil.i18n("参数不能为空"));
        }

        // SimpleDateFormat is not thread-safe, so each request parses with its own clone of the
        // shared GsonUtils.sdf.
        SimpleDateFormat sdf = (SimpleDateFormat) GsonUtils.sdf.clone();
        // Start and end are expected as date-only strings and widened to whole days: 00:00:00 on
        // the start date up to 23:59:59 on the end date, so equal start and end cover one full
        // day.
        Date startDate = sdf.parse(attendance.getStartTime() + " 00:00:00");
        Date endDate = sdf.parse(attendance.getEndTime() + " 23:59:59");

        String name = attendance.getUserCode();

        int total;
        // A user code that is null, empty or only spaces counts as absent and selects the
        // unfiltered "New" queries. The list query below branches on the same test, so the count
        // and the rows always agree.
        if (name != null && name.trim().length() > 0) {
            total = attendanceDao.selectListCount(name, startDate.getTime(), endDate.getTime());
        } else {
            total = attendanceDao.selectListCountNew(startDate.getTime(), endDate.getTime());
        }

        PaginationResult result = new PaginationResult();
        result.setPageNum(pageNum);
        result.setPageSize(pageSize);
        result.setTotal(total);

        // When the count is zero the list query is skipped and data stays unset, while the result
        // still reports total 0 with the requested page values.
        if (total > 0) {
            List<Attendance> infoList;
            if (name == null || name.trim().length() <= 0) {
                infoList = attendanceDao.selectListDataNew(startDate.getTime(), endDate.getTime(), (pageNum - 1) * pageSize, pageSize);
            } else {
                infoList = attendanceDao.selectListData(name, startDate.getTime(), endDate.getTime(), (pageNum - 1) * pageSize, pageSize);
            }
            result.setData(infoList);
        }
		return AjaxResult.success(result);
    }



    /**
     * A null shift list also fails this check, and a mismatch is reported with the same message as
     * empty parameters; for example, workShiftType 1 needs exactly 2 shifts and 3 shifts are
     * rejected.
     */
    public AjaxResult updateConfig(AttendanceConfig attendanceConfig){
        // the number of shifts must match the shift type (type + 1)
        if(attendanceConfig.getWorkShifts()==null || attendanceConfig.getWorkShiftType()+1!=attendanceConfig.getWorkShifts().size()){
            return AjaxResult.error(LanguageUtil.i18n("参数不能为空"));
        }
        DataSaveUtil.getInstance().saveAttendanceConfig(attendanceConfig);
        return AjaxResult.success();
    }

    /**
     * Returns a FileBody for the .xls file on success, or a StringBody holding AjaxResult JSON on
     * any failure. The response is needed only to set the download headers.
     */
    public ResponseBody export(Attendance attendance, HttpResponse response) throws ParseException {

        if(BaseActivity.isEmpty(attendance.getStartTime(), attendance.getEndTime())){
            return new StringBody(GsonUtils.createGson().toJson(AjaxResult.error(LanguageUtil.i18n("参数不能为空"))));
        }

        SimpleDateFormat sdf = (SimpleDateFormat) GsonUtils.sdf.clone();
        Date startDate = sdf.parse(attendance.getStartTime() + " 00:00:00");
        Date endDate = sdf.parse(attendance.getEndTime() + " 23:59:59");

        String name = attendance.getUserCode();

        int total;
        if (name != null && name.trim().length() > 0) {
            total = attendanceDao.selectListCount(name, startDate.getTime(), endDate.getTime());
        } else {
            total = attendanceDao.selectListCountNew(startDate.getTime(), endDate.getTime());
        }

        // An empty range is rejected here, before any folder is created on storage.
        if(total==0){
            return new StringBody(GsonUtils.createGson().toJson(AjaxResult.error(LanguageUtil.i18n("无数据"))));
        }
        File excelFile = null;
        boolean result = false;
        // A random UUID folder for each call keeps concurrent exports from overwriting each other
        // and lets cleanup remove just this call's folder.
        String basePath = new File(Environment.getExternalStorageDirectory(), "export_" + UUID.randomUUID()).getPath();
        new File(basePath).mkdirs();
        try {
            // exportType 0 writes the raw record list. Types 1 and 2 hand the range and user code
            // to ExportAttendanceUtil, which queries the DAO itself. Any other value leaves
            // excelFile null and result false, which ends in the error response.
            if (attendance.getExportType() == 0) {
                List<Attendance> infoList = null;
                if (name != null && name.trim().length() > 0) {
                    // Offset 0 with limit 65535 reads the whole range in one query, capped at
                    // 65535 rows.
                    infoList = attendanceDao.selectListData(name, startDate.getTime(), endDate.getTime(), 0, 65535);

                } else {
                    infoList = attendanceDao.selectListDataNew(startDate.getTime(), endDate.getTime(), 0, 65535);

                }
                Log.i("export", "查询完成, 记录数: " + infoList.size());
                Log.i("export", "开始导出excel");
                excelFile = new File(basePath, "list1.xls");
                result = ExportAttendanceUtil.exportAll(infoList, excelFile);
            } else if (attendance.getExportType() == 1) {
                excelFile = new File(basePath, "list2.xls");
                RecordQuery recordQuery = new RecordQuery();
                recordQuery.setName(attendance.getUserCode());
                recordQuery.setStartTime(startDate.getTime());
                recordQuery.setEndTime(endDate.getTime());
                result = ExportAttendanceUtil.exportAttendance(recordQuery, attendanceDao, excelFile);
            }else if (attendance.getExportType() == 2) {
                excelFile = new File(basePath, "list3.xls");
                RecordQuery recordQuery = new RecordQuery();
                recordQuery.setName(attendance.getUserCode());
                recordQuery.setStartTime(startDate.getTime());
                recordQuery.setEndTime(endDate.getTime());
                result = ExportAttendanceUtil.exportAttendanceStatistics(recordQuery, attendanceDao, excelFile);
            }
        } catch (Exception e) {
            // The exception is only logged. result stays false because the throwing call never
            // assigned it, so control falls through to the cleanup path.
            Log.e("http", "导出考勤失败", e);

        }


        if (excelFile != null && result) {
            final File sent = excelFile;
            // The deletes run in writeTo's finally, so the file is removed after streaming even if
            // writing fails part way. The folder delete then succeeds only because the folder is
            // empty by that point.
            FileBody body = new FileBody(excelFile) {
                @Override
                public void writeTo(OutputStream output) throws IOException {
                    try {
                        super.writeTo(output);
                    } finally {  // each export has its own folder; remove it once sent
                        sent.delete();
                        sent.getParentFile().delete();
                    }
                }
            };
            // The application/download type with an attachment disposition makes clients save the
            // body as a file named list1, list2 or list3.
            response.setHeader("Content-Type", "application/download");
            response.setHeader("content-disposition", "attachment;fileName=" + excelFile.getName());
            return body;
        }
        // Any partly written file is removed before its folder, because File.delete does not
        // remove a directory that still has entries.
        if (excelFile != null) {
            excelFile.delete();
        }
        new File(basePath).delete();
        return new StringBody(GsonUtils.createGson().toJson(AjaxResult.error()));
    }

    /**
     * Deletes every attendance record with no filter and always reports success.
     */
    public AjaxResult cleanData(){
        attendanceDao.deleteAll();
        return AjaxResult.success();
    }

}
