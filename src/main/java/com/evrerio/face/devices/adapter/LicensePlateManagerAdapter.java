/*
 * Binds license plate rows into a list with a 1-based index and a checkbox, and tracks which rows
 * are checked. Checked state lives in two parallel stores: a SparseBooleanArray keyed by adapter
 * position, read back on every bind so recycled rows show the right box, and the list of checked
 * plates returned by getSelectList. A checkbox click, selectAll and setNewData each report the new
 * selection count to the optional SelectListener.
 */
package com.evrerio.face.devices.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;

import com.evrerio.face.R;
import com.evrerio.face.devices.alcohol.SelectListener;
import com.evrerio.face.devices.room.entity.LicensePlate;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LicensePlateManagerAdapter extends BaseQuickAdapter<LicensePlate, BaseViewHolder> {


    /**
     * Checked flag per adapter position; a position with no entry reads as unchecked.
     */
    private SparseBooleanArray sba;
    private Context context;
    /**
     * Plates currently checked, kept in step with sba by the click handler, setNewData and
     * selectAll.
     */
    private List<LicensePlate> selectList;
    private SelectListener selectListener;

    public LicensePlateManagerAdapter(Context context, List<LicensePlate> data) {
        super(R.layout.item_license_plate_manager, data);
        this.sba = new SparseBooleanArray();
        this.selectList = new ArrayList<>();
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LicensePlate item) {
        helper.setText(R.id.name, item.getName())
                .setText(R.id.index, String.valueOf(helper.getAdapterPosition() + 1));
        CheckBox checkBox = helper.getView(R.id.checkBox);

        // The box is restored from sba so a recycled view does not keep the tick of the row it
        // showed before.
        checkBox.setChecked(sba.get(helper.getAdapterPosition(), false));
        // The click handler uses the position captured at this bind to index both sba and mData.
        final int position = helper.getAdapterPosition();
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox thisCB = (CheckBox) v;
                sba.put(position, thisCB.isChecked());
                if (thisCB.isChecked()) {
                    selectList.add(mData.get(position));
                } else {
                    // List.remove(Object) drops the first element of selectList equal to this
                    // plate.
                    selectList.remove(mData.get(position));
                }
                if (selectListener != null) {
                    selectListener.onSelectChange(selectList.size());
                }
            }
        });

    }

    @Override
    public void setNewData(List<LicensePlate> data) {
        super.setNewData(data);
        // The old selection is dropped because its positions and plates belong to the previous
        // data.
        selectList.clear();
        sba.clear();
        if (selectListener != null) {
            selectListener.onSelectChange(selectList.size());
        }
    }

    public void selectAll(boolean isAll) {
        selectList.clear();
        sba.clear();
        // With isAll true every index from 0 to size minus 1 is marked and its plate added, so a
        // list of 5 plates reports 5.
        if (isAll) {
            for (int i = 0; i < mData.size(); i++) {
                selectList.add(mData.get(i));
                sba.put(i, true);
            }
        }
        // Rebinds every row so each checkbox picks up the new sba state; with isAll false every
        // box clears.
        notifyDataSetChanged();

        if (selectListener != null) {
            selectListener.onSelectChange(selectList.size());
        }
    }

    public List<LicensePlate> getSelectList() {
        return selectList;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
