/*
 * Shows Bluetooth devices in a list, one row per device from the item_bt_devices layout. Each row
 * shows the name, the address, a localized paired or unpaired label, and an icon that BtUtils
 * picks from the device class. New devices come in through addDevices, which skips any device
 * whose address is already listed.
 */
package com.evrerio.face.devices.print;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.widget.ImageView;

import com.evrerio.face.R;
import com.evrerio.face.devices.language.LanguageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 蓝牙列表适配器
 */
public class BluetoothDeviceAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

    private List<BluetoothDevice> adapterData;
    private Context context;

    public BluetoothDeviceAdapter(Context context, List<BluetoothDevice> data) {
        super(R.layout.item_bt_devices, data);
        this.context = context;
        this.adapterData = data;
    }

    //添加数据(去重判断)
    public void addDevices(BluetoothDevice devices) {
        // Addresses are compared ignoring case, so the same address in upper and lower case counts
        // as one device. The first match returns without adding.
        for (BluetoothDevice device : adapterData) {
            if (device.getAddress().equalsIgnoreCase(devices.getAddress())) {
                return;
            }
        }
        addData(devices);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice item) {
        String mState = item.getBondState() == BluetoothDevice.BOND_BONDED ?
                LanguageUtil.i18n("已配对") : LanguageUtil.i18n("未配对");

        helper.setText(R.id.name, item.getName())
                .setText(R.id.address, item.getAddress())
                .setText(R.id.bondState, mState);

        ImageView imageView = helper.getView(R.id.imageView);
        // getDeviceType returns a drawable resource id rather than a type code, so the value is
        // set directly as the image.
        int deviceType = BtUtils.getDeviceType(item.getBluetoothClass());
        imageView.setImageResource(deviceType);
    }


}
