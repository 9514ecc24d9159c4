/*
 * Shows and edits the temperature settings held in the stored DevicesConfig, through a data-bound
 * layout whose clicks go to the inner ViewClick handlers. onCreate fills the text views from the
 * config, converting to Fahrenheit when the stored unit asks for it. The handlers open choice and
 * input dialogs that change only the screen and the activity fields tempModulePosition and
 * tempUnit, which every handler shares. onSave then parses the texts back to Celsius and writes
 * the config, either locally or through the server first. It then returns a needRestart flag to
 * the caller.
 */
package com.evrerio.face.devices.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.BaseSubscribe;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.TempModuleUtil;
import com.evrerio.face.devices.util.TempUtils;
import com.evrerio.face.devices.view.dialog.InputDialog;
import com.google.zxing.client.android.databinding.ActivitySettingsTempBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SettingsTempActivity extends BaseActivity {

    private ActivitySettingsTempBinding binding;
    private DevicesConfig config;
    /**
     * One-based module number, so position n is the nth TempModuleUtil.TempModuleEnum constant and
     * list index n - 1.
     */
    private int tempModulePosition;
    /**
     * Index into getTempUnit(): 0 is Celsius and 1 is Fahrenheit, which is what the branches below
     * test.
     */
    private int tempUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_settings_temp);
        config = DataSaveUtil.getInstance().getDevicesConfig();
        binding.setConfig(config);
        binding.setViewClick(new ViewClick());

        // Long-pressing the module field opens the same chooser as a click. binding.getViewClick()
        // returns the handler set just above, so that call must come first.
        binding.temperatureMeasuringModule.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                binding.getViewClick().onTemperatureMeasuringModule();
                return true;
            }
        });

        List<String> temperatureMeasuringModul = getTemperatureMeasuringModul();
        tempModulePosition = config.getTemperatureMeasuringModule();
        // The stored module is expected to lie between 1 and the number of enum constants. A
        // stored 1 shows the first constant's name.
        binding.temperatureMeasuringModule.setText(temperatureMeasuringModul.get(tempModulePosition - 1));
        initVisibilityCalibrationLayout();
        List<String> tempUnitMap = getTempUnit();
        tempUnit = config.getTempUnit();
        binding.tempUnit.setText(tempUnitMap.get(tempUnit));
        // Start and end are stored in Celsius and converted only for display. When the unit is
        // Fahrenheit, onSave converts the edited texts back.
        if (tempUnit == 0) {
        binding.tempStart.setText(String.valueOf(config.getTempStart()));
        binding.tempEnd.setText(String.valueOf(config.getTempEnd()));
        } else {
            binding.tempStart.setText(String.valueOf( TempUtils.c2f(config.getTempStart())));
            binding.tempEnd.setText(String.valueOf(TempUtils.c2f(config.getTempEnd())));
        }
        // The compensation is a difference, so Fahrenheit shows it as Celsius x 1.8 (no 32 added)
        // and a zero offset reads 0. The unit switch and save follow the same rule.
        if(config.getTemperatureCompensation() != 0){
            if (tempUnit == 0) {
                binding.temperatureCompensation.setText(String.valueOf( config.getTemperatureCompensation()));
            } else {
                binding.temperatureCompensation.setText(TempUtils.format(config.getTemperatureCompensation() * 1.8));
            }
        } else {
            binding.temperatureCompensation.setText("0");
        }
        // The temperature range layout is made visible only for a debuggable build or an admin.
        // Otherwise it keeps the visibility the layout gives it.
        if(MyApplication.isApkDebugable() || AboutDeviceActivity.isAdmin()){
            binding.tempLayout.setVisibility(View.VISIBLE);
        }
        if(TempUtils.isRlt()){
            binding.calibrationLayout.setVisibility(View.GONE);
        }
    }
    // Calibration is only offered for module positions 1 and 3
    private void initVisibilityCalibrationLayout() {
        if (!TempUtils.isRlt() && (tempModulePosition == 1
                || tempModulePosition == 3))
            binding.calibrationLayout.setVisibility(View.VISIBLE);
        else
            binding.calibrationLayout.setVisibility(View.GONE);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading after another screen returns refreshes only the views the layout binds to the
        // config. Texts set with setText in onCreate and the two activity fields keep their edited
        // values.
        config = DataSaveUtil.getInstance().getDevicesConfig();
        binding.setConfig(config);
    }

    public class ViewClick{

        /**
         * Shared by onCalibration and onPrint, so one accepted click on either blocks both for
         * 1000 ms. With an accepted click at 5000, a click at 5800 is dropped (800 is not above
         * 1000), and a click at 6100 is accepted.
         */
        private long lastClickTime = 0;

        /**
         * One field serves both the module chooser and the unit chooser. While either is showing,
         * the other handler does nothing.
         */
        private AlertDialog inputDialog;
        /**
         * Shared by the three numeric inputs, so a second input cannot open while one is showing.
         */
        private InputDialog myInputDialog;

        public void onCalibration(){
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime;
                startActivity(new Intent(context, CameraCalibrationActivity.class));
            }
        }
        public void onTemperatureMeasuringModule() {
            if (inputDialog == null || !inputDialog.isShowing()) {
                final String[] items = getTemperatureMeasuringModul().toArray(new String[0]);
                inputDialog = new AlertDialog.Builder(context,R.style.BDAlertDialog)
                        .setTitle(LanguageUtil.i18n("\u8bf7\u9009\u62e9"))
                        .setSingleChoiceItems(items, tempModulePosition - 1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog's which is zero-based, while the module number is
                                // one-based. Picking the third item stores 3. Nothing is persisted
                                // until onSave.
                                tempModulePosition = which + 1;
                                binding.temperatureMeasuringModule.setText(items[which]);
                                initVisibilityCalibrationLayout();
                                dialog.dismiss();
                            }
                        }).create();
                inputDialog.show();
            }
        }
        /**
         * 温度单位
         */
        public void onTempUnit(){
            if (inputDialog == null || !inputDialog.isShowing()) {
                final String[] items = getTempUnit().toArray(new String[0]);
                inputDialog = new AlertDialog.Builder(context,R.style.BDAlertDialog)
                        .setTitle(LanguageUtil.i18n("\u8bf7\u9009\u62e9"))
                        .setSingleChoiceItems(items, tempUnit, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Converting only on a real change keeps a repeated pick of the
                                // current unit from converting the values twice. With two items,
                                // the else branch below is always the Fahrenheit-to-Celsius case.
                                if(tempUnit != which){
                                    String start = binding.tempStart.getText().toString();
                                    String end = binding.tempEnd.getText().toString();
                                    if(tempUnit == 0 && which == 1){
                                        binding.tempStart.setText(TempUtils.c2f(start));
                                        binding.tempEnd.setText(TempUtils.c2f(end));
                                    } else {
                                        binding.tempStart.setText(TempUtils.f2c(start));
                                        binding.tempEnd.setText(TempUtils.f2c(end));
                                    }
                                    String temperatureCompensationStr = binding.temperatureCompensation.getText().toString();
                                    // The compensation is scaled by 1.8 without any 32 offset,
                                    // because it is a difference. A 0.5 offset in Celsius becomes
                                    // 0.5 × 1.8 = 0.9 in Fahrenheit before TempUtils.format. Going
                                    // back, 0.9 becomes 0.9 / 1.8 = 0.5.
                                    if(Double.parseDouble(temperatureCompensationStr) != 0){
                                        if(tempUnit == 0 && which == 1){
                                            binding.temperatureCompensation.setText(TempUtils.format(Double.parseDouble(temperatureCompensationStr) * 1.8));
                                        } else {
                                            binding.temperatureCompensation.setText(TempUtils.format(Double.parseDouble(temperatureCompensationStr) / 1.8));
                                        }
                                    } else {
                                        binding.temperatureCompensation.setText("0");
                                    }
                                }
                                // Runs even when the unit is unchanged, so the label is always
                                // reset to the picked item.
                                tempUnit = which;
                                binding.tempUnit.setText(items[which]);
                                dialog.dismiss();
                            }
                        }).create();
                inputDialog.show();
            }
        }
        public void onTempStart(){
            if (myInputDialog == null || !myInputDialog.isShowing()) {
                // The InputDialog writes into the given view. Start and end accept decimals but no
                // sign, so only zero or above can be typed there.
                myInputDialog = new InputDialog(SettingsTempActivity.this, binding.tempStart,
                       InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                myInputDialog.setInputLength(4);
                myInputDialog.show();
            }
        }
        public void onCompensation(){
            if (myInputDialog == null || !myInputDialog.isShowing()) {
                // Unlike start and end, the compensation allows a sign, so a negative offset can
                // be typed.
                myInputDialog = new InputDialog(SettingsTempActivity.this, binding.temperatureCompensation,
                       InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL );
                myInputDialog.setInputLength(4);
                myInputDialog.show();
            }
        }
        public void onTempEnd(){
            if (myInputDialog == null || !myInputDialog.isShowing()) {
                myInputDialog = new InputDialog(SettingsTempActivity.this, binding.tempEnd,
                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // All three inputs are capped at 4 characters, so in a range like 37.3 the decimal
                // point counts as one of the four.
                myInputDialog.setInputLength(4);
                myInputDialog.show();
            }
        }
        public void onPrint(){
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime;
                Intent intent = new Intent(context, SettingsPrintActivity.class);
                startActivity(intent);
            }
        }

        public void onSave(){
            final boolean needRestart;
            // This is the object bound in onCreate, or in onResume if it ran later, so the setters
            // below change the bound config in memory before anything is persisted.
            final DevicesConfig config = binding.getConfig();
            // The config always holds Celsius. Fields shown in Fahrenheit are converted back here,
            // so a displayed 98.6 is stored as f2c("98.6") and a displayed compensation of 0.54 as
            // 0.54 / 1.8. Text that is not a number, such as a lone ".", is refused with a
            // warning and nothing is saved.
            try {
                if(tempUnit == 1){
                    String start = binding.tempStart.getText().toString();
                    String end = binding.tempEnd.getText().toString();
                    String compensation = binding.temperatureCompensation.getText().toString();
                    config.setTempStart(Double.parseDouble(TempUtils.f2c(start)));
                    config.setTempEnd(Double.parseDouble(TempUtils.f2c(end)));
                    // The Fahrenheit compensation is divided by 1.8 and passed through
                    // TempUtils.format before parsing, so the stored value keeps format's
                    // precision. In Celsius it is parsed as typed.
                    config.setTemperatureCompensation(Double.parseDouble(TempUtils.format(Double.parseDouble(compensation) / 1.8)));
                } else {
                    config.setTempStart(Double.parseDouble(binding.tempStart.getText().toString()));
                    config.setTempEnd(Double.parseDouble(binding.tempEnd.getText().toString()));
                    config.setTemperatureCompensation(Double.parseDouble(binding.temperatureCompensation.getText().toString()));
                }
            } catch (NumberFormatException e) {
                showWarning(LanguageUtil.i18n("输入错误"));
                return;
            }
            // Compared with the stored module, since a failed save may already have changed the
            // bound config.
            if (tempModulePosition != DataSaveUtil.getInstance().getDevicesConfig().getTemperatureMeasuringModule()) {
                needRestart = true;
            } else {
                needRestart = false;
            }
            // The two switches are read straight from the views, not from the bound config.
            config.setTemperature(binding.temperature.isChecked() ? 1 : 0);
            config.setMaskDetection(binding.maskDetection.isChecked() ? 1 : 0);
            // The module and unit are copied in only after parsing has succeeded. A refused input
            // therefore leaves them unchanged in the config.
            config.setTemperatureMeasuringModule(tempModulePosition);
            config.setTempUnit(tempUnit);
            // In stand-alone mode the config is saved locally and the activity finishes at once.
            // Otherwise the device id is set and the config is sent to the server, with the
            // request on the io scheduler and the reply on the main thread.
            if(DataSaveUtil.getInstance().isStandAlone()){
                DataSaveUtil.getInstance().saveDevicesConfig(config);
                showSuccess(LanguageUtil.i18n("\u6210\u529f"));
                Intent intent = new Intent();
                // The caller reads needRestart to know whether the measuring module changed.
                intent.putExtra("needRestart", needRestart);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                config.setId(DataSaveUtil.getInstance().getLoginVo().getDevicesId());
                baseApiService.updateConfig(config)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscribe<String>(context) {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                // In server mode the local save, the result and finish happen only
                                // in onSuccess. Until it runs, the screen stays open.
                                DataSaveUtil.getInstance().saveDevicesConfig(config);
                                showSuccess(LanguageUtil.i18n("\u6210\u529f"));
                                Intent intent = new Intent();
                                intent.putExtra("needRestart", needRestart);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
            }



        }
    }

    /**
     * Names come in enum declaration order. The module number and the dialog's checked index
     * depend on that order, so reordering the constants changes which module a stored number
     * means.
     */
    public List<String> getTemperatureMeasuringModul() {
        List<String> list = new ArrayList<>();
        TempModuleUtil.TempModuleEnum[] tmes = TempModuleUtil.TempModuleEnum.values();
        for (int i = 0; i < tmes.length; i++) {
            list.add(tmes[i].name());
        }
        return list;
    }

    /**
     * The order here fixes the meaning of tempUnit: index 0 must stay Celsius and index 1
     * Fahrenheit.
     */
    public List<String> getTempUnit() {
        List<String> list = new ArrayList<>();
        list.add("℃");
        list.add("℉");
        return list;
    }
}
