/*
 * Finds the current network type and an IPv4 address to report for the device. getIp asks
 * ConnectivityManager for the active network. On Wi-Fi it takes WifiManager's address, formatted
 * by RomUtil.intToIp. Otherwise, or when Wi-Fi has no address, it scans every network interface,
 * where an interface named eth wins over any other non-loopback IPv4 address.
 */
package com.evrerio.face.devices.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 网络类型与本机IP
 */
public class NetworkUtil {

    /**
     * 当前网络类型(ConnectivityManager.TYPE_*: 1 wifi, 9 以太网), 无网络时 -1
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both give -1, so callers see
        // a single offline value.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) {
            return -1;
        }
        return info.getType();
    }

    /**
     * 当前网络的IP地址
     */
    public static String getIp(Context context) {
        // On Ethernet, on mobile data, or on Wi-Fi without an address yet, control falls through
        // to the interface scan, which can itself return null.
        if (getNetworkType(context) == ConnectivityManager.TYPE_WIFI) {
            String ip = getWifiIpAddress(context);
            if (ip != null) {
                return ip;
            }
        }
        return getLocalIpAddress();
    }

    /**
     * 有线网IP: 优先 eth 网卡, 否则第一个非回环 IPv4 地址
     */
    public static String getLocalIpAddress() {
        String other = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en != null && en.hasMoreElements(); ) {
                NetworkInterface ni = en.nextElement();
                for (Enumeration<InetAddress> ads = ni.getInetAddresses(); ads.hasMoreElements(); ) {
                    InetAddress address = ads.nextElement();
                    if (address.isLoopbackAddress() || !(address instanceof Inet4Address)) {
                        continue;
                    }
                    if (ni.getName().startsWith("eth")) {
                        return address.getHostAddress();
                    }
                    if (other == null) {
                        other = address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // An error while listing interfaces still returns whatever non-eth address was found
            // before it, or null.
            e.printStackTrace();
        }
        return other;
    }

    /**
     * wifi IP, 未连接时 null
     */
    public static String getWifiIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // getIpAddress is 0 when Wi-Fi has no address, and that is turned into null so that getIp
        // falls back to the interface scan.
        if (info == null || info.getIpAddress() == 0) {
            return null;
        }
        return RomUtil.intToIp(info.getIpAddress());
    }
}
