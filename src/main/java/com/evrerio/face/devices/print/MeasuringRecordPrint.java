/*
 * Turns a measurement record into receipt output for a printer driven through PrinterInstance, or
 * hands the record to another component as a broadcast. print wraps newPrint in a catch-all so
 * that a failed print is only logged. Both are static synchronized, so only one receipt is
 * streamed at a time. newPrint either lays out a fixed receipt (template 0) or walks a user
 * template line by line, replacing ${...} placeholders and resetting the printer setting and
 * character size for each line. printTest builds a sample record with an asset image and prints it
 * on a new thread.
 */
package com.evrerio.face.devices.print;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.TempUtils;
import com.google.zxing.client.android.util.DateTimeUtil;
import com.gprinter.command.EscCommand;
import com.printer.sdk.PrinterInstance;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class MeasuringRecordPrint {

    /**
     * Copies the record's identity, temperature, device serial and pass fields into intent extras
     * and broadcasts them. The immunization extras are added only when the record has immunization
     * info, so receivers must treat fhirVersion and fhirBundleJson as optional.
     */
    public static void sendBroadcast(Context context, CurrentRecord record) {
        Intent intent = new Intent("com.selvero-tech.faceApp.print");
        intent.putExtra("userName", record.getUserName());
        intent.putExtra("userCode", record.getUserCode());
        intent.putExtra("attendanceOperationType", record.getAttendanceOperationType());
        intent.putExtra("temp", record.getTemp());
        intent.putExtra("devSn", record.getDevSn());
        intent.putExtra("userType", record.getUserType());
        intent.putExtra("passType", record.getPassType());

        if (record.getImmunizationInfo() != null) {
            intent.putExtra("fhirVersion", record.getImmunizationInfo().getFhirVersion());
            intent.putExtra("fhirBundleJson", record.getImmunizationInfo().getFhirBundleJson());
        }

        context.sendBroadcast(intent);
    }

    /**
     * Builds a fixed sample record (code 00000000, temperature 36.5, current time, this device's
     * serial) and prints it off the calling thread. The asset image is decoded before the thread
     * starts, so a missing asset throws to the caller rather than inside the thread.
     */
    public static void printTest(Context context, PrinterInstance myPrinter, DevicesConfig config) throws Exception {
        CurrentRecord record = new CurrentRecord();
        record.setUserType(0);
        record.setUserCode("00000000");
        record.setId(1L);
        record.setUserName(LanguageUtil.i18n(""));
        record.setTemp("36.5");
        record.setCreateTime(new Date());
        record.setDevSn(DataSaveUtil.getInstance().getDevicesSn());
        record.setPassType(0);

        InputStream input = context.getAssets().open("android.png");
        Bitmap face = BitmapFactory.decodeStream(input);

        // Printing waits on Glide and sleeps 10 ms per image chunk, so it runs on its own thread;
        // print itself serialises concurrent jobs.
        new Thread() {
            @Override
            public void run() {
                print(record, myPrinter, face, config);
            }
        }.start();
    }

    /**
     * Builds the ESC/POS GS ! command (0x1D 0x21 n). The width and height magnification bits are
     * ORed into n, and the command applies to text printed after it.
     */
    private static byte[] addSetCharcterSize(EscCommand.WIDTH_ZOOM width, EscCommand.HEIGHT_ZOOM height) {
        byte[] command = new byte[]{
                0x1D, 0x21, 0x00
        };

        // Because the byte starts at 0x00, MUL_1 for both gives normal size; each OR only adds the
        // bits of that zoom value.
        command[2] = (byte) (command[2] | (byte) width.getValue());
        command[2] = (byte) (command[2] | (byte) height.getValue());

        return command;
    }

    /**
     * Needs a non-null face bitmap whenever image printing is on, because the fallback resize
     * divides by its width. The printer and charset are reset first, so state from a previous job
     * does not carry over.
     */
    private static synchronized void newPrint(CurrentRecord record, PrinterInstance myPrinter, Bitmap face, DevicesConfig config) {
        myPrinter.initPrinter();

        myPrinter.setCharsetName(config.getPrintCharset());

        // A missing temperature counts as 0.00, which falls into the INVALID branch below. A
        // non-numeric string throws NumberFormatException, which print catches and logs, so the
        // job ends after initPrinter.
        String temp = "0.00";
        if (record.getTemp() != null) {
            temp = record.getTemp();
        }

        String valid = "";
        String invalidTemp = "";
        // Zero means there is no reading and sets the INVALID marker used by ${tempStatusFormat}.
        // Otherwise the reading is checked against the inclusive configured range: with 35.0 to
        // 37.3, 38.0 is out of range and 36.5 is in.
        double t = Double.parseDouble(temp);
        if (t == 0) {
            valid = LanguageUtil.i18n("");
            invalidTemp = "INVALID";
        } else if (t < config.getTempStart() || t > config.getTempEnd()) {
            valid = LanguageUtil.i18n("");
        } else {
            valid = LanguageUtil.i18n("");
        }

        // Template 0 is the built-in layout: count, optional face image, four labelled lines, then
        // the status. Any other value uses the template text from config.
        if (config.getPrintTemplate() == 0) {
            myPrinter.setPrinter(13,1);

            myPrinter.sendBytesData(new byte[]{});
            // The cumulative count from DataSaveUtil heads the receipt.
            myPrinter.printText(DataSaveUtil.getInstance().getCumulativeCount() + "\n\n");

            myPrinter.setFont(0,0,0,0,0);

            if (config.isPrintImage()) {
                InputStream inStream = null;
                Bitmap imgSrc;
                try {
                    RequestBuilder faceRequest = Glide.with(MyApplication.getMyApplication()).load(face);
                    faceRequest = (RequestBuilder) faceRequest.centerCrop();

                    // Glide centre-crops the face to 288x288, and get() blocks until the bitmap is
                    // ready; Glide does not allow that on the main thread.
                    imgSrc = ((BitmapDrawable) faceRequest.into(288, 288).get()).getBitmap();
                } catch (Exception ex) {
                    Log.i("print", "centerCrop fail", ex);

                    // The fallback keeps the aspect ratio at 288 pixels wide. For example, a
                    // 640x480 face gives 480*288/640 = 216 rows.
                    int width = 288 ;
                    int height = face.getHeight() * 288 / face.getWidth();

                    imgSrc = MdUtils.resizeImage(face, width, height);
                }

                // The bytes from MdUtils.ditheringAndComm are streamed to the printer in chunks of
                // at most 1024 bytes.
                byte[] imgBuf = MdUtils.ditheringAndComm(imgSrc);
                byte[] data = new byte[1024];
                inStream = new ByteArrayInputStream(imgBuf);
                int rsz = 0;
                try {
                    while ((rsz = inStream.read(data)) != -1) {
                        // A full read sends the shared buffer as it is. A short final read is
                        // copied to an exact-size array so that stale bytes from the previous
                        // chunk are not sent. For example, a 2348-byte image goes out as 1024,
                        // 1024 and 300.
                        if (rsz == 1024) {
                            myPrinter.sendBytesData(data);
                        } else {
                            byte[] _temp = new byte[rsz];
                            System.arraycopy(data, 0, _temp, 0, rsz);
                            myPrinter.sendBytesData(_temp);
                        }
                        // The 10 ms pause between chunks paces the data sent to the printer.
                        SystemClock.sleep(10);
                    }

                    inStream.close();
                } catch (IOException ignored) {

                }

                myPrinter.printText("\n\n");
            }

            myPrinter.setPrinter(13,0);

            // Builds four labelled lines: name, creation time as yyyy-MM-dd HH:mm:ss, formatted
            // temperature and device serial, followed by a blank line.
            StringBuffer sb = new StringBuffer();
            sb.append(LanguageUtil.i18n("") + ": " + record.getUserName() + "\n");
            sb.append(LanguageUtil.i18n("") + ": " + DateTimeUtil.format(record.getCreateTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
            sb.append(LanguageUtil.i18n("") + ": " + TempUtils.format(temp, config) + "\n");
            sb.append(LanguageUtil.i18n("") + ": " + record.getDevSn() + "\n\n");

            myPrinter.printText(sb.toString());

            myPrinter.setPrinter(13,1);
            myPrinter.sendBytesData(new byte[]{});

            // The validity label chosen by the temperature check ends the fixed layout.
            myPrinter.printText(valid);

        } else {
            // Each template line is handled on its own. A line containing ${image}, ${index} or
            // ${tempStatusFormat} is taken only by that branch, checked in that order, so other
            // placeholders on the same line stay unreplaced.
            String tmpl = config.getPrintTemplateContent();

            myPrinter.setPrinter(13,config.getPrintTextAlign());
            String[] lines = tmpl.split("\n");

            EscCommand.HEIGHT_ZOOM selectHeightZoom = EscCommand.HEIGHT_ZOOM.MUL_1;
            EscCommand.WIDTH_ZOOM selectWidthZoom = EscCommand.WIDTH_ZOOM.MUL_1;
            // Font size 1 doubles the height only, and 2 gives triple height and double width; any
            // other value keeps normal size.
            switch (config.getPrintFontSize()) {
                case 1:
                    selectHeightZoom = EscCommand.HEIGHT_ZOOM.MUL_2;
                    selectWidthZoom = EscCommand.WIDTH_ZOOM.MUL_1;
                    break;
                case 2:
                    selectHeightZoom = EscCommand.HEIGHT_ZOOM.MUL_3;
                    selectWidthZoom = EscCommand.WIDTH_ZOOM.MUL_2;
                    break;
            }

            for (String li : lines) {
                String line = li;

                // When image printing is off, the whole line is skipped, including any text on it.
                if (line.contains("${image}")) {
                    if (config.isPrintImage()) {
                        myPrinter.setPrinter(13, 1);

                        InputStream inStream = null;

                        // Character size is reset to normal before the image bytes, and the
                        // configured size is restored only if text follows the image.
                        myPrinter.sendBytesData(addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1));

                        Bitmap imgSrc;
                        try {
                            RequestBuilder faceRequest = Glide.with(MyApplication.getMyApplication()).load(face);
                            faceRequest = (RequestBuilder) faceRequest.centerCrop();

                            imgSrc = ((BitmapDrawable) faceRequest.into(288, 288).get()).getBitmap();
                        } catch (Exception ex) {
                            Log.i("print", "centerCrop fail", ex);

                            int width = 288 ;
                            int h = face.getHeight() * 288 / face.getWidth();

                            imgSrc = MdUtils.resizeImage(face, width, h);
                        }

                        byte[] imgBuf = MdUtils.ditheringAndComm(imgSrc);
                        byte[] data = new byte[1024];
                        inStream = new ByteArrayInputStream(imgBuf);
                        int rsz = 0;
                        try {
                            while ((rsz = inStream.read(data)) != -1) {
                                if (rsz == 1024) {
                                    myPrinter.sendBytesData(data);
                                } else {
                                    byte[] _temp = new byte[rsz];
                                    System.arraycopy(data, 0, _temp, 0, rsz);
                                    myPrinter.sendBytesData(_temp);
                                }
                                SystemClock.sleep(10);
                            }

                            inStream.close();
                        } catch (IOException ignored) {

                        }

                        // Any text left after removing the placeholder is printed after the image
                        // in the configured size.
                        String text = line.replaceAll("\\$\\{image\\}", "");
                        if (text.length() > 0) {
                            myPrinter.sendBytesData(addSetCharcterSize(selectWidthZoom, selectHeightZoom));
                            myPrinter.printText(text);
                        }
                        myPrinter.printText("\n");
                    }
                } else if (line.contains("${index}")) {
                    // Count lines use setting 1 and double width and height, whatever the
                    // configured font size.
                    String text = line.replaceAll("\\$\\{index\\}", DataSaveUtil.getInstance().getCumulativeCount() + "");

                    myPrinter.setPrinter(13,1);
                    // 宽度为2，高度为2
                    myPrinter.sendBytesData(addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2));

                    myPrinter.printText(text + "\n");
                } else if (line.contains("${tempStatusFormat}")) {
                    // The placeholder becomes INVALID only when the temperature was 0; otherwise
                    // it becomes empty.
                    String text = line.replaceAll("\\$\\{tempStatusFormat\\}", invalidTemp);

                    myPrinter.setPrinter(13,1);
                    // 宽度为2，高度为2
                    myPrinter.sendBytesData(addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2));

                    myPrinter.printText(text + "\n");
                } else {
                    String text = line.replaceAll("\\$\\{index\\}", DataSaveUtil.getInstance().getCumulativeCount() + "")
                            .replaceAll("\\$\\{temp\\}", TempUtils.format(temp, config))
                            .replaceAll("\\$\\{tempStatus\\}", valid)
                            .replaceAll("\\$\\{userName\\}", record.getUserName())
                            .replaceAll("\\$\\{date\\}", DateTimeUtil.format(record.getCreateTime(), "yyyy-MM-dd"))
                            .replaceAll("\\$\\{time\\}", DateTimeUtil.format(record.getCreateTime(), ""))
                            .replaceAll("", record.getDevSn());

                    // Setting 13 and the character size go back to the configured values, because
                    // earlier special lines may have changed them.
                    myPrinter.setPrinter(13,config.getPrintTextAlign());

                    myPrinter.sendBytesData(addSetCharcterSize(selectWidthZoom, selectHeightZoom));

                    myPrinter.printText(text + "\n");
                }
            }
        }

        // Trailing blank lines feed the paper past the last printed line.
        myPrinter.printText("\n\n\n\n\n\n");
        myPrinter.sendBytesData(new byte[]{});
    }

    /**
     * Entry point for printing. Any exception, such as a bad temperature string or a lost
     * connection, is logged and swallowed so that the caller's thread keeps running.
     */
    public synchronized static void print(CurrentRecord record, PrinterInstance myPrinter, Bitmap face, DevicesConfig config) {
        try {
            newPrint(record, myPrinter, face, config);
        } catch (final Exception e) {
            Log.e("", "", e);
        }
    }
}
