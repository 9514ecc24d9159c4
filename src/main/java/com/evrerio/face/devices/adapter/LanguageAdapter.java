/*
 * Lists language options with one checkbox each, and checks only the row whose adapter position
 * equals checkedItem. A tap on a checkbox is passed on through the adapter's child-click listener.
 * That listener has to call setCheckedItem, which records the position and rebinds every row so
 * that exactly one box, or none, appears ticked.
 */
package com.evrerio.face.devices.adapter;

import android.widget.CheckBox;

import com.evrerio.face.R;
import com.evrerio.face.devices.language.LanguageConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter<LanguageConfig.LanguageList, BaseViewHolder> {

    /**
     * -1 means no language is selected, since no adapter position is -1.
     */
    private int checkedItem = -1;

    public LanguageAdapter(List<LanguageConfig.LanguageList> data) {
        super(R.layout.item_select_language, data);
    }

    public int getCheckedItem() {
        return checkedItem;
    }

    public void setCheckedItem(int checkedItem) {
        this.checkedItem = checkedItem;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageConfig.LanguageList list) {
        helper.setText(R.id.language,list.getRemark());
        // Registers the checkbox for the child-click callback. This adapter does not change
        // checkedItem itself on a tap.
        helper.addOnClickListener(R.id.checkBox);
        CheckBox checkBox = helper.getView(R.id.checkBox);
        // Both branches are needed because row views are recycled and could keep an old checked
        // state.
        if (helper.getAdapterPosition() == checkedItem){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }
    }
}
