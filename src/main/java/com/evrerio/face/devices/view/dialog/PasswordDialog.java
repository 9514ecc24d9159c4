/*
 * Full-screen, transparent password dialog driven by an on-screen keypad. The layout's click
 * handlers call ViewCliCK through data binding: digits insert at the cursor, delete removes the
 * character before it, confirm passes the text to the listener, and close dismisses and notifies
 * it. Three delete presses with the cursor at the start check a USB file that can trigger a
 * password reset. show() stops the system soft keyboard from appearing for the edit box.
 */
package com.evrerio.face.devices.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.RomUtil;
import com.google.zxing.client.android.databinding.DialogPassowrdBinding;
import com.pridelix.banner.uitls.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PasswordDialog extends Dialog {

    private Context context;
    private DialogPassowrdBinding binding;
    private OnPayClickListener onPayClickListener;
    private String title;
    /**
     * Counts every delete press made with the cursor at position 0, even when other keys come in
     * between. It returns to 0 only when it reaches 3.
     */
    private int clickDeleteCount = 0;

    public PasswordDialog(Activity context, String title, OnPayClickListener onPayClickListener) {
        super(context);
        this.context = context;
        this.title = title;
        this.onPayClickListener = onPayClickListener;
        this.setOwnerActivity(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which the framework requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_passowrd, null,
                false);
        binding.setViewClick(new ViewCliCK());
        setContentView(binding.getRoot());
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();
        // A fully transparent background and zero dim amount leave the screen behind unchanged
        // while the window fills it.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.getAttributes().dimAmount = 0f;
        init();
    }

    /**
     * binding is created in onCreate, so this works only after the dialog has been shown once.
     */
    public void clearInput() {
        binding.editText.setText("");
    }

    private void init() {
        binding.title.setText(title);
    }

    public class ViewCliCK {

        public void onClose() {
            dismiss();
            onPayClickListener.onPayClose();
        }

        public void onDelete() {
            int num = binding.editText.getSelectionStart();
            if (num == 0) {
                // 光标在开头时连按三次删除触发重置密码
                clickDeleteCount++;
                if (clickDeleteCount >=3){
                    clickDeleteCount = 0;
                    reSetPassword();
                }
            } else {
                // Removes the character left of the cursor. For example, "1234" with the cursor at
                // 2 becomes "134".
                binding.editText.getEditableText().delete(num - 1, num);
                // onKey fires only after a deletion, not on digit entry.
                onPayClickListener.onKey();
            }
        }

        public void onConfirm() {
            // The text is passed as entered, with no length or emptiness check.
            onPayClickListener.onPassFinish(binding.editText.getText().toString());
        }

        public void onNum(View view) {
            TextView textView = (TextView) view;
            int num = binding.editText.getSelectionStart();
            // Inserts the pressed key's label at the cursor. For example, "13" with the cursor at
            // 1 plus "2" gives "123".
            binding.editText.getEditableText().insert(num, textView.getText().toString());
        }

    }

    @Override
    public void show() {
        super.show();
        try {
            // Keeps the soft keyboard hidden when the window opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // 禁止输入框获取焦点时弹出系统软键盘
            Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            // Invoked reflectively; any failure is swallowed, so the dialog still shows and only
            // keyboard suppression is lost.
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(binding.editText, false);
        } catch (Exception e) {
        }
    }

    /**
     * 从U盘读取password.txt，内容与设备SN+当天日期的MD5一致时重置密码
     */
    private void reSetPassword(){
        // Without a USB root path the reset is skipped silently.
        String sdPath = RomUtil.findUsbRootPath();
        if (sdPath == null) {
            return;
        }
        InputStreamReader isr = null;
        try {
            File file = new File(sdPath, "password.txt");
            if (!file.exists()) {
                //文件不存在
                return;
            }
            FileInputStream fis = new FileInputStream(file);
            isr = new InputStreamReader(fis);
            char[] temp = new char[32];
            int length;
            // Only a single read returning exactly 32 characters is checked. Shorter files are
            // ignored, and longer files are compared on their first 32 characters.
            if ((length = isr.read(temp, 0, 32)) == 32) {
                String passwordStr = new String(temp, 0, length);
                // The expected value is the MD5 of the device SN, "YT" and today's date as
                // yyyy-MM-dd, so a file matches only on that calendar day.
                String nowStr = MD5Util.md5(DataSaveUtil.getInstance().getDevicesSn()+"YT"+new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                        .format(new Date()));
                // Case-insensitive, so upper- or lower-case hex in the file matches.
                if (passwordStr.equalsIgnoreCase(nowStr)) {
                    // The listener receives a fixed reset password and applies it.
                    onPayClickListener.onReSetPass("123456");
                }
            }
        } catch (Exception e) {
            // Errors are logged and not rethrown; closing the reader also closes the underlying
            // FileInputStream.
            Log.e("pwd","重置密码失败",e);
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Callbacks for entered password, reset password, close and deletion events.
     */
    public interface OnPayClickListener {
        void onPassFinish(String passWord);

        void onReSetPass(String passWord);

        void onPayClose();

        void onKey();
    }
}
