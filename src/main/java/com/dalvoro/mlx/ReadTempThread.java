/*
 * Drives a temperature module over a serial port and reports its readings through a
 * TempModuleCallback. init(Bundle) can override the port, the baud rate and the watchdog path.
 * start() opens the port through init(), writes a protocol string and a GetInfo request, and hands
 * the reply to onReadInfo. A Timer then calls read() every 100 ms; read() forwards any braced
 * reading to onCallback and pulses the watchdog path low then high after more than five seconds
 * without input. setCallback must come before start() for the version to be reported.
 */
package com.dalvoro.mlx;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import com.evrerio.face.devices.util.GPIOUtil;
import com.dalvoro.temp.TempModuleCallback;
import com.yt.serial.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

public class ReadTempThread {

    private final String TAG = "mlx";
    private InputStream inputStream;
    private OutputStream outputStream;
    private SerialPort serialPort;
    /**
     * Set true only after the protocol string is written and the input drained; start() schedules
     * no reads while it is false.
     */
    private boolean isOpen = false;

    // 看门狗
    private String watchdog = "/sys/class/leds/led13/brightness";
    // 串口设备
    private String devNode = "/dev/ttyS2";
    // 串口波特率
    private int baudrate = 115200;

    // 连续5秒无数据time
    private long notDataTime = 0;

    /**
     * One instance is reused for every reading: key 0 is overwritten and the same array is passed
     * to the callback each time.
     */
    private SparseArray<String> tempArray = new SparseArray();
    private TempModuleCallback callback;


    // 参数初始化
    public void init(Bundle param) {
        // Missing keys fall back to the same defaults the fields start with; this must run before
        // start() for the port settings to apply.
        devNode = param.getString("devNode", "/dev/ttyS2");
        baudrate = param.getInt("baudrate", 115200);
        watchdog = param.getString("watchdog", "/sys/class/leds/led13/brightness");
    }
    // 打开串口并设置协议
    public void init() {
        isOpen = false;
        try {
            File device = new File(devNode);
            serialPort = new SerialPort(device, baudrate);
            inputStream = serialPort.getInputStream();
            outputStream = serialPort.getOutputStream();
            // 设置协议值为UART_XIEYI_HM
            outputStream.write("UART_XIEYI_HM".getBytes(StandardCharsets.UTF_8));
            outputStream.flush();
            // The pause lets the module answer the protocol string, and draining that answer keeps
            // it from being read later as the version.
            SystemClock.sleep(100);
            // 清空缓存
            int a = inputStream.available();
            if (a > 0) {
                byte buffer[] = new byte[a];
                inputStream.read(buffer);
            }

            Log.i(TAG, "MLX协议设置成功 " + "UART_XIEYI_HM");
            isOpen = true;
            // 读取版本号
            outputStream.write("GetInfo".getBytes());
            outputStream.flush();
            SystemClock.sleep(500);

            String version = getVersion(inputStream);
            if (callback != null) {
                callback.onReadInfo(version);
            }
            Log.i(TAG, "version: " + version);

        } catch (Exception e) {
            // Any failure skips the remaining steps. If the port did not open, start() schedules
            // no reads.
            Log.e(TAG, "协议设置失败", e);
        }
    }

    /**
     * Reads only the bytes already buffered when called and decodes them with the platform default
     * charset, so an empty buffer gives an empty string.
     */
    public String getVersion(InputStream inputStream) throws IOException {
        int a = inputStream.available();
        byte buffer[] = new byte[a];
        inputStream.read(buffer);
        return new String(buffer);
    }

    private void read() {
        try {
            int a = inputStream.available();
            if (a == 0) {
                // 连续5秒无数据, 重置电源复位
                if (notDataTime > 0) {
                    long curr = System.currentTimeMillis();
                    if (curr - notDataTime > 5000) {
                        notDataTime = System.currentTimeMillis();
                        Log.i(TAG, "5秒无数据, MLX可能挂B了, 重新重位...");
                        GPIOUtil.writeGpio(watchdog,0);
                        SystemClock.sleep(50);
                        GPIOUtil.writeGpio(watchdog,1);

                        notDataTime = 0;
                    }
                }

                if (notDataTime == 0) {
                    notDataTime = System.currentTimeMillis();
                }
                return;
            } else {
                notDataTime = 0;
            }

            byte buffer[] = new byte[a];
            inputStream.read(buffer);
            String result = new String(buffer);

            // 温度数据格式: {value}
            if ((result.startsWith("{") && result.endsWith("}"))) {
                String value = result.substring(1, result.length()-1);

                if (callback != null) {
                    tempArray.put(0, value);
                    callback.onCallback(tempArray, null);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "测温读取失败", e);
        }
    }

    private MyTask myTask;
    private Timer timer;
    /**
     * Stops any earlier run first. init() runs on the caller's thread and blocks for about 600 ms
     * of sleeps.
     */
    public synchronized void start() {
        stop();
        init();
        if (!isOpen) {
            return;
        }
        myTask = new MyTask();
        timer = new Timer();
        // First run after 100 ms, then every 100 ms on the Timer's single thread, so runs never
        // overlap.
        timer.schedule(myTask, 100, 100);
    }

    public synchronized void stop() {
        if (myTask != null) {
            myTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            // Before the first init() serialPort is null; that exception and any close failure
            // land in the empty catch.
            serialPort.close();
        } catch (Exception e) {
            // ignore
        }
    }

    public void setCallback(TempModuleCallback callback) {
        this.callback = callback;
    }

    private class MyTask extends TimerTask {
        @Override
        public void run() {
            read();
        }
    }
}
