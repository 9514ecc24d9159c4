/*
 * Uploads one stored pass record to the server and writes the outcome back to the same
 * CurrentRecord row: uploadStatus 1 on success, 2 on failure. Both methods copy the fields into a
 * DevPassRecord the same way. uploadPass sends the request asynchronously on an io thread and
 * updates the row in callbacks on the main thread. uploadPassSync blocks the calling thread on the
 * HTTP call and the database write, so it needs a background thread, since Android forbids network
 * calls on the main thread.
 */
package com.evrerio.face.devices.util;

import android.content.Context;
import android.util.Log;

import com.evrerio.face.devices.bean.DevPassRecord;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.net.BaseApiService;
import com.evrerio.face.devices.net.BaseSubscribe;
import com.evrerio.face.devices.net.HttpRequestException;
import com.evrerio.face.devices.net.RetrofitManager;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.CurrentRecordDao;
import com.evrerio.face.devices.room.entity.CurrentRecord;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Response;

public class RecordUpload {

    private Context context;
    private BaseApiService baseApiService;
    private CurrentRecordDao currentRecordDao;

    public RecordUpload(Context context) {
        this.context = context;
        // The API service and DAO are created once per instance and reused by both upload methods.
        baseApiService = RetrofitManager.create(BaseApiService.class);
        currentRecordDao = MyDatabase.getAppDatabase(context).currentRecordDao();
    }



    /**
     * The passed item itself is mutated and saved, so the caller sees the new uploadStatus once
     * the callback runs.
     */
    public void uploadPass(CurrentRecord item){
        DevPassRecord record = new DevPassRecord();
        record.setId(item.getId());
        record.setDevUserId(item.getDevUserId());
        record.setUserName(item.getUserName());
        // The face URL field is filled with the Base64 image string.
        record.setFaceUrl(item.getFaceImageBase64());
        record.setDevSn(item.getDevSn());
        record.setPassageTime(item.getCreateTime());
        record.setPassType(item.getPassType());
        record.setUserType(item.getUserType());
        record.setAlcoholDecide(item.getAlcoholDecide());
        record.setAlcoholResult(item.getAlcoholResult());
        record.setScenes(item.getScenes());
        record.setLicensePlate(item.getLicensePlate());
        record.setConfirmBy(item.getConfirmBy());
        // The text is converted to hundredths and truncated, so "36.5" becomes 3650. Non-numeric
        // text throws here, before any request is made and without a status update.
        if(item.getTemp() != null){
            record.setTemperature((int) (Double.parseDouble(item.getTemp()) * 100));
        }
        Log.i("http", "开始上传通行记录 " + item.getId() + " , " + item.getUserName());
        baseApiService.addRecord(record)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<DevPassRecord>(context, false){
                    @Override
                    public void onSuccess(ResponseInfo<DevPassRecord> response) {
                        Log.i("http", "上传成功 " + response.toString());
                        // This runs on the main thread because of observeOn, so the DAO write
                        // happens there too.
                        item.setUploadStatus(1L);
                        currentRecordDao.updateObj(item);
                    }
                    @Override
                    public void onFault(HttpRequestException e) {
                        Log.i("http", "上传失败 " + e.toString());
                        super.onFault(e);
                        item.setUploadStatus(2L);
                        currentRecordDao.updateObj(item);
                    }
                });
    }

    public void uploadPassSync(CurrentRecord item){
        DevPassRecord record = new DevPassRecord();
        record.setId(item.getId());
        record.setDevUserId(item.getDevUserId());
        record.setUserName(item.getUserName());
        record.setFaceUrl(item.getFaceImageBase64());
        record.setDevSn(item.getDevSn());
        record.setPassageTime(item.getCreateTime());
        record.setPassType(item.getPassType());
        record.setUserType(item.getUserType());
        record.setAlcoholDecide(item.getAlcoholDecide());
        record.setAlcoholResult(item.getAlcoholResult());
        record.setScenes(item.getScenes());
        record.setLicensePlate(item.getLicensePlate());
        record.setConfirmBy(item.getConfirmBy());
        if(item.getTemp() != null){
            record.setTemperature((int) (Double.parseDouble(item.getTemp()) * 100));
        }
        Log.i("http", "开始上传通行记录 " + item.getId() + " , " + item.getUserName());
        // Stays empty when the HTTP status itself is unsuccessful, so the failure log then shows
        // no reason.
        String errInfo = "";
        try {
            Call<ResponseInfo<DevPassRecord>> rs = baseApiService.addRecordSync(record);
            Response<ResponseInfo<DevPassRecord>> response = rs.execute();
            // Success requires both a successful HTTP status and body.isSuccess(); every other
            // path falls through to status 2.
            if(response.isSuccessful()){
                ResponseInfo<DevPassRecord> body = response.body();
                errInfo = body.getDesc();
                if(body.isSuccess()){
                    Log.i("http", "上传成功 " + body.toString());
                    item.setUploadStatus(1L);
                    currentRecordDao.updateObj(item);
                    return;
                }
            }
        } catch (Exception e){
            // This catches network errors and a null body alike; every case ends in status 2.
            errInfo = e.getMessage();
        }
        Log.i("http", "上传失败 " +  errInfo);
        // The temperature parse above sits outside the try, so a parse error propagates instead of
        // reaching this line.
        item.setUploadStatus(2L);
        currentRecordDao.updateObj(item);
    }

}
