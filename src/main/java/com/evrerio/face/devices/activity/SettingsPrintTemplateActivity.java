/*
 * Lets the user edit a print template passed in through the "printTemplateContent" extra, and
 * returns the edited text under the same key as the activity result. The clear and confirm views
 * empty the field or return it. Any other clicked view inserts its content description at the
 * cursor, so a placeholder button only needs a content description in the layout.
 */
package com.evrerio.face.devices.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.google.zxing.client.android.databinding.ActivitySettingsPrintTemplateBinding;

/**
 * 打印模板配置
 *
 */
public class SettingsPrintTemplateActivity extends BaseActivity {
    private ActivitySettingsPrintTemplateBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_print_template);
        binding.setViewClick(this);

        String printTemplateContent = getIntent().getStringExtra("printTemplateContent");
        // TextView treats a null text as empty, so a missing extra leaves the field blank; the
        // delayed task below then moves the cursor to the end.
        binding.editText.setText(printTemplateContent);
        // 定义延迟任务
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 设置光标在文本最后
                binding.editText.setSelection(binding.editText.length());
            }
        }, 200);
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.clean) {
            binding.editText.setText("");
        } else if (view.getId() == R.id.confirm) {
            Intent intent = new Intent();
            intent.putExtra("printTemplateContent", binding.editText.getText().toString());
            // -1 is the value of Activity.RESULT_OK, so the caller sees a successful result
            // carrying the edited text.
            setResult(-1, intent);
            // The keyboard is hidden before finish() so it does not stay over the returning
            // screen.
            hideSoftKeyboard(this);
            finish();
        } else {
            // Editable.insert adds the content description at the selection start without
            // replacing any selected text.
            binding.editText.getText().insert(binding.editText.getSelectionStart(), view.getContentDescription());
        }
    }

    @Override
    public void onBackPressed() {
        // This hides the keyboard on the back path too, the same as on confirm.
        hideSoftKeyboard(this);
        super.onBackPressed();
    }

}
