package com.evrerio.face.testutil;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.Mat;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host has no OpenCV native library: with org.opencv instrumented its natives answer 0, so
 * OpenCVLoader.initDebug() fails on a null build string and every Mat has no size. These shadows
 * (@Config(shadows = {OpenCvHost.Loader.class, OpenCvHost.SizedMat.class})) report the library as
 * loaded and let a Mat keep the size it was made with, so the heat-map code runs through.
 */
public final class OpenCvHost {
    private OpenCvHost() {
    }

    @Implements(value = OpenCVLoader.class, isInAndroidSdk = false)
    public static class Loader {
        @Implementation
        public static boolean initDebug() {
            return true;
        }
    }

    @Implements(value = Mat.class, isInAndroidSdk = false)
    public static class SizedMat {
        private int rows;
        private int cols;

        @Implementation
        protected void __constructor__(int rows, int cols, int type) {
            this.rows = rows;
            this.cols = cols;
        }

        @Implementation
        protected int rows() {
            return rows;
        }

        @Implementation
        protected int cols() {
            return cols;
        }
    }
}
