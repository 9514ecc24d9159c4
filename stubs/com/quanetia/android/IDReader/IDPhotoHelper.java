// Stand-in for the closed ZK ID-card reader SDK (com.quanetia.android); the SDK and the reader are
// not available here.
package com.quanetia.android.IDReader;

import android.graphics.Bitmap;

public class IDPhotoHelper {

    /** A 102x126 bitmap from the BGR buffer filled by WLTService.wlt2Bmp. */
    public static Bitmap Bgr2Bitmap(byte[] bgr) {
        int width = WLTService.WIDTH;
        int height = WLTService.HEIGHT;
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | (bgr[3 * i + 2] & 0xff) << 16 | (bgr[3 * i + 1] & 0xff) << 8 | (bgr[3 * i] & 0xff);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
