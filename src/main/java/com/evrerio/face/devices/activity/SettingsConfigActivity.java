/*
 * Settings screen for the device: onResume loads the stored DevicesConfig once and binds it, and
 * the ViewClick handlers then change pending values kept in activity fields (run mode, voice
 * prompt, alcohol module, logo and screen saver paths). onSave copies those values into the bound
 * config and stores it, either directly or only after the server accepts it, then finishes with a
 * needRestart result. The same screen starts an app update from a USB "update.apk" by broadcast
 * and runs a factory reset on a worker thread. inputDialog and myInputDialog keep one dialog of
 * each kind open at a time, and lastClickTime is one shared tap debounce.
 */
package com.evrerio.face.devices.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrerio.face.R;
import com.evrerio.face.devices.alcohol.DeviceInterfaceMatch;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.base.FaceSDKHandler;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageConfig;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.language.LocalManageUtil;
import com.evrerio.face.devices.net.BaseSubscribe;
import com.evrerio.face.devices.net.openApi.CoreService;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.LanguageDao;
import com.evrerio.face.devices.room.entity.SysLanguage;
import com.evrerio.face.devices.server.MqttService;
import com.evrerio.face.devices.server.PushRecordService;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.FileUtils;
import com.evrerio.face.devices.util.RomUtil;
import com.evrerio.face.devices.util.sound.SoundCustom;
import com.evrerio.face.devices.view.dialog.InputDialog;
import com.google.zxing.client.android.databinding.ActivitySettingsConfigBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mcv.facepass.FacePassException;

public class SettingsConfigActivity extends BaseActivity{
    private ActivitySettingsConfigBinding binding;
    private DevicesConfig config;
    /**
     * Pending selections, indexes into getRunModule(), getVoicePrompt() and the AlcoholDevice
     * enum. They are seeded from the config in onResume, changed by the dialogs, and written back
     * only in onSave.
     */
    private int runModePosition,voicePromptPosition,alcoholModule;
    /**
     * Paths of the images copied into the app's config folder. onShowLogo and onShowScreenSaver
     * set them, loadLogo and loadScreenSaver display them, and onSave stores them.
     */
    private String logoPath,screenSaverPath;
    /**
     * progressDialog covers the factory reset; installProgressDialog covers the silent update and
     * is dismissed in onStop.
     */
    private ProgressDialog progressDialog, installProgressDialog;
    /**
     * One timestamp shared by onSelectLanguage, onPassword and onUpdate, so a tap on any of them
     * blocks all three for the next second.
     */
    private long lastClickTime = 0;
    private int initTypeSelect=-1;
    /**
     * The smart health card row is shown only for run mode 6; initLayout calls this on every run
     * mode change.
     */
    private void initSmartHealthCardLayout(boolean isShow){
        binding.smartHealthCardLayout.setVisibility(isShow?View.VISIBLE:View.GONE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_config);
        binding.setViewClick(new ViewClick());
        binding.appInitTypeLayout.setVisibility(View.VISIBLE);
        binding.appInitTypeBottomView.setVisibility(View.VISIBLE);
        String title="";
        // Stored init type 1 and 2 each get a label; any other value leaves the title empty.
        switch (DataSaveUtil.getInstance().getAppInitType()){
            case 1:
                title="单机版";
                break;
            case 2:
                title="联网版";
                break;
        }
        binding.appInitType.setText(LanguageUtil.i18n(title));
        binding.version.setText(MyApplication.getMyApplication().getSystemVersionName());
    }
    @Override
    protected void onResume(){
        super.onResume();
        // The config is loaded only on the first resume, so returning from a child screen keeps
        // the unsaved selections; onActivityResult is the only place that reloads it.
        if (config != null){
            return;
        }
        config = DataSaveUtil.getInstance().getDevicesConfig();
        binding.setConfig(config);
        List<String> runMode = getRunModule();
        runModePosition = config.getRunMode();
        voicePromptPosition = config.getVoicePromptType();
        alcoholModule = config.getAlcoholDevice();
        // runModePosition must lie in 0..8 and voicePromptPosition in 0..2, or these list lookups
        // throw.
        binding.runMode.setText(runMode.get(runModePosition));
        List<String> voicePrompt = getVoicePrompt();
        binding.voicePrompt.setText(voicePrompt.get(voicePromptPosition));
        logoPath = config.getLogoPath();
        screenSaverPath=config.getScreenSaverPath();
        // The switches are restored before their listeners are attached, so restoring them does
        // not start a USB copy or show a warning.
        binding.showLogo.setChecked(config.isShowLogo());
        binding.screenSaverPath.setChecked(config.isShowScreenSaver());
        binding.showLogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                // The copy runs first so that loadLogo sees the new logoPath. If the copy fails,
                // the handler unchecks the switch, which calls this listener again and hides the
                // image.
                binding.getViewClick().onShowLogo();
                loadLogo();
            }
        });
        binding.screenSaverPath.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                binding.getViewClick().onShowScreenSaver();
                loadScreenSaver();
            }
        });
        // The stored alcohol device is an enum ordinal, so it must be below
        // AlcoholDevice.values().length.
        binding.alcoholModule.setText(DeviceInterfaceMatch.AlcoholDevice.values()[config.getAlcoholDevice()].name());
        initLayout(config.getRunMode());
        loadLogo();
        loadScreenSaver();
        initLanguage();
        initSmartHealthCardLayout(config.getRunMode()==6);
        // This code only ever shows these two rows, for debuggable builds or admin users.
        if (MyApplication.isApkDebugable()||AboutDeviceActivity.isAdmin()) {
            binding.runModeLayout.setVisibility(View.VISIBLE);
            binding.voiceLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Shows or hides the option rows for a run mode index. For example, mode 7 shows the screen
     * saver, logo, and alcohol rows, mode 2 shows only the logo row, and mode 0 or 3 hides all
     * three.
     */
    private void initLayout(int position){
        switch(position){
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                binding.screenSaverLayout.setVisibility(View.VISIBLE);
                break;
            default:
                binding.screenSaverLayout.setVisibility(View.GONE);
                break;
        }
        switch(position){
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                binding.logoLayout.setVisibility(View.VISIBLE);
                break;
            default:
                binding.logoLayout.setVisibility(View.GONE);
                break;
        }
        switch(position){
            case 7:
            case 8:
                binding.alcoholLayout.setVisibility(View.VISIBLE);
                break;
            default:
                binding.alcoholLayout.setVisibility(View.GONE);
                break;
        }
        initSmartHealthCardLayout(position==6);
    }
    private void loadLogo(){
        // Memory and disk caching are off because the copied image always goes to the same path. A
        // cached bitmap would otherwise hide an updated file.
        if (isNotEmpoty(logoPath)){
            Glide.with(context)
                    .load(logoPath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerInside()
                    .into(binding.logo);
        }
        // INVISIBLE keeps the preview's space in the layout, so toggling the switch does not shift
        // the rows.
        if (binding.showLogo.isChecked()){
            binding.logo.setVisibility(View.VISIBLE);
        }else {
            binding.logo.setVisibility(View.INVISIBLE);
        }
    }
    private void loadScreenSaver(){
        if (isNotEmpoty(screenSaverPath)){
            Glide.with(context)
                    .load(screenSaverPath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerInside()
                    .into(binding.screenSaver);
        }
        if (binding.screenSaverPath.isChecked()){
            binding.screenSaver.setVisibility(View.VISIBLE);
        }else {
            binding.screenSaver.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Click handlers bound to the layout through setViewClick. Handlers that change settings only
     * update the activity fields and labels; nothing is stored until onSave.
     */
    public class ViewClick{
        private AlertDialog inputDialog;
        private InputDialog myInputDialog;
        public void onRunMode(){
            // inputDialog is shared by every AlertDialog handler, so no second choice or help
            // dialog opens while one is showing.
            if (inputDialog != null && inputDialog.isShowing()){
                return;
            }
            final String[] items = getRunModule().toArray(new String[]{});
            inputDialog = new AlertDialog.Builder(context,R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("请选择"))
                    .setSingleChoiceItems(items, runModePosition, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int position){
                            // Choosing a mode is applied to the visible rows at once, but it is
                            // stored only by onSave.
                            runModePosition = position;
                            binding.runMode.setText(items[position]);
                            dialog.dismiss();
                            initLayout(position);
                        }
                    }).create();
             inputDialog.show();
        }
        public void onVoicePrompt(){
            if (inputDialog != null && inputDialog.isShowing()){
                return;
            }

            final String[] items = getVoicePrompt().toArray(new String[]{});
            inputDialog = new AlertDialog.Builder(context,R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("请选择"))
                    .setSingleChoiceItems(items, voicePromptPosition, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int position){
                            // checkExists may refuse the custom option, so the position and label
                            // are set there rather than here.
                            checkExists(position);
                            dialog.dismiss();
                        }
                    }).create();
            inputDialog.show();
        }

        public void onSelectLanguage(){
            long nowTime = System.currentTimeMillis();
            // A tap within 1000 ms of the last accepted tap on any debounced handler is ignored.
            if (nowTime - lastClickTime > 1000) {
                lastClickTime = nowTime;
            } else {
                return;
            }
            Intent intent = new Intent(context, SelectLanguageActivity.class);
            startActivity(intent);
        }
        public void onPassword(){
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastClickTime > 1000) {
                lastClickTime = nowTime;
            } else {
                return;
            }
            Intent intent = new Intent(context, ChangePasswordActivity.class);
            startActivityForResult(intent, 1);
        }
        public void onReset(){
            if (inputDialog != null && inputDialog.isShowing()){
                return;
            }
            defAppData();
        }
        public void onUpdateHelp(){
            if (inputDialog != null && inputDialog.isShowing()){
                return;
            }
            inputDialog = new AlertDialog.Builder(context,R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("提示"))
                    .setMessage(LanguageUtil.i18n("将\"update.apk\"存放在U盘根目录"))
                    .setPositiveButton(LanguageUtil.i18n("确定"), null).create();
             inputDialog.show();
        }
        public void onUpdate(){
            long nowTime = System.currentTimeMillis();
            // Unlike the other two debounced handlers, this one uses >=, so a tap exactly 1000 ms
            // later is accepted.
            if (nowTime - lastClickTime >= 1000) {
                lastClickTime = nowTime;
            } else {
                return;
            }

            // The checks run in order and stop at the first failure: USB root found, update.apk
            // present, package readable with this app's name, version not older.
            String usbPath = RomUtil.findUsbRootPath();
            if (usbPath==null){
                showWarning(LanguageUtil.i18n("请插入U盘"));
                return;
            }
            final File file = new File(usbPath+"/update.apk");
            if (!file.exists()) {
                showWarning(LanguageUtil.i18n("升级文件不存在"));
                return;
            }
            PackageInfo info = UpdateApkActivity.apkInfo(file.toString(),context);
            if (info==null||!getPackageName().equals(info.applicationInfo.packageName)){
                showWarning(LanguageUtil.i18n("安装包错误"));
                return;
            }
            // Equal versions pass. With installed version code 120, an APK with 119 is rejected,
            // and one with 120 or 121 goes on to the prompt.
            if (MyApplication.getMyApplication().getSystemVersionCode()>info.versionCode){
                showWarning(LanguageUtil.i18n("安装包版本过低"));
                return;
            }
            // The prompt cannot be dismissed by back or an outside touch, so only the two buttons
            // end it.
            android.app.AlertDialog dialog2 = new android.app.AlertDialog.Builder(context,R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("更新提示"))
                    .setMessage(LanguageUtil.i18n("是否立即更新软件"))
                    .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startInstall(file);

                        }
                    })
                    .setNegativeButton(LanguageUtil.i18n("取消"), null)
                    .setCancelable(false)
                    .show();
            dialog2.setCanceledOnTouchOutside(false);
        }
        public void onScreenSaverTime(){
            if (myInputDialog != null && myInputDialog.isShowing()){
                return;
            }
            // The dialog is given the screen saver time view, limited to 8 digits of numeric
            // input; onSave parses that view's text.
            myInputDialog = new InputDialog(SettingsConfigActivity.this, binding.screenSaverTime, InputType.TYPE_CLASS_NUMBER);
            myInputDialog.setInputLength(8);
            myInputDialog.show();
        }
        public void onSave(){
            DevicesConfig devicesConfig = binding.getConfig();
            boolean isRestartPush = false;
            // Compared with the stored run mode, since a failed save may already have changed the
            // bound config. needRestart tells the caller whether the run mode changed.
            if (runModePosition!=DataSaveUtil.getInstance().getDevicesConfig().getRunMode()){
                isRestartPush=true;
            }else {
                isRestartPush=false;
            }
            // The bound config holds the fields edited through data binding, and these lines
            // overwrite the values kept in activity fields.
            devicesConfig.setRunMode(runModePosition);
            devicesConfig.setVoicePromptType(voicePromptPosition);
            devicesConfig.setShowLogo(SettingsConfigActivity.this.binding.showLogo.isChecked());
            devicesConfig.setLogoPath(SettingsConfigActivity.this.logoPath);
            devicesConfig.setShowScreenSaver(SettingsConfigActivity.this.binding.screenSaverPath.isChecked());
            devicesConfig.setScreenSaverPath(SettingsConfigActivity.this.screenSaverPath);
            // Unparsable text keeps the current alcohol value.
            try{
                devicesConfig.setAlcohol(Double.parseDouble(SettingsConfigActivity.this.binding.alcohol.getText().toString()));
            } catch(NumberFormatException e){
            }
            devicesConfig.setAlcoholDevice(alcoholModule);
            // Empty or unparsable text gives 30, and any value below 10 is raised to 10. For
            // example, "5" becomes 10, "abc" becomes 30, and "45" stays 45.
            long inactiveTime = 30;
            try{
                inactiveTime = Long.parseLong(SettingsConfigActivity.this.binding.screenSaverTime.getText().toString());
                if (inactiveTime<10){
                    inactiveTime = 10;
                }
            } catch(NumberFormatException e){
            }
            devicesConfig.setScreenSaverTime(inactiveTime);

            // In stand-alone mode the config is stored and the screen closes right away. Otherwise
            // the server must answer with success before anything is stored locally.
            if (DataSaveUtil.getInstance().isStandAlone()){
                DataSaveUtil.getInstance().saveDevicesConfig(devicesConfig);
                showSuccess(LanguageUtil.i18n("成功"));
                Intent intent = new Intent();
                intent.putExtra("needRestart", isRestartPush);
                setResult(RESULT_OK, intent);
                finish();
            }else{
                // The anonymous subscriber can only capture an effectively final local, and
                // isRestartPush is assigned more than once.
                boolean finalIsRestartPush = isRestartPush;
                // The server call is tagged with the device id from the stored login data.
                devicesConfig.setId(DataSaveUtil.getInstance().getLoginVo().getDevicesId());
                baseApiService.updateConfig(devicesConfig)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscribe<String>(context){
                            @Override
                            public void onSuccess(ResponseInfo<String> stringResponseInfo){
                                // The local save and finish happen only here, so the stored config
                                // stays unchanged unless the update succeeds.
                                DataSaveUtil.getInstance().saveDevicesConfig(devicesConfig);
                                showSuccess(LanguageUtil.i18n("成功"));
                                Intent intent = new Intent();
                                intent.putExtra("needRestart", finalIsRestartPush);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
            }
        }
        public void onLogoHelp(){
            if (inputDialog != null && inputDialog.isShowing()){
                return;
            }
            inputDialog = new AlertDialog.Builder(context,R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("提示"))
                    .setMessage(LanguageUtil.i18n("将\"logo.png\"存放在U盘根目录，建议高度不要超过196px"))
                    .setPositiveButton(LanguageUtil.i18n("确定"), null).create();
            inputDialog.show();
        }
        public void onShowLogo(){
            // This runs only when the switch turns on; turning it off needs no file work.
            if (!binding.showLogo.isChecked()){
                return;
            }
            // The logo always lives at config/logo.png under the app's external files directory.
            // The USB copy is only a source.
            String path = context.getExternalFilesDir(null).toString();
            File file = new File(path+"/config/logo.png");
            // First use requires a USB stick with logo.png at its root. Each failure unchecks the
            // switch so that it matches the missing file.
            if (!file.exists()) {
                String usbPath = RomUtil.findUsbRootPath();
                if (usbPath==null){
                    showWarning(LanguageUtil.i18n("请插入U盘"));
                    binding.showLogo.setChecked(false);
                    return;
                }
                File file1 = new File(usbPath+"/logo.png");
                if (!file1.exists()) {
                    showWarning(LanguageUtil.i18n("资源文件不存在"));
                    binding.showLogo.setChecked(false);
                    return;
                }
                if (SoundCustom.copyFile(file1, file)){
                    logoPath = file.toString();
                }else {
                    showWarning(LanguageUtil.i18n("文件复制失败"));
                    binding.showLogo.setChecked(false);
                    return;
                }
            }else {
                // An existing copy is used as is. A logo.png on an inserted USB stick overwrites
                // it, and a failed overwrite silently keeps the old file.
                logoPath = file.toString();
                String usbPath = RomUtil.findUsbRootPath();
                if (usbPath!=null){
                    File file1 = new File(usbPath+"/logo.png");
                    if (file1.exists()) {
                        if (SoundCustom.copyFile(file1, file)) {
                            logoPath = file.toString();
                            showSuccess("LOGO "+LanguageUtil.i18n("已更新"));
                        }
                    }
                }
            }
        }
        public void onScreenSaverHelp(){
            if (inputDialog != null && inputDialog.isShowing()){
                return;
            }
            inputDialog = new AlertDialog.Builder(context,R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("提示"))
                    .setMessage(LanguageUtil.i18n("将\"screenSaver.png\"存放在U盘根目录，建议800*1280px或1080*1920"))
                    .setPositiveButton(LanguageUtil.i18n("确定"), null).create();
            inputDialog.show();
        }
        public void onShowScreenSaver(){
            // This follows the same flow as onShowLogo, using config/screenSaver.png and
            // screenSaver.png on the USB root.
            if (!binding.screenSaverPath.isChecked()){
                return;
            }
            String path = context.getExternalFilesDir(null).toString();
            File file = new File(path+"/config/screenSaver.png");
            if (!file.exists()) {
                String usbPath = RomUtil.findUsbRootPath();
                if (usbPath==null){
                    showWarning(LanguageUtil.i18n("请插入U盘"));
                    binding.screenSaverPath.setChecked(false);
                    return;
                }
                File file1 = new File(usbPath+"/screenSaver.png");
                if (!file1.exists()) {
                    showWarning(LanguageUtil.i18n("资源文件不存在"));
                    binding.screenSaverPath.setChecked(false);
                    return;
                }
                if (SoundCustom.copyFile(file1, file)){
                    screenSaverPath = file.toString();
                }else {
                    showWarning(LanguageUtil.i18n("文件复制失败"));
                    binding.screenSaverPath.setChecked(false);
                    return;
                }
            }else {
                String usbPath = RomUtil.findUsbRootPath();
                screenSaverPath = file.toString();
                if (usbPath!=null){
                    File file1 = new File(usbPath+"/screenSaver.png");
                    if (file1.exists()) {
                        if (SoundCustom.copyFile(file1, file)) {
                            screenSaverPath = file.toString();
                            showSuccess(LanguageUtil.i18n("屏幕保护")+LanguageUtil.i18n("已更新"));
                        }
                    }
                }
            }
        }
        public void onGotoSmartHealthCardSetting(){
            Intent intent=new Intent(context, SettingsSmartHealthCardActivity.class);
            // Request code 1 is shared with the password screen, and onActivityResult reloads the
            // config for both.
            startActivityForResult(intent, 1);
        }
        public void onAlcohol(){
            if (myInputDialog != null && myInputDialog.isShowing()){
                return;
            }
            // Allows decimal numbers up to 5 characters; onSave parses the text with
            // Double.parseDouble.
            myInputDialog = new InputDialog(SettingsConfigActivity.this, binding.alcohol, InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            myInputDialog.setInputLength(5);
            myInputDialog.show();
        }
        public void onAlcoholModule(){
            if (inputDialog != null && inputDialog.isShowing()){
                return;
            }
            // The items are the enum constant names, so a list position equals the ordinal stored
            // as alcoholModule.
            DeviceInterfaceMatch.AlcoholDevice[] values = DeviceInterfaceMatch.AlcoholDevice.values();
            String[] items = new String[values.length];
            for (int i=0;i<values.length;i++){
                items[i]=values[i].name();
            }
            inputDialog = new AlertDialog.Builder(context,R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("提示"))
                    .setSingleChoiceItems(items, alcoholModule, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int position){
                            // Tapping an item updates alcoholModule at once, and onSave reads it.
                            // The positive button only refreshes the label.
                            alcoholModule = position;
                        }
                    }).setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            binding.alcoholModule.setText(DeviceInterfaceMatch.AlcoholDevice.values()[alcoholModule].name());
                        }
                    }).create();
            inputDialog.show();
        }
    }
    @Override
    protected void onStop(){
        super.onStop();
        // The install progress dialog stays up until the activity stops; nothing else dismisses
        // it.
        if (installProgressDialog != null && installProgressDialog.isShowing()){
            installProgressDialog.dismiss();
        }
    }

    /**
     * 初始化语言
     */
    private void initLanguage(){
        // The entry whose language code matches the current locale string, ignoring case, is
        // labelled. For example, locale "en_US" matches "EN_US". The last match wins, and no match
        // falls back to entry 0, so the list must not be empty.
        List<LanguageConfig.LanguageList> languageLists = MyApplication.getMyApplication().getMyConfig().getLanguageConfig().getLanguageLists();
        Locale local = LocalManageUtil.getLocal(context);
        int position = 0;
        for (int i = 0; i < languageLists.size(); i++){
            if (languageLists.get(i).getLanguage().equalsIgnoreCase(local.toString())){
                position = i;
            }
        }
        binding.language.setText(languageLists.get(position).getRemark());
    }
    /**
     * The list position is the stored run mode value, so the order must stay fixed. initLayout and
     * the health card check rely on positions 1, 2 and 4 to 8.
     */
    public List<String> getRunModule(){
        List<String> runMode = new ArrayList<>();
        runMode.add(LanguageUtil.i18n("模式1"));
        runMode.add(LanguageUtil.i18n("模式2"));
        runMode.add(LanguageUtil.i18n("模式3"));
        runMode.add(LanguageUtil.i18n("横屏模式"));
        runMode.add(LanguageUtil.i18n("考勤模式"));
        runMode.add(LanguageUtil.i18n("健康码模式"));
        runMode.add(LanguageUtil.i18n("国际健康卡模式"));
        runMode.add(LanguageUtil.i18n("酒精测试模式"));
        runMode.add(LanguageUtil.i18n("酒精演示模式"));
        return runMode;
    }

    /**
     * Position 2 is the custom option that checkExists gates.
     */
    public List<String> getVoicePrompt(){
        List<String> runMode = new ArrayList<>();
        runMode.add(LanguageUtil.i18n("音效提示"));
        runMode.add(LanguageUtil.i18n("语音提示"));
        runMode.add(LanguageUtil.i18n("自定义"));
        return runMode;
    }

    /**
     * 检查资源文件是否存在
     */
    private void checkExists(int position){
        // Positions 0 and 1 are applied directly. Position 2 is applied only if
        // SoundCustom.copyRes() succeeds; otherwise the exception message is shown and the earlier
        // choice stays.
        if (position < 2){
            voicePromptPosition = position;
            binding.voicePrompt.setText(getVoicePrompt().get(position));
        }else {
            SoundCustom custom = new SoundCustom(context);
            try{
                custom.copyRes();
                voicePromptPosition = position;
                binding.voicePrompt.setText(getVoicePrompt().get(position));
            } catch (Exception e){
                showError(LanguageUtil.i18n(e.getMessage()));
            }
        }
    }

    /**
     * 开始安装
     */
    private void startInstall(File file){
        // The progress dialog cannot be cancelled. The activity only sends the broadcast and does
        // not install the package itself.
        installProgressDialog = new ProgressDialog(context, R.style.BDAlertDialog);
        installProgressDialog.setMessage(LanguageUtil.i18n("正在安装更新"));
        installProgressDialog.setCancelable(false);
        installProgressDialog.setCanceledOnTouchOutside(false);
        installProgressDialog.show();
        Intent intent = new Intent();
        intent.putExtra("pkg_name", context.getPackageName());
        intent.putExtra("apk_path", file.toString());
        // The broadcast carries this app's package name and the absolute path of the USB APK.
        intent.setAction("com.yt.silence.install");
        sendBroadcast(intent);
        Log.i("apk", "已发送广播进行静默更新");
    }

    /**
     * 恢复出厂设置
     */
    private void defAppData(){
        initTypeSelect++;
        // The reset runs only after the user confirms this dialog.
        new AlertDialog.Builder(context,R.style.BDAlertDialog)
                .setIcon(R.drawable.ic_alert)
                .setTitle(LanguageUtil.i18n("提示"))
                .setMessage(LanguageUtil.i18n("恢复出厂设置将清空所有数据(不可恢复)"))
                .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which){
                        resetDataBase();
                    }
                })
                .setNegativeButton(LanguageUtil.i18n("取消"), null)
                .show();
    }
    private void resetDataBase(){
        progressDialog = new ProgressDialog(context, R.style.BDAlertDialog);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Clearing the face library, the database and files runs off the main thread, and the UI
        // steps are posted back through handler afterwards.
        new Thread(){
            @Override
            public void run(){
                // Each step has its own try block, so a failure in one still lets the later steps
                // run.
                try{
                    FaceSDKHandler.getFacePassHandler().clearAllGroupsAndFaces();
                    Log.i("init", "清空人脸算法用户库");
                } catch (FacePassException e){
                }
                try{
                    // The language rows are read before clearAllTables and inserted again
                    // afterwards, so the language table survives the reset while all other tables
                    // are emptied.
                    LanguageDao languageDao = MyDatabase.getAppDatabase(context).languageDao();
                    List<SysLanguage> sysLanguages = languageDao.selectAll();
                    MyDatabase.getAppDatabase(context).clearAllTables();
                    languageDao.insertObj(sysLanguages);
                    DataSaveUtil.getInstance().empty();
                } catch (Exception e){
                }
                try{
                    // Only the direct entries of faceList are deleted; the directory itself stays.
                    String faceListPath = FileUtils.getFilesPath(context) + "/faceList";
                    File faceList = new File(faceListPath);
                    if (faceList.exists()){
                        File[] files = faceList.listFiles();
                        for (int i = 0; i < files.length; i++){
                            files[i].delete();
                        }
                    }
                } catch (Exception e){
                }
                // Dismissing the dialog, stopping services and starting an activity must run on
                // the main thread, so these steps are posted through handler.
                handler.post(new Runnable(){
                    @Override
                    public void run(){
                        if (progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        stopService(new Intent(context, CoreService.class));
                        stopService(new Intent(context, MqttService.class));
                        PushRecordService.stopService(context);
                        showSuccess(LanguageUtil.i18n("成功"));
                        Intent intent = new Intent(context, StartActivity.class);
                        // CLEAR_TASK with NEW_TASK drops the whole back stack, so the app restarts
                        // from StartActivity with the emptied data.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        finish();
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads and rebinds the stored config. The pending
        // fields such as runModePosition are not reset here.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    config = DataSaveUtil.getInstance().getDevicesConfig();
                    binding.setConfig(config);
                }
                break;
            default:
                break;
        }
    }
}
