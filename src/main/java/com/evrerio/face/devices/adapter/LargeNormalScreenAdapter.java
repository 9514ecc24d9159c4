/*
 * Binds CurrentRecord entries to item_normal_measuring_record. Each row shows the user name (or a
 * localized visitor label when there is none), the temperature formatted by TempUtils with the
 * adapter's DevicesConfig, the creation time, and the face picture decoded from base64 and loaded
 * by Glide. The config is taken from DataSaveUtil at construction and is changed only through
 * updateConfig.
 */
package com.evrerio.face.devices.adapter;

import android.content.Context;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evrerio.face.R;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.CurrentRecordDao;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.TempUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LargeNormalScreenAdapter extends BaseQuickAdapter<CurrentRecord, BaseViewHolder> {

    private SimpleDateFormat sdf = GsonUtils.sdf;
    private Context context;
    private CurrentRecordDao currentRecordDao;
    private DevicesConfig config;

    public LargeNormalScreenAdapter(Context context, List<CurrentRecord> faceRecords) {
        super(R.layout.item_normal_measuring_record, faceRecords);
        this.context = context;
        this.currentRecordDao = MyDatabase.getAppDatabase(context).currentRecordDao();
        // This config snapshot decides how every temperature is formatted until updateConfig
        // replaces it.
        this.config = DataSaveUtil.getInstance().getDevicesConfig();
    }

    public void updateConfig(DevicesConfig config) {
        // Only stores the new config. Rows already on screen keep their old temperature text until
        // they are bound again.
        this.config = config;
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrentRecord faceRecord) {
        // A missing temperature is formatted as "0.00" instead of passing null to
        // TempUtils.format.
        String temp = faceRecord.getTemp() != null ? faceRecord.getTemp() : "0.00";
        helper.setText(R.id.name, faceRecord.getUserName() != null ? faceRecord.getUserName() : LanguageUtil.i18n("访客"))
                .setText(R.id.temp, TempUtils.format(temp, config))
                .setText(R.id.time, timeFormat(faceRecord.getCreateTime()));
        if(faceRecord.getFaceImageBase64() != null){
            ImageView imageView = helper.getView(R.id.face);
            // Decodes the base64 text without line wrapping into raw bytes. Glide then loads the
            // bytes asynchronously and center-crops them into the face view.
            byte[] data = Base64.decode(faceRecord.getFaceImageBase64(), Base64.NO_WRAP);
            Glide.with(context).load(data).centerCrop().into(imageView);
        } else {
            // No face image: cancel any earlier load on the recycled view and leave it empty.
            ImageView imageView = helper.getView(R.id.face);
            Glide.with(context).load((byte[]) null).into(imageView);
        }
    }

    private String timeFormat(Date date) {
        return sdf.format(date);
    }
}
