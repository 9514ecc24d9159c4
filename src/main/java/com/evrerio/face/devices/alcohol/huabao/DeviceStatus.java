/*
 * Groups three enums. Two of them carry a fixed Chinese user-facing title read through getTitle.
 * The third only names the USB, Bluetooth and serial-port transports.
 */
package com.evrerio.face.devices.alcohol.huabao;

public class DeviceStatus {

    /**
     * Titles are returned as written, with no LanguageUtil.i18n call, unlike YTBleUtil's run-mode
     * labels.
     */
    public enum TestStatus {
        Preparing("准备中, 请稍后"),
        Prepared("请吹气"),
        Progress("吹气中, 请继续"),
        BreakOff("吹气中断, 请重新吹气"),
        Finish("吹气结束, 正在计算酒精浓度..."),
        DeviceUnavailable("设备不可用");

        private String title;

        public String getTitle() {
            return title;
        }

        TestStatus(String title) {
            this.title = title;
        }
    }

    public enum ConnectStatus {
        Connecting("连接中"),
        Connected("已连接"),
        Disconnected("未连接");

        private String title;

        public String getTitle() {
            return title;
        }

        ConnectStatus(String title) {
            this.title = title;
        }
    }

    public enum DeviceType {
        USB,
        Bluetooth,
        SerialPort
    }
}
