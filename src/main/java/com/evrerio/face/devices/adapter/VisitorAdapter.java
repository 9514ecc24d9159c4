/*
 * Binds visitor rows with name, phone, 1-based index, a face image loaded from a URL, a selection
 * checkbox and either an underlined record link or a remark. Checked state is kept in a
 * SparseBooleanArray keyed by adapter position, restored on each bind, and in the list of checked
 * visitors returned by getSelectData; cleanSelect empties both. Taps on the record link go to the
 * adapter's child-click listener.
 */
package com.evrerio.face.devices.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrerio.face.R;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.room.entity.VisVisitor;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VisitorAdapter extends BaseQuickAdapter<VisVisitor, BaseViewHolder> {

    private Context context;
    private SparseBooleanArray sba = new SparseBooleanArray();
    private List<VisVisitor> selectData = new ArrayList<>();

    public VisitorAdapter(Context context, List<VisVisitor> data) {
        super(R.layout.item_visitor, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisVisitor item) {

        // The visitor's phone number is shown in the view that holds the code in the user layout.
        helper.setText(R.id.userName, item.getVisName())
                .setText(R.id.userCode, item.getVisPhone())
                .setText(R.id.index, String.valueOf(helper.getAdapterPosition() + 1));
        ImageView faceImage = helper.getView(R.id.faceImage);
        Glide.with(context).load(item.getVisFaceUrl()).centerCrop().into(faceImage);

        CheckBox checkBox = helper.getView(R.id.checkBox);
        // Restoring from sba stops a recycled row from showing another row's tick.
        checkBox.setChecked(sba.get(helper.getAdapterPosition(), false));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox thisCB = (CheckBox) v;
                // The position is read when the box is clicked, not when the row was bound.
                sba.put(helper.getAdapterPosition(), thisCB.isChecked());
                if (thisCB.isChecked()) {
                    selectData.add(item);
                } else {
                    selectData.remove(item);
                }
            }
        });

        TextView record = helper.getView(R.id.record);
        Paint paint = record.getPaint();
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched back on afterwards.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        paint.setAntiAlias(true);//抗锯齿
        record.setText(LanguageUtil.i18n("通行记录"));
        // Routes taps on the record link to the item child-click listener set on this adapter.
        helper.addOnClickListener(R.id.record);

        TextView remark = helper.getView(R.id.remark);
        // A visitor with face status 2 or without a face token shows the remark and hides the
        // record link; each branch sets both visibilities so a recycled row never keeps the other
        // state.
        if (item.getFaceStatus() == 2 || item.getFaceToken() == null) {
            remark.setVisibility(View.VISIBLE);
            remark.setText(LanguageUtil.i18n("异常"));
            record.setVisibility(View.GONE);
        } else {
            remark.setVisibility(View.GONE);
            record.setVisibility(View.VISIBLE);
        }
    }

    public List<VisVisitor> getSelectData() {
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
}
