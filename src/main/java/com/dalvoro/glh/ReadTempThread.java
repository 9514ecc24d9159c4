/*
 * Reads 2060-byte frames from a thermal sensor over a serial port, turns each 32x32 temperature
 * grid into a coloured, rotated bitmap, and passes the temperature and image to a callback and an
 * optional ImageView. The constructor starts OpenCV loading. init may override the port, baud
 * rate, watchdog node and rotation. threadStart waits for OpenCV, then starts a thread whose run
 * submits the serial loop to the single-thread executor readES. That loop queries the device and
 * calls mainloop until threadStop sets shouldStop.
 */
package com.dalvoro.glh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ImageView;

import com.evrerio.face.devices.util.GPIOUtil;
import com.dalvoro.temp.TempModule;
import com.yt.serial.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class ReadTempThread implements Runnable {

    private final String TAG = "glh";

    /**
     * Opaque command, written by the read loop whenever the last read returned a full 2060 bytes.
     */
    private final byte[] QUERY_PARAM = new byte[]{(byte) 0xA5, (byte) 0x35, (byte) 0xF1, (byte) 0xCB};

    private Context context;
    private ImageView temperature_image;
    private SerialPort serialPort;

    private TemperatureCallback temperatureCallback;

    private String devNode = "/dev/ttyS2";
    private int baudrate = 115200; // 波特率
    private int rotate = 270;    // 旋转角度

    /**
     * Uses the bundled OpenCV if present, otherwise loads it asynchronously. Both paths reach
     * onManagerConnected, which sets the openCvInit flag that threadStart waits on.
     */
    public ReadTempThread(Context context, ImageView temperature_image) {
        this.context = context;
        this.temperature_image = temperature_image;
        BaseLoaderCallback mLoaderCallback = new MyBaseLoaderCallback(context);
        if (!OpenCVLoader.initDebug()) {
            Log.i("openCv", "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync("3.4.9", context, mLoaderCallback);
        } else {
            Log.i("openCv", "OpenCV library found inside package. Using it!");
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    /**
     * Static, so one launching thread is shared by all instances.
     */
    private volatile static Thread mainloo;
    private volatile Boolean shouldStop = false;
    public Boolean modelRun = true;

    /**
     * Bound to the main looper so bitmaps decoded on the executor thread reach the ImageView on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private class MyBaseLoaderCallback extends BaseLoaderCallback {

        public MyBaseLoaderCallback(Context AppContext) {
            super(AppContext);
        }

        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS: {
                    Log.i("openCv", "OpenCV loaded successfully");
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

    private volatile boolean openCvInit = false;

    /**
     * 初始化获取开发板号
     */
    public void init(Bundle bundle) {
        // Each missing key falls back to the field's initial default, not to its current value.
        devNode = bundle.getString("devNode", "/dev/ttyS2");
        baudrate = bundle.getInt("baudrate", 115200);
        watchdog = bundle.getString("watchdog", "/sys/class/leds/led13/brightness");
        rotate = bundle.getInt("rotate", 270);
    }

    /**
     * Starts executing the active part of the class' code. This method is
     * called when a thread is started that has been created with a class which
     * implements {@code Runnable}.
     */
    @Override
    public void run() {
        // run only hands the serial work to readES, so the thread running it ends almost at once.
        shouldStop = false;
        // 在线程池中读取串口
        readES.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File mDevice = new File(devNode);

                    serialPort = new SerialPort(mDevice, baudrate);
                    InputStream inputStream = serialPort.getInputStream();
                    OutputStream outputStream = serialPort.getOutputStream();
                    // Each write is followed by a 500 ms sleep, and getVersion reads only what has
                    // arrived by then.
                    outputStream.write("UART_XIEYI_MYL".getBytes(StandardCharsets.UTF_8));
                    outputStream.flush();
                    SystemClock.sleep(500);
                    Log.i("glh", "串口打开完成");
                    // 获取版本信息
                    outputStream.write("GetInfo".getBytes());
                    outputStream.flush();
                    SystemClock.sleep(500);
                    String version = getVersion(inputStream);
                    if (temperatureCallback != null) {
                        temperatureCallback.versionInfo(version);
                    }
                    Log.i("glh", "version: " + version);

                    while (!shouldStop) {
                        // A query is sent at start, after each full 2060-byte read and after a
                        // watchdog reset; a shorter read stops queries until the next reset. The
                        // first query after a reset is followed by a single 4400 ms wait.
                        if (readLength >= 2060) {
                            outputStream.write(QUERY_PARAM);
                            outputStream.flush();
                            if (isReset) {
                                SystemClock.sleep(4400);
                                isReset = false;
                            }
                        }
                        SystemClock.sleep(100);
                        mainloop(inputStream);
                    }
                } catch (IOException e) {
                    Log.e("glh", "线程停止");
                } catch (Exception e) {
                    Log.e(TAG, "串口ttyS2打开失败", e);
                }
            }
        });
    }

    /**
     * Reads only bytes already buffered, without waiting, so it yields an empty string when
     * nothing has arrived.
     */
    public String getVersion(InputStream inputStream) throws IOException {
        int available = inputStream.available();
        byte[] b = new byte[available];
        inputStream.read(b);
        return new String(b);
    }

    // 读取每一帧的长度 2060 byte
    private byte[] buffer = new byte[2060];
    // 每次读取到的字节数量
    private int readLength = 2060;
    private long readTime = 0;

    // 看门狗引脚: 系统镜像中对应开发板的灯节点
    private String watchdog = "/sys/class/leds/led13/brightness";

    /**
     * Called every 100 ms. It reads a frame only when at least 2060 bytes are buffered, and the
     * frame must start with 0x5A 0x5A. Byte pairs are little-endian hundredths of a degree. For
     * example, bytes 4-5 of 0x6C, 0x0E give 14*256+108 = 3692, which is 36.92.
     */
    private void mainloop(InputStream inputStream) throws IOException {
        int available = inputStream.available();

        // 找到一帧数据, 数据大于 2060 才读取
        if (available >= 2060) {
            readLength = inputStream.read(buffer);
            if (buffer[0] == (byte) 0x5A && buffer[1] == (byte) 0x5A) {
                // 温度计算 小端模式
                int t1 = buffer[2057] & 0xff; // 高位
                t1 *= 256;
                int t2 = buffer[2056] & 0xff; // 低位
                int temp = t1 + t2;
                float t_temp = tempFormat(temp);

                int t3 = buffer[5] & 0xff; // 高位
                t3 *= 256;
                int t4 = buffer[4] & 0xff; // 低位
                int temp1 = t3 + t4;

                TempModule.format.format(t_temp);
                String centerTemp = TempModule.format.format(tempFormat(temp1));
                // 复制一份图片内容
                System.arraycopy(buffer, 0, cache, 0, 2055);
                final Bitmap bm = getBitMap(cache);
                if (bm != null && temperature_image != null) {
                    // 开启一个主线程去更新UI
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 在主线程更新 UI
                            temperature_image.setImageBitmap(bm);
                        }
                    });
                }
                // 回调温度和图像
                if (temperatureCallback != null) {
                    temperatureCallback.callBack(centerTemp, bm);
                }
            } else {
                // 消息头不对, 把剩余数据直接读完
                inputStream.read(buffer);
            }
            // Any full read refreshes the timestamp, even one with a bad header, so only silence
            // triggers the watchdog.
            readTime = System.currentTimeMillis();
        } else if (readTime != 0 && System.currentTimeMillis() - readTime > 5000) {
            // 看门狗复位
            GPIOUtil.writeGpio(watchdog, 0);
            SystemClock.sleep(200);
            GPIOUtil.writeGpio(watchdog, 1);
            SystemClock.sleep(100);
            inputStream.read(buffer);
            readTime = System.currentTimeMillis();
            readLength = 2060;
            // 5秒没数据
            Log.w("glh", "5秒无数据, GLH可能挂B了, 重新重位...");
            isReset = true;
        }
    }

    private boolean isReset = false;

// ——————————————————————————————————————————————————————图片缓存——————————————————————————————

    byte[] cache = new byte[2060];

    /**
     * 采用32*32计算
     */
    public Bitmap getBitMap(byte[] img) {
        // Decodes 1024 pixels from bytes 8-2055, clamps each to 20-60 and maps it to inverted
        // 8-bit grey, so the coldest pixel becomes 255 and the hottest 0. Any exception returns
        // null.
        try {
            float[] temps = new float[1024];
            float maxTemp = 0.0F, minTemp = 0.0F;
            int index = 0;
            for (int i = 8; i < 2056; i += 2, ++index) {
                float temp = (float) ((img[i + 1] << 8 & 0xFFFF) + (img[i] & 0xFF)) / 100F;
                if (index == 1023)
                    temp = temps[index - 1];
                // 限制在20度-60度之间
                if (temp < 20F)
                    temp = 20F;
                if (temp > 60F)
                    temp = 60F;
                // 记录最大最小温度
                if (maxTemp == 0.0F || maxTemp < temp) {
                    // Readings are clamped to at least 20, so the 0.0 test matches only the first
                    // pixel, which seeds both extremes.
                    maxTemp = temp;
                }
                if (minTemp == 0.0F || minTemp > temp) {
                    minTemp = temp;
                }
                // 保存温度
                if (index < 1024)
                    temps[index] = temp;
            }

            // 最大最小差值 = maxTemp * 10 - minTemp * 10
            // 温度矩阵
            Mat mat2 = new Mat(32, 32, CvType.CV_8UC1);

            int index2 = 0;
            // Example: with min 30 and max 40 the factor is 255/100 = 2.55, and a pixel of 35
            // becomes 255 - (350-300)*2.55 = 127.5, stored as 127.
            minTemp *= 10.0F;
            float temp = (255F / (maxTemp * 10.0F - minTemp));

            for (int i1 = 0; i1 < 32; i1++) {
                for (int j1 = 0; j1 < 32; j1++) {
                    // 温度转化为 0-255 之间的,并且取反
                    mat2.put(i1, j1, new byte[]{(byte) (255F - (temps[index2]
                            * 10F - minTemp) * temp)});
                    index2++;
                }
            }


            // Colour map id 2 makes a 3-channel image, which is resized to 140x140 and copied into
            // an ARGB bitmap.
            Mat mat = new Mat();
            // 颜色变换:
            Imgproc.applyColorMap(mat2, mat, 2);

            // 上采样
            Mat mat1 = new Mat(140, 140, CvType.CV_8UC3);
            Imgproc.resize(mat, mat1, new Size(140, 140));

            // 转成Bitmap
            Bitmap bitmap = Bitmap.createBitmap(140, 140, Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(mat1, bitmap);
            mat2.release();
            mat.release();
            mat1.release();

            // 旋转图
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Polls every 100 ms until OpenCV has loaded, and never returns if loading fails. It then
     * stops the running thread, waits for the old loop to leave the executor, and starts a new
     * thread.
     */
    public void threadStart() {
        while (!openCvInit) {
            SystemClock.sleep(100);
        }
        threadStop();
        while (mainloo != null) {
            SystemClock.sleep(30);
        }
        try {
            // The executor has one thread, so this returns only after the previous serial loop has ended.
            readES.submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared only after the old loop has exited, so that loop cannot miss the stop signal.
        shouldStop = false;
        if (mainloo == null) {
            mainloo = new Thread(this);
            mainloo.start();
        } else {
            mainloo.start();
        }
    }

    /**
     * Sets the flag the executor loop checks, joins the launching thread and closes the port.
     */
    public void threadStop() {
        shouldStop = true;
        if (mainloo != null) {
            mainloo.interrupt();
            try {
                mainloo.join();
                if (serialPort != null) {
                    serialPort.close();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        mainloo = null;
    }

    /**
     * Single-threaded, so loops run one at a time and threadStart's empty task waits behind the
     * current one.
     */
    ExecutorService readES = Executors.newSingleThreadExecutor();


    public void setTemperatureCallback(TemperatureCallback temperatureCallback) {
        this.temperatureCallback = temperatureCallback;
    }

    /**
     * callBack gets the temperature formatted from bytes 4-5 and the bitmap, which may be null.
     * versionInfo gets the raw reply to GetInfo.
     */
    public interface TemperatureCallback {
        void callBack(String distance, Bitmap bitmap);

        void versionInfo(String version);
    }

    /**
     * Converts hundredths of a degree, for example 3692 to 36.92.
     */
    private float tempFormat(int temp) {
        return ((float) temp) / 100;
    }

}
