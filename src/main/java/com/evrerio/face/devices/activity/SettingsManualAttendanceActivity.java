/*
 * Lets the user choose which attendance button group is offered and whether the next-day rule
 * applies, then saves both into the device config. onCreate loads the stored DevicesConfig, binds
 * it to the layout and shows the label of the stored group. onGroup holds a new pick in
 * attendanceGroup until onSave copies it, with the checkbox state, into the bound config. In
 * stand-alone mode the config is saved locally at once. Otherwise it is sent to the server and
 * saved only when the request succeeds, after which the activity returns RESULT_OK and closes.
 */
package com.evrerio.face.devices.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.BaseSubscribe;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.google.zxing.client.android.databinding.ActivitySettingsManualAttendanceBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置-人工考勤设置: the attendance button group shown in attendance mode (0 on/off duty, 1 plus
 * rest, 2 plus overtime) and whether users added today are counted from the next day.
 */
public class SettingsManualAttendanceActivity extends BaseActivity {

    private ActivitySettingsManualAttendanceBinding binding;
    /**
     * Index into getAttendanceGroupList of the chosen group. It starts from the stored config, and
     * the dialog changes only this field until onSave writes it back.
     */
    private int attendanceGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_manual_attendance);
        DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
        // onSave later reads this same object back through binding.getConfig(), so the edits go
        // onto the instance loaded here.
        binding.setConfig(config);
        binding.setViewClick(new ViewClick());
        attendanceGroup = config.getAttendanceGroup();
        List<String> groups = getAttendanceGroupList();
        // The list has three entries, so only 0 to 2 get a label; any other stored value leaves
        // the text as the layout sets it instead of throwing from groups.get.
        if (attendanceGroup >= 0 && attendanceGroup < groups.size()) {
            binding.attendanceGroup.setText(groups.get(attendanceGroup));
        }
    }

    /**
     * Item i names the buttons of group i, as AttendanceModeActivity shows them.
     */
    public List<String> getAttendanceGroupList() {
        String work = LanguageUtil.i18n("上班") + "/" + LanguageUtil.i18n("下班");
        String rest = LanguageUtil.i18n("休息开始") + "/" + LanguageUtil.i18n("休息结束");
        String overtime = LanguageUtil.i18n("加班开始") + "/" + LanguageUtil.i18n("加班结束");
        List<String> list = new ArrayList<>();
        list.add(work);
        // Each group adds to the one before it, so index 2 joins on/off duty, rest start/end and
        // overtime start/end with "/".
        list.add(work + "/" + rest);
        list.add(work + "/" + rest + "/" + overtime);
        return list;
    }

    public class ViewClick {

        private AlertDialog inputDialog;

        public void onGroup() {
            // The labels are rebuilt on each open so they follow the current language, and
            // attendanceGroup is passed as the checked item so the current choice is preselected.
            final String[] items = getAttendanceGroupList().toArray(new String[0]);
            inputDialog = new AlertDialog.Builder(context, R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("请选择"))
                    .setSingleChoiceItems(items, attendanceGroup, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Stored only in onSave.
                            attendanceGroup = which;
                            // which indexes the same items array the dialog shows, so the label
                            // and the stored index stay in step.
                            binding.attendanceGroup.setText(items[which]);
                            dialog.dismiss();
                        }
                    }).create();
            inputDialog.show();
        }

        public void onSave() {
            final DevicesConfig config = binding.getConfig();
            config.setAttendanceGroup(attendanceGroup);
            config.setNextDay(binding.nextDay.isChecked());
            // Stand-alone mode stores at once; otherwise the server must accept it first.
            if (DataSaveUtil.getInstance().isStandAlone()) {
                DataSaveUtil.getInstance().saveDevicesConfig(config);
                showSuccess(LanguageUtil.i18n("成功"));
                setResult(RESULT_OK);
                finish();
                return;
            }
            // The server update carries the device id from the login info; the stand-alone path
            // above never sets it.
            config.setId(DataSaveUtil.getInstance().getLoginVo().getDevicesId());
            baseApiService.updateConfig(config)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscribe<String>(context) {
                        @Override
                        public void onSuccess(ResponseInfo<String> info) {
                            // The config is stored locally only after the server accepts it. If
                            // the request fails, nothing here saves it or closes the screen.
                            DataSaveUtil.getInstance().saveDevicesConfig(config);
                            showSuccess(LanguageUtil.i18n("成功"));
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }
    }
}
