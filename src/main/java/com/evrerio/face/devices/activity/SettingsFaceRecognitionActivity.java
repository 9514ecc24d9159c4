/*
 * Edits the face recognition part of the device config through a data-bound layout. onCreate binds
 * the stored DevicesConfig. The ViewClick handlers change fields through dialogs or the open-door
 * password screen. onSave copies every field into the bound config and stores it. In stand-alone
 * mode the config is stored locally at once; otherwise it is sent to the server and stored locally
 * only after the server accepts it.
 */
package com.evrerio.face.devices.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.BaseSubscribe;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.view.dialog.InputDialog;
import com.galrotia.qrcode.QRCodeModuleUtils;
import com.google.zxing.client.android.databinding.ActivitySettingsFaceRecognitionBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置-识别设置: recognition and liveness thresholds, liveness, multi-person recognition, the
 * stranger / card / QR code / password pass switches, the scanner type and the open-door password.
 * The caller gets the "needRestart" extra in the result; the face SDK reads the thresholds,
 * liveness and multi-person settings only when it is built.
 */
public class SettingsFaceRecognitionActivity extends BaseActivity {
    /**
     * Request code for SettingsOpenDoorPasswordActivity, whose result carries the new password in
     * the "password" extra.
     */
    private static final int REQUEST_OPEN_DOOR_PASSWORD = 1;

    private ActivitySettingsFaceRecognitionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_face_recognition);
        // onSave later fills this bound config object and saves it.
        binding.setConfig(DataSaveUtil.getInstance().getDevicesConfig());
        binding.setViewClick(new ViewClick());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a missing intent leaves the shown password as it was.
        if (requestCode == REQUEST_OPEN_DOOR_PASSWORD && resultCode == RESULT_OK && data != null) {
            // Shown only; stored in onSave.
            binding.openDoorPassword.setText(data.getStringExtra("password"));
        }
    }

    public class ViewClick {
        /**
         * Shared by the help dialogs and the scanner-type dialog, so only one of them is open at a
         * time; myInputDialog does the same for the two threshold inputs.
         */
        private AlertDialog inputDialog;
        private InputDialog myInputDialog;

        public void onFeatureThreshold() {
            if (myInputDialog == null || !myInputDialog.isShowing()) {
                // The dialog gets the featureThreshold view to write into, with decimal number
                // input.
                myInputDialog = new InputDialog(SettingsFaceRecognitionActivity.this, binding.featureThreshold,
                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                myInputDialog.setInputLength(5);
                myInputDialog.show();
            }
        }

        public void onFeatureThresholdHelp() {
            showHelp(LanguageUtil.i18n("识别阈值越高，识别越严格"));
        }

        public void onlivenessThreshold() {
            if (myInputDialog == null || !myInputDialog.isShowing()) {
                myInputDialog = new InputDialog(SettingsFaceRecognitionActivity.this, binding.livenessThreshold,
                        InputType.TYPE_CLASS_NUMBER);
                // 0~99
                myInputDialog.setInputLength(2);
                myInputDialog.show();
            }
        }

        public void onlivenessThresholdHelp() {
            showHelp(LanguageUtil.i18n("活体阈值越高，活体检测越严格") + " (0~99)");
        }

        /**
         * The names are those QRCodeModuleUtils.match looks up.
         */
        public void onScanDevicesType() {
            if (inputDialog != null && inputDialog.isShowing()) {
                return;
            }
            // The choices are the enum constant names in declaration order. The current text is
            // matched ignoring case; with no match, checked stays -1 and no item is preselected.
            QRCodeModuleUtils.Modules[] modules = QRCodeModuleUtils.Modules.values();
            final String[] items = new String[modules.length];
            int checked = -1;
            for (int i = 0; i < modules.length; i++) {
                items[i] = modules[i].name();
                if (items[i].equalsIgnoreCase(binding.scanDevicesType.getText().toString())) {
                    checked = i;
                }
            }
            inputDialog = new AlertDialog.Builder(context, R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("请选择"))
                    .setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the shown text changes here; the choice reaches the config in
                            // onSave.
                            binding.scanDevicesType.setText(items[which]);
                            dialog.dismiss();
                        }
                    }).create();
            inputDialog.show();
        }

        public void onSettingOpenDoorPassword() {
            Intent intent = new Intent(context, SettingsOpenDoorPasswordActivity.class);
            // The shown password, which may not be saved yet, goes to the edit screen, and its
            // answer comes back in onActivityResult.
            intent.putExtra("password", binding.openDoorPassword.getText().toString());
            startActivityForResult(intent, REQUEST_OPEN_DOOR_PASSWORD);
        }

        /**
         * Does nothing while a help or scanner-type dialog is still showing.
         */
        private void showHelp(String message) {
            if (inputDialog != null && inputDialog.isShowing()) {
                return;
            }
            inputDialog = new AlertDialog.Builder(context, R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("提示"))
                    .setMessage(message)
                    .setPositiveButton(LanguageUtil.i18n("确定"), null).create();
            inputDialog.show();
        }

        public void onSave() {
            final DevicesConfig config = binding.getConfig();
            double featureThreshold;
            int livenessThreshold;
            try {
                // Empty or non-numeric text, such as "" or "0.8.1", throws NumberFormatException;
                // so does "5.5" for the integer liveness threshold. Nothing is changed or saved,
                // and a warning is shown.
                featureThreshold = Double.parseDouble(binding.featureThreshold.getText().toString());
                livenessThreshold = Integer.parseInt(binding.livenessThreshold.getText().toString());
            } catch (NumberFormatException e) {
                showWarning(LanguageUtil.i18n("输入错误"));
                return;
            }
            // Liveness is stored as an int, 1 for on and 0 for off; the stranger pass below uses
            // the same form.
            int living = binding.living.isChecked() ? 1 : 0;
            // The face SDK takes these only when it is built, so a change needs a restart. The
            // stored values are compared, since a failed save may already have changed config.
            DevicesConfig saved = DataSaveUtil.getInstance().getDevicesConfig();
            // For example, a stored threshold of 0.8 kept at 0.8 with liveness raised from 80 to
            // 85 gives true. Changing only the card pass or the scanner type gives false. The
            // doubles are compared exactly.
            final boolean needRestart = featureThreshold != saved.getFeatureThreshold()
                    || livenessThreshold != saved.getLivenessThreshold()
                    || living != saved.getLiving()
                    || binding.multiPersonRecognition.isChecked() != saved.isMultiPersonRecognition();
            // The fields are written into the bound config before it is saved, so after a failed
            // server call this object already holds the new values.
            config.setFeatureThreshold(featureThreshold);
            config.setLivenessThreshold(livenessThreshold);
            config.setLiving(living);
            config.setMultiPersonRecognition(binding.multiPersonRecognition.isChecked());
            config.setNoPictures(binding.noPictures.isChecked());
            config.setStrangersPass(binding.strangersPass.isChecked() ? 1 : 0);
            config.setCardPass(binding.cardPass.isChecked());
            config.setQrCodePass(binding.qrCodePass.isChecked());
            config.setScanDevicesType(binding.scanDevicesType.getText().toString());
            config.setPasswordPass(binding.passwordPass.isChecked());
            config.setOpenDoorPassword(binding.openDoorPassword.getText().toString());
            // Stand-alone mode stores at once; otherwise the server must accept it first.
            if (DataSaveUtil.getInstance().isStandAlone()) {
                DataSaveUtil.getInstance().saveDevicesConfig(config);
                showSuccess(LanguageUtil.i18n("成功"));
                Intent intent = new Intent();
                intent.putExtra("needRestart", needRestart);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            // The config is tagged with the device id from the login data before it is sent.
            config.setId(DataSaveUtil.getInstance().getLoginVo().getDevicesId());
            // The request runs on an io thread, and its result is handled on the main thread,
            // where the views and finish may be used. The local copy is written only in onSuccess,
            // so a change the server does not accept leaves the stored config unchanged.
            baseApiService.updateConfig(config)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscribe<String>(context) {
                        @Override
                        public void onSuccess(ResponseInfo<String> info) {
                            // Same ending as in stand-alone mode: store, report, return
                            // needRestart to the caller and close.
                            DataSaveUtil.getInstance().saveDevicesConfig(config);
                            showSuccess(LanguageUtil.i18n("成功"));
                            Intent intent = new Intent();
                            intent.putExtra("needRestart", needRestart);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
        }
    }
}
