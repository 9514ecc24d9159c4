/*
 * Image helpers for face capture. They convert raw YUV frames to opaque ARGB bitmaps and fit a
 * face rectangle inside the image bounds. They also crop and rescale bitmaps, encode them as
 * Base64 JPEG, and save rotated, mirrored JPEG files. The detection-to-bitmap helpers build on
 * yuvToBitmap, and the scale helpers build on Bitmap.createBitmap with a Matrix.
 */
package com.evrerio.face.devices.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Base64;
import android.util.Log;

import com.evrerio.face.devices.base.FaceHandlerResult;
import com.evrerio.face.devices.bean.MyFacePassDetectionResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mcv.facepass.types.FacePassImage;

public class BitmapFaceUtil {

	// 根据一个矩形，画出最适合它的矩形（四边等量收缩或扩展）
	public static Rect getBestRect(int width, int height, Rect rect) {
		// Works on a copy, so the caller's rect is not changed. If the rect reaches or passes an
		// edge, every side shrinks by the largest overshoot. In a 640x480 image, (-20,10,200,300)
		// has margin 20 and becomes (0,30,180,280).
		if (rect == null)
			return null;

		Rect squareRect = new Rect(rect);
		// 超出图片边界的最大距离
		int marginWidth = Math.max(-squareRect.left, Math.max(-squareRect.top,
				Math.max(squareRect.right - width, squareRect.bottom - height)));
		if (marginWidth >= 0) {
			squareRect.inset(marginWidth, marginWidth);
		} else {
			// A rect lying fully inside grows by half its height on each side. If that would touch
			// an edge, it grows only by the smallest gap to any edge instead. In 640x480,
			// (100,100,200,200) grows by 50 to (50,50,250,250), while (20,100,120,200) grows by
			// min(100,20,520,280)=20 to (0,80,140,220).
			marginWidth = squareRect.height() / 2;
			int top = squareRect.top;
			int left = squareRect.left;
			int right = squareRect.right;
			int bottom = squareRect.bottom;
			if (top - marginWidth <= 0 || left - marginWidth <= 0 || right + marginWidth >= width || bottom + marginWidth >= height) {
				int lambda = top;
				if (left < lambda)
					lambda = left;
				if (width - right < lambda)
					lambda = width - right;
				if (height - bottom < lambda)
					lambda = height - bottom;
				marginWidth = lambda;
			}
			marginWidth = -marginWidth;
			squareRect.inset(marginWidth, marginWidth);
			// Clamps the result to the range [0,width] by [0,height].
			if (squareRect.left < 0) {
				squareRect.left = 0;
			}
			if (squareRect.top < 0) {
				squareRect.top = 0;
			}
			if (squareRect.right > width) {
				squareRect.right = width;
			}
			if (squareRect.bottom > height) {
				squareRect.bottom = height;
			}
		}
		return squareRect;
	}

	public static Bitmap yuvToBitmap(byte[] data, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The buffer needs at least width*height*3/2 bytes: a full luma plane, then interleaved
		// chroma pairs at half resolution, with the first byte read as U and the second as V.
		int uvStartIndex = width * height;
		int[] colorValues = new int[uvStartIndex];
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				int yIndex = j * width + i;
				int Y = data[yIndex] & 0xff;
				// UV 交错存放在 Y 之后，每 2x2 个像素共用一组
				int uIndex = (j >> 1) * width + uvStartIndex + (i & ~1);
				int U = data[uIndex] & 0xff;
				int V = data[uIndex + 1] & 0xff;
				// Clamps Y to the studio-range floor before applying BT.601 coefficients; each
				// channel is then limited to 0..255.
				if (Y < 16) {
					Y = 16;
				}
				float y = (Y - 16) * 1.164F;
				V -= 128;
				U -= 128;
				int R = Math.round(1.596F * V + y);
				int G = Math.round(y - V * 0.813F - 0.391F * U);
				int B = Math.round(y + U * 2.018F);

				if (R < 0) {
					R = 0;
				} else if (R > 255) {
					R = 255;
				}
				if (G < 0) {
					G = 0;
				} else if (G > 255) {
					G = 255;
				}
				if (B < 0) {
					B = 0;
				} else if (B > 255) {
					B = 255;
				}
				// Subtracting 16777216 (0x1000000) sets the top byte to 0xFF, giving an opaque
				// pixel. B is packed into bits 16–23, G into bits 8–15 and R into bits 0–7.
				colorValues[yIndex] = (B << 16) - 16777216 + (G << 8) + R;
			}
		}
		bitmap.setPixels(colorValues, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * Returns null instead of throwing when the rect is null, has no area or lies outside the
	 * bitmap, so callers must check for null.
	 */
	public static Bitmap cupBitmap(Bitmap bitmap, Rect rect) {
		Bitmap abstractBitmap = null;
		try {
			abstractBitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return abstractBitmap;
	}

	//把一个bitmap转为byte[],再编程base64
	public static String bitmapBase64(Bitmap bitmap) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		// JPEG at quality 75; NO_WRAP gives a single line with no newline characters.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
		byte[] byteArray = byteArrayOutputStream.toByteArray();
		return Base64.encodeToString(byteArray, Base64.NO_WRAP);//默认是Base64.DEFAULT
	}

	// 转换一张bitmap
	public static Bitmap facePassDetectionToBitmap(MyFacePassDetectionResult detectionResult, Rect area) {
		Bitmap bitmap = yuvToBitmap(detectionResult.sourceYuv, detectionResult.width, detectionResult.height);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float destinationWidth = 800.0F;
		float destinationHeight = 480.0F;
		// Landscape frames are scaled to 800x480, and portrait or square ones to 480x800. The two
		// axes scale on their own, so a 640x480 frame uses factors 1.25 and 1.0.
		if (width <= height) {
			destinationWidth = 480.0F;
			destinationHeight = 800.0F;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(destinationWidth / width, destinationHeight / height);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	// 刚开始生成的那个人脸的图片
	public static Bitmap faceToBitmap(FaceHandlerResult extractResult) {
		// Takes the face image at faceIndex from the detection result's images array and converts
		// only that.
		FacePassImage facePassImage = extractResult.getFacePassDetectionResult().images[extractResult.getFaceIndex()];
		return yuvToBitmap(facePassImage.image, facePassImage.width, facePassImage.height);
	}

	// 缩放bitmap
	public static Bitmap zoomBitmap(Bitmap bitmap, double width, double height) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// The axes scale on their own, so the aspect ratio can change; going from 400x400 to
		// 200x100 uses 0.5 and 0.25.
		float scaleWidth = (float) width / w;
		float scaleHeight = (float) height / h;
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
	}

	public static String writeFile(byte[] arrayOfByte, Context context) {
		// Names the file after the current time in milliseconds plus ".jpg".
		return writeFile(arrayOfByte, context, System.currentTimeMillis() + ".jpg");
	}

	/**
	 * The data must be an encoded image that BitmapFactory can decode, not a raw frame. It is
	 * rotated 270° and then mirrored horizontally, and the order matters because the two
	 * transforms do not commute. The result is written as JPEG at quality 85 under faceList, and
	 * the method returns the file path, or null on an I/O error.
	 */
	public static String writeFile(byte[] data, Context context, String name) {
		try {
			String dir = FileUtils.getFilesPath(context) + "/faceList";
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

			Matrix matrix = new Matrix();
			matrix.setRotate(270.0F);
			Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			Matrix mirrorMatrix = new Matrix();
			mirrorMatrix.postScale(-1.0F, 1.0F);
			Bitmap mirrorBitmap = Bitmap.createBitmap(rotateBitmap, 0, 0, rotateBitmap.getWidth(), rotateBitmap.getHeight(), mirrorMatrix, true);

			File file = new File(dir);
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(dir, name);
			if (file.exists()) {
				file.delete();
			}
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			mirrorBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
			fileOutputStream.close();
			return file.toString();
		} catch (IOException e) {
			Log.e("file", "保存文件异常", e);
			return null;
		}
	}
}
