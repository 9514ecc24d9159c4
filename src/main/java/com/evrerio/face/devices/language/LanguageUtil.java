/*
 * Translates UI text by looking up each source string first in an in-memory cache, then in the
 * Room language table. It then reads the SysLanguage field whose name matches the current locale's
 * language plus country. Source strings with no row are collected in a pending set, which
 * autoUpload sends to the server as new entries. filterItemView walks a view tree and runs tagged
 * TextView text, EditText hints and TextInputLayout hints through i18n. A lazily created singleton
 * owns the cache and the pending set, and reInit drops it so the next call starts with empty ones.
 */
package com.evrerio.face.devices.language;

import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.net.BaseSubscribe;
import com.evrerio.face.devices.net.HttpRequestException;
import com.evrerio.face.devices.net.LanguageService;
import com.evrerio.face.devices.net.RetrofitManager;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.LanguageDao;
import com.evrerio.face.devices.room.entity.SysLanguage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LanguageUtil {

    /**
     * Null until the first getInstance call, and null again after reInit.
     */
    private static LanguageUtil languageUtil;
    /**
     * Rows found in the database, keyed by source text; entries are only discarded when reInit
     * drops the whole instance.
     */
    private Map<String, SysLanguage> bufferLanguage = new HashMap<>();
    /**
     * Source texts with no database row; as a set it holds each text once, so repeated misses
     * upload it once.
     */
    private Set<String> unfind = new HashSet<>();

    /**
     * Bound when the instance is constructed; i18n queries it on whatever thread calls i18n.
     */
    public LanguageDao languageDao = MyDatabase.getAppDatabase(MyApplication.getMyApplication()).languageDao();
    private LanguageService baseApiService;

    private LanguageUtil() {
        baseApiService = RetrofitManager.create(LanguageService.class);
    }

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    private synchronized static LanguageUtil getInstance() {
        if (languageUtil == null) {
            languageUtil = new LanguageUtil();
        }
        return languageUtil;
    }

    /**
     * The dropped instance takes its cache and any not-yet-uploaded pending texts with it.
     */
    public static synchronized void reInit() {
        if (languageUtil != null) {
            languageUtil = null;
        }
    }

    /**
     * Discards pending texts without uploading them.
     */
    public static void cleanUnFind() {
        getInstance().unfind.clear();
    }

    /**
     * Uploads only while the current locale is zh_CN, sending each pending text as both source and
     * zhCn. Uploaded texts leave the set only on success, so a failed upload is retried on a later
     * call.
     */
    public static void autoUpload() {
        // getLocal returns a Locale whose toString has the form "zh_CN", compared here ignoring
        // case.
        if (!"zh_CN".equalsIgnoreCase(LocalManageUtil.getLocal(MyApplication.getMyApplication()).toString())) {
            return;
        }
        LanguageUtil instance = getInstance();
        if (instance.unfind.size() == 0) {
            Log.i("language","语言词条为空");
            return;
        }

        if (!MyApplication.getMyApplication().isNetworkConnected(MyApplication.getMyApplication())){
            Log.i("language","当前没有网络, 语言无法上网");
            return;
        }

        // A snapshot is taken before the asynchronous call, so texts that i18n adds while the
        // upload is in flight stay pending after success.
        final Set<String> uploaded = new HashSet<>(instance.unfind);
        List<SysLanguage> languages = new ArrayList<>();
        for (String s : instance.unfind) {
            SysLanguage sysLanguage = new SysLanguage();
            sysLanguage.setSource(s);
            sysLanguage.setZhCn(s);
            languages.add(sysLanguage);
        }
        Log.i("language","开始上传语言词条 " + languages.size());
        // The request runs on the io scheduler and the callbacks run on the main thread, so the
        // removal below happens on the main thread.
        instance.baseApiService.uploadLanguage(languages).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<String>(MyApplication.getMyApplication(), false) {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.i("language","上传成功 "+responseInfo.toString());
                        // Goes through getInstance, so if reInit ran during the upload the
                        // snapshot is removed from the new instance's set.
                        LanguageUtil.getInstance().unfind.removeAll(uploaded);
                    }

                    @Override
                    public void onFault(HttpRequestException e) {
                        // The pending set is left as it was, so these texts go out again on the
                        // next autoUpload.
                        Log.i("language","上传失败 "+e.toString());
                    }
                });
    }


    /**
     * Returns the key itself when no row exists or when the locale's field is null or blank.
     */
    public static String i18n(String key) {
        SysLanguage sysLanguage = getInstance().bufferLanguage.get(key);
        if (sysLanguage == null) {
            // languageUtil is non-null here because getInstance above created it if needed.
            sysLanguage = languageUtil.languageDao.selectLanguageBySource(key);
        }
        if (sysLanguage == null) {
            // A miss is not cached, so every later call for this key queries the database again
            // until a row appears.
            languageUtil.unfind.add(key);
            return key;
        }
        languageUtil.bufferLanguage.put(key, sysLanguage);
        Locale local = LocalManageUtil.getLocal(MyApplication.getMyApplication());
        // For example, locale zh_CN gives "zh" + "CN" = "zhCN", and a locale with an empty country
        // gives just "zh".
        String language = local.getLanguage() + local.getCountry();
        String fieldValue = getFieldValue(sysLanguage, language);
        if (fieldValue == null || fieldValue.trim().length() == 0) {
            return key;
        } else {
            return fieldValue;
        }
    }

    /**
     * Scans only the fields declared on the runtime class, not inherited ones, and takes the first
     * name equal to the language ignoring case. Returns null when nothing matches, the value is
     * null, or reflection throws.
     */
    private static String getFieldValue(SysLanguage sysLanguage, String lanuage) {
        Class clazz = sysLanguage.getClass();
        try {
            Field[] fields = clazz.getDeclaredFields();
            Field field = null;
            for (Field f : fields) {
                if (f.getName().equalsIgnoreCase(lanuage)) {
                    field = f;
                    break;
                }
            }
            if (field != null) {
                // Needed to read private fields.
                field.setAccessible(true);
                Object o = field.get(sysLanguage);
                if (o != null) {
                    return o.toString();
                }
            }
        } catch (Exception e) {
            Log.e("language", "反射获取语言异常", e);
        }
        return null;
    }

    /**
     * Recurses through ViewGroups. Leaf views are translated only when their tag is the String
     * "i18n".
     */
    public static void filterItemView(final View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            Log.i("language", "布局: " + viewGroup.getClass().getName());
            // A TextInputLayout with any non-null tag is never descended into, so only its hint is
            // handled and a tagged EditText inside it is skipped. A content description of "i18n"
            // counts only when some tag is set.
            if (view instanceof TextInputLayout && view.getTag() != null) {
                String tag = view.getTag().toString();
                String contentDes = view.getContentDescription() != null ? view.getContentDescription().toString() : "";
                if ("i18n".equals(tag) || "i18n".equals(contentDes)) {
                    TextInputLayout textInputLayout = (TextInputLayout) view;
                    if (textInputLayout.getHint() != null) {
                        textInputLayout.setHint(i18n(textInputLayout.getHint().toString()));
                    }
                }
            } else {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    final View child = viewGroup.getChildAt(i);
                    filterItemView(child);
                }
            }
        } else {
            Log.i("language", "控件: " + view.getClass().getName());
            // Tags that are not Strings, or are Strings other than "i18n", leave the view
            // untouched.
            if (view.getTag() != null && view.getTag() instanceof String) {
                if (!"i18n".equals(view.getTag().toString())) {
                    return;
                } else {
                    Log.i("language", "需要处理语言 " + view.getClass().getSimpleName());
                }
            } else {
                return;
            }

            // EditText is checked before TextView because it is a TextView subclass; for it only
            // the hint is translated, not the typed text.
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                CharSequence hint = editText.getHint();
                if (hint!=null && hint.length()>0){
                    editText.setHint(i18n(hint.toString()));
                }
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // Running this twice on the same view looks up the already translated text as a
                // new key.
                textView.setText(i18n(textView.getText().toString()));
            }
        }
    }
}
