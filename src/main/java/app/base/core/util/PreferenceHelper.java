package app.base.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renviren.RenvirenApp;

/** Small app settings kept in one SharedPreferences file. */
public final class PreferenceHelper {
    private static volatile PreferenceHelper instance;
    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance() {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) instance = new PreferenceHelper(RenvirenApp.getApp());
            }
        }
        return instance;
    }

    /** Stores an Integer, Long, Boolean, Float, or else the value's text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor e = prefs.edit();
        if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, value == null ? null : String.valueOf(value));
        e.apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public int getInt(String key, int defValue) {
        try {
            return prefs.getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }
}
