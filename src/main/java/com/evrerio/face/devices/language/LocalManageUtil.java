/*
 * Stores the chosen locale in the private "language_setting" preferences and applies a locale to a
 * Context's resources. getLocal resolves the locale in three layers: the saved lang/country, then
 * the saved default pair, then defLanguage from the app's LanguageConfig. saveLocal persists a
 * choice and applies it; setLocal reapplies the stored choice and returns the context to use.
 */
package com.evrerio.face.devices.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.evrerio.face.devices.base.MyApplication;

import java.util.Locale;

public class LocalManageUtil {
    private static final String SP_NAME = "language_setting";

    /**
     * Writes separate keys, so this changes only the fallback that getLocal uses when no explicit
     * choice is saved; resources are not touched.
     */
    public static void setDefaultLocal(Context context, Locale local) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString("defaultLanguage", local.getLanguage())
                .putString("defaultCountry", local.getCountry())
                .commit();
    }

    /**
     * On API 24 and above, takes the first entry of the system locale list.
     */
    public static Locale getSystemLocale(Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    /**
     * commit writes synchronously, so a getLocal right after sees the new values. The returned
     * context is discarded, so on API 17 and above the passed context's resources stay as they
     * were.
     */
    public static void saveLocal(Context context, Locale local) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString("lang", local.getLanguage())
                .putString("country",local.getCountry())
                .commit();
        updateResources(context, local);
    }

    public static Locale getLocal(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Requires the app config and its LanguageConfig to be loaded.
        String xmlLanguage = MyApplication.getMyApplication().getMyConfig().getLanguageConfig().getDefLanguage();
        String[] langs = xmlLanguage.split("_");
        String xmlLang = langs[0];
        // For example, "en_US" gives en and US, while "en" gives en and "".
        String xmlCountry = langs.length>1? langs[1]:"";
        Locale defaultLocal = new Locale(xmlLang,xmlCountry);

        String defaultLangage = sp.getString("defaultLanguage", defaultLocal.getLanguage());
        String defaultCountry = sp.getString("defaultCountry", defaultLocal.getCountry());

        // With nothing saved and defLanguage "en_US", this resolves to en_US.
        String lang = sp.getString("lang", defaultLangage);
        String country = sp.getString("country", defaultCountry);
        return new Locale(lang,country);
    }


    public static Context setLocal(Context context) {
        return updateResources(context, getLocal(context));
    }

    private static Context updateResources(Context context, Locale locale) {
        // Changes the process-wide default, which getSystemLocale also returns below API 24.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        // API 17 and above builds a new context carrying the locale; older versions update the
        // shared Resources in place and return the same context.
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return context;
    }

}
