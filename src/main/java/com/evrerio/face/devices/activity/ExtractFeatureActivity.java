/*
 * Lets an operator turn a user.zip on a USB drive into face features. The drive is checked on
 * create, on every mount or unmount broadcast, and again when Start is pressed. Start checks the
 * zip and its user.xls entry, then a background thread reads the user rows, decodes each user's
 * image from the zip, extracts a feature, and writes either the Base64 feature or a failure note
 * into a copy of the sheet. The copy is added back into the zip and a summary dialog follows.
 * isHandler and failCount are shared between the UI thread and the worker; while isHandler is set,
 * Back is ignored and Start stays disabled.
 */
package com.evrerio.face.devices.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.FaceSDKHandler;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.util.RomUtil;
import com.evrerio.face.devices.util.poi.ExcelUtils;
import com.google.zxing.client.android.databinding.ActivityExtractFeatureBinding;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import mcv.facepass.types.FacePassConfig;
import mcv.facepass.types.FacePassExtractFeatureResult;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

/**
 * 从Excel提取特征
 */
public class ExtractFeatureActivity extends BaseActivity {
    private ActivityExtractFeatureBinding binding;
    /**
     * Root of the detected USB drive, or null when none is found; it is refreshed by each initUsb
     * call.
     */
    private String usbPath;
    /**
     * True from the moment extraction starts until importFail or extractSuccess resets it;
     * onBackPressed checks it.
     */
    private boolean isHandler = false;
    /**
     * Set only when user.zip exists at the drive root; it gates both the Start button and start().
     */
    private boolean fileExists = false;
    private String userFile = "user.zip";

    /**
     * 监听usb广播
     */
    private BroadcastReceiver usbDiskReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
                Log.i("Receiver", "usb 接入");
                initUsb();
            } else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())) {
                Log.i("Receiver", "usb 移除");
                initUsb();
            }
        }
    };

    /**
     * Header of user.xls inside the zip, set by start() and handed to the worker thread.
     */
    private FileHeader excelFile = null;
    /**
     * Number of rows that got a failure note in the current run; it is reset before the row loop
     * and read by the delayed success callback.
     */
    private int failCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_extract_feature);
        binding.setViewClick(new ViewClick());
        initUsb();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media mount intents carry a file: URI, so without this data scheme the filter would not
        // match them.
        intentFilter.addDataScheme("file");
        registerReceiver(usbDiskReceiver, intentFilter);
    }

    /**
     * 检测是否插有U盘
     */
    private void initUsb() {
        // There are three outcomes: no drive; a drive with user.zip (Start enabled, progress shown
        // at 0); or a drive without it.
        usbPath = RomUtil.findUsbRootPath();
        fileExists = false;
        if (usbPath == null) {
            binding.message.setText(LanguageUtil.i18n("请插入U盘"));
        } else if (new File(usbPath, userFile).exists()) {
            binding.message.setText(LanguageUtil.i18n("请勿断电重启或插拨U盘"));
            fileExists = true;
        } else {
            binding.message.setText(LanguageUtil.i18n("U盘文件不存在"));
        }
        binding.start.setEnabled(fileExists);
        binding.progressBar.setProgress(0);
        binding.progressText.setText("");
        binding.progressLayout.setVisibility(fileExists ? View.VISIBLE : View.GONE);
    }

    /**
     * 开始提取
     */
    private void start() {
        // Re-checks the drive at click time, since it may have been removed after the screen last
        // updated.
        initUsb();
        // 文件不存在不能点击
        if (!fileExists) {
            // Shakes the status text, which initUsb has just set to the reason Start cannot run.
            binding.message.startAnimation(shakeAnimation(3));
            return;
        }
        File userZipFile = new File(usbPath, userFile);
        ZipFile zipFile = new ZipFile(userZipFile);
        // Entry names are read as UTF-8 when looking up user.xls and the image files.
        zipFile.setCharset(Charset.forName("UTF-8"));
        // 检测zip是否有效
        if (!zipFile.isValidZipFile()) {
            showWarning(LanguageUtil.i18n("压缩包可能被损坏"));
            return;
        }

        try {
            excelFile = zipFile.getFileHeader("user.xls");
            if (excelFile == null){
                showWarning(LanguageUtil.i18n("xls文件不存在"));
                return;
            }
        } catch (Exception e) {
            Log.e("excel", "读取文件失败", e);
        }
        // From here Back is ignored and Start stays disabled until importFail or extractSuccess
        // runs.
        isHandler = true;
        binding.start.setEnabled(false);
        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.progressBar.setProgress(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.progressText.setText("loading...");
            }
        });

        // Reading, decoding and feature extraction run off the UI thread; every view update from
        // there goes through runOnUiThread.
        new Thread(){
            @Override
            public void run() {
                readExcelFile(zipFile, excelFile);
            }
        }.start();
    }

    /**
     * 读取excel文件
     */
    private void readExcelFile(ZipFile zipFile, FileHeader excelFile) {
        // Runs on the worker thread. It parses users from the xls entry, then copies that same
        // entry into a writable workbook at usbPath/user.xls, deleting any existing file there
        // first. For each user without a feature, column 7 of row i + 1 gets the Base64 feature
        // and column 8 gets a status, which is cleared on success. Rows whose user already has a
        // feature are left as copied and are not counted.
        List<DevUser> list = null;
        File targetFile = null;
        try {
            ExcelUtils excelUtils = new ExcelUtils(context);
            list = excelUtils.importUser(zipFile.getInputStream(excelFile));
            // A null or empty list ends the run with a warning before any file on the drive is
            // touched.
            if (list == null || list.size() == 0){
                importFail("xls文件读取失败");
                return;
            }
            targetFile = new File(usbPath, "user.xls");
            if (targetFile.exists()) {
                targetFile.delete();
            }
            WritableCellFormat cellFormat = new WritableCellFormat();
            cellFormat.setBackground(Colour.YELLOW);
            failCount = 0;
            // A second input stream on the entry is opened because importUser consumed the first.
            // The copy keeps the original cells, and this method writes only to columns 7 and 8.
            WritableWorkbook xlsWorkbook = Workbook.createWorkbook(targetFile, Workbook.getWorkbook(zipFile.getInputStream(excelFile)));
            for (int i = 0; i < list.size(); i++) {
                final int current = i;
                final List<DevUser> userList = list;
                // Progress is the zero-based index over the row count: row 4 of 10 gives 4 / 10 *
                // 100 = 40 while the text shows 5/10, so with 10 rows the bar reaches at most 90.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        float size = (float) userList.size();
                        int progress = (int) ( current / size * 100);
                        binding.progressBar.setProgress(progress);
                        binding.progressText.setText(String.format(Locale.CHINA, "%d/%d", current + 1, userList.size()));
                    }
                });
                DevUser devUser = list.get(i);
                try {
                    if (!devUser.isHaveFeature()){
                        //搜索文件
                        FileHeader fileHeader = zipFile.getFileHeader(devUser.getUserCode() + ".png");
                        if (fileHeader == null) {
                            fileHeader = zipFile.getFileHeader(devUser.getUserCode() + ".jpg");
                        }
                        // Only sheet index 0 is written; row i + 1 places list item 0 on the
                        // sheet's second row.
                        WritableSheet sheet = xlsWorkbook.getSheet(0);
                        if (fileHeader == null){
                            sheet.addCell(new Label(8, i + 1, "png/jpg NOT FOUND", cellFormat));
                            failCount++;
                            continue;
                        }

                        // 1048576 bytes is 1 MiB, compared with the uncompressed size recorded
                        // in the entry header.
                        if (fileHeader.getUncompressedSize() > 1048576) {
                            sheet.addCell(new Label(8, i + 1, "FILE EXCEEDS LIMIT", cellFormat));
                            failCount++;
                            continue;
                        }

                        Bitmap image = null;
                        try {
                            InputStream imageStream = zipFile.getInputStream(fileHeader);
                            try {
                                // The stream is closed in finally even if decoding throws, and the
                                // catch below records any such exception in column 8.
                                image = BitmapFactory.decodeStream(imageStream);
                            } finally {
                                imageStream.close();
                            }
                            if (image == null) {
                                sheet.addCell(new Label(8, i + 1, "IMAGE LOADING FAIL"));
                                failCount++;
                                continue;
                            }
                            // Images narrower or shorter than 100 pixels are rejected before
                            // reaching the face SDK.
                            if (image.getWidth() < 100 || image.getHeight() < 100) {
                                sheet.addCell(new Label(8, i + 1, "WIDTH OR HEIGHT LESS THAN 100px", cellFormat));
                                failCount++;
                                continue;
                            }
                        } catch (Exception e) {
                            sheet.addCell(new Label(8, i + 1, "IMAGE PROCESSING EXCEPTION " + e.getMessage(), cellFormat));
                            failCount++;
                            continue;
                        }
                        try {
                            FacePassExtractFeatureResult result = FaceSDKHandler.getFacePassHandler().extractFeature(image);
                            if (result.result == 0){
                                //提取特征成功
                                String featureBase64 = Base64.encodeToString(result.featureData, Base64.NO_WRAP);
                                sheet.addCell(new Label(7, i + 1, featureBase64));
                                sheet.addCell(new Label(8, i + 1, ""));
                            } else if (result.result == 1){
                                //没有人脸
                                Log.e("excel", "没有人脸: " + devUser.toString());
                                sheet.addCell(new Label(8, i + 1, "NOT FACE", cellFormat));
                                failCount++;
                            } else if (result.result == 2){
                                //质量不符合
                                StringBuffer sb = new StringBuffer();
                                sb.append("MASS DISCREPANCY");
                                // The face box size comes from the detected rect. For example,
                                // left 10 and right 45 give width 35, which is under 40, so the
                                // size is appended to the note.
                                int width = result.rect.right - result.rect.left;
                                int height = result.rect.bottom - result.rect.top;
                                if (width < 40 || height < 40){
                                    Log.i("excel", "人脸大小异常: " + width + "," + height);
                                    sb.append("Width: ").append(width);
                                    sb.append(", Height: ").append(height);
                                    sb.append(",");
                                }
                                // Occlusion flags are appended only when the SDK marks them valid.
                                if (result.lmkoccsta.valid){
                                    if (result.lmkoccsta.eyeocc) sb.append("(eye)");
                                    if (result.lmkoccsta.noseocc) sb.append("(nose)");
                                    if (result.lmkoccsta.mouthocc) sb.append("(mouth)");
                                }
                                sheet.addCell(new Label(8, i + 1, sb.toString(), cellFormat));
                                failCount++;
                                Log.e("excel", "质量不符合: " + devUser.toString() + ", " + sb.toString());
                            } else {
                                //其它异常
                                sheet.addCell(new Label(8, i + 1, "UNKNOWN EXCEPTION", cellFormat));
                                failCount++;
                                Log.e("excel", "其它异常: " + devUser.toString());
                            }
                        } catch (Exception e) {
                            // An exception from the SDK marks only this row; the loop carries on
                            // with the next user.
                            sheet.addCell(new Label(8, i + 1, "EXTRACT FEATURE EXCEPTION " + e.getMessage(), cellFormat));
                            failCount++;
                            Log.i("excel", "特征处理异常", e);
                        }

                    }
                } catch (Exception e){
                    // Any other exception in a row aborts the whole run through importFail.
                    Log.e("excel", "特征提取失败", e);
                    importFail("特征提取失败");
                    return;
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressText.setText("loading...");
                }
            });
            // The workbook is written and closed before the file is added into the zip, so the zip
            // receives the finished sheet.
            xlsWorkbook.write();
            xlsWorkbook.close();

            zipFile.addFile(targetFile);

            final File finalTargetFile = targetFile;
            // After 3000 ms the local user.xls copy on the drive is deleted and the summary is
            // shown with the failure count.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finalTargetFile.delete();
                    extractSuccess(failCount);
                }
            }, 3000);
        } catch (Exception e){
            Log.e("excel", "特征提取失败", e);
            importFail("特征提取失败");
        }
    }

    /**
     * 导入失败
     */
    private void importFail(final String message){
        // Posts to the UI thread: shows the translated message (the generic failure text when it
        // is null), then re-enables Start and Back.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = message;
                if (msg == null) msg = "导入失败";
                showWarning(LanguageUtil.i18n(msg));
                isHandler = false;
                binding.start.setEnabled(true);
                binding.progressText.setText("");
            }
        });
    }

    /**
     * 提取成功
     */
    private void extractSuccess(final int failCount){
        // Runs on the UI thread; the non-cancelable dialog shows the failure count, or the
        // completion text when the count is zero.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isHandler = false;
                binding.start.setEnabled(true);
                binding.progressText.setText("");
                new AlertDialog.Builder(context, R.style.BDAlertDialog)
                        .setTitle("完成")
                        .setMessage(failCount > 0 ? "失败 : " + failCount : "特征提取完成")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setCancelable(false).show().setCanceledOnTouchOutside(false);
            }
        });
    }

    /**
     * Bound to the layout; the two check boxes act as a pair of exclusive options, standard and
     * ordinary.
     */
    public class ViewClick {
        public void onStandard(){
            binding.checkBox1.setChecked(true);
            binding.checkBox2.setChecked(false);
        }

        public void onOrdinary(){
            binding.checkBox1.setChecked(false);
            binding.checkBox2.setChecked(true);
        }

        public void onStart(){
            // Standard mode uses a minimum face size of 100 and a blur threshold of 0.7; otherwise
            // 40 and 0.75. Both values are written to the SDK's add-face config before start(),
            // and a failure to set them is only logged.
            int faceMinThreshold = 100;
            float blurThreshold = 0.7f;
            if (!binding.checkBox1.isChecked()){
                faceMinThreshold = 40;
                blurThreshold = 0.75f;
            }
            try {
                FacePassConfig addFaceConfig = FaceSDKHandler.getFacePassHandler().getAddFaceConfig();
                addFaceConfig.faceMinThreshold = faceMinThreshold;
                addFaceConfig.blurThreshold = blurThreshold;
                FaceSDKHandler.getFacePassHandler().setAddFaceConfig(addFaceConfig);
            } catch (Exception e) {
                Log.e("excel", "设置算法识别阈值失败", e);
            }
            start();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while an extraction run is active.
        if (!isHandler){
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(usbDiskReceiver);
    }
}
