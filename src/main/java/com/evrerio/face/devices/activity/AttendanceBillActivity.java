/*
 * Shows attendance punch records from the Room DAO between two picked dates, optionally narrowed
 * by the text in the user-name field, and loads them into a list page by page. initData counts the
 * matches, loads the first page and saves the filters in query. moreListener reads query, pageNum
 * and maxCount to append later pages. Each export menu item asks for confirmation, finds the USB
 * root and shows a blocking progress dialog. It then writes an .xls file on a worker thread and
 * reports through exportFail or exportSuccess, which share progressDialog and fileName with the
 * export threads.
 */
package com.evrerio.face.devices.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.adapter.AttendanceBillAdapter;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.bean.RecordQuery;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.AttendanceDao;
import com.evrerio.face.devices.room.entity.Attendance;
import com.evrerio.face.devices.util.DateTimePickerDialog;
import com.evrerio.face.devices.util.ExportAttendanceUtil;
import com.evrerio.face.devices.util.RomUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.client.android.databinding.ActivityAttendanceBillBinding;
import com.google.zxing.client.android.util.DateTimeUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists punch records between two dates, optionally filtered by user code, with paged loading, and
 * exports them to a USB drive as .xls files.
 */
public class AttendanceBillActivity extends BaseActivity {

    private ActivityAttendanceBillBinding binding;
    private AttendanceBillAdapter attendanceBillAdapter;
    private DateTimePickerDialog dateTimePickerDialog;
    /**
     * Filters saved by the last initData that reached its first page; null until then.
     * moreListener and the list2/list3 exports read it.
     */
    private RecordQuery query;
    /**
     * Only one progress dialog is tracked: each export dismisses a showing one before replacing
     * it, and the result callbacks dismiss whichever is current.
     */
    private ProgressDialog progressDialog;
    private AttendanceDao attendanceDao;
    //当前页面
    private int pageNum = 1;
    //每页数量
    private int pageSize = 30;
    //总条数
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and DAO are created before initData runs, since initData uses both.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attendance_bill);
        //获取到dao
        attendanceDao = MyDatabase.getAppDatabase(context).attendanceDao();
        //初始化adapter
        attendanceBillAdapter = new AttendanceBillAdapter(context, new ArrayList<>());
        // The adapter calls moreListener when the recycler view is scrolled to its end, until
        // loadMoreEnd is called.
        attendanceBillAdapter.setOnLoadMoreListener(moreListener, binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(attendanceBillAdapter);

        //开始，结束时间 默认
        String start = DateTimeUtil.getBeforeDate(1, "yyyy-MM-dd");
        String end = DateTimeUtil.getCurrentTime();
        // initData parses these texts; if parsing throws, its catch only logs, leaving the count
        // and list untouched and query null.
        binding.startTime.setText(start);
        binding.endTime.setText(end);

        initView();
        initData();
    }

    /**
     * Each date field opens the picker both on click and on gaining focus, so the first tap on an
     * unfocused field still opens it.
     */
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

        // TYPE_NULL keeps the soft keyboard from editing the dates, so their text changes only
        // through the picker.
        binding.startTime.setInputType(InputType.TYPE_NULL);
        binding.endTime.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Hides the keyboard first, then opens a picker seeded with the field's current text; the
     * chosen date is written back to tv and takes effect at the next query.
     */
    private void showTime(final TextView tv) {
        hideSoftKeyboard(this);
        // A tap can fire both the focus and click listeners; this early return keeps the second
        // call from opening another picker.
        if (dateTimePickerDialog != null && dateTimePickerDialog.isShowing()) {
            return;
        }

        dateTimePickerDialog = new DateTimePickerDialog(context);
        dateTimePickerDialog.setDateSelectListener(new DateTimePickerDialog.DateSelectListener() {
            @Override
            public void onSelector(String date) {
                tv.setText(date);
            }
        });
        dateTimePickerDialog.show(tv.getText().toString());
    }



    /**
     * Appends " 00:00:00" to the start text and " 23:59:59" to the end text, so both whole days
     * fall inside the millisecond range sent to the DAO.
     */
    private void initData() {
        try {
            String userName;
            SimpleDateFormat sdf = GsonUtils.sdf;
            Date startDate = sdf.parse(binding.startTime.getText().toString() + " 00:00:00");
            Date endDate = sdf.parse(binding.endTime.getText().toString() + " 23:59:59");
            userName = binding.userName.getText().toString();

            // A blank or whitespace-only code uses the unfiltered queries.
            if (userName != null && userName.trim().length() > 0) {
                maxCount = attendanceDao.selectListCount(userName, startDate.getTime(), endDate.getTime());
            } else {
                maxCount = attendanceDao.selectListCountNew(startDate.getTime(), endDate.getTime());
            }
            // maxCount set here is the total that moreListener later compares with the loaded
            // size.
            binding.count.setText(String.format("%s %d", LanguageUtil.i18n("总记录"), maxCount));
            // With no matches, the list is emptied and loading stops; the return comes before
            // query is reassigned, so query keeps the previous search's filters.
            if (maxCount == 0) {
                attendanceBillAdapter.loadMoreEnd(true);
                attendanceBillAdapter.setNewData(new ArrayList<>());
                return;
            }

            // Page n starts at offset (n - 1) * pageSize; with pageSize 30, page 1 starts at 0 and
            // page 3 at 60.
            pageNum = 1;
            List<Attendance> attendances;
            if (userName != null && userName.trim().length() > 0) {
                attendances = attendanceDao.selectListData(userName, startDate.getTime(), endDate.getTime(), (pageNum - 1) * pageSize, pageSize);
            } else {
                attendances = attendanceDao.selectListDataNew(startDate.getTime(), endDate.getTime(), (pageNum - 1) * pageSize, pageSize);
            }
            attendanceBillAdapter.setNewData(attendances);
            // When maxCount equals pageSize exactly, for example 30, loading stays on.
            // moreListener then fetches an empty page 2, and because 30 >= 30 it ends loading.
            if (maxCount < pageSize) {
                //总记录数不足一页，结束加载更多
                attendanceBillAdapter.loadMoreEnd(true);
            }

            // query is rebuilt only after the first page loads; moreListener and the list2/list3
            // exports rely on it.
            query = new RecordQuery();
            query.setName(userName);
            query.setStartTime(startDate.getTime());
            query.setEndTime(endDate.getTime());

        } catch (Exception e) {
            // Any failure, such as unparseable date text, is only logged; fields set before the
            // failure keep their new values.
            Log.i("db", "打卡流水查询失败");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.attendance, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each export branch first refuses when the adapter reports no items, then confirms before
        // starting the export.
        int id = item.getItemId();
        //查询
        if (id == R.id.query) {
            // Re-running initData resets the list to the first page of the current field values.
            initData();
            return true;
        } else if (id == R.id.clean) {
            // Confirmation leads to deleteAll. This branch does not return, so the method ends in
            // super.onOptionsItemSelected.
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
        } else if (id == R.id.exportManualData) {
            if (attendanceBillAdapter.getItemCount() == 0) {
                showWarning(LanguageUtil.i18n("无数据"));
                return true;
            }
            // This menu item runs the statistics export, which writes list3.xls.
            new AlertDialog.Builder(context, R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("提示"))
                    .setMessage(LanguageUtil.i18n("是否将考勤导出到U盘"))
                    .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exportManualDataToUsb();
                        }
                    })
                    .setNegativeButton(LanguageUtil.i18n("取消"), null)
                    .show();
            return true;

        } else if (id == R.id.exportData) {
            if (attendanceBillAdapter.getItemCount() == 0) {
                showWarning(LanguageUtil.i18n("无数据"));
                return true;
            }
            // This menu item runs the record export, which writes list2.xls.
            new AlertDialog.Builder(context, R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("提示"))
                    .setMessage(LanguageUtil.i18n("是否将考勤导出到U盘"))
                    .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exportDataToUsb();
                        }
                    })
                    .setNegativeButton(LanguageUtil.i18n("取消"), null)
                    .show();
            return true;

        } else if (id == R.id.exportAll) {
            if (attendanceBillAdapter.getItemCount() == 0) {
                showWarning(LanguageUtil.i18n("无数据"));
                return true;
            }
            // This menu item exports the listed records, rebuilt from the fields, to list1.xls.
            new AlertDialog.Builder(context, R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("提示"))
                    .setMessage(LanguageUtil.i18n("是否将列表数据导出到U盘"))
                    .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exportAllDataToUsb();
                        }
                    })
                    .setNegativeButton(LanguageUtil.i18n("取消"), null)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 清空所有 打卡数据
     */
    private void deleteAll() {
        // Every record is removed, then initData refreshes the view; with nothing left, it takes
        // the zero-count branch.
        attendanceDao.deleteAll();
        showSuccess(LanguageUtil.i18n("删除成功"));
        initData();
    }

    /**
     * 导出数据到U盘
     */
    private void exportDataToUsb() {
        // Without a USB root there is only a warning, and no dialog or thread is started.
        final String usbPath = RomUtil.findUsbRootPath();
        if (usbPath == null) {
            showWarning(LanguageUtil.i18n("请插入U盘"));
            return;
        }
        //显示加载框
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The dialog cannot be cancelled by back or an outside touch, so it stays until
        // exportSuccess or exportFail dismisses it.
        progressDialog = new ProgressDialog(context, R.style.BDAlertDialog);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        //新开线程导出excel
        new Thread() {
            @Override
            public void run() {
                // The query saved by the last initData and the DAO are handed to
                // ExportAttendanceUtil, which writes the file. A false result and a thrown
                // exception both end in exportFail.
                try {
                    File outFile = new File(usbPath, "list2.xls");
                    // fileName is set before the export, so exportSuccess can show it in its
                    // message.
                    fileName = "list2.xls";
                    boolean flag = ExportAttendanceUtil.exportAttendance(query, attendanceDao, outFile);
                    if (flag) {
                        exportSuccess();
                    } else {
                        exportFail();
                        Log.i("export", "考勤导出失败");
                    }
                } catch (Exception e) {
                    Log.e("export", "导出考勤失败", e);
                    exportFail();
                }
            }
        }.start();
    }

    /**
     * 导出数据到U盘
     */
    private void exportManualDataToUsb() {
        // Follows the same flow as exportDataToUsb, but calls the statistics export and writes
        // list3.xls.
        final String usbPath = RomUtil.findUsbRootPath();
        if (usbPath == null) {
            showWarning(LanguageUtil.i18n("请插入U盘"));
            return;
        }
        //显示加载框
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(context, R.style.BDAlertDialog);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        //新开线程导出excel
        new Thread() {
            @Override
            public void run() {
                try {
                    File outFile = new File(usbPath, "list3.xls");
                    fileName = "list3.xls";
                    // Like the record export, this uses query from the last successful initData,
                    // not the current field text.
                    boolean flag = ExportAttendanceUtil.exportAttendanceStatistics(query, attendanceDao, outFile);
                    if (flag) {
                        exportSuccess();
                    } else {
                        exportFail();
                        Log.i("export", "手动打卡导出失败");
                    }
                } catch (Exception e) {
                    Log.e("export", "导出考勤失败", e);
                    exportFail();
                }
            }
        }.start();
    }


    /**
     * Unlike the other two exports, it does not use query. It re-reads the date and user fields,
     * selects matching records itself and passes the list to exportAll.
     */
    private void exportAllDataToUsb() {
        final String usbPath = RomUtil.findUsbRootPath();
        if (usbPath == null) {
            showWarning(LanguageUtil.i18n("请插入U盘"));
            return;
        }
        //显示加载框
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(context, R.style.BDAlertDialog);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        new Thread() {
            @Override
            public void run() {
                try {
                    File delFile = new File(usbPath + "/list1.xls");
                    fileName = "list1.xls";
                    // Any existing list1.xls is deleted before the new one is written.
                    if (delFile.exists()) delFile.delete();

                    List<Attendance> attendances;

                    SimpleDateFormat sdf = GsonUtils.sdf;
                    // The same day-boundary padding as initData, so the exported range matches a
                    // query run on the same field text.
                    Date startDate = sdf.parse(binding.startTime.getText().toString() + " 00:00:00");
                    Date endDate = sdf.parse(binding.endTime.getText().toString() + " 23:59:59");
                    String userName = binding.userName.getText().toString();

                    Log.i("export", "开始查询考勤总数量");
                    if (userName != null && userName.trim().length() > 0) {
                        // One query with offset 0 and limit 65535 replaces paging, so at most
                        // 65535 records go into the file.
                        attendances = attendanceDao.selectListData(userName, startDate.getTime(), endDate.getTime(), 0, 65535);
                    } else {
                        attendances = attendanceDao.selectListDataNew(startDate.getTime(), endDate.getTime(), 0, 65535);
                    }
                    Log.i("export", "查询完成, 记录数: " + attendances.size());
                    Log.i("export", "开始导出excel");
                    boolean flag = ExportAttendanceUtil.exportAll(attendances, new File(usbPath, "list1.xls"));
                    if (flag) {
                        exportSuccess();
                    } else {
                        exportFail();
                        Log.i("export", "打卡流水导出失败");
                    }
                } catch (Exception e) {
                    Log.e("export", "导出考勤流水失败", e);
                    exportFail();
                }
            }
        }.start();
    }

    /**
     * Called from the export threads, so the warning and dismissal are posted to the UI thread.
     */
    private void exportFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWarning(LanguageUtil.i18n("导出失败"));
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Written by whichever export thread runs, and read later by exportSuccess's delayed runnable.
     */
    private String fileName = "";
    /**
     * Posts to the handler from BaseActivity with a 3000 ms delay. The progress dialog stays up
     * for those three seconds before the success message with the file name appears.
     */
    private void exportSuccess() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSuccess(LanguageUtil.i18n("导出成功") + "\n\n" + fileName);
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        },3000);
    }

    /**
     * Appends the next page using the filters saved in query, not the current field text. With
     * maxCount 75, the first load reaches 60 and the second reaches 75; because 75 >= 75, loading
     * then ends.
     */
    private BaseQuickAdapter.RequestLoadMoreListener moreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // query is null if initData has not yet loaded a first page, so there is nothing to
            // page through.
            if (query == null) {
                attendanceBillAdapter.loadMoreComplete();
                return;
            }

            // pageNum is advanced before computing the offset; initData resets it to 1.
            pageNum ++;

            List<Attendance> attendances;
            if (query.getName() != null && query.getName().trim().length() > 0) {
                attendances = attendanceDao.selectListData(query.getName(), query.getStartTime(), query.getEndTime(), (pageNum - 1) * pageSize, pageSize);
            } else {
                attendances = attendanceDao.selectListDataNew(query.getStartTime(), query.getEndTime(), (pageNum - 1) * pageSize, pageSize);
            }

            attendanceBillAdapter.addData(attendances);
            attendanceBillAdapter.loadMoreComplete();
            //判断是否是最后一页
            if (attendanceBillAdapter.getData().size() >= maxCount) {
                attendanceBillAdapter.loadMoreEnd(true);
            }
        }
    };

}
