/*
 * Lets the user pick a Bluetooth device and returns it to the caller as the "result" extra with
 * RESULT_OK. The list starts with the bonded devices, reloaded on every resume. Tapping Scan
 * starts discovery, and the broadcast receiver appends each device it finds until discovery ends
 * or the 5000 ms timeout in stopScan fires. Tapping a bonded device returns it at once; tapping
 * any other device starts a bond, and the BOND_BONDED broadcast then returns it. The bondBonding
 * flag is shared by the tap handler, the receiver and stopScan, so only one bond is started at a
 * time and the scan button stays hidden while a bond is pending.
 */
package com.evrerio.face.devices.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.client.android.databinding.ActivitySelectDevicesBinding;

import java.util.ArrayList;
import java.util.Set;

public class SelectBluetoothDevicesActivity extends BaseActivity {
    private ActivitySelectDevicesBinding binding;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothDeviceAdapter deviceAdapter;

    /**
     * Cancels discovery if it is running and resets the scan views unless pairing is in progress,
     * so it is harmless if run twice. It is posted as a 5000 ms timeout, and also run directly
     * when discovery finishes or a device is tapped.
     */
    private Runnable stopScan = new Runnable() {
        @Override
        public void run() {
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            if (!bondBonding) {
                binding.progressBar.setVisibility(View.GONE);
                binding.scan.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * True from the moment a bond starts (a tap or a BOND_BONDING broadcast) until BOND_BONDED,
     * BOND_NONE or a failed createBond. While it is true, stopScan leaves the progress bar showing
     * and taps on unbonded devices are ignored.
     */
    private boolean bondBonding = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_devices);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // initView has to run before the receiver is registered, because the receiver writes into
        // deviceAdapter and binding as soon as broadcasts arrive.
        initView();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        //设置广播的优先级别
        intentFilter.setPriority(999);
        context.registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This replaces the whole list with the bonded devices, so pairs made in system settings
        // (opened from the menu) show up on return. Devices found by an earlier scan are dropped.
        deviceAdapter.setNewData(getPairDeviceList());
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 搜索设备时，取得设备的MAC地址
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                deviceAdapter.addDevices(device);
                Log.d("bt","扫描到新设备 " + device.getAddress());
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // The pending timeout is removed first so it does not fire later for a scan that
                // has already ended. stopScan is then run at once to reset the views.
                handler.removeCallbacks(stopScan);
                stopScan.run();
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_BONDING:
                        Log.d("bt","正在配对: " + device.getAddress());
                        binding.progressBar.setVisibility(View.VISIBLE);
                        binding.scan.setVisibility(View.INVISIBLE);
                        // The flag is also set here, so bonds not started from the tap handler
                        // still stop stopScan from restoring the scan button mid-bond.
                        bondBonding = true;
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Log.d("bt","完成配对: " + device.getAddress());
                        binding.progressBar.setVisibility(View.GONE);
                        binding.scan.setVisibility(View.VISIBLE);
                        // A completed bond returns the device and closes the screen, just as
                        // tapping an already bonded entry does. This happens for whichever
                        // device's bond completes while the screen is open.
                        setDeviceResult(device);
                        bondBonding = false;
                        break;
                    // BOND_NONE covers a refused or cancelled bond. Clearing the flag lets the
                    // user tap another device.
                    case BluetoothDevice.BOND_NONE:
                        Log.d("bt","取消配对/未配对: " + device.getAddress());
                        binding.progressBar.setVisibility(View.GONE);
                        binding.scan.setVisibility(View.VISIBLE);
                        bondBonding = false;
                    default:
                        break;
                }
            } else if(BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)||action.equals("android.bluetooth.device.action.PAIRING_REQUEST")){
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.d("bt", "bluetoothDevice.getName : " + device.getName());
            }
        }
    };

    /**
     * Copies the adapter's bonded set into a new list for setNewData. When no device is bonded,
     * the result is an empty list.
     */
    private ArrayList<BluetoothDevice> getPairDeviceList() {
        Set<BluetoothDevice> pairDevices = bluetoothAdapter.getBondedDevices();
        ArrayList<BluetoothDevice> pairDevicesList = new ArrayList<>();
        if (pairDevices.size() > 0) {
            for (BluetoothDevice device : pairDevices) {
                pairDevicesList.add(device);
            }
        }
        return pairDevicesList;
    }

    private void initPairDeviceList() {
        ArrayList<BluetoothDevice> pairDevicesList = getPairDeviceList();
        deviceAdapter.setNewData(pairDevicesList);
    }


    /**
     * The caller reads the device back as a Parcelable from the "result" extra in its activity
     * result.
     */
    private void setDeviceResult(BluetoothDevice device) {
        Intent data = new Intent();
        data.putExtra("result", device);
        setResult(RESULT_OK, data);
        finish();
    }

    private void initView() {
        deviceAdapter = new BluetoothDeviceAdapter(context, new ArrayList<BluetoothDevice>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(deviceAdapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BluetoothDevice device = deviceAdapter.getItem(position);
                if(device.getBondState() == BluetoothDevice.BOND_BONDED){
                    setDeviceResult(device);
                }else if(!bondBonding){
                    // This stops discovery and cancels the timeout before bonding. Because
                    // bondBonding is still false at this point, stopScan resets the views, and the
                    // next lines show the progress bar again.
                    handler.removeCallbacks(stopScan);
                    stopScan.run();
                    bondBonding = true;
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.scan.setVisibility(View.INVISIBLE);
                    // If createBond returns false, the bond did not start and no bond-state
                    // broadcast will clear the flag. So the flag and views are restored here.
                    if (!device.createBond()) {
                        bondBonding = false;
                        binding.progressBar.setVisibility(View.GONE);
                        binding.scan.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        binding.scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.scan.setVisibility(View.INVISIBLE);
                // Each scan starts again from the bonded list, so devices found by a previous scan
                // are cleared before new ones arrive.
                initPairDeviceList();
                // Any running discovery is cancelled so that startDiscovery begins a fresh search.
                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }
                bluetoothAdapter.startDiscovery();
                // Discovery is cut off after 5000 ms by stopScan. If DISCOVERY_FINISHED comes
                // first, the receiver removes this callback.
                handler.postDelayed(stopScan, 5000);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bluetooth_print, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.settings) {
            // Opens the system Bluetooth settings. On return, onResume reloads the bonded list.
            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made on context in onCreate.
        context.unregisterReceiver(mReceiver);
    }
}
