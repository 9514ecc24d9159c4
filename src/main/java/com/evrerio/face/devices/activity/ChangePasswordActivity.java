/*
 * Changes the admin password after checking the old one. onSave checks the fields in order and
 * stops at the first problem, showing a message and focusing that field. It then puts the new
 * password into the device config. In stand-alone mode the config is saved locally at once;
 * otherwise it is sent with the device id to the server and saved locally only in the success
 * callback. Either path returns RESULT_OK and closes the screen.
 */
package com.evrerio.face.devices.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.BaseSubscribe;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.google.zxing.client.android.databinding.ActivityChangePasswordBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {

    private DevicesConfig config;
    private ActivityChangePasswordBinding binding;
    /**
     * Captured once in onCreate, so it holds the password in force when the screen opened.
     */
    private String adminPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);

        config = DataSaveUtil.getInstance().getDevicesConfig();
        adminPassword = config.getAdminPassword();

        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });
    }

    private void onSave() {
        String oldPass = binding.oldPwd.getText().toString();
        String newPass = binding.newPwd.getText().toString();
        String newPass2 = binding.newPwd2.getText().toString();
        if (isEmpty(oldPass)) {
            showError(LanguageUtil.i18n("请输入"));
            binding.oldPwd.requestFocus();
            return;
        }

        // The old password matches ignoring case, while the two new entries must match exactly.
        if (!adminPassword.equalsIgnoreCase(oldPass)) {
            showError(LanguageUtil.i18n("旧密码错误"));
            binding.oldPwd.requestFocus();
            return;
        }

        if (isEmpty(newPass)) {
            showError(LanguageUtil.i18n("请输入"));
            binding.newPwd.requestFocus();
            return;
        }

        if (isEmpty(newPass2)) {
            showError(LanguageUtil.i18n("请输入"));
            binding.newPwd2.requestFocus();
            return;
        }

        if (!newPass.equals(newPass2)) {
            showError(LanguageUtil.i18n("密码不一致"));
            binding.newPwd2.requestFocus();
            return;
        }

        hideSoftKeyboard(this);
        config.setAdminPassword(newPass);

        // Stand-alone devices skip the server and save straight away.
        if (DataSaveUtil.getInstance().isStandAlone()) {
            DataSaveUtil.getInstance().saveDevicesConfig(config);
            showSuccess(LanguageUtil.i18n("成功"));
            setResult(RESULT_OK);
            finish();
            return;
        }

        // The device id from the login record tells the server which device's config to update.
        config.setId(DataSaveUtil.getInstance().getLoginVo().getDevicesId());
        baseApiService.updateConfig(config)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<String>(context) {
                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        // The local save happens only after the server has accepted the change.
                        DataSaveUtil.getInstance().saveDevicesConfig(config);
                        showSuccess(LanguageUtil.i18n("成功"));
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
