package com.evrerio.face.testutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;

/** Synthetic face photos (needs @GraphicsMode(NATIVE)): a pattern the face stand-in sees as a face. */
public final class FacePhotos {
    private FacePhotos() {
    }

    /** A 200x200 picture whose pattern depends on seed, so two seeds give two different faces. */
    public static Bitmap face(int seed) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(40 + seed * 17 % 60, 60, 90));
        Paint paint = new Paint();
        for (int i = 0; i < 6; i++) {
            paint.setColor(Color.rgb((seed * 53 + i * 40) % 256, (seed * 31 + i * 70) % 256, (i * 90) % 256));
            canvas.drawRect((seed * 13 + i * 29) % 150, (i * 37 + seed * 7) % 150,
                    (seed * 13 + i * 29) % 150 + 50, (i * 37 + seed * 7) % 150 + 50, paint);
        }
        return bitmap;
    }

    /** A one-colour picture: the face stand-in finds no face in it. */
    public static Bitmap blank() {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        return bitmap;
    }

    public static File save(Bitmap bitmap, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
