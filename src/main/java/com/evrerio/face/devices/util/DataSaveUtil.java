/*
 * Stores app settings in the private SharedPreferences file "appNewConfig" through a lazily
 * created singleton. Objects are kept as Gson JSON strings under fixed keys and parsed back on
 * each read. Most getters fall back to a default when their key is absent: a built-in default
 * config, the first configured server URL, zero or null. Every write uses commit, so it completes
 * before the method returns. The device serial is cached here after its first successful read from
 * vendor storage, and saving a devices config also mirrors its JSON into backup files through
 * FileUtils.
 */
package com.evrerio.face.devices.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrerio.face.devices.base.AttendanceConfig;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.bean.LoginReponse;
import com.evrerio.face.devices.bean.MyBluetoothDevice;
import com.evrerio.face.devices.bean.RegisterInfo;
import com.evrerio.face.devices.net.ServerUrl;
import com.google.gson.Gson;
import com.yt.tystorage.WriteVendorStorage;

public class DataSaveUtil {
    private static DataSaveUtil dataSaveUtil;
    /**
     * Synchronized so the null check and the construction run as one step; two threads calling at
     * once get the same instance.
     */
    public synchronized static DataSaveUtil getInstance() {
        if (dataSaveUtil == null) {
            dataSaveUtil = new DataSaveUtil();
        }
        return dataSaveUtil;
    }
    private Gson gson;

    private DataSaveUtil() {
        gson = new Gson();
       // The preferences come from MyApplication.getMyApplication(), so the first getInstance call
       // depends on that application object being available.
       sharedPreferences=MyApplication.getMyApplication().getSharedPreferences("appNewConfig",Context.MODE_PRIVATE);
    }

    private SharedPreferences sharedPreferences;


    /**
     * Removes every key, including the cached serial, login data and counter; afterwards each
     * getter returns its fallback.
     */
    public void empty(){
        sharedPreferences.edit().clear().commit();
    }

    /**
     * With nothing saved, the first entry of the configured server URL list is returned, so that
     * list needs at least one element; otherwise the saved JSON is parsed into a ServerUrl.
     */
    public ServerUrl getBaseUrl() {
        String serverUrlJson=sharedPreferences.getString("serverUrlJson",null);
        if(serverUrlJson==null){
            return MyApplication.getMyApplication().getMyConfig().getServerUrlList().get(0);
        }
        return new Gson().fromJson(serverUrlJson, ServerUrl.class);
    }
    public void saveBaseUrl(ServerUrl serverUrl){
        sharedPreferences.edit().putString("serverUrlJson",new Gson().toJson(serverUrl)).commit();
    }

    /**
     * Lookup order is the cached preference, then vendor storage; a null or empty vendor value
     * returns the fixed "SELVERO_TEST_001" without storing it, so the next call tries vendor
     * storage again. Synchronized so the check, read and store run one caller at a time.
     */
    public synchronized String getDevicesSn() {
        String devices_sn =sharedPreferences.getString("devices_sn",null);
        if(devices_sn==null){
            devices_sn =new WriteVendorStorage().readSn();
            if(devices_sn==null||devices_sn.length()==0){
                devices_sn="SELVERO_TEST_001";
            }else{
                sharedPreferences.edit().putString("devices_sn",devices_sn).commit();
            }
        }
        return devices_sn;
    }

    /**
     * Reads the value under the RATIO key on every call, with no caching; text such as "1.25"
     * becomes 1.25f, and null or blank text gives 1f, which leaves a multiplied value unchanged.
     */
    public float readHmRatio(){
        String hmRatio=new WriteVendorStorage().read(Constants.RATIO);
        if(hmRatio!=null&&hmRatio.trim().length()>0){
            return Float.parseFloat(hmRatio);
        }else{
            return 1f;
        }
    }





    /**
     * Passing null deletes the key, so a later getRegisterInfo returns null.
     */
    public void saveRegisterInfo(RegisterInfo registerInfo) {
        if (registerInfo == null){
            sharedPreferences.edit().remove("login_RegisterInfo").commit();
            return;
        }
        String registerInfoJson = gson.toJson(registerInfo);
        sharedPreferences.edit().putString("login_RegisterInfo",registerInfoJson).commit();
    }

    public RegisterInfo getRegisterInfo() {
        String registerInfoJson = sharedPreferences.getString("login_RegisterInfo",null);
        if (registerInfoJson != null){
            return gson.fromJson(registerInfoJson, RegisterInfo.class);
        }
        return null;
    }

    /**
     * The whole response is kept as JSON under "login_response_token"; null deletes it, so
     * getLoginVo then returns null.
     */
    public void saveLoginVo(LoginReponse loginResponse) {
        if (loginResponse == null){
            sharedPreferences.edit().remove("login_response_token").commit();
            return;
        }
        String loginVoJson = gson.toJson(loginResponse);
        sharedPreferences.edit().putString("login_response_token",loginVoJson).commit();
    }

    public LoginReponse getLoginVo() {
        String responseJson = sharedPreferences.getString("login_response_token",null);
        if (responseJson != null){
            return  gson.fromJson(responseJson, LoginReponse.class);
        }
        return null;
    }


    /**
     * A null config is ignored rather than removed. The preference is committed first, then the
     * same JSON is written to both recovery backup files.
     */
    public void saveDevicesConfig(DevicesConfig devicesConfig){
        if(devicesConfig!=null){
            String json=gson.toJson(devicesConfig);
            sharedPreferences.edit().putString("save_Devices_Config", json).commit();
            FileUtils.writeDefaultDevicesConfigFile(json);
        }
    }

    /**
     * Falls back to DevicesConfig.getDefaultDevicesConfig() when nothing is saved, so this never
     * returns null for a missing key.
     */
    public DevicesConfig getDevicesConfig(){
        String json=sharedPreferences.getString("save_Devices_Config", null);
        if(json!=null){
            return  gson.fromJson(json, DevicesConfig.class);
        }else{
            return DevicesConfig.getDefaultDevicesConfig();
        }
    }

    public void saveActivationTime(long time){
        sharedPreferences.edit().putLong("Activation_time",time).commit();
    }

    /**
     * Returns 0 when no activation time has been saved.
     */
    public long getActivationTime(){
        return sharedPreferences.getLong("Activation_time",0l);
    }

    public void saveAppInitType(int appInitType){
        sharedPreferences.edit().putInt("SelectAppType",appInitType).commit();
    }

    public int getAppInitType(){
        return sharedPreferences.getInt("SelectAppType",0);
    }

    /**
     * Reads the same "SelectAppType" key as getAppInitType; only the value 1 counts as
     * stand-alone, and a missing key (0) gives false.
     */
    public boolean isStandAlone(){
        return sharedPreferences.getInt("SelectAppType",0)==1;
    }

    public void cleanCumulativeCount(){
        sharedPreferences.edit().putLong("cumulativeCount",0l).commit();
    }

    /**
     * Read, add one, then commit; synchronized so two calls through this method cannot both read
     * the same value, e.g. two calls on a stored 41 leave 43.
     */
    public synchronized void cumulativeCount(){
        long cumulativeCount=sharedPreferences.getLong("cumulativeCount",0l);
        sharedPreferences.edit().putLong("cumulativeCount",cumulativeCount+1l).commit();
    }

    public long getCumulativeCount(){
        return sharedPreferences.getLong("cumulativeCount",0l);
    }

    public MyBluetoothDevice getBluetoothPrintDevice(){
        String json=sharedPreferences.getString("BluetoothPrintDevice", null);
        if(json!=null){
            return  gson.fromJson(json, MyBluetoothDevice.class);
        }else{
            return null;
        }
    }

    /**
     * Null removes the key, so getBluetoothPrintDevice then returns null.
     */
    public void saveBluetoothPrintDevice(MyBluetoothDevice bluetoothDevice){
        if(bluetoothDevice!=null){
            String json=gson.toJson(bluetoothDevice);
            sharedPreferences.edit().putString("BluetoothPrintDevice", json).commit();
        }else{
            sharedPreferences.edit().remove("BluetoothPrintDevice").commit();
        }
    }

    public void saveAttendanceConfig(AttendanceConfig attendanceConfigConfig){
        String json=gson.toJson(attendanceConfigConfig);
        sharedPreferences.edit().putString("attendanceConfig", json).commit();
    }

    /**
     * Returns AttendanceConfig.getDefaultAttendanceConfig() when the key is absent.
     */
    public AttendanceConfig getAttendanceConfig(){
        String json=sharedPreferences.getString("attendanceConfig", null);
        if(json!=null){
            return  gson.fromJson(json, AttendanceConfig.class);
        }else{
            return AttendanceConfig.getDefaultAttendanceConfig();
        }
    }
}
