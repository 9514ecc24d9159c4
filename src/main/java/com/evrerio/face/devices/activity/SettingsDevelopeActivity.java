/*
 * Edits the record-push settings (the enabled flag, target URL and key) and can send a test
 * request to that URL before saving. onResume reloads the stored config and binds it to the
 * layout. The input dialogs are handed the URL and key views, and onTest and onSave read those
 * views back. onTest posts a signed form with OkHttp and reports the outcome through the
 * activity's handler. onSave validates the fields, copies them into the bound config, and either
 * stores it locally or uploads it first, returning a needRestart flag to the caller.
 */
package com.evrerio.face.devices.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputType;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.BaseSubscribe;
import com.evrerio.face.devices.net.ssl.ApiHelper;
import com.evrerio.face.devices.net.ssl.CustomTrustManager;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.view.dialog.InputDialog;
import com.google.zxing.client.android.databinding.ActivitySettingsDevelopeBinding;
import com.pridelix.banner.uitls.MD5Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SettingsDevelopeActivity extends BaseActivity {
    private ActivitySettingsDevelopeBinding binding;
    /**
     * Replaced on every onResume. onSave edits the object held by the binding, which is this one.
     */
    private DevicesConfig config;
    /**
     * Showing while a test request is in flight; onTest uses this to refuse a second test.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_settings_develope);
        binding.setViewClick(new ViewClick());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each return to the foreground, so the layout is rebound to whatever
        // getDevicesConfig returns at that moment.
        config = DataSaveUtil.getInstance().getDevicesConfig();
        binding.setConfig(config);
    }

    public class ViewClick{
        /**
         * Shared by both field editors, so only one input dialog can be open at a time; a tap
         * while one is showing is ignored.
         */
        private InputDialog myInputDialog;
        public void onPushUrl(){
            if (myInputDialog != null && myInputDialog.isShowing()){
                return;
            }
            // The dialog is handed the URL view to fill in, with a length limit of 128.
            myInputDialog = new InputDialog(SettingsDevelopeActivity.this,binding.pushRecordUrl, InputType.TYPE_CLASS_TEXT);
            myInputDialog.setInputLength(128);
            myInputDialog.show();
        }

        public void onPushKey(){
            if (myInputDialog != null && myInputDialog.isShowing()){
                return;
            }
            // Same as onPushUrl, but for the key view with a limit of 32.
            myInputDialog = new InputDialog(SettingsDevelopeActivity.this,binding.pushRecordKey, InputType.TYPE_CLASS_TEXT);
            myInputDialog.setInputLength(32);
            myInputDialog.show();
        }

        private  boolean checkUrl(String url){
            // The scheme part accepts http or https in any letter case, followed by a colon.
            // Because matches() tests the whole string rather than a prefix, the rest of the URL
            // must match the full pattern too.
            String regex = "^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+(\\?{0,1}(([A-Za-z0-9-~]+\\={0,1})([A-Za-z0-9-~]*)\\&{0,1})*)$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(url);
            return matcher.matches();
        }

        public void onTest(){
            if (progressDialog != null && progressDialog.isShowing()){
                return;
            }
            String url = binding.pushRecordUrl.getText().toString();
            String key = binding.pushRecordKey.getText().toString();
            // Both the URL and the key are checked before a client or request is built.
            if (isEmpty(url,key)){
                showWarning(LanguageUtil.i18n("输入不能为空"));
                return;
            }
            if (!checkUrl(url)){
                showWarning(LanguageUtil.i18n("格式错误"));
                return;
            }
            // A new client is built for each test, with 30-second connect, read and write timeouts
            // and the SSL socket factory from ApiHelper.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .sslSocketFactory(ApiHelper.getSSLSocketFactory(), new CustomTrustManager())
                    .build();
            String timeMillis = System.currentTimeMillis() + "";
            // token is the MD5 of data + timestamp + push key
            String token = MD5Util.md5("[]"+timeMillis+key);
            // The data value sent must be the same "[]" that went into the hash. For example,
            // timeMillis "12345" and key "k" hash the string "[]12345k", so changing one without
            // the other breaks the token.
            FormBody formBody = new FormBody.Builder()
                    .add("token", token)
                    .add("timeMillis", timeMillis)
                    .add("data","[]")
                    .add("action","test").build();
            Request request = new Request.Builder().post(formBody).url(url).build();

            // The user cannot cancel the progress dialog; only the failure and success paths below
            // dismiss it.
            progressDialog = new ProgressDialog(context,R.style.BDAlertDialog);
            progressDialog.setMessage("loading...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            new Thread(){
                @Override
                public void run() {
                    // enqueue runs the call on OkHttp's own threads, so the callbacks below are
                    // not on the UI thread.
                    okHttpClient.newCall(request)
                            .enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    testResult(false);
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    if (response.isSuccessful()){
                                        // A 2xx status shows the response body text as the success
                                        // message. body().string() reads the whole body and closes
                                        // it.
                                        tipSuccess(response.body().string());
                                    }else {
                                        // Any other status closes the response and is reported as
                                        // a failure, the same as a network error.
                                        response.close();
                                        testResult(false);
                                    }
                                }
                            });
                }
            }.start();

        }

        private void testResult(boolean success){
            // Posted through the activity's handler, so dismissing the dialog and showing the
            // error run on the handler's thread rather than the OkHttp callback thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    showError(LanguageUtil.i18n("失败"));
                }
            });
        }

        private void tipSuccess(String s){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    // Shows the server's reply in a dialog once the progress dialog is gone.
                    new AlertDialog.Builder(context,R.style.BDAlertDialog)
                            .setTitle(LanguageUtil.i18n("成功"))
                            .setIcon(R.drawable.ic_success)
                            .setMessage(s)
                            .setPositiveButton(LanguageUtil.i18n("确定"), null)
                            .show();
                }
            });
        }

        public void onSave(){
            DevicesConfig config = binding.getConfig();
            boolean needRestart = false;
            // The URL and key are validated only when push is switched on. With push off they are
            // saved as typed, even if empty.
            if (binding.pushRecordEnabled.isChecked()){
                if (isEmpty(binding.pushRecordUrl.getText().toString())){
                    showWarning(LanguageUtil.i18n("输入不能为空"));
                    return;
                }
                if (!checkUrl(binding.pushRecordUrl.getText().toString())){
                    showWarning(LanguageUtil.i18n("格式错误"));
                    return;
                }
                if (isEmpty(binding.pushRecordKey.getText().toString())){
                    showWarning(LanguageUtil.i18n("输入不能为空"));
                    return;
                }
            }
            // Only toggling the push flag asks the caller to restart. Changing the URL or key
            // alone does not. The stored flag is compared, since a failed save may already have
            // changed the bound config.
            if (DataSaveUtil.getInstance().getDevicesConfig().isPushRecordEnabled() != binding.pushRecordEnabled.isChecked()){
                needRestart = true;
            }
            config.setPushRecordEnabled(binding.pushRecordEnabled.isChecked());
            config.setPushRecordUrl(binding.pushRecordUrl.getText().toString());
            config.setPushRecordKey(binding.pushRecordKey.getText().toString());

            // Stand-alone mode writes the config locally and closes without contacting the server.
            if (DataSaveUtil.getInstance().isStandAlone()){
                DataSaveUtil.getInstance().saveDevicesConfig(config);
                showSuccess(LanguageUtil.i18n("成功"));
                Intent intent = new Intent();
                intent.putExtra("needRestart",needRestart);
                setResult(RESULT_OK,intent);
                finish();
                return;
            }
            config.setId(DataSaveUtil.getInstance().getLoginVo().getDevicesId());
            boolean finalNeedRestart = needRestart;
            // Uploads the config with the device id set above. Only a successful response saves it
            // locally and closes the screen with the needRestart result.
            baseApiService.updateConfig(config)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscribe<String>(context) {
                        @Override
                        public void onSuccess(ResponseInfo<String> info) {
                            DataSaveUtil.getInstance().saveDevicesConfig(config);
                            showSuccess(LanguageUtil.i18n("成功"));
                            Intent intent = new Intent();
                            intent.putExtra("needRestart", finalNeedRestart);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
        }
    }
}
