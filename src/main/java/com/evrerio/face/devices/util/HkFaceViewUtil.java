/*
 * Converts a face rectangle into a measurement rectangle on a fixed 0–1000 grid, clamping every
 * edge into that range. hkArea chooses a transform from the rotation angle and mirror flag,
 * applies offsets that depend on where the box lands, and then clamps. When the ROM version
 * contains "-L04-", hkArea hands the whole job to hkArea10, which uses different scales and
 * offsets. Two static values are shared by every call: the calibration rectangle, which
 * updateOffsetRect can replace, and the ROM version, which is read once when the class loads.
 * hkTemperatureMeasurementArea scales by division instead of a matrix.
 */
package com.evrerio.face.devices.util;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evrerio.face.devices.activity.CameraCalibrationActivity;

public class HkFaceViewUtil {

    /**
     * Calibration shift that is subtracted only in the 90/270 branches of hkArea and hkArea10;
     * because it is static, a replacement affects every later call in the process.
     */
    private static Rect offsetRect = CameraCalibrationActivity.getDefaultRect();
    /**
     * Read once at class initialisation, so a ROM change is only seen after the process restarts.
     */
    private static String romVersion = RomUtil.getRomVersion();

    /**
     * Stores the caller's Rect reference without copying it, so later changes the caller makes to
     * that object also shift the mapped areas.
     */
    public static void updateOffsetRect(Rect rect){
        offsetRect = rect;
    }

    /**
     * Horizontal values are divided by heightScale and vertical ones by widthScale. Example with
     * offsetW = offsetH = 500 (both scales 0.5) and face (100,150,250,300): width 300, left 255,
     * top 200, scaled bottom 600 is not above 800, so the result is (255,200,555,425).
     */
    public static Rect hkTemperatureMeasurementArea(RectF faceRect, float offsetW, float offsetH) {
        int left = (int) faceRect.left;
        int top = (int) faceRect.top;
        int right = (int) faceRect.right;
        int bottom = (int) faceRect.bottom;
        float widthScale = offsetW / 1000f;
        float heightScale = offsetH / 1000f;
        // Width is taken from the unscaled edges before left is overwritten, so this must stay
        // above the reassignment of left.
        int width = (int) ((right - left) / heightScale);

        left = (int) (left / heightScale) + 55;
        top = (int) (top / widthScale) - 100;
        //当人脸位置在屏幕下方时调整测温区域
        if ((int) (bottom / widthScale) > 800) {
            top += 50;
        }
        // left and top are clamped before right and bottom are derived from them, so the box keeps
        // its width unless it is pushed past 1000.
        if (left < 0) {
            left = 0;
        }
        if (left > 1000) {
            left = 1000;
        }
        if (top < 0) {
            top = 0;
        }
        if (top > 1000) {
            top = 1000;
        }
        // The height is always 0.75 of the width; the face's own bottom edge is used only for the
        // low-face test.
        right = left + width;
        bottom = (int) (top + width * 0.75);
        if (right < 0) {
            right = 0;
        }
        if (right > 1000) {
            right = 1000;
        }
        if (bottom < 0) {
            bottom = 0;
        }
        if (bottom > 1000) {
            bottom = 1000;
        }

        Rect rect = new Rect(left, top, right, bottom);
        // This only applies when both edges were clamped to 1000. Moving left or top to 999 then
        // yields a 1-unit box instead of an empty one.
        if (rect.left == 1000 && rect.width() == 0) {
            rect.left -= 1;
        }
        if (rect.top == 1000 && rect.height() == 0) {
            rect.top -= 1;
        }
        return rect;
    }

    /**
     * 按照不同的旋转角度转换出 测量区域坐标
     */
    public static Rect hkArea(RectF rectF, float offsetW, float offsetH, int rotate, boolean fade) {
        // This test is checked on every call, and matching ROMs never reach the code below.
        if(romVersion.contains("-L04-")){
            return hkArea10(rectF, offsetW, offsetH, rotate, fade);
        }
        Matrix matrix = new Matrix();
        // A rotate value other than 0, 90, 180 or 270 leaves the identity matrix, so the box is
        // only clamped. With rotate 0 and fade true, x becomes offsetW − x and is then scaled to
        // the grid: for offsetW 500, x 100 gives 400 and then 800.
        switch (rotate) {
            case 0:
                matrix.setScale(fade ? -1 : 1, 1f);
                matrix.postTranslate(fade ? offsetW : 0, 0);
                matrix.postScale(1000f / offsetW, 1000f / offsetH);
                break;
            case 270:
            // Mirroring uses offsetH as the flip width. The calibration shift, plus 50 extra on y,
            // is applied before scaling, and the scale multiplies by offset/1000 rather than
            // dividing.
            case 90:
                matrix.setScale(fade ? -1 : 1f, 1f);
                matrix.postTranslate(fade ? offsetH : 0, 0);
                matrix.postTranslate(-offsetRect.left, -(offsetRect.top + 50));
                matrix.postScale(offsetW / 1000f, offsetH / 1000f);
                break;
            case 180:
                // At 180 the mirror flips vertically around offsetH instead of horizontally.
                matrix.setScale(1f, fade ? -1 : 1f);
                matrix.postTranslate(0, fade ? offsetH : 0);
                matrix.postScale(offsetW / 1000f, offsetH / 1000f);
                break;
        }
        RectF r = new RectF();
        // mapRect stores the sorted bounding box, so left ≤ right holds even after a −1 mirror
        // scale.
        matrix.mapRect(r, new RectF(rectF.left, rectF.top, rectF.right, rectF.bottom));
        int width = (int) (r.right - r.left);
        int left = (int) (r.left);
        int top = (int) r.top;
        int right = (int) r.right;
        int bottom = (int) r.bottom;
        // 0 and 180 shift the whole box up and left by 100. 90 and 270 add steps based on the
        // box's centre.
        switch (rotate) {
            default:
                break;
            case 180:
            case 0:
                left -= 100;
                right -= 100;
                top -= 100;
                bottom -= 100;
                break;
            case 270:
            case 90:
                // The steps are read from r, so shifting top does not change the later centerX
                // test. top gains 20 for each 100 of centre Y, from +60 above 100 up to +220 above
                // 900. For example, centerY 450 gives +120, and 100 or below gives nothing.
                if(r.centerY() > 900){
                    top += 220;
                }else if(r.centerY() > 800){
                    top += 200;
                }else if(r.centerY() > 700){
                    top += 180;
                }else if(r.centerY() > 600){
                    top += 160;
                }else if(r.centerY() > 500){
                    top += 140;
                }else if(r.centerY() > 400){
                    top += 120;
                }else if(r.centerY() > 300){
                    top += 100;
                }else if(r.centerY() > 200){
                    top += 80;
                }else if(r.centerY() > 100){
                    top += 60;
                }
                // left always gains 50, plus 10 for each 100 of centre X above 200, up to 100.
                // centerX 650 gives 50 + 70 = 120.
                left += 50;
                if(r.centerX() > 900){
                    left += 100;
                }else if(r.centerX() > 800){
                    left += 90;
                }else if(r.centerX() > 700){
                    left += 80;
                }else if(r.centerX() > 600){
                    left += 70;
                }else if(r.centerX() > 500){
                    left += 60;
                }else if(r.centerX() > 400){
                    left += 50;
                }else if(r.centerX() > 300){
                    left += 40;
                }else if(r.centerX() > 200){
                    left += 30;
                }
                // The mapped bottom is discarded, and the box is rebuilt from the shifted corner
                // with height 0.75 × width.
                right = left + width;
                bottom = (int) (top + width * 0.75);
                break;
        }
        // Every edge is clamped the same way and right starts ≥ left, so the order survives
        // clamping.
        if (left < 0) {
            left = 0;
        }
        if (left > 1000) {
            left = 1000;
        }
        if (top < 0) {
            top = 0;
        }
        if (top > 1000) {
            top = 1000;
        }
        if (right < 0) {
            right = 0;
        }
        if (right > 1000) {
            right = 1000;
        }
        if (bottom < 0) {
            bottom = 0;
        }
        if (bottom > 1000) {
            bottom = 1000;
        }
        Rect rect = new Rect(left, top, right, bottom);
        if (rect.left == 1000 && rect.width() == 0) {
            rect.left -= 1;
        }
        if (rect.top == 1000 && rect.height() == 0) {
            rect.top -= 1;
        }
        return rect;
    }
    /**
     * The same pipeline as hkArea with three differences. Rotation 0 is stretched further, 0 and
     * 180 get no −100 shift, and at 90/270 left has no base 50 and steps 10 lower (20 to 90). For
     * example, centerX 650 gives +60 here versus +120 in hkArea.
     */
    public static Rect hkArea10(RectF rectF, float offsetW, float offsetH, int rotate, boolean fade) {
        Matrix matrix = new Matrix();
        switch (rotate) {
            case 0:
                matrix.setScale(fade ? -1 : 1, 1f);
                matrix.postTranslate(fade ? offsetW : 0, 0);
                matrix.postScale(1000f / offsetW, 1000f / offsetH);
                // The extra stretch applies after grid scaling, so a grid x of 800 becomes 960 and
                // is then clamped to 1000 if it overflows.
                matrix.postScale(1.2f, 1.1f);
                break;
            case 270:
            case 90:
                matrix.setScale(fade ? -1 : 1f, 1f);
                matrix.postTranslate(fade ? offsetH : 0, 0);
                matrix.postTranslate(-offsetRect.left, -(offsetRect.top + 50));
                matrix.postScale(offsetW / 1000f, offsetH / 1000f);
                break;
            case 180:
                matrix.setScale(1f, fade ? -1 : 1f);
                matrix.postTranslate(0, fade ? offsetH : 0);
                matrix.postScale(offsetW / 1000f, offsetH / 1000f);
                break;
        }
        RectF r = new RectF();
        matrix.mapRect(r, new RectF(rectF.left, rectF.top, rectF.right, rectF.bottom));
        int width = (int) (r.right - r.left);
        int left = (int) (r.left);
        int top = (int) r.top;
        int right = (int) r.right;
        int bottom = (int) r.bottom;
        switch (rotate) {
            // default falls through to the 180/0 break, so unknown angles and 0/180 keep the
            // mapped box unchanged.
            default:
            case 180:
            case 0:
                break;
            case 270:
            case 90:
                if(r.centerY() > 900){
                    top += 220;
                }else if(r.centerY() > 800){
                    top += 200;
                }else if(r.centerY() > 700){
                    top += 180;
                }else if(r.centerY() > 600){
                    top += 160;
                }else if(r.centerY() > 500){
                    top += 140;
                }else if(r.centerY() > 400){
                    top += 120;
                }else if(r.centerY() > 300){
                    top += 100;
                }else if(r.centerY() > 200){
                    top += 80;
                }else if(r.centerY() > 100){
                    top += 60;
                }
                if(r.centerX() > 900){
                    left += 90;
                }else if(r.centerX() > 800){
                    left += 80;
                }else if(r.centerX() > 700){
                    left += 70;
                }else if(r.centerX() > 600){
                    left += 60;
                }else if(r.centerX() > 500){
                    left += 50;
                }else if(r.centerX() > 400){
                    left += 40;
                }else if(r.centerX() > 300){
                    left += 30;
                }else if(r.centerX() > 200){
                    left += 20;
                }
                right = left + width;
                bottom = (int) (top + width * 0.75);
                break;
        }
        if (left < 0) {
            left = 0;
        }
        if (left > 1000) {
            left = 1000;
        }
        if (top < 0) {
            top = 0;
        }
        if (top > 1000) {
            top = 1000;
        }
        if (right < 0) {
            right = 0;
        }
        if (right > 1000) {
            right = 1000;
        }
        if (bottom < 0) {
            bottom = 0;
        }
        if (bottom > 1000) {
            bottom = 1000;
        }
        Rect rect = new Rect(left, top, right, bottom);
        if (rect.left == 1000 && rect.width() == 0) {
            rect.left -= 1;
        }
        if (rect.top == 1000 && rect.height() == 0) {
            rect.top -= 1;
        }
        return rect;
    }

}
