/*
 * Binds each UsbDevice to one row of item_usb_devices. The row shows the product name, or the
 * device name when the product name is null or reading it throws. It also shows the product and
 * vendor ids joined as "productId/vendorId".
 */
package com.evrerio.face.devices.print.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.evrerio.face.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UsbDeviceAdapter extends BaseQuickAdapter<UsbDevice, BaseViewHolder> {

    private Context context;
    private List<UsbDevice> adapterData;

    public UsbDeviceAdapter(Context context, List<UsbDevice> data) {
        super(R.layout.item_usb_devices, data);
        this.context = context;
        this.adapterData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, UsbDevice item) {
        String name = null;
        try {
            name = item.getProductName();
        } catch (Exception e) {
            // product name unavailable; fall back to the device name
        }
        // Both ids are ints written in decimal, so product id 3 and vendor id 7 show as "3/7".
        helper.setText(R.id.name, name == null ? item.getDeviceName() : name)
        .setText(R.id.address, item.getProductId() + "/" + item.getVendorId());
    }
}
