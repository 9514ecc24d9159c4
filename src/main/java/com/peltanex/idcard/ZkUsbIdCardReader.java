/*
 * Reads ID cards from one USB reader model identified by a fixed vendor and product id. init
 * registers a receiver that opens the reader when that device is attached and closes it when it is
 * detached; start stores the listener and opens at once. Opening creates the reader through
 * IDCardReaderFactory and schedules a ReadIdCardThread on the Timer. That thread polls for a card,
 * maps its data into an IDCard for the listener, and when reading throws, falls back to reporting
 * the card serial. stop cancels polling and closes the reader, while close unregisters the
 * receiver and ends the timer.
 */
package com.peltanex.idcard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.cloud.idcard.IdCardReader;
import com.cloud.idcard.ReadIdCardListener;
import com.galrotia.library_card.IDCard;
import com.quanetia.android.IDReader.IDPhotoHelper;
import com.quanetia.android.IDReader.WLTService;
import com.quanetia.android.biometric.core.device.TransportType;
import com.quanetia.android.biometric.core.utils.LogHelper;
import com.quanetia.android.biometric.module.idcard.IDCardReader;
import com.quanetia.android.biometric.module.idcard.IDCardReaderFactory;
import com.quanetia.android.biometric.module.idcard.meta.IDCardInfo;
import com.quanetia.android.biometric.module.idcard.meta.IDPRPCardInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 中控USB
 */
public class ZkUsbIdCardReader implements IdCardReader {

    private IDCardReader idCardReader = null;
    /**
     * VID and PID are matched against attached and detached devices and passed to the factory, so
     * only this one device model is opened.
     */
    private final int VID = 0x0400;
    private final int PID = 0xC35A;
    private BroadcastReceiver usbReceiver;
    private ReadIdCardThread readIdCardThread;
    /**
     * Cancelled and nulled by close and recreated by openUsb, because a cancelled Timer accepts no
     * new tasks.
     */
    private Timer timer = new Timer();
    /**
     * Set by init and used by openUsb and close, so init must run before start or close.
     */
    private Context context;
    private ReadIdCardListener onReadCardListener;

    public ZkUsbIdCardReader() {
        usbReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (usbDevice.getProductId() == PID && usbDevice.getVendorId() == VID) {
                        openUsb();
                    }
                } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (usbDevice.getProductId() == PID && usbDevice.getVendorId() == VID) {
                        closeUsb();
                    }
                }
            }
        };
    }

    @Override
    public void init(Context cxt) {
        context = cxt;
        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        cxt.registerReceiver(usbReceiver, usbFilter);
    }

    private void openUsb() {
        // Any reader left from an earlier open is destroyed first; a failure there is only
        // printed, so the new open still proceeds.
        try {
            if (idCardReader != null) {
                IDCardReaderFactory.destroy(idCardReader);
                idCardReader = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Define output log level
        LogHelper.setLevel(7);
        LogHelper.setNDKLogLevel(7);
        Map<String, Object> idrparams = new HashMap<>();
        idrparams.put("param.key.vid", VID);
        idrparams.put("param.key.pid", PID);
        try {
            ///USB mode
            idCardReader = IDCardReaderFactory.createIDCardReader(context, TransportType.USB, idrparams);
            idCardReader.open(0);
            // Cancelling the old task keeps repeated opens, such as an attach broadcast after
            // start, from leaving two tasks polling one reader.
            if (null != readIdCardThread) {
                readIdCardThread.cancel();
            }
            readIdCardThread = new ReadIdCardThread();
            if (timer == null) {
                timer = new Timer();
            }
            // First poll after 1000 ms, then every 100 ms; a Timer runs its tasks on one thread,
            // so a slow read delays the next poll instead of overlapping it.
            timer.schedule(readIdCardThread, 1000, 100);
        } catch (Exception e) {
            // A failed create or open is only logged, and no new polling task is scheduled.
            Log.i("idCard", "中控USB连接失败", e);
        }
    }

    public void closeUsb() {
        // The task is cancelled before the reader is closed; close errors are swallowed, and the
        // field is nulled only when close succeeds.
        if (readIdCardThread != null) {
            readIdCardThread.cancel();
        }
        try {
            //Close device
            if (idCardReader != null) {
                idCardReader.close(0);
                idCardReader = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void start(ReadIdCardListener onReadCardListener) {
        // The listener is stored before opening, so the first poll already has somewhere to
        // report.
        this.onReadCardListener = onReadCardListener;
        openUsb();
    }

    @Override
    public void stop() {
        closeUsb();
    }

    @Override
    public void close() {
        // Undoes init's receiver registration and ends the timer thread; the reader is released
        // by stop().
        context.unregisterReceiver(usbReceiver);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private class ReadIdCardThread extends TimerTask {
        /**
         * Serial last reported by the fallback path; it suppresses repeats of the same card and is
         * cleared when no serial is read.
         */
        private String lastNum;

        @Override
        public void run() {
            try {
                // Finding no card returns quietly; only an exception below, not an empty poll,
                // reaches the serial-number fallback.
                boolean retFindCard = idCardReader.findCard(0);
                if (!retFindCard) {
                    return;
                }
                idCardReader.selectCard(0);
                SystemClock.sleep(50);
                int ret = idCardReader.readCardEx(0, 0);
                Bitmap bmp = null;
                // Timing starts after readCardEx returns, so the logged time covers mapping, photo
                // decoding and the listener call, not the card read.
                long timeToStart = System.currentTimeMillis();
                // Result 1 or 3 is mapped from getLastIDCardInfo and 2 from getLastPRPIDCardInfo;
                // the raw result becomes the card type, and any other value reports nothing.
                switch (ret) {
                    case 1:
                    case 3:
                        IDCardInfo idCardInfo = idCardReader.getLastIDCardInfo();
                        IDCard idCard = new IDCard();
                        idCard.setCardType(ret);
                        idCard.setName(idCardInfo.getName());
                        idCard.setSex(idCardInfo.getSex());
                        idCard.setNation(idCardInfo.getNation());
                        idCard.setBirth(idCardInfo.getBirth());
                        idCard.setId(idCardInfo.getId());
                        idCard.setDepart(idCardInfo.getDepart());
                        idCard.setValidityTime(idCardInfo.getValidityTime());
                        idCard.setAddress(idCardInfo.getAddress());
                        idCard.setPassNum(idCardInfo.getPassNum());
                        idCard.setVisaTimes(idCardInfo.getVisaTimes());
                        // The photo is decoded into a buffer of WLTService.imgLength bytes and
                        // becomes a Bitmap only when wlt2Bmp returns 1; otherwise the card is sent
                        // with a null photo.
                        if (idCardInfo.getPhotolength() > 0) {
                            byte[] buf = new byte[WLTService.imgLength];
                            if (1 == WLTService.wlt2Bmp(idCardInfo.getPhoto(), buf)) {
                                bmp = IDPhotoHelper.Bgr2Bitmap(buf);
                            }
                        }
                        idCard.setPhoto(bmp);
                        if (onReadCardListener != null) {
                            onReadCardListener.onReadIdCard(idCard);
                        }
                        break;
                    case 2:
                        IDPRPCardInfo idprpCardInfo = idCardReader.getLastPRPIDCardInfo();
                        IDCard prpIdCard = new IDCard();
                        prpIdCard.setCardType(ret);
                        prpIdCard.setName(idprpCardInfo.getCnName());
                        prpIdCard.setSex(idprpCardInfo.getSex());
                        prpIdCard.setBirth(idprpCardInfo.getBirth());
                        prpIdCard.setId(idprpCardInfo.getId());
                        // For this card kind, the issuing authority is a fixed string rather than
                        // a value read from the card.
                        prpIdCard.setDepart("公安部");
                        prpIdCard.setValidityTime(idprpCardInfo.getValidityTime());
                        prpIdCard.setEnName(idprpCardInfo.getEnName());
                        prpIdCard.setCountry(idprpCardInfo.getCountry());
                        prpIdCard.setCountryCode(idprpCardInfo.getCountryCode());
                        prpIdCard.setDeptCode(idprpCardInfo.getDeptCode());
                        prpIdCard.setLicVer(idprpCardInfo.getLicVer());
                        prpIdCard.setLicType(idprpCardInfo.getLicType());
                        if (idprpCardInfo.getPhotolength() > 0) {
                            byte[] buf = new byte[WLTService.imgLength];
                            if (1 == WLTService.wlt2Bmp(idprpCardInfo.getPhoto(), buf)) {
                                bmp = IDPhotoHelper.Bgr2Bitmap(buf);
                            }
                        }
                        prpIdCard.setPhoto(bmp);
                        if (onReadCardListener != null) {
                            onReadCardListener.onReadIdCard(prpIdCard);
                        }
                        break;
                }
                long timeToEnd = System.currentTimeMillis();
                Log.i("type", "read time " + (timeToEnd - timeToStart) + "(ms)");
            } catch (Exception e) {
                // Any exception from the read path lands here; after a 50 ms pause, the card
                // serial is tried instead.
                SystemClock.sleep(50);
                try {
                    //Get card sn number
                    String cardSN = idCardReader.MF_GET_SNR_HEX(0, (byte) 0x26, (byte) 0);
                    // An empty serial means no card, so lastNum is cleared and the next card, even
                    // the same one, is reported again.
                    if (TextUtils.isEmpty(cardSN)) {
                        if (lastNum != null) {
                            lastNum = null;
                        }
                        return;
                    }
                    // Each serial is reported once while it stays present: "a1b2" read twice gives
                    // one callback with "A1B2", but after an empty read in between it is reported
                    // again.
                    if (cardSN.equals(lastNum)) {
                        return;
                    }
                    lastNum = cardSN;
                    if (onReadCardListener != null) {
                        onReadCardListener.onReadCarSn(cardSN.toUpperCase(Locale.ENGLISH));
                    }
                } catch (Exception e1) {
                    // A failing serial read also clears lastNum, the same as a removed card.
                    if (lastNum != null) {
                        lastNum = null;
                    }
                }
            }
        }
    }
}
