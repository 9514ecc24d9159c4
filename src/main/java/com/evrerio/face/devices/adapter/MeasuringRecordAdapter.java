/*
 * Lists stored measurement records with name, temperature, user code, time, a status badge, a
 * pass-type image, the alcohol result and a selection checkbox. The badge is first set from the
 * temperature against the device config range; when an alcohol decision is present, a non-zero
 * decision then overrides it with the red badge. Checked rows are tracked in a SparseBooleanArray
 * keyed by adapter position, read back on each bind, and in the list of checked records returned
 * by getSelectData; cleanSelect empties both.
 */
package com.evrerio.face.devices.adapter;

import android.content.Context;
import android.util.Base64;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MeasuringRecordAdapter extends BaseQuickAdapter<CurrentRecord, BaseViewHolder> {

    private Context context;
    private DevicesConfig config;
    private CurrentRecordDao currentRecordDao;
    private SparseBooleanArray sba = new SparseBooleanArray();
    private List<CurrentRecord> selectData = new ArrayList<>();
    /**
     * Formatting uses the SimpleDateFormat instance held by GsonUtils, so the time text follows
     * that pattern.
     */
    private SimpleDateFormat sdf = GsonUtils.sdf;

    public MeasuringRecordAdapter(Context context, List<CurrentRecord> data) {
        super(R.layout.item_measuring_record, data);
        this.context = context;
        MyDatabase myDatabase = MyDatabase.getAppDatabase(context);
        currentRecordDao = myDatabase.currentRecordDao();
        // The temperature range is read once here and used by every bind.
        config = DataSaveUtil.getInstance().getDevicesConfig();
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrentRecord item) {

        TextView status = helper.getView(R.id.status);
        //测试温度是否正常
        String temp = item.getTemp() != null ? item.getTemp() : "0.00";
        helper.setText(R.id.name, item.getUserName() != null ? item.getUserName() : LanguageUtil.i18n("访客"))
                .setText(R.id.temp, TempUtils.format(temp, config))
                .setText(R.id.userCode, item.getUserCode() != null ? item.getUserCode() : "XXXXXX")
                .setText(R.id.time, timeFormat(item.getCreateTime()));
        //status
        double temp2 = 0.00;
        try {
            temp2 = Double.parseDouble(temp);
        } catch (NumberFormatException numberFormatException) {
            temp2 = 0.00;
        }
        int statusRes;
        String i18n;
        // Range ends are inclusive: with a range of 36.0 to 37.3, 36.0 is green and 35.9 red;
        // null, zero, negative or unparseable readings are grey. statusRes keeps the chosen
        // background for the alcohol step.
        if (item.getTemp() != null && temp2 > 0) {
            if (temp2 >= config.getTempStart() && temp2 <= config.getTempEnd()) {
                i18n = LanguageUtil.i18n("正常");
                status.setText(i18n);
                statusRes = R.drawable.status_green_bg;
                status.setBackgroundResource(statusRes);
            } else {
                statusRes = R.drawable.status_red_bg;

                i18n = LanguageUtil.i18n("异常");
                status.setText(i18n);
                status.setBackgroundResource(statusRes);
            }
        } else {
            i18n = LanguageUtil.i18n("未知");
            status.setText(i18n);
            statusRes = R.drawable.status_grey_bg;
            status.setBackgroundResource(statusRes);
        }

        // A null decision leaves the temperature badge alone; 0 re-applies the same text and
        // background; any other value, such as 1, forces the red badge even for an in-range
        // temperature.
        if (item.getAlcoholDecide() != null) {
            String s = status.getText().toString();
            if (item.getAlcoholDecide() != 0) {
                status.setText(LanguageUtil.i18n("异常"));
                status.setBackgroundResource(R.drawable.status_red_bg);
            } else {
                status.setText(s);
                status.setBackgroundResource(statusRes);
            }
        }

        ImageView faceImage = helper.getView(R.id.face);
        // A missing pass type is written back into the record as 1, so the row shows the card icon
        // and the record object itself now carries 1.
        if (item.getPassType() == null) {
            item.setPassType(1);
        }
        // 0 loads the face photo (empty if base64 is missing), 1 shows the card icon, 2 the QR code
        // icon and 3 the password icon. Any other value leaves the image as it was.
        if (item.getPassType() == 0) {
            if (item.getFaceImageBase64() != null) {
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
                byte[] decode = Base64.decode(item.getFaceImageBase64(), Base64.NO_WRAP);
                Glide.with(context).load(decode).apply(requestOptions).into(faceImage);
            } else {
                // No face image: cancel any earlier load on the recycled view and leave it empty.
                Glide.with(context).load((byte[]) null).into(faceImage);
            }
        } else if (item.getPassType() == 1) {
            faceImage.setImageResource(R.drawable.ic_type_card);
        } else if (item.getPassType() == 2) {
            faceImage.setImageResource(R.drawable.ic_type_qrcode);
        } else if (item.getPassType() == 3) {
            faceImage.setImageResource(R.drawable.ic_type_pasword);
        }


        // The index is the 1-based adapter position, so the first row reads 1.
        helper.setText(R.id.alcoholResult, item.getAlcoholResult())
                .setText(R.id.index, String.valueOf(helper.getAdapterPosition() + 1));

        CheckBox checkBox = helper.getView(R.id.checkBox);
        // Restoring from sba stops a recycled row from showing another row's tick.
        checkBox.setChecked(sba.get(helper.getAdapterPosition(), false));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox thisCB = (CheckBox) v;
                // The position is read at click time, so sba is keyed to where the row sits when
                // tapped.
                sba.put(helper.getAdapterPosition(), thisCB.isChecked());
                if (thisCB.isChecked()) {
                    selectData.add(item);
                } else {
                    // List.remove(Object) drops the first record equal to this item.
                    selectData.remove(item);
                }
            }
        });
    }

    public List<CurrentRecord> getSelectData() {
        return selectData;
    }

    /**
     * Only the stored state is cleared; visible checkboxes show unchecked once their rows are
     * rebound.
     */
    public void cleanSelect() {
        sba.clear();
        selectData.clear();
    }

    private String statusFormat(long status) {
        String res = null;
        if (status == 0) {
            res = LanguageUtil.i18n("未上传");
        } else if (status == 1) {
            res = LanguageUtil.i18n("上传成功");
        } else if (status == 2) {
            res = LanguageUtil.i18n("上传失败");
        }
        return res;
    }

    private String timeFormat(Date time) {
        return sdf.format(time);
    }
}
