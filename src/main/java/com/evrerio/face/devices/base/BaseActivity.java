/*
 * Base activity that sets up a context reference, the action bar with an up arrow, and an API
 * service when it is created. It keeps a language broadcast receiver registered from onCreate to
 * onDestroy. When the language config is enabled, it translates the action bar title and content
 * views on the first resume, and the options menu titles on the first preparation of a non-empty
 * menu. Each stop triggers a language upload. Static helpers cover blank-string checks, a shake
 * animation and hiding the soft keyboard, and instance helpers show styled toasts.
 */
package com.evrerio.face.devices.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.BaseApiService;
import com.evrerio.face.devices.net.RetrofitManager;
import com.evrerio.face.devices.server.LanguageReceiver;
import com.google.zxing.client.android.util.MyToast;

import es.dmoral.toasty.Toasty;

/**
 * @ClassName BaseActivity
 * description: Activity基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Assigned to this activity in onCreate, so it is null before that and in field initializers.
     */
    protected Context context;
    protected ActionBar actionBar;
    /**
     * Built during field initialization with the no-argument constructor, so it posts to the
     * looper of the thread that constructs the activity.
     */
    protected Handler handler = new Handler();

    /**
     * Guards updateI18nView so it runs once per activity instance; a language change after the
     * first resume does not re-translate views unless a subclass clears this flag.
     */
    protected boolean isUpdatedI18n = false;

    /**
     * The override only delegates to super, so all handling comes from LanguageReceiver.
     */
    private LanguageReceiver languageReceiver = new LanguageReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
        }
    };

    protected BaseApiService baseApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        actionBar = getSupportActionBar();
        // A fresh service proxy is requested for every activity instance.
        baseApiService = RetrofitManager.create(BaseApiService.class);

        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The filter takes this action string and the app package name as its category;
        // registration here must stay paired with unregisterReceiver in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evrerio.face.devices.server.LanguageReceiver");
        intentFilter.addCategory(context.getPackageName());
        registerReceiver(languageReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume so the view hierarchy is attached before LanguageUtil walks
        // it.
        if (MyApplication.getMyApplication().getMyConfig().getLanguageConfig().isEnable() && !isUpdatedI18n) {
            updateI18nView();
            isUpdatedI18n = true;
        }
    }

    /**
     * Activity Stop时自动上传语言配置
     */
    @Override
    protected void onStop() {
        super.onStop();

        // Runs on every stop, not only the first, after the superclass has stopped the activity.
        LanguageUtil.autoUpload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay matched.
        unregisterReceiver(languageReceiver);
    }

    /**
     * 菜单是否已更新过多语言
     */
    protected boolean isUpdateI18nMenu = false;

    /**
     * onPrepareOptionsMenu can run each time the menu is shown, so the flag keeps already
     * translated titles from being passed through i18n again; an empty menu leaves the flag false
     * so a later, filled menu is still translated.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Log.i("language", "onPrepareOptionsMenu");
        if (MyApplication.getMyApplication().getMyConfig().getLanguageConfig().isEnable() && menu != null) {
            if (menu.size() > 0) {
                if (isUpdateI18nMenu) {
                    Log.d("language", "多语言-已经更新过菜单了");
                } else {
                    for (int i = 0; i < menu.size(); i++) {
                        MenuItem item = menu.getItem(i);
                        item.setTitle(LanguageUtil.i18n(item.getTitle().toString()));
                    }
                    isUpdateI18nMenu = true;
                }

            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 更新ActionBar标题及界面控件的多语言文本
     */
    public void updateI18nView() {
        // An action bar without a title is skipped, so only an existing title is replaced with its
        // translation.
        if (actionBar != null && actionBar.getTitle() != null) {
            String title = actionBar.getTitle().toString();
            actionBar.setTitle(LanguageUtil.i18n(title));
        }

        // Starts from the content frame, which holds the layout set by setContentView, rather than
        // from the whole decor.
        LanguageUtil.filterItemView(getWindow().getDecorView().findViewById(android.R.id.content));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key, and the item is still passed to super
        // afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 显示一个长Toast
     *
     * @param msg 要显示的内容
     */
    public void showToastLong(String msg) {
        MyToast.showToast(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * 显示error提示信息
     *
     * @param msg 要显示的内容
     */
    public void showError(String msg) {
        // Error and warning toasts stay up with LENGTH_LONG, while success uses LENGTH_SHORT.
        Toasty.error(context, msg, Toast.LENGTH_LONG, true).show();
    }

    /**
     * 显示success提示信息
     *
     * @param msg 要显示的内容
     */
    public void showSuccess(String msg) {
        Toasty.success(context, msg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * 显示warning提示信息
     *
     * @param msg 要显示的内容
     */
    public void showWarning(String msg) {
        Toasty.warning(context, msg, Toast.LENGTH_LONG, true).show();
    }

    /**
     * 判断String是不是空
     */
    public static boolean isEmpty(String... args) {
        // Returns true as soon as any argument is null or whitespace only, so isEmpty("a", " ") is
        // true; with no arguments the loop never runs and the result is false.
        for (String str : args) {
            if (str == null || str.trim().length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断String是不是非空
     */
    public static boolean isNotEmpoty(String... args) {

        // Exact complement of isEmpty: true only when every argument has a non-whitespace
        // character, and true when there are no arguments.
        for (String str : args) {
            if (str == null || str.trim().length() == 0) {
                return false;
            }
        }
        return true;

    }


    /**
     * 抖动动画
     *
     * @param cycleNumber 表示动画循环多少次
     * @return Animation
     */
    public static Animation shakeAnimation(int cycleNumber) {
        // Uses a fixed duration of 1000 ms.
        return shakeAnimation(cycleNumber, 1000);
    }

    /**
     * 抖动动画
     *
     * @param cycleNumber 表示动画循环多少次
     * @param durationMillis 动画时长
     * @return Animation
     */
    public static Animation shakeAnimation(int cycleNumber, int durationMillis) {
        // The animation moves from a y offset of 0 to 10 pixels, and CycleInterpolator turns it
        // into a sine wave repeated cycleNumber times. For example, with 3 cycles over 1000 ms,
        // each swing up and down takes about 333 ms.
        Animation translateAnimation = new TranslateAnimation(0, 0, 0, 10);
        translateAnimation.setInterpolator(new CycleInterpolator(cycleNumber));
        translateAnimation.setDuration(durationMillis);
        return translateAnimation;
    }

    /**
     * 隐藏输入法
     *
     * @param activity 要隐藏键盘的activity对象
     */
    public static void hideSoftKeyboard(Activity activity) {
        // Without a focused view there is no window token to use, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏输入法
     *
     * @param activity 要隐藏键盘的activity对象
     * @param v        输入框对象
     */
    public static void hideSoftKeyboard(Activity activity, View v) {
        // Any exception, for example from a null view, is caught and ignored, so this overload
        // never throws.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
        } catch (Exception e) {

        }

    }

}
