/*
 * Lets the user edit a door-opening password with an on-screen keypad and hands the result back to
 * the calling screen. The starting text comes from the "password" intent extra. Confirming a
 * non-empty value returns it under the same key with RESULT_OK and closes the screen.
 */
package com.evrerio.face.devices.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.language.LanguageUtil;
import com.google.zxing.client.android.databinding.ActivitySettingsOpenDoorPwdBinding;

public class SettingsOpenDoorPasswordActivity extends BaseActivity {

    private ActivitySettingsOpenDoorPwdBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,R.layout.activity_settings_open_door_pwd);
        // Hands this activity to the layout binding as its click target.
        binding.setViewClick(this);

        String password = getIntent().getStringExtra("password");
        binding.editText.setText(password);
        // Move the cursor to the end once the text has been laid out
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.editText.setSelection(binding.editText.length());
            }
        }, 200);
    }

    /**
     * Click dispatch goes by view id: "clean" empties the field and "confirm" submits. Every other
     * view counts as a keypad key and inserts its content description at the cursor.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.clean) {
            binding.editText.setText("");

        } else if (view.getId() == R.id.confirm) {
            // An empty entry shows a warning and keeps the screen open, so no result is set.
            if (isEmpty(binding.editText.getText().toString())) {
                showWarning(LanguageUtil.i18n("请输入"));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("password", binding.editText.getText().toString());
            setResult(RESULT_OK, intent);
            hideSoftKeyboard(this);
            finish();

        } else {
            // Keypad buttons carry their character in the content description
            binding.editText.getText().insert(binding.editText.getSelectionStart(), view.getContentDescription());
        }
    }

}
