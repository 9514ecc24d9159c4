/*
 * Drives a USB thermal camera through the JNA-bound camera SDK and sends region temperatures to an
 * ILivenessCallBack. start() runs initUSBcamera, which restarts the SDK, finds the camera by USB
 * vendor and product id and opens it to get its file descriptor. It then probes the supported
 * video formats with a short-lived handle, opens the handle kept in iDev and starts the preview
 * thread. That thread applies body-temperature compensation once, then repeats the ROI
 * maximum-temperature search, delivering formatted temperatures and a JPEG each round. The flags
 * shouldStop, crash, m_bPreview and stopConnect, and iDev, are shared by the caller, the preview
 * thread and a one-thread executor that reruns initUSBcamera after a disconnect or a failed device
 * lookup.
 */
package com.dalvoro.hklibrary;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;

import com.dalvoro.temp.TempModule;
import com.sun.jna.Pointer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HKSignleRender {
    private final String TAG = "PlaySurfaceView";
    /**
     * Vendor and product ids that getDevFd compares against each attached UsbDevice; the first
     * device matching both is the one opened.
     */
    private static final int HIKVID = 0x2BDF;
    private static final int HIKPID = 0x0101;
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    public ImageView regView;

    private static final String[] m_arrStreamType =  // 接口中对应的类型
            {
                    "MJPEG",
                    "YUV",
                    "H264",
            };

    /**
     * Capability tables filled by GerDevCap. Each is keyed by "width_height" (for example
     * "640_480") and holds the distinct frame rates, as strings, reported for that resolution; SDK
     * stream types 0 and 1 both land in m_mapMjpeg.
     */
    private Map<String, List<String>> m_mapMjpeg = new HashMap<String, List<String>>();
    private Map<String, List<String>> m_mapYuv = new HashMap<String, List<String>>();
    private Map<String, List<String>> m_mapH264 = new HashMap<String, List<String>>();

    private int m_iWidth = 0;            //显示区域对应的宽和高（整个surface的宽度）
    private int m_iHeight = 0;
    private int m_iImageWidth = 0;        //选择设备支持的分辨率以及对应帧率后设置的对应的值
    private int m_iImageHeight = 0;
    private int m_iStreamType = 0;
    private int m_iFrameRate = 0;

    public boolean bCreate = false;
    public int m_iDevIndex = -1;
    public int m_iDevId = -1;
    public int m_bPlayStatus = 0;            //显示状态

    public Thread thread;
    /**
     * Loop flag of the preview thread: polling runs while it is false. It is set by release, by
     * startUSB_Preview, and by the ROI search itself when the device reports error 0 or 4.
     */
    public boolean shouldStop = false;
    /**
     * Marks a lost or never-found device. While it is set, a new preview thread skips the
     * compensation step, and after its loop ends it schedules initUSBcamera on singleThreadPool;
     * the next successful ROI search clears it and calls restoreConnect.
     */
    private boolean crash = false;
    /**
     * A single worker, so reconnect attempts run one at a time and off the preview thread that
     * scheduled them.
     */
    private ExecutorService singleThreadPool = Executors.newFixedThreadPool(1);
    /**
     * Set once initUSBcamera has started a preview. While it is true, initUSBcamera skips opening
     * and only restarts the preview thread; release and a detected disconnect clear it.
     */
    public boolean m_bPreview = false;
    /**
     * When true, initUSBcamera returns at once, which ends the reconnect chain; start clears it.
     */
    public boolean stopConnect;
    /**
     * SDK handle from HC_USBCamera_OpenEx, with -1 meaning no open device; the get and set config
     * methods act only when it is above 0.
     */
    public int iDev = -1;
    private boolean collectFlag = false;
    /**
     * Samples gathered between collectTemp and getTemp; the ROI search appends one value per
     * region per round on the preview thread.
     */
    private List<Float> tempList = new ArrayList<>();
    UsbDeviceConnection m_DevConnect = null;
    UsbDevice device = null;
    /**
     * File descriptor of the opened UsbDeviceConnection, handed to the SDK through dwFd; it stays
     * -1 until getDevFd opens the matching device.
     */
    private int fd = -1;
    private Context context;
    /**
     * Static, so shared by all instances: cleared on any failed ROI search and set back only when
     * a search succeeds after a disconnect.
     */
    public static boolean normal = true;
    private ILivenessCallBack livenessCallBack;
    /**
     * Default region as {x, y, width, height} on the 0 to 1000 grid that the ROI search clamps
     * against; it is used when xyList is empty.
     */
    private volatile int[] convert_xy = new int[]{500, 500, 1, 1};

    /**
     * Regions measured by each ROI search. setConvert replaces the list reference as a whole, and
     * volatile lets the preview thread see the new reference.
     */
    private volatile List<int[]> xyList = new ArrayList<>();
    private static final HCUSBCameraSDKByJNA.USB_CAMERA_STREAM_CALLBACK_PARAM s_struStreamCb = new HCUSBCameraSDKByJNA.USB_CAMERA_STREAM_CALLBACK_PARAM();

    /**
     * Context is used by getDevFd to reach the USB service. The callback receives every
     * temperature and connection event and is called without null checks.
     */
    public HKSignleRender(Context context, ILivenessCallBack livenessCallBack) {
        this.context = context;
        this.livenessCallBack = livenessCallBack;
    }

    public int getM_iWidth() {
        return m_iWidth;
    }

    public void setM_iWidth(int m_iWidth) {
        this.m_iWidth = m_iWidth;
    }

    public int getM_iHeight() {
        return m_iHeight;
    }

    public void setM_iHeight(int m_iHeight) {
        this.m_iHeight = m_iHeight;
    }

    public ILivenessCallBack getLivenessCallBack() {
        return livenessCallBack;
    }

    public void setLivenessCallBack(ILivenessCallBack livenessCallBack) {
        this.livenessCallBack = livenessCallBack;
    }

    /**
     * Synchronized on this instance, so every set command from the preview thread and from other
     * callers reaches the SDK one at a time; get commands call the SDK directly and bypass this
     * lock.
     */
    private synchronized boolean setConfigSync(HCUSBCameraSDKByJNA lib, int iDev, int iCmd, Pointer lpInBuffer, int dwInBufferSize) {
        return lib.HC_USBCamera_SetConfig(iDev, iCmd, lpInBuffer, dwInBufferSize);
    }

    /**
     * Display size from a surface width: half the width, with the height at 4:3 of that. For w =
     * 1280, m_iWidth = 640 and m_iHeight = 640 * 3 / 4 = 480 in integer arithmetic.
     */
    public void setParam(int w) {
        m_iWidth = w / 2; //显示区域对应的宽和高（整个surface的宽度）
        m_iHeight = (m_iWidth * 3 / 4); //解码区域高度
    }

    public void setConfigPara(int m_iImageWidth, int m_iImageHeight, int m_iStreamType, int m_iFrameRate) {
        this.m_iImageWidth = m_iImageWidth;        //选择设备支持的分辨率以及对应帧率后设置的对应的值
        this.m_iImageHeight = m_iImageHeight;
        this.m_iStreamType = m_iStreamType;
        this.m_iFrameRate = m_iFrameRate;
        Log.i(TAG, "m_iImageWidth:" + this.m_iImageWidth + "m_iImageHeight:" + this.m_iImageHeight + "m_iStreamType:" + this.m_iStreamType +
                "m_iFrameRate:" + this.m_iFrameRate);
    }

    /**
     * Stores the index and calls openCamera, which only obtains the SDK singleton; no device is
     * opened here.
     */
    public void setDevIndex(int iDevIndex) {
        m_iDevIndex = iDevIndex;
        openCamera();
    }

    public void openCamera() {
        HCUSBCameraSDK.getInstance();
    }

    /**
     * Calls the SDK close only when iDev is non-negative and leaves iDev unchanged.
     */
    public void closeUSBCamera() {
        if (iDev >= 0) {
            HCUSBCameraSDK.getInstance().HC_USBCamera_Close(iDev);
        }
    }

    /**
     * A thread is created only when the field is null, so startUSB_Preview clears it after joining
     * the old thread.
     */
    private void startPreview() {
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Compensation is applied once per thread start and skipped after a
                    // disconnect; it also does nothing unless iDev is above 0.
                    if (!crash) {
                        TestConfig_ThermalBodytempCompensation(false);
                    }
                    while (!shouldStop) {
                        try {
                            // A one-millisecond pause between searches. Exceptions from a round
                            // are logged and the loop goes on, so only shouldStop ends it.
                            SystemClock.sleep(1);
                            TestConfig_ThermalROIMaxTemperatureSearch(false);
                        } catch (Exception e) {
                            Log.i("hk", "HK异常", e);
                        }
                    }
                    // With crash set, reconnection is handed to singleThreadPool and this thread
                    // then ends; the startUSB_Preview inside that task joins this thread, which
                    // finishes right after scheduling it.
                    if (crash) {
                        // 掉线后延时重连
                        SystemClock.sleep(3000);
                        singleThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                initUSBcamera();
                            }
                        });
                    }

                }
            });
            thread.start();
        }
    }

    /**
     * 结束线程并停止重连
     */
    public void release() {
        // Ends the polling loop and forces the next initUSBcamera to reopen. It also stops any
        // scheduled reconnect, because initUSBcamera checks stopConnect first.
        shouldStop = true;
        m_bPreview = false;
        stopConnect = true;
    }


    /**
     * Read by the ROI search only while xyList is empty; at that point this array is added to the
     * list, and later calls here no longer reach the search.
     */
    public void setConvert_xy(int[] xy) {
        convert_xy = xy;
    }

    /**
     * Only the reference is stored. The ROI search copies the list each round and may add the
     * default region to it when it is empty.
     */
    public void setConvert(List<int[]> xylist) {
        xyList = xylist;
    }


    /**
     * With bGet false, runs one ROI maximum-temperature search (command 47); with bGet true it
     * does nothing. It builds the region request from xyList and points the input at the request
     * and both the condition and output buffers at the result struct. On success it reads back
     * each region's maximum and the JPEG and passes them to onReceiveTemperature; a failure with
     * error 0 or 4 is handled as a disconnect.
     */
    public void TestConfig_ThermalROIMaxTemperatureSearch(boolean bGet) {

        HCUSBCameraSDKByJNA lib = HCUSBCameraSDK.getInstance();
        if (!bGet) {
            HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG struConfig = new HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG();
            HCUSBCameraSDKByJNA.USB_CAMERA_THERMAL_ROI_MAX_TEMPERATURE_SEARCH condBuf = new HCUSBCameraSDKByJNA.USB_CAMERA_THERMAL_ROI_MAX_TEMPERATURE_SEARCH();
            HCUSBCameraSDKByJNA.USB_CAMERA_THERMAL_ROI_MAX_TEMPERATURE_SEARCH_RESULT result = new HCUSBCameraSDKByJNA.USB_CAMERA_THERMAL_ROI_MAX_TEMPERATURE_SEARCH_RESULT();
            // A 200 KB native buffer that the SDK writes the JPEG into; its pointer goes into
            // result.pJpegPic before result is written.
            HCUSBCameraSDKByJNA.BYTE_ARRAY byte_array = new HCUSBCameraSDKByJNA.BYTE_ARRAY(1024 * 200);
            // All ten region slots are allocated so the struct arrays hold objects when written;
            // only the first xyCopy.size() slots are filled below.
            for (int i = 0; i < 10; i++) {
                condBuf.struThermalROIRegion[i] = new HCUSBCameraSDKByJNA.THERMAL_ROI_REGION();
                result.struThermalROIRegionInfo[i] = new HCUSBCameraSDKByJNA.THERMAL_ROI_REGION_INFO();
            }
            condBuf.byChannelID = 1;
            condBuf.byJpegPicEnabled = 1;
            condBuf.byMaxTemperatureOverlay = 0;
            condBuf.byRegionsOverlay = 1;
            // The default is added to xyList itself, so the list stays non-empty from then on.
            if (xyList.size() == 0) {
                xyList.add(convert_xy);
            }
            // A snapshot, so the region count sent and the result loop below use the same size
            // even if setConvert swaps the list in the meantime.
            List<int[]> xyCopy = new ArrayList<>(xyList);
            condBuf.byROIRegionNum = (byte) xyCopy.size();
            for (int i = 0; i < xyCopy.size(); i++) {
                // Region ids are 1-based, while the result array is read 0-based in the same
                // order.
                condBuf.struThermalROIRegion[i].byROIRegionID = (byte) (i + 1);
                condBuf.struThermalROIRegion[i].byROIRegionEnabled = 1;
                int x = xyCopy.get(i)[0];
                condBuf.struThermalROIRegion[i].dwROIRegionX = x;
                condBuf.struThermalROIRegion[i].dwROIRegionY = xyCopy.get(i)[1];
                // 区域不超出 1000 的坐标范围
                condBuf.struThermalROIRegion[i].dwROIRegionWidth = xyCopy.get(i)[0] + xyCopy.get(i)[2] > 1000 ? 1000 - xyCopy.get(i)[0] : xyCopy.get(i)[2];
                // Height is clamped like width: for y = 900 and height 200, 900 + 200 = 1100 >
                // 1000, so the height becomes 1000 - 900 = 100; otherwise the given height is
                // kept.
                condBuf.struThermalROIRegion[i].dwROIRegionHeight = xyCopy.get(i)[1] + xyCopy.get(i)[3] > 1000 ? 1000 - xyCopy.get(i)[1] : xyCopy.get(i)[3];
                condBuf.struThermalROIRegion[i].dwDistance = 30;  //这是镜头距离人的距离
            }
            result.pJpegPic = byte_array.getPointer();
            // Java field values reach native memory only through write(). condBuf and result must
            // be written before their pointers go into struConfig, which is written last.
            condBuf.write();
            result.write();

            struConfig.pCondBuf = result.getPointer();
            struConfig.pInBuf = condBuf.getPointer();
            struConfig.dwInSize = condBuf.size();
            struConfig.pOutBuf = result.getPointer();
            struConfig.dwOutSize = result.size();
            struConfig.write();

            Pointer ConfigPointer = struConfig.getPointer();
            if (!setConfigSync(lib, iDev, 47, ConfigPointer, struConfig.size())) {
                normal = false;
                int iRet = lib.HC_USBCamera_GetLastError();
                System.out.println("TestConfig_ThermalROIMaxTemperatureSearch ---- errorno is " + iRet);
                // Only codes 0 and 4 count as a lost device, and the !shouldStop check makes this
                // branch run once per thread. shouldStop ends the caller's loop, crash makes the
                // thread schedule initUSBcamera, and iDev = -1 with m_bPreview false makes that
                // call reopen the device.
                if (!shouldStop && (iRet == 0 || iRet == 4)) {
                    shouldStop = true;
                    iDev = -1;
                    m_bPreview = false;
                    crash = true;
                    livenessCallBack.notConnect();
                    closeUSBCamera();
                }
            } else {
                // The first success after a disconnect clears crash and reports the restored link
                // once.
                if (crash) {
                    crash = false;
                    livenessCallBack.restoreConnect();
                    normal = true;
                }
                // read() copies native data back into the Java fields; result must be read before
                // pJpegPic and dwJpegPicLen are used.
                struConfig.read();
                result.read();
                byte_array.read();
                //结果Jpeg图片
                byte[] byPic = result.pJpegPic.getByteArray(0, result.dwJpegPicLen);
                // Keys are the 0-based positions in xyCopy, in the order the regions were sent.
                SparseArray<String> temperatureMap = new SparseArray<>();
                for (int i = 0; i < xyCopy.size(); i++) {
                    // The raw value is in tenths: a raw 365 becomes 36.5f, and the float cast
                    // before the division keeps the fraction.
                    float temp = (float) result.struThermalROIRegionInfo[i].dwMaxROIRegionTemperature / 10;
                    if (collectFlag) {
                        tempList.add(temp);
                    }
                    temperatureMap.append(i, TempModule.format.format(temp));
                }
                // The callback runs on the preview thread, once per successful round.
                livenessCallBack.onReceiveTemperature(temperatureMap, byPic);
            }
        }
    }

    /**
     * Decodes encoded image bytes, such as the JPEG passed to onReceiveTemperature, at full size
     * (inSampleSize 1). BitmapFactory returns null for bytes it cannot decode, and that null is
     * returned.
     */
    public static Bitmap byteToBitmap(byte[] bytes) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap bitmap = null;
        InputStream inputStream = new ByteArrayInputStream(bytes);

        SoftReference<Bitmap> softRef = new SoftReference<Bitmap>(BitmapFactory.decodeStream(inputStream, null, options));
        bitmap = softRef.get();

        //inputStream to close
        try {
            inputStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Body-temperature compensation. With bGet true it reads the setting with command 44 and
     * prints byType; with false it writes a fixed setting with command 45 through setConfigSync.
     * Both branches need iDev above 0 and only log failures.
     */
    public void TestConfig_ThermalBodytempCompensation(boolean bGet) {

        HCUSBCameraSDKByJNA lib = HCUSBCameraSDK.getInstance();

        if (bGet) {
            if (iDev > 0) {
                HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG struConfig = new HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG();
                HCUSBCameraSDKByJNA.USB_CAMERA_THERMAL_BODYTEMP_COMPENSATION struCompensation = new HCUSBCameraSDKByJNA.USB_CAMERA_THERMAL_BODYTEMP_COMPENSATION();

                struCompensation.byChannelID = 1;   // channel ID
                struCompensation.write();

                // In a get, one struct serves as both condition and output, so the channel id
                // written above is what the SDK reads before filling it.
                struConfig.pCondBuf = struCompensation.getPointer();
                struConfig.pOutBuf = struCompensation.getPointer();
                struConfig.dwOutSize = struCompensation.size();

                struConfig.write();

                Pointer ConfigPointer = struConfig.getPointer();
                if (!lib.HC_USBCamera_GetConfig(iDev, 44, ConfigPointer, struConfig.size())) {
                    int iRet = lib.HC_USBCamera_GetLastError();
                    System.out.println("errornoBC is " + Integer.toString(iRet));
                } else {
                    struConfig.read();
                    struCompensation.read();
                    System.out.println("Test_Result【byType】:" + struCompensation.byType);
                }
            }
        } else {
            if (iDev > 0) {
                HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG struConfig = new HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG();
                HCUSBCameraSDKByJNA.USB_CAMERA_THERMAL_BODYTEMP_COMPENSATION struCompensation = new HCUSBCameraSDKByJNA.USB_CAMERA_THERMAL_BODYTEMP_COMPENSATION();
                struCompensation.byChannelID = 1;
                struCompensation.byEnabled = 1;
                struCompensation.byType = 2;
                struCompensation.iCompensationValue = 0;   //定值
                struCompensation.dwSmartCorrection = 1000;      //动态
                struCompensation.dwEnvironmentalTemperature = 1000; //动态
                struCompensation.byEnvironmentalTemperatureMode = 1;
                struCompensation.write();

                // Set commands pass only the input buffer and its size; the condition and output
                // pointers are left unset.
                struConfig.pInBuf = struCompensation.getPointer();
                struConfig.dwInSize = struCompensation.size();
                struConfig.write();

                Pointer ConfigPointer = struConfig.getPointer();

                if (!setConfigSync(lib, iDev, 45, ConfigPointer, struConfig.size())) {
                    int iRet = lib.HC_USBCamera_GetLastError();
                    Log.i("USBDemo", "errornoBC is " + Integer.toString(iRet));
                    System.out.println("errornoBC is " + Integer.toString(iRet));
                } else {
                    Log.i("USBDemo", "set TestConfig_ThermalP2PParam succ");
                    System.out.println("set TestConfig_ThermalP2PParam succ");
                }
            }
        }

    }

    /**
     * Starts a fresh sample window; the preview thread appends every region's temperature while
     * collectFlag is set.
     */
    public void collectTemp() {
        tempList.clear();
        collectFlag = true;
    }

    /**
     * Stops collecting and returns the filtered average formatted by TempModule.format, or "0"
     * when nothing was gathered.
     */
    public String getTemp() {
        collectFlag = false;
        if (tempList == null || tempList.size() == 0) {
            return "0";
        }
        return TempModule.format.format(getLastAverage(tempList));
    }

    /**
     * Averages the samples, but drops readings at or above 37.3 unless they make up at least three
     * quarters of the list.
     */
    private Float getLastAverage(List<Float> sortList) {
        // The threshold is three quarters of the count, rounded down: 4 samples give 3, and 1
        // sample gives 0, so a single sample is always averaged as it is.
        int fiver = sortList.size() * 3 / 4;
        int num = 0;
        for (int i = 0; i < sortList.size(); i++) {
            if (sortList.get(i) >= 37.3f) {
                ++num;
            }
        }
        // 高温值不足四分之三时只取低于 37.3 的值求平均
        float sum = 0;
        for (int i = 0; i < sortList.size(); i++) {
            // For {36.5, 36.7, 37.5, 36.9}, num is 1 < 3, so 37.5 is dropped and the result is
            // 110.1 / 3 = 36.7. For {37.4, 37.5, 37.6, 36.8}, num is 3 >= 3, so all four count:
            // 149.3 / 4 = 37.325.
            if (num >= fiver || sortList.get(i) < 37.3f) {
                sum += sortList.get(i);
            }
        }
        int div = sortList.size();
        // The divisor matches the number of values summed above.
        if (num < fiver) {
            div = sortList.size() - num;
        }
        return sum / div;
    }

    /**
     * Image and video adjustment. A get uses command 28 and prints byCorridor; a set uses command
     * 29 and writes flip style 2, power-line mode 1 and corridor 1. Both need iDev above 0.
     */
    public void TestConfig_ImageVideoAdjust(boolean bGet) {

        HCUSBCameraSDKByJNA lib = HCUSBCameraSDK.getInstance();
        if (bGet) {
            if (iDev > 0) {
                HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG struConfig = new HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG();
                HCUSBCameraSDKByJNA.USB_CAMERA_IMAGE_VIDEO_ADJUST struJXConfig = new HCUSBCameraSDKByJNA.USB_CAMERA_IMAGE_VIDEO_ADJUST();

                struJXConfig.byChannelID = 1;
                struJXConfig.write();

                struConfig.pCondBuf = struJXConfig.getPointer();
                struConfig.pOutBuf = struJXConfig.getPointer();
                struConfig.dwOutSize = struJXConfig.size();

                struConfig.write();

                Pointer ConfigPointer = struConfig.getPointer();

                //获取通道的【图像、视频相关配置】
                if (!lib.HC_USBCamera_GetConfig(iDev, 28, ConfigPointer, struConfig.size())) {
                    int iRet = lib.HC_USBCamera_GetLastError();
                    System.out.println("errornoJX is " + Integer.toString(iRet));
                } else {
                    struConfig.read();
                    struJXConfig.read();
                    System.out.println("Test_Result:【bCorridor】:" + struJXConfig.byCorridor);
                }
            }
        } else {
            if (iDev > 0) {
                HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG struConfig = new HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG();
                HCUSBCameraSDKByJNA.USB_CAMERA_IMAGE_VIDEO_ADJUST struCompensation = new HCUSBCameraSDKByJNA.USB_CAMERA_IMAGE_VIDEO_ADJUST();

                struCompensation.byChannelID = 1;
                struCompensation.byImageFlipStyle = 2;
                struCompensation.byPowerLineFrequencyMode = 1;
                struCompensation.byCorridor = 1;
                struCompensation.write();

                struConfig.pInBuf = struCompensation.getPointer();
                struConfig.dwInSize = struCompensation.size();
                struConfig.write();

                Pointer ConfigPointer = struConfig.getPointer();

                if (!setConfigSync(lib, iDev, 29, ConfigPointer, struConfig.size())) {
                    int iRet = lib.HC_USBCamera_GetLastError();
                    Log.i("USBDemo", "errornoJX is " + Integer.toString(iRet));
                    System.out.println("errornoJX is " + Integer.toString(iRet));
                } else {
                    Log.i("USBDemo", "set TestConfig_ImageVideoAdjust succ");
                    System.out.println("set TestConfig_ImageVideoAdjust succ");
                }
            }
        }

    }

    /**
     * Clears the stop flag that release sets, then tries to connect on the calling thread.
     */
    public void start() {
        stopConnect = false;
        initUSBcamera();
    }


    /**
     * Returns at once after release. With no preview running and no open handle, it restarts the
     * SDK, looks up the device, probes formats and opens the handle. If the lookup fails, it
     * starts a thread that waits three seconds and calls this method again from singleThreadPool;
     * this repeats until the device appears or release is called.
     */
    public void initUSBcamera() {
        if (stopConnect) {
            return;
        }
        HCUSBCameraSDKByJNA nSDK = HCUSBCameraSDK.getInstance(); //获取SDK
        if (!m_bPreview) {
            if (iDev < 0) {   //初始的时候iDev = -1;
                // Fini before Init gives every attempt a fresh SDK state.
                nSDK.HC_USBCamera_Fini();    //  每次关闭SDK,停止任务和回收所有资源
                if (nSDK.HC_USBCamera_Init()) {
                    //日志文件输出到Sdcard
                    nSDK.HC_USBCamera_SetLogToFile(3, "/mnt/sdcard/sdklog/", 1);
                    //枚举设备
                    HCUSBCameraSDKByJNA.USB_CAMERA_ENUM_DEV_PARAM struDevParam = new HCUSBCameraSDKByJNA.USB_CAMERA_ENUM_DEV_PARAM();
                    struDevParam.byType = 0;
                    struDevParam.write();
                    // Clears fd and the previous connection, then sets fd when a matching device opens.
                    fd = -1;
                    if (m_DevConnect != null) {
                        m_DevConnect.close();
                        m_DevConnect = null;
                    }
                    getDevFd();
                    if (fd >= 0) {
                        Log.i("Finding Devs", "Dev Find Succ, Fd: " + fd);
                    } else {
                        Log.i("Finding Devs", "Dev Find Failed, Fd: " + fd);
                    }
                    // An fd of 0 also counts as failure here. notConnect fires only on the first
                    // failed attempt, because crash stays set across retries.
                    if (fd < 1) {
                        if (!crash) {
                            crash = true;
                            livenessCallBack.notConnect();
                        }
                        // true starts the new thread with shouldStop set, so it skips polling;
                        // since crash is set, it only schedules the next attempt.
                        startUSB_Preview(true);
                        return;
                    } else {
                        // GerDevCap opens and closes its own handle, so the handle kept in iDev is
                        // opened again below.
                        GerDevCap(0);
                    }
                }
                HCUSBCameraSDKByJNA.USB_CAMERA_OPEN_DEV_PARAM struParam = new HCUSBCameraSDKByJNA.USB_CAMERA_OPEN_DEV_PARAM();
                struParam.dwFd = fd;
                struParam.write();
                Pointer pPointer = struParam.getPointer();
                Log.i("USBDemo", "Device Fd: " + struParam.dwFd);
                iDev = nSDK.HC_USBCamera_OpenEx(pPointer);
            }
        }
        // Also reached when a preview already runs or iDev is already open; the preview thread is
        // then restarted with the existing handle.
        startUSB_Preview(false);
        m_bPreview = true;
    }

    /**
     * Opens a temporary handle on fd and reads the video capability struct with command 1. Each
     * reported format goes into the stream-type maps, then the handle is closed; iDev keeps the
     * closed handle's number until initUSBcamera overwrites it.
     */
    public void GerDevCap(int index) {
        HCUSBCameraSDKByJNA nSDK = HCUSBCameraSDK.getInstance(); //获取SDK
        HCUSBCameraSDKByJNA.USB_CAMERA_OPEN_DEV_PARAM struParam = new HCUSBCameraSDKByJNA.USB_CAMERA_OPEN_DEV_PARAM();
        struParam.dwFd = fd;
        struParam.write();
        Pointer pPointer = struParam.getPointer();
        Log.i("USBDemo", "Dev Fd: " + struParam.dwFd);
        iDev = nSDK.HC_USBCamera_OpenEx(pPointer);
        if (iDev >= 0) {

            HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG struCapCfg = new HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG();
            HCUSBCameraSDKByJNA.USB_CAMERA_VIDEO_CAP struVideoCap = new HCUSBCameraSDKByJNA.USB_CAMERA_VIDEO_CAP();
            // The output pointer comes from struVideoCap, and both structs are written before the
            // SDK call.
            struCapCfg.pOutBuf = struVideoCap.getPointer();
            struVideoCap.write();
            struCapCfg.dwOutSize = struVideoCap.size();
            Pointer ptr = struCapCfg.getPointer();
            struCapCfg.write();
            if (nSDK.HC_USBCamera_GetConfig(iDev, 1, ptr, struCapCfg.size())) {
                struCapCfg.read();
                struVideoCap.read();
                for (int i = 0; i < struVideoCap.dwVideoFormatCount; i++) {
                    Map<String, List<String>> tempMap = null;
                    // Types 0 and 1 go to MJPEG, 2 to YUV and 3 to H264; any other type leaves
                    // tempMap null and is skipped.
                    if (struVideoCap.struVideoFormat[i].dwStreamType == 0) {
                        tempMap = m_mapMjpeg;
                    } else if (struVideoCap.struVideoFormat[i].dwStreamType == 1) {
                        tempMap = m_mapMjpeg;
                    } else if (struVideoCap.struVideoFormat[i].dwStreamType == 2) {
                        tempMap = m_mapYuv;
                    } else if (struVideoCap.struVideoFormat[i].dwStreamType == 3) {
                        tempMap = m_mapH264;
                    }

                    if (tempMap != null) {
                        String strResolution = String.format("%d_%d",
                                struVideoCap.struVideoFormat[i].dwWidth,
                                struVideoCap.struVideoFormat[i].dwHeight);
                        String strFrameRate = String.valueOf(struVideoCap.struVideoFormat[i].dwFrameRate);
                        // Rates are deduplicated per resolution: another 640x480 entry at 30 fps
                        // adds nothing, while one at 25 fps appends "25".
                        if (tempMap.containsKey(strResolution)) {
                            if (!tempMap.get(strResolution).contains(strFrameRate)) {
                                tempMap.get(strResolution).add(strFrameRate);
                            }
                        } else {
                            ArrayList<String> arrayList = new ArrayList<String>();
                            arrayList.add(strFrameRate);
                            tempMap.put(strResolution, arrayList);
                        }
                    }
                }
            }
            nSDK.HC_USBCamera_Close(iDev);
        }
    }

    /**
     * Stops and joins the current preview thread unless this call is running on it, then starts a
     * new one with shouldStop = bStrat. false starts polling; true starts a thread that skips the
     * loop and only reacts to crash.
     */
    public void startUSB_Preview(boolean bStrat) {
        // Joining the current thread would never return, so that case skips the join.
        if (thread != null && thread != Thread.currentThread()) {
            shouldStop = true;
            thread.interrupt();
            try {
                thread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt status that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
        }
        shouldStop = bStrat;
        // Cleared so startPreview creates a new thread.
        thread = null;
        startPreview();
    }

    /**
     * Asks for permission on every attached device that lacks it, then opens the first device
     * matching HIKVID and HIKPID and stores its connection and fd. requestPermission answers
     * asynchronously, and fd changes only when openDevice returns a connection; a later retry
     * tries again.
     */
    private void getDevFd() {
        UsbManager usb_manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usb_manager.getDeviceList();
        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
        for (UsbDevice usbDevi : usb_manager.getDeviceList().values()) {
            if (usb_manager.hasPermission(usbDevi)) {
                Log.d(TAG, "【1】Device  VendorId: " + usbDevi.getVendorId() + " Device ProductId: " + usbDevi.getProductId());
            } else {
                Log.d(TAG, "【2】Device  VendorId: " + usbDevi.getVendorId() + " Device ProductId: " + usbDevi.getProductId());
                usb_manager.requestPermission(usbDevi, mPermissionIntent);
            }
        }
        int i = 0;
        Iterator<UsbDevice> iterator = deviceList.values().iterator();
        Log.d(TAG, "【3】Dev Count: " + deviceList.size());
        while (iterator.hasNext()) {
            // The device field keeps the last device examined, whether or not it matched.
            device = iterator.next();
            Log.d(TAG, "【4】Device Permission: " + usb_manager.hasPermission(device));
            if (!usb_manager.hasPermission(device))
                usb_manager.requestPermission(device, mPermissionIntent);
            Log.d(TAG, "【5】#" + (i) + "  VendorId: " + device.getVendorId() + "  ProductId: " + device.getProductId());
            i++;
            if ((device.getVendorId() == HIKVID) && (device.getProductId() == HIKPID)) {
                m_DevConnect = usb_manager.openDevice(device);
                if (null != m_DevConnect) {
                    fd = m_DevConnect.getFileDescriptor();
                    Log.d(TAG, "【6】openDevice succ, fd: " + fd);
                } else {
                    Log.d(TAG, "【7】openDevice failed.");
                }
                break;
            }
        }
    }

    /**
     * 黑体校正和黑体校正相关参数获取
     */
    public void TestConfig_ThermalTemperatureCorrect(boolean bGet, int blackSwitch) {
        SystemClock.sleep(200);
        HCUSBCameraSDKByJNA lib = HCUSBCameraSDK.getInstance();
        if (bGet) {
            if (iDev > 0) {
                HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG struConfig = new HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG();
                HCUSBCameraSDKByJNA.USB_CAMERA_THERMAL_TEMPERATURE_CORRECT struThermalCorrect = new HCUSBCameraSDKByJNA.USB_CAMERA_THERMAL_TEMPERATURE_CORRECT();

                struThermalCorrect.byChannelID = 1;
                struThermalCorrect.write();

                struConfig.pCondBuf = struThermalCorrect.getPointer();
                struConfig.pOutBuf = struThermalCorrect.getPointer();
                struConfig.dwOutSize = struThermalCorrect.size();

                struConfig.write();

                Pointer ConfigPointer = struConfig.getPointer();
                if (!lib.HC_USBCamera_GetConfig(iDev, 40, ConfigPointer, struConfig.size())) {
                    int iRet = lib.HC_USBCamera_GetLastError();
                    System.out.println("errorno is " + Integer.toString(iRet));
                } else {
                    struConfig.read();
                    struThermalCorrect.read();
                }
            }
        } else {
            if (iDev > 0) {
                HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG struConfig = new HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG();
                HCUSBCameraSDKByJNA.USB_CAMERA_THERMAL_TEMPERATURE_CORRECT struCompensation = new HCUSBCameraSDKByJNA.USB_CAMERA_THERMAL_TEMPERATURE_CORRECT();

                struCompensation.byChannelID = 1;
                struCompensation.byEnabled = 1;
                struCompensation.byStreamOverlay = 1;
                if (blackSwitch == 1) {
                    struCompensation.byCorrectEnabled = 1;
                } else {
                    struCompensation.byCorrectEnabled = 0;
                }
                struCompensation.dwEmissivity = 97;
                struCompensation.dwDistance = 50;
                struCompensation.dwTemperature = 400; // 黑体温度
                struCompensation.dwCentrePointX = 500; //中心点坐标X
                struCompensation.dwCentrePointY = 500; // 中心点坐标 Y
                struCompensation.dwCorrectTemperature = 0;
                struCompensation.write();

                struConfig.pInBuf = struCompensation.getPointer();
                struConfig.dwInSize = struCompensation.size();
                struConfig.write();

                Pointer ConfigPointer = struConfig.getPointer();

                if (!setConfigSync(lib, iDev, 41, ConfigPointer, struConfig.size())) {
                    int iRet = lib.HC_USBCamera_GetLastError();
                    Log.i("USBDemo", "errorno is " + Integer.toString(iRet));
                    System.out.println("errorno is " + Integer.toString(iRet));
                } else {
                    Log.i("USBDemo", "set TestConfig_ThermalTemperatureCorrect succ");
                    System.out.println("set TestConfig_ThermalTemperatureCorrect succ");
                }
            }
        }
    }

    /**
     * 测温基本参数获取设置
     */
    public void TestConfig_ThermalThermometryBasicParam(boolean bGet) {

        // A get reads command 30 and prints byTemperatureRange; a set writes command 31 with the
        // fixed values below. Both need iDev above 0.
        HCUSBCameraSDKByJNA lib = HCUSBCameraSDK.getInstance();

        if (bGet) {
            if (iDev > 0) {
                HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG struConfig = new HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG();
                HCUSBCameraSDKByJNA.USB_CAMERA_THERMAL_THERMOMETRY_BASIC_PARAM struTestParam = new HCUSBCameraSDKByJNA.USB_CAMERA_THERMAL_THERMOMETRY_BASIC_PARAM();

                struTestParam.byChannelID = 1;   // channel ID
                struTestParam.write();

                struConfig.pCondBuf = struTestParam.getPointer();
                struConfig.pOutBuf = struTestParam.getPointer();
                struConfig.dwOutSize = struTestParam.size();

                struConfig.write();

                Pointer ConfigPointer = struConfig.getPointer();

                if (!lib.HC_USBCamera_GetConfig(iDev, 30, ConfigPointer, struConfig.size())) {
                    int iRet = lib.HC_USBCamera_GetLastError();
                    System.out.println("errorno is " + Integer.toString(iRet));
                } else {
                    struConfig.read();
                    struTestParam.read();
                    System.out.println("Test_Result【byTemperatureRange】:" + struTestParam.byTemperatureRange);
                }
            }
        } else {
            if (iDev > 0) {
                HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG struConfig = new HCUSBCameraSDKByJNA.USB_CAMERA_CONFIG();
                HCUSBCameraSDKByJNA.USB_CAMERA_THERMAL_THERMOMETRY_BASIC_PARAM struTestParam = new HCUSBCameraSDKByJNA.USB_CAMERA_THERMAL_THERMOMETRY_BASIC_PARAM();

                struTestParam.byChannelID = 1;   // channel ID
                struTestParam.byEnabled = 1;
                struTestParam.byDisplayMaxTemperatureEnabled = 1;// 测量区域的最高温度是否显示
                struTestParam.byDisplayMinTemperatureEnabled = 1;// 测量区域的最低温度是否显示
                struTestParam.byDisplayAverageTemperatureEnabled = 1;// 测量区域的平均温度是否显示
                struTestParam.byTemperatureUnit = 1;                        // 温度单位
                struTestParam.byTemperatureRange = 1; // 测温范围
                struTestParam.byCalibrationCoefficientEnabled = 0;// 测温补偿是否开启
                struTestParam.dwCalibrationCoefficient = 2; // 测温系数
                struTestParam.dwExternalOpticsWindowCorrection = 980;// 外部光学窗口补偿
                struTestParam.dwEmissivity = 98;   // 发射率
                struTestParam.byDistanceUnit = 1; // 距离单位
                struTestParam.dwDistance = 50; //人→镜头之间的距离
                struTestParam.byReflectiveEnable = 0;// 环境反射温度开关
                struTestParam.dwReflectiveTemperature = 980;// 环境反射温度
                struTestParam.write();

                struConfig.pInBuf = struTestParam.getPointer();
                struConfig.dwInSize = struTestParam.size();
                struConfig.write();

                Pointer ConfigPointer = struConfig.getPointer();
                if (!setConfigSync(lib, iDev, 31, ConfigPointer, struConfig.size())) {
                    int iRet = lib.HC_USBCamera_GetLastError();
                    Log.i("USBDemo", "errorno is " + Integer.toString(iRet));
                    System.out.println("errorno is " + Integer.toString(iRet));
                } else {
                    Log.i("USBDemo", "set TestConfig_ThermalThermometryRegions succ");
                    System.out.println("set TestConfig_ThermalThermometryRegions succ");
                }
            }
        }
    }

    /**
     * 黑体校正  黑体校正相关参数获取
     */
    public void blackCorrect() {
        // Enables blackbody correction, then rewrites the basic thermometry parameters. Each call
        // does nothing when iDev is not above 0, and the first always waits 200 ms.
        TestConfig_ThermalTemperatureCorrect(false, 1);
        TestConfig_ThermalThermometryBasicParam(false);
    }
}
