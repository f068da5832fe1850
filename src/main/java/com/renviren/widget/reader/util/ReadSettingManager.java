package com.renviren.widget.reader.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;

import com.renviren.RenvirenApp;

/** The reader's settings, kept between launches. */
public final class ReadSettingManager {
    private static volatile ReadSettingManager instance;
    private final SharedPreferences prefs;

    private ReadSettingManager() {
        prefs = RenvirenApp.getApp().getSharedPreferences("read_setting", Context.MODE_PRIVATE);
    }

    public static ReadSettingManager getInstance() {
        if (instance == null) {
            synchronized (ReadSettingManager.class) {
                if (instance == null) instance = new ReadSettingManager();
            }
        }
        return instance;
    }

    public boolean isNightMode() {
        return prefs.getBoolean("night_mode", false);
    }

    public void setNightMode(boolean night) {
        prefs.edit().putBoolean("night_mode", night).apply();
    }

    public boolean isFullScreen() {
        return prefs.getBoolean("full_screen", false);
    }

    public boolean isVolumeTurnPage() {
        return prefs.getBoolean("volume_turn_page", true);
    }

    public boolean isBrightnessAuto() {
        return prefs.getBoolean("brightness_auto", true);
    }

    public void setAutoBrightness(boolean auto) {
        prefs.edit().putBoolean("brightness_auto", auto).apply();
    }

    /** 0 to 255. */
    public int getBrightness() {
        return prefs.getInt("brightness", 100);
    }

    public void setBrightness(int brightness) {
        prefs.edit().putInt("brightness", brightness).apply();
    }

    /** In pixels; 18dp until changed. */
    public int getTextSize() {
        int def = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, Resources.getSystem().getDisplayMetrics()));
        return prefs.getInt("text_size", def);
    }

    public void setTextSize(int px) {
        prefs.edit().putInt("text_size", px).apply();
    }
}
