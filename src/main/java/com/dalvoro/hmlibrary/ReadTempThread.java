/*
 * Polls a serial thermal sensor for frames, turns each frame into a body-temperature string and a
 * false-colour bitmap, and hands both to an ImageView and an optional callback. threadStart waits
 * until OpenCV reports loaded and stops any earlier run, then starts a thread whose run() queues
 * two loops. The read loop sends a request, waits, and parses whatever bytes arrived. The write
 * loop drains the one-slot cacheQueue every 50 ms. The loops share cacheQueue, mokuai, aroundTemp
 * and ratio, and shouldStop ends both. Stalled or frozen sensor data makes the code pulse the
 * watchdog path low then high.
 */
package com.dalvoro.hmlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ImageView;

import com.dalvoro.temp.TempModule;
import com.yt.serial.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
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
    /**
     * Each executor has a single thread, so each loop runs alone on it and threadStart can wait
     * for it to finish by submitting an empty task.
     */
    ExecutorService readES = Executors.newSingleThreadExecutor();
    ExecutorService writeES = Executors.newSingleThreadExecutor();
    /**
     * Static, so it is shared by every instance; threadStop joins it and sets it back to null.
     */
    private volatile static Thread mainLoop = null;
    private volatile Boolean shouldStop = false;
    /**
     * When false, the read loop resets its empty-read timer instead of timing out, so no watchdog
     * pulse comes from missing data.
     */
    public Boolean modelRun = true;//模块检测
    private ImageView temperature_image;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Divisor applied to the 11th coolest pixel and to the averaged temperature in writeFresh; 1
     * leaves them unchanged.
     */
    private float ratio = 1f;
    /**
     * Set only by MyBaseLoaderCallback on SUCCESS; threadStart spins until it is true.
     */
    private volatile boolean openCvInit = false;
    private String watchdog = "/sys/class/leds/led13/brightness";
    private String devNode = "/dev/ttyS2";
    private int baudrate = 115200;
    private int rotate = 270;
    private Context context;
    private SerialPort serialPort;
    private TemperatureCallback temperatureCallback;


    private List<Float> tempList = new ArrayList<>();
    private int countTime = 0;
    public long lastRecord = 0;
    /**
     * Zero means no timer is running; otherwise it holds the wall-clock time of the first empty
     * poll in the current run of empty polls.
     */
    private long zeroRecordTime = 0;  // 空读取计时
    /**
     * Written by the read loop from a frame's last two bytes and read by the write loop in
     * mokuaiAdd.
     */
    private float mokuai = 30;
    /**
     * Capacity one, so offer drops a new frame while the previous one is still waiting, and the
     * write loop only ever sees the newest frame it can keep up with.
     */
    private ArrayBlockingQueue<byte[]> cacheQueue = new ArrayBlockingQueue<byte[]>(1);

    private float lastTemp = 0;
    /**
     * Counts consecutive frames whose value from bytes 105 and 106 equals lastTemp.
     */
    private float lastSameCount = 0;
    /**
     * Holds the 11th coolest in-range pixel divided by ratio; it keeps its old value for frames
     * with 10 or fewer in-range pixels.
     */
    private float aroundTemp = 0;//环境温度


    /**
     * Uses the OpenCV copy bundled in the app when initDebug succeeds; otherwise loads
     * asynchronously, and openCvInit turns true only when the callback gets SUCCESS.
     */
    public ReadTempThread(Context context, ImageView temperature_image) {
        this.temperature_image = temperature_image;
        this.context = context;
        MyBaseLoaderCallback mOpenCVCallBack = new MyBaseLoaderCallback(context);
        if (!OpenCVLoader.initDebug()) {
            System.out.println("Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync("3.4.9", context, mOpenCVCallBack);
        } else {
            System.out.println("OpenCV library found inside package. Using it!");
            mOpenCVCallBack.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    /**
     * Defaults match the field initializers; run reads devNode and baudrate when it opens the
     * port, so call this before threadStart.
     */
    public void init(Bundle config) {
        this.devNode = config.getString("devNode", "/dev/ttyS2");
        this.baudrate = config.getInt("baudrate", 115200);
        this.watchdog = config.getString("watchdog", "/sys/class/leds/led13/brightness");
        this.rotate = config.getInt("rotate", 270);
    }


    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Only queues the two loops and returns, so the mainLoop thread ends almost at once while the
     * executors keep running.
     */
    @Override
    public void run() {
        readES.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File device = new File(devNode);
                    serialPort = new SerialPort(device, baudrate);
                    InputStream mInputStream = serialPort.getInputStream();
                    OutputStream mOutputstream = serialPort.getOutputStream();
                    byte[] sendTemp = new byte[]{(byte) 0xee, (byte) 0xE1, (byte) 0x01, (byte) 0x55, (byte) 0xFF, (byte) 0xFC, (byte) 0xFD, (byte) 0xFF};// 请求温度指令

                    // The request goes out before each 250 ms wait, so mainloop inspects whatever
                    // reply has arrived by then.
                    while (!shouldStop) {
                        mOutputstream.write(sendTemp);
                        mOutputstream.flush();
                        SystemClock.sleep(250);
                        mainloop(mInputStream);//主循环
                    }
                    Log.i("ReadTempThread", "readES线程非挂起终止");
                } catch (Exception e) {
                    Log.e("ReadTempThread", "线程终止", e);
                }
            }
        });
        writeES.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!shouldStop) {
                        Thread.sleep(50);
                        writeFresh();
                    }
                    Log.i("ReadTempThread", "writeES线程非挂起终止");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 主循环
     */
    private void mainloop(InputStream mInputStream) throws IOException {
        byte[] buffer;//数组缓存区
        // 2055 bytes fit 5 header bytes, 1024 two-byte pixels from offset 5 and two trailing
        // bytes; everything available is read as one frame, so extra bytes shift where the
        // trailing pair is taken from.
        if (mInputStream.available() >= 2055) {
            int size = mInputStream.available();
            buffer = new byte[size];
            mInputStream.read(buffer);

            zeroRecordTime = 0;

            // 检查数据格式，转换成温度
            if (buffer[0] != (byte) 0xe1) return;//如果传输错误则返回
            // Queued before parsing; if the slot is full the frame is dropped, but its module
            // temperature and repeat check still run below.
            cacheQueue.offer(buffer);
            int t4Data = buffer[size - 2] & 0xff;
            String t4Hex = String.format("%02x", t4Data).toUpperCase();
            int t4HexD = Integer.parseInt(t4Hex, 16);
            int t5Data = buffer[size - 1] & 0xff;
            String t5Hex = String.format("%02x", t5Data).toUpperCase();
            int t5HexD = Integer.parseInt(t5Hex, 16);
            // Big-endian 16-bit value, e.g. bytes 0x0C and 0x12 give 12*256+18 = 3090, so
            // mokuaiTemp is (3090-2731)/10 = 35.9.
            int dataSum = t4HexD * 256 + t5HexD;

            // 检测模块温度
            float mokuaiTemp = (float) (dataSum - 2731) / 10;
            mokuai = Float.valueOf(TempModule.format.format(mokuaiTemp));

            int aroundData = buffer[105] & 0xff;
            String aroundHex = String.format("%02x", aroundData).toUpperCase();
            int aroundHexD = Integer.parseInt(aroundHex, 16);
            int aroundData2 = buffer[106] & 0xff;
            String aroundHex2 = String.format("%02x", aroundData2).toUpperCase();
            int aroundHexD2 = Integer.parseInt(aroundHex2, 16);
            int aroundData3 = aroundHexD * 256 + aroundHexD2;

            // 温度过滤
            float around = (float) (aroundData3 - 2713) / 10;

            // The first repeat sets the count to 1, so a reset fires on the 16th repeat after the
            // first frame, i.e. 17 identical frames in a row.
            if (around == lastTemp) {
                lastSameCount++;
                if (lastSameCount > 15) {
                    handleReset();
                    lastSameCount = 0;
                }
            } else {
                lastSameCount = 0;
            }
            lastTemp = around;
        } else if (mInputStream.available() == 0) {// 无数据，超时则复位
            if (modelRun) {
                if (zeroRecordTime == 0) {
                    zeroRecordTime = System.currentTimeMillis();
                }
                // After 10 s with nothing to read, the same watchdog pulse as handleReset is sent
                // and the timer restarts.
                if (System.currentTimeMillis() - zeroRecordTime > (10 * 1000)) {
                    System.out.println("复位" + System.currentTimeMillis());
                    Constants.writeGpio(watchdog, 0, null);
                    SystemClock.sleep(200);
                    Constants.writeGpio(watchdog, 1, null);
                    zeroRecordTime = 0;
                }
            } else {
                zeroRecordTime = 0;
            }
        } else {  //当一开始数据传了一个坏数据的时候，会有错位的问题，数据把前面不对的读完
            zeroRecordTime = 0;
            buffer = new byte[mInputStream.available()];
            mInputStream.read(buffer);
        }
    }

    /**
     * 复位方法
     */
    public void handleReset() {
        System.out.println("复位" + System.currentTimeMillis());
        Constants.writeGpio(watchdog, 0, null);
        SystemClock.sleep(200);
        Constants.writeGpio(watchdog, 1, null);
    }

    private void writeFresh() {
        byte[] buffer = cacheQueue.poll();
        // A fresh list per frame, filled only with pixels between 20 and 90 exclusive.
        List<Float> tempList = new ArrayList<>();
        if (buffer != null) {
            if (buffer[0] == (byte) 0xe1) {
                float tempMax = 0;
                float tempAround = 0;
                // Pixel i sits in bytes 5+2i and 6+2i, big-endian; e.g. 3100 gives (3100-2713)/10
                // = 38.7, which is kept.
                for (int i = 0; i < 1024; i++) {
                    int t1Data = buffer[i * 2 + 5] & 0xff;
                    String t1Hex = String.format("%02x", t1Data).toUpperCase();
                    int t1HexD = Integer.parseInt(t1Hex, 16);

                    int t2Data = buffer[i * 2 + 1 + 5] & 0xff;
                    String t2Hex = String.format("%02x", t2Data).toUpperCase();
                    int t2HexD = Integer.parseInt(t2Hex, 16);
                    int dataSum = t1HexD * 256 + t2HexD;

                    // 计算人体温度值
                    float temp = (float) (dataSum - 2713) / 10;
                    if (temp > 20 && temp < 90) {
                        tempList.add(temp);
                    }

                    if (temp > tempMax) tempMax = temp;
                }

                float r = ratio;  //温度系数
                // After the ascending sort, index 10 is the 11th coolest kept pixel, used as the
                // ambient estimate.
                Collections.sort(tempList);

                if (tempList.size() > 10) {
                    tempAround = (float) tempList.get(10) / r;
                    aroundTemp = tempAround;
                }

                // 去掉多余的温度
                if (tempList.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        tempList.remove(tempList.size() - 1);
                    }
                }
                // Average the 20 hottest remaining pixels. With 20 or fewer, average all but the
                // coolest one, or the single pixel when only one remains.
                int countEnd = tempList.size() <= 20 ? (tempList.size() == 1 ? 1 : tempList.size() - 1) : 20;
                // Order matters: aroundAdd sees the value after mokuaiAdd, so a module add that
                // lifts it above 35.2 turns the ambient add off.
                float temps = getLastAverage(tempList, countEnd);
                temps = temps / r;
                temps = temps + mokuaiAdd(mokuai, temps);
                temps = temps + aroundAdd(temps);
                // With an empty tempList, countEnd is -1 and the average divides a zero sum by -1,
                // so correctTemp gets zero and passes it on.
                temps = correctTemp(temps);

                String s = TempModule.format.format(temps);

                //生成bitmap
                Bitmap bitmap = getBitMap(buffer);

                // UI change and callBack
                if (bitmap != null && temperature_image != null) {
                    // ImageView changes are posted to the main looper because this runs on the
                    // write executor thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            temperature_image.setImageBitmap(bitmap);
                        }
                    });
                }
                // Called on the write executor thread, and bitmap may be null when getBitMap
                // failed.
                if (temperatureCallback != null) {
                    temperatureCallback.callBack(s, bitmap);
                }
            }
        }
    }

    /**
     * 环境温度补偿值
     */
    private float aroundAdd(float temp) {
        // Adds 0.2 for each degree aroundTemp is below 29, clamped to 0..1; e.g. 25 gives 0.8, 20
        // gives 1.8 clamped to 1, and 30 gives 0.
        if (temp > 35.2f) {//体温不录，报警不补偿
            return 0;
        }
        float j = (29 - aroundTemp) * 0.2f;
        return (j < 0) ? 0 : ((j > 1) ? 1 : j);

    }

    /**
     * Maps readings from 31 up to 36.7 onto 35.9 to 36.9 and returns all others unchanged; e.g.
     * 33.5 becomes 36.1, 36.35 becomes 36.6, and 36.8 stays 36.8.
     */
    private static float correctTemp(float temp) {
        TemperatureInfo temperatureInfo = new TemperatureInfo(temp);
        if (temperatureInfo.bodyTemp >= 31 && temperatureInfo.bodyTemp < 32) {
            temperatureInfo.bodyTemp = 35.9f;
        } else if (temperatureInfo.bodyTemp >= 32 && temperatureInfo.bodyTemp < 33) {
            temperatureInfo.bodyTemp = 36.0f;
        } else if (temperatureInfo.bodyTemp >= 33 && temperatureInfo.bodyTemp < 34) {
            temperatureInfo.bodyTemp = 36.1f;
        } else if (temperatureInfo.bodyTemp >= 34 && temperatureInfo.bodyTemp < 35) {
            temperatureInfo.bodyTemp = 36.2f;
        } else if (temperatureInfo.bodyTemp >= 35 && temperatureInfo.bodyTemp < 35.5f) {
            temperatureInfo.bodyTemp = 36.3f;
        } else if (temperatureInfo.bodyTemp >= 35.5f && temperatureInfo.bodyTemp < 36) {
            temperatureInfo.bodyTemp = 36.4f;
        } else if (temperatureInfo.bodyTemp >= 36 && temperatureInfo.bodyTemp < 36.2f) {
            temperatureInfo.bodyTemp = 36.5f;
        } else if (temperatureInfo.bodyTemp >= 36.2f && temperatureInfo.bodyTemp < 36.3f) {
            temperatureInfo.bodyTemp = 36.6f;
        } else if (temperatureInfo.bodyTemp >= 36.3f && temperatureInfo.bodyTemp < 36.4f) {
            temperatureInfo.bodyTemp = 36.6f;
        } else if (temperatureInfo.bodyTemp >= 36.4f && temperatureInfo.bodyTemp < 36.5f) {
            temperatureInfo.bodyTemp = 36.7f;
        } else if (temperatureInfo.bodyTemp >= 36.5f && temperatureInfo.bodyTemp < 36.6f) {
            temperatureInfo.bodyTemp = 36.8f;
        } else if (temperatureInfo.bodyTemp >= 36.6f && temperatureInfo.bodyTemp < 36.7f) {
            temperatureInfo.bodyTemp = 36.9f;
        }
        return temperatureInfo.bodyTemp;
    }

    /**
     * 温度矩阵转伪彩色图片
     */
    private Bitmap getBitMap(byte[] buffer) {
        // Rows and columns come from bytes 3 and 4 as signed bytes, e.g. 32 and 32 give 1024 cells
        // read from 2048 bytes starting at offset 5.
        if (buffer == null) return null;
        try {
            // 计算矩阵的行列数  r X r matrix
            byte buf1 = buffer[3];
            byte buf2 = buffer[4];
            int step1 = buf1 * buf2;
            if (step1 < 0) {//错了没必要转化了
                return null;
            }

            // 温度矩阵;
            float[] matrix = new float[step1];

            // 获取摄氏温度
            float temp = 0;
            // 获取人体最高测量值
            float a = 0;
            // 获取人体最低测量值
            float b = 0;

            // 温度数据开始下标
            int start = 5;
            // 温度数据结束下标
            int end = start + step1 * 2;
            // 下标当前值
            int m = 0;
            while (start < end) {
                // Masking with 0xFFFF clears the sign bits from the shifted high byte; e.g. 0x0C
                // and 0x1C give 3100, which is (3100-2731)/10 = 36.9.
                int h = buffer[start] << 8 & 0xFFFF;
                temp = (float) ((h + (buffer[start + 1] & 0xFF)) - 2731) / 10;

                // 判断最大值
                if (a == 0 || a < temp) {
                    a = temp;
                }
                // 判断最小值
                if (b == 0 || b > temp) {
                    b = temp;
                }

                // 生成温度矩阵
                if (m < step1) {
                    matrix[m] = temp;
                }
                m++;
                start += 2;
            }

            // 一维根据行列转二位温度矩阵
            Mat mat = new Mat(buf1, buf2, CvType.CV_8UC1);
            // 调整温度范围
            float low = b * 10;
            float high = a * 10;
            // Scales the min..max range to 0..255 and then inverts it; e.g. 25.0 to 35.0 gives low
            // 250, high 350 and ratio 2.55, so 35.0 maps to 255 and ends as 0.
            float ratio = 255 / (high - low);

            // 灰度值的原始矩阵（0-255）
            byte[] matrixByte;
            // 矩阵行列位置
            int x = 0;
            int y = 0;
            // 逐个设置像素的值
            for (int i = 0; i < matrix.length; i++) {
                float val = (matrix[i] * 10 - low) * ratio;
                // 温度值取反
                float val2 = 255 - val;

                // 设置温度矩阵
                matrixByte = new byte[]{(byte) val2};
                mat.put(x, y, matrixByte);
                // Walks row-major: when y reaches the last column it wraps to 0 and x moves to the
                // next row.
                if (y == buf2 - 1) {
                    x++;
                    y = 0;
                } else {
                    y++;
                }
            }

            // 伪彩色处理
            Mat newMat = new Mat();
            // The JET colormap yields a three-channel image, which is then resized to 140 by 140
            // before being copied into an ARGB bitmap.
            Imgproc.applyColorMap(mat, newMat, Imgproc.COLORMAP_JET);

            // 放大处理
            Mat newMat2 = new Mat(140, 140, CvType.CV_8UC3);
            Size newSize = new Size(newMat2.width(), newMat2.height());
            Imgproc.resize(newMat, newMat2, newSize);

            // 转成成图片
            Bitmap bitmap = Bitmap.createBitmap((int) newSize.width, (int) newSize.height, Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(newMat2, bitmap);
            // Only the Mats are released here; the returned bitmap belongs to the caller.
            mat.release();
            newMat.release();
            newMat2.release();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sums the last number entries, which are the largest on an ascending list; e.g. [30, 31, 32,
     * 33] with number 3 gives (33+32+31)/3 = 32.0, which is then run through TempModule.format and
     * parsed back to a Float.
     */
    public Float getLastAverage(List<Float> targetList, int number) {
        int start = targetList.size() - 1;
        int end = targetList.size() - 1 - number;
        float sum = 0;
        for (int j = start; j > end; j--) {
            sum += targetList.get(j);
        }
        float resultNum = sum / number;
        return Float.valueOf(TempModule.format.format(resultNum));
    }


    /**
     * Blocks its caller, sleeping 100 ms at a time until OpenCV is loaded, so it waits forever if
     * loading never succeeds.
     */
    public void threadStart() {
        while (!openCvInit) {
            SystemClock.sleep(100);
        }
        threadStop();
        while (mainLoop != null) {
            SystemClock.sleep(30);
        }
        try {
            // Each executor has one thread, so these return only after the previous loops have ended.
            Runnable none = new Runnable() {
                @Override
                public void run() {
                }
            };
            readES.submit(none).get();
            writeES.submit(none).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared only after both old loops have finished, so they cannot see the reset flag and
        // carry on.
        shouldStop = false;
        if (mainLoop == null) {
            mainLoop = new Thread(this);
            mainLoop.start();
        } else {
            mainLoop.start();
        }

    }

    /**
     * The join returns quickly because run only queues work; the executor loops end at their next
     * check of shouldStop, and the port is closed only when a mainLoop thread existed.
     */
    public void threadStop() {
        shouldStop = true;
        if (mainLoop != null) {
            mainLoop.interrupt();
            try {
                mainLoop.join();
                if (serialPort != null) {
                    serialPort.close();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        mainLoop = null;
    }


    public void setTemperatureCallback(TemperatureCallback temperatureCallback) {
        this.temperatureCallback = temperatureCallback;
    }


    /**
     * temperature is the TempModule.format text of the corrected value; bitmap is null when colour
     * conversion failed.
     */
    public interface TemperatureCallback {
        void callBack(String temperature, Bitmap bitmap);
    }


    private class MyBaseLoaderCallback extends BaseLoaderCallback {

        public MyBaseLoaderCallback(Context context) {
            super(context);
        }

        /**
         * Any status other than SUCCESS goes to the base class and leaves openCvInit false.
         */
        @Override
        public void onManagerConnected(int status) {

            switch (status) {

                case LoaderCallbackInterface.SUCCESS: {

                    System.out.println("OpenCV loaded successfully");

                    openCvInit = true;

                    break;

                }

                default: {

                    super.onManagerConnected(status);

                    break;

                }

            }
        }
    }

    /**
     * 模块温度补偿值（连续温度补偿）
     *
     * @param mokuai 模块温度
     * @param temp   人体温度
     * @return 补偿值
     */
    private float mokuaiAdd(float mokuai, float temp) {
        // Module readings at or below 10 or at or above 45 count as 30 and add nothing; from 33 up
        // it adds 0.2 per degree, capped at 1, e.g. 36 gives 0.6 and 40 gives 1.
        if (temp > 35) {//体温不录，报警不补偿
            return 0;
        }
        if (mokuai <= 10 || mokuai >= 45) {
            mokuai = 30;
        }
        if (mokuai >= 33) {
            float add = 0.2f * (mokuai - 33);
            return add > 1 ? 1 : add;
        }
        return 0;

    }


}
