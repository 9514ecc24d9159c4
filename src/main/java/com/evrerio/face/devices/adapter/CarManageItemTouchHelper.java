/*
 * Lets the user reorder the car list by long-pressing a row and dragging it up or down. Each
 * onMove shifts the entry inside the adapter's own list and renumbers every car's sort by its new
 * position. It then writes the whole list back through CarManagerDao, so the order persists.
 * onSelectedChanged tints the row being dragged, and clearView restores the theme's selectable
 * background when it is released.
 */
package com.evrerio.face.devices.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.TypedValue;

import com.evrerio.face.R;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.CarManagerDao;
import com.evrerio.face.devices.room.entity.CarManager;

import java.util.Collections;
import java.util.List;

public class CarManageItemTouchHelper extends ItemTouchHelper.Callback {

    private CarManagerAdapter carManagerAdapter;
    private CarManagerDao carManagerDao;
    protected Context context;

    public CarManageItemTouchHelper(Context context,CarManagerAdapter carManagerAdapter) {
        this.carManagerAdapter = carManagerAdapter;
        this.context = context;
        this.carManagerDao = MyDatabase.getAppDatabase(context).carManagerDao();
    }

    //设置滑动类型标记(上下左右的移动)
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Only vertical drag is allowed. With swipe flags of 0 no row can be swiped, even though
        // isItemViewSwipeEnabled returns true, so onSwiped has nothing to do.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN; // 拖拽
        final int swipeFlags = 0;// 滑动
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    //滑动删除or拖动
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    //移动后回调，需要刷新adapter中的数据位置
    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();  //要拖动的holder的position
        int toPosition = target.getAdapterPosition();    //目标holder的position

        // A chain of adjacent swaps moves the item and shifts the rows in between by one. Dragging
        // index 1 to 3 in [A,B,C,D] swaps (1,2) then (2,3), giving [A,C,D,B]; a single swap would
        // give [A,D,C,B].
        if (fromPosition < toPosition) {    //向下拖！！！！！！！！！
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(carManagerAdapter.getData(), i, i + 1); //交换数据s
            }
        } else {    //向上拖！！！！！！！！！
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(carManagerAdapter.getData(), i, i - 1);
            }
        }
        // The notification comes after the list has changed, so the move animation matches the
        // data.
        carManagerAdapter.notifyItemMoved(fromPosition,toPosition);//刷新adapter
        List<CarManager> carManagers = carManagerAdapter.getData();
        // Every item's sort is set to its index. After the example above that gives A 0, C 1, D 2
        // and B 3. All rows are written on each onMove step of a drag.
        for (int i = 0; i < carManagers.size() ; i++) {
            CarManager carManager = carManagers.get(i);
            carManager.setSort(i);
        }
        carManagerDao.updateObj(carManagers);
        return true;
    }


    //底层的消息传递机制
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Tints the row only while it is active. The idle state is left to clearView, which
        // restores the background.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            //这里改变背景颜色
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.paleGreen));
        }
    }

    //底层的消息传递机制
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewholder) {
        super.clearView(recyclerView, viewholder);
        // Resolves the theme's selectableItemBackground attribute to a resource id, so the
        // released row gets back its normal ripple or pressed background.
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        viewholder.itemView.setBackgroundResource(outValue.resourceId);
    }
}
