/*
 * Runs an alcohol tester over a serial port. init opens the port at path and baudrate with a
 * receive callback that turns each hex string into bytes and hands them to parseData. startTest
 * writes start_blow, and the device answers with frames. Each frame's length and first four bytes
 * pick either a status text, sent through callback.onUpdate, or a concentration reading, sent as a
 * TestResult through callback.onTestResult. A device frame with command 0x08 is answered with
 * end_blow. init must run before startTest or destroy, because both use serialPortUtil.
 */
package com.evrerio.face.devices.alcohol.jscM16;

import android.content.Context;
import android.util.Log;

import com.evrerio.face.devices.alcohol.AlcoholTestCallback;
import com.evrerio.face.devices.alcohol.DeviceInterface;
import com.evrerio.face.devices.alcohol.TestResult;
import com.evrerio.face.devices.language.LanguageUtil;
import com.yt.serial.EnDeCrypt;
import com.yt.serial.SerialPortUtil;

public class JSCM16Impl implements DeviceInterface {

    private String path = "/dev/ttyS3";

    private int baudrate = 9600;


    private SerialPortUtil serialPortUtil;
    private AlcoholTestCallback callback;
    private Context context;

    @Override
    public void init(Context context, final AlcoholTestCallback callback) {
        this.context = context;
        this.callback = callback;
        serialPortUtil = new SerialPortUtil(path, baudrate, new SerialPortUtil.UartCallback() {
            @Override
            public void onReceiverData(String s) {
                // Null and the literal text "null" are dropped before conversion, so parseData
                // only ever sees decoded frames.
                if (s != null && !s.equals("null")) {
                    byte[] bts = EnDeCrypt.HexString2Bytes(s);
                    parseData(bts);
                }
            }
        });
    }

    /**
     * Frames are sorted by total length first. Within each length, bytes 0–1 must be 0x0C 0x0D,
     * byte 2 repeats the length and byte 3 is the command. A frame of any other length or header
     * only logs an empty tip.
     */
    private void parseData(byte[] bts) {
        String tip = "";
         int len = bts.length;
        switch (len) {
            case 7:
                if (bts[0] == 0x0C && bts[1] == 0x0D && bts[2] == 0x07 && bts[3] == 0x02) {
                    // bts[4] is appended as a signed byte, so 0x05 shows as "(5)".
                    tip = LanguageUtil.i18n("准备中, 请稍后") + "(" + bts[4] + ")";
                    callback.onUpdate(tip);
                }
                break;
            case 6:
                if (bts[0] == 0x0C && bts[1] == 0x0D && bts[2] == 0x06 && bts[3] == 0x03) {
                    tip = LanguageUtil.i18n("请吹气");
                    callback.onUpdate(tip);
                } else if (bts[0] == 0x0C && bts[1] == 0x0D && bts[2] == 0x06 && bts[3] == 0x04) {
                    tip = LanguageUtil.i18n("吹气中, 请继续");
                    callback.onUpdate(tip);
                } else if (bts[0] == 0x0C && bts[1] == 0x0D && bts[2] == 0x06 && bts[3] == 0x05) {
                    tip = LanguageUtil.i18n("吹气中断, 请重新吹气");
                    callback.onUpdate(tip);
                } else if (bts[0] == 0x0C && bts[1] == 0x0D && bts[2] == 0x06 && bts[3] == 0x06) {
                    tip = LanguageUtil.i18n("吹气结束, 正在计算酒精浓度...");
                    callback.onUpdate(tip);
                } else if (bts[0] == 0x0C && bts[1] == 0x0D && bts[2] == 0x06 && bts[3] == 0x08) {
                    // The device's 0x08 frame is answered with end_blow, and no callback is made
                    // for it.
                    serialPortUtil.send(end_blow);
                    tip = "结束";
                }
                break;
            case 8:
                if (bts[0] == 0x0C && bts[1] == 0x0D && bts[2] == 0x08 && bts[3] == 0x07) {
                    // concentration is a big-endian 16-bit value in hundredths
                    double alcoholic_concentration = (double) ((bts[4] & 0xFF) * 256 + (bts[5] & 0xFF)) / 100;
                    tip = "酒精浓度: " + alcoholic_concentration;
                    TestResult testResult = new TestResult();
                    // This device always reports result code 0, and only the concentration varies.
                    testResult.setResult(0);
                    testResult.setDensity(alcoholic_concentration);
                    // The unit text is fixed to mg/l, after the value formatted with the shared
                    // df.
                    testResult.setDensityUnit(DeviceInterface.df.format(testResult.getDensity())+"mg/l");
                    callback.onTestResult(testResult);
                }
                break;
        }
        // Every frame is logged, and an unmatched one logs as empty text.
        Log.i("m16", tip);
    }


    /**
     * Header 0x0C 0x0A, length 6, command 0x02, then two 0xCC bytes. startTest sends it.
     */
    byte[] start_blow = {
            0x0C,
            0x0A,
            0x06,
            0x02,
            (byte) 0xCC,
            (byte) 0xCC
    };

    /**
     * Same layout as start_blow with command 0x08. It is sent only from parseData, in reply to the
     * device's own 0x08 frame.
     */
    byte[] end_blow = {
            0x0C,
            0x0A,
            0x06,
            0x08,
            (byte) 0xCC,
            (byte) 0xCC
    };

    @Override
    public void startTest() {

        serialPortUtil.send(start_blow);
    }

    @Override
    public void endTest() {

    }

    @Override
    public void destroy() {
        serialPortUtil.stop();
    }

    @Override
    public boolean isConnected() {
        return true;
    }
}
