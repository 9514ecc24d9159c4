/*
 * Edits the attendance schedule: one, two or three shifts a day and the start and end time of
 * each, loaded from and saved to the stored attendance config. onCreate reads up to three
 * WorkShift objects into fields bound to the layout. showLayout shows the rows for the chosen
 * count and creates any missing WorkShift so the time picker has an object to write into. Time
 * fields take no typing; a click or gaining focus opens one shared picker, which writes to both
 * the text view and the matching WorkShift. ViewClick holds the layout's handlers, and onSave
 * stores only when every shift in use has both times.
 */
package com.evrerio.face.devices.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.AttendanceConfig;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.bean.WorkShift;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.TimePickerDialog;
import com.google.zxing.client.android.databinding.ActivitySettingsAttendanceBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置-考勤设置
 */
public class SettingsAttendanceActivity extends BaseActivity {

    private ActivitySettingsAttendanceBinding binding;

    /**
     * One object per shift row; any beyond the stored count stay null until showLayout creates
     * them.
     */
    private WorkShift time1, time2, time3;
    /**
     * Index into getWorkShiftList: 0 is one shift, 1 two, 2 three; the same number is stored as
     * the shift type.
     */
    private int workShiftPosition = 0;
    private AttendanceConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_attendance);
        binding.setViewClick(new ViewClick());
        config = DataSaveUtil.getInstance().getAttendanceConfig();
        workShiftPosition = config.getWorkShiftType();
        // The stored type must be 0, 1 or 2, since it indexes the three-entry list directly.
        binding.workShift.setText(getWorkShiftList().get(workShiftPosition));
        List<WorkShift> list = config.getWorkShifts();
        // A stored list of any other size, including an empty one, leaves all three fields null.
        if (list.size() == 1) {
            time1 = list.get(0);
        } else if (list.size() == 2) {
            time1 = list.get(0);
            time2 = list.get(1);
        } else if (list.size() == 3) {
            time1 = list.get(0);
            time2 = list.get(1);
            time3 = list.get(2);
        }
        // The layout is given the fields as loaded; objects created afterwards in showLayout are
        // not passed to the binding.
        binding.setTime1(time1);
        binding.setTime2(time2);
        binding.setTime3(time3);
        initView();
        showLayout();
    }

    private void showLayout() {
        // After this call time1 always exists, whatever shift count is chosen.
        if (time1 == null) time1 = new WorkShift();
        switch (workShiftPosition) {
            case 0:
                // Hidden rows keep their WorkShift values; choosing more shifts again shows them,
                // and onSave leaves them out while hidden.
                binding.workShiftLayout2.setVisibility(View.GONE);
                binding.workShiftLayout3.setVisibility(View.GONE);
                break;
            case 1:
                binding.workShiftLayout3.setVisibility(View.GONE);
                binding.workShiftLayout2.setVisibility(View.VISIBLE);
                if (time2 == null) time2 = new WorkShift();
                break;
            case 2:
                binding.workShiftLayout2.setVisibility(View.VISIBLE);
                binding.workShiftLayout3.setVisibility(View.VISIBLE);
                if (time2 == null) time2 = new WorkShift();
                if (time3 == null) time3 = new WorkShift();
                break;
        }
    }

    /**
     * 获取工作班次
     */
    public List<String> getWorkShiftList() {
        // The order defines the mapping: position 0 must be one shift, 1 two, 2 three, matching
        // showLayout and onSave.
        List<String> list = new ArrayList<>();
        list.add(LanguageUtil.i18n("一天一班"));
        list.add(LanguageUtil.i18n("一天两班"));
        list.add(LanguageUtil.i18n("一天三班"));
        return list;
    }

    private void initView() {
        // 获取焦点时显示
        binding.startTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime(binding.startTime1);
            }
        });
        binding.startTime1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) showTime(binding.startTime1);
            }
        });
        binding.endTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime(binding.endTime1);
            }
        });
        binding.endTime1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) showTime(binding.endTime1);
            }
        });
        // With no input type no keyboard opens, so these fields change only through the picker;
        // the focus listeners open it when focus arrives without a click.
        binding.startTime1.setInputType(InputType.TYPE_NULL);
        binding.endTime1.setInputType(InputType.TYPE_NULL);
        // 获取焦点时显示
        binding.startTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime(binding.startTime2);
            }
        });
        binding.startTime2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) showTime(binding.startTime2);
            }
        });
        binding.endTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime(binding.endTime2);
            }
        });
        binding.endTime2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) showTime(binding.endTime2);
            }
        });
        binding.startTime2.setInputType(InputType.TYPE_NULL);
        binding.endTime2.setInputType(InputType.TYPE_NULL);
        // 获取焦点时显示
        binding.startTime3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime(binding.startTime3);
            }
        });
        binding.startTime3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) showTime(binding.startTime3);
            }
        });
        binding.endTime3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime(binding.endTime3);
            }
        });
        binding.endTime3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) showTime(binding.endTime3);
            }
        });
        binding.startTime3.setInputType(InputType.TYPE_NULL);
        binding.endTime3.setInputType(InputType.TYPE_NULL);
    }

    /**
     * A single picker serves all six time fields and is created on first use.
     */
    private TimePickerDialog dateTimePickerDialog;

    /**
     * 选择时间
     */
    private void showTime(final TextView tv) {
        if (dateTimePickerDialog == null) {
            dateTimePickerDialog = new TimePickerDialog(context);
        }
        // While the picker is open, a second trigger (a click right after a focus change, say)
        // returns without replacing the listener, so the pending result still goes to the first
        // field.
        if (dateTimePickerDialog.isShowing()) return;
        // The listener is replaced on each call, so the chosen time goes to the field from the
        // latest accepted call.
        dateTimePickerDialog.setDateSelectListener(new TimePickerDialog.DateSelectListener() {
            @Override
            public void onSelector(String date) {
                tv.setText(date);
                // Fields are matched by view identity; a view other than the six gets its text set
                // but updates no WorkShift.
                if (tv == binding.startTime1) {
                    time1.setStartTime(date);
                } else if (tv == binding.endTime1) {
                    time1.setEndTime(date);
                } else if (tv == binding.startTime2) {
                    time2.setStartTime(date);
                } else if (tv == binding.endTime2) {
                    time2.setEndTime(date);
                } else if (tv == binding.startTime3) {
                    time3.setStartTime(date);
                } else if (tv == binding.endTime3) {
                    time3.setEndTime(date);
                }
            }
        });
        // The field's current text is passed as the picker's starting value.
        dateTimePickerDialog.show(tv.getText().toString());
    }

    public class ViewClick {

        private AlertDialog inputDialog;

        /**
         * 工作班次
         */
        public void onWorkShift() {
            List<String> list = getWorkShiftList();
            final String[] items = list.toArray(new String[0]);
            // The current position is pre-checked; a choice updates the position, the label and
            // the visible rows, but nothing is stored until onSave.
            inputDialog = new AlertDialog.Builder(context, R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("请选择"))
                    .setSingleChoiceItems(items, workShiftPosition, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            workShiftPosition = which;
                            binding.workShift.setText(items[which]);
                            showLayout();
                            dialog.dismiss();
                        }
                    }).create();
            inputDialog.show();
        }

        /**
         * 选择时间
         */
        public void onSelectTime(TextView tv) {
            showTime(tv);
        }

        /**
         * 考勤记录和报表
         */
        public void onGoBill() {
            startActivity(new Intent(context, AttendanceBillActivity.class));
        }

        /**
         * 转到人工考勤设置
         */
        public void onToAttendanceSettings() {
            startActivity(new Intent(context, SettingsManualAttendanceActivity.class));
        }

        /**
         * 保存
         */
        public void onSave() {
            // Shifts are added in order time1, time2, time3 up to the chosen count, so the saved
            // list holds position + 1 entries.
            List<WorkShift> list = new ArrayList<>();
            switch (workShiftPosition) {
                case 0:
                    // A shift counts as complete only when both start and end are non-null. The
                    // first incomplete one shows a warning and returns without saving or closing;
                    // for example, two shifts with time2 lacking an end leave the config
                    // unchanged.
                    if (time1 != null && time1.getStartTime() != null && time1.getEndTime() != null) {
                        list.add(time1);
                    } else {
                        showWarning(LanguageUtil.i18n("请选择时间"));
                        return;
                    }
                    break;
                case 1:
                    if (time1 != null && time1.getStartTime() != null && time1.getEndTime() != null) {

                    } else {
                        showWarning(LanguageUtil.i18n("请选择时间"));
                        return;
                    }
                    if (time2 != null && time2.getStartTime() != null && time2.getEndTime() != null) {
                        list.add(time1);
                        list.add(time2);
                    } else {
                        showWarning(LanguageUtil.i18n("请选择时间"));
                        return;
                    }
                    break;
                case 2:
                    if (time1 != null && time1.getStartTime() != null && time1.getEndTime() != null) {

                    } else {
                        showWarning(LanguageUtil.i18n("请选择时间"));
                        return;
                    }
                    if (time2 != null && time2.getStartTime() != null && time2.getEndTime() != null) {

                    } else {
                        showWarning(LanguageUtil.i18n("请选择时间"));
                        return;
                    }
                    if (time3 != null && time3.getStartTime() != null && time3.getEndTime() != null) {
                        list.add(time1);
                        list.add(time2);
                        list.add(time3);
                    } else {
                        showWarning(LanguageUtil.i18n("请选择时间"));
                        return;
                    }
                    break;
            }
            // Type and list are written together, so after a save the list size is always type +
            // 1.
            config.setWorkShiftType(workShiftPosition);
            config.setWorkShifts(list);
            DataSaveUtil.getInstance().saveAttendanceConfig(config);
            showSuccess(LanguageUtil.i18n("成功"));
            // The result carries no data, so SettingsActivity leaves its needRestart flag as it
            // was.
            setResult(RESULT_OK);
            finish();
        }
    }
}
