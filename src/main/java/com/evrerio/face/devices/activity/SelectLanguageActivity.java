/*
 * Lists the configured languages with the current locale checked, and switches language as soon as
 * another row is tapped. A switch saves the locale, calls LanguageUtil.cleanUnFind and
 * RomUtil.changeSystemLanguage, broadcasts the change and sets isSwitch. The "startActivity" extra
 * decides the flow: when present, Next opens SelectAppTypeActivity and back only shakes Next. When
 * absent, Next and back close the screen and, after a switch, restart the task at
 * SettingsConfigActivity. Long presses or five taps open camera calibration or exit to the
 * launcher.
 */
package com.evrerio.face.devices.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;

import com.evrerio.face.R;
import com.evrerio.face.devices.adapter.LanguageAdapter;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.language.LanguageConfig;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.language.LocalManageUtil;
import com.evrerio.face.devices.server.LanguageReceiver;
import com.evrerio.face.devices.util.RomUtil;
import com.evrerio.face.devices.util.TempUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.client.android.databinding.ActivitySelectLanguageBinding;

import java.util.Locale;

/**
 * 选择多语言
 */
public class SelectLanguageActivity extends BaseActivity {

    private ActivitySelectLanguageBinding binding;

    private LanguageAdapter languageAdapter;

    private String nextActivity; //下一交界面

    /**
     * Also read from the "isSwitch" extra, so a switch made on an earlier screen still leads to
     * the settings restart.
     */
    private boolean isSwitch = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this , R.layout.activity_select_language);
        binding.setViewClick(new ViewClick());

        binding.gotoCalibration.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                gotoCameraCalibration();
                return true;
            }
        });
        // A long press on exit shows the navigation bar again, hands over to the launcher and
        // closes this screen.
        binding.exit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                RomUtil.showNavigationBar(context);
                ExitActivity.startLauncher3(context);
                finish();
                return true;
            }
        });
        LanguageConfig config = MyApplication.getMyApplication().getMyConfig().getLanguageConfig();
        // Index of the row whose language string matches the locale ignoring case, so "zh_CN"
        // matches "zh_cn"; the last match wins, and -1 means no row is checked and Next only
        // shakes.
        int selectPostion = - 1;
        Locale local = LocalManageUtil.getLocal(context);
        for (int i = 0; i < config.getLanguageLists().size(); i ++) {
            if (config.getLanguageLists().get(i).getLanguage().equalsIgnoreCase(local.toString())) {
                selectPostion = i;
            }
        }
        languageAdapter = new LanguageAdapter(config.getLanguageLists());
        languageAdapter.setCheckedItem(selectPostion);
        languageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already checked does nothing, so the language is not
                // applied again.
                if (languageAdapter.getCheckedItem() == position) return;
                languageAdapter.setCheckedItem(position);
                switchLanguage(languageAdapter.getItem(position));
            }
        });
        languageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped checkbox is forced back on, so tapping a checked box can't clear it.
                if (view != null && view.getId() == R.id.checkBox) {
                    ((CheckBox)view).setChecked(true);
                }
                if (languageAdapter.getCheckedItem() == position) return;
                languageAdapter.setCheckedItem(position);
                switchLanguage(languageAdapter.getItem(position));
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(languageAdapter);
        
        Intent intent = getIntent();
        nextActivity = intent.getStringExtra("startActivity");
        isSwitch = intent.getBooleanExtra("isSwitch",false);
    }

    /**
     * Splits the stored code at underscores: "en_US" gives language en and country US, while "fr"
     * gives language fr with an empty country.
     */
    private void switchLanguage(LanguageConfig.LanguageList languageList) {

        String[] str = languageList.getLanguage().split("_");

        Locale locale = new Locale(str[0], str.length > 1 ? str[1] : "");
        LocalManageUtil.saveLocal(context, locale);

        LanguageUtil.cleanUnFind();
        isSwitch = true;
        RomUtil.changeSystemLanguage(locale);
        LanguageReceiver.sendLanguageBroadcast(context);
    }

    public class ViewClick {

        /**
         * Counts taps on the calibration target; the fifth tap resets the count and opens
         * calibration. The count lives in the handler object created in onCreate.
         */
        private int countClick = 0;

        public void onNext() {
            // Next needs a checked row; otherwise the button plays shakeAnimation(3).
            if (languageAdapter.getCheckedItem() >= 0) {
                gotoNext();
            }else{
                binding.next.startAnimation(shakeAnimation(3));
            }
        }

        public void onCalibration() {
            countClick ++;
            if (countClick >= 5) {
                countClick = 0;
                gotoCameraCalibration();
            }
        }
    }

    private void gotoCameraCalibration() {
        // Calibration opens only when TempUtils.isRlt() returns false.
        if (!TempUtils.isRlt()) {
            startActivity(new Intent(context, CameraCalibrationActivity.class));
        }
    }

    private void gotoNext() {
        if (nextActivity == null) {
            finish();
            // After a switch, SettingsConfigActivity starts in a fresh task, so no earlier screen
            // stays on the stack.
            if (isSwitch) {
                Intent intent = new Intent(context, SettingsConfigActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }else{
            // SelectAppTypeActivity opens on top, leaving this screen in the stack for back
            // navigation.
            startActivity(new Intent(context, SelectAppTypeActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // When another screen follows, back is blocked with a shake; otherwise it acts like Next
        // without needing a checked row.
        if (nextActivity == null) {
            if (isSwitch) {
                Intent intent = new Intent(context, SettingsConfigActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            finish();
        }else{
            binding.next.startAnimation(shakeAnimation(3));
        }
    }
}
