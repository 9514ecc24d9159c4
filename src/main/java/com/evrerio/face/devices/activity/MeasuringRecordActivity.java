/*
 * Shows stored measurement records in a paged list, filtered by an optional name and a date range,
 * and lets the user delete, clear or export them. onCreate fills the filter fields, optionally
 * from a person passed in the launching Intent, then calls initData, which counts the matches,
 * loads the first page and saves the filter in query. The load-more listener reads later pages
 * using that saved query and the shared pageNum, pageSize and maxCount, so pages always follow the
 * last run query and not later field edits. Deleting, clearing and returning from the detail
 * screen with RESULT_OK all end by calling initData to reload from page one. Clearing and
 * exporting work on background threads and report back through the handler or runOnUiThread,
 * sharing one progressDialog field.
 */
package com.evrerio.face.devices.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.adapter.MeasuringRecordAdapter;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.bean.RecordQuery;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.CurrentRecordDao;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.room.entity.VisVisitor;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.DateTimePickerDialog;
import com.evrerio.face.devices.util.RomUtil;
import com.evrerio.face.devices.util.poi.ExcelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.client.android.databinding.ActivityMeasuringRecordBinding;
import com.google.zxing.client.android.util.DateTimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MeasuringRecordActivity extends BaseActivity {

    private ActivityMeasuringRecordBinding binding;

    private CurrentRecordDao currentRecordDao;

    private MeasuringRecordAdapter measuringRecordAdapter;

    private ProgressDialog progressDialog;

    /**
     * One-based page index; the row offset for a query is (pageNum - 1) * pageSize.
     */
    private int pageNum = 1;

    private int pageSize = 30;

    /**
     * Match count from the latest initData run; paging stops once the adapter holds at least this
     * many rows.
     */
    private int maxCount;

    /**
     * Filter snapshot taken by initData after a nonzero count; stays null until then, and the
     * load-more listener does nothing while it is null.
     */
    private RecordQuery query;

    /**
     * Time of the last accepted item click, used to ignore clicks less than one second apart.
     */
    private long lastClickTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_measuring_record);

        currentRecordDao = MyDatabase.getAppDatabase(context).currentRecordDao();

        measuringRecordAdapter = new MeasuringRecordAdapter(context, new ArrayList<>());
        measuringRecordAdapter.setOnItemClickListener(itemClickListener);

        measuringRecordAdapter.setOnLoadMoreListener(moreListener, binding.recyclerView);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(measuringRecordAdapter);

        // The default range runs from seven days ago to now, so the first load shows about a week
        // of records.
        String beforeDate = DateTimeUtil.getBeforeDate(7, "yyyy-MM-dd");
        String currentTime = DateTimeUtil.getCurrentTime();

        binding.startTime.setText(beforeDate);
        binding.endTime.setText(currentTime);

        initView();

        Intent intent = getIntent();
        String data = intent.getStringExtra("data");
        if (data != null) {
            // userType defaults to 1, a DevUser; 2 means a VisVisitor, and any other value leaves
            // the name field empty.
            int userType = intent.getIntExtra("userType", 1);
            if (userType == 1) {
                DevUser devUser = GsonUtils.createGson().fromJson(data, DevUser.class);
                binding.userName.setText(devUser.getUserName());
            } else if (userType == 2) {
                VisVisitor visVisitor = GsonUtils.createGson().fromJson(data, VisVisitor.class);
                binding.userName.setText(visVisitor.getVisName());
            }

            // The 200 ms delay focuses the name field and puts the cursor after the prefilled
            // name.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.userName.requestFocus();
                    binding.userName.setSelection(binding.userName.length());
                }
            }, 200);
        }

        initData();
    }

    private void initData() {
        try {
            // Start gets 00:00:00 and end gets 23:59:59 so both the first and the last day are
            // covered in full; a parse failure jumps to the catch, which only logs and leaves the
            // list as it was.
            Date startTime = GsonUtils.sdf.parse(binding.startTime.getText().toString() + " 00:00:00");
            Date endTime = GsonUtils.sdf.parse(binding.endTime.getText().toString() + " 23:59:59");
            String name = binding.userName.getText().toString();
            // A blank or whitespace-only name uses the query variants that do not filter by name.
            if (name != null && name.trim().length() > 0) {
                // The name gets % on both sides, the SQL LIKE wildcard form for a substring match.
                maxCount = currentRecordDao.selectListCount("%" + name + "%",
                        startTime.getTime(), endTime.getTime());
            } else {
                maxCount = currentRecordDao.selectListCountNew(startTime.getTime(), endTime.getTime());
            }
            binding.count.setText(String.format("%s %d", LanguageUtil.i18n("总记录"), maxCount));
            // With no matches, load-more is turned off and the list cleared; the early return also
            // leaves query holding the previous filter.
            if (maxCount == 0) {
                measuringRecordAdapter.loadMoreEnd(true);
                measuringRecordAdapter.setNewData(new ArrayList<>());
                return;
            }

            // Every reload starts again at page one, so the offset below is 0.
            pageNum = 1;
            long s = System.currentTimeMillis();
            List<CurrentRecord> list;
            if (name != null && name.trim().length() > 0) {
                list = currentRecordDao.selectListData("%" + name + "%",
                        startTime.getTime(), endTime.getTime(), (pageNum - 1) * pageSize, pageSize);
            } else {
                list = currentRecordDao.selectListDataNew(startTime.getTime(), endTime.getTime(), (pageNum - 1) * pageSize, pageSize);
            }
            Log.i("db", "用时: " + (System.currentTimeMillis() - s));
            measuringRecordAdapter.setNewData(list);
            // When all matches fit on the first page, load-more is turned off at once. With
            // exactly 30 matches it stays on, and the next request returns no rows, after which
            // the size check in the listener ends it.
            if (maxCount < pageSize) {
                measuringRecordAdapter.loadMoreEnd(true);
            }

            // The filter is saved only after a successful load, so later pages reuse exactly these
            // bounds.
            query = new RecordQuery();
            query.setName(name);
            query.setStartTime(startTime.getTime());
            query.setEndTime(endTime.getTime());
        } catch (Exception e) {
            Log.i("db", "通行记录查询失败");
        }
    }

    private void initView() {
        binding.startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime(binding.startTime);
            }
        });
        binding.startTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showTime(binding.startTime);
                }
            }
        });
        binding.endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime(binding.endTime);
            }
        });
        binding.endTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showTime(binding.endTime);
                }
            }
        });
        // TYPE_NULL stops typed input, so the date fields change only through the picker.
        binding.startTime.setInputType(InputType.TYPE_NULL);
        binding.endTime.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Hides the keyboard, then opens the picker seeded with the field's current text; a chosen
     * value replaces that text.
     */
    private void showTime(TextView tv) {
        hideSoftKeyboard(this); // 隐藏键盘
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(context);
        dateTimePickerDialog.setDateSelectListener(new DateTimePickerDialog.DateSelectListener() {
            @Override
            public void onSelector(String data) {
                tv.setText(data);
            }
        });
        dateTimePickerDialog.show(tv.getText().toString());
    }

    /**
     * Loads the next page for the saved query. For example, the second request uses offset (2 - 1)
     * * 30 = 30 and appends rows 31 to 60.
     */
    private BaseQuickAdapter.RequestLoadMoreListener moreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // No query has run yet, so the footer is reset without reading anything.
            if (query == null) {
                measuringRecordAdapter.loadMoreComplete();
                return;
            }

            ++pageNum;

            List<CurrentRecord> list;
            if (query.getName() != null && query.getName().trim().length() > 0) {
                list = currentRecordDao.selectListData("%" +
                                query.getName() + "%",
                        query.getStartTime(), query.getEndTime(), (pageNum - 1) * pageSize, pageSize);
            } else {
                list = currentRecordDao.selectListDataNew(query.getStartTime(), query.getEndTime(), (pageNum - 1) * pageSize, pageSize);
            }

            measuringRecordAdapter.addData(list);
            measuringRecordAdapter.loadMoreComplete();

            // Paging ends once the loaded rows reach the saved count; with maxCount 45, the second
            // page brings the size to 45 and load-more ends.
            if (measuringRecordAdapter.getData().size() >= maxCount) {
                measuringRecordAdapter.loadMoreEnd(true);
            }
        }
    };

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            long s = System.currentTimeMillis();
            // One-second debounce so a double tap opens the detail screen only once.
            if (s - lastClickTime > 1000) {
                lastClickTime = s;
                CurrentRecord currentRecord = measuringRecordAdapter.getItem(position);

                Intent intent = new Intent(context, MeasuringDetailedActivity.class);
                // The record is sent as JSON; request code 1 is checked in onActivityResult.
                intent.putExtra("data", GsonUtils.createGson().toJson(currentRecord));
                startActivityForResult(intent, 1);
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu item) {
        getMenuInflater().inflate(R.menu.measuring_record, item);
        return super.onCreateOptionsMenu(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.query) {
            initData();
            return true;
        } else if (item.getItemId() == R.id.del) {
            delSelect();
            return true;
        } else if (item.getItemId() == R.id.clean) {
            new AlertDialog.Builder(context, R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("提示"))
                    .setMessage(LanguageUtil.i18n("是否清空所有数据?"))
                    .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteAll();
                        }
                    })
                    .setNegativeButton(LanguageUtil.i18n("取消"), null)
                    .show();
        } else if (item.getItemId() == R.id.exportData) {
            // Export is refused when the adapter shows no items, although the export itself
            // queries the database again.
            if (measuringRecordAdapter.getItemCount() == 0) {
                showWarning(LanguageUtil.i18n("无数据"));
                return true;
            }
            new AlertDialog.Builder(context, R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("提示"))
                    .setMessage(LanguageUtil.i18n("是否将列表数据导出到U盘"))
                    .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exportDataToUsb();
                        }
                    })
                    .setNegativeButton(LanguageUtil.i18n("取消"), null)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void delSelect() {
        // The selection is read once here; the dialog callback deletes exactly this list.
        final List<CurrentRecord> selectList = measuringRecordAdapter.getSelectData();
        if (selectList.size() == 0) {
            showWarning(LanguageUtil.i18n("无数据"));
            return;
        }
        new AlertDialog.Builder(context, R.style.BDAlertDialog)
                .setTitle(LanguageUtil.i18n("提示"))
                .setMessage(LanguageUtil.i18n("是否删除所选记录"))
                .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete runs on the UI thread inside the dialog callback, then the
                        // selection is cleared and the list reloaded from page one.
                        currentRecordDao.deleteObj(selectList);
                        showSuccess(LanguageUtil.i18n("成功"));
                        measuringRecordAdapter.cleanSelect();
                        initData();
                    }
                })
                .setNegativeButton(LanguageUtil.i18n("取消"), null)
                .show();
    }

    private void deleteAll() {

        // A non-cancelable progress dialog blocks the screen while all records are removed on a
        // background thread.
        progressDialog = new ProgressDialog(context, R.style.BDAlertDialog);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false); // 设置ProgressDialog 是否可以按退回按键取消
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        new Thread() {
            @Override
            public void run() {
                try {
                    currentRecordDao.deleteAll();
                } catch (Exception e) {
                    // A failure is only logged; the UI steps below still run.
                    Log.i("db", "清空通行记录失败", e);
                }
                // UI work is posted back to the handler because the dialog and adapter must be
                // touched from the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // 清空累计人次
                        DataSaveUtil.getInstance().cleanCumulativeCount();
                        showSuccess(LanguageUtil.i18n("删除成功"));
                        initData();
                    }
                });
            }
        }.start();
    }

    private void exportDataToUsb() {
        // 检测U盘
        final String usbPath = RomUtil.findUsbRootPath();
        // With no USB root path found, a warning is shown and nothing is started.
        if (usbPath == null) {
            showWarning(LanguageUtil.i18n("请插入U盘"));
            return;
        }

        progressDialog = new ProgressDialog(context, R.style.BDAlertDialog);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false); // 设置ProgressDialog 是否可以按退回按键取消
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        new Thread() {
            @Override
            public void run() {
                try {
                    // The filter is read from the fields at export time, not from the saved query,
                    // with the same whole-day bounds as initData.
                    Date startTime = GsonUtils.sdf.parse(binding.startTime.getText().toString() + " 00:00:00");
                    Date endTime = GsonUtils.sdf.parse(binding.endTime.getText().toString() + " 23:59:59");
                    String name = binding.userName.getText().toString();

                    Log.i("export", "开始查询通知记录数量");
                    List<com.evrerio.face.devices.util.poi.CurrentRecordExcel> list;
                    if (name != null && name.trim().length() > 0) {
                        // Export uses the query variants that leave out images and reads rows from
                        // offset 0 up to 65535 rows.
                        list = currentRecordDao.selectListDataNotImage(
                                "%" + name + "%",
                                startTime.getTime(), endTime.getTime(), 0, 65535);
                    } else {
                        list = currentRecordDao.selectListDataNotImageNew(startTime.getTime(), endTime.getTime(), 0, 65535);
                    }
                    Log.i("export", "查询完成, 记录数: " + list.size());
                    Log.i("export", "开始导出excel");

                    // 导出到excel
                    ExcelUtils excelUtils = new ExcelUtils(context);
                    // The listener may be called off the UI thread, so each progress update is
                    // posted to the handler before the dialog text changes.
                    if (excelUtils.exportCurrentRecord(list, usbPath, new ExcelUtils.ExportCountListener() {
                        @Override
                        public void onExportIndex(final int total, final int progress) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setMessage(String.format("Loading...(%d / %d)", total, progress));
                                }
                            });
                        }
                    })) {
                        // Success and failure both dismiss the dialog and remove the temporary
                        // sheet through the methods below.
                        exportSuccess();
                    } else {
                        exportFail();
                        Log.i("export", "通知记录导出失败");
                    }
                } catch (Throwable e) {
                    Log.e("export", "创建压缩文件失败", e);
                    exportFail();
                }
            }
        }.start();
    }

    /**
     * Called from the export thread; runOnUiThread moves the warning and dialog dismissal onto the
     * UI thread.
     */
    private void exportFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWarning(LanguageUtil.i18n("导出失败"));
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                deleteTempExcelFile();
            }
        });
    }

    private void exportSuccess() {
        // The success message, dismissal and file removal wait ten seconds after the export
        // reports success.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSuccess(LanguageUtil.i18n("导出成功"));
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                deleteTempExcelFile();
            }
        }, 10*1000);
    }

    /**
     * Removes list.xls at the external storage root; File.delete returns false for a missing file,
     * so nothing fails when it is absent.
     */
    private void deleteTempExcelFile() {
        String path = Environment.getExternalStorageDirectory().toString();
        File file = new File(path + "/list.xls");
        file.delete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen, request code 1, triggers a reload, which starts
        // again at page one.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            initData();
        }
    }
}
