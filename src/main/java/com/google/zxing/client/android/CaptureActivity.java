/*
 * Runs a frame pipeline across three threads. Camera callbacks leave only the newest RGB and IR
 * frames in slots guarded by frameLock. detectFrame takes them on the FaceDetect thread, feeds the
 * SDK and posts the result to the UI thread. There onDetected draws the boxes, calls the screen
 * hooks and posts recognize back to FaceDetect, and handlerRecognize keeps per-track outcomes in
 * lsa. Card reads, scanned codes and the door password bypass the camera and go through
 * passWithoutFace. Every pass is saved by saveRecordNew on an io thread. Subclasses must set
 * layoutResID and irEnable before onCreate runs.
 */
package com.google.zxing.client.android;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.TextureView;
import android.view.View;
import android.widget.Toast;

import com.dalvoro.temp.TempModule;
import com.evrerio.face.devices.activity.SettingsActivity;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.base.FaceHandlerResult;
import com.evrerio.face.devices.base.FaceSDKHandler;
import com.evrerio.face.devices.bean.CameraData;
import com.evrerio.face.devices.bean.MyFacePassDetectionResult;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.print.MeasuringRecordPrint;
import com.evrerio.face.devices.print.PrintService;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.CurrentRecordDao;
import com.evrerio.face.devices.room.dao.DevUserDao;
import com.evrerio.face.devices.room.dao.VisVisitorDao;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.util.BitmapFaceUtil;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.ExportAttendanceUtil;
import com.evrerio.face.devices.util.GPIOUtil;
import com.evrerio.face.devices.util.GdFaceViewUtil;
import com.evrerio.face.devices.util.HkFaceViewUtil;
import com.evrerio.face.devices.util.LampLightUtil;
import com.evrerio.face.devices.util.QRCodeHandler;
import com.evrerio.face.devices.util.sound.SoundCustom;
import com.evrerio.face.devices.util.sound.SoundEffects;
import com.evrerio.face.devices.util.sound.SoundHint;
import com.evrerio.face.devices.util.sound.SoundManager;
import com.evrerio.face.devices.view.dialog.PasswordDialog;
import com.galrotia.library_card.CardHandler;
import com.galrotia.library_card.IDCard;
import com.galrotia.qrcode.QRCodeModule;
import com.galrotia.qrcode.QRCodeModuleUtils;
import com.galrotia.qrcode.QRScanException;
import com.galrotia.qrcode.ScanCallback;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.camera.MyPreviewCallBack;
import com.google.zxing.client.android.view.FaceView;
import com.google.zxing.client.android.view.IrFaceView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import es.dmoral.toasty.Toasty;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import mcv.facepass.FacePassException;
import mcv.facepass.FacePassHandler;
import mcv.facepass.types.FacePassDetectionResult;
import mcv.facepass.types.FacePassFace;
import mcv.facepass.types.FacePassImage;
import mcv.facepass.types.FacePassRecognitionResult;

/**
 * Base of the recognition screens. It shows the RGB camera (and the IR camera when irEnable is
 * set) on preview_view / irSurfaceView, feeds every frame to the face SDK on the "FaceDetect"
 * thread, draws the faces on faceView and calls the hooks: onHaveFace / onNotFace on the UI
 * thread, recognize on the FaceDetect thread. It also joins the card reader and the QR scanner,
 * saves pass records and guards the settings with the admin password.
 */
public class CaptureActivity extends BaseActivity {
    private static final String TAG = "capture";
    /**
     * FacePassImage type of the camera's NV21 preview frames.
     */
    private static final int IMAGE_TYPE_NV21 = 0;
    /**
     * Records kept at most; the oldest goes first.
     */
    private static final int MAX_RECORD_COUNT = 65535;

    /**
     * Layout of the screen; subclasses set it in their constructor.
     */
    protected int layoutResID = R.layout.zxing_capture;
    /**
     * Whether the IR camera runs too (binocular liveness); subclasses set it in their constructor.
     */
    protected boolean irEnable;
    /**
     * Reloaded in onResume. It is read on the UI thread, the FaceDetect thread and the io thread.
     */
    protected DevicesConfig config;
    protected FaceView faceView;
    protected TextureView rgbSurfaceView;
    protected CameraManager cameraManager;
    /**
     * Refreshed in onResume and possibly null. Every use in this class checks for null before
     * calling it.
     */
    protected FacePassHandler mFacePassHandler;
    protected SoundManager soundManager;
    protected TempModule tempModule;
    /**
     * Printing in saveRecordNew is skipped while this is null.
     */
    protected PrintService.MyBinder myBinder;
    /**
     * Recognition state of the faces on screen, by trackId.
     */
    protected LongSparseArray<FaceHandlerResult> lsa = new LongSparseArray<>();
    /**
     * Time of the last refusal prompt in epoch ms. refuse compares it with playInterval.
     */
    protected long lastToastTime;
    protected long lastRecognizeTime;
    /**
     * Shortest time between two prompts, in ms.
     */
    protected long playInterval = 3000;
    /**
     * True while a password dialog is up. It is set and cleared by showPasswordDialog and its
     * listeners.
     */
    protected boolean inputDialogShow;
    /**
     * Stamped on every pass record made without a face.
     */
    protected String devicesSn;
    protected CurrentRecordDao currentRecordDao;
    protected VisVisitorDao visitorDao;

    private DevUserDao devUserDao;
    private IrFaceView irFaceView;
    private TextureView irSurfaceView;
    private CameraManager irCameraManager;
    private HandlerThread detectThread;
    private Handler detectHandler;
    /**
     * Guards pendingFrame, pendingSize and irFrame. The camera callbacks write these, detectFrame
     * reads them, and onPause clears them.
     */
    private final Object frameLock = new Object();
    /**
     * The newest RGB frame not yet taken by detectFrame. While it is non-null, a detectFrame run
     * is already queued.
     */
    private byte[] pendingFrame;
    private Point pendingSize;
    /**
     * The newest IR frame. detectFrame does not clear it, so one IR frame can be paired with
     * several RGB frames in a row.
     */
    private CameraData irFrame;
    private CardHandler cardHandler;
    private QRCodeModule qrCodeModule;
    private PasswordDialog passwordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // config has to be loaded before the layout and the sound manager, because the mirror
        // setting and createSoundManager read it.
        config = DataSaveUtil.getInstance().getDevicesConfig();
        // Uses layoutResID, so a subclass has to set it before super.onCreate, which means in its
        // constructor.
        DataBindingUtil.setContentView(this, layoutResID);
        devicesSn = DataSaveUtil.getInstance().getDevicesSn();
        MyDatabase database = MyDatabase.getAppDatabase(context);
        currentRecordDao = database.currentRecordDao();
        visitorDao = database.visitorDao();
        devUserDao = database.devUserDao();
        mFacePassHandler = FaceSDKHandler.getFacePassHandler();
        soundManager = createSoundManager();

        rgbSurfaceView = findViewById(R.id.preview_view);
        irSurfaceView = findViewById(R.id.irSurfaceView);
        faceView = findViewById(R.id.faceView);
        irFaceView = findViewById(R.id.irFaceView);
        if (config.isVideoMirror()) {
            // Only the on-screen preview is mirrored. Frames fed to the SDK stay unmirrored, which
            // is why onDetected mirrors the face boxes itself.
            rgbSurfaceView.setScaleX(-1);
        }
        if (!irEnable) {
            irSurfaceView.setVisibility(View.GONE);
            irFaceView.setVisibility(View.GONE);
        }

        // Detection and recognition share this one thread. A recognize task therefore runs between
        // feedFrame calls and never alongside one.
        detectThread = new HandlerThread("FaceDetect");
        detectThread.start();
        detectHandler = new Handler(detectThread.getLooper());

        cameraManager = new CameraManager(context, rgbPreviewCallBack);
        // A camera opens when its surface becomes available, or in onResume if the surface already
        // is. openCamera ignores a second open.
        rgbSurfaceView.setSurfaceTextureListener(new CameraSurfaceListener(cameraManager));
        if (irEnable) {
            irCameraManager = new CameraManager(context, 1, irPreviewCallBack);
            irSurfaceView.setSurfaceTextureListener(new CameraSurfaceListener(irCameraManager));
        }

        // The card reader and the scanner are joined only when the screen does not opt out and the
        // matching setting is on. They are stopped in onDestroy.
        if (!interceptScanAndCard()) {
            if (config.isCardPass()) {
                cardHandler = new CardHandler(context, null, readCardListener);
            }
            if (config.isQrCodePass()) {
                startScanner();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings may have changed in the meantime, and the SDK handler may have been rebuilt.
        config = DataSaveUtil.getInstance().getDevicesConfig();
        mFacePassHandler = FaceSDKHandler.getFacePassHandler();
        // When the surface is not ready yet, onSurfaceTextureAvailable opens the camera later
        // instead.
        if (rgbSurfaceView.isAvailable()) {
            openCamera(cameraManager, rgbSurfaceView.getSurfaceTexture());
        }
        if (irEnable && irSurfaceView.isAvailable()) {
            openCamera(irCameraManager, irSurfaceView.getSurfaceTexture());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraManager.closeDriver();
        if (irCameraManager != null) {
            irCameraManager.closeDriver();
        }
        // Dropping the slots makes a detectFrame run that is still queued return without feeding
        // the SDK. With IR on, frames are skipped until a fresh IR frame arrives.
        synchronized (frameLock) {
            pendingFrame = null;
            irFrame = null;
        }
        // Clears any boxes left from the last frame, so a resumed screen does not show stale
        // faces.
        faceView.setFaces(null);
        irFaceView.setFaces(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cardHandler != null) {
            cardHandler.stop();
        }
        if (qrCodeModule != null) {
            qrCodeModule.stop();
        }
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
        // quitSafely still runs the tasks already due but delivers nothing posted after this
        // point, so late frames and recognize posts are dropped.
        detectThread.quitSafely();
        soundManager.release();
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * True keeps this screen from joining the card reader and the QR scanner.
     */
    public boolean interceptScanAndCard() {
        // Returns false, so by default a screen joins whichever readers are turned on in the
        // config.
        return false;
    }

    // ---- hooks ----

    /**
     * A face is in front of the camera (on the UI thread); rect is the largest face in frame
     * pixels, or null when a card or code woke the screen. False skips recognition of this frame.
     */
    public boolean onHaveFace(Rect rect) {
        // Returns true, so by default every frame with faces goes on to recognize.
        return true;
    }

    /**
     * A frame without a face (on the UI thread).
     */
    public void onNotFace() {
    }

    /**
     * Maps a face rectangle from frame pixels (as the preview is shown) to faceView's coordinates.
     */
    public RectF onUpdateFaceArea(RectF rectF) {
        // Scales each edge by the view-to-frame ratio. For example, a 1280x720 resolution shown in
        // a 640x360 view halves every coordinate. It relies on the resolution being non-null,
        // which onDetected checks before calling it.
        Point resolution = getCameraManager().getScreenResolution();
        float widthRatio = faceView.getWidth() / (float) resolution.x;
        float heightRatio = faceView.getHeight() / (float) resolution.y;
        return new RectF(rectF.left * widthRatio, rectF.top * heightRatio,
                rectF.right * widthRatio, rectF.bottom * heightRatio);
    }

    /**
     * One frame with faces, on the FaceDetect thread. The screens run handlerRecognize here and
     * post their prompts to the UI thread.
     */
    protected boolean recognize(MyFacePassDetectionResult result) {
        // Runs on the FaceDetect thread, so it must not touch views. Subclasses post any UI work
        // to the handler.
        handlerRecognize(result);
        return true;
    }

    /**
     * Searches the faces of the frame that are not tracked yet in the face group and keeps the
     * outcome in lsa by trackId: a match (state 0, score at least the configured threshold) as a
     * known face, a miss of a live face as a stranger; a miss that is not live is asked for
     * again. Tracked faces get their current width.
     */
    protected void handlerRecognize(MyFacePassDetectionResult result) {
        FacePassFace[] faces = result.faceList;
        if (faces == null || faces.length == 0 || mFacePassHandler == null) {
            return;
        }
        // Widths are refreshed for faces that are already tracked. The SDK is searched only when
        // at least one face has no lsa entry and the frame carries a message to search with.
        boolean untracked = false;
        for (FacePassFace face : faces) {
            FaceHandlerResult handlerResult = lsa.get(face.trackId);
            if (handlerResult != null) {
                handlerResult.setCurrentFaceWidth(face.rect.right - face.rect.left);
            } else {
                untracked = true;
            }
        }
        if (!untracked || result.message == null || result.message.length == 0) {
            return;
        }
        try {
            // A single search can return results for several trackIds at once.
            FacePassRecognitionResult[] results = mFacePassHandler.recognize(FaceSDKHandler.GROUP_NAME, result.message);
            if (results == null) {
                return;
            }
            for (FacePassRecognitionResult recognitionResult : results) {
                // A trackId that already has an entry keeps it. Results here never overwrite lsa.
                if (lsa.indexOfKey(recognitionResult.trackId) >= 0) {
                    continue;
                }
                float searchScore = recognitionResult.detail.searchScore;
                float livenessScore = recognitionResult.detail.livenessScore;
                boolean live = livenessScore >= config.getLivenessThreshold();
                Log.i("pass", "trackId " + recognitionResult.trackId + ", state " + recognitionResult.recognitionState
                        + ", search " + searchScore + ", liveness " + livenessScore);
                // For example, with a feature threshold of 75, state 0 with a score of 80 is a
                // match and state 0 with 70 is a miss. A miss is only kept when livenessScore
                // reaches the liveness threshold.
                boolean match = recognitionResult.recognitionState == 0 && searchScore >= config.getFeatureThreshold();
                // A match under the configured threshold counts as a miss.
                boolean miss = recognitionResult.recognitionState == 2
                        || (recognitionResult.recognitionState == 0 && !match);
                // Every other case ends here, including any other recognitionState and misses that
                // are not live. The track is reset so that a later frame can try it again.
                if (!match && !(miss && live)) {
                    forceResetMessage(recognitionResult.trackId);
                    continue;
                }
                // Finds the face with this trackId. If several match, the last one wins, and index
                // 0 is used when none match.
                int faceIndex = 0;
                for (int i = 0; i < faces.length; i++) {
                    if (faces[i].trackId == recognitionResult.trackId) {
                        faceIndex = i;
                    }
                }
                FaceHandlerResult handlerResult = new FaceHandlerResult();
                handlerResult.setTrackId(recognitionResult.trackId);
                handlerResult.setFaceIndex(faceIndex);
                handlerResult.setFaceSuccess(match);
                // Only a match keeps a faceToken. Strangers get an empty one.
                handlerResult.setFaceToken(match ? new String(recognitionResult.faceToken) : "");
                handlerResult.setLive(live);
                handlerResult.setCurrentFaceWidth(faces[faceIndex].rect.right - faces[faceIndex].rect.left);
                handlerResult.setFacePassRecognitionResult(recognitionResult);
                handlerResult.setFacePassDetectionResult(result);
                // From now on this face is only measured and never searched again, as long as its
                // entry stays in lsa.
                lsa.put(recognitionResult.trackId, handlerResult);
            }
        } catch (FacePassException e) {
            // An SDK error drops the search for this frame. The faces stay untracked and are
            // searched again when a later frame carries a message.
            Log.e(TAG, "recognize failed", e);
        }
    }

    /**
     * Asks the SDK to report the faces of the result once more.
     */
    protected void forceResetMessage(FacePassDetectionResult result) {
        if (result == null || result.faceList == null) {
            return;
        }
        for (FacePassFace face : result.faceList) {
            forceResetMessage(face.trackId);
        }
    }

    protected void forceResetMessage(long trackId) {
        if (mFacePassHandler == null) {
            return;
        }
        try {
            mFacePassHandler.setMessage(trackId, 0);
        } catch (FacePassException e) {
            Log.e(TAG, "setMessage failed", e);
        }
    }

    /**
     * A known card was read (on the reader's thread): the card holder passes.
     */
    protected void cardPass(final DevUser user) {
        // The pass touches views, sound and lamps, so it is moved from the reader's thread to the
        // UI thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Wakes the screen as a face would. The return value is ignored here because no
                // recognition follows.
                onHaveFace(null);
                CurrentRecord record = new CurrentRecord();
                // Marks a card pass. In this class 2 marks a scanned code and 3 the door password.
                record.setPassType(1);
                record.setDevUserId(user.getId());
                record.setUserName(user.getUserName());
                record.setUserCode(user.getUserCode());
                record.setFaceToken(user.getFaceToken());
                record.setUserType(1);
                passWithoutFace(record, user.getUserName());
            }
        });
    }

    /**
     * A code was scanned (on the scanner's thread): a valid pass code opens the door.
     */
    protected void scanCallBack(String code) {
        // The code is checked on the scanner's thread before posting. State 3 lets a visitor pass,
        // 2 does nothing, and any other value is refused.
        final int state = QRCodeHandler.codeHandler(context, code);
        handler.post(new Runnable() {
            @Override
            public void run() {
                onHaveFace(null);
                if (state == 3) {
                    CurrentRecord record = new CurrentRecord();
                    record.setPassType(2);
                    record.setUserName(LanguageUtil.i18n("访客"));
                    record.setUserType(0);
                    passWithoutFace(record, record.getUserName());
                } else if (state != 2) {
                    refuse(LanguageUtil.i18n("禁止通行"));
                }
            }
        });
    }

    /**
     * Saves a recognised pass with the face's picture: attendance clock, counter, print and the
     * record itself, on an io thread.
     */
    protected void saveRecordNew(final FaceHandlerResult result, final CurrentRecord record) {
        Observable.create(new ObservableOnSubscribe<CurrentRecord>() {
            @Override
            public void subscribe(ObservableEmitter<CurrentRecord> emitter) throws Exception {
                // A creation time set by the caller is kept, and only a missing one is stamped
                // now.
                if (record.getCreateTime() == null) {
                    record.setCreateTime(new Date());
                }
                // Clocking and the pass counter run for every record, before printing or saving,
                // so they count even if the insert later fails.
                ExportAttendanceUtil.clock(record);
                DataSaveUtil.getInstance().cumulativeCount();
                android.graphics.Bitmap bitmap = result == null ? null : BitmapFaceUtil.faceToBitmap(result);
                // Printing needs both the setting and a binder. When the printer is not connected,
                // this pass is not printed and only a reconnect is started.
                if (config.isEnablePrinting() && myBinder != null) {
                    if (myBinder.isConnected()) {
                        MeasuringRecordPrint.print(record, myBinder.getPrinterInstance(), bitmap, config);
                    } else {
                        myBinder.autoConnect();
                    }
                }
                if (config.isPrintBroadcast()) {
                    MeasuringRecordPrint.sendBroadcast(context, record);
                }
                // The picture is stored as Base64 only when there is a face and pictures are not
                // turned off.
                if (bitmap != null && !config.isNoPictures()) {
                    record.setFaceImageBase64(BitmapFaceUtil.bitmapBase64(bitmap));
                }
                // Expired rows go first. Then, at 65535 rows or more, the row with the smallest id
                // is deleted. For example, 65535 rows become 65534 and the insert brings the count
                // back to 65535.
                currentRecordDao.deleteExpiredData();
                if (currentRecordDao.selectCount() >= MAX_RECORD_COUNT) {
                    currentRecordDao.deleteObj(currentRecordDao.selectMinId());
                }
                record.setUploadStatus(0L);
                // The record takes the id returned by the insert, so the logged record carries its
                // stored key.
                record.setId(currentRecordDao.insertObj(record).get(0));
                emitter.onNext(record);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<CurrentRecord>() {
            @Override
            public void accept(CurrentRecord saved) {
                // Also runs on the io thread, because no observeOn is set.
                Log.i("pass", "record saved " + saved.getId() + " " + saved.getUserName());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Any exception thrown in subscribe ends here, including a failed insert. The
                // record is then lost and nothing retries it.
                Log.e(TAG, "record not saved", throwable);
            }
        });
    }

    /**
     * Saves a pass without a face (card, code or password).
     */
    protected void insertCardAttendance(CurrentRecord record) {
        // Same path with no face, so no picture is printed or stored.
        saveRecordNew(null, record);
    }

    // ---- password dialogs ----

    /**
     * The admin password opens the settings.
     */
    public void showPassowrdDialog() {
        showPasswordDialog(LanguageUtil.i18n("请输入管理员密码"), new PasswordCheck() {
            @Override
            public boolean check(String password) {
                // A wrong password returns false, which keeps the dialog open and clears its
                // input.
                if (!password.equals(config.getAdminPassword())) {
                    return false;
                }
                // Settings replace this screen. finish tears down its cameras, readers and thread
                // through onPause and onDestroy.
                startActivity(new Intent(context, SettingsActivity.class));
                finish();
                return true;
            }
        });
    }

    /**
     * The door password opens the door.
     */
    public void showOpenDoorDialog() {
        showPasswordDialog(LanguageUtil.i18n("请输入开门密码"), new PasswordCheck() {
            @Override
            public boolean check(String password) {
                if (!password.equals(config.getOpenDoorPassword())) {
                    return false;
                }
                CurrentRecord record = new CurrentRecord();
                record.setPassType(3);
                record.setUserName(LanguageUtil.i18n("访客"));
                record.setUserType(0);
                passWithoutFace(record, record.getUserName());
                return true;
            }
        });
    }

    /**
     * Returns true once the password is accepted and its action has run. The dialog then closes.
     */
    private interface PasswordCheck {
        boolean check(String password);
    }

    private void showPasswordDialog(String title, final PasswordCheck passwordCheck) {
        // Only one password dialog can be open at a time, and a request made while one shows is
        // ignored.
        if (passwordDialog != null && passwordDialog.isShowing()) {
            return;
        }
        inputDialogShow = true;
        passwordDialog = new PasswordDialog(this, title, new PasswordDialog.OnPayClickListener() {
            @Override
            public void onPassFinish(String passWord) {
                if (passwordCheck.check(passWord)) {
                    passwordDialog.dismiss();
                    inputDialogShow = false;
                } else {
                    Toasty.error(context, LanguageUtil.i18n("密码错误"), Toast.LENGTH_SHORT, true).show();
                    passwordDialog.clearInput();
                }
            }

            @Override
            public void onReSetPass(String passWord) {
                // A reset from the dialog changes the admin password and saves the whole config at
                // once.
                config.setAdminPassword(passWord);
                DataSaveUtil.getInstance().saveDevicesConfig(config);
                showSuccess(LanguageUtil.i18n("成功"));
            }

            @Override
            public void onPayClose() {
                inputDialogShow = false;
            }

            @Override
            public void onKey() {
            }
        });
        // Cancelling also clears the flag, in the same way onPayClose does for the dialog's own
        // close action.
        passwordDialog.setOnCancelListener(dialog -> inputDialogShow = false);
        passwordDialog.show();
    }

    // ---- card reader and QR scanner ----

    private final CardHandler.OnReadCardListener readCardListener = new CardHandler.OnReadCardListener() {
        @Override
        public void onType(int type) {
            Log.i(TAG, "card reader type " + type);
        }

        @Override
        public void onRead(String cardNumber) {
            // The lookup runs on the reader's thread. An unknown card, or a user whose status is
            // 1, is refused on the UI thread.
            DevUser user = devUserDao.selectUserByCardNum(cardNumber);
            if (user == null || (user.getStatus() != null && user.getStatus() == 1)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refuse(LanguageUtil.i18n("禁止通行"));
                    }
                });
                return;
            }
            cardPass(user);
        }

        @Override
        public void onReadIdCard(IDCard idCard) {
        }
    };

    private void startScanner() {
        // The module is chosen by the configured scanner type. An unmatched type leaves
        // qrCodeModule null and the screen without a scanner.
        qrCodeModule = QRCodeModuleUtils.match(config.getScanDevicesType());
        if (qrCodeModule == null) {
            Log.w(TAG, "no QR scanner module named " + config.getScanDevicesType());
            return;
        }
        qrCodeModule.init(context, null);
        qrCodeModule.start(new ScanCallback() {
            @Override
            public void onOpenError(QRScanException e) {
                Log.e(TAG, "QR scanner not opened", e);
            }

            @Override
            public void onOpenSuccess() {
                Log.i(TAG, "QR scanner open");
            }

            @Override
            public void onScanResult(String data, String color) {
                // color is ignored, and data goes through the same check as any scanned code.
                scanCallBack(data);
            }
        });
    }

    /**
     * Lets a person pass who has no face record: prompt, green light, door and record.
     */
    private void passWithoutFace(CurrentRecord record, String name) {
        // The record is marked normal and allowed, then the pass feedback is given before the
        // save. Because the save runs on an io thread, the door opens without waiting for it.
        record.setDevSn(devicesSn);
        record.setNormal(true);
        record.setAllowPassage(true);
        soundManager.playPass(name);
        LampLightUtil.openGreen();
        GPIOUtil.openDoor(handler);
        insertCardAttendance(record);
    }

    private void refuse(String message) {
        long time = System.currentTimeMillis();
        // Rate-limited by playInterval. For example, with 3000 ms, refusals at 0, 1000 and 3500 ms
        // prompt only at 0 and 3500.
        if (time - lastToastTime > playInterval) {
            lastToastTime = time;
            Toasty.error(context, message, Toast.LENGTH_SHORT, true).show();
            LampLightUtil.openRed();
            soundManager.playFail();
        }
    }

    private SoundManager createSoundManager() {
        // 0 picks the effect sounds, 2 picks the custom clips when they exist, and any other value
        // picks the built-in hints.
        switch (config.getVoicePromptType()) {
            case 0:
                return new SoundEffects(context);
            case 2: {
                SoundCustom custom = new SoundCustom(context);
                if (custom.isExists()) {
                    return custom;
                }
                // The custom clips are gone: fall back to the built-in voice.
                custom.release();
                return new SoundHint(context);
            }
            default:
                return new SoundHint(context);
        }
    }

    // ---- camera and frames ----

    private class CameraSurfaceListener implements TextureView.SurfaceTextureListener {
        private final CameraManager manager;

        CameraSurfaceListener(CameraManager manager) {
            this.manager = manager;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            openCamera(manager, surface);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself once the
            // camera has been closed.
            manager.closeDriver();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    private void openCamera(CameraManager manager, SurfaceTexture surfaceTexture) {
        // A second open is skipped, because onResume and the surface listener can both call this
        // for the same camera.
        if (manager.isOpen()) {
            return;
        }
        try {
            manager.openDriver(surfaceTexture);
        } catch (Exception e) {
            // A camera that fails to open is logged and left closed. No frames arrive from it, so
            // no faces show.
            Log.e(TAG, "camera not opened", e);
        }
    }

    private final MyPreviewCallBack rgbPreviewCallBack = new MyPreviewCallBack() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera, Point surfaceResolution) {
            synchronized (frameLock) {
                // A frame that is already waiting means detectFrame is already posted. For
                // example, if frames A, B and C arrive while detection is busy, A posts the run, B
                // and C replace it, and the run picks up C.
                boolean queued = pendingFrame != null;
                // Only the newest frame waits; a slower detector skips the ones in between.
                pendingFrame = data;
                pendingSize = surfaceResolution;
                if (!queued) {
                    detectHandler.post(detectFrame);
                }
            }
        }
    };

    private final MyPreviewCallBack irPreviewCallBack = new MyPreviewCallBack() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera, Point surfaceResolution) {
            synchronized (frameLock) {
                // Only the newest IR frame is kept. It never triggers detection on its own and
                // waits for the next RGB frame.
                irFrame = new CameraData(data, surfaceResolution.x, surfaceResolution.y);
            }
        }
    };

    /**
     * Feeds the newest RGB frame (with the newest IR frame when irEnable) to the SDK, on the
     * FaceDetect thread.
     */
    private final Runnable detectFrame = new Runnable() {
        @Override
        public void run() {
            byte[] data;
            Point size;
            CameraData ir;
            synchronized (frameLock) {
                data = pendingFrame;
                size = pendingSize;
                ir = irFrame;
                // Only the RGB slot is emptied, so the next RGB frame posts a new run while
                // irFrame stays for reuse.
                pendingFrame = null;
            }
            FacePassHandler facePassHandler = mFacePassHandler;
            // With IR on, frames are skipped until the IR camera has delivered a frame since the
            // last pause.
            if (data == null || facePassHandler == null || (irEnable && ir == null)) {
                return;
            }
            FacePassDetectionResult detection;
            try {
                // Both images use the same configured rotation.
                int angle = config.getVideoAngle();
                FacePassImage image = new FacePassImage(data, size.x, size.y, angle, IMAGE_TYPE_NV21);
                if (irEnable) {
                    FacePassImage irImage = new FacePassImage(ir.getData(), ir.getWidth(), ir.getHeight(), angle, IMAGE_TYPE_NV21);
                    detection = facePassHandler.feedFrameRGBIR(image, irImage);
                } else {
                    detection = facePassHandler.feedFrame(image);
                }
            } catch (FacePassException e) {
                Log.e(TAG, "feedFrame failed", e);
                return;
            }
            // The raw frame bytes and size, plus the IR data when IR is on, travel with the
            // detection result to the later steps.
            final MyFacePassDetectionResult result = new MyFacePassDetectionResult(detection);
            result.setSourceYuv(data);
            result.setWidth(size.x);
            result.setHeight(size.y);
            if (irEnable) {
                result.setIrCameraData(ir);
            }
            // Drawing and the screen hooks must run on the UI thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onDetected(result);
                }
            });
        }
    };

    /**
     * On the UI thread: draws the faces, tells the screen and hands a frame with faces to
     * recognize on the FaceDetect thread.
     */
    private void onDetected(final MyFacePassDetectionResult result) {
        // A result that arrives after finish, or before the camera knows its resolution, is
        // dropped.
        if (isFinishing() || cameraManager.getScreenResolution() == null) {
            return;
        }
        FacePassFace[] faces = result.faceList;
        if (faces == null || faces.length == 0) {
            faceView.setFaces(null);
            irFaceView.setFaces(null);
            onNotFace();
            return;
        }
        Point resolution = cameraManager.getScreenResolution();
        RectF[] areas = new RectF[faces.length];
        RectF[] irAreas = new RectF[faces.length];
        Rect largest = null;
        for (int i = 0; i < faces.length; i++) {
            Rect rect = new Rect(faces[i].rect.left, faces[i].rect.top, faces[i].rect.right, faces[i].rect.bottom);
            // The largest face is chosen by area, and on a tie the earlier face stays. For
            // example, 100x100 (10000) beats 120x80 (9600).
            if (largest == null || rect.width() * rect.height() > largest.width() * largest.height()) {
                largest = rect;
            }
            RectF shown = new RectF(rect);
            if (config.isVideoMirror()) {
                // Flips the box inside the frame to match the mirrored preview. With a width of
                // 1280, left 100 and right 300 become 980 and 1180.
                shown.set(resolution.x - rect.right, rect.top, resolution.x - rect.left, rect.bottom);
            }
            areas[i] = onUpdateFaceArea(shown);
            // IR boxes are scaled straight to irFaceView, without mirroring and without
            // onUpdateFaceArea.
            float sx = irFaceView.getWidth() / (float) resolution.x;
            float sy = irFaceView.getHeight() / (float) resolution.y;
            irAreas[i] = new RectF(rect.left * sx, rect.top * sy, rect.right * sx, rect.bottom * sy);
        }
        faceView.setFaces(areas);
        irFaceView.setFaces(irAreas);
        updateTempRegion(faces, result);
        // A false from the screen keeps this frame out of recognition.
        if (!onHaveFace(largest)) {
            return;
        }
        // Recognition goes back to the FaceDetect thread, queued behind any detectFrame run
        // already posted.
        detectHandler.post(new Runnable() {
            @Override
            public void run() {
                recognize(result);
            }
        });
    }

    /**
     * Tells the thermal module where the faces are, in face order, so its readings follow the
     * faces (the HK module takes 0..1000 areas, the GD module 90x120 ones; the others measure
     * their own spot).
     */
    private void updateTempRegion(FacePassFace[] faces, MyFacePassDetectionResult result) {
        int module = config.getTemperatureMeasuringModule();
        // Only modules 1 and 3 take regions. Any other setting, or having no tempModule, skips the
        // update.
        if (tempModule == null || (module != 1 && module != 3)) {
            return;
        }
        List<Rect> regions = new ArrayList<>();
        for (FacePassFace face : faces) {
            RectF rect = new RectF(face.rect.left, face.rect.top, face.rect.right, face.rect.bottom);
            regions.add(module == 1
                    ? HkFaceViewUtil.hkArea(rect, result.width, result.height, config.getVideoAngle(), config.isVideoMirror())
                    : GdFaceViewUtil.area(rect, result.width, result.height, config.getVideoAngle(), config.isVideoMirror()));
        }
        // Regions are in the same order as faces, so the i-th reading belongs to the i-th face.
        tempModule.updateRegion(regions);
    }
}
