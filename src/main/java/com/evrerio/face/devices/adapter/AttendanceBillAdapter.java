/*
 * Binds each Attendance row to item_attendance_bill: user name, user code, creation time formatted
 * with the shared GsonUtils.sdf, a localized label for the operation type, and a 1-based row
 * number.
 */
package com.evrerio.face.devices.adapter;

import android.content.Context;

import com.evrerio.face.R;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.room.entity.Attendance;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AttendanceBillAdapter extends BaseQuickAdapter<Attendance, BaseViewHolder> {

    /**
     * Refers to the same SimpleDateFormat instance as GsonUtils rather than a private one.
     */
    private SimpleDateFormat sdf = GsonUtils.sdf;

    public AttendanceBillAdapter(Context context, List<Attendance> measuringRecords) {
        super(R.layout.item_attendance_bill, measuringRecords);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Attendance attendance) {
        // The index text is adapter position plus one, so the first row shows 1.
        helper.setText(R.id.userName,attendance.getUserName())
                .setText(R.id.userCode,attendance.getUserCode())
                .setText(R.id.time,timeFormat(attendance.getCreateTime()))
                .setText(R.id.type,typeFormat(attendance.getOperationType()))
                .setText(R.id.index,String.valueOf(helper.getAdapterPosition()+1));
    }

    private String timeFormat(Date date){
        return sdf.format(date);
    }

    private String typeFormat(Integer operationType){
        // A null type gives an empty label. Codes 1 to 6 map to the clock-in, clock-out, rest and
        // overtime start and end labels, and any other value also gives an empty label.
        if (operationType == null){
            return "";
        }
        switch (operationType){
            case 1:
                return LanguageUtil.i18n("上班");
            case 2:
                return LanguageUtil.i18n("下班");
            case 3:
                return LanguageUtil.i18n("休息开始");
            case 4:
                return LanguageUtil.i18n("休息结束");
            case 5:
                return LanguageUtil.i18n("加班开始");
            case 6:
                return LanguageUtil.i18n("加班结束");
        }
        return "";
    }
}
