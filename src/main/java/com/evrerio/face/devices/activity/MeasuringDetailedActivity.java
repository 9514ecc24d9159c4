/*
 * Shows one stored measurement record passed in as JSON through the "data" extra: time, user code
 * and name, formatted temperature, face image, alcohol result, plate and confirmer. Delete removes
 * that record through the DAO and returns RESULT_OK.
 */
package com.evrerio.face.devices.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Base64;

import com.bumptech.glide.Glide;
import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.CurrentRecordDao;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.TempUtils;
import com.google.zxing.client.android.databinding.ActivityMeasuringDetailedBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 查看测温详情
 */
public class MeasuringDetailedActivity extends BaseActivity {
    private ActivityMeasuringDetailedBinding binding;
    private CurrentRecordDao currentRecordDao;
    private CurrentRecord currentRecord = null;
    /**
     * Reuses the date formatter held by GsonUtils, so times appear in the same pattern used when
     * records are serialized.
     */
    private SimpleDateFormat sdf = GsonUtils.sdf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_measuring_detailed);
        binding.setViewClick(new ViewClick());

        currentRecordDao = MyDatabase.getAppDatabase(context).currentRecordDao();
        String data = getIntent().getStringExtra("data");
        // Without the extra, no fields are filled and currentRecord stays null.
        if (data != null){
            currentRecord = GsonUtils.createGson().fromJson(data, CurrentRecord.class);
            binding.dateTime.setText(timeFormat(currentRecord.getCreateTime()));
            binding.userCode.setText(currentRecord.getUserCode() != null ? currentRecord.getUserCode() : "");
            // A missing user code shows blank and a missing name shows the translated visitor
            // label; a missing temperature is formatted as 0.00 using the device config.
            binding.userName.setText(currentRecord.getUserName() != null ? currentRecord.getUserName() : LanguageUtil.i18n("访客"));
            String temp = (currentRecord.getTemp() != null ? currentRecord.getTemp() : "0.00");
            binding.temp.setText(TempUtils.format(temp, DataSaveUtil.getInstance().getDevicesConfig()));
            if (currentRecord.getFaceImageBase64() != null){
                // The stored face image is Base64 text; it is decoded to bytes, which Glide loads
                // fitted into the view.
                byte[] bytes = Base64.decode(currentRecord.getFaceImageBase64(), Base64.NO_WRAP);
                Glide.with(context).load(bytes).fitCenter().into(binding.faceView);
            }
            binding.alcoholResult.setText(currentRecord.getAlcoholResult());
            binding.licensePlate.setText(currentRecord.getLicensePlate());
            binding.confirmBy.setText(currentRecord.getConfirmBy());
        }
    }

    public class ViewClick {
        public void onDelete(){
            // Setting RESULT_OK after the delete lets the calling screen know a record was
            // removed.
            currentRecordDao.deleteObj(currentRecord);

            showSuccess(LanguageUtil.i18n("成功"));
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 推送状态格式化
     */
    private String pushStatusFormat(int state){
        // Maps push states 0 to 2 to translated labels; any other value gives an empty string.
        switch (state){
            case 0: return LanguageUtil.i18n("未推送");
            case 1: return LanguageUtil.i18n("推送成功");
            case 2: return LanguageUtil.i18n("推送失败");
            default: return "";
        }
    }

    /**
     * 时间格式化
     */
    private String timeFormat(Date timeSp){
        return sdf.format(timeSp);
    }
}
