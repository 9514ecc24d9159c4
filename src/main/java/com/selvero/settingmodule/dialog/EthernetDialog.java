/*
 * Dialog that shows and edits the IP settings of the eth0 interface through EthernetManager. The
 * constructor inflates the layout, reads the current IpConfiguration and checks either the DHCP or
 * the static radio button. Checking the static button, through onCheckedChanged, shows the static
 * fields and fills them from the stored StaticIpConfiguration. On confirm, the DHCP branch writes
 * a DHCP configuration and always closes the dialog. The static branch calls setStaticIP, which
 * parses the fields, builds a StaticIpConfiguration and closes the dialog only after writing it.
 * isConnect is a separate static check for any Ethernet network.
 */
package com.selvero.settingmodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.EthernetManager;
import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.StaticIpConfiguration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selvero.settingmodule.R;
import com.selvero.settingmodule.utils.NetUtils;

import java.lang.reflect.Constructor;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Iterator;

public class EthernetDialog implements RadioGroup.OnCheckedChangeListener,View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private View view;
    private Button confirmBtn, cancelBtn;
    private RadioGroup rg;
    private LinearLayout staticSettingLayout ;
    private EditText ipEdit,maskEdit,gatewayEdit,dns1Edit,dns2Edit;
    /**
     * Null when the system offers no Ethernet service; the constructor and the DHCP branch of
     * onClick skip their manager calls in that case.
     */
    private EthernetManager mEthManager = null;
    /**
     * Interface name used for every configuration read and write in this dialog.
     */
    private static final String ETH_IFACE = "eth0";


    public EthernetDialog(Context context, String title, String confirmText, String cancelText) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_ethernet, null);
        dialog = new Dialog(context);
        if (!TextUtils.isEmpty(title)) {
            TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
            tv_title.setText(title);
        }
        rg = (RadioGroup)view.findViewById(R.id.radioGroup);
        rg.setOnCheckedChangeListener(this);
        staticSettingLayout = (LinearLayout)view.findViewById(R.id.static_setting);
        ipEdit = (EditText)view.findViewById(R.id.ip_edit);
        maskEdit = (EditText)view.findViewById(R.id.mask_edit);
        gatewayEdit = (EditText)view.findViewById(R.id.gateway_edit);
        dns1Edit = (EditText)view.findViewById(R.id.dns1_edit);
        dns2Edit = (EditText)view.findViewById(R.id.dns2_edit);
        mEthManager = (EthernetManager)context.getSystemService(Context.ETHERNET_SERVICE);

        // Checking a radio button here fires onCheckedChanged, because the listener is already
        // registered above, so in the static case setEditText runs through the listener as well as
        // directly below.
        if (mEthManager != null) {
            String ipMode = mEthManager.getConfiguration(ETH_IFACE).getIpAssignment().name();
            // The IpAssignment enum name is matched by substring, so DHCP selects the first button
            // and any other assignment, such as STATIC, selects the second.
            if (ipMode.contains("DHCP")) {
                ((RadioButton)view.findViewById(R.id.radio1)).setChecked(true);
            } else {
                ((RadioButton)view.findViewById(R.id.radio2)).setChecked(true);
                setEditText();
            }
        }

        confirmBtn = (Button) view.findViewById(R.id.confirm);
        cancelBtn = (Button) view.findViewById(R.id.cancel);
        confirmBtn.setText(confirmText);
        cancelBtn.setText(cancelText);

        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    /**
     * Returns true only when ConnectivityManager has an Ethernet network; any exception yields
     * false.
     */
    static public boolean isConnect(Context context){
        boolean ret=false;
        try{
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Every network is inspected, and a single one with Ethernet transport is enough to
            // return true.
            for (Network network : cm.getAllNetworks()) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) ret = true;
            }
        } catch (Exception e){
            return ret;
        }

        return ret;
    }

    public void show() {
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            // The dialog takes three quarters of the screen width, e.g. 1440 px on a 1920 px wide
            // display, with height fitted to content.
            dialog.getWindow().setLayout(width * 3 / 4, LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if(dialog != null) return dialog.isShowing();
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The DHCP button only hides the static fields; the static button shows them and reloads
        // them from the stored configuration, overwriting any text typed before.
        if (checkedId == R.id.radio1) {
            staticSettingLayout.setVisibility(View.GONE);
        } else if (checkedId == R.id.radio2) {
            staticSettingLayout.setVisibility(View.VISIBLE);
            setEditText();
        }
    }

    @Override
    public void onClick(View view) {
        int nId = view.getId();
        if (nId == R.id.confirm) {
            if (R.id.radio1 == rg.getCheckedRadioButtonId()) {
                if (mEthManager != null) {
                    // The stored static configuration is carried into the DHCP configuration, so
                    // switching back to static later still finds the old values in setEditText.
                    IpConfiguration ipConfiguration = new IpConfiguration(IpConfiguration.IpAssignment.DHCP,
                    IpConfiguration.ProxySettings.NONE,
                    mEthManager.getConfiguration(ETH_IFACE).getStaticIpConfiguration(), null);
                    mEthManager.setConfiguration(ETH_IFACE, ipConfiguration);
                }
                dismiss();
            } else if (R.id.radio2 == rg.getCheckedRadioButtonId()) {
                // setStaticIP dismisses the dialog only when its input is accepted, so rejected
                // input leaves the dialog open for correction.
                setStaticIP();
            }
        } else if (nId == R.id.cancel) {
            dismiss();
        }
    }

    /**
     * Copies the stored address, gateway and up to two DNS servers into the fields; any value that
     * is absent leaves its field's current text unchanged.
     */
    private void setEditText() {
        StaticIpConfiguration staticIp;

        if (mEthManager != null) {
            staticIp = mEthManager.getConfiguration(ETH_IFACE).getStaticIpConfiguration();
            if (staticIp != null) {
                if (staticIp.ipAddress != null) {
                    // Only the host part of the LinkAddress is shown, without its prefix length.
                    ipEdit.setText(staticIp.ipAddress.getAddress().getHostAddress());
                }
                if (staticIp.gateway != null) {
                    gatewayEdit.setText(staticIp.gateway.getHostAddress());
                }
                // 只显示前两个 DNS 服务器
                Iterator<InetAddress> it = staticIp.dnsServers.iterator();
                if (it.hasNext()) {
                    dns1Edit.setText(it.next().getHostAddress());
                }
                if (it.hasNext()) {
                    dns2Edit.setText(it.next().getHostAddress());
                }

            }
        }
    }

    /**
     * Builds a static configuration from the five fields and writes it to eth0; any rejected value
     * returns early without writing and without closing the dialog.
     */
    private void setStaticIP() {
        StaticIpConfiguration staticIp = new StaticIpConfiguration();
        Inet4Address ethIp = NetUtils.getIPv4Address(ipEdit.getText().toString());
        int prefixLength = NetUtils.maskStr2InetMask(maskEdit.getText().toString());
        InetAddress ethGw = NetUtils.getIPv4Address(gatewayEdit.getText().toString());
        InetAddress dns1 = NetUtils.getIPv4Address(dns1Edit.getText().toString());
        String dns2Str = dns2Edit.getText().toString();
        InetAddress dns2 = null;

        try{
            // A null address, a zero prefix length, or a null gateway or first DNS aborts the
            // change; the null cases make toString throw, which the catch below handles in the
            // same way.
            if (ethIp == null || ethIp.getAddress() == null || ethIp.getAddress().toString().isEmpty()
                    || prefixLength == 0 || ethGw.toString().isEmpty() || dns1.toString().isEmpty()) {
                System.out.println("静态IP参数错误");
                return;
            }
        } catch (Exception e){
            System.out.println("静态IP参数错误");
            return;
        }

        Class linkAddressClass = null;
        try {
            linkAddressClass = Class.forName("android.net.LinkAddress");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 通过反射获取 LinkAddress(InetAddress, int) 构造函数
        Constructor m = null;
        try {
            m = linkAddressClass.getConstructor(new Class[]{InetAddress.class, int.class});
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        Object linkAddressInstance = null;
        try {
            // Any failure inside the constructor call leaves the instance null, and the check
            // below then returns without writing.
            linkAddressInstance = m.newInstance(new Object[]{ethIp, prefixLength});
        } catch (Exception e) {}

        if(linkAddressInstance == null) return;

        staticIp.ipAddress = (LinkAddress)linkAddressInstance;

        staticIp.gateway = ethGw;
        // The first DNS is added before the optional second, so the servers keep the order in
        // which they were entered.
        staticIp.dnsServers.add(dns1);

        // An empty second DNS field is simply skipped, but text that does not parse aborts the
        // whole change.
        if(!dns2Str.isEmpty()){
            dns2 = NetUtils.getIPv4Address(dns2Str);
            if (dns2 == null) {
                System.out.println("静态IP参数错误");
                return;
            }
            staticIp.dnsServers.add(dns2);
        }

        IpConfiguration ipConfiguration = new IpConfiguration(IpConfiguration.IpAssignment.STATIC,
                IpConfiguration.ProxySettings.NONE, staticIp, null);
        // The new STATIC configuration, with no proxy, replaces the interface's previous
        // configuration before the dialog closes.
        mEthManager.setConfiguration(ETH_IFACE, ipConfiguration);

        dismiss();
    }

}
