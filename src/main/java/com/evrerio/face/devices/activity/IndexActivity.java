/*
 * Routes app launch by the stored init type. First-time setup goes to language selection followed
 * by app type selection, standalone mode goes straight to the run-mode screen, and server mode
 * does the same only when a login is stored, also starting the MQTT service. toMain picks the main
 * screen from the configured run mode and starts the record push service.
 */
package com.evrerio.face.devices.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.main.AdModeActivity;
import com.evrerio.face.devices.main.AlcoholDemoModeActivity;
import com.evrerio.face.devices.main.AlcoholModeActivity;
import com.evrerio.face.devices.main.AttendanceModeActivity;
import com.evrerio.face.devices.main.HealthCodeModeActivity;
import com.evrerio.face.devices.main.LargeScreenTempModeActivity;
import com.evrerio.face.devices.main.MainActivity;
import com.evrerio.face.devices.main.SmartHealthCardsModeActivity;
import com.evrerio.face.devices.main.TempModeActivity;
import com.evrerio.face.devices.server.MqttService;
import com.evrerio.face.devices.server.PushRecordService;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.google.zxing.client.android.databinding.ActivityIndexBinding;

public class IndexActivity extends BaseActivity {
    private ActivityIndexBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_index);
        // Init type 0 finishes this screen after launching setup; values other than 0, 1 and 2
        // start nothing and leave this screen open.
        if (DataSaveUtil.getInstance().getAppInitType() == 0){
            //进入语言设置
            Intent intent = new Intent(context, SelectLanguageActivity.class);
            intent.putExtra("startActivity", SelectAppTypeActivity.class.getName());
            startActivity(intent);
            finish();
        } else if (DataSaveUtil.getInstance().getAppInitType() == 1){
            //独立模式
            toMain();
        } else if (DataSaveUtil.getInstance().getAppInitType() == 2){
            //服务器版本
            if (DataSaveUtil.getInstance().getLoginVo() != null){
                MqttService.startService(context);
                toMain();
            } else {
                //未登录
                Intent intent = new Intent(context, SelectLanguageActivity.class);
                // Unlike type 0, this branch does not call finish, so this screen remains beneath
                // the setup flow.
                intent.putExtra("startActivity", SelectAppTypeActivity.class.getName());
                startActivity(intent);
            }
        }
    }

    private void toMain() {
        DevicesConfig devicesConfig = DataSaveUtil.getInstance().getDevicesConfig();
        // AlcoholModeActivity is the default, so a run mode outside 0 to 8 opens the same screen
        // as mode 7.
        Intent intent = new Intent(context, AlcoholModeActivity.class);
        if (devicesConfig.getRunMode() == 0){
            //人员识别模式
            intent = new Intent(context, MainActivity.class);
        } else if (devicesConfig.getRunMode() == 1){
            //测温模式
            intent = new Intent(context, TempModeActivity.class);
        } else if (devicesConfig.getRunMode() == 2){
            //户外广告屏
            intent = new Intent(context, AdModeActivity.class);
        } else if (devicesConfig.getRunMode() == 3){
            //大屏测温模式
            intent = new Intent(context, LargeScreenTempModeActivity.class);
        } else if (devicesConfig.getRunMode() == 4){
            //考勤机
            intent = new Intent(context, AttendanceModeActivity.class);
        } else if (devicesConfig.getRunMode() == 5){
            //健康码
            intent = new Intent(context, HealthCodeModeActivity.class);
        } else if (devicesConfig.getRunMode() == 6){
            //智能健康卡模式
            intent = new Intent(context, SmartHealthCardsModeActivity.class);
        } else if (devicesConfig.getRunMode() == 7){
            //酒精测试仪模式
            intent = new Intent(context, AlcoholModeActivity.class);
        } else if (devicesConfig.getRunMode() == 8){
            //酒精测试仪演示模式
            intent = new Intent(context, AlcoholDemoModeActivity.class);
        }
        startActivity(intent);
        // The push service is started on every path into a main screen, in both standalone and
        // server modes.
        PushRecordService.startService(context);
        finish();
    }

    /**
     * Click handler from the layout; it opens registration whatever the init type.
     */
    public void viewClick(View view){
        startActivity(new Intent(context, RegisterActivity.class));
    }
}
