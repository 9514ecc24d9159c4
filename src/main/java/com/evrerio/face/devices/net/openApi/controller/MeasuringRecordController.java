/*
 * Serves the record endpoints: paged listing by date range with an optional user-code filter,
 * deletion of one or all records, and export of a range to a downloadable archive. Every query
 * goes through one CurrentRecordDao taken from the app database when the controller is built. The
 * listing methods run a count query first and fetch a page only when the count is positive. Export
 * skips paging and answers with either a file or a JSON error body.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.os.Environment;
import android.util.Log;

import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.evrerio.face.devices.net.openApi.model.PaginationResult;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.CurrentRecordDao;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.util.poi.ExcelUtils;
import com.yanzhenjie.andserver.framework.body.FileBody;
import com.yanzhenjie.andserver.framework.body.StringBody;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.ResponseBody;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MeasuringRecordController {

    /**
     * Created once per controller instance; the adapter builds a single controller, so all record
     * routes share this DAO.
     */
    private CurrentRecordDao currentRecordDao = MyDatabase.getAppDatabase(MyApplication.getMyApplication()).currentRecordDao();

    public AjaxResult listData(int pageNum, int pageSize, CurrentRecord parame) throws ParseException {
        // If either date is missing, the method returns an error result with a localized message
        // and runs no query.
        if(BaseActivity.isEmpty(parame.getStartTime(),parame.getEndTime())){
            return AjaxResult.error(LanguageUtil.i18n("参数不能为空"));

        }
        // The shared formatter is cloned because SimpleDateFormat is not thread-safe and requests
        // may run concurrently.
        SimpleDateFormat sdf = (SimpleDateFormat) GsonUtils.sdf.clone();
        // Appending 00:00:00 to the start day and 23:59:59 to the end day makes the range cover
        // both whole days; the bounds reach the DAO as epoch milliseconds.
        Date date = sdf.parse(parame.getStartTime()+" 00:00:00");
        Date date1 = sdf.parse(parame.getEndTime()+" 23:59:59");
        String userCode = parame.getUserCode();
        int count = 0;
        // A null, empty or all-blank user code selects the unfiltered queries; otherwise the code
        // is wrapped in % on both sides as a substring pattern.
        if(userCode!=null&&userCode.trim().length()>0){
            count = currentRecordDao.selectListCount("%"+userCode+"%",date.getTime(),date1.getTime());
        }else {
            count = currentRecordDao.selectListCountNew(date.getTime(),date1.getTime());
        }
        PaginationResult<CurrentRecord> result = new PaginationResult();
        result.setPageNum(pageNum);
        result.setPageSize(pageSize);
        result.setTotal(count);
        // When the count is zero, no page query runs and data is left unset.
        if(count>0){
            if(userCode!=null&&userCode.trim().length()>0){
                // The offset treats pageNum as 1-based: pageNum 3 with pageSize 20 skips 40 rows
                // and returns up to 20 more, rows 41 to 60.
                result.setData(currentRecordDao.selectListData("%"+userCode+"%",date.getTime(),date1.getTime(),pageSize * (pageNum - 1),pageSize));
            }else {
                result.setData(currentRecordDao.selectListDataNew(date.getTime(),date1.getTime(),pageSize * (pageNum - 1),pageSize));

            }
        }
        return AjaxResult.success(result);
    }

    public AjaxResult listDataLike(int pageNum, int pageSize, CurrentRecord parame) throws ParseException {
        if(BaseActivity.isEmpty(parame.getStartTime(),parame.getEndTime())){
            return AjaxResult.error(LanguageUtil.i18n("参数不能为空"));

        }
        SimpleDateFormat sdf = (SimpleDateFormat) GsonUtils.sdf.clone();
        Date date = sdf.parse(parame.getStartTime()+" 00:00:00");
        Date date1 = sdf.parse(parame.getEndTime()+" 23:59:59");
        String userCode = parame.getUserCode();
        int count = 0;
        if(userCode!=null&&userCode.trim().length()>0){
            // Unlike listData, the filter passes a prefix pattern (the code followed by %)
            // together with the bare code to the Like queries; the date bounds and paging are
            // computed the same way.
            count = currentRecordDao.selectListCountLike(userCode+"%",userCode,date.getTime(),date1.getTime());
        }else {
            count = currentRecordDao.selectListCountNew(date.getTime(),date1.getTime());
        }
        PaginationResult<CurrentRecord> result = new PaginationResult();
        result.setPageNum(pageNum);
        result.setPageSize(pageSize);
        result.setTotal(count);
        if(count>0){
            if(userCode!=null&&userCode.trim().length()>0){
                result.setData(currentRecordDao.selectListDataLike(userCode+"%",userCode,date.getTime(),date1.getTime(),pageSize * (pageNum - 1),pageSize));
            }else {
                result.setData(currentRecordDao.selectListDataNew(date.getTime(),date1.getTime(),pageSize * (pageNum - 1),pageSize));

            }
        }
        return AjaxResult.success(result);
    }

    /**
     * Only an existing record is deleted; an unknown id yields an error result with no message.
     */
    public AjaxResult delete(long id) {
        CurrentRecord currentRecord = currentRecordDao.selectById(id);
        if (currentRecord != null) {
            currentRecordDao.deleteObj(currentRecord);
            return AjaxResult.success();
        }else {
            return AjaxResult.error();
        }
    }

    public AjaxResult deleteAll() {
        currentRecordDao.deleteAll();
        return AjaxResult.success();
    }

    public ResponseBody export(CurrentRecord parame, HttpResponse response){

        try {
            // The export is written to the root of external storage, and list.zip is then read
            // from that same directory.
            String path = Environment.getExternalStorageDirectory().getPath();
            SimpleDateFormat sdf = (SimpleDateFormat) GsonUtils.sdf.clone();
            // There is no empty-date check here, so a missing date makes parsing fail and falls
            // through to the catch block's JSON error.
            Date date = sdf.parse(parame.getStartTime()+" 00:00:00");
            Date date1 = sdf.parse(parame.getEndTime()+" 23:59:59");
            String userCode = parame.getUserCode();
            List<com.evrerio.face.devices.util.poi.CurrentRecordExcel> list = null;
            Log.i("export","开始查询通知记录数量");
            if(userCode!=null&&userCode.trim().length()>0){
                // The query starts at offset 0 with a limit of 65535, so at most that many rows
                // are exported.
                list = currentRecordDao.selectListDataNotImage("%"+userCode+"%",date.getTime(),date1.getTime(),0,65535);
            }else {
                list = currentRecordDao.selectListDataNotImageNew(date.getTime(),date1.getTime(),0,65535);
            }
            Log.i("export","查询完成, 记录数: "+list.size());
            Log.i("export","开始导出excel");
            boolean exportSuccess = new ExcelUtils(MyApplication.getMyApplication())
                    .exportCurrentRecord(list, path, new ExcelUtils.ExportCountListener() {
                        @Override
                        public void onExportIndex(int i, int total) {
                            Log.i("export", String.format("Loading...(%d / %d)", i, total));
                        }
                    });
            // A false result is turned into an exception so it takes the same error path as any
            // other failure.
            if(!exportSuccess) throw new RuntimeException("export return false");

            File exportFile = new File(path, "list.zip");
            FileBody fb = new FileBody(exportFile);
            // These headers tell the client to save the body as a download named list.zip.
            response.setHeader("Content-Type", "application/download");
            response.setHeader("content-disposition", "attachment;fileName=" + exportFile.getName());
            return fb;
        }catch (Exception e){
            // Any exception becomes a JSON AjaxResult error serialized with Gson and returned as a
            // plain string body instead of the file.
            Log.e("export","创建压缩文件失败",e);
            StringBody body = new StringBody(GsonUtils.createGson().toJson(AjaxResult.error(LanguageUtil.i18n("导出失败"))));
            return body;

        }
    }

}
