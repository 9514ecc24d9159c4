// Stands in for Tray's AppPreferences (net.grandcentrix.tray:tray, not served by the registries here).
// A small replacement written from the app's calls (com/galrotia/library_card/CardHandler): the app's own
// preferences, kept in a SharedPreferences file of this package.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(context.getPackageName() + "_tray", Context.MODE_PRIVATE);
    }

    /** The stored int, or defaultValue when key is not stored. */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean put(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public boolean remove(String key) {
        return preferences.edit().remove(key).commit();
    }
}
