/*
 * Shows measurement records as rows with name, formatted temperature, a two-line timestamp, a
 * colored status badge and the face photo. The badge compares the record's temperature with the
 * start and end of the device config's range, read once at construction and replaceable through
 * updateConfig. The face photo arrives as a base64 string and is decoded to bytes before Glide
 * loads it with rounded corners.
 */
package com.evrerio.face.devices.adapter;

import android.content.Context;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evrerio.face.R;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.language.LanguageUtil;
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
import java.util.Locale;

public class MainRecordAdapter extends BaseQuickAdapter<CurrentRecord, BaseViewHolder> {

    private Context context;
    private DevicesConfig config;
    private CurrentRecordDao currentRecordDao;
    /**
     * Puts the date on the first line of the time cell and the clock time on the second.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss", Locale.CHINA);

    /**
     * Later binds use the new range; rows already on screen keep their badge until they are
     * rebound.
     */
    public void updateConfig(DevicesConfig config) {
        this.config = config;
    }

    public MainRecordAdapter(Context context, List<CurrentRecord> data) {
        super(R.layout.item_main_measuring_record, data);
        this.context = context;
        MyDatabase myDatabase = MyDatabase.getAppDatabase(context);
        currentRecordDao = myDatabase.currentRecordDao();
        config = DataSaveUtil.getInstance().getDevicesConfig();
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrentRecord item) {

        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));


        TextView status = helper.getView(R.id.status);
        //测试温度是否正常
        String temp = item.getTemp() != null ? item.getTemp() : "0.00";
        // A record with no user name shows the localized visitor label instead.
        helper.setText(R.id.name, item.getUserName() != null ? item.getUserName() : LanguageUtil.i18n("访客"))
                .setText(R.id.temp, TempUtils.format(temp, config))
                .setText(R.id.time, timeFormat(item.getCreateTime()));
        //status
        double temp2 = 0.00;
        // Unparseable text also counts as 0, which lands in the grey branch below.
        try {
            temp2 = Double.parseDouble(temp);
        } catch (NumberFormatException numberFormatException) {
            temp2 = 0.00;
        }
        // Both range ends are inclusive: with a range of 36.0 to 37.3, a reading of 37.3 shows the
        // green badge and 37.4 the red one; a null, zero or negative reading shows the grey badge.
        if (item.getTemp() != null && temp2 > 0) {
            if (temp2 >= config.getTempStart() && temp2 <= config.getTempEnd()) {
                status.setText(LanguageUtil.i18n("正常"));
                status.setBackgroundResource(R.drawable.status_green_bg);
            } else {
                status.setText(LanguageUtil.i18n("异常"));
                status.setBackgroundResource(R.drawable.status_red_bg);
            }
        } else {
            status.setText(LanguageUtil.i18n("未知"));
            status.setBackgroundResource(R.drawable.status_grey_bg);
        }

        if (item.getFaceImageBase64() != null) {
            ImageView faceImage = helper.getView(R.id.face);

            // The base64 text is turned into raw image bytes, which Glide loads directly with
            // 20-pixel rounded corners and a center crop.
            byte[] decode = Base64.decode(item.getFaceImageBase64(), Base64.NO_WRAP);
            Glide.with(context).load(decode).apply(requestOptions).centerCrop().into(faceImage);
        } else {
            // No face image: cancel any earlier load on the recycled view and leave it empty.
            ImageView faceImage = helper.getView(R.id.face);
            Glide.with(context).load((byte[]) null).into(faceImage);
        }
    }

    private String timeFormat(Date time) {
        return sdf.format(time);
    }
}
