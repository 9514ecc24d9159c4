/*
 * Edits the text of a given TextView through a modal AlertDialog. The constructor inflates the
 * layout, copies the view's current text into the edit box and limits input to 3 characters.
 * Confirm writes non-empty text back to the TextView; cancel discards it. setInputLength changes
 * the limit and re-copies the text. show moves the cursor to the end shortly after the dialog
 * appears.
 */
package com.evrerio.face.devices.view.dialog;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.language.LanguageUtil;
import com.google.zxing.client.android.databinding.DialogInputBinding;

import es.dmoral.toasty.Toasty;

public class InputDialog {

    private Activity activity;
    private DialogInputBinding binding;
    private AlertDialog inputDialog;
    private Handler handler = new Handler();
    private TextView bindingTextView;

    public InputDialog(Activity activity, TextView textView, int inputType) {
        this.activity = activity;
        this.bindingTextView = textView;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_input, null,
                false);
        binding.clean.setText(LanguageUtil.i18n("取消"));
        binding.confirm.setText(LanguageUtil.i18n("确定"));
        binding.editText.setInputType(inputType);
        // TextView.setText runs input filters, so with this cap a view text of "12345" is seeded
        // as "123".
        binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        binding.editText.setText(textView.getText().toString());
        // Not cancelable and not closed by outside touches, so only the two buttons can close the
        // dialog.
        inputDialog = new AlertDialog.Builder(activity, R.style.BDAlertDialog)
                .setTitle(LanguageUtil.i18n("请输入"))
                .setView(binding.getRoot())
                .setCancelable(false)
                .create();
        inputDialog.setCanceledOnTouchOutside(false);
        binding.clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.hideSoftKeyboard(InputDialog.this.activity, binding.editText);
                inputDialog.dismiss();
            }
        });
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that BaseActivity.isEmpty rejects shows a warning and keeps the dialog
                // open.
                if (BaseActivity.isEmpty(binding.editText.getText().toString())) {
                    Toasty.warning(InputDialog.this.activity, LanguageUtil.i18n("输入错误"),
                            Toast.LENGTH_LONG, true).show();
                    return;
                }
                // The TextView is only changed on a successful confirm.
                bindingTextView.setText(binding.editText.getText().toString());
                BaseActivity.hideSoftKeyboard(InputDialog.this.activity, binding.editText);
                inputDialog.dismiss();
            }
        });
    }

    /**
     * Returns this so it can be chained before show().
     */
    public InputDialog setInputLength(int length) {
        binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        // Re-seeding restores text cut by the previous cap. For example, "12345" shown as "123"
        // becomes "12345" after setInputLength(5).
        binding.editText.setText(bindingTextView.getText().toString());
        return this;
    }

    public void show() {
        // Guards against showing the same dialog twice.
        if (!inputDialog.isShowing()) {
            inputDialog.show();
            // The cursor move is delayed 100 ms until the shown dialog has laid out the edit box.
            // It places the cursor after the last character.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.editText.setSelection(binding.editText.length());
                }
            }, 100);
        }
    }

    public boolean isShowing() {
        return inputDialog.isShowing();
    }
}
