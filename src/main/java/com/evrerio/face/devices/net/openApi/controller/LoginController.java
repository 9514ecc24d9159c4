/*
 * Backs the device's local web login and setup: password login with a lockout after repeated
 * failures, choosing the app init type, registering the device with a remote server, and changing
 * the admin password. Login state is kept in the HTTP session, and the failure counter and time
 * are static, so the lockout is shared by every client and every instance. Settings are read and
 * saved through the DataSaveUtil singleton. Server calls run synchronously through Retrofit's
 * execute(), blocking the calling thread until a reply or an IOException.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evrerio.face.devices.activity.IndexActivity;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.base.MyConfig;
import com.evrerio.face.devices.bean.DevDevices;
import com.evrerio.face.devices.bean.LoginReponse;
import com.evrerio.face.devices.bean.RegisterInfo;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.language.LocalManageUtil;
import com.evrerio.face.devices.net.BaseApiService;
import com.evrerio.face.devices.net.RetrofitManager;
import com.evrerio.face.devices.net.ServerUrl;
import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.evrerio.face.devices.net.openApi.model.Password;
import com.evrerio.face.devices.server.MqttService;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.NetworkUtil;
import com.evrerio.face.devices.util.RomUtil;
import com.pridelix.banner.uitls.MD5Util;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class LoginController {
    /**
     * Appended to the stored admin password before hashing. Clients must hash with the same suffix
     * for login and changePassword to match.
     */
    public static final String SALT="YT";
    /**
     * Count of failed logins since the last successful one.
     */
    private static int errorCount=0;
    /**
     * Time in milliseconds of the latest failed login; the lock window is measured from it.
     */
    private static long errorTime=0;

    public AjaxResult login(String password, HttpRequest request, HttpResponse response){
        // After 5 failures, logins are refused for 10 minutes (600000 ms) from the last failure,
        // and the password is not checked. Once that time has passed the counter is not reset, so
        // another wrong password raises it to 6, sets a new errorTime and locks again at once;
        // only a correct password clears it.
        if(errorCount>=5){
            long ccTime=System.currentTimeMillis()-errorTime;
            if(ccTime<10*60*1000){
                return AjaxResult.error(LanguageUtil.i18n("密码输入错误{0}次，帐户锁定10分钟").replaceAll("\\{0\\}",""+errorCount));
            }

        }
        String ePassword=DataSaveUtil.getInstance().getDevicesConfig().getAdminPassword();
        // The client sends the MD5 hex of the stored password plus SALT, not the plain password.
        // The comparison ignores letter case, so upper- or lower-case hex both match.
        boolean ok= MD5Util.md5(ePassword+SALT).equalsIgnoreCase(password);
        if(ok){
            errorCount=0;
            boolean dkFlag=true;
            // getValidSession supplies a session even if none exists yet, and the flag set here
            // marks that session as logged in.
            request.getValidSession().setAttribute("USER.LOGIN.SIGN",dkFlag);
            Map<String,Object> map=new HashMap<>();
            map.put("initType", DataSaveUtil.getInstance().getAppInitType());
            // True when a server login record has been saved, so the client can tell whether the
            // device is already registered.
            map.put("loginServer", DataSaveUtil.getInstance().getLoginVo()==null?false:true);
            return AjaxResult.success(map);
        }else{
            errorCount+=1;
            errorTime=System.currentTimeMillis();
            return AjaxResult.error(LanguageUtil.i18n("密码错误"));
        }
    }

    public AjaxResult initType(int initType){
        // Only 1 and 2 are accepted; any other value is logged and rejected without saving.
        if(initType!=1 && initType!=2){
            Log.e("http","初始化类型错误");
            return AjaxResult.error();
        }
        DataSaveUtil.getInstance().saveAppInitType(initType);
        return AjaxResult.success();
    }

    public AjaxResult loginServer(DevDevices register){
        // Device name and login name are required. The device fields below are filled from the
        // device itself, overwriting what the client sent.
        if(BaseActivity.isEmpty(register.getDevName(),register.getLoginName())){
            return AjaxResult.error( LanguageUtil.i18n("参数不能为空"));
        }
        register.setDevSn(DataSaveUtil.getInstance().getDevicesSn());
        register.setAppVersionName(MyApplication.getMyApplication().getSystemVersionName());
        register.setAppVersionCode((long) MyApplication.getMyApplication().getSystemVersionCode());
        register.setRomVersion(RomUtil.getRomVersion());
        Context context=MyApplication.getMyApplication();
        MyConfig config=MyApplication.getMyApplication().getMyConfig();
        register.setDeptId(config.getDeptid());
        register.setModel(config.getDevModel());
        register.setDevLanguage(LocalManageUtil.getLocal(context).toString());
        int networkType= NetworkUtil.getNetworkType(context);
        Log.i("type", "网络类型: "+networkType);
        // 9: ethernet, 1: wifi
        if(networkType==9){
            // Ethernet maps to networkType 1 and Wi-Fi to 0. For any other type the IP and type
            // are left as received.
            register.setNetworkIp(NetworkUtil.getLocalIpAddress());
            register.setNetworkType(1);
        }else if(networkType==1){
            register.setNetworkIp(NetworkUtil.getWifiIpAddress(context));
            register.setNetworkType(0);
        }
        register.setOnlineStatus(0L);
        BaseApiService apiService= RetrofitManager.create(BaseApiService.class);
        try {
            Response<ResponseInfo<LoginReponse>> res = apiService.loginDevicesSync(register).execute();
            // Success needs both an HTTP 2xx status and isSuccess() in the body. Any other reply
            // falls through to the plain error at the end.
            if(res.isSuccessful()){
                ResponseInfo<LoginReponse> res2=res.body();
                if(res2.isSuccess()){
                    // The MQTT service is stopped before the new login data is saved.
                    // IndexActivity is then started in a fresh task, clearing the current screens.
                    context.stopService(new Intent(context, MqttService.class));
                    DataSaveUtil.getInstance().saveLoginVo(res2.getData());
                    RegisterInfo registerInfo=new RegisterInfo();
                    registerInfo.setDevicesName(register.getDevName());
                    registerInfo.setLoginName(register.getLoginName());
                    registerInfo.setLang(LocalManageUtil.getLocal(context).toString());
                    // Only the first entry of the configured server URL list is recorded.
                    registerInfo.setServerUrl(config.getServerUrlList().get(0).getUrl());
                    DataSaveUtil.getInstance().saveRegisterInfo(registerInfo);
                    Intent intent=new Intent(context, IndexActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return AjaxResult.success();
                }
            }
        } catch (IOException e) {
            // A network failure is logged and reported as the same plain error as a rejected
            // login.
            Log.e("http","注册服务失败",e);
        }
        return AjaxResult.error();
    }

    public AjaxResult changePassword(Password password){
        boolean ok=true;

        DevicesConfig config=DataSaveUtil.getInstance().getDevicesConfig();
        // The old password is checked the same way as at login: the MD5 of the stored password
        // plus SALT is compared against the client value, ignoring case.
        String oldPassword=config.getAdminPassword()+SALT;

        String old=MD5Util.md5(oldPassword);
        if(old.equalsIgnoreCase(password.getOldPassword())){
            // In stand-alone mode the change is saved locally only. Otherwise the server must
            // accept the new config first, and the local copy is saved only after that.
            if(DataSaveUtil.getInstance().isStandAlone()){
                config.setAdminPassword(password.getNewPassword());
                DataSaveUtil.getInstance().saveDevicesConfig(config);
            }else{
                BaseApiService apiService=RetrofitManager.create(BaseApiService.class);
                // Uses the devices id from the saved login record, so this branch needs that
                // record to exist.
                config.setId(DataSaveUtil.getInstance().getLoginVo().getDevicesId());
                // The new password is stored exactly as received, with no hashing here.
                config.setAdminPassword(password.getNewPassword());
                try {
                    Response<ResponseInfo<String>> res = apiService.updateConfigSync(config).execute();
                    // A non-2xx status, a failed body result or an IOException all set ok to false
                    // and skip the local save.
                    if(res.isSuccessful() && res.body().isSuccess()){
                        DataSaveUtil.getInstance().saveDevicesConfig(config);
                    }else{
                        ok=false;
                    }
                } catch (IOException e) {
                    Log.i("http","更新配置失败",e);
                    ok=false;
                }
            }
            if(ok){
                return AjaxResult.success();
            }else{
                return AjaxResult.error();
            }
        }else{
            // A wrong old password returns an error without counting toward the login lockout.
            return AjaxResult.error(LanguageUtil.i18n("旧密码错误"));
        }
    }


}
