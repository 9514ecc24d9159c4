/*
 * Binds settings menu entries, giving each row the entry's name text and the icon drawable named
 * by its resource id.
 */
package com.evrerio.face.devices.adapter;

import android.widget.ImageView;

import com.evrerio.face.R;
import com.evrerio.face.devices.bean.SettingsMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SettingsMenuAdapter extends BaseQuickAdapter<SettingsMenu, BaseViewHolder> {

    public SettingsMenuAdapter(List<SettingsMenu> data) {
        super(R.layout.item_settings, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingsMenu item) {

        helper.setText(R.id.name, item.getName());

        ImageView menuIcon = helper.getView(R.id.menuIcon);
        // getIconRes must be a valid drawable resource id, because setImageResource loads it
        // directly.
        menuIcon.setImageResource(item.getIconRes());
    }
}
