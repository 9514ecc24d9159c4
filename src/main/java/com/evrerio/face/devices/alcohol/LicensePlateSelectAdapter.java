/*
 * Lists license plates by name with one selectable checkbox each, tracking the single selected row
 * by adapter position, -1 for none. Taps, setCheckPosition and setNewData all redraw the rows and
 * report the new position to the optional SelectListener. getSelectItemObj maps that position back
 * to the plate.
 */
package com.evrerio.face.devices.alcohol;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;

import com.evrerio.face.R;
import com.evrerio.face.devices.room.entity.LicensePlate;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LicensePlateSelectAdapter extends BaseQuickAdapter<LicensePlate, BaseViewHolder> {

  private Context context;
  private int checkPosition = -1;
  public SelectListener selectListener;

  public LicensePlateSelectAdapter(Context context, List<LicensePlate> data) {
    super(R.layout.item_select_license_plate, data);
    this.context = context;
  }

  public void setSelectListener(SelectListener selectListener) {
    this.selectListener = selectListener;
  }

  @Override
  protected void convert(BaseViewHolder helper, LicensePlate license) {
    helper.setText(R.id.name, license.getName());

    CheckBox checkBox = helper.getView(R.id.checkBox);
    checkBox.setChecked(checkPosition == helper.getAdapterPosition());
    checkBox.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The tap has already toggled the box, so a checked box selects this row and an unchecked
        // one clears the selection to -1.
        boolean isChecked = ((CheckBox) v).isChecked();
        if (isChecked) {
          checkPosition = helper.getAdapterPosition();
        } else {
          checkPosition = -1;
        }
        // A full refresh is needed so the row selected before loses its tick and green background.
        notifyDataSetChanged();
        if (selectListener != null) {
          selectListener.onSelectChange(checkPosition);
        }
      }
    });

    View itemLayout = helper.getView(R.id.itemLayout);
    // The selected row is tinted paleGreen; the others take the theme's selectableItemBackground.
    if (checkPosition == helper.getAdapterPosition()) {
      itemLayout.setBackgroundColor(context.getResources().getColor(R.color.paleGreen));
    } else {
      TypedValue outValue = new TypedValue();
      context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
      itemLayout.setBackgroundResource(outValue.resourceId);
    }
  }

  /**
   * Replacing the list clears the selection first, since an old position could point at a
   * different plate or past the end, and the listener hears -1.
   */
  @Override public void setNewData(List<LicensePlate> data) {
    checkPosition = -1;
    super.setNewData(data);
    if (selectListener != null) {
      selectListener.onSelectChange(checkPosition);
    }
  }

  public void setCheckPosition(int position) {
    checkPosition = position;
    notifyDataSetChanged();
    if (selectListener != null) {
      if (selectListener != null) {
        selectListener.onSelectChange(checkPosition);
      }
    }
  }

  /**
   * Returns the plate at checkPosition, or null while nothing is selected.
   */
  public LicensePlate getSelectItemObj(){
    if(checkPosition >=0){
      return mData.get(checkPosition);
    }else{
      return null;
    }
  }
}
