/*
 * Lets the user change camera mirroring, rotation angles and the binocular living flag in the
 * stored device config, then saves it locally or sends it to the server first. The layout is bound
 * to the config object loaded in onCreate. The angle pickers only rewrite the on-screen text, and
 * onSave copies the widgets back into that same object. The result intent carries a needRestart
 * flag, which is true only when the binocular living switch differs from its value at load time.
 */
package com.evrerio.face.devices.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.BaseSubscribe;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.google.zxing.client.android.databinding.ActivitySettingsCameraBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingsCameraActivity extends BaseActivity {
    private ActivitySettingsCameraBinding binding;
    private DevicesConfig config;
    /**
     * Binocular living value as loaded in onCreate. onSave compares the switch against this
     * snapshot.
     */
    private boolean savedBinocularLiving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_settings_camera);
        config = DataSaveUtil.getInstance().getDevicesConfig();
        savedBinocularLiving = config.isBinocularLiving();
        // This same object is what binding.getConfig() returns in onSave, so edits made there
        // change it in place.
        binding.setConfig(config);

        binding.setViewClick(new ViewClick());

    }

    public class ViewClick{
        /**
         * Holds whichever angle dialog was opened last; both pickers reuse it.
         */
        private AlertDialog inputDialog;
        public void onVideoAngle(){
            String[] angleList = getResources().getStringArray(R.array.angle_list);
            // Preselects the entry equal to the current label. If none matches, the first entry
            // (index 0) is checked.
            int angleIndex = 0;
            for (int i=0; i<angleList.length; i++){
                String s = angleList[i];
                if (binding.videoAngle.getText().toString().equals(s)){
                    angleIndex = i;
                    break;
                }
            }
            inputDialog = new AlertDialog.Builder(context,R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("请选择"))
                    .setSingleChoiceItems(angleList, angleIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the label changes here. The config is not touched until onSave
                            // parses this text.
                            binding.videoAngle.setText(angleList[which]);
                            dialog.dismiss();
                        }
                    })
                    .create();
            inputDialog.show();
        }

        public void onFaceAngle(){
            // Same lookup as onVideoAngle, but against the face angle label.
            String[] angleList = getResources().getStringArray(R.array.angle_list);
            int angleIndex = 0;
            for (int i=0; i<angleList.length; i++){
                String s = angleList[i];
                if (binding.faceAngle.getText().toString().equals(s)){
                    angleIndex = i;
                    break;
                }
            }
            inputDialog = new AlertDialog.Builder(context,R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("请选择"))
                    .setSingleChoiceItems(angleList, angleIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            binding.faceAngle.setText(angleList[which]);
                            dialog.dismiss();
                        }
                    })
                    .create();
            inputDialog.show();
        }

        public void onSave(){
            DevicesConfig config = binding.getConfig();

            config.setFaceMirror(binding.faceMirror.isChecked());
            config.setVideoMirror(binding.videoMirror.isChecked());
            // The label must parse as an int, so "90" gives 90. Text that is not a whole number
            // makes parseInt throw NumberFormatException, and the save stops.
            config.setVideoAngle(Integer.parseInt(binding.videoAngle.getText().toString()));
            config.setFaceAngle(Integer.parseInt(binding.faceAngle.getText().toString()));
            boolean needRestart = false;
            // The old value is the one held when the screen opened, since an earlier failed save
            // may already have overwritten it in config. Changing this
            // flag is the only edit on this screen that asks for a restart.
            if (savedBinocularLiving != binding.binocularLiving.isChecked()){
                needRestart = true;
            }
            config.setBinocularLiving(binding.binocularLiving.isChecked());
            // In stand-alone mode the config is only written locally and the screen closes at
            // once, with no server call.
            if (DataSaveUtil.getInstance().isStandAlone()){
                DataSaveUtil.getInstance().saveDevicesConfig(config);
                showSuccess(LanguageUtil.i18n("成功"));
                Intent intent = new Intent();
                intent.putExtra("needRestart",needRestart);
                setResult(RESULT_OK,intent);
                finish();
                return;
            }
            // On the server path, the config is tagged with the logged-in device's id before
            // upload.
            config.setId(DataSaveUtil.getInstance().getLoginVo().getDevicesId());

            // Copied into an effectively final local so the anonymous subscriber can read it.
            boolean finalNeedRestart = needRestart;
            // The request runs on the io scheduler and its callback on the main thread. Only
            // onSuccess stores the config locally and finishes, so any other outcome leaves the
            // screen open and is handled by BaseSubscribe.
            baseApiService.updateConfig(config)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscribe<String>(context) {
                        @Override
                        public void onSuccess(ResponseInfo<String> info) {
                            DataSaveUtil.getInstance().saveDevicesConfig(config);
                            showSuccess(LanguageUtil.i18n("成功"));
                            Intent intent = new Intent();
                            intent.putExtra("needRestart", finalNeedRestart);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
        }

        public void onTest(){

        }
    }

}
