/*
 * Asks the user to choose between the standalone and networked app types using two checkboxes, and
 * confirms each choice in a dialog. A tap records the type in selectType, and confirming saves it
 * through DataSaveUtil. The networked type then opens RegisterActivity, while standalone restarts
 * the task at IndexActivity. Cancelling, or coming back to the screen, clears both checkboxes.
 */
package com.evrerio.face.devices.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.google.zxing.client.android.databinding.ActivitySelectTypeBinding;

/**
 * 选择 apk 版本: 单机版 或联网版
 */
public class SelectAppTypeActivity extends BaseActivity {

    /**
     * Values saved as the app init type; selectType stays 0 until one is chosen.
     */
    public static final int APP_TYPE_STANDALONE = 1;  //单机版
    public static final int APP_TYPE_NETWORKING = 2; //联网版

    public static final String[] typeName = new String[] {"单机版","联网版"};

    private ActivitySelectTypeBinding binding;
    private int selectType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this , R.layout.activity_select_type);
        binding.setViewClick(new ViewClick());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both boxes are cleared on each resume, so returning from RegisterActivity shows no
        // selection.
        binding.checkBox1.setChecked(false);
        binding.checkBox2.setChecked(false);
    }

    /**
     * Each handler checks its own box, clears the other, records the matching type, and then asks
     * for confirmation using that row's title text.
     */
    public class ViewClick {
        public void onStandAlone() {
            binding.checkBox1.setChecked(true);
            binding.checkBox2.setChecked(false);
            selectType = APP_TYPE_STANDALONE;
            tipSelect(binding.title1.getText().toString());
        }
        public void onNetworking() {
            binding.checkBox1.setChecked(false);
            binding.checkBox2.setChecked(true);
            selectType = APP_TYPE_NETWORKING;
            tipSelect(binding.title2.getText().toString());
        }
    }

    /**
     * The dialog can't be closed by back or an outside touch, so one of its two buttons must be
     * pressed.
     */
    private void tipSelect(String type) {
        new AlertDialog.Builder(context, R.style.BDAlertDialog)
                .setIcon(R.drawable.ic_alert)
                .setTitle(type)
                .setMessage(LanguageUtil.i18n("是否确认选择") + type)
                .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DataSaveUtil.getInstance().saveAppInitType(selectType);
                        showSuccess(LanguageUtil.i18n("成功"));

                        // The branch follows checkBox2 rather than selectType; the handlers always
                        // set the two together.
                        if (binding.checkBox2.isChecked()) { //联网版
                            // RegisterActivity opens on top without finishing this screen, so back
                            // returns here.
                            Intent intent = new Intent(context, RegisterActivity.class);
                            startActivity(intent);
                        }else { //单机版
                            Intent intent = new Intent(context, IndexActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                            finish();
                        }
                    }
                }).setNegativeButton(LanguageUtil.i18n("取消"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                binding.checkBox1.setChecked(false);
                binding.checkBox2.setChecked(false);
            }
        }).setCancelable(false).show()
                .setCanceledOnTouchOutside(false);
    }
}
