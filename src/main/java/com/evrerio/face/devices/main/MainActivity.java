/*
 * Drives the main access screen, which combines face recognition from the parent activity,
 * optional body-temperature readings, a media banner, a scrolling notice and a list of recent pass
 * records. A temperature module chosen in onCreate pushes readings through tempModuleCallback into
 * the volatile currentTemp array, which recognizeResult later reads by face index. Recognition
 * results reach recognize on the caller's thread and are then posted to the main thread. There
 * each tracked face passes stranger, mask, timing, user-status and temperature checks before a
 * record is built. testSave writes that record on an IO thread and refreshes the list on the main
 * thread, and config is assigned in onCreate before onResume starts the module, since both the
 * callback and the checks read it.
 */
package com.evrerio.face.devices.main;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evrerio.face.R;
import com.evrerio.face.devices.activity.CameraCalibrationActivity;
import com.evrerio.face.devices.adapter.MainRecordAdapter;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.base.FaceHandlerResult;
import com.evrerio.face.devices.bean.MyFacePassDetectionResult;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.BaseApiService;
import com.evrerio.face.devices.net.RetrofitManager;
import com.evrerio.face.devices.print.MeasuringRecordPrint;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.CurrentRecordDao;
import com.evrerio.face.devices.room.dao.DevUserDao;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.room.entity.DevNotice;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.room.entity.InfoMaterial;
import com.evrerio.face.devices.room.entity.ProgramMaterial;
import com.evrerio.face.devices.room.entity.VisVisitor;
import com.evrerio.face.devices.util.BitmapFaceUtil;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.ExportAttendanceUtil;
import com.evrerio.face.devices.util.GPIOUtil;
import com.evrerio.face.devices.util.HkFaceViewUtil;
import com.evrerio.face.devices.util.LampLightUtil;
import com.evrerio.face.devices.util.RecordUpload;
import com.evrerio.face.devices.util.TempModuleUtil;
import com.evrerio.face.devices.util.TempUtils;
import com.evrerio.face.devices.view.ScrollTextView;
import com.evrerio.face.devices.viewModel.MainActivityViewModel;
import com.dalvoro.temp.TempModuleCallback;
import com.pridelix.banner.HBanner;
import com.pridelix.banner.Transformer;
import com.pridelix.banner.loader.ViewItemBean;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mcv.facepass.FacePassException;
import mcv.facepass.types.FacePassFace;

public class MainActivity extends BluetoothPrintActivity {

    private ImageView thermalImaging;

    private BaseApiService baseApiService;

    private HBanner banner1;
    private ScrollTextView runarun;

    /**
     * Device serial number read once in onCreate and stamped on each record built in
     * recognizeResult.
     */
    private String devicesSn = null;
    private MainActivityViewModel viewModel;
    private RecyclerView recyclerView;
    private CurrentRecordDao currentRecordDao;
    private DevUserDao devUserDao;
    private MainRecordAdapter measuringRecordAdapter;
    private LinearLayout buttonLayout;
    /**
     * The reference is swapped whole by tempModuleCallback on whatever thread the module calls it
     * from, and volatile makes the new array visible to recognizeResult on the main thread, which
     * looks values up by face index.
     */
    private volatile SparseArray<String> currentTemp;

    /**
     * 记录数据上报
     * */
    private RecordUpload recordUpload;

    /**
     * layoutResID and irEnable are inherited fields set here, before the parent's onCreate runs;
     * the config read is a local used only to decide irEnable.
     */
    public MainActivity() {
        layoutResID = R.layout.activity_main_info;
        final DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
        // irEnable is true only when binocular living detection is on and the living setting
        // equals 1.
        irEnable = config.isBinocularLiving() && config.getLiving() == 1;
    }

    /**
     * Receives readings once onResume starts the module; it reads the config field, which onCreate
     * assigns before that.
     */
    private TempModuleCallback tempModuleCallback = new TempModuleCallback() {

        @Override
        public void onCallback(SparseArray<String> tempArray, final Bitmap bitmap) {
            // A null array leaves currentTemp and the face view holding the previous readings.
            if (tempArray == null) {
                return;
            }
            // Working on a clone leaves the module's own array untouched.
            final SparseArray<String> compensated = tempArray.clone();
            // A non-zero compensation is added to each reading of a copy, and the copy is
            // published afterwards. For example, 36.2 with a compensation of 0.3 becomes
            // TempUtils.format(36.5).
            if (config.getTemperatureCompensation() != 0) {
                for (int i = 0 ; i < compensated.size() ; i++) {
                    final double temp = Double.parseDouble(compensated.valueAt(i));
                    compensated.put(compensated.keyAt(i), TempUtils.format(temp + config.getTemperatureCompensation()));
                }
            }
            currentTemp = compensated;
            faceView.setTempArray(compensated);
            if (bitmap != null) {
                // The image view is updated through the handler so the bitmap is set on the main
                // thread whatever thread delivered it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        thermalImaging.setImageBitmap(bitmap);
                    }
                });
            }
        }

        @Override
        public void onReadInfo(String s) {}
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        banner1 = findViewById(R.id.banner1);
        runarun = findViewById(R.id.runarun);

        baseApiService = RetrofitManager.create(BaseApiService.class);
        recordUpload = new RecordUpload(context);

        devicesSn = DataSaveUtil.getInstance().getDevicesSn();

        initViewModel();
        buttonLayout = findViewById(R.id.buttonLayout);
        recyclerView = findViewById(R.id.recyclerView);
        currentRecordDao = MyDatabase.getAppDatabase(context).currentRecordDao();
        devUserDao = MyDatabase.getAppDatabase(context).devUserDao();

        thermalImaging = findViewById(R.id.thermal_imaging);
        // A long press on the thermal image opens the same password dialog as the back key.
        thermalImaging.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPassowrdDialog();
                return true;
            }
        });
        config = DataSaveUtil.getInstance().getDevicesConfig();
        // The temperature module exists only when temperature measuring equals 1, so each later
        // use in onResume, onPause and onDestroy checks tempModule for null.
        if (config.getTemperature() == 1) {
            tempModule = TempModuleUtil.match(config.getTemperatureMeasuringModule());
            // Module type 1 is initialised without options and also gets the calibration rectangle
            // from CameraCalibrationActivity; type 2 receives the stored ratio under the "ratio"
            // key; any other type gets no options.
            if (config.getTemperatureMeasuringModule() == 1) {
                tempModule.init(context, null);
                HkFaceViewUtil.updateOffsetRect(CameraCalibrationActivity.getSettingsRect());
            } else if (config.getTemperatureMeasuringModule() == 2) {
                Bundle bundle = new Bundle();
                bundle.putFloat("ratio", DataSaveUtil.getInstance().readHmRatio());
                tempModule.init(context, bundle);
            } else {
                tempModule.init(context, null);
            }
        }
        // The banner starts empty; the program observer in initViewModel fills it through update.
        List<ViewItemBean> list = new ArrayList<>();
        banner1.setViews(list)
                .setBannerAnimation(Transformer.Default)
                .setBannerStyle(0)
                .setCache(true)
                //设置缓存路径
                .setCachePath(getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + "hbanner")
                //设置视频的显示方式
                .setVideoGravity(2)
                //设置图片的显示方式
                .setImageGravity(1)
                //设置所有页面的划过时的背景
                .setPageBackgroundColor(Color.TRANSPARENT)
                //设置是否显示标题栏
                .setShowTitle(false)
                //设置viewpager是否可以手势控制滑动
                .setViewPagerIsScroll(false)
                //设置是否显示日志
                .showLogInfo(true)
                //设置是否开启自动播放
                .isAutoPlay(true)
                //开始调用
                .start();
        // The adapter starts with an empty list, which updateRecord fills in onResume.
        List<CurrentRecord> measuringRecordList = new ArrayList<>();
        measuringRecordAdapter = new MainRecordAdapter(context, measuringRecordList);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(measuringRecordAdapter);
    }

    /**
     * Both observers use this activity as lifecycle owner, so LiveData delivers changes only while
     * it is started and drops them once it is destroyed.
     */
    public void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        viewModel.init();

        viewModel.getNotice().observe(this, new Observer<DevNotice>() {
            @Override
            public void onChanged(DevNotice notice) {
                // A notice with no content clears the ticker text and hides it.
                if (notice != null && notice.getNoticeContent() != null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) runarun.getLayoutParams();
                    layoutParams.gravity = notice.getLayoutGravity();
                    runarun.setLayoutParams(layoutParams);
                    // Color.parseColor throws IllegalArgumentException on a malformed string, so
                    // the notice colours must be in a form it accepts, such as "#RRGGBB".
                    runarun.setTextColor(Color.parseColor(notice.getTextColor()));
                    runarun.setBackgroundColor(Color.parseColor(notice.getBackgroundColor()));
                    runarun.setSpeed(notice.getPlaySpeed());
                    runarun.setTextSize(notice.getTextSize());
                    runarun.setText(notice.getNoticeContent());
                    runarun.setVisibility(View.VISIBLE);
                    runarun.invalidate();
                } else {
                    runarun.setText("");
                    runarun.setVisibility(View.GONE);
                    runarun.invalidate();
                }
            }
        });
        viewModel.getProgramMutableLiveData().observe(this, new Observer<ProgramMaterial>() {
            @Override
            public void onChanged(ProgramMaterial programMaterial) {
                // The banner list is rebuilt on each change; a null program yields an empty list,
                // which clears the banner.
                List<ViewItemBean> list = new ArrayList<>();
                if (programMaterial != null) {
                    for (InfoMaterial infoMaterial : programMaterial.getMaterialList()) {
                        // "mp4" items are passed as a Uri with first argument 0 and the material's
                        // own duration, which must not be null; every other item gets first
                        // argument 1, its path as a string and a fixed 5000.
                        if ("mp4".equals(infoMaterial.getMaterialType())) {
                            Uri uri = Uri.parse(infoMaterial.getFilePath());
                            ViewItemBean viewItemBean = new ViewItemBean(0, infoMaterial.getTitle(), uri, infoMaterial.getDuration().intValue());
                            list.add(viewItemBean);
                        } else {
                            ViewItemBean viewItemBean = new ViewItemBean(1, infoMaterial.getTitle(), infoMaterial.getFilePath(), 5000);
                            list.add(viewItemBean);
                        }
                    }
                }
                banner1.update(list);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (tempModule != null) {
            tempModule.start(tempModuleCallback);
        }

        banner1.onResume();

        runarun.onResume();

        measuringRecordAdapter.updateConfig(config);

        updateRecord();
    }

    @Override
    protected void onPause() {
        super.onPause();
        banner1.onPause();
        runarun.onPause();
        if (tempModule != null) {
            tempModule.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner1.onStop();
        runarun.stop();
        LanguageUtil.autoUpload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
        if (tempModule != null) {
            tempModule.onDestroy();
        }
    }

    /**
     * Runs the DAO query synchronously on the calling thread; here it is called from onResume and
     * from the main-thread observer of testSave.
     */
    private void updateRecord() {
        List<CurrentRecord> newsList = currentRecordDao.selectNewList();
        measuringRecordAdapter.setNewData(newsList);
    }

    @Override
    public RectF onUpdateFaceArea(RectF boxRawRect) {
        float previewWidth = getCameraManager().getScreenResolution().x;
        float previewHeight = getCameraManager().getScreenResolution().y;

        RectF rectF = new RectF();
        float widthRatio = previewWidth / rgbSurfaceView.getWidth();
        float heightRatio = previewHeight / rgbSurfaceView.getHeight();
        rectF.left = rgbSurfaceView.getLeft() + boxRawRect.left / widthRatio;
        rectF.top = rgbSurfaceView.getTop() + boxRawRect.top / heightRatio;
        rectF.right = rectF.left + (boxRawRect.right - boxRawRect.left) / widthRatio;
        rectF.bottom = rectF.top + (boxRawRect.bottom - boxRawRect.top) / heightRatio;

        return rectF;
    }

    @Override
    public void onBackPressed() {
        showPassowrdDialog();
    }

    // 识别
    @Override
    protected boolean recognize(final MyFacePassDetectionResult detectionResult) {
        // handlerRecognize runs first on the caller's thread; the checks are posted to the main
        // thread and run later, so returning true does not wait for them.
        handlerRecognize(detectionResult);
        handler.post(new Runnable() {
            @Override
            public void run() {
                recognizeResult(detectionResult);
            }
        });
        return true;
    }

    /**
     * For one frame, entries of lsa whose track is absent are dropped first, then faces are walked
     * in order. Index i is shared by faceList, detectionResult.respirator and currentTemp, so they
     * must match face for face. Once a record is saved the entry is marked saved and later frames
     * skip it.
     */
    private void recognizeResult(final MyFacePassDetectionResult detectionResult) {
        FacePassFace[] faceList = detectionResult.faceList;
        if (faceList == null || faceList.length == 0) {
            return;
        }
        // Departed track ids are gathered first and removed afterwards, because removing from lsa
        // while indexing it with valueAt would shift positions and skip entries.
        if (lsa.size() > 0) {
            List<Long> remove = new ArrayList<>();
            for (int i = 0; i < lsa.size(); i++) {
                FaceHandlerResult random = lsa.valueAt(i);
                boolean bl = true;
                for (int i1 = 0; i1 < faceList.length; i1++) {
                    FacePassFace loop = faceList[i1];
                    if (loop.trackId == random.getTrackId()) {
                        bl = false;
                        break;
                    }
                }
                if (bl) {
                    remove.add(random.getTrackId());
                }
            }
            if (remove.size() > 0) {
                for (Long l : remove) {
                    lsa.remove(l);
                    Log.i("pass", "用户已经离开, trackId " + l);
                }
            }
        }
        for (int i = 0; i < faceList.length; i++) {
            FacePassFace loop = faceList[i];
            // A face is handled only if lsa holds an entry under its trackId.
            FaceHandlerResult random = lsa.get(loop.trackId);
            if (random == null) {
                Log.i("pass", "trackId 不存在 " + loop.trackId);
                continue;
            } else if (random.isSave()) {
                Log.i("pass", "trackId 已经保存了 " + loop.trackId);
                continue;
            }
            long time = System.currentTimeMillis();

            // With strangers barred an unrecognised face is always skipped, but the toast, sound,
            // removal of its entry and forceResetMessage happen only once playInterval has passed
            // since the last prompt; inside the interval the entry stays and the face is checked
            // again next frame.
            if (config.getStrangersPass() == 0 && !random.isFaceSuccess()) {
                if (time - lastToastTime > playInterval) {
                    lastToastTime = time;
                    Toasty.error(context, LanguageUtil.i18n("陌生人禁止通行"), Toast.LENGTH_SHORT, true).show();
                    soundManager.playFail();
                    lsa.remove(loop.trackId);
                    forceResetMessage(random.getFacePassDetectionResult());
                }
                continue;
            }
            // Only with mask detection equal to 1: respirator value 0 skips the face silently,
            // value 1 plays the wear-mask prompt at most once per playInterval and, when it plays,
            // restarts the face's timer; any other value continues to the checks below.
            if (config.getMaskDetection() == 1) {
                // 口罩检查
                if (detectionResult.respirator.get(i) == 0) {
                    continue;
                } else if (detectionResult.respirator.get(i) == 1) {
                    if (time - lastToastTime > playInterval) {
                        lastToastTime = time;
                        lastRecognizeTime = time;
                        soundManager.playWearMasks();
                        random.setTime(time);
                    }
                    continue;
                }
            }
            // The face must stay for measurementTime after its entry's time. Example: time 5000
            // and measurementTime 1000 at now 5600 give 600 < 1000, so it waits; at 6000 it
            // proceeds. Without temperature measuring there is no wait.
            long measurementTime = TempModuleUtil.measurementTime(config);
            if (config.getTemperature() == 1 && time - random.getTime() < measurementTime) {
                // 测温时间
                Log.i("face", "测温需要 " + measurementTime);
                continue;
            }

            // pass stays 1 unless the temperature is out of range; the record defaults to the
            // translated visitor name and no face token.
            int pass = 1;
            int passType = 0;
            String temp;
            CurrentRecord currentRecord = new CurrentRecord();
            // passType is written here at its initial 0; the value chosen by the lookup below is
            // stored through setUserType.
            currentRecord.setPassType(passType);
            String userName = LanguageUtil.i18n("访客");
            String faceToken = null;
            if (random.isFaceSuccess()) {
                faceToken = random.getFaceToken();
                DevUser devUser = devUserDao.selectUserByFaceToken(random.getFaceToken());
                // Status 1 blocks the user: no record is saved and the entry is not marked saved,
                // so the block is reported again on later frames, at most once per playInterval.
                if (devUser != null && devUser.getStatus() != null && devUser.getStatus() == 1) {
                    // 此用户被禁用了
                    Log.i("face", "用户被禁用了");
                    userName = devUser.getUserName();
                    if (time - lastToastTime > playInterval) {
                        lastToastTime = time;
                        Toasty.error(context, userName + " " + LanguageUtil.i18n("禁止通行"), Toast.LENGTH_SHORT, true).show();
                        LampLightUtil.openRed();
                        soundManager.playFail();
                    }
                    continue;
                } else if (devUser != null) {
                    userName = devUser.getUserName();
                    currentRecord.setDevUserId(devUser.getId());
                    currentRecord.setUserCode(devUser.getUserCode());
                    passType = 0;
                } else {
                    VisVisitor visitor = visitorDao.selectUserByFaceToken(random.getFaceToken());
                    if (visitor != null) {
                        userName = visitor.getVisName();
                        currentRecord.setDevUserId(visitor.getId());
                        currentRecord.setUserCode(visitor.getVisPhone());
                        passType = 2;
                    } else {
                        try {
                            mFacePassHandler.deleteFace(random.getFaceToken().getBytes());
                        } catch (FacePassException e) {
                        }
                    }
                }
            }
            currentRecord.setUserName(userName);
            currentRecord.setFaceToken(faceToken);
            currentRecord.setDevSn(devicesSn);
            currentRecord.setUserType(passType);
            if (config.getTemperature() == 1) {
                // 开启测温才检测体温
                temp = "0.0";
                if (this.currentTemp != null && this.currentTemp.get(i) != null) {
                    temp = this.currentTemp.get(i);
                }
                final double tempDouble = Double.parseDouble(temp);
                currentRecord.setTemp(temp);
                // A reading below tempStart is treated as not yet valid. The timer is reset so the
                // face waits measurementTime again, and the next face of this frame is handled.
                if (tempDouble < config.getTempStart()) {
                    if (time - lastToastTime > playInterval) {
                        lastToastTime = time;
                        soundManager.playReTemp();
                    }
                    random.setTime(time);
                    continue;
                } else if ((tempDouble >= config.getTempStart()) && (tempDouble <= config.getTempEnd())) {
                    soundManager.playTempNormal(userName, temp);
                    LampLightUtil.openGreen();
                    currentRecord.setNormal(true);
                } else {
                    soundManager.playTempAbnormal(userName, temp);
                    LampLightUtil.openRed();
                    currentRecord.setNormal(false);
                    pass = 0;
                }
            } else {
                soundManager.playPass(userName);
                LampLightUtil.openGreen();
                currentRecord.setNormal(true);
            }
            // The save runs asynchronously; the steps below do not wait for it.
            testSave(random, currentRecord);
            lastRecognizeTime = 0;
            // Setting lastToastTime to now keeps the next throttled prompt at least playInterval
            // after this pass.
            lastToastTime = time;
            if (pass == 1) {
                // 放行
                GPIOUtil.openDoor(handler);
            }
            // Marking the entry saved stops this track from being recorded again while it stays in
            // lsa.
            random.setSave(true);
        }
    }

    /**
     * On an IO thread, stamps the time, calls the attendance hook, renders the face bitmap, bumps
     * the stored counter, prints or reconnects the printer, attaches the image, prunes and
     * inserts; the list is refreshed on the main thread whether the save worked or failed.
     */
    private void testSave(final FaceHandlerResult faceHandlerResult, final CurrentRecord item) {
        try {
            Observable
                    .create(new ObservableOnSubscribe<CurrentRecord>() {
                        @Override
                        public void subscribe(ObservableEmitter<CurrentRecord> emitter) throws Exception {
                            // A createTime already set on the record is kept; otherwise the moment
                            // of saving is used.
                            if (item.getCreateTime() == null) {
                                item.setCreateTime(new Date());
                            }
                            ExportAttendanceUtil.clock(item);
                            final Bitmap bitmap = BitmapFaceUtil.faceToBitmap(faceHandlerResult);
                            DataSaveUtil.getInstance().cumulativeCount();
                            // A connected printer prints this record; a disconnected one is only
                            // asked to reconnect, so this record is not printed.
                            if (config.isEnablePrinting() && myBinder != null && myBinder.isConnected()) {
                                Log.i("bt", "开始打印通行记录");
                                MeasuringRecordPrint.print(item, myBinder.getPrinterInstance(), bitmap, config);
                            }
                            if (config.isEnablePrinting() && myBinder != null && !myBinder.isConnected()) {
                                myBinder.autoConnect();
                            }
                            // The bitmap is built whatever noPictures says, since the print call
                            // uses it; only the Base64 image is left out.
                            if (!config.isNoPictures()) {
                                item.setFaceImageBase64(BitmapFaceUtil.bitmapBase64(bitmap));
                            }

                            // 删除过期数据
                            currentRecordDao.deleteExpiredData();

                            // delete old record 如果达到65535条记录 则删除最旧的一条记录
                            if (currentRecordDao.selectCount() >= 65535) {
                                // Example: with 65535 rows the lowest-id row is deleted and the
                                // insert brings the count back to 65535.
                                CurrentRecord item2 = currentRecordDao.selectMinId();
                                currentRecordDao.deleteObj(item2);
                            }
                            item.setUploadStatus(0L);
                            List<Long> list = currentRecordDao.insertObj(item);
                            // insertObj returns the new ids, and the first is copied back so the
                            // emitted item carries its row id.
                            item.setId(list.get(0));

                            emitter.onNext(item);
                            emitter.onComplete();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<CurrentRecord>() {
                        // Exceptions thrown inside subscribe, such as a failed insert, arrive in
                        // onError on the main thread, not in the outer catch.
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CurrentRecord item) {
                            updateRecord();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("face", "数据存储异常", e);
                            updateRecord();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            // This catch sees only exceptions thrown while building or subscribing the chain, not
            // ones from the IO work.
            Log.i("face", "数据存储异常", e);
        }
    }
}
