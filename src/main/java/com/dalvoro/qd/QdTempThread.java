/*
 * Polls a thermal array module over a serial port and reports its highest temperature together
 * with a heat-map bitmap. The constructor loads OpenCV, either from the package or through the
 * OpenCV Manager, and sets openCvInit when loading succeeds. start() opens the port through
 * init(), which reads the module configuration once; a Timer then calls read() every 100 ms. Each
 * read drains stale bytes, sends QueryCalcT and waits for a 2060-byte frame, then formats the
 * maximum and hands it with the frame's heat map to the callback. More than five seconds without a
 * reply pulses the watchdog path low then high.
 */
package com.dalvoro.qd;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;

import com.evrerio.face.devices.util.GPIOUtil;
import com.dalvoro.temp.TempModule;
import com.dalvoro.temp.TempModuleCallback;
import com.yt.serial.SerialPort;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.OpenCVLoader;

public class QdTempThread {
    private Context context;
    private final String TAG = "qd";
    private InputStream inputStream;
    private OutputStream outputStream;
    private SerialPort serialPort;
    private boolean isOpen = false;

    /**
     * volatile because the OpenCV loader callback writes it while the Timer thread reads it in
     * read().
     */
    private volatile boolean openCvInit = false;
    private ImageView temperature_image;


    private boolean mirrorHorizontal; // 镜像
    private boolean mirrorVertical; // 翻转
    // 看门狗
    private String watchdog = "/sys/class/leds/led13/brightness";
    // 串口设备
    private String devNode = "/dev/ttyS2";
    // 串口波特率
    private int baudrate = 115200;

    /**
     * Degrees handed to HeatMapUtil.getHeat; init(Bundle) can override it.
     */
    private int rotate = 180;

    private int type;       // 型号


    // 连续5秒无数据time
    private long notDataTime = 0;

    private int size = 32*32;
    /**
     * Two bytes per pixel plus 12 more: 1024*2+12 = 2060 bytes per frame, the count the timeout
     * log names.
     */
    private int dataSize = size*2+12;

    private SparseArray<String> tempArray = new SparseArray();
    private TempModuleCallback callback;


    // 参数初始化
    public void init(Bundle param) {
        devNode = param.getString("devNode", "/dev/ttyS2");
        baudrate = param.getInt("baudrate", 115200);
        watchdog = param.getString("watchdog", "/sys/class/leds/led13/brightness");
        rotate = param.getInt("rotate", 180);
    }
    // 打开串口并读取配置
    public void init() {
        isOpen = false;
        try {
            File device = new File(devNode);
            serialPort = new SerialPort(device, baudrate);
            inputStream = serialPort.getInputStream();
            outputStream = serialPort.getOutputStream();
            readConfig();

            // readConfig catches its own failures, so a bad configuration reply still leaves the
            // port marked open; only a failure to open the port or get its streams keeps isOpen
            // false.
            isOpen = true;

        } catch (Exception e) {
            Log.e(TAG, "QD 初始化失败", e);
        }
    }

    private void readConfig() {
        byte buffer[];
        try {
            // 读取配置
            outputStream.write("ConfigT\r\n".getBytes());
            SystemClock.sleep(200);

            int a = inputStream.available();
            buffer = new byte[a];
            inputStream.read(buffer);
            // 找到配置结构里的传感器型号
            int a2 = (buffer[10] & 0xFF) + (buffer[11] << 8) & 0xFFF;
            type = a2;
            HeatMapUtil.SensorType = a2;

            // 校验码取倒数第4、3字节
            int verify = (buffer[a - 4] & 0xFF) + (buffer[a - 3] << 8) & 0xFFF;

            if (callback != null) {
                callback.onReadInfo(String.valueOf(verify));
            }
        } catch (Exception e) {
            Log.e(TAG, "QD 读取配置失败", e);
        }
    }

    private void read() {
        try {
            int a = inputStream.available();
            if (a > 0) {
                // Dropping leftovers keeps the previous frame's tail from being read as the start
                // of the next one.
                Log.i(TAG, "清空残留数据: " + a);
                byte buffer[] = new byte[a];
                inputStream.read(buffer);
            }

            // 计算数据更新请求
            outputStream.write("QueryCalcT\r\n".getBytes());
            SystemClock.sleep(200);

            a = inputStream.available();
            if (a == 0) {
                // 连续5秒无数据, 重置电源复位
                if (notDataTime > 0) {
                    long curr = System.currentTimeMillis();
                    if (curr - notDataTime > 5000) {
                        notDataTime = System.currentTimeMillis();
                        Log.i(TAG, "5秒无数据, QD模组可能挂B了, 重新复位...");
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
            }

            // 等待完整数据, 最多1000ms
            int iii = 0;
            while (true) {
                SystemClock.sleep(20);
                iii += 20;
                // The counter only adds the 20 ms sleeps, so the wait ends after 50 sleeps even if
                // bytes are still arriving; either exit falls through to the read below.
                if (iii >= 1000) {
                    Log.i(TAG, "超时1000ms, 未返回2060");
                    break;
                }
                if (inputStream.available() >= dataSize) {
                    break;
                }
            }


            notDataTime = 0;
            byte buffer[] = new byte[dataSize];
            inputStream.read(buffer);

            // 最高温度: 整数部分 + 小数部分/100
            float max = (float) (buffer[size*2+4]+ buffer[size*2+4+1] / 100.0);
            String maxValue = TempModule.format.format(max);

            // Needs the OpenCV native library, which the constructor loads; until then the
            // reading goes out without a heat map.
            Bitmap heat = openCvInit ? HeatMapUtil.getHeat(buffer, rotate) : null;
            if (callback != null) {
                tempArray.put(0, maxValue);
                callback.onCallback(tempArray, heat);
            }

        } catch (Exception e) {
            Log.e(TAG, "测温读取失败", e);
        }
    }

    private MyTask myTask;
    private Timer timer;
    public synchronized void start() {
        if (myTask != null) {
            myTask.cancel();
        }
        stop();
        // init() blocks the calling thread for at least the 200 ms readConfig waits.
        init();
        if (!isOpen) {
            return;
        }
        myTask = new MyTask();
        timer = new Timer();
        // Timer runs tasks one at a time on its own thread, and each read() sleeps at least 200
        // ms, so polls come no faster than that rather than every 100 ms.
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
            // Before the first init() serialPort is null, and that exception is swallowed like any
            // close failure.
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
    
    private class MyBaseLoaderCallback extends BaseLoaderCallback {
        public MyBaseLoaderCallback(Context AppContext) {
            super(AppContext);
        }
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                // SUCCESS, from either the direct call in the constructor or the async loader, is
                // the only path that enables heat maps; other statuses go to the base class
                // handling.
                case BaseLoaderCallback.SUCCESS: {
                    Log.i("openCv","OpenCV loaded successfully");
                    openCvInit = true;
                }
                break;
                default: {
                    super.onManagerConnected(status);
                }
                break;
            }
        }
    }

    public QdTempThread(Context context, ImageView temperature_image) {
        this.context = context;
        this.temperature_image = temperature_image;

        BaseLoaderCallback mLoaderCallback = new MyBaseLoaderCallback(context);
        // initDebug looks for the OpenCV library bundled in the app; when it is found, the
        // callback runs at once on this thread, so openCvInit is already true before start() can
        // poll.
        if(!OpenCVLoader.initDebug()) {
            Log.i("openCv","Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync(
                    "3.4.9",
                    context,
                    mLoaderCallback);

        } else {
            Log.i("openCv","OpenCV library found inside package. Using it!");
            mLoaderCallback.onManagerConnected(BaseLoaderCallback.SUCCESS);
        }
    }

}
