// Stand-in for the closed ZK ID-card reader SDK (com.quanetia.android); the SDK and the reader are
// not available here.
// The card photo given by the stand-in reader is an ordinary picture file's bytes; wlt2Bmp decodes
// it into a 102x126 BGR buffer as the real photo decoder does for the card's own format.
package com.quanetia.android.IDReader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class WLTService {

    public static final int WIDTH = 102;
    public static final int HEIGHT = 126;
    /** Size of the BGR buffer that wlt2Bmp fills. */
    public static int imgLength = WIDTH * HEIGHT * 3;

    /** Returns 1 when the photo was decoded into bgr, 0 otherwise. */
    public static int wlt2Bmp(byte[] photo, byte[] bgr) {
        if (photo == null || bgr == null || bgr.length < WIDTH * HEIGHT * 3) {
            return 0;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        if (bitmap == null) {
            return 0;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, WIDTH, HEIGHT, true);
        int[] pixels = new int[WIDTH * HEIGHT];
        scaled.getPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
        for (int i = 0; i < pixels.length; i++) {
            bgr[3 * i] = (byte) (pixels[i] & 0xff);
            bgr[3 * i + 1] = (byte) ((pixels[i] >> 8) & 0xff);
            bgr[3 * i + 2] = (byte) ((pixels[i] >> 16) & 0xff);
        }
        return 1;
    }
}
