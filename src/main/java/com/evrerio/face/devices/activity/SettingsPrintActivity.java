/*
 * Lets the user set up receipt printing over Bluetooth or USB: enable and broadcast switches,
 * charset, template, font size and text alignment, plus choosing, connecting to and test-printing
 * on a printer. onCreate loads the saved DevicesConfig, copies its printing values into the print*
 * fields and binds PrintService; once the service connects, its binder reports connection events
 * back to the screen and may auto-connect to the saved device. The ViewClick handlers, called from
 * the layout, change only the print* fields and the views until onSave copies everything back into
 * the config. onSave then stores it locally, or uploads it first when the device is not
 * standalone. Device pickers and the template editor return through onActivityResult, which
 * reconnects to a newly chosen printer.
 */
package com.evrerio.face.devices.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.bean.MyBluetoothDevice;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.BaseSubscribe;
import com.evrerio.face.devices.print.MeasuringRecordPrint;
import com.evrerio.face.devices.print.PrintService;
import com.evrerio.face.devices.print.SelectBluetoothDevicesActivity;
import com.evrerio.face.devices.print.usb.SelectUsbDevicesActivity;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.google.zxing.client.android.databinding.ActivitySettingsPrintBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Set;

public class SettingsPrintActivity extends BaseActivity {

    private ActivitySettingsPrintBinding binding;
    private DevicesConfig config;
    private BluetoothAdapter bluetoothAdapter;//本地蓝牙适配器
    private PrintService.MyBinder myBinder;
    private BluetoothDevice selectBluetoothDevice;//选择的蓝牙设备
    private UsbDevice selectUsbDevice;//选择的USB设备
    /**
     * Index 0 is the built-in template and index 1 the custom one; printTemplate holds this index,
     * and 1 makes customLayout visible.
     */
    private String[] printTemplateType = new String[]{LanguageUtil.i18n("默认"), LanguageUtil.i18n("自定义")};
    /**
     * printTextAlign holds an index into this array, so it must stay between 0 and 2.
     */
    private String[] printTextAlignType = new String[]{"LEFT", "CENTER", "RIGHT"};
    /**
     * Index 0 means Bluetooth and 1 means USB; printType holds this index and picks the branch in
     * onSelect and openPrint.
     */
    private String[] printTypeList = new String[]{"Bluetooth", "USB"};
    /**
     * Working copies of the config's print settings, loaded in onCreate and changed by the
     * dialogs; they reach the config only in onSave or, without being saved, in onTest.
     */
    private String printCharset = "GBK";
    private int printType = 0;
    private int printTemplate = 0;
    private int printFontSize = 0;
    private int printTextAlign = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_print);
        binding.setViewClick(new ViewClick());
        config = DataSaveUtil.getInstance().getDevicesConfig();

        // Fills in and saves a starter template with placeholders such as ${userName} and ${temp},
        // so the custom editor never opens empty, even if the user leaves without saving.
        if (isEmpty(config.getPrintTemplateContent())) {
            StringBuffer sb = new StringBuffer();
            sb.append("${index}\n\n");
            sb.append("${image}\n\n");
            sb.append(LanguageUtil.i18n("姓名")).append(": ").append("${userName}\n");
            sb.append(LanguageUtil.i18n("时间")).append(": ").append("${date} ${time}\n");
            sb.append(LanguageUtil.i18n("温度")).append(": ").append("${temp}\n\n");
            sb.append("${tempStatus}\n");
            config.setPrintTemplateContent(sb.toString());
            DataSaveUtil.getInstance().saveDevicesConfig(config);
        }

        binding.setConfig(config);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Falls back to an empty device object so the bound layout always has a device to show.
        MyBluetoothDevice myBluetoothDevice = DataSaveUtil.getInstance().getBluetoothPrintDevice();
        if (myBluetoothDevice == null) {
            myBluetoothDevice = new MyBluetoothDevice();
        }
        binding.setDevices(myBluetoothDevice);

        //绑定打印服务
        bindService(new Intent(context, PrintService.class), serviceConnection, Context.BIND_AUTO_CREATE);

        printCharset = config.getPrintCharset();
        printType = config.getPrintType();
        printTemplate = config.getPrintTemplate();
        printFontSize = config.getPrintFontSize();
        printTextAlign = config.getPrintTextAlign();
        // The stored integers are used directly as array indices, so printType and printTemplate
        // must be 0 or 1 and printTextAlign must be 0 to 2.
        binding.printType.setText(printTypeList[printType]);
        binding.printTemplate.setText(printTemplateType[printTemplate]);
        binding.printTextAlign.setText(printTextAlignType[printTextAlign]);
        updateTemplateLayout();

        // The saved state is set before the listener is attached, so restoring it does not start a
        // connection through onOpen.
        binding.print.setChecked(config.isEnablePrinting());
        binding.print.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling the switch goes through the same onOpen handler that the layout uses.
                binding.getViewClick().onOpen();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyBluetoothDevice oldDevice = binding.getDevices();
        // 已保存的蓝牙设备不再配对时清除
        if (config.getPrintType() == 0 && oldDevice != null && isNotEmpoty(oldDevice.getMacAddress())) {
            boolean isContains = false;
            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            // MAC addresses are compared case-insensitively, so "aa:bb:..." matches "AA:BB:...";
            // one match is enough to keep the device.
            for (BluetoothDevice device : bondedDevices) {
                if (device.getAddress().equalsIgnoreCase(oldDevice.getMacAddress())) {
                    isContains = true;
                }
            }
            if (!isContains) {
                // The saved printer is no longer paired, so both the display and the stored entry
                // are cleared.
                binding.setDevices(new MyBluetoothDevice());
                DataSaveUtil.getInstance().saveBluetoothPrintDevice(null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the bindService call made in onCreate.
        unbindService(serviceConnection);
    }

    //服务
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects the binder type returned by PrintService.
            myBinder = (PrintService.MyBinder) service;
            // Shows the current state right away, because the service may already hold a
            // connection from earlier.
            updateStatus();

            myBinder.setBluetoothStatusListener(new PrintService.BluetoothConnectListener() {
                @Override
                public void onStartConnect() {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onConnectSuccess() {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.bondState.setText(LanguageUtil.i18n("已连接"));
                    // Checking the switch fires onOpen and then openPrint, which returns early
                    // when the binder already reports a connection.
                    binding.print.setChecked(true);

                    // The device is persisted only after a successful connection, so a failed
                    // choice never replaces the saved printer. Bluetooth is checked first;
                    // choosing USB clears selectBluetoothDevice, so the USB branch can then be
                    // reached.
                    if (selectBluetoothDevice != null) {
                        MyBluetoothDevice myBluetoothDevice = new MyBluetoothDevice(selectBluetoothDevice);
                        DataSaveUtil.getInstance().saveBluetoothPrintDevice(myBluetoothDevice);
                        binding.setDevices(myBluetoothDevice);
                    } else if (selectUsbDevice != null) {
                        MyBluetoothDevice myBluetoothDevice = new MyBluetoothDevice(selectUsbDevice);
                        DataSaveUtil.getInstance().saveBluetoothPrintDevice(myBluetoothDevice);
                        binding.setDevices(myBluetoothDevice);
                    }
                }

                @Override
                public void onConnectFailed() {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.bondState.setText(LanguageUtil.i18n("连接失败"));
                }

                @Override
                public void onDisconnection() {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.bondState.setText(LanguageUtil.i18n("连接断开"));
                }

                @Override
                public void onReadData(String data) {

                }
            });

            // Reconnects on its own only when printing is enabled, nothing is connected yet and a
            // printer has been saved.
            if (config.isEnablePrinting() && !myBinder.isConnected()) {
                MyBluetoothDevice myBluetoothDevice = DataSaveUtil.getInstance().getBluetoothPrintDevice();
                if (myBluetoothDevice != null) {
                    myBinder.autoConnect();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public class ViewClick {

        /**
         * One dialog reference is shared by every picker, so each handler returns early while any
         * picker is still showing, and two dialogs never stack.
         */
        private AlertDialog inputDialog;

        public void onPrintType() {
            if (inputDialog != null && inputDialog.isShowing()) {
                return;
            }
            inputDialog = new AlertDialog.Builder(context, R.style.BDAlertDialog400)
                    .setTitle(LanguageUtil.i18n("请选择"))
                    .setSingleChoiceItems(printTypeList, config.getPrintType(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Changing the connection type drops the current connection and blanks
                            // the shown device; choosing the same type again keeps both.
                            if (printType != which) {
                                myBinder.cancel();
                                updateStatus();
                                binding.setDevices(new MyBluetoothDevice());
                            }
                            printType = which;
                            binding.printType.setText(printTypeList[printType]);
                            dialog.dismiss();
                            // Choosing Bluetooth makes sure the adapter is turned on before the
                            // user picks a device.
                            if (which == 0) {
                                openBluetooth();
                            }
                        }
                    }).create();
            inputDialog.show();
        }

        public void onCharsetName() {
            if (inputDialog != null && inputDialog.isShowing()) {
                return;
            }
            // Charset names come from a resource array; the current charset is preselected, and
            // row 0 is used when it is not in the list.
            final String[] items = getResources().getStringArray(R.array.print_charset_name);
            int defaultChecked = 0;
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(printCharset)) {
                    defaultChecked = i;
                    break;
                }
            }

            inputDialog = new AlertDialog.Builder(context, R.style.BDAlertDialog400)
                    .setTitle(LanguageUtil.i18n("请选择"))
                    .setSingleChoiceItems(items, defaultChecked, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            printCharset = items[which];
                            binding.charsetName.setText(printCharset);
                            dialog.dismiss();
                        }
                    }).create();
            inputDialog.show();
        }

        public void onOpen() {
            // Turning on connects to the saved printer. Turning off cancels any live connection
            // and ignores errors from cancel, so the status label and progress bar are always
            // reset.
            if (binding.print.isChecked()) {
                openPrint();
            } else {
                if (myBinder != null && myBinder.isConnected()) {
                    try {
                        myBinder.cancel();
                    } catch (Exception ignored) {

                    }
                }
                binding.bondState.setText(LanguageUtil.i18n("未连接"));
                binding.progressBar.setVisibility(View.INVISIBLE);
            }
        }

        public void onSave() {
            // When printing is enabled, a printer must have been saved. For USB, a saved entry
            // whose pid and vid are both 0 counts as no device.
            if (binding.print.isChecked()) {
                MyBluetoothDevice myBluetoothDevice = DataSaveUtil.getInstance().getBluetoothPrintDevice();
                if (myBluetoothDevice == null) {
                    showWarning(LanguageUtil.i18n("请选择设备"));
                    return;
                }
                if (printType == 1 && myBluetoothDevice.getPid() == 0 && myBluetoothDevice.getVid() == 0) {
                    showWarning(LanguageUtil.i18n("请选择设备"));
                    return;
                }
            }
            // The edits are copied into the bound config object before the custom-template check,
            // so an early return there leaves that object changed but nothing persisted.
            DevicesConfig devicesConfig = binding.getConfig();
            devicesConfig.setPrintType(printType);
            devicesConfig.setPrintBroadcast(binding.printBroadcast.isChecked());
            devicesConfig.setEnablePrinting(binding.print.isChecked());
            devicesConfig.setPrintImage(binding.printImage.isChecked());
            devicesConfig.setPrintCharset(printCharset);
            devicesConfig.setPrintTemplate(printTemplate);
            devicesConfig.setPrintTemplateContent(binding.printTemplateContent.getText().toString());
            devicesConfig.setPrintFontSize(printFontSize);
            devicesConfig.setPrintTextAlign(printTextAlign);
            // A custom template must have text; the built-in template (index 0) skips this check.
            if (printTemplate == 1 && BaseActivity.isEmpty(binding.printTemplateContent.getText().toString())) {
                showWarning(LanguageUtil.i18n("请设置打印模版"));
                return;
            }

            // A standalone device only saves locally. Otherwise the config is uploaded and saved
            // locally only after the server reports success, so a failed upload leaves the stored
            // settings unchanged.
            if (DataSaveUtil.getInstance().isStandAlone()) {
                DataSaveUtil.getInstance().saveDevicesConfig(devicesConfig);
                showSuccess(LanguageUtil.i18n("成功"));
                setResult(Activity.RESULT_OK);
                finish();
                return;
            }
            // 上传
            devicesConfig.setId(DataSaveUtil.getInstance().getLoginVo().getDevicesId());
            // The request runs on the io scheduler, and results are delivered on the main thread
            // so that showSuccess and finish can touch the UI.
            baseApiService.updateConfig(devicesConfig)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscribe<String>(context) {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            // 保存本地
                            DataSaveUtil.getInstance().saveDevicesConfig(devicesConfig);
                            showSuccess(LanguageUtil.i18n("成功"));
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    });
        }

        public void onSelect() {
            // The picker matches the chosen connection type; its result comes back in
            // onActivityResult under the matching request code.
            switch (printType) {
                case 0: {
                    Intent intent = new Intent(context, SelectBluetoothDevicesActivity.class);
                    startActivityForResult(intent, REQUEST_SELECT_BLUETOOTH);
                    break;
                }
                case 1: {
                    Intent intent = new Intent(context, SelectUsbDevicesActivity.class);
                    startActivityForResult(intent, REQUEST_SELECT_USB);
                    break;
                }
            }
        }

        public void onTest() {
            // Same template check as onSave, done before any printing is tried.
            if (printTemplate == 1 && BaseActivity.isEmpty(binding.printTemplateContent.getText().toString())) {
                showWarning(LanguageUtil.i18n("请设置打印模版"));
                return;
            }

            if (!myBinder.isConnected()) {
                showWarning(LanguageUtil.i18n("未连接"));
                return;
            }

            // Copies the unsaved choices into the bound config so the test page uses what is on
            // screen; errors are logged so a failed print does not crash the screen.
            try {
                DevicesConfig devicesConfig = binding.getConfig();
                devicesConfig.setEnablePrinting(binding.print.isChecked());
                devicesConfig.setPrintImage(binding.printImage.isChecked());
                devicesConfig.setPrintCharset(printCharset);
                devicesConfig.setPrintTemplate(printTemplate);
                devicesConfig.setPrintTemplateContent(binding.printTemplateContent.getText().toString());
                devicesConfig.setPrintFontSize(printFontSize);
                devicesConfig.setPrintTextAlign(printTextAlign);

                MeasuringRecordPrint.printTest(context, myBinder.getPrinterInstance(), devicesConfig);

            } catch (Exception e) {
                Log.i("bt", "打印测试失败", e);
            }

        }

        public void onConnect() {
            // Tries to connect only when nothing is connected yet; openPrint still needs a saved
            // printer.
            if (myBinder.isConnected()) {
                showWarning(LanguageUtil.i18n("已连接"));
            } else {
                openPrint();
            }
        }

        public void onTemplate() {
            if (inputDialog != null && inputDialog.isShowing()) {
                return;
            }
            inputDialog = new AlertDialog.Builder(context, R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("请选择"))
                    .setSingleChoiceItems(printTemplateType, printTemplate, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            printTemplate = which;
                            binding.printTemplate.setText(printTemplateType[which]);
                            dialog.dismiss();
                            // Shows or hides the custom template section to match the new choice.
                            updateTemplateLayout();
                        }
                    }).create();
            inputDialog.show();
        }

        public void onPrintFontSize() {
            if (inputDialog != null && inputDialog.isShowing()) {
                return;
            }
            // The choices are "0", "1" and "2", so the row index equals the stored font size
            // value.
            final String[] items = new String[3];
            for (int i = 0; i < items.length; i++) {
                items[i] = String.valueOf(i);
            }
            inputDialog = new AlertDialog.Builder(context, R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("请选择"))
                    .setSingleChoiceItems(items, printFontSize, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            printFontSize = which;
                            binding.printFontSize.setText(items[which]);
                            dialog.dismiss();
                        }
                    }).create();
            inputDialog.show();
        }

        public void onPrintTextAlign() {
            if (inputDialog != null && inputDialog.isShowing()) {
                return;
            }
            inputDialog = new AlertDialog.Builder(context, R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("请选择"))
                    .setSingleChoiceItems(printTextAlignType, printTextAlign, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            printTextAlign = which;
                            binding.printTextAlign.setText(printTextAlignType[which]);
                            dialog.dismiss();
                        }
                    }).create();
            inputDialog.show();
        }

        public void onTemplateContent() {
            // Sends the current editor text so the template screen starts from it; the edited text
            // comes back as REQUEST_SETTINGS_TEMPLATE.
            Intent intent = new Intent(context, SettingsPrintTemplateActivity.class);
            intent.putExtra("printTemplateContent", binding.printTemplateContent.getText().toString());
            startActivityForResult(intent, REQUEST_SETTINGS_TEMPLATE);
        }
    }

    /**
     * Set when the system prompt to enable Bluetooth has been launched.
     */
    private boolean isRequestOpenBt = false;
    /**
     * Request codes that onActivityResult uses to tell the returning screens apart; they must stay
     * distinct.
     */
    private final int REQUEST_ENABLE_BT = 110;//开启蓝牙
    private final int REQUEST_SELECT_BLUETOOTH = 111;//选择蓝牙设备
    private final int REQUEST_SELECT_USB = 211;//选择USB设备
    private final int REQUEST_SETTINGS_TEMPLATE = 112;//模版设置

    /**
     * First tries to turn the adapter on directly; only when enable() returns false does it fall
     * back to the system prompt, and a refusal there closes this screen in onActivityResult.
     */
    private void openBluetooth() {
        if (!bluetoothAdapter.isEnabled()) {
            if (!bluetoothAdapter.enable()) {
                isRequestOpenBt = true;
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                return;
            }
        }
    }

    private void updateStatus() {
        // Updates only the status label, based on whether the service reports a connection.
        if (myBinder.isConnected()) {
            binding.bondState.setText(LanguageUtil.i18n("已连接"));
        } else {
            binding.bondState.setText(LanguageUtil.i18n("未连接"));
        }
    }

    /**
     * Does nothing when no printer is saved or one is already connected. Bluetooth connects by the
     * saved MAC.
     */
    private void openPrint() {
        MyBluetoothDevice myBluetoothDevice = DataSaveUtil.getInstance().getBluetoothPrintDevice();
        if (myBluetoothDevice == null) {
            return;
        }
        if (myBinder.isConnected()) {
            return;
        }
        switch (printType) {
            case 0: {
                myBinder.startConnect(myBluetoothDevice.getMacAddress());
                break;
            }
            case 1: {
                // USB has no address, so the attached devices are scanned for the saved product
                // and vendor ids; for example, a saved pid 8211 and vid 1155 connects to the first
                // attached device with both ids. If none matches, nothing happens and no error is
                // shown.
                UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
                for (UsbDevice device : deviceList.values()) {
                    if (device.getProductId() == myBluetoothDevice.getPid() && device.getVendorId() == myBluetoothDevice.getVid()) {
                        myBinder.startConnect(device);
                        break;
                    }
                }
                break;
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_ENABLE_BT) {
            // Refusing to turn on Bluetooth closes the settings screen.
            if (resultCode != Activity.RESULT_OK) {
                showWarning(LanguageUtil.i18n("请开启蓝牙功能"));
                finish();
            }
        } else if (requestCode == REQUEST_SELECT_BLUETOOTH) {//选择蓝牙设备
            if (resultCode == Activity.RESULT_OK) {
                // The picker returns the device under "result". The shown device is updated right
                // away, but it is saved only by onConnectSuccess; the old connection is cancelled
                // first so the service can open the new one.
                selectBluetoothDevice = intent.getParcelableExtra("result");
                try {
                    binding.setDevices(new MyBluetoothDevice(selectBluetoothDevice.getName(), selectBluetoothDevice.getAddress()));

                    myBinder.cancel();
                    myBinder.startConnect(selectBluetoothDevice.getAddress());
                } catch (Exception e) {
                    Log.i("bt", "重新连接异常", e);
                }
            }
        } else if (requestCode == REQUEST_SELECT_USB) {//选择USB设备
            if (resultCode == Activity.RESULT_OK) {
                selectUsbDevice = intent.getParcelableExtra("result");
                // Clearing the Bluetooth choice lets onConnectSuccess save this USB device
                // instead.
                selectBluetoothDevice = null;
                try {
                    // The second display field shows product id and vendor id joined by a slash,
                    // for example "8211/1155".
                    binding.setDevices(new MyBluetoothDevice(selectUsbDevice.getDeviceName(), selectUsbDevice.getProductId() + "/" + selectUsbDevice.getVendorId()));
                    myBinder.cancel();
                    myBinder.startConnect(selectUsbDevice);
                } catch (Exception e) {
                    Log.i("bt", "重新连接异常", e);
                }
            }
        } else if (requestCode == REQUEST_SETTINGS_TEMPLATE) {//模版设置
            if (resultCode == Activity.RESULT_OK) {
                String templateContent = intent.getStringExtra("printTemplateContent");
                // Only the editor text is updated here; it is saved by onSave.
                binding.printTemplateContent.setText(templateContent);
            }
        }
    }

    private void updateTemplateLayout() {
        // Template 0 uses the built-in layout, so the custom editor is hidden.
        if (printTemplate == 0) {
            binding.customLayout.setVisibility(View.GONE);
        } else {
            binding.customLayout.setVisibility(View.VISIBLE);
        }
    }
}
