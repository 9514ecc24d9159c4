/*
 * Shows and edits the smart health card settings held in the shared DevicesConfig, and lists the
 * loaded JWKS keys. onCreate binds the stored config and fills the key list. The ViewClick
 * handlers copy ".jwks" files from a "config" folder on a USB drive into the app's jwks directory
 * and reload the list. onSave writes the immunization count back into the config and finishes with
 * RESULT_OK.
 */
package com.evrerio.face.devices.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputType;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.health.smart.JwksUtil;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.FileUtils;
import com.evrerio.face.devices.util.RomUtil;
import com.evrerio.face.devices.view.dialog.InputDialog;
import com.google.zxing.client.android.databinding.ActivitySettingsSmartHealthCardsBinding;

import java.io.File;

/**
 * 智能健康卡设置栏
 *
 */
public class SettingsSmartHealthCardActivity extends BaseActivity {
    private ActivitySettingsSmartHealthCardsBinding binding;

    private DevicesConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_smart_health_cards);
        binding.setViewClick(new ViewClick());

        // onSave reads this same object back through binding.getConfig() before saving it.
        config = DataSaveUtil.getInstance().getDevicesConfig();
        binding.setConfig(config);

        loadJwks();
    }



    /**
     * A new JwksUtil is built on every call, and onLoadKey calls this again after copying, so the
     * list shows the newly copied keys.
     */
    private void loadJwks(){
        JwksUtil jwksUtil = new JwksUtil(context);
        binding.jwk.setText(jwksUtil.toListFormat().trim());
    }

    /**
     * 点击事件
     */
    public class ViewClick {
        private InputDialog inputDialog;

        public void onImmunizationCompleted() {
            // Returning while a dialog is showing stops a double tap from stacking a second
            // dialog.
            if (inputDialog != null && inputDialog.isShowing()) {
                return;
            }
            // The dialog edits the immunizationCompleted view directly, accepts numbers only and
            // has an input length of 2.
            inputDialog = new InputDialog(SettingsSmartHealthCardActivity.this, binding.immunizationCompleted, InputType.TYPE_CLASS_NUMBER);
            inputDialog.setInputLength(2);
            inputDialog.show();
        }

        public void onLoadKey() {
            String upPath = RomUtil.findUsbRootPath();
            // A null path means no USB root was found, so the user is warned and nothing is
            // copied.
            if (upPath==null) {
                SettingsSmartHealthCardActivity.this.showWarning(LanguageUtil.i18n("请插入U盘"));
                return;
            }
            // Key files are expected directly inside a "config" folder at the USB root.
            File configFile = new File(upPath + "/config");
            if (!configFile.exists()) {
                SettingsSmartHealthCardActivity.this.showWarning(LanguageUtil.i18n("配置文件不存在"));
                return;
            }
            String jwksDir = FileUtils.getFilesPath(context) + "/jwks";
            File jwksDirFile = new File(jwksDir);
            if (!jwksDirFile.exists()) {
                jwksDirFile.mkdirs();
            }
            File[] files = configFile.listFiles();
            boolean success = false;
            // Only names ending in ".jwks" are copied, and each keeps its file name in the app's
            // jwks directory.
            for (File file : files) {
                if (file.getName().endsWith(".jwks")){
                    String content = FileUtils.readFileString(file);
                    FileUtils.writeString(new File(jwksDirFile, file.getName()), content);
                    success = true;
                }
            }

            // The list is refreshed and success is shown only if at least one key file was copied;
            // otherwise no message appears.
            if (success) {
                loadJwks();
                showSuccess(LanguageUtil.i18n("成功"));
            }
        }

        public void onSave() {
            DevicesConfig config = binding.getConfig();
            // Only the immunization count is copied from its view into the config; the bound
            // object supplies every other field as it stands.
            config.setImmunizationCompleted(Integer.parseInt(binding.immunizationCompleted.getText().toString()));
            DataSaveUtil.getInstance().saveDevicesConfig(config);
            // RESULT_OK tells the calling screen that the saved config has changed.
            SettingsSmartHealthCardActivity.this.setResult(RESULT_OK);
            SettingsSmartHealthCardActivity.this.finish();
        }
    }
}
