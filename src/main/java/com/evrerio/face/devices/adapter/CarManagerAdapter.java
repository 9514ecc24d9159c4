package com.evrerio.face.devices.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.evrerio.face.R;
import com.evrerio.face.devices.alcohol.SelectListener;
import com.evrerio.face.devices.room.entity.CarManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Car list with checkboxes. Selection is kept in selectList by object and is reset whenever new
 * data is set.
 */
public class CarManagerAdapter extends BaseQuickAdapter<CarManager, BaseViewHolder> {
    private Context context;

    private List<CarManager> selectList = new ArrayList<>();

    public CarManagerAdapter(Context context, List<CarManager> data) {
        super(R.layout.item_car_manager, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CarManager carManager) {
        helper.setText(R.id.name,carManager.getName()).setText(R.id.index,String.valueOf(helper.getAdapterPosition()+1));
        //设置用户中每个checkbox的选中状态
        CheckBox checkBox = helper.getView(R.id.checkBox);
        // Views are recycled, so the checked state is restored from selectList, which keeps each
        // car's tick when rows are dragged to new positions.
        checkBox.setChecked(selectList.contains(carManager));

        //绑定按钮的选择事件
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time: a dragged row keeps its view without being bound again.
                int position = helper.getAdapterPosition();
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()){
                    selectList.add(mData.get(position));
                }else {
                    selectList.remove(mData.get(position));
                }
                if (selectListener != null){
                    selectListener.onSelectChange(selectList.size());
                }
            }
        });
    }

    @Override
    public void setNewData(List<CarManager> data) {
        super.setNewData(data);
        // New data makes the old selection meaningless, so it is cleared and the listener is told
        // the count is now 0.
        selectList.clear();
        if (selectListener != null){
            selectListener.onSelectChange(selectList.size());
        }
    }

    /**
     * 设置用户中每个checkbox的选中状态
     */
    public void selectAll(boolean isSelected) {
        selectList.clear();
        // Selects every row. notifyDataSetChanged rebinds all rows so the checkboxes pick up the
        // new selection.
        if (isSelected){
            for (int i = 0; i < mData.size(); i++) {
                selectList.add(mData.get(i));
            }
        }
        notifyDataSetChanged();
        if (selectListener != null){
            selectListener.onSelectChange(selectList.size());
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so callers see later changes and can modify it.
     */
    public List<CarManager> getSelectList() {
        return selectList;
    }

    private SelectListener selectListener;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
