/*
 * Declares the Retrofit endpoints the device calls on its backend: device login, command receipts,
 * the app update check, user add, edit and delete, pass record upload, config sync, license plate
 * and confirmer lists, and visitor deletion. Many paths are declared twice. An RxJava Observable
 * form is consumed through a subscriber such as BaseSubscribe, and a Call form lets the caller run
 * the request blocking with execute(). Every reply is wrapped in ResponseInfo, whose success flag
 * the caller checks.
 */
package com.evrerio.face.devices.net;

import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.bean.AppVersion;
import com.evrerio.face.devices.bean.BatchBindingVo;
import com.evrerio.face.devices.bean.DevConfirmBy;
import com.evrerio.face.devices.bean.DevDevices;
import com.evrerio.face.devices.bean.DevLicensePlate;
import com.evrerio.face.devices.bean.DevPassRecord;
import com.evrerio.face.devices.bean.LoginReponse;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.bean.TabMqttCommand;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.room.entity.VisVisitor;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BaseApiService {

    //登录接口
    @POST("/api/devices/login")
    Observable<ResponseInfo<LoginReponse>> loginDevices(
            @Body DevDevices devices);

    /**
     * Same path as loginDevices, but returns a Call so the caller can run it blocking with
     * execute(), which must stay off the main thread.
     */
    @POST("/api/devices/login")
    Call<ResponseInfo<LoginReponse>> loginDevicesSync(
            @Body DevDevices devices);

    //发送回执
    @POST("/api/mqtt/command/callback")
    Observable<ResponseInfo<String>> mqttCallback(
            @Body TabMqttCommand tabMqttCommand);

    //检测app最新版本接口
    @Headers({"encryption: false"})
    @POST("/app/download/checkUpdate")
    Observable<ResponseInfo<AppVersion>> checkUpdate(@Body AppVersion checkAppVersion);

    /**
     * Sends the user entity as the JSON body; the server echoes a DevUser in the ResponseInfo
     * data.
     */
    @POST("/api/devices/addUser")
    Observable<ResponseInfo<DevUser>> addUser(
            @Body DevUser user);

    @POST("/api/devices/addUser")
    Call<ResponseInfo<DevUser>> addUserSync(
            @Body DevUser user);

    /**
     * Only a blocking form exists here; the reply carries a list of Long values.
     */
    @POST("/api/devices/batchBinding")
    Call<ResponseInfo<List<Long>>> batchBindingSync(
            @Body BatchBindingVo vo);

    @POST("/api/devices/editUser")
    Observable<ResponseInfo<DevUser>> editUser(
            @Body DevUser user);

    @POST("/api/devices/editUser")
    Call<ResponseInfo<DevUser>> editUserSync(
            @Body DevUser user);

    @POST("/api/devices/deleteUser")
    Call<ResponseInfo<String>> deleteUserSync(@Body DevUser user);

    @POST("/api/devices/deleteUser")
    Observable<ResponseInfo<String>> deleteUser(@Body DevUser user);

    @POST("/api/devices/passRecord/addRecord")
    Observable<ResponseInfo<DevPassRecord>> addRecord(
            @Body DevPassRecord record);

    @POST("/api/devices/passRecord/addRecord")
    Call<ResponseInfo<DevPassRecord>> addRecordSync(
            @Body DevPassRecord record);


    /**
     * The device's DevicesConfig is posted as the body; the reply data is a plain String.
     */
    @POST("/api/devices/updateConfig")
    Observable<ResponseInfo<String>> updateConfig(
            @Body DevicesConfig config);

    @POST("/api/devices/updateConfig")
    Call<ResponseInfo<String>> updateConfigSync(
            @Body DevicesConfig config);

    /**
     * Posts with no body, so the server must pick the device from headers added elsewhere in the
     * client.
     */
    @POST("/api/devices/licensePlate/licensePlateList")
    Observable<ResponseInfo<List<DevLicensePlate>>> licensePlateList();

    @POST("/api/devices/licensePlate/confirmList")
    Observable<ResponseInfo<List<DevConfirmBy>>> confirmList();

    /**
     * 删除访客
     */
    @POST("/api/visitor/deleteVisitorList")
    Observable<ResponseInfo<String>> deleteVisitorList(@Body List<VisVisitor> ids);

    /**
     * 清空访客
     */
    @POST("/api/visitor/clearVisitor")
    Observable<ResponseInfo<String>> clearVisitor(@Body DevicesConfig config);

 }
