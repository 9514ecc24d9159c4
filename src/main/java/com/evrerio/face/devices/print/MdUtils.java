/*
 * Turns a bitmap into an ESC/POS raster image command. resizeImage scales it to the printer's
 * size. ditheringAndComm converts each pixel to gray, applies Floyd-Steinberg error diffusion, and
 * packs the black and white dots after an 8-byte GS v 0 header giving width in bytes and height in
 * dots.
 */
package com.evrerio.face.devices.print;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 打印图片: 缩放, 抖动成黑白, 再打包成 ESC/POS 光栅位图命令 (GS v 0)
 */
public class MdUtils {

    public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Floyd-Steinberg 抖动后按行打包, 每字节 8 个点, 高位在左, 1 = 黑
     */
    public static byte[] ditheringAndComm(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] gray = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = bitmap.getPixel(x, y);
                // Weighted luminance in integer math, 0 to 255, e.g. pure red gives 255 * 299 /
                // 1000 = 76.
                gray[y * width + x] = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            }
        }
        // Rows are padded to whole bytes, e.g. a width of 10 needs 2 bytes per line, with the last
        // 6 bits left white.
        int bytesPerLine = (width + 7) / 8;
        byte[] data = new byte[8 + bytesPerLine * height];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0x00;
        // Width and height are written low byte first; each byte masks off the bits above it.
        data[4] = (byte) (bytesPerLine & 0xFF);
        data[5] = (byte) (bytesPerLine >> 8);
        data[6] = (byte) (height & 0xFF);
        data[7] = (byte) (height >> 8);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int old = gray[i];
                int black = old < 128 ? 1 : 0;
                // The error is the gray value minus the printed level, e.g. 100 prints black with
                // error 100, and 200 prints white with error -55.
                int err = old - (black == 1 ? 0 : 255);
                if (black == 1) {
                    data[8 + y * bytesPerLine + x / 8] |= (byte) (0x80 >> (x % 8));
                }
                // With an error of 100, the right neighbor gets 43, below-left 18, below 31 and
                // below-right 6. Neighbors can drift past 0 or 255, but only the threshold at 128
                // reads them.
                if (x + 1 < width) gray[i + 1] += err * 7 / 16;
                if (y + 1 < height) {
                    if (x > 0) gray[i + width - 1] += err * 3 / 16;
                    gray[i + width] += err * 5 / 16;
                    if (x + 1 < width) gray[i + width + 1] += err / 16;
                }
            }
        }
        return data;
    }
}
