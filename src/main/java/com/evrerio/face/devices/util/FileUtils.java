/*
 * Provides static file helpers: text reading and writing, byte-for-byte copying, backups of the
 * device config JSON, and saving face images. Device config JSON is backed up in two files under
 * /cache/recovery, and face images go into a "faceList" directory under the app files path with
 * timestamped names. Writes and copies flush and sync the file descriptor before closing, so data
 * reaches storage before the call returns. Failures are logged or swallowed rather than thrown:
 * reads return "" or partial text and copyFile returns false. getFilesPath chooses the base
 * directory for both image helpers.
 */
package com.evrerio.face.devices.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /**
     * Lines are joined without separators, so "a\nb" comes back as "ab"; any failure returns "",
     * which looks the same as an empty file.
     */
    public static String readFileString(File file) {
        StringBuffer sb = new StringBuffer();
        try (FileInputStream fileInputStream = new FileInputStream(file);
             BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream))) {
            String line = null;//每行内容
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
        } catch (Exception e) {
            Log.e("active", "文件读取失败", e);
            return "";
        }
        return sb.toString();
    }

    /**
     * Overwrites the file with the UTF-8 bytes; on failure the stream is closed in the catch and
     * the error is only logged, so the caller gets no signal.
     */
    public static void writeString(File file, String string) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(string.getBytes(StandardCharsets.UTF_8));
            out.flush();
            out.getFD().sync();
            out.close();
        } catch (Exception e) {
            Log.e("active", "文件保存失败", e);
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }

    }


    /**
     * Cuts each line at its last " //" so trailing notes are dropped, e.g. "\"a\": 1, // note"
     * becomes "\"a\": 1,"; the index must be above 0, so a line starting with " //" is kept whole.
     * Lines are joined without newlines, and after an error the text read so far is returned.
     */
    public static String readDevicesConfigFile(File configFile) {
        StringBuffer sb = new StringBuffer();
        try (FileInputStream fileInputStream = new FileInputStream(configFile);
             BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream))) {
            String line = null;//每行内容
            while ((line = reader.readLine()) != null) {
                int c_index = line.lastIndexOf(" //");
                if (c_index > 0) {
                    line = line.substring(0, c_index);
                }
                sb.append(line);
            }
            reader.close();
        } catch (Exception e) {
            Log.i("config", "读取默认配置异常 DevicesConfig.json", e);
        }
        return sb.toString();
    }

    /**
     * Copies the given file to both backup names; copyFile results and the mkdirs result are not
     * checked.
     */
    public static void writeDefaultDevicesConfigFile(File configFile) {
        File backupFileDir = new File("/cache/recovery/");
        if (!backupFileDir.exists()) {
            backupFileDir.mkdirs();
        }
        File configFile_Backup = new File(backupFileDir, "Recovery_DevicesConfig.json");
        File configFile_Backup_last = new File(backupFileDir, "last_DevicesConfig.json");
        copyFile(configFile, configFile_Backup);
        copyFile(configFile, configFile_Backup_last);
    }

    /**
     * Same two backup targets as the File overload, written from a JSON string;
     * DataSaveUtil.saveDevicesConfig calls this after committing the preference.
     */
    public static void writeDefaultDevicesConfigFile(String jsonString) {
        File backupFileDir = new File("/cache/recovery/");
        if (!backupFileDir.exists()) {
            backupFileDir.mkdirs();
        }
        writeString(new File("/cache/recovery/", "Recovery_DevicesConfig.json"), jsonString);
        writeString(new File("/cache/recovery/", "last_DevicesConfig.json"), jsonString);
    }

    /**
     * Either backup copy is enough to report true.
     */
    public static boolean existsDefaultDevicesConfig() {
        if (new File("/cache/recovery/Recovery_DevicesConfig.json").exists()) {
            return true;
        }
        if (new File("/cache/recovery/last_DevicesConfig.json").exists()) {
            return true;
        }
        return false;
    }

    /**
     * Uses the app's external files directory when media is mounted or external storage is not
     * removable, and the internal files directory otherwise.
     */
    public static String getFilesPath(Context context) {
        String path;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            path = context.getExternalFilesDir(null).getPath();
        } else {
            path = context.getFilesDir().getPath();
        }
        return path;
    }


    /**
     * 复制单个文件
     *
     * @param srcFile  源文件
     * @param destFile 目标文件
     * @return true：成功  false：失败
     */
    public static boolean copyFile(File srcFile, File destFile) {
        // Copies in 1024-byte chunks until read returns no more bytes; the destination is created
        // or truncated. Any IOException, including a missing source, returns false.
        try (FileInputStream in = new FileInputStream(srcFile);
             FileOutputStream out = new FileOutputStream(destFile)) {
            int byteread = 0; // 读取的字节数
            byte[] buffer = new byte[1024];
            while ((byteread = in.read(buffer)) > 0) {
                out.write(buffer, 0, byteread);
            }
            in.close();
            out.flush();
            out.getFD().sync();
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Names the file keyCode-millis.jpg and stores it as JPEG at quality 100; the path is returned
     * even when compression failed and only a log entry was written.
     */
    public static String saveBitmapToPath(Context context, Bitmap bitmap, String keyCode) {
        String filesPath = getFilesPath(context) + "/faceList";
        File faceListFileDir = new File(filesPath);
        if (!faceListFileDir.exists()) {
            faceListFileDir.mkdirs();
        }
        File faceFile = new File(
                filesPath, "" + keyCode + "-" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fileOutputStream = new FileOutputStream(faceFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (Exception e) {
            Log.i("bitmap", "图片文件保存失败.", e);
        }
        return faceFile.toString();
    }

    /**
     * Names the copy after the current millisecond only and returns its path whether or not
     * copyFile succeeded.
     */
    public static String copyFileToPath(Context context, String srcPath) {
        String filesPath = getFilesPath(context) + "/faceList";
        File faceListFileDir = new File(filesPath);
        if (!faceListFileDir.exists()) {
            faceListFileDir.mkdirs();
        }
        File faceFile = new File(
                filesPath, "" + System.currentTimeMillis() + ".jpg");
        copyFile(new File(srcPath), faceFile);
        return faceFile.toString();
    }

}
