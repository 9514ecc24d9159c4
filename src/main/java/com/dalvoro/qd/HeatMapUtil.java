/*
 * Turns a raw 32x32 thermal frame into a colored, rotated Bitmap with OpenCV. getHeat decodes each
 * pixel to Celsius and tracks the frame's lowest and highest values. It then scales the pixels
 * into an 8-bit gray image, maps that through the JET color map, enlarges it to 140x140 and
 * rotates it. SensorType is a shared static that QdTempThread overwrites with the model read from
 * the module's configuration.
 */
package com.dalvoro.qd;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class HeatMapUtil {
    // 以下用于控制传感器型号
    public static final int D6T32L  		= 3120;
    public static final int D6T1A   		= 3122;
    public static final int D6T44L  		= 3121;
    public static final int D6T8A   		= 3123;
    public static final int D6T8062A  		= 3221;
    public static final int D6T8064A  		= 3265;

    public boolean ShowMax = true;
    public static int SensorType = 3112;
    public static int MX;
    public static int MY;


    /**
     * Needs at least 2050 bytes in data, since pixel k sits at bytes 2+2k and 3+2k, and needs
     * OpenCV's native library already loaded.
     */
    public static Bitmap getHeat(byte[] data, int rotate) {
        int size = 1024; //32x32
        byte value[] = new byte[2];
        float temp[] = new float[size]; float tmp = 0; //一维数组存放温度值
        float minValue = 0, maxValue = 0;

        for (int k = 0; k < size; ++k) { // 每个像素2字节, 从第2字节开始
            value[0] = data[2 + k*2]; 	//低位在前
            value[1] = data[2+ 1 + k*2]; //高位在后
            // Example: low byte 0x2D and high byte 0x0C give 3117, and (3117 - 2731) / 10 = 38.6
            // degrees.
            tmp = (value[1] << 8) + (value[0] & 0xFF);  // 合并得到AD值
            tmp = (tmp - 2731) / 10;  // 减去2731再除以10得到摄氏温度
            temp[k] = tmp;  //对应得到温度值

            if(minValue == 0 || minValue > temp[k]){
                minValue = temp[k];
            }

            if(maxValue == 0 || maxValue < temp[k]) {
                maxValue = temp[k];
            }
        }

        // 按最低/最高温度归一化为32x32灰度图
        Mat mat = new Mat(32, 32, CvType.CV_8UC1);

        float mr = minValue * 10 ;
        float red = maxValue * 10 ;
        float coef = 255 / (red - mr);
        int cnt = 0;
        for (int yyr = 0; yyr < 32; ++yyr) {
            for (int xxr = 0; xxr < 32; ++xxr) {
                // The hottest pixel maps to 0 and the coldest to 255: with a 30 to 40 degree
                // range, a 35 degree pixel gives 255 - 127.5 = 127.5, stored as 127.
                float g = ( temp[cnt] * 10 - mr );
                g =  255 - (g * coef);

                byte[] gg = new byte[1];
                // The narrowing cast keeps the low 8 bits, so 255 becomes byte -1, which the
                // unsigned 8-bit Mat reads back as 255.
                gg[0] = (byte) g;
                mat.put(yyr, xxr, gg);
                cnt += 1;
            }
        }

        // 通过applyColorMap转换为CV_8UC3伪彩色图
        Mat resultGray1 = new Mat();
        Imgproc.applyColorMap(mat, resultGray1, Imgproc.COLORMAP_JET);

        Mat resultGray = new Mat(/*H*/140, /*W*/140, CvType.CV_8UC3); //定义大小
        Size size1 = new Size(resultGray.width(), resultGray.height());
        Imgproc.resize(resultGray1, resultGray, size1);

        Bitmap bitmap = Bitmap.createBitmap(
                resultGray.width(), resultGray.height(),
                Bitmap.Config.ARGB_8888);

        Utils.matToBitmap(resultGray, bitmap);

        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        // Rotates by rotate degrees with filtering; createBitmap with a matrix sizes the result to
        // the rotated bounds, so the default 180 keeps 140x140.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Returns null for a null mat, otherwise an ARGB bitmap the size of the Mat filled from it.
     */
    private static Bitmap getBitmap(Mat mat) {
        if (mat == null) {
            return null;
        }
        // Mat->bitmap
        Bitmap bitmap = Bitmap.createBitmap(
                mat.cols(), mat.rows(),
                Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Utils.matToBitmap(mat, bitmap);
        }
        return bitmap;
    }

}
