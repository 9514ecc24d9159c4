/*
 * Shows the device settings menu as a list whose entries are rebuilt on every resume from the
 * stand-alone flag, the run mode, and whether the build is debuggable or the admin flag is set.
 * Tapping an entry opens its screen for a result, at most once per second. The exit entry instead
 * asks for confirmation and then starts ExitActivity in a cleared task. A "needRestart" extra
 * returned by a child screen decides whether Back relaunches StartActivity or goes to
 * IndexActivity.
 */
package com.evrerio.face.devices.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.evrerio.face.R;
import com.evrerio.face.devices.adapter.SettingsMenuAdapter;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.bean.SettingsMenu;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.RomUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.client.android.databinding.ActivitySettingsBinding;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity {

    /**
     * Minimum gap in milliseconds between two accepted launches; a tap must come strictly more
     * than this after the last accepted one.
     */
    public static final int CLICK_DELAY_TIME = 1000;//点击延时

    private ActivitySettingsBinding binding;
    private SettingsMenuAdapter adapter;

    private final int REQUEST_SETTINGS = 1;

    /**
     * Overwritten by every OK result that carries data, so a later child returning without the
     * extra clears an earlier true.
     */
    private boolean needRestart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        // The adapter starts empty; onResume fills it, so the list also reflects changes made in
        // child screens.
        adapter = new SettingsMenuAdapter(new ArrayList<SettingsMenu>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Kept in the listener, so one debounce covers all entries: after a launch at t=5000
            // ms, a tap on any entry before t=5001+1000 is ignored.
            private long lastClickTime = 0;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SettingsMenu settingsMenu = (SettingsMenu) adapter.getItem(position);
                // The exit entry is matched by class identity and skips the debounce; it never
                // goes through startActivityForResult.
                if (settingsMenu.getClassName() == ExitActivity.class) {
                    // 提示退出
                    tipExit();
                } else {
                    // Entries without a target class do nothing when tapped.
                    if (settingsMenu.getClassName() != null) {
                        long nowTime = System.currentTimeMillis();
                        if ((nowTime - lastClickTime) > CLICK_DELAY_TIME) {
                            lastClickTime = nowTime;
                            Intent intent = new Intent(context, settingsMenu.getClassName());
                            startActivityForResult(intent, REQUEST_SETTINGS);
                        }
                    }
                }
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 获取菜单列表
     */
    public List<SettingsMenu> getMenuList() {
        List<SettingsMenu> menuList = new ArrayList<>();
        DevicesConfig devicesConfig = DataSaveUtil.getInstance().getDevicesConfig();
        // In stand-alone mode the server registration and visitor management entries are left out.
        if (!DataSaveUtil.getInstance().isStandAlone()) {
            menuList.add(new SettingsMenu(LanguageUtil.i18n("注册服务"), R.drawable.menu_server, RegisterActivity.class));
        }
        menuList.add(new SettingsMenu(LanguageUtil.i18n("用户管理"), R.drawable.menu_user_manager, UserManagerActivity.class));
        if (!DataSaveUtil.getInstance().isStandAlone()) {
            menuList.add(new SettingsMenu(LanguageUtil.i18n("访客管理"), R.drawable.menu_visitor_manager, VisitorManagerActivity.class));
        }
        // The plate entries need run mode 7 or 8 together with stand-alone mode; for example, run
        // mode 7 with stand-alone false shows neither entry.
        if ((devicesConfig.getRunMode() == 7
                || devicesConfig.getRunMode() == 8)
                && DataSaveUtil.getInstance().isStandAlone()) {
            menuList.add(new SettingsMenu(LanguageUtil.i18n("车牌管理"), R.drawable.menu_car, SettingsLicensePlateManagerActivity.class));
            menuList.add(new SettingsMenu(LanguageUtil.i18n("车辆确认者"), R.drawable.menu_car_manager, SettingsCarManagerActivity.class));
        }
        menuList.add(new SettingsMenu(LanguageUtil.i18n("通行记录"), R.drawable.menu_measuring_record, MeasuringRecordActivity.class));
        // Attendance, camera, developer and exit entries need a debuggable build or the admin
        // flag; onDestroy resets that flag, so a later visit hides them unless it is set again.
        if (MyApplication.isApkDebugable() || AboutDeviceActivity.isAdmin()) {
            menuList.add(new SettingsMenu(LanguageUtil.i18n("考勤管理"), R.drawable.menu_attendance, SettingsAttendanceActivity.class));
        }
        menuList.add(new SettingsMenu(LanguageUtil.i18n("识别设置"), R.drawable.menu_face_recognition, SettingsFaceRecognitionActivity.class));
        menuList.add(new SettingsMenu(LanguageUtil.i18n("测温设置"), R.drawable.menu_temp, SettingsTempActivity.class));
        if (MyApplication.isApkDebugable() || AboutDeviceActivity.isAdmin()) {
            menuList.add(new SettingsMenu(LanguageUtil.i18n("相机设置"), R.drawable.menu_camera, SettingsCameraActivity.class));
            menuList.add(new SettingsMenu(LanguageUtil.i18n("开发者配置"), R.drawable.menu_developer, SettingsDevelopeActivity.class));
        }
        menuList.add(new SettingsMenu(LanguageUtil.i18n("应用配置"), R.drawable.menu_app_settings, SettingsConfigActivity.class));
        menuList.add(new SettingsMenu(LanguageUtil.i18n("系统设置"), R.drawable.menu_config, SettingsSystemActivity.class));

        if (MyApplication.isApkDebugable() || AboutDeviceActivity.isAdmin()) {
            menuList.add(new SettingsMenu(LanguageUtil.i18n("退出应用"), R.drawable.menu_exit, ExitActivity.class));
        }
        return menuList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt here rather than once in onCreate, so a mode change saved in a child screen
        // shows up on return.
        adapter.setNewData(getMenuList());
    }

    private void tipExit() {
        new android.support.v7.app.AlertDialog.Builder(context, R.style.BDAlertDialog)
                .setTitle(LanguageUtil.i18n("提示"))
                .setMessage(LanguageUtil.i18n("是否退出应用程序"))
                .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, ExitActivity.class);
                        // Clearing the task leaves ExitActivity as the only activity; the
                        // navigation bar is restored before this screen finishes.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        RomUtil.showNavigationBar(context);
                        finish();
                    }
                })
                .setNegativeButton(LanguageUtil.i18n("取消"), null)
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back always starts a screen explicitly and then finishes, rather than just popping this
        // one.
        if (needRestart) {
            Intent intent = new Intent(context, StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } else {
            startActivity(new Intent(context, IndexActivity.class));
        }
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AboutDeviceActivity.resetAdmin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled child or one returning no data leaves the previous flag value untouched.
        if (requestCode == REQUEST_SETTINGS && resultCode == RESULT_OK && data != null) {
            needRestart = data.getBooleanExtra("needRestart", false);
        }
    }
}
