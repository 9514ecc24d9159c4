/*
 * Supplies the keys of an on-screen keypad as a twelve-entry list: nine digits, a dash, a zero and
 * a delete key. The delete key gets red text and a backspace icon. When letters are disabled, keys
 * of one or two uppercase letters and the dash are disabled. Button taps reach the host through
 * the adapter's item-child click handling.
 */
package com.evrerio.face.devices.alcohol;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.evrerio.face.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  String[] kd = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "-", "0", del};
  /**
   * Marks the delete key; convert compares each item against it.
   */
  public static final String del = "";
  private boolean isEnableLetter = true;
  private List<String> numData = new ArrayList<>();

  public NumAdapter() {
    super(R.layout.item_num_button, new ArrayList<>());
    numData.addAll(Arrays.asList(kd));
    setNewData(numData);
  }

  /**
   * Redraws all keys so their enabled state follows the new flag.
   */
  public void setEnableLetter(boolean enableLetter) {
    isEnableLetter = enableLetter;
    notifyDataSetChanged();
  }

  @Override protected void convert(BaseViewHolder helper, String item) {
    helper.setText(R.id.button, item);
    Button button = helper.getView(R.id.button);
    ImageView backspace = helper.getView(R.id.backspace);
    if (item.equals(del)) {
      button.setTextColor(Color.RED);
      backspace.setVisibility(View.VISIBLE);
    } else {
      button.setTextColor(Color.BLACK);
      backspace.setVisibility(View.GONE);
    }

    if(!isEnableLetter && (item.matches("^[A-Z]{1,2}$") || "-".equals(item))){
      button.setEnabled(false);
    }else{
      button.setEnabled(true);
    }

    helper.addOnClickListener(R.id.button);
  }
}
