/*
 * Runs a large-screen temperature-screening mode: it sets up an optional temperature module, two
 * record lists, three rolling counters, a clock and a seven-day stacked bar chart. Readings from
 * tempModuleCallback are published as a whole array into currentTemp, which recognizeResult reads
 * after recognize posts each detection result to handler. recognizeResult filters every tracked
 * face, builds a CurrentRecord, plays a prompt, sets the lamp and passes the record to testSave.
 * testSave writes the record on the io scheduler, then on the main thread prepends it to a list
 * and refreshes the counters and the chart's last bar. statisticalData, called in onResume, must
 * run before updateChart, because it sets the chart data and today's time window.
 */
package com.evrerio.face.devices.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrerio.face.R;
import com.evrerio.face.devices.activity.CameraCalibrationActivity;
import com.evrerio.face.devices.adapter.LargeAbnormalScreenAdapter;
import com.evrerio.face.devices.adapter.LargeNormalScreenAdapter;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.base.FaceHandlerResult;
import com.evrerio.face.devices.bean.MyFacePassDetectionResult;
import com.evrerio.face.devices.bean.Statistics;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.language.LocalManageUtil;
import com.evrerio.face.devices.print.MeasuringRecordPrint;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.CurrentRecordDao;
import com.evrerio.face.devices.room.dao.DevUserDao;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.room.entity.VisVisitor;
import com.evrerio.face.devices.util.BitmapFaceUtil;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.ExportAttendanceUtil;
import com.evrerio.face.devices.util.GPIOUtil;
import com.evrerio.face.devices.util.HkFaceViewUtil;
import com.evrerio.face.devices.util.LampLightUtil;
import com.evrerio.face.devices.util.TempModuleUtil;
import com.evrerio.face.devices.util.TempUtils;
import com.evrerio.face.devices.util.mpchar.IntAxisValueFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.zxing.client.android.util.DateTimeUtil;
import com.dalvoro.temp.TempModuleCallback;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mcv.facepass.FacePassException;
import mcv.facepass.types.FacePassFace;

/**
 * Uses inherited state such as handler, lsa, tempModule, soundManager, faceView, lastToastTime and
 * playInterval, so these members are not declared in this class.
 */
public class LargeScreenTempModeActivity extends BluetoothPrintActivity {

    //大屏测温模式

    private DevicesConfig config;
    /**
     * Fed by selectAbnormalNewList in updateRecord and by onNext in testSave; onNext caps the list
     * by dropping the last row.
     */
    private LargeAbnormalScreenAdapter abnormalAdapter;
    /**
     * Shown in a horizontal list, so position 0 is the leftmost card, and onNext scrolls to it
     * after each insert.
     */
    private LargeNormalScreenAdapter normalAdapter;
    private RecyclerView normalRecyclerView;
    private RecyclerView abnormalRecyclerView;
    private DevUserDao devUserDao;
    private CurrentRecordDao currentRecordDao;
    private TextView dateTime;
    private RollingTextView toDayCount;
    private RollingTextView toDayErrorCount;
    private RollingTextView cumulativeCount;
    /**
     * Only ever replaced as a whole by onCallback, never changed after it is published, so a
     * reader sees either the old array or the new one.
     */
    private volatile SparseArray<String> currentTemp;

    private ImageView thermalImaging;
    /**
     * Holds seven entries, one per day, and a bar's x value is its index here, which the x-axis
     * formatter relies on.
     */
    private List<Statistics> statisticsList;
    private BarChart barChart;
    /**
     * Created in statisticalData and read by the chart's value formatter, which only runs once
     * that data is set.
     */
    private DecimalFormat decimalFormat;
    /**
     * After statisticalData's loop this holds the start of the last day in the window, which
     * updateChart queries again after each save.
     */
    private long currentStartTime;
    /**
     * Holds the 23:59:59 bound of that same last day.
     */
    private long currentEndTime;

    /**
     * Sets layoutResID and irEnable in the constructor, before onCreate runs; irEnable is true
     * only when binocular living is enabled and the living mode equals 1.
     */
    public LargeScreenTempModeActivity() {
        layoutResID = R.layout.activity_large_screent_temp;
        DevicesConfig devicesConfig = DataSaveUtil.getInstance().getDevicesConfig();
        irEnable = devicesConfig.isBinocularLiving() && devicesConfig.getLiving() == 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thermalImaging = findViewById(R.id.thermal_imaging);
        // A long press on the thermal image opens the same password dialog as the back button.
        thermalImaging.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPassowrdDialog();
                return true;
            }
        });

        config = DataSaveUtil.getInstance().getDevicesConfig();
        // The module is created only when temperature measuring is on; otherwise tempModule keeps
        // its inherited value and the null checks in the lifecycle methods skip it.
        if (config.getTemperature() == 1) {
            tempModule = TempModuleUtil.match(config.getTemperatureMeasuringModule());
            // Module type 1 also applies the saved calibration rectangle; type 2 receives the
            // saved ratio under the key "ratio"; any other type starts with no extras.
            if (config.getTemperatureMeasuringModule() == 1) {
                tempModule.init(context, null);
                //热源，可见光校准
                HkFaceViewUtil.updateOffsetRect(CameraCalibrationActivity.getSettingsRect());
            } else if (config.getTemperatureMeasuringModule() == 2) {
                Bundle bundle = new Bundle();
                bundle.putFloat("ratio", DataSaveUtil.getInstance().readHmRatio());
                tempModule.init(context, bundle);
            } else {
                tempModule.init(context, null);
            }
        }

        currentRecordDao = MyDatabase.getAppDatabase(context).currentRecordDao();
        devUserDao = MyDatabase.getAppDatabase(context).devUserDao();

        abnormalRecyclerView = findViewById(R.id.abnormalRecyclerView);
        abnormalAdapter = new LargeAbnormalScreenAdapter(context, new ArrayList<CurrentRecord>());
        abnormalAdapter.openLoadAnimation(3);
        abnormalAdapter.isFirstOnly(false);
        abnormalRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        abnormalRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        abnormalRecyclerView.setAdapter(abnormalAdapter);

        normalRecyclerView = findViewById(R.id.normalRecyclerView);
        normalAdapter = new LargeNormalScreenAdapter(context, new ArrayList<CurrentRecord>());
        normalAdapter.openLoadAnimation(4);
        normalAdapter.isFirstOnly(false);
        // The normal list scrolls sideways, unlike the vertical abnormal list.
        LinearLayoutManager temp = new LinearLayoutManager(context);
        temp.setOrientation(RecyclerView.HORIZONTAL);
        normalRecyclerView.setLayoutManager(temp);
        normalRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
        normalRecyclerView.setAdapter(normalAdapter);

        dateTime = findViewById(R.id.dateTime);

        toDayCount = findViewById(R.id.toDayCount);
        toDayCount.setCharStrategy(Strategy.StickyAnimation(0.7f));

        toDayErrorCount = findViewById(R.id.toDayErrorCount);
        toDayErrorCount.setCharStrategy(Strategy.StickyAnimation(0.7f));

        cumulativeCount = findViewById(R.id.cumulativeCount);
        cumulativeCount.setCharStrategy(Strategy.StickyAnimation(0.7f));

        barChart = findViewById(R.id.barChar);
        barChart.setDrawGridBackground(true);
        barChart.setTouchEnabled(false);

        // 定制X轴值格式化程序
        IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
            // Maps a bar's x value straight to an index into statisticsList; the value is cast to
            // int, so x must stay within 0..6 to avoid an index error.
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return statisticsList.get((int) value).getDate();
            }
        };

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); // only intervals of 1 day
        // Seven labels, one per bar in the seven-day window.
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);

        IntAxisValueFormatter custom = new IntAxisValueFormatter();

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // The 15 is a percentage of headroom above the tallest bar, and the minimum of 0 keeps the
        // count axis from starting below zero.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = barChart.getAxisRight();
        // Only the left axis shows values; the right axis would repeat them.
        rightAxis.setEnabled(false);

        // An empty description hides the chart's default description text.
        Description description = new Description();
        description.setText("");

        barChart.setDescription(description);


        // ACTION_TIME_TICK is delivered once a minute and only to receivers registered in code, so
        // the clock text updates each minute until onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeReceiver, filter);
    }

    /**
     * Builds the seven-day chart, starting from the date getBeforeDate(6) returns and moving one
     * day forward per pass; each day is queried from 00:00:00 to 23:59:59 with the upper
     * temperature bound as the threshold.
     */
    private void statisticalData() {
        Date date = DateTimeUtil.getBeforeDate(6);
        Calendar calendar = Calendar.getInstance();
        statisticsList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.CHINA);
        for (int i = 0; i < 7; i++) {
            // The calendar is reset to the base date on every pass before adding i, so pass 3 is
            // base plus 3 days, not the sum of earlier offsets.
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_YEAR, i);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long startTime = calendar.getTimeInMillis();
            // Overwritten on each pass, so only the values from the last pass remain for
            // updateChart.
            currentStartTime = startTime;
            Log.i("date", sdf.format(calendar.getTime()) + " = " + startTime);

            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            long endTime = calendar.getTimeInMillis();
            currentEndTime = endTime;
            Log.i("date", sdf.format(calendar.getTime()) + " = " + endTime);

            Statistics statistics = currentRecordDao.queryDayCount(config.getTempEnd(), startTime, endTime);
            // The label is formatted as MM-dd from the end-of-day time, which is the same calendar
            // day as startTime.
            statistics.setDate(sdf.format(calendar.getTime()));
            statisticsList.add(statistics);
        }

        Log.i("date", statisticsList.toString());

        ArrayList<BarEntry> yVals = new ArrayList<>();
        for (int i = 0; i < statisticsList.size(); i++) {
            Statistics statistics = statisticsList.get(i);
            // Each entry is stacked with normal at the bottom and abnormal on top; for example, 12
            // normal and 3 abnormal give a bar 15 high. The Statistics object is attached as entry
            // data so updateChart can find and update it.
            yVals.add(new BarEntry(
                    i,
                    new float[]{statistics.getNormal(), statistics.getAbnormal()},
                    statistics));
        }

        BarDataSet barDataSet = new BarDataSet(yVals, "近一周统计数据");
        barDataSet.setDrawIcons(false);
        // The colour order matches the stack order: green for normal, red for abnormal.
        barDataSet.setColors(new int[]{Color.GREEN, Color.RED});
        barDataSet.setStackLabels(new String[]{"正常", "异常"});

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData data = new BarData(dataSets);
        // Prints counts as whole numbers with grouping in the default locale; for example, 1234
        // becomes 1,234 where the comma is the grouping sign.
        decimalFormat = new DecimalFormat("###,###,###,###");
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return decimalFormat.format(value);
            }
        });
        data.setValueTextColor(Color.BLACK);
        barChart.setData(data);
        // Pads the x range so the first and last bars are drawn in full.
        barChart.setFitBars(true);
        barChart.invalidate();
    }

    /**
     * Refreshes only the last bar. It needs statisticalData to have run first, or getData returns
     * null. notifyDataSetChanged makes the chart recompute its axis range after the
     * values change.
     */
    private void updateChart() {
        BarData barData = barChart.getData();
        IBarDataSet iBarDataSet = barData.getDataSets().get(0);
        // The last entry is the newest day, which matches currentStartTime and currentEndTime.
        BarEntry barEntry = iBarDataSet.getEntryForIndex(iBarDataSet.getEntryCount() - 1);
        Log.i("chart", barEntry.getData().toString());
        Statistics statistics = currentRecordDao.queryDayCount(config.getTempEnd(), currentStartTime, currentEndTime);
        // Updates the attached Statistics as well as the bar values, so the entry data stays equal
        // to what is drawn; the date label is left as it was.
        Statistics statistics1 = (Statistics) barEntry.getData();
        statistics1.setNormal(statistics.getNormal());
        statistics1.setAbnormal(statistics.getAbnormal());
        barEntry.setVals(new float[]{statistics1.getNormal(), statistics1.getAbnormal()});
        barChart.notifyDataSetChanged();
        barChart.invalidate();
    }

    /**
     * Refreshes only the clock text; onResume also calls formatDateTime so the time shows before
     * the first tick.
     */
    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_TIME_TICK)) {
                formatDateTime();
            }
        }
    };

    private void formatDateTime() {
        Date date = new Date();
        dateTime.setText(DateTimeUtil.getFormatDate(date, context));
    }


    @Override
    public RectF onUpdateFaceArea(RectF rectF) {
        // Ratio of the camera's screen resolution to the preview view's size, used to scale camera
        // coordinates down to view coordinates.
        float widthRatio = getCameraManager().getScreenResolution().x / (float) rgbSurfaceView.getWidth();
        float heightRatio = getCameraManager().getScreenResolution().y / (float) rgbSurfaceView.getHeight();
        RectF resultRect = new RectF();
        // For example, a resolution width of 1280 on a 640-wide view gives a ratio of 2, so a face
        // at left 200 maps to the view's left plus 100, and its width is halved as well.
        resultRect.left = rgbSurfaceView.getLeft() + rectF.left / widthRatio;
        resultRect.right = resultRect.left + (rectF.right - rectF.left) / widthRatio;

        resultRect.top = rgbSurfaceView.getTop() + rectF.top / heightRatio;
        resultRect.bottom = resultRect.top + (rectF.bottom - rectF.top) / heightRatio;
        return resultRect;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Starting the module here and stopping it in onPause means readings only arrive while the
        // activity is in the foreground.
        if (tempModule != null) {
            tempModule.start(tempModuleCallback);
        }

        // Reloads the saved config, so the thresholds used by the lists, counters and recognition
        // come from the current settings.
        config = DataSaveUtil.getInstance().getDevicesConfig();
        abnormalAdapter.updateConfig(config);

        // Lists and counters are refreshed one second later, while the clock and chart below are
        // built at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateRecord();
                updateCount();
            }
        }, 1000);

        formatDateTime();
        // Must run before any updateChart call, because updateChart reads the chart data and time
        // window set here.
        statisticalData();
    }

    private void updateRecord() {
        // Abnormal records are selected with the upper bound only; normal records with both
        // bounds.
        List<CurrentRecord> stream = currentRecordDao.selectAbnormalNewList(config.getTempEnd());
        abnormalAdapter.setNewData(stream);

        stream = currentRecordDao.selectNormalNewList(config.getTempStart(), config.getTempEnd());
        normalAdapter.setNewData(stream);
    }

    private void updateCount() {
        int i = currentRecordDao.selectTodayCount(config.getTempStart(), config.getTempEnd());
        toDayCount.setText(String.valueOf(i));

        i = currentRecordDao.selectTodayErrorCount(config.getTempEnd());
        toDayErrorCount.setText(String.valueOf(i));

        long l = DataSaveUtil.getInstance().getCumulativeCount();
        // Pads the cumulative count to ten digits; for example, 1234 is shown as 0000001234.
        cumulativeCount.setText(String.format(LocalManageUtil.getLocal(context), "%010d", l));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (tempModule != null) {
            // Pairs with start in onResume, so the callback stops while the activity is paused.
            tempModule.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LanguageUtil.autoUpload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tempModule != null) {
            tempModule.onDestroy();
        }
        // Pairs with registerReceiver in onCreate; without it the destroyed activity would keep
        // the receiver registered.
        unregisterReceiver(timeReceiver);
    }

    @Override
    public void onBackPressed() {
        // Back does not leave this screen directly; it asks for the password first.
        showPassowrdDialog();
    }


    /**
     * 处理识别结果，并在主线程保存和播报
     *
     * @param facePassDetectionResult 人脸信息
     */
    @Override
    protected boolean recognize(MyFacePassDetectionResult facePassDetectionResult) {
        // handlerRecognize runs on the calling thread at once, while saving and prompts run later
        // in recognizeResult through handler; the method always returns true.
        handlerRecognize(facePassDetectionResult);

        // 在主线程处理识别结果
        handler.post(new Runnable() {
            @Override
            public void run() {
                recognizeResult(facePassDetectionResult);
            }
        });
        return true;
    }

    /**
     * 保存人脸信息并播报
     *
     * @param facePassDetectionResult 人脸信息
     */
    private void recognizeResult(MyFacePassDetectionResult facePassDetectionResult) {
        // An empty frame returns before the cleanup below, so entries in lsa are kept until a
        // frame with at least one face arrives.
        FacePassFace[] faceList = facePassDetectionResult.faceList;
        if (faceList == null || faceList.length == 0) {
            return;
        }

        // Track ids missing from the current frame are collected first and removed after the scan,
        // so lsa is not changed while it is being walked by index.
        if (lsa.size() > 0) {
            List<Long> removeTrackId = new ArrayList<>();
            for (int i = 0; i < lsa.size(); i++) {
                FaceHandlerResult faceHandlerResult = lsa.valueAt(i);
                boolean put = true;
                for (FacePassFace passFace : faceList) {
                    if (passFace.trackId == faceHandlerResult.getTrackId()) {
                        put = false;
                        break;
                    }
                }
                if (put) {
                    removeTrackId.add(faceHandlerResult.getTrackId());
                }
            }
            if (removeTrackId.size() > 0) {
                for (Long trackId : removeTrackId) {
                    lsa.remove(trackId);
                    Log.i("pass", "用户已经离开, trackId " + trackId);
                }
            }
        }

        // The loop index i is also the key for the mask result and the temperature reading of the
        // same face.
        int faceCount = faceList.length;

        for (int i = 0; i < faceCount; i++) {
            FacePassFace face = faceList[i];
            final FaceHandlerResult faceHandlerResult = lsa.get(face.trackId);
            // Only faces that already have an entry in lsa are handled; the others are skipped
            // until one exists.
            if (faceHandlerResult == null) {
                Log.i("pass", "trackId 不存在 " + face.trackId);
                continue;
            }
            // The saved flag makes a track produce at most one record.
            if (faceHandlerResult.isSave()) {
                Log.i("pass", "trackId 已经保存了 " + face.trackId);
                continue;
            }
            long time = System.currentTimeMillis();

            // With strangersPass at 0, an unrecognised face is refused; the entry is removed and
            // its message reset only when the throttled toast actually shows, otherwise the face
            // is tried again on the next frame.
            if (config.getStrangersPass() == 0 && !faceHandlerResult.isFaceSuccess()) {
                if (time - lastToastTime > playInterval) {
                    lastToastTime = time;
                    Toasty.error(context, LanguageUtil.i18n("陌生人禁止通行"), Toast.LENGTH_SHORT, true).show();
                    lsa.remove(face.trackId);
                    forceResetMessage(faceHandlerResult.getFacePassDetectionResult());

                }
                continue;
            }
            //口罩检测
            if (config.getMaskDetection() == 1) {
                // Mask result 0 skips the face silently; 1 prompts, throttled by playInterval, and
                // restarts the face's timer; any other value goes on to measuring.
                if (facePassDetectionResult.respirator.get(i) == 0) {
                    continue;
                } else if (facePassDetectionResult.respirator.get(i) == 1) {
                    if (time - lastToastTime > playInterval) {
                        lastToastTime = time;
                        lastRecognizeTime = time;
                        soundManager.playWearMasks();
                        faceHandlerResult.setTime(time);
                    }
                    continue;
                }
            }

            long face_time = TempModuleUtil.measurementTime(config);

            // A face is recorded only after face_time has passed since its stored time, so the
            // mask prompt and the low-reading retry both restart this wait.
            if (config.getTemperature() == 1 && time - faceHandlerResult.getTime() < face_time) {
                Log.i("face", "测温需要 " + face_time);
                continue;
            }

            CurrentRecord item = new CurrentRecord();
            item.setPassType(0);

            String accessName = LanguageUtil.i18n("访客");
            int userType = 0;
            String faceToken = null;

            if (faceHandlerResult.isFaceSuccess()) {
                faceToken = faceHandlerResult.getFaceToken();
                DevUser devUser = devUserDao.selectUserByFaceToken(faceHandlerResult.getFaceToken());
                // A user is blocked only when status is exactly 1; a missing user or null status
                // goes on as not disabled.
                if (devUser == null || devUser.getStatus() == null || devUser.getStatus() != 1) {
                    // 用户未被禁用
                } else {
                    Log.i("face", "用户被禁用了");
                    String pickupCode = devUser.getUserName();
                    if (time - lastToastTime > playInterval) {
                        lastToastTime = time;
                        Toasty.error(context, pickupCode + " " + LanguageUtil.i18n("禁止通行"), Toast.LENGTH_SHORT, true).show();
                        LampLightUtil.openRed();
                        soundManager.playFail();
                    }
                    continue;
                }

                // The name is looked up as a user first, then as a visitor with userType 2; if
                // neither matches, the face is deleted from the face library and the record keeps
                // the default visitor name and its token.
                if (devUser != null) {
                    accessName = devUser.getUserName();
                    item.setDevUserId(devUser.getId());
                    item.setUserCode(devUser.getUserCode());
                } else {
                    VisVisitor visVisitor = visitorDao.selectUserByFaceToken(faceHandlerResult.getFaceToken());
                    if (visVisitor != null) {
                        accessName = visVisitor.getVisName();
                        item.setDevUserId(visVisitor.getId());
                        item.setUserCode(visVisitor.getVisPhone());
                        userType = 2;
                    } else {
                        try {
                            mFacePassHandler.deleteFace(faceHandlerResult.getFaceToken().getBytes());
                        } catch (FacePassException e) {
                        }
                    }
                }
            }

            item.setUserName(accessName);
            item.setFaceToken(faceToken);
            item.setDevSn(devicesSn);
            item.setUserType(userType);

            boolean allowPassage = true;
            if (config.getTemperature() == 1) {
                // The reading is found by face index; a missing reading becomes "0.0", which goes
                // to the retry branch whenever tempStart is above zero.
                String _temp = currentTemp != null ? currentTemp.get(i) : null;
                if (_temp == null) {
                    _temp = "0.0";
                }
                double t = Double.parseDouble(_temp);
                item.setTemp(_temp);

                // A reading below the range is treated as not yet valid: a retry prompt plays, the
                // timer restarts and no record is made.
                if (t < config.getTempStart()) {
                    if (time - lastToastTime > playInterval) {
                        lastToastTime = time;
                        soundManager.playReTemp();
                    }
                    faceHandlerResult.setTime(time);
                    continue;
                }

                // Both bounds are inclusive; for example, with 36.0 to 37.3, a reading of 37.3 is
                // normal and 37.4 is abnormal, which blocks passage and turns the lamp red.
                if (t >= config.getTempStart() && t <= config.getTempEnd()) {
                    soundManager.playTempNormal(accessName, _temp);
                    LampLightUtil.openGreen();
                } else {
                    allowPassage = false;
                    soundManager.playTempAbnormal(accessName, _temp);
                    LampLightUtil.openRed();
                }
                item.setNormal(t >= config.getTempStart() && t <= config.getTempEnd());
            } else {
                // Without temperature measuring, every recognised face passes and is recorded as
                // normal.
                soundManager.playPass(accessName);
                LampLightUtil.openGreen();
                item.setNormal(true);
            }

            item.setAllowPassage(allowPassage);

            // The save runs on another thread, and setSave(true) below is set right away, so a
            // later frame cannot record the same track again while the write is still in progress.
            testSave(faceHandlerResult, item);

            // lastToastTime is set to this pass's time, so the next throttled prompt waits a full
            // playInterval from this pass.
            lastRecognizeTime = 0;
            lastToastTime = time;
            if (allowPassage) {
                GPIOUtil.openDoor(handler);
            }
            faceHandlerResult.setSave(true);
        }
    }

    /**
     * The work runs on the io scheduler and the result is delivered on the main thread. An
     * exception inside subscribe goes to onError, which logs the failed save. The catch only
     * covers building the chain.
     */
    private void testSave(final FaceHandlerResult faceHandlerResult, final CurrentRecord item) {
        try {
            Observable
                    .create(new ObservableOnSubscribe<CurrentRecord>() {
                        @Override
                        public void subscribe(ObservableEmitter<CurrentRecord> emitter) throws Exception {

                            // A createTime that is already set is kept; only a missing one is set
                            // to now.
                            if (item.getCreateTime() == null) {
                                item.setCreateTime(new Date());
                            }

                            ExportAttendanceUtil.clock(item);

                            Bitmap faceBitmap = BitmapFaceUtil.faceToBitmap(faceHandlerResult);
                            // Called before the database insert, so it runs even if the insert
                            // later fails.
                            DataSaveUtil.getInstance().cumulativeCount();
                            // Prints only over a connected printer; when printing is on but the
                            // printer is not connected, autoConnect is called and this record is
                            // not printed.
                            if (config.isEnablePrinting() && myBinder != null && myBinder.isConnected()) {
                                Log.i("bt", "开始打印通行记录");
                                MeasuringRecordPrint.print(item, myBinder.getPrinterInstance(), faceBitmap, config);
                            }
                            if (config.isEnablePrinting() && myBinder != null && !myBinder.isConnected()) {
                                myBinder.autoConnect();
                            }

                            // The face image is stored as Base64 unless noPictures is set; the
                            // printer above receives the bitmap either way.
                            if (!config.isNoPictures()) {
                                item.setFaceImageBase64(BitmapFaceUtil.bitmapBase64(faceBitmap));
                            }
                            // 0xffff is 65535. Once the count reaches it, the lowest-id row is
                            // removed on each insert.
                            currentRecordDao.deleteExpiredData();
                            if (currentRecordDao.selectCount() >= 0xffff) {
                                CurrentRecord min = currentRecordDao.selectMinId();
                                currentRecordDao.deleteObj(min);
                            }
                            // Each new row starts with upload status 0, and the id returned by the
                            // insert is written back so the item shown in the list carries its row
                            // id.
                            item.setUploadStatus(0L);
                            List<Long> id = currentRecordDao.insertObj(item);
                            item.setId(id.get(0));
                            emitter.onNext(item);
                            emitter.onComplete();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CurrentRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CurrentRecord currentRecord) {
                            // Each list removes its last row when it holds more than 30, then adds
                            // at the top, so a list holds at most 31 rows; for example, 31 rows
                            // become 30 and then 31 again.
                            if (currentRecord.isNormal()) {
                                if (normalAdapter.getItemCount() > 30) {
                                    normalAdapter.remove(normalAdapter.getItemCount() - 1);
                                }
                                normalAdapter.addData(0, currentRecord);
                                normalRecyclerView.smoothScrollToPosition(0);
                            } else {
                                if (abnormalAdapter.getItemCount() > 30) {
                                    abnormalAdapter.remove(abnormalAdapter.getItemCount() - 1);
                                }
                                abnormalAdapter.addData(0, currentRecord);
                                abnormalRecyclerView.smoothScrollToPosition(0);
                            }
                            // Counters and today's bar are refreshed after every saved record, not
                            // only on resume.
                            updateCount();
                            updateChart();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("face", "数据存储异常", e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            Log.i("face", "数据存储异常", e);
        }
    }

    private TempModuleCallback tempModuleCallback = new TempModuleCallback() {
        @Override
        public void onReadInfo(String s) {

        }

        @Override
        public void onCallback(final SparseArray<String> tempArray, final Bitmap irImg) {
            // A null array leaves currentTemp as it was, so the last readings stay in use.
            if (tempArray == null) {
                return;
            }
            // The clone is a shallow copy, so the compensation below changes only this copy and
            // not the array the module passed in.
            SparseArray<String> temps = tempArray.clone();
            // The compensation is added to every reading of a copy, which is published afterwards,
            // for example 36.2 + 0.3 gives 36.5 before TempUtils.format.
            if (config.getTemperatureCompensation() != 0) { //精度补偿
                for (int i = 0; i < temps.size(); i++) {
                    double aDouble = Double.parseDouble(temps.valueAt(i));
                    temps.put(temps.keyAt(i), TempUtils.format(aDouble + config.getTemperatureCompensation()));
                }
            }
            currentTemp = temps;
            // The face view gets the same compensated readings that recognizeResult will use.
            faceView.setTempArray(temps);
            // Only the thermal bitmap is posted to handler; the readings above are set directly in
            // the callback.
            if (irImg != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        thermalImaging.setImageBitmap(irImg);
                    }
                });
            }
        }
    };

}
